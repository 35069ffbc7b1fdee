/*
 * On a row tap, starts the playback service if it isn't running. It then posts
 * PlayFavoriteRunnable 200 ms later, so the service has time to create its instance.
 */
package app.adapter;

import android.os.Handler;
import android.view.View;

import com.pelnotra.videomusic.freemusic.services.PlayVideosService;

class FavoriteItemClickListener implements View.OnClickListener {

    final FavoriteAdapter adapter;
    final int position;

    FavoriteItemClickListener(FavoriteAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        try {
            if (!adapter.isServiceRunning(PlayVideosService.class)) {
                adapter.startPlayService();
            }

            Handler handler = new Handler();

            handler.postDelayed(new PlayFavoriteRunnable(FavoriteItemClickListener.this), 200);

        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }
}
