/*
 * Passes a hot-track item click to HomePartialView.playTrackList together with the list captured
 * at construction. Playback therefore uses the list given to setTrackHot when the adapter was
 * first built, not any later list.
 */
package com.pelnotra.videomusic.freemusic.views.tabhome;

import com.pelnotra.videomusic.freemusic.models.VideoEntity;

import app.adapter.TrackHotAdapter;

import java.util.ArrayList;

class TrackHotItemListener implements TrackHotAdapter.TrackHotItemClickListener {

    final HomePartialView partialView;

    final ArrayList<VideoEntity> tracks;

    TrackHotItemListener(HomePartialView homePartialView, ArrayList<VideoEntity> tracks) {
        this.partialView = homePartialView;
        this.tracks = tracks;
    }

    @Override
    public void onItemClick(int selectedPos) {
        partialView.playTrackList(selectedPos, tracks);

    }
}
