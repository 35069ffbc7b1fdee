package com.pelnotra.videomusic.freemusic.screens.ui;

import android.content.Intent;

import app.util.PrefsHelper;

class PositionBroadcastRunnable implements Runnable {
    final SearchPositionListener dialog;
    final int pos;

    PositionBroadcastRunnable(SearchPositionListener dialog, int pos) {
        this.dialog = dialog;
        this.pos = pos;
    }

    @Override
    public void run() {
        PrefsHelper.putIntPref3(this.dialog.activity, "TAG_POSITION_ITEM_SEARCH", this.pos);
        this.dialog.activity.sendBroadcast(new Intent("ACTION_DISPLAY_LAYOUT_DETAIL_SEARCH"));
    }
}
