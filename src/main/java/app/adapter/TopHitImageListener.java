package app.adapter;

import android.view.View;

/**
 * Used by NewsAdapter rows: either callback, including the one given an Exception, hides the wheel
 * and returns false.
 */
class TopHitImageListener implements d.b.a.h.d_2<String, d.b.a.d.d.b.b> {
    final NewsAdapter owner;
    final NewsAdapter.NewsViewHolder holder;

    TopHitImageListener(NewsAdapter owner, NewsAdapter.NewsViewHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public boolean a(d.b.a.d.d.b.b future, String e, d.b.a.h.b.k_2<d.b.a.d.d.b.b> inImageTarget, boolean isFromArtCache, boolean isFirstResource) {
        holder.loadingWheel.setVisibility(View.GONE);
        return false;

    }

    @Override
    public boolean a(Exception e, String inArtModel, d.b.a.h.b.k_2<d.b.a.d.d.b.b> loadTarget, boolean isFirstResource) {
        holder.loadingWheel.setVisibility(View.GONE);
        return false;
    }
}
