/*
 * Lists search results as numbered rows with a title, a description and a Glide-loaded thumbnail,
 * and hides each row's spinner once the image loads or fails. A tap starts PlayVideosService if it
 * is not running. After a short delay it converts every search result into a VideoEntity play
 * list, hands that list and the tapped position to the service, attaches the floating player, and
 * loads and plays the tapped video. playList and selectedVideo are adapter-wide state rewritten on
 * every delayed tap. results is read only when the delay ends, so a setResults call in between
 * changes what is played.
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
import com.pelnotra.videomusic.freemusic.webservices.search.resultsearch.ItemResultSearch;

import java.util.ArrayList;

import app.util.YouTubeScripts;
import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

//Adapter cho RecyclerView hiển thị bài hát Searching
public class SingerResultAdapter extends RecyclerView.Adapter<SingerResultAdapter.SearchResultViewHolder> {
    private Context context;
    /**
     * Kept by reference. It is read by binding and counting, and by the delayed tap code when that
     * code runs.
     */
    ArrayList<ItemResultSearch> results;
    /**
     * Set on every bind, so it holds the row bound most recently, not the row tapped.
     */
    private SearchResultViewHolder selectedHolder;
    /**
     * Holds every search result converted to VideoEntity; it is rebuilt on each tap and handed to
     * the service as the play list.
     */
    ArrayList<VideoEntity> playList;
    /**
     * After the conversion loop this holds the entity for the final result, not the tapped one.
     */
    VideoEntity selectedVideo;

    public SingerResultAdapter(Context context, ArrayList<ItemResultSearch> results){
        this.context = context;
        this.results = results;
        // Starts empty and is filled only when a delayed tap finds the service instance.
        this.playList = new ArrayList<>();
    }

    private void setSelectedHolder(SearchResultViewHolder searchResultViewHolder){
        this.selectedHolder = searchResultViewHolder;
    }

    public class SearchResultViewHolder extends RecyclerView.ViewHolder {
        private TextView numberText;
        private TextView singerText;
        private TextView artistText;
        private ImageView artImage;
        private MaterialRippleLayout rippleLayout;
        ProgressWheel loadingWheel;

        public SearchResultViewHolder(View view) {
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
     * startService returns before the service exists, and the 200 ms delay in the click handler
     * covers that start-up.
     */
    final void startPlayerService() {

        Intent mIntent = new Intent(context, PlayVideosService.class);
        context.startService(mIntent);
    }

    /**
     * Returns null until the first bind.
     */
    public SearchResultViewHolder getSelectedHolder(){ return selectedHolder; }

    @Override
    public void onBindViewHolder(@NonNull final SearchResultViewHolder holder, final int position) {
        setSelectedHolder(holder);
        ItemResultSearch video = results.get(position);
        // One-based numbering: position 0 shows "1.", and position 9 shows "10." because the int
        // addition runs before the append.
        holder.numberText.setText(position + 1+ ".");
        // The snippet description fills the artist line and the title fills the singer line.
        holder.artistText.setText(video.getSnippet().getDescription());
        holder.singerText.setText(video.getSnippet().getTitle());

        // Every result must have a snippet, thumbnails and a high thumbnail, or this chain throws
        // a NullPointerException.
        DrawableTypeRequest<String> imageRequest = com.bumptech.glide.Glide.with(context).load(video.getSnippet().getThumbnails().getHigh().getUrl());
        // Both callbacks hide the spinner and return false, so Glide still puts the image or the
        // error drawable into the view itself.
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
        // Set before into() starts the request, and shown in artImage when the load fails.
        imageRequest.error(R.drawable.ic_error_load_glide);
        imageRequest.into(holder.artImage);

        // A new listener replaces the old one on each bind. It captures this bind's position,
        // while results and playList are read through the adapter when it fires.
        holder.rippleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The service is started only when not already running; the delayed work below is
                // scheduled either way.
                if (!isServiceRunning(PlayVideosService.class)) {
                    startPlayerService();
                }

                // The Handler is created on the thread running onClick, the main thread, so run()
                // executes there as well.
                Handler handler = new Handler();
                try {
                    // Waits 200 ms so a service started just above has time to come up; if
                    // getInstance() is still null after that, the tap does nothing.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Cleared first so repeated taps do not append the same results again.
                            playList.clear();

                            // If the service is still missing, playList stays empty until the next
                            // tap.
                            if (PlayVideosService.getInstance() != null) {

                                // Example: three results give playList entries 0, 1 and 2, in
                                // result order.
                                for (int i = 0; i < results.size(); i ++) {
                                    String nameSing = results.get(i).getSnippet().getTitle();
                                    String imgUrl = results.get(i).getSnippet().getThumbnails().getHigh().getUrl();
                                    // Every result needs a non-null id and snippet, not only the
                                    // tapped one, or this loop throws inside run().
                                    String videoId = results.get(i).getId().getVideoId();
                                    String duration = results.get(i).getSnippet().getDescription();
                                    // Same argument order as the constructor call in
                                    // TrackHotAdapter: the second and fifth slots get " ", and the
                                    // snippet description, held in duration, takes the last slot.
                                    selectedVideo = new VideoEntity(nameSing, " ", imgUrl, videoId, " ", duration);
                                    playList.add(selectedVideo);
                                }

                                // playList mirrors results one to one and in the same order, so
                                // position points at the tapped item in both lists.
                                PlayVideosService.getInstance().setPosition(position);
                                // Hands over the adapter's own playList object. The next tap
                                // clears and refills that same object.
                                PlayVideosService.getInstance().setListVideoPlay(playList);

                                PlayVideosService.getInstance().addYoutubeViewToFloating();

                                // HTML Player
                                if (PlayVideosService.getInstance().getYoutubeWebView() != null){
                                    PlayVideosService.getInstance().getYoutubeWebView().loadHtml(YouTubeScripts.buildPlayerHtml(playList.get(position).getVideoId()));
                                } else {
                                    PlayVideosService.getInstance().getYoutubeWebView().loadPage(playList.get(position).getVideoId());
                                }

                                PlayVideosService.getInstance().getYoutubeWebView().play();

                            }
                        }
                    }, 200);
                } catch (IndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Replaces the reference and redraws all rows. playList is not rebuilt until the next delayed
     * tap.
     */
    public void setResults(ArrayList<ItemResultSearch> results) {
        this.results = results;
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
        // The count follows results, not playList.
        return results.size();
    }

    @NonNull
    @Override
    public SearchResultViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Uses the same row layout as the other lists, which is why the holder finds the same view
        // ids.
        View v = ((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_rv_top_chart, parent, false);
        return new SearchResultViewHolder(v);
    }
}
