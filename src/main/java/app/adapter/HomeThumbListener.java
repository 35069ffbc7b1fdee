package app.adapter;

import android.view.View;

/**
 * Both callbacks hide the row's spinner, so it goes away whether the call ends with an exception
 * or a resource; each returns false.
 */
class HomeThumbListener implements d.b.a.h.d_2<String, d.b.a.d.d.b.b> {

    final SearchResultAdapter3 adapter;
    final SearchResultAdapter3.SearchViewHolder holder;

    HomeThumbListener(SearchResultAdapter3 adapter, SearchResultAdapter3.SearchViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public boolean a(Exception e, String model, d.b.a.h.b.k_2<d.b.a.d.d.b.b> target, boolean isFirst) {
        holder.progressWheel.setVisibility(View.GONE);
        return false;
    }

    @Override
    public boolean a(d.b.a.d.d.b.b resource, String model, d.b.a.h.b.k_2<d.b.a.d.d.b.b> target, boolean fromCache, boolean isFirst) {
        holder.progressWheel.setVisibility(View.GONE);
        return false;
    }
}
