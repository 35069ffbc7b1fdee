/*
 * On a result tap, starts PlayVideosService if the adapter reports it is not running and schedules
 * SearchResultsRunnable 200 ms later on a Handler for the clicking thread. It then calls the item
 * click listener at once, so that call runs before the play list is built.
 */
package app.adapter;

import android.os.Handler;
import android.view.View;

import com.pelnotra.videomusic.freemusic.services.PlayVideosService;

class SearchClickListener implements View.OnClickListener {
    final SearchResultAdapter adapter;
    final int position;

    SearchClickListener(SearchResultAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (!this.adapter.isServiceRunning(PlayVideosService.class)) {
            this.adapter.startPlayService();
        }
        new Handler().postDelayed(new SearchResultsRunnable(this), 200L);
        this.adapter.itemClickListener.onItemClick(this.position);
    }
}
