/*
 * Glide callback tied to one video row's holder; only its progressWheel changes, and the adapter
 * reference is not read.
 */
package app.adapter;

import android.view.View;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Hides the row's progress wheel when the thumbnail load ends either way.
 */
class VideoThumbLoadListener implements RequestListener<String, GlideDrawable> {
    final VideoListAdapter adapter;
    final VideoListAdapter.VideoViewHolder holder;

    VideoThumbLoadListener(VideoListAdapter adapter, VideoListAdapter.VideoViewHolder videoViewHolder) {
        this.adapter = adapter;
        this.holder = videoViewHolder;
    }

    /**
     * Returning false keeps Glide's default handling, so the error drawable set in
     * VideoListAdapter still shows.
     */
    @Override
    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
        this.holder.progressWheel.setVisibility(View.GONE);
        return false;
    }

    /**
     * Returning false lets Glide still place the thumbnail in the row's ImageView.
     */
    @Override
    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
        this.holder.progressWheel.setVisibility(View.GONE);
        return false;
    }
}
