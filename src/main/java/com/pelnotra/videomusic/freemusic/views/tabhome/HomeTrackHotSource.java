/*
 * Implements TrackHotAdapter.TrackHotSource with no methods of its own, keeping only the
 * HomePartialView it was built with in a final field.
 */
package com.pelnotra.videomusic.freemusic.views.tabhome;

import app.adapter.TrackHotAdapter;

/**
 * Passed to TrackHotAdapter.setSource. It holds only the home view reference.
 */
class HomeTrackHotSource implements TrackHotAdapter.TrackHotSource {

    final HomePartialView partialView;

    HomeTrackHotSource(HomePartialView homePartialView) {
        this.partialView = homePartialView;
    }


}
