/*
 * Runs the stored Runnable each time a transition it observes ends, so one listener reused on
 * several transitions runs it once per end event.
 */
package com.pelnotra.videomusic.freemusic.screens.ui;

import android.transition.Transition;

import com.pelnotra.videomusic.freemusic.views.search.transitions.TransitionListenerAdapter;

/**
 * Runs a callback once the transition ends.
 */
class TransitionEndRunnableListener extends TransitionListenerAdapter {
    final SearchVideoActivity activity;
    final Runnable runnable;

    TransitionEndRunnableListener(SearchVideoActivity activity, Runnable runnable) {
        this.activity = activity;
        this.runnable = runnable;
    }

    @Override
    public void onTransitionEnd(Transition transition) {
        this.runnable.run();
    }
}
