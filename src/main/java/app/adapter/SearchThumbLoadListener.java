package app.adapter;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Hides the result's loading wheel when the thumbnail load ends either way. The value 8 is
 * View.GONE.
 */
class SearchThumbLoadListener implements RequestListener<String, GlideDrawable> {
    final SearchResultAdapter adapter;
    final SearchResultAdapter.SearchViewHolder holder;

    SearchThumbLoadListener(SearchResultAdapter adapter, SearchResultAdapter.SearchViewHolder searchViewHolder) {
        this.adapter = adapter;
        this.holder = searchViewHolder;
    }

    @Override
    public boolean onException(Exception e, String str, Target<GlideDrawable> target, boolean z) {
        this.holder.loadingWheel.setVisibility(8);
        // Returning false lets Glide apply its default result to the target.
        return false;
    }

    @Override
    public boolean onResourceReady(GlideDrawable glideDrawable, String str, Target<GlideDrawable> target, boolean z, boolean z1) {
        this.holder.loadingWheel.setVisibility(8);
        return false;
    }
}
