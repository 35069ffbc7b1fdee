package app.adapter;

import android.view.View;

/**
 * For TopChartAdapter2 rows: both callbacks, including the one receiving an Exception, only hide
 * the loading wheel and return false.
 */
class ArtistImageListener implements d.b.a.h.d_2<String, d.b.a.d.d.b.b> {
    final TopChartAdapter2 owner;
    final TopChartAdapter2.TopChartViewHolder holder;

    ArtistImageListener(TopChartAdapter2 owner, TopChartAdapter2.TopChartViewHolder holder) {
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
