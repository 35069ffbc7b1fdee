/*
 * Toggles a search-result row's favourite state from its heart button. An unselected heart is
 * filled, and a new VideoEntity copied from the row's six fields is added to the store. A selected
 * heart is cleared, and the video is removed from the store by id. The whole list is then rebound
 * so every heart is drawn again.
 */
package app.adapter;

import android.view.View;

import com.pelnotra.videomusic.freemusic.R;
import com.pelnotra.videomusic.freemusic.models.VideoEntity;

class FavoriteToggleListener implements View.OnClickListener {

    final TopSingerResultAdapter adapter;
    final TopSingerResultAdapter.SearchViewHolder holder;
    final int position;

    FavoriteToggleListener(TopSingerResultAdapter adapter, TopSingerResultAdapter.SearchViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The heart is selected when the row was bound as a favourite.
        if (!holder.favoriteButton.isSelected()) {
            // Only the icon changes here; the selected state is not set in this method and comes
            // from the next bind.
            holder.favoriteButton.setImageResource(R.drawable.ic_favorite_enable);
            //save object favorite
            VideoEntity videoEntity = new VideoEntity(adapter.entities.get(position).getNameSing(),
                    adapter.entities.get(position).getNameArtist(),
                    adapter.entities.get(position).getImgUrl(),
                    adapter.entities.get(position).getVideoId(),
                    adapter.entities.get(position).getDuration(),
                    adapter.entities.get(position).getDescription());

            // A fresh copy is stored rather than the list item itself, so the store doesn't hold
            // the adapter's object.
            adapter.favoriteStore.addFavorite(videoEntity);

        } else {

            holder.favoriteButton.setImageResource(R.drawable.ic_favorite_default);
            // Removal goes by video id only, so the stored copy need not be the same object as the
            // row's entity.
            adapter.favoriteStore.deleteFavorite(adapter.entities.get(position).getVideoId());

        }
        adapter.notifyDataSetChanged();

    }
}
