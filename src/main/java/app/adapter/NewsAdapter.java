/*
 * Binds VideoEntity songs into home-tab rows with title, artist, duration and thumbnail, and
 * starts playback on tap. Each bind starts a Glide load watched by TopHitImageListener, which
 * hides the row's wheel. Each bind also attaches a NewsClickListener for the row's position, and
 * that listener calls back into isServiceRunning and startPlayService here. The row count is read
 * from the TAG_CHANGE_SIZE_ADAPTER preference on every getItemCount call, so the same list can
 * show in full or cut down.
 */
package app.adapter;

import android.app.ActivityManager;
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
import com.pelnotra.videomusic.freemusic.services.PlayVideosService;
import com.pelnotra.videomusic.freemusic.views.ProgressWheel;

import app.util.PrefsHelper;

import java.util.ArrayList;

public class NewsAdapter extends RecyclerView.Adapter<NewsAdapter.NewsViewHolder> {

    Context context;
    /**
     * Held by reference; setVideos swaps in a new list and rebinds every row.
     */
    ArrayList<VideoEntity> videos;

    public NewsAdapter(Context context, ArrayList<VideoEntity> videos) {
        this.context = context;
        this.videos = videos;

    }

    /**
     * Sends a start command to PlayVideosService; if it already runs, Android delivers the command
     * to the existing instance instead of creating another.
     */
    void startPlayService() {
        Intent playIntent = new Intent(context, PlayVideosService.class);
        context.startService(playIntent);
    }

    /**
     * Scans every running service the system reports (Integer.MAX_VALUE sets no limit) and matches
     * the full class name, so only that exact class counts.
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

    @Override
    public void onBindViewHolder(@NonNull NewsViewHolder holder, int position) {

        // position is below getItemCount, which can be smaller than videos.size(), so this get
        // stays within the list.
        VideoEntity videoEntity = videos.get(position);

        holder.titleView.setText(videoEntity.getNameSing());
        holder.artistView.setText(videoEntity.getNameArtist());
        holder.durationView.setText(videoEntity.getDuration());

        // The listener hides the wheel when the load ends either way, and ic_error_load_glide is
        // shown in the thumbnail if the load fails.
        com.bumptech.glide.DrawableTypeRequest<String> imageRequest = com.bumptech.glide.Glide.with(context).load(videoEntity.getImgUrl());
        imageRequest.listener(new TopHitImageListener(this, holder));
        imageRequest.error(R.drawable.ic_error_load_glide);
        imageRequest.into(holder.thumbView);
        // A new listener per bind captures this row's position; a recycled holder gets a fresh one
        // with its new position.
        holder.rippleLayout.setOnClickListener(new NewsClickListener(this, position));
    }

    public void setVideos(ArrayList<VideoEntity> videos) {
        this.videos = videos;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Example: with 25 videos, true gives 25 rows and false gives 10; with 4 videos, false
        // gives 4.
        if (PrefsHelper.getBooleanPref(context, "TAG_CHANGE_SIZE_ADAPTER")) {
            return videos.size();
        } else {
            // Shows at most ten songs
            return Math.min(10, videos.size());
        }
    }

    @NonNull
    @Override
    public NewsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating against parent without attaching gives the row parent-based layout params;
        // RecyclerView attaches the view itself.
        View view = inflater.inflate(R.layout.item_news_song_tab_home, parent, false);
        return new NewsViewHolder(view);

    }

    public class NewsViewHolder extends RecyclerView.ViewHolder {
        private TextView artistView;
        private TextView titleView;
        private ImageView thumbView;
        private TextView durationView;
        private MaterialRippleLayout rippleLayout;
        /**
         * Package-visible so TopHitImageListener can hide it.
         */
        ProgressWheel loadingWheel;

        public NewsViewHolder(View itemView) {
            super(itemView);
            artistView = (TextView) itemView.findViewById(R.id.txv_item_rlv_top_hit_tab_home__artist_name);
            titleView = (TextView) itemView.findViewById(R.id.txv_item_rlv_top_hit_tab_home__sing_name);
            thumbView = (ImageView) itemView.findViewById(R.id.img_item_rcv_top_hit_tab_home__item_Art);
            durationView = (TextView) itemView.findViewById(R.id.txt_item_rlv_top_hit_tab_home__minute);
            rippleLayout = (MaterialRippleLayout) itemView.findViewById(R.id.mr_news_song_adapter);
            loadingWheel = (ProgressWheel) itemView.findViewById(R.id.pgb_item_rcv_top_hit_tab_home__load);
        }
    }
}
