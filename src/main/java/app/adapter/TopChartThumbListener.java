/*
 * A Glide listener for ChartAdapter rows that hides the row's progress wheel whether the thumbnail
 * loads or fails, so the spinner never stays over a finished row. The adapter reference isn't
 * read.
 */
package app.adapter;

import android.view.View;

class TopChartThumbListener implements com.bumptech.glide.request.RequestListener<String, com.bumptech.glide.load.resource.drawable.GlideDrawable> {

    final ChartAdapter adapter;
    final ChartAdapter.ChartViewHolder holder;

    TopChartThumbListener(ChartAdapter adapter, ChartAdapter.ChartViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public boolean onResourceReady(com.bumptech.glide.load.resource.drawable.GlideDrawable resource, String model, com.bumptech.glide.request.target.Target<com.bumptech.glide.load.resource.drawable.GlideDrawable> target, boolean fromCache, boolean isFirst) {
        holder.progressWheel.setVisibility(View.GONE);
        // Returning false keeps Glide's normal step of placing the image into the target.
        return false;
    }

    @Override
    public boolean onException(Exception e, String model, com.bumptech.glide.request.target.Target<com.bumptech.glide.load.resource.drawable.GlideDrawable> target, boolean isFirst) {
        holder.progressWheel.setVisibility(View.GONE);
        // Returning false lets Glide carry on with its own failure handling.
        return false;
    }
}
