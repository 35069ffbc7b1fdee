/*
 * Row tap handler for TopChartAdapter: starts PlayVideosService, then posts
 * PlayTopChartVideoRunnable, which receives this listener, after 200 ms on the clicking thread's
 * looper.
 */
package app.adapter;

import android.os.Handler;
import android.view.View;

class TopChartClickListener implements View.OnClickListener {
    final TopChartAdapter adapter;
    final int position;

    TopChartClickListener(TopChartAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        try {
            adapter.startPlayService();
            Handler handler = new Handler();
            handler.postDelayed(new PlayTopChartVideoRunnable(this), 200);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }
}
