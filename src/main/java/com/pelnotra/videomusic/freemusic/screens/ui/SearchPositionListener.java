package com.pelnotra.videomusic.freemusic.screens.ui;

import android.os.Handler;

import app.adapter.SearchResultAdapter;

/**
 * Stores the clicked result position and asks for the detail layout after a short delay.
 */
class SearchPositionListener implements SearchResultAdapter.OnItemClickListener {
    final SearchVideoActivity activity;

    SearchPositionListener(SearchVideoActivity a) {
        activity = a;
    }

    @Override
    public void onItemClick(int pos) {
        Handler handler = new Handler();

        handler.postDelayed(new PositionBroadcastRunnable(this, pos), 200);
    }
}
