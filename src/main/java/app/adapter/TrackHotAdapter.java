/*
 * Shows VideoEntity rows on a home tab, each with song and artist names, artwork loaded by Glide
 * and a heart icon. Tapping a row passes its position to the TrackHotItemClickListener, if one is
 * set. Tapping the heart adds a copy of the video to the FavoriteList or removes it, depending on
 * the heart's selected state. It then rebinds every row and broadcasts "UPDATE_DATA_FAVORITE".
 * While binding, each row checks its video id against the stored favourites to choose its icon and
 * selected state, and saves a matching position in preferences. A boolean preference decides
 * whether all videos are shown or at most five.
 */
package app.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.balysv.materialripple.MaterialRippleLayout;
import com.pelnotra.videomusic.freemusic.R;
import com.pelnotra.videomusic.freemusic.models.VideoEntity;
import com.pelnotra.videomusic.freemusic.views.ProgressWheel;

import java.util.ArrayList;

import app.data.FavoriteList;
import app.util.PrefsHelper;
import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

//Adapter quản lí RecyclerView trong layout Home ở Tab Track Hot
public class TrackHotAdapter extends RecyclerView.Adapter<TrackHotAdapter.TrackHotViewHolder>{
    /**
     * Held by reference. setVideos replaces it.
     */
    ArrayList<VideoEntity> videos;
    Context context;
    private TrackHotSource source;
    /**
     * Flipped on each favorite tap but never read: a tap adds or removes by the row's heart
     * (selected when its video is a favourite).
     */
    boolean favoriteMode = false;
    /**
     * Read on every bind to mark favourites, and changed by heart taps.
     */
    FavoriteList favorites = new FavoriteList();
    /**
     * Set to each holder as it binds, so it ends up holding the holder bound most recently.
     */
    private TrackHotViewHolder selectedHolder;

    /**
     * Stays null until setItemClickListener is called, and row taps do nothing while it is null.
     */
    TrackHotItemClickListener itemClickListener;
    /**
     * Reset to -1 at the start of every bind and set to the row's position on a match. Adapter
     * positions are never negative, so -1 means no match.
     */
    private int favoritePosition;

    public TrackHotAdapter(Context context, ArrayList<VideoEntity> videos) {
        this.context = context;
        this.videos = videos;
    }

    private void setSelectedHolder(TrackHotViewHolder selectedHolder) {
        this.selectedHolder = selectedHolder;
    }

    public class TrackHotViewHolder extends RecyclerView.ViewHolder {
        private TextView videoNameText;
        private TextView singerNameText;
        private ImageView artImage;
        ImageView favoriteIcon;
        private MaterialRippleLayout rippleLayout;
        ProgressWheel loadingWheel;

