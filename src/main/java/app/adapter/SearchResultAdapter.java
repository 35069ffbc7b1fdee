/*
 * Shows search results as numbered rows with title, thumbnail and a favorite heart, and wires each
 * row's taps. On every bind the heart's state comes from favoriteStore. Each row gets a
 * SearchClickListener for its position and a FavoriteClickListener that edits favoriteStore and
 * calls notifyDataSetChanged, which rebinds all rows from the store. The adapter also keeps the
 * most recently bound holder and exposes package-visible helpers for checking and starting
 * PlayVideosService.
 */
package app.adapter;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.balysv.materialripple.MaterialRippleLayout;
import com.pelnotra.videomusic.freemusic.R;
import com.pelnotra.videomusic.freemusic.models.VideoEntity;
import com.pelnotra.videomusic.freemusic.services.PlayVideosService;
import com.pelnotra.videomusic.freemusic.views.ProgressWheel;
import com.pelnotra.videomusic.freemusic.webservices.search.resultsearch.ItemResultSearch;

import app.data.FavoriteList;

import java.util.ArrayList;

public class SearchResultAdapter extends RecyclerView.Adapter<SearchResultAdapter.SearchViewHolder> {
    Context context;
    /**
     * Held by reference; setSearchResults swaps it and rebinds, and FavoriteClickListener reads it
     * by position at click time.
     */
    ArrayList<ItemResultSearch> searchResults;
    ArrayList<VideoEntity> videoEntities;
    OnItemClickListener itemClickListener;
    /**
     * Source of truth for the hearts: read at bind time and edited by FavoriteClickListener.
     */
    FavoriteList favoriteStore = new FavoriteList();
    boolean isFavorite = false;
    VideoEntity currentVideo;
    /**
     * Ends up as whichever holder onBindViewHolder saw last, which is not necessarily a visible or
     * chosen row.
     */
    private SearchViewHolder holder;

    public SearchResultAdapter(Context context, ArrayList<ItemResultSearch> searchResults) {
        this.context = context;
        this.searchResults = searchResults;
        videoEntities = new ArrayList<>();
    }

    private void setHolder(SearchViewHolder holder) {
        this.holder = holder;
    }

    /**
     * Scans all running services the system reports and matches the exact class name; a subclass
     * or same-named class elsewhere does not match.
     */
    boolean isServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * A second start while the service runs is delivered to the existing instance rather than
     * creating a new one.
     */
    void startPlayService() {
        Intent playIntent = new Intent(context, PlayVideosService.class);
        playIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startService(playIntent);
    }

    public SearchViewHolder getHolder() {
        return holder;
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull final SearchViewHolder holder, int position) {
        // Stored before the data check, so getHolder returns this holder even when nothing is
        // bound into it.
        setHolder(holder);
        if (searchResults != null && searchResults.size() > 0) {
            ItemResultSearch itemResultSearch = searchResults.get(position);
            // Numbers are 1-based: position 0 shows "1." and position 9 shows "10.".
            holder.numberView.setText((position + 1) + ".");
            holder.titleView.setText(itemResultSearch.getSnippet().getTitle());

            // No error drawable is set on this request, unlike NewsAdapter and SingerAdapter.
            com.bumptech.glide.DrawableTypeRequest<String> imageRequest = com.bumptech.glide.Glide.with(context).load(itemResultSearch.getSnippet().getThumbnails().getHigh().getUrl());
            imageRequest.listener(new SearchThumbLoadListener(this, holder));
            imageRequest.into(holder.thumbView);

            holder.rippleLayout.setOnClickListener(new SearchClickListener(this, position));
            // The favorite listener also gets the holder, so it can flip this row's heart icon
            // directly before the rebind.
            holder.favoriteView.setOnClickListener(new FavoriteClickListener(this, holder, position));
            // Selection is set first because the next line picks the drawable from isSelected;
            // doing both on every bind keeps a recycled holder from showing the previous row's
            // heart.
            holder.favoriteView.setSelected(favoriteStore.isFavorite(itemResultSearch.getId().getVideoId()));
            holder.favoriteView.setImageResource(holder.favoriteView.isSelected() ? R.drawable.ic_favorite_enable : R.drawable.ic_favorite_default);
        }

    }

    public void setSearchResults(ArrayList<ItemResultSearch> searchResults) {
        this.searchResults = searchResults;
        notifyDataSetChanged();
    }

    /**
     * Returns unstarted animators for scaleX and scaleY from 0.7 to 1 on the given view; the
     * caller must start them, and with no duration set the ObjectAnimator default applies.
     */
    public Animator[] createScaleAnimators(View v) {
        float[] scaleValues = {0.7f, 1f};

        return new ObjectAnimator[]{
                ObjectAnimator.ofFloat(v, "scaleX", scaleValues),
                ObjectAnimator.ofFloat(v, "scaleY", scaleValues)
        };
    }

    @Override
    public int getItemCount() {
        return searchResults.size();
    }

    @NonNull
    @Override
    public SearchViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.item_result_song_search_activity, parent, false);
        return new SearchViewHolder(view);
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public class SearchViewHolder extends RecyclerView.ViewHolder {
        private TextView numberView;
        private TextView titleView;
        private TextView durationView;
        private AppCompatImageView thumbView;
        private MaterialRippleLayout rippleLayout;
        ProgressWheel loadingWheel;
        /**
         * Its selected flag is the heart's on/off state, read and flipped by
         * FavoriteClickListener.
         */
        AppCompatImageView favoriteView;


        public SearchViewHolder(View itemView) {
            super(itemView);

            numberView = (TextView) itemView.findViewById(R.id.txv_item_rcv_layout_detail__number);
            titleView = (TextView) itemView.findViewById(R.id.txv_item_rcv_layout_detail_one__sing_name);
            thumbView = (AppCompatImageView) itemView.findViewById(R.id.img_item_rlv_video_search__art);
            durationView = (TextView) itemView.findViewById(R.id.tv_duration_song_search_act);
            favoriteView = (AppCompatImageView) itemView.findViewById(R.id.iv_favorite_search_result_activity);
            rippleLayout = (MaterialRippleLayout) itemView.findViewById(R.id.rb_item_rcv_layout_detail);
            loadingWheel = (ProgressWheel) itemView.findViewById(R.id.pbg_item_rcv_layout_detail__load);

        }
    }


}
