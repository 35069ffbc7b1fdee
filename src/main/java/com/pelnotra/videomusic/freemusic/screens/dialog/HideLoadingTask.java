/*
 * Runnable that clears a LoadingView's postedHide flag, resets its startTime to -1 and hides it
 * with GONE.
 */
package com.pelnotra.videomusic.freemusic.screens.dialog;

import android.view.View;

class HideLoadingTask implements Runnable {
    final LoadingView loadingView;
    HideLoadingTask(LoadingView view) {
        loadingView = view;
    }

    @Override
    public void run() {
        loadingView.postedHide = false;
        loadingView.startTime = -1L;
        loadingView.setVisibility(View.GONE);
    }
}
