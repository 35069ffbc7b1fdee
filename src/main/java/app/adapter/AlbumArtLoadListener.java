package app.adapter;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Hides the tile's progress wheel when the load ends, whether it fails or succeeds. The value 8 is
 * View.GONE.
 */
class AlbumArtLoadListener implements RequestListener<String, GlideDrawable> {
    final AlbumAdapter adapter;
    final AlbumAdapter.AlbumViewHolder holder;

    AlbumArtLoadListener(AlbumAdapter adapter, AlbumAdapter.AlbumViewHolder albumViewHolder) {
        this.adapter = adapter;
        this.holder = albumViewHolder;
    }

    @Override
    public boolean onException(Exception e, String str, Target<GlideDrawable> target, boolean z) {
        this.holder.progressWheel.setVisibility(8);
        // Returning false lets Glide continue with its default handling of the result.
        return false;
    }

    @Override
    public boolean onResourceReady(GlideDrawable glideDrawable, String str, Target<GlideDrawable> target, boolean z, boolean z1) {
        this.holder.progressWheel.setVisibility(8);
        return false;
    }
}
