package app.adapter;

import android.view.View;

/**
 * Glide listener for one NewsAdapter row: when the thumbnail load ends, success or failure, it
 * hides the row's wheel and returns false so Glide still shows the drawable or error image.
 */
class TopHitImageListener implements com.bumptech.glide.request.RequestListener<String, com.bumptech.glide.load.resource.drawable.GlideDrawable> {
    final NewsAdapter owner;
    final NewsAdapter.NewsViewHolder holder;

    TopHitImageListener(NewsAdapter owner, NewsAdapter.NewsViewHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public boolean onResourceReady(com.bumptech.glide.load.resource.drawable.GlideDrawable resource, String model, com.bumptech.glide.request.target.Target<com.bumptech.glide.load.resource.drawable.GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
        holder.loadingWheel.setVisibility(View.GONE);
        return false;

    }

    @Override
    public boolean onException(Exception e, String model, com.bumptech.glide.request.target.Target<com.bumptech.glide.load.resource.drawable.GlideDrawable> target, boolean isFirstResource) {
        // Hiding on failure too lets NewsAdapter's ic_error_load_glide show without a spinner left
        // on top of it.
        holder.loadingWheel.setVisibility(View.GONE);
        return false;
    }
}
