/*
 * Handles taps on a search result's heart icon. It flips the icon, then adds the video to or
 * removes it from the adapter's FavoriteList. It then rebinds the list and broadcasts the change.
 */
package app.adapter;

import android.content.Intent;
import android.view.View;

import com.pelnotra.videomusic.freemusic.R;
import com.pelnotra.videomusic.freemusic.models.VideoEntity;

class FavoriteClickListener implements View.OnClickListener {
    final SearchResultAdapter adapter;
    final SearchResultAdapter.SearchViewHolder holder;
    /**
     * Captured when the row was bound and used to index adapter.searchResults at click time, so it
     * must still match that list when tapped.
     */
    final int position;

    FavoriteClickListener(SearchResultAdapter adapter, SearchResultAdapter.SearchViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // isSelected is read before the toggle below, so it is the state before this tap: not
        // selected means this tap adds the favorite.
        if (!holder.favoriteView.isSelected()) {
            holder.favoriteView.setImageResource(R.drawable.ic_favorite_enable);
            // Builds a new entity from the tapped search result, as SearchResultsRunnable does.
            VideoEntity videoEntity = new VideoEntity(adapter.searchResults.get(position).getSnippet().getTitle(), " ",
                    adapter.searchResults.get(position).getSnippet().getThumbnails().getHigh().getUrl(),
                    adapter.searchResults.get(position).getId().getVideoId(), " ",
                    adapter.searchResults.get(position).getSnippet().getDescription());
            adapter.favoriteStore.addFavorite(videoEntity);
        } else {
            holder.favoriteView.setImageResource(R.drawable.ic_favorite_default);
            // Removal goes by video id alone, the same id the added entity was built with.
            adapter.favoriteStore.removeFavorite(adapter.searchResults.get(position).getId().getVideoId());
        }
        // The row's heart keeps its own state; notifyDataSetChanged rebinds every row.
        holder.favoriteView.setSelected(!holder.favoriteView.isSelected());
        // The rebind resets each heart from favoriteStore.isFavorite, so after this call the
        // store, not the toggle above, decides what every row shows.
        adapter.notifyDataSetChanged();
        // The broadcast carries only the action string UPDATE_DATA_FAVORITE and no extras.
        adapter.context.sendBroadcast(new Intent("UPDATE_DATA_FAVORITE"));
    }
}
