/*
 * Glide callback tied to one search-result holder; only that holder's loadingWheel is touched, and
 * the adapter reference is not read.
 */
package app.adapter;

import android.view.View;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Hides the result's loading wheel when the thumbnail load ends either way.
 */
class SearchThumbLoadListener implements RequestListener<String, GlideDrawable> {
    final SearchResultAdapter adapter;
    final SearchResultAdapter.SearchViewHolder holder;

    SearchThumbLoadListener(SearchResultAdapter adapter, SearchResultAdapter.SearchViewHolder searchViewHolder) {
        this.adapter = adapter;
        this.holder = searchViewHolder;
    }

    /**
     * Returning false leaves Glide's own failure handling for the target in place.
     */
    @Override
    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
        this.holder.loadingWheel.setVisibility(View.GONE);
        return false;
    }

    /**
     * Returning false lets Glide still set the thumbnail into the view.
     */
    @Override
    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
        this.holder.loadingWheel.setVisibility(View.GONE);
        return false;
    }
}
