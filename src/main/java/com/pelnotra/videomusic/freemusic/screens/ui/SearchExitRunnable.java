/*
 * Finishes the search screen and passes 0, 0 to overridePendingTransition so no window animation
 * plays on exit.
 */
package com.pelnotra.videomusic.freemusic.screens.ui;

class SearchExitRunnable implements Runnable {
    final SearchVideoActivity activity;

    SearchExitRunnable(SearchVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.finishWithoutTransition();
        activity.overridePendingTransition(0, 0);
    }
}
