/*
 * Row tap handler for NewsAdapter: starts PlayVideosService only if no instance is running, then
 * posts PlayNewsVideoRunnable, which receives this listener, after 200 ms.
 */
package app.adapter;

import android.os.Handler;
import android.view.View;

import com.pelnotra.videomusic.freemusic.services.PlayVideosService;

class NewsClickListener implements View.OnClickListener {
    final NewsAdapter adapter;
    final int position;

    NewsClickListener(NewsAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (!adapter.isServiceRunning(PlayVideosService.class)) {
            adapter.startPlayService();
        }
        // The Handler is bound to the looper of the thread handling the click, so the runnable
        // runs on that same thread.
        Handler handler = new Handler();
        handler.postDelayed(new PlayNewsVideoRunnable(this), 200);

    }
}
