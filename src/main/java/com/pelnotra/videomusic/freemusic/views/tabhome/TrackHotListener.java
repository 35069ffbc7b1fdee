package com.pelnotra.videomusic.freemusic.views.tabhome;

import app.adapter.TrackHotAdapter;

/**
 * Passed to TrackHotAdapter.setSource. It holds only the home view reference.
 */
class TrackHotListener implements TrackHotAdapter.TrackHotSource {

    final HomePartialView partialView;

    TrackHotListener(HomePartialView homePartialView) {
        this.partialView = homePartialView;
    }


}
