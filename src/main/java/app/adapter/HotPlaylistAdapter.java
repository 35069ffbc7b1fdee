/*
 * Shows each hot playlist as a row with a title and a horizontal list of album tiles backed by an
 * AlbumAdapter made for that row. Album taps are handled by HotPlaylistItemClickListener inside
 * the inner list. A tap on the row's ripple goes to MoreHotPlaylistClickListener, which sets the
 * TAG_CHANGE_SIZE_ADAPTER preference read by ChartAdapter, stores the row index and broadcasts to
 * open the more-playlists view. The context is package-private because that listener reads it.
 */
package app.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.balysv.materialripple.MaterialRippleLayout;
import com.pelnotra.videomusic.freemusic.R;
import com.pelnotra.videomusic.freemusic.webservices.hotplaylist.HotPlayList;

import java.util.ArrayList;

public class HotPlaylistAdapter extends RecyclerView.Adapter<HotPlaylistAdapter.HotPlaylistViewHolder> {
    Context context;
    private AlbumAdapter albumAdapter;
    private ArrayList<HotPlayList> playlists;
    public HotPlaylistAdapter(Context context, ArrayList<HotPlayList> playlists) {
        this.context = context;
        this.playlists = playlists;
    }
    @NonNull
    @Override
    public HotPlaylistViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        LayoutInflater mInflater = (LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = mInflater.inflate(R.layout.item_tab_hot_play_list, parent, false);

        return new HotPlaylistViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull HotPlaylistViewHolder holder, final int position) {

        HotPlayList currentPlaylist = playlists.get(position);

        holder.nameView.setText(currentPlaylist.getTitle());

        // A new AlbumAdapter, layout manager and animator are made on every bind, so a recycled
        // row never keeps the previous playlist's albums. The albumAdapter field holds only the
        // last bound row's adapter.
        albumAdapter = new AlbumAdapter(this.context,
                playlists.get(position).getData());
        // Tags the inner adapter with its row index so an album tap records which playlist it came
        // from; for example, a tap in the third row stores 2.
        albumAdapter.playlistPosition = position;

        // A horizontal, non-reversed layout, so albums scroll sideways inside the vertical
        // playlist list.
        holder.albumList.setLayoutManager(new LinearLayoutManager
                (context, LinearLayoutManager.HORIZONTAL, false));

        holder.albumList.setItemAnimator(new DefaultItemAnimator());
        holder.albumList.setAdapter(albumAdapter);

        // The ripple's click carries this row's index, for example 0 for the first playlist.
        holder.rippleLayout.setOnClickListener(new MoreHotPlaylistClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return playlists.size();
    }

    public class HotPlaylistViewHolder extends RecyclerView.ViewHolder {

        private TextView nameView;
        private RecyclerView albumList;
        private MaterialRippleLayout rippleLayout;

        public HotPlaylistViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.txv_item_rcv_tab_hot_play_list_parent__name_playlist);
            albumList = itemView.findViewById(R.id.rcv_item_tab_hot_playlist__list_album);
            rippleLayout = itemView.findViewById(R.id.rb_item_rcv_tab_hot_playlist_parrent);
        }
    }
}
