package app.adapter;

import android.view.View;

/**
 * Both callbacks only hide the row's loading wheel and return false. The overload that receives an
 * Exception does the same, so the wheel is cleared either way.
 */
class SingerImageListener implements d.b.a.h.d_2<String, d.b.a.d.d.b.b> {
    final SingerAdapter owner;
    final SingerAdapter.SingerViewHolder holder;

    SingerImageListener(SingerAdapter owner, SingerAdapter.SingerViewHolder holder) {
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
