package app.adapter;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Hides the row's progress wheel when the thumbnail load ends either way. The value 8 is
 * View.GONE.
 */
class VideoThumbLoadListener implements RequestListener<String, GlideDrawable> {
    final VideoListAdapter adapter;
    final VideoListAdapter.VideoViewHolder holder;

    VideoThumbLoadListener(VideoListAdapter adapter, VideoListAdapter.VideoViewHolder videoViewHolder) {
        this.adapter = adapter;
        this.holder = videoViewHolder;
    }

    @Override
    public boolean onException(Exception e, String str, Target<GlideDrawable> target, boolean z) {
        this.holder.progressWheel.setVisibility(8);
        // Returning false lets Glide apply its default result, including the error drawable set in
        // VideoListAdapter.
        return false;
    }

    @Override
    public boolean onResourceReady(GlideDrawable glideDrawable, String str, Target<GlideDrawable> target, boolean z, boolean z1) {
        this.holder.progressWheel.setVisibility(8);
        return false;
    }
}