        public TrackHotViewHolder(View itemView) {
            super(itemView);
            singerNameText = (TextView) itemView.findViewById(R.id.txv_item_track_hot_tab_home__singerName);
            videoNameText = (TextView) itemView.findViewById(R.id.txv_item_track_hot_tab_home__videoName);
            artImage = (ImageView) itemView.findViewById(R.id.img_item_rcv_track_hot_tab_home__Art);
            favoriteIcon = (ImageView) itemView.findViewById(R.id.iv_favorite_track_hot_tab_home_activity);
            rippleLayout = (MaterialRippleLayout) itemView.findViewById(R.id.new_song_item__ripple);
            loadingWheel=(ProgressWheel)itemView.findViewById(R.id.pbg_rcv_track_hot_tab__load);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull final TrackHotViewHolder holder, final int position) {
        setSelectedHolder(holder);
        final VideoEntity video = videos.get(position);
        holder.videoNameText.setText(video.getNameSing());
        holder.singerNameText.setText(video.getNameArtist());

        if(videos.size()!=0) {
            DrawableTypeRequest<String> imageRequest = com.bumptech.glide.Glide.with(context).load(video.getImgUrl());
            imageRequest.listener(new RequestListener<String, GlideDrawable>() {
                @Override
                public boolean onException(Exception e, String s, Target<GlideDrawable> imageTarget, boolean b) {
                    holder.loadingWheel.setVisibility(View.GONE);
                    return false;
                }

                @Override
                public boolean onResourceReady(GlideDrawable glideDrawable, String s, Target<GlideDrawable> imageTarget, boolean b, boolean b2) {
                    holder.loadingWheel.setVisibility(View.GONE);
                    return false;
                }

            });
            // This drawable replaces the artwork when the load fails.
            imageRequest.error(R.drawable.ic_error_load_glide);
            imageRequest.into(holder.artImage);
        }
        holder.rippleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener!= null) {
                    itemClickListener.onItemClick(position);
                }
            }
        });
        holder.favoriteIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selected flag set at the end of binding tells whether this video is
                // currently a favourite, so an unselected heart means add.
                if (!holder.favoriteIcon.isSelected()) {
                    holder.favoriteIcon.setImageResource(R.drawable.ic_favorite_enable);
                    // Builds a new VideoEntity from the row's six fields instead of storing the
                    // list element itself.
                    VideoEntity entity = new VideoEntity(videos.get(position).getNameSing(),
                            videos.get(position).getNameArtist(),
                            videos.get(position).getImgUrl(),
                            videos.get(position).getVideoId(),
                            videos.get(position).getDuration(),
                            videos.get(position).getDescription());
                    favorites.addFavorite(entity);
                } else {
                    holder.favoriteIcon.setImageResource(R.drawable.ic_favorite_default);
                    // Favourites are removed by video id.
                    favorites.removeFavorite(video.getVideoId());
                }
                favoriteMode = !favoriteMode;
                // Rebinding every row makes each one recompute its heart from the updated
                // favourites.
                notifyDataSetChanged();
                Intent mIntent = new Intent("UPDATE_DATA_FAVORITE");
                context.sendBroadcast(mIntent);
            }
        });
        favoritePosition = -1;
        // If either list is empty the scan is skipped, favoritePosition stays -1 and the heart
        // shows as default.
        if (videos.size() != 0 && favorites.getFavorites().size() != 0) {
            for (int i = 0; i < favorites.getFavorites().size(); i++) {
                // contains is a substring test, so a favourite id matches when it appears anywhere
                // inside this row's id; for example "abcd" matches "bc", and equal ids match too.
                if (videos.get(position).getVideoId().contains(favorites.getFavorites().get(i).getVideoId())){
                    favoritePosition = position;
                    // Saves the matching row's position under "POSITION_TRACK_HOT".
                    PrefsHelper.putIntDefaultPref("POSITION_TRACK_HOT", position, context);
                    holder.favoriteIcon.setImageResource(R.drawable.ic_favorite_enable);
                } else  {
                    holder.favoriteIcon.setImageResource(R.drawable.ic_favorite_default);
                }
            }
        }
        if (favoritePosition == position) {
            holder.favoriteIcon.setImageResource(R.drawable.ic_favorite_enable);
        } else {
            holder.favoriteIcon.setImageResource(R.drawable.ic_favorite_default);
        }
        // This check runs last, so its result is the icon the row keeps: only the row whose
        // video matched a favourite above shows as enabled.
        if (favoritePosition == position) {
            holder.favoriteIcon.setImageResource(R.drawable.ic_favorite_enable);
        } else {
            holder.favoriteIcon.setImageResource(R.drawable.ic_favorite_default);
        }
        // The heart's click handler reads this flag to decide between adding and removing.
        holder.favoriteIcon.setSelected(favoritePosition == position);
    }

    public void setItemClickListener(TrackHotItemClickListener clickListener) {
        this.itemClickListener = clickListener;
    }

    /**
     * Only stores the reference. TrackHotSource declares no methods.
     */
    public void setSource(TrackHotSource source) {
        this.source = source;
    }

    public void setVideos(ArrayList<VideoEntity> videos) {
        this.videos = videos;
        notifyDataSetChanged();
    }

    public interface TrackHotSource {
    }

    public interface TrackHotItemClickListener {
        /**
         * Receives the position captured when the row was bound.
         */
        void onItemClick(int position);
    }


    @Override
    public int getItemCount() {
        // With the flag off the count is capped at 5 (fewer videos give fewer rows).
        if (PrefsHelper.getBooleanPref(context, "TAG_CHANGE_SIZE_ADAPTER")){
            return videos.size();
        } else {
            return Math.min(5, videos.size());
        }
    }

    @NonNull
    @Override
    public TrackHotAdapter.TrackHotViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row its layout params, while
        // RecyclerView attaches the view itself.
        View v = ((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_rcv_track_hot_tab_home, parent, false);
        return new TrackHotViewHolder(v);
    }

}
