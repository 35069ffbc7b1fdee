/*
 * Glide listener tied to one HotPlaylistDetailAdapter row holder, so that row's loading wheel can
 * react when its image request ends.
 */
package app.adapter;

import android.view.View;

/**
 * For HotPlaylistDetailAdapter rows: both callbacks, including the one receiving an Exception,
 * only hide the loading wheel and return false.
 */
class ArtistImageListener implements com.bumptech.glide.request.RequestListener<String, com.bumptech.glide.load.resource.drawable.GlideDrawable> {
    final HotPlaylistDetailAdapter owner;
    final HotPlaylistDetailAdapter.VideoViewHolder holder;

    ArtistImageListener(HotPlaylistDetailAdapter owner, HotPlaylistDetailAdapter.VideoViewHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    /**
     * Returning false tells Glide the event was not consumed, so Glide still puts the loaded
     * drawable into the target itself.
     */
    @Override
    public boolean onResourceReady(com.bumptech.glide.load.resource.drawable.GlideDrawable resource, String model, com.bumptech.glide.request.target.Target<com.bumptech.glide.load.resource.drawable.GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
        holder.loadingWheel.setVisibility(View.GONE);
        return false;
    }

    /**
     * The failure path must hide the wheel too, or a row whose image fails would keep showing a
     * spinner; returning false lets Glide apply any error drawable on the request.
     */
    @Override
    public boolean onException(Exception e, String model, com.bumptech.glide.request.target.Target<com.bumptech.glide.load.resource.drawable.GlideDrawable> target, boolean isFirstResource) {
        holder.loadingWheel.setVisibility(View.GONE);
        return false;
    }
}
