/*
 * Expands the search bar with a short auto transition after its next layout pass.
 */
package com.pelnotra.videomusic.freemusic.screens.ui;

import android.transition.TransitionManager;
import android.view.ViewTreeObserver;

import com.pelnotra.videomusic.freemusic.views.search.transitions.ShortAutoTransition;

/**
* Animates the search bar when the layout changes (after layout pass).
*/
class LayoutTransitionListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final SearchVideoActivity activity;

    LayoutTransitionListener(SearchVideoActivity activity) {
        this.activity = activity;
    }


    private void animateLayout() {
        TransitionManager.beginDelayedTransition(
                activity.searchBar, ShortAutoTransition.createShortTransition());
        activity.searchBar.expand();
    }

    @Override
    public void onGlobalLayout() {
        // Removed first so that later layout passes do not expand the bar again.
        // beginDelayedTransition must come before expand so the bounds change is captured and
        // animated.
        activity.searchBar.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        animateLayout();
    }
}
