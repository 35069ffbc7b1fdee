package com.pelnotra.videomusic.freemusic.screens.ui;

import android.util.Log;
import android.view.View;

/**
 * Click handler set up in initView; closes the search screen.
 */
class CloseSearchClickListener implements View.OnClickListener {
    final SearchVideoActivity activity;

    CloseSearchClickListener(SearchVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Log.e(SearchVideoActivity.TAG, "initView: aa");
        activity.closeSearch();
    }
}
