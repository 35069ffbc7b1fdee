/*
 * A Glide listener for TopSingerResultAdapter rows that hides the row's progress wheel once the
 * thumbnail request ends, on success or failure. The adapter reference is kept but never read.
 */
package app.adapter;

import android.view.View;

class HomeThumbListener implements com.bumptech.glide.request.RequestListener<String, com.bumptech.glide.load.resource.drawable.GlideDrawable> {

    final TopSingerResultAdapter adapter;
    final TopSingerResultAdapter.SearchViewHolder holder;

    HomeThumbListener(TopSingerResultAdapter adapter, TopSingerResultAdapter.SearchViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public boolean onException(Exception e, String model, com.bumptech.glide.request.target.Target<com.bumptech.glide.load.resource.drawable.GlideDrawable> target, boolean isFirst) {
        holder.progressWheel.setVisibility(View.GONE);
        // False means the event isn't consumed, so Glide's own failure handling, such as an error
        // drawable, still applies.
        return false;
    }

    @Override
    public boolean onResourceReady(com.bumptech.glide.load.resource.drawable.GlideDrawable resource, String model, com.bumptech.glide.request.target.Target<com.bumptech.glide.load.resource.drawable.GlideDrawable> target, boolean fromCache, boolean isFirst) {
        holder.progressWheel.setVisibility(View.GONE);
        // False leaves Glide to set the loaded image on the target.
        return false;
    }
}
