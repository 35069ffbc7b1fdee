/*
 * Logs an analytics event, empties the search field, and shows the keyboard unless keyboardShown
 * says it is already open, so the user can type a new query at once.
 */
package com.pelnotra.videomusic.freemusic.screens.ui;

import android.view.View;

import app.util.AdsManager;

class ClearTextClickListener implements View.OnClickListener {
    final SearchVideoActivity activity;

    ClearTextClickListener(SearchVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AdsManager.getInstance(activity).logEvent(activity, "Main Screen", "Search Screen", "Click icon delete text");
        activity.searchBar.getEditText().setText("");
        if (!activity.keyboardShown) {
            activity.showKeyboard();
        }
    }
}
