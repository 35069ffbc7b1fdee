/*
 * Handles a click on the home tab's hot-track button by broadcasting
 * "ACTION_DISPLAY_LAYOUT_MORE_TRACK_HOT" and setting the "TAG_CHANGE_SIZE_ADAPTER" preference to
 * true. It does the same as HomePartialView.showMoreTrackHot and logs no analytics event.
 */
package com.pelnotra.videomusic.freemusic.views.tabhome;

import android.content.Intent;
import android.view.View;

import app.util.PrefsHelper;

class TrackHotClickListener implements View.OnClickListener {

    final HomePartialView partialView;

    TrackHotClickListener(HomePartialView homePartialView) {
        this.partialView = homePartialView;
    }



    @Override
    public void onClick(View view) {
        partialView.context.sendBroadcast(new Intent("ACTION_DISPLAY_LAYOUT_MORE_TRACK_HOT"));
        PrefsHelper.putBooleanPref(partialView.context, "TAG_CHANGE_SIZE_ADAPTER", true);
    }
}
