/*
 * Handles a tap on a hot-playlist row. It logs the event with the row index as text and sets the
 * TAG_CHANGE_SIZE_ADAPTER flag that lifts ChartAdapter's six-item cap. It then stores the row
 * index and broadcasts DISPLAY_MORE_HOT_PLAY_LIST, after both preferences are written.
 */
package app.adapter;

import android.content.Intent;
import android.view.View;

import app.util.AdsManager;
import app.util.PrefsHelper;

class MoreHotPlaylistClickListener implements View.OnClickListener {
    final HotPlaylistAdapter adapter;
    final int position;

    MoreHotPlaylistClickListener(HotPlaylistAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        AdsManager.getInstance(this.adapter.context).logEventDetailed(this.adapter.context, "Main Screen", "Hot Playlist Screen", "Click Item", "" + this.position);
        PrefsHelper.putBooleanPref2(this.adapter.context, "TAG_CHANGE_SIZE_ADAPTER", true);
        PrefsHelper.putIntPref6(this.adapter.context, "TAG_POSITION_CLICK_MORE_HOT_PLAYLIST", this.position);
        Intent intent = new Intent("DISPLAY_MORE_HOT_PLAY_LIST");
        this.adapter.context.sendBroadcast(intent);
    }
}
