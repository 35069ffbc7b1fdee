/*
 * Handles a tap on one chart row by recording an event through AdsManager, broadcasting an intent
 * that carries no extras, and storing the row position in preferences. The position reaches other
 * code only through that preference, and it is fixed when the listener is built rather than read
 * from the view at click time.
 */
package app.adapter;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import app.util.AdsManager;
import app.util.PrefsHelper;

/**
 * Logs the click, asks for the detail layout by broadcast, then saves the tapped position under
 * TAG_POSITION_ITEM_GLOBAL_CHART.
 */
class ChartClickListener implements View.OnClickListener {

    /**
     * The adapter supplies only its context here; it is used for the event, the broadcast and the
     * preference write.
     */
    final ChartAdapter adapter;
    final int position;

    ChartClickListener(ChartAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        //open layout detail
        AdsManager.getInstance(adapter.context).logEvent(adapter.context, "Main Screen", "Home Screen", "Click Item Top Charts");
        Log.e(ChartAdapter.TAG, "onBindViewHolder: aaa");
        adapter.context.sendBroadcast(new Intent("ACTION_DISPLAY_LAYOUT_DETAIL_GLOBAL_CHART"));
        // Saved after the broadcast is sent; sendBroadcast returns without waiting for receivers.
        PrefsHelper.putIntPref2(adapter.context, "TAG_POSITION_ITEM_GLOBAL_CHART", position);
    }
}
