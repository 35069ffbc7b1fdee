package app.adapter;

import android.view.View;

/**
 * Both callbacks hide the row's spinner, so it goes away whether the call ends with a resource or
 * an exception; each returns false.
 */
class FavoriteThumbListener implements d.b.a.h.d_2<String, d.b.a.d.d.b.b> {

    final FavoriteAdapter adapter;
    final FavoriteAdapter.FavoriteViewHolder holder;

    FavoriteThumbListener(FavoriteAdapter adapter, FavoriteAdapter.FavoriteViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public boolean a(d.b.a.d.d.b.b resource, String model, d.b.a.h.b.k_2<d.b.a.d.d.b.b> target, boolean fromCache, boolean isFirst) {
        holder.progressWheel.setVisibility(View.GONE);
        return false;
    }

    @Override
    public boolean a(Exception e, String model, d.b.a.h.b.k_2<d.b.a.d.d.b.b> target, boolean isFirst) {
        holder.progressWheel.setVisibility(View.GONE);
        return false;
    }
}
