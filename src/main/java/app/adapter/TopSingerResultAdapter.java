/*
 * Shows singer search results as numbered rows with a thumbnail and a favourite heart.
 * TopSingerResultClickListener is attached to each row and FavoriteToggleListener to each heart.
 * On every bind the adapter rebuilds entities from all results and sends a favourite update
 * broadcast. It then compares the row's video id with FavoriteList to choose the heart icon and
 * the selected state. The playback runnable reads entities and context through package-visible
 * fields, so those fields must stay in step with results.
 */
package app.adapter;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.balysv.materialripple.MaterialRippleLayout;
import com.pelnotra.videomusic.freemusic.R;
import com.pelnotra.videomusic.freemusic.models.VideoEntity;
import com.pelnotra.videomusic.freemusic.services.PlayVideosService;
import com.pelnotra.videomusic.freemusic.views.ProgressWheel;
import com.pelnotra.videomusic.freemusic.webservices.search.resultsearch.ItemResultSearch;

import java.util.ArrayList;

import app.data.FavoriteList;
import app.util.PrefsHelper;

/**
 * Rows come from results; entities is a parallel play list rebuilt from all results on each bind,
 * so entities index i matches row i.
 */
public class TopSingerResultAdapter extends RecyclerView.Adapter<TopSingerResultAdapter.SearchViewHolder> {
    private ArrayList<ItemResultSearch> results;
    Context context;
    ArrayList<VideoEntity> entities;
    /**
     * Created with the adapter. getFavorites() is read on every bind to mark matching rows.
     */
    FavoriteList favoriteStore = new FavoriteList();
    /**
     * Flipped once per bind of any row, not kept per row; never read (the toggle listener
     * goes by the row's heart).
     */
    boolean favoriteSelected = false;
    /**
     * After each bind this refers to the entity built for the last result, not the row that was
     * bound.
     */
    private VideoEntity currentEntity;
    /**
     * Reset on each bind; set to the position when this row matches a favourite.
     */
    private int favoritePosition;

    public TopSingerResultAdapter(Context context, ArrayList<ItemResultSearch> results) {
        this.context = context;
        this.results = results;
        entities = new ArrayList<>();
    }

    /**
     * Returns before the service exists, so getInstance() cannot be expected to be set right after
     * this call.
     */
    final void startPlayService() {
        Intent intent = new Intent(context, PlayVideosService.class);
        context.startService(intent);
    }

