/*
 * Saves a clicked search result position to preferences, then broadcasts the detail-layout action.
 */
package com.pelnotra.videomusic.freemusic.screens.ui;

import android.content.Intent;

import app.util.PrefsHelper;

class PositionBroadcastRunnable implements Runnable {
    final SearchPositionListener listener;
    final int pos;

    PositionBroadcastRunnable(SearchPositionListener listener, int pos) {
        this.listener = listener;
        this.pos = pos;
    }

    @Override
    public void run() {
        // Written before the broadcast so receivers that read TAG_POSITION_ITEM_SEARCH get the new
        // position.
        PrefsHelper.putIntPref3(this.listener.activity, "TAG_POSITION_ITEM_SEARCH", this.pos);
        this.listener.activity.sendBroadcast(new Intent("ACTION_DISPLAY_LAYOUT_DETAIL_SEARCH"));
    }
}
