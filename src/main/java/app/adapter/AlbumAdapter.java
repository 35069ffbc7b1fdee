/*
 * Binds hot-playlist album entries to tiles: the title goes in the album-name view, the
 * description in the artist-name view, and the image is loaded through Glide with
 * AlbumArtLoadListener hiding the tile's wheel when loading ends. Clicks go to
 * HotPlaylistItemClickListener, which reads this adapter's package-private context, dataList and
 * playlistPosition. HotPlaylistAdapter makes one of these per playlist row and sets
 * playlistPosition right after construction. Left at -1, a click does not overwrite the stored
 * playlist index.
 */
package app.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.balysv.materialripple.MaterialRippleLayout;
import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.pelnotra.videomusic.freemusic.R;
import com.pelnotra.videomusic.freemusic.views.ProgressWheel;
import com.pelnotra.videomusic.freemusic.webservices.hotplaylist.Data;

import java.util.ArrayList;

public class AlbumAdapter extends RecyclerView.Adapter<AlbumAdapter.AlbumViewHolder> {
    Context context;
    /**
     * Read by HotPlaylistItemClickListener to look up the tapped album's playlist id by position.
     */
    ArrayList<Data> dataList;
    int playlistPosition = -1; // index in the hot-playlist tab; -1 when shown in the "more" panel

    public AlbumAdapter(Context context, ArrayList<Data> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    @NonNull
    @Override
    public AlbumViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // khởi tạo view
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = mInflater.inflate(R.layout.item_album_tab_play_list, parent, false);

        return new AlbumViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AlbumViewHolder holder, final int position) {
        // gán dữ liệu cho item
        Data currentAlbum = dataList.get(position);

        holder.albumName.setText(currentAlbum.getTitle());
        holder.artistName.setText(currentAlbum.getDescription());

        // The listener is attached before into(), so it is already in place when the request
        // starts.
        DrawableTypeRequest<String> imageRequest = Glide
                .with(this.context).load(currentAlbum.getImgUrl());
        imageRequest.listener(new AlbumArtLoadListener(this, holder));
        imageRequest.into(holder.albumArt);

        // khi click item
        holder.rippleLayout.setOnClickListener(new HotPlaylistItemClickListener(this, position));
    }
    /**
     * Replaces the list reference and redraws every tile; no diff is computed.
     */
    public void setDataList(ArrayList<Data> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }
    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * Holds the tile's views; progressWheel is package-private because AlbumArtLoadListener hides
     * it.
     */
    public class AlbumViewHolder extends RecyclerView.ViewHolder {

        private ImageView albumArt;
        private TextView albumName;
        private TextView artistName;
        private MaterialRippleLayout rippleLayout;
        ProgressWheel progressWheel;

        public AlbumViewHolder(View itemView) {
            super(itemView);
            albumArt = itemView.findViewById(R.id.imv_album_item__albumArt);
            albumName = (TextView) itemView.findViewById(R.id.txv_album_item__albumName);
            artistName = (TextView) itemView.findViewById(R.id.txv_album_item__artistName);
            rippleLayout = (MaterialRippleLayout) itemView.findViewById(R.id.album_item__ripple);
            progressWheel = itemView.findViewById(R.id.pgb_album_item__load);
        }
    }

}
