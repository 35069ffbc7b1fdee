/*
 * Handles a click on the home tab's top-hit button by logging a "Click Sliding Header" event
 * through AdsManager. It then broadcasts "ACTION_DISPLAY_LAYOUT_MORE_TOP_HIT" and sets the
 * "TAG_CHANGE_SIZE_ADAPTER" preference to true, using HomePartialView only for its context.
 */
package com.pelnotra.videomusic.freemusic.views.tabhome;

import android.content.Intent;
import android.view.View;

import app.util.AdsManager;
import app.util.PrefsHelper;

class SlidingHeaderClickListener implements View.OnClickListener {

    final HomePartialView partialView;

    SlidingHeaderClickListener(HomePartialView homePartialView) {
        this.partialView = homePartialView;
    }



    @Override
    public void onClick(View view) {
        AdsManager.getInstance(partialView.context).logEvent(partialView.context, "Main Screen", "Home Screen", "Click Sliding Header");
        partialView.context.sendBroadcast(new Intent("ACTION_DISPLAY_LAYOUT_MORE_TOP_HIT"));
        PrefsHelper.putBooleanPref(partialView.context, "TAG_CHANGE_SIZE_ADAPTER", true);
    }

}
