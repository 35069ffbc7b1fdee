/*
 * Shows a numbered list of videos in which one row, selectedPosition, is drawn highlighted. Each
 * bind writes the number and the song and artist names, colors the row by whether it is selected,
 * and loads the thumbnail through Glide with VideoThumbLoadListener and an error drawable. It also
 * attaches a VideoPlayClickListener. That listener calls both registered callbacks, moves
 * selectedPosition to the tapped row and refreshes all rows, which is how the highlight moves.
 */
package app.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.balysv.materialripple.MaterialRippleLayout;
import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.pelnotra.videomusic.freemusic.R;
import com.pelnotra.videomusic.freemusic.models.VideoEntity;
import com.pelnotra.videomusic.freemusic.views.ProgressWheel;

import java.util.ArrayList;

public class VideoListAdapter extends RecyclerView.Adapter<VideoListAdapter.VideoViewHolder> {
    /**
     * Package-private so VideoPlayClickListener can call it; that call is wrapped in a try, so a
     * missing listener is printed as a stack trace rather than thrown.
     */
    OnVideoItemClickListener videoClickListener;
    /**
     * Must be set before any row is tapped, because VideoPlayClickListener calls it with no null
     * check.
     */
    OnVideoPlayListener videoPlayListener;
    private Context context;
    /**
     * Index of the highlighted row; any value outside 0..size-1 highlights none.
     */
    int selectedPosition;
    private ArrayList<VideoEntity> videos;

    /**
     * Stores the index only; colors change when rows are next bound, for example after setVideos
     * or a notify call.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public void setVideoPlayListener(OnVideoPlayListener videoPlayListener) {
        this.videoPlayListener = videoPlayListener;
    }

    public interface OnVideoItemClickListener {
        void onClickItem(int pos);
    }

    public interface OnVideoPlayListener {
        void onClickItemListVideoPlay(int position);
    }

    /**
     * Holds the row's views; progressWheel is package-private because VideoThumbLoadListener hides
     * it.
     */
    public class VideoViewHolder extends RecyclerView.ViewHolder {

        private TextView numberView;
        private TextView singNameView;
        private TextView artistNameView;
        private ImageView artView;
        private MaterialRippleLayout rippleLayout;
        ProgressWheel progressWheel;
        private LinearLayout containerLayout;
        private View lineView;

        public VideoViewHolder(View itemView) {
            super(itemView);

            numberView = itemView.findViewById(R.id.txv_item_rcv_layout_detail__number);
            singNameView = itemView.findViewById(R.id.txv_item_rcv_layout_detail__sing_name);
            artistNameView = itemView.findViewById(R.id.txv_item_rcv_layout_detail__artist_name);
            artView = itemView.findViewById(R.id.img_item_rlv_video_search__art);
            rippleLayout = itemView.findViewById(R.id.rb_item_rcv_layout_detail);
            progressWheel = itemView.findViewById(R.id.pbg_item_rcv_layout_detail__load);
            containerLayout = itemView.findViewById(R.id.lnl_contain_item_rcv_layout_detail);
            lineView = itemView.findViewById(R.id.view_line_on_floating);
        }

    }

    @NonNull
    @Override
    public VideoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        LayoutInflater mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = mInflater.inflate(R.layout.item_rv_top_chart, parent, false);

        return new VideoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull VideoViewHolder holder, final int position) {
        // Guards against an empty list before indexing.
        if (videos.size() != 0) {
            VideoEntity video = videos.get(position);

            // Numbers are one-based: position 0 shows "1." and position 9 shows "10.".
            holder.numberView.setText((position + 1) + ".");
            holder.artistNameView.setText(video.getNameArtist());
            holder.singNameView.setText(video.getNameSing());

            //set action for each item
            holder.rippleLayout.setOnClickListener(new VideoPlayClickListener(this, position));

            // Both branches set every text and background color, so a recycled row never keeps the
            // previous row's colors.
            if (selectedPosition == position) {
                // thay đổi màu chữ item khi chọn
                holder.singNameView.setTextColor(context.getResources().getColor(R.color.white));
                holder.artistNameView.setTextColor(context.getResources().getColor(R.color.white));
                holder.containerLayout.setBackgroundColor(context.getResources().getColor(R.color.black_4F4F4F));
            } else {
                holder.singNameView.setTextColor(context.getResources().getColor(R.color.black));
                holder.artistNameView.setTextColor(context.getResources().getColor(R.color.black));
                holder.containerLayout.setBackgroundColor(context.getResources().getColor(R.color.white));
                holder.lineView.setVisibility(View.VISIBLE);

            }
            DrawableTypeRequest<String> imageRequest = Glide
                    .with(this.context).load(video.getImgUrl());
            imageRequest.listener(new VideoThumbLoadListener(this, holder));
            imageRequest.error(R.drawable.ic_error_load_glide);
            imageRequest.into(holder.artView);
        }
    }

    public void setVideoClickListener(OnVideoItemClickListener videoClickListener) {
        this.videoClickListener = videoClickListener;
    }

    /**
     * Replaces the list and redraws every row; selectedPosition is kept, so it may now point at a
     * different video.
     */
    public void setVideos(ArrayList<VideoEntity> videos) {
        this.videos = videos;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }


    /**
     * selectedPosition sets which row is drawn highlighted from the first bind.
     */
    public VideoListAdapter(Context context, ArrayList<VideoEntity> videos, int selectedPosition) {
        this.context = context;
        this.videos = videos;
        this.selectedPosition = selectedPosition;
    }

}
