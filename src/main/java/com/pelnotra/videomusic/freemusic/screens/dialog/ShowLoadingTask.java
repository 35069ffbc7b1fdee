/*
 * Runnable that clears a LoadingView's postedShow flag. Unless the view is marked dismissed, it
 * records the current time as startTime and makes the view visible.
 */
package com.pelnotra.videomusic.freemusic.screens.dialog;

import android.view.View;

class ShowLoadingTask implements Runnable {
    final LoadingView loadingView;

    ShowLoadingTask(LoadingView view) {
        loadingView = view;
    }

    @Override
    public void run() {
        loadingView.postedShow = false;
        if (!loadingView.dismissed) {
            loadingView.startTime = System.currentTimeMillis();
            loadingView.setVisibility(View.VISIBLE);
        }
    }
}
