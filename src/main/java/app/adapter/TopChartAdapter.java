/*
 * Binds chart videos into numbered rows with title, artist and thumbnail, and starts playback on
 * tap. Each bind loads the thumbnail through Glide with HomeImageListener, which hides the row's
 * wheel. It also attaches a TopChartClickListener for the position, which calls startPlayService
 * here and then runs a delayed playback step. setVideos swaps the backing list and rebinds every
 * row.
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
import com.pelnotra.videomusic.freemusic.services.PlayVideosService;
import com.pelnotra.videomusic.freemusic.views.ProgressWheel;

import java.util.ArrayList;

public class TopChartAdapter extends RecyclerView.Adapter<TopChartAdapter.TopChartViewHolder> {

    Context context;
    ArrayList<VideoEntity> videos;

    public TopChartAdapter(Context context, ArrayList<VideoEntity> videos) {
        this.context = context;
        this.videos = videos;

    }

    /**
     * The tap path here starts the service without the running check NewsAdapter's path makes;
     * Android hands a repeat start to the existing instance.
     */
    void startPlayService() {
        Intent playIntent = new Intent(context, PlayVideosService.class);
        context.startService(playIntent);
    }

    @Override
    public void onBindViewHolder(@NonNull TopChartViewHolder holder, int position) {

        VideoEntity video = videos.get(position);

        // Numbers are 1-based: position 0 shows "1." and position 4 shows "5.".
        holder.numberView.setText((position + 1) + ".");
        holder.titleView.setText(video.getNameSing());
        holder.artistView.setText(video.getNameArtist());
        // No error drawable is set on this request, so a failed load is shown only by the wheel
        // going away.
        com.bumptech.glide.DrawableTypeRequest<String> imageRequest = com.bumptech.glide.Glide.with(context).load(video.getImgUrl());
        imageRequest.listener(new HomeImageListener(this, holder));
        imageRequest.into(holder.thumbView);
        // The listener keeps this bind's position; a recycled holder gets a new listener with its
        // own.
        holder.rippleLayout.setOnClickListener(new TopChartClickListener(this, position));
    }

    public void setVideos(ArrayList<VideoEntity> videos) {
        this.videos = videos;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Every video gets a row; there is no ten-row cap of the kind NewsAdapter applies.
        return videos.size();
    }


    @NonNull
    @Override
    public TopChartViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without attaching; RecyclerView adds the row to parent itself.
        View view = inflater.inflate(R.layout.item_rv_top_chart, parent, false);
        return new TopChartViewHolder(view);
    }

    public class TopChartViewHolder extends RecyclerView.ViewHolder {
        private TextView numberView;
        private TextView titleView;
        private TextView artistView;
        private ImageView thumbView;
        private MaterialRippleLayout rippleLayout;
        /**
         * Package-visible so HomeImageListener can hide it.
         */
        ProgressWheel loadingWheel;

        public TopChartViewHolder(View itemView) {
            super(itemView);

            numberView = (TextView) itemView.findViewById(R.id.txv_item_rcv_layout_detail__number);
            titleView = (TextView) itemView.findViewById(R.id.txv_item_rcv_layout_detail__sing_name);
            artistView = (TextView) itemView.findViewById(R.id.txv_item_rcv_layout_detail__artist_name);
            thumbView = (ImageView) itemView.findViewById(R.id.img_item_rlv_video_search__art);
            rippleLayout = (MaterialRippleLayout) itemView.findViewById(R.id.rb_item_rcv_layout_detail);
            loadingWheel = (ProgressWheel) itemView.findViewById(R.id.pbg_item_rcv_layout_detail__load);

        }
    }
}
