/*
 * Handles the favourites popup menu. Play starts the service when needed and posts
 * DelayedPlayFavoriteRunnable 200 ms later. Delete removes the row's video from the store by id,
 * tells the adapter's owner and redraws the list.
 */
package app.adapter;

import android.os.Handler;
import android.view.MenuItem;
import android.widget.PopupMenu;

import com.pelnotra.videomusic.freemusic.R;
import com.pelnotra.videomusic.freemusic.services.PlayVideosService;

class FavoriteMenuItemListener implements PopupMenu.OnMenuItemClickListener {

    final FavoriteAdapter adapter;
    final int position;

    FavoriteMenuItemListener(FavoriteAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.play:
                try {
                    if (!adapter.isServiceRunning(PlayVideosService.class)) {
                        adapter.startPlayService();
                    }

                    Handler handler = new Handler();

                    handler.postDelayed(new DelayedPlayFavoriteRunnable(FavoriteMenuItemListener.this), 200);

                } catch (IndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
                return true;
            // The store is updated before the callback fires, so the owner already sees the
            // removal; callback must have been set or this throws.
            case R.id.delete:
                adapter.favoriteStore.deleteFavorite(adapter.entities.get(position).getVideoId());
                adapter.callback.onChanged();
                adapter.notifyDataSetChanged();
                return true;
            default:
                break;
        }
        // Items other than Play and Delete are still reported as handled.
        return true;
    }
}
