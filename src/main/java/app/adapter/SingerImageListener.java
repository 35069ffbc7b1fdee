package app.adapter;

import android.view.View;

/**
 * Glide listener for one SingerAdapter row: when the avatar load finishes, success or failure, it
 * hides the row's loading wheel and returns false so Glide still sets the drawable or error image.
 */
class SingerImageListener implements com.bumptech.glide.request.RequestListener<String, com.bumptech.glide.load.resource.drawable.GlideDrawable> {
    final SingerAdapter owner;
    final SingerAdapter.SingerViewHolder holder;

    SingerImageListener(SingerAdapter owner, SingerAdapter.SingerViewHolder holder) {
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
        // The failure path hides the wheel as well, so a singer whose avatar fails shows the error
        // image instead of a spinner.
        holder.loadingWheel.setVisibility(View.GONE);
        return false;
    }
}
