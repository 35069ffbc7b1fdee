package app.adapter;

import android.content.Intent;
import android.view.View;

import com.pelnotra.videomusic.freemusic.R;
import com.pelnotra.videomusic.freemusic.models.VideoEntity;

/**
 * Toggles favorite state from a search row; the holder and position are fixed when the row is
 * bound, not read at click time.
 */
class FavoriteClickListener implements View.OnClickListener {
    final SearchResultAdapter adapter;
    final SearchResultAdapter.SearchViewHolder holder;
    final int position;

    FavoriteClickListener(SearchResultAdapter adapter, SearchResultAdapter.SearchViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (!adapter.isFavorite) {
            holder.favoriteView.setImageResource(R.drawable.ic_favorite_enable);
            // Builds a new entity from the six fields of the listed item instead of storing that
            // item itself.
            VideoEntity videoEntity = new VideoEntity(adapter.videoEntities.get(position).getNameSing(),
                    adapter.videoEntities.get(position).getNameArtist(),
                    adapter.videoEntities.get(position).getImgUrl(),
                    adapter.videoEntities.get(position).getVideoId(),
                    adapter.videoEntities.get(position).getDuration(),
                    adapter.videoEntities.get(position).getDescription());
            adapter.favoriteStore.addFavorite(videoEntity);
        } else {
            holder.favoriteView.setImageResource(R.drawable.ic_favorite_default);
            adapter.favoriteStore.removeFavorite(adapter.currentVideo.getVideoId());
        }
        // The flag lives on the adapter, not the row. Flipping it after the store call sends the
        // next click down the other branch, and notifyDataSetChanged rebinds every row.
        adapter.isFavorite = !adapter.isFavorite;
        adapter.notifyDataSetChanged();
        adapter.context.sendBroadcast(new Intent("UPDATE_DATA_FAVORITE"));
    }
}
