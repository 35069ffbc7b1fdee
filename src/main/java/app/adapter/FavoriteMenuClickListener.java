/*
 * When a favourites row's delete icon is tapped, opens the Play/Delete popup anchored to that
 * icon, passing along the row position captured at bind time.
 */
package app.adapter;

import android.view.View;

class FavoriteMenuClickListener implements View.OnClickListener {

    final FavoriteAdapter adapter;
    final FavoriteAdapter.FavoriteViewHolder holder;
    final int position;

    FavoriteMenuClickListener(FavoriteAdapter adapter, FavoriteAdapter.FavoriteViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.showPopupMenu(holder.deleteButton, position);
    }
}
