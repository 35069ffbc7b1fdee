/*
 * Plays a tapped search-result row. It starts the playback service if it isn't running, then posts
 * PlayTopSingerResultRunnable 200 ms later so the service has time to come up.
 */
package app.adapter;

import android.os.Handler;
import android.view.View;

import com.pelnotra.videomusic.freemusic.services.PlayVideosService;

class TopSingerResultClickListener implements View.OnClickListener {

    final TopSingerResultAdapter adapter;
    final int position;

    TopSingerResultClickListener(TopSingerResultAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (!adapter.isServiceRunning(PlayVideosService.class)) {
            adapter.startPlayService();
        }
        // Unlike the favourites listeners, the service start sits outside this try, so only the
        // Handler post is guarded.
        try {
            Handler handler = new Handler();

            handler.postDelayed(new PlayTopSingerResultRunnable(TopSingerResultClickListener.this), 200);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