    boolean isServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE asks for every running service; the match is by full class name.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onBindViewHolder(@NonNull final SearchViewHolder holder, final int position) {

        ItemResultSearch search = results.get(position);

        // Position 0 shows "1.".
        holder.numberText.setText((position + 1) + ".");
        holder.artistText.setText(search.getSnippet().getDescription());
        holder.titleText.setText(search.getSnippet().getTitle());

        // Requires a non-null snippet, thumbnails and high thumbnail for this row; the loop below
        // needs the same for every result.
        com.bumptech.glide.DrawableTypeRequest<String> imageRequest = com.bumptech.glide.Glide.with(context).load(search.getSnippet().getThumbnails().getHigh().getUrl());
        // HomeThumbListener receives the adapter and this holder, whose spinner is
        // package-visible.
        imageRequest.listener(new HomeThumbListener(this, holder));
        imageRequest.error(R.drawable.ic_error_load_glide);
        imageRequest.into(holder.artImage);

        //build the play list from all results, kept in the same order as the results
        entities = new ArrayList<>();
        // For three results this builds three entries, indices 0 to 2; artist and duration are set
        // to a single space.
        for (int i = 0; i < results.size(); i++) {
            String nameSing = results.get(i).getSnippet().getTitle();
            String imgUrl = results.get(i).getSnippet().getThumbnails().getHigh().getUrl();
            String videoId = results.get(i).getId().getVideoId();
            String description = results.get(i).getSnippet().getDescription();
            String nameArtist = " ";
            String valueDuration = " ";
            currentEntity = new VideoEntity(nameSing, nameArtist, imgUrl, videoId, valueDuration, description);
            entities.add(currentEntity);

        }

        // The listener reads entities through the adapter when it fires, so it sees the list from
        // the latest bind.
        holder.rippleLayout.setOnClickListener(new TopSingerResultClickListener(this, position));

        //get state from Preference
        //Set display favorite of video item

        holder.favoriteButton.setOnClickListener(new FavoriteToggleListener(this, holder, position));
        favoriteSelected = !favoriteSelected;
        // Sent on every bind, not only when a favourite changes.
        context.sendBroadcast(new Intent("UPDATE_DATA_FAVORITE"));
        // -1 is never a row position, so it means no favourite matched this row.
        favoritePosition = -1;
        // With no favourites the loop is skipped, and the checks below set the default heart.
        if (favoriteStore.getFavorites().size() != 0) {
            for (int i = 0; i < favoriteStore.getFavorites().size(); i++) {
                // contains, not equals: a stored id that is a substring of this row's id also
                // counts as a match.
                if (entities.get(position).getVideoId().contains(favoriteStore.getFavorites().get(i).getVideoId())) {
                    favoritePosition = position;
                    Log.e("TAG", "onBindViewHolder: " + position);
                    // Every matching row writes its position here, so the pref holds the last
                    // match from any bind.
                    PrefsHelper.putIntDefaultPref("POSITION_TRACK_HOT", position, context);
                    // A later favourite that does not match resets the icon inside the loop. With
                    // favourites A and B and this row matching A, the loop shows enable and then
                    // default, but favoritePosition still equals position, so the checks below
                    // restore enable.
                    holder.favoriteButton.setImageResource(R.drawable.ic_favorite_enable);
                } else {
                    holder.favoriteButton.setImageResource(R.drawable.ic_favorite_default);
                }
            }
        }
        if(favoritePosition == position){
            holder.favoriteButton.setImageResource(R.drawable.ic_favorite_enable);
        } else{
            holder.favoriteButton.setImageResource(R.drawable.ic_favorite_default);
        }
        // This check runs last, so its icon is the one shown; the two earlier settings are
        // overwritten.
        if(favoritePosition == position){
            holder.favoriteButton.setImageResource(R.drawable.ic_favorite_enable);
        } else{
            holder.favoriteButton.setImageResource(R.drawable.ic_favorite_default);
        }
        // The selected state follows the same match as the final icon.
        holder.favoriteButton.setSelected(favoritePosition == position);
    }

    /**
     * Swaps the reference and redraws all rows; entities is rebuilt on the next bind.
     */
    public void updateResults(ArrayList<ItemResultSearch> results) {
        this.results = results;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return results.size();
    }

    @NonNull
    @Override
    public SearchViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with attachToRoot false because the RecyclerView adds the row itself.
        View view = inflater.inflate(R.layout.item_rv_top_chart, parent, false);
        return new SearchViewHolder(view);
    }

    /**
     * The favourite button and spinner are package-visible because listeners in this package use
     * them.
     */
    public class SearchViewHolder extends RecyclerView.ViewHolder {
        private TextView numberText;
        private TextView artistText;
        private TextView titleText;
        private ImageView artImage;
        ImageView favoriteButton;
        private MaterialRippleLayout rippleLayout;
        ProgressWheel progressWheel;

        public SearchViewHolder(View itemView) {
            super(itemView);
            numberText = (TextView) itemView.findViewById(R.id.txv_item_rcv_layout_detail__number);
            titleText = (TextView) itemView.findViewById(R.id.txv_item_rcv_layout_detail__sing_name);
            artistText = (TextView) itemView.findViewById(R.id.txv_item_rcv_layout_detail__artist_name);
            artImage = (ImageView) itemView.findViewById(R.id.img_item_rlv_video_search__art);
            favoriteButton = (ImageView) itemView.findViewById(R.id.iv_favorite_detail_activity);
            rippleLayout = (MaterialRippleLayout) itemView.findViewById(R.id.rb_item_rcv_layout_detail);
            progressWheel = (ProgressWheel) itemView.findViewById(R.id.pbg_item_rcv_layout_detail__load);
        }
    }
}
