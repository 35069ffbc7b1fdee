/*
 * Click listener for hot-track items that reaches the activity through the MainActionReceiver
 * field named screen and plays the tapped index from trackHotList via HomePartialView. A missing
 * view instance or an empty list makes the click do nothing.
 */
package com.pelnotra.videomusic.freemusic.screens.ui;

import com.pelnotra.videomusic.freemusic.views.tabhome.HomePartialView;

import app.adapter.TrackHotAdapter;

class TrackHotReopenClickListener implements TrackHotAdapter.TrackHotItemClickListener {

    final MainActionReceiver screen;

    TrackHotReopenClickListener(MainActionReceiver mainActionReceiver) {
        this.screen = mainActionReceiver;
    }

    @Override
    public void onItemClick(int i) {
        if (HomePartialView.getInstance() != null && this.screen.activity.trackHotList.size() != 0) {
            HomePartialView.getInstance().playTrackList(i, this.screen.activity.trackHotList);
        }
    }
}
