package com.pelnotra.videomusic.freemusic.screens.ui;

import android.util.Log;
import android.view.View;

/**
 * Click handler set up in initView; closes the search screen.
 */
class InitRetryClickListener implements View.OnClickListener {
    final SearchVideoActivity dialog;

    InitRetryClickListener(SearchVideoActivity a) {
        dialog = a;
    }

    @Override
    public void onClick(View view) {
        Log.e(SearchVideoActivity.TAG, "initView: aa");
        dialog.closeSearch();
    }
}
