package com.pelnotra.videomusic.freemusic.screens.ui;

import android.transition.TransitionManager;
import android.view.ViewTreeObserver;

import com.pelnotra.videomusic.freemusic.views.search.transitions.ShortAutoTransition;

/**
* Animates the search bar when the layout changes (after layout pass).
*/
class LayoutTransitionListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final SearchVideoActivity dialog;

    LayoutTransitionListener(SearchVideoActivity dialog) {
        this.dialog = dialog;
    }


    private void animateLayout() {
        TransitionManager.beginDelayedTransition(
                dialog.searchBar, ShortAutoTransition.createShortTransition());
        dialog.searchBar.expand();
    }

    @Override
    public void onGlobalLayout() {
        dialog.searchBar.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        animateLayout();
    }
}
