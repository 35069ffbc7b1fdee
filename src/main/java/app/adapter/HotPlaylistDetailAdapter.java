/*
 * Shows a list of VideoEntity rows, each numbered, with artwork loaded by Glide and an
 * ArtistImageListener that is given the adapter and the row's holder. A tap first makes sure
 * PlayVideosService is running. After a short delay it hands the whole list and the tapped
 * position to the service, attaches the floating player, and loads and plays that video. The
 * videos field is shared by binding, item counting and the delayed playback, so replacing it
 * through setVideos changes what later taps play. The service is reached only through its static
 * getInstance, and the adapter never binds to it.
 */
package app.adapter;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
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

import app.util.PrefsHelper;
import app.util.YouTubeScripts;
import com.bumptech.glide.DrawableTypeRequest;

// Adapter và ViewHolder cho danh sách video
public class HotPlaylistDetailAdapter extends RecyclerView.Adapter<HotPlaylistDetailAdapter.VideoViewHolder>{
    Context context;
    /**
     * Kept by reference, not copied. The delayed tap code reads this field when it runs, not when
     * the tap happens.
     */
    ArrayList<VideoEntity> videos;
    /**
     * Set on every bind, so it holds the most recently bound holder, not the one last tapped.
     */
    private VideoViewHolder selectedHolder;

    public HotPlaylistDetailAdapter(Context context, ArrayList<VideoEntity> videos){
        this.context = context;
        this.videos = videos;
    }

    private void setSelectedHolder(VideoViewHolder holder){
        selectedHolder = holder;
    }

    /**
     * Only loadingWheel is package-visible. The other views are private to the holder and reached
     * only from this adapter.
     */
    public class VideoViewHolder extends RecyclerView.ViewHolder {
        private TextView numberText;
        private TextView singerText;
        private TextView artistText;
        private ImageView artImage;
        private MaterialRippleLayout rippleLayout;
        ProgressWheel loadingWheel;

        public VideoViewHolder(View view) {
            super(view);
            numberText = (TextView)view.findViewById(R.id.txv_item_rcv_layout_detail__number);
            singerText = (TextView)view.findViewById(R.id.txv_item_rcv_layout_detail__sing_name);
            artistText = (TextView)view.findViewById(R.id.txv_item_rcv_layout_detail__artist_name);
            artImage = (ImageView) view.findViewById(R.id.img_item_rlv_video_search__art);
            rippleLayout = (MaterialRippleLayout) view.findViewById(R.id.rb_item_rcv_layout_detail);
            loadingWheel = (ProgressWheel)view.findViewById(R.id.pbg_item_rcv_layout_detail__load);
        }
    }

    /**
     * Scans every running service, with Integer.MAX_VALUE putting no cap on the result, and
     * matches by fully qualified class name.
     */
    private boolean isServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sends a bare start intent, and startService returns before the service is created. This is
     * why the tap handler waits before calling getInstance().
     */
    final void startPlayerService() {
        Intent mIntent = new Intent(context, PlayVideosService.class);
        context.startService(mIntent);
    }

    /**
     * Returns null until the first bind.
     */
    public VideoViewHolder getSelectedHolder(){
        return selectedHolder;
    }



    @Override
    public void onBindViewHolder(@NonNull final VideoViewHolder holder, final int position) {
        setSelectedHolder(holder);

        // The RecyclerView passes only positions below getItemCount, so this get stays in range
        // while videos is unchanged between count and bind.
        final VideoEntity video = videos.get(position);
        holder.artistText.setText(video.getNameArtist());
        holder.singerText.setText(video.getNameSing());
        // Numbering is one-based. The int addition runs before the string append, so position 0
        // shows "1." and position 9 shows "10.", not "91.".
        holder.numberText.setText(position+1+".");

        // The listener and the error drawable are set on the request first, and into() runs last
        // because it starts the load with those options.
        DrawableTypeRequest<String> imageRequest = com.bumptech.glide.Glide.with(context).load(video.getImgUrl());
        imageRequest.listener(new ArtistImageListener(this, holder));
        imageRequest.error(R.drawable.ic_error_load_glide);
        imageRequest.into(holder.artImage);

        // A new listener replaces the old one on every bind. It captures this bind's position but
        // reads the videos field only when its delayed code runs.
        holder.rippleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The service is started only when not already running; the delayed playback
                    // below is scheduled either way.
                    if (!isServiceRunning(PlayVideosService.class)){
                        startPlayerService();
                    }

                    // Waits 200 ms so a service started just above has time to come up; if
                    // getInstance() is still null after that, the tap does nothing.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // getInstance() is called again for every step instead of being held
                            // in a local, so each step uses whatever instance the service exposes
                            // at that moment.
                            if (PlayVideosService.getInstance()!= null){
                                // Both the position and the list come from this adapter, so the
                                // index the service gets points at the tapped video.
                                PlayVideosService.getInstance().setPosition(position);
                                PlayVideosService.getInstance().setListVideoPlay(videos);

                                // When the flag is false the full player page is built and loaded
                                // for this video id; otherwise a script loads the video into the
                                // page already in the web view.
                                boolean isLoadHtml = PrefsHelper.getBooleanPref2(context,"TAG_STATUS_LOAD_WEBVIEW_HTML");
                                // The floating view is added before any page or script is loaded,
                                // and playback starts only after that load call.
                                PlayVideosService.getInstance().addYoutubeViewToFloating();
                                if (isLoadHtml == false){
                                    // The id always comes from videos.get(position); tapping the
                                    // third row, position 2, loads the third video's id.
                                    PlayVideosService.getInstance().getYoutubeWebView().loadHtml(YouTubeScripts.buildPlayerHtml(videos.get(position).getVideoId()));
                                }else {
                                    PlayVideosService.getInstance().getYoutubeWebView().loadPage(YouTubeScripts.loadVideoScript(videos.get(position).getVideoId()));
                                }
                                // play() follows whichever load call was made.
                                PlayVideosService.getInstance().getYoutubeWebView().play();
                            }

                        }
                    },200);
                }catch (IndexOutOfBoundsException ex){
                    ex.printStackTrace();
                }
            }
        });
    }

    /**
     * Swaps the reference and redraws every row. Taps already scheduled read the new list when
     * their runnable fires, because they go through this field.
     */
    public void setVideos(ArrayList<VideoEntity> videos) {
        this.videos = videos;
        notifyDataSetChanged();
    }

    /**
     * Returns scaleX and scaleY animators running from 0.7 to full size on the given view; they
     * are not started here.
     */
    public Animator[] createScaleAnimators(View view) {
        float[] scaleRange = new float[]{0.7f, 1f};
        Animator scaleX = ObjectAnimator.ofFloat(view, "scaleX", scaleRange);
        Animator scaleY = ObjectAnimator.ofFloat(view, "scaleY", scaleRange);

        return new Animator[]{scaleX, scaleY};
    }

    @Override
    public int getItemCount() {
        // videos must not be null, since the constructor stores it without a check.
        return videos.size();
    }

    @NonNull
    @Override
    public VideoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated with attachToRoot false because the RecyclerView adds the row to the
        // parent itself.
        View v = ((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_rv_top_chart, parent, false);
        return new VideoViewHolder(v);
    }


}
