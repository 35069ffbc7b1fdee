/*
 * Glide callback for one album tile: both outcomes hide the wheel of the holder it was built with,
 * and the adapter reference is kept but never read here.
 */
package app.adapter;

import android.view.View;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Hides the tile's progress wheel when the load ends, whether it fails or succeeds.
 */
class AlbumArtLoadListener implements RequestListener<String, GlideDrawable> {
    final AlbumAdapter adapter;
    final AlbumAdapter.AlbumViewHolder holder;

    AlbumArtLoadListener(AlbumAdapter adapter, AlbumAdapter.AlbumViewHolder albumViewHolder) {
        this.adapter = adapter;
        this.holder = albumViewHolder;
    }

    /**
     * Returning false lets Glide still pass the failure on to the target's own handling.
     */
    @Override
    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
        this.holder.progressWheel.setVisibility(View.GONE);
        return false;
    }

    /**
     * Returning false lets Glide still put the drawable into the ImageView.
     */
    @Override
    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
        this.holder.progressWheel.setVisibility(View.GONE);
        return false;
    }
}
