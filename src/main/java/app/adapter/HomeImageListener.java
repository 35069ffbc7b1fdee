package app.adapter;

import android.view.View;

/**
 * Top chart rows: both callbacks hide the loading wheel and return false, including the overload
 * given an Exception, so the wheel never stays up.
 */
class HomeImageListener implements d.b.a.h.d_2<String, d.b.a.d.d.b.b> {
    final TopChartAdapter owner;
    final TopChartAdapter.TopChartViewHolder holder;

    HomeImageListener(TopChartAdapter owner, TopChartAdapter.TopChartViewHolder holder) {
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
