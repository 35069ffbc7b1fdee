/*
 * Glide listener for one TopChartAdapter row: whether the thumbnail loads or fails, it hides that
 * row's loading wheel and returns false so Glide still handles the result.
 */
package app.adapter;

import android.view.View;

class HomeImageListener implements com.bumptech.glide.request.RequestListener<String, com.bumptech.glide.load.resource.drawable.GlideDrawable> {
    final TopChartAdapter owner;
    final TopChartAdapter.TopChartViewHolder holder;

    HomeImageListener(TopChartAdapter owner, TopChartAdapter.TopChartViewHolder holder) {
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
        // Hiding here matters because TopChartAdapter sets no error drawable, and without this the
        // spinner would stay over a row whose image failed.
        holder.loadingWheel.setVisibility(View.GONE);
        return false;
    }
}
