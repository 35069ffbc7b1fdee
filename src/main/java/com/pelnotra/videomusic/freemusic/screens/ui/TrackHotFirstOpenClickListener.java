/*
 * Click listener for hot-track items that plays the tapped position from the activity's
 * trackHotList through HomePartialView, reaching the activity through MainActionReceiver's
 * activity field. Nothing happens when the view instance is missing or the list is empty.
 */
package com.pelnotra.videomusic.freemusic.screens.ui;

import com.pelnotra.videomusic.freemusic.views.tabhome.HomePartialView;

import app.adapter.TrackHotAdapter;

class TrackHotFirstOpenClickListener implements TrackHotAdapter.TrackHotItemClickListener {

    final MainActionReceiver receiver;

    TrackHotFirstOpenClickListener(MainActionReceiver mainActionReceiver) {
        this.receiver = mainActionReceiver;
    }

    @Override
    public void onItemClick(int i) {
        if (HomePartialView.getInstance() != null && this.receiver.activity.trackHotList.size() != 0) {
            HomePartialView.getInstance().playTrackList(i, this.receiver.activity.trackHotList);
        }
    }
}
