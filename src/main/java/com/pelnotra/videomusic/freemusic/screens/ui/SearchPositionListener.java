package com.pelnotra.videomusic.freemusic.screens.ui;

import android.os.Handler;

import app.adapter.SearchResultAdapter;

/**
 * Stores the clicked result position and asks for the detail layout after a short delay.
 */
class SearchPositionListener implements SearchResultAdapter.OnItemClickListener {
    final SearchVideoActivity activity;

    SearchPositionListener(SearchVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int pos) {
        Handler handler = new Handler();

        handler.postDelayed(new PositionBroadcastRunnable(this, pos), 200);
    }
}
