package com.pelnotra.videomusic.freemusic.views.tabhome;

import app.adapter.TrackHotAdapter;

import java.util.ArrayList;

/**
 * Keeps the list given when the adapter was created, and the clicked index is played from that
 * list.
 */
class  TrackHotItemListener implements TrackHotAdapter.TrackHotItemClickListener {

    final HomePartialView partialView;

    final ArrayList tracks;

    TrackHotItemListener(HomePartialView homePartialView, ArrayList arrayList) {
        this.partialView = homePartialView;
        this.tracks = arrayList;
    }

    @Override
    public void onItemClick(int selectedPos) {
        partialView.playTrackList(selectedPos, tracks);

    }
}
