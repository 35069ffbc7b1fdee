package com.pelnotra.videomusic.freemusic.screens.ui;

import android.animation.Animator;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.animation.OvershootInterpolator;

import app.util.AnimationHelper;

/**
 * Runs the selected item's scale animators again on every scroll callback, however small the
 * scroll, and only once searchResultAdapter2 exists.
 */
class ResultScrollListener extends RecyclerView.OnScrollListener {
    final SingerDetailObserver observer;

    ResultScrollListener(SingerDetailObserver observer) {
        this.observer = observer;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (observer.activity.searchResultAdapter2 != null) {
            for (Animator animator : observer.activity.searchResultAdapter2.createScaleAnimators(observer.activity.searchResultAdapter2.getSelectedHolder().itemView)) {
                animator.setDuration(300).start();
                // The interpolator is set after start(), so it may not affect the run already
                // started.
                animator.setInterpolator(new OvershootInterpolator(0.5f));
                AnimationHelper.animateView(observer.activity.searchResultAdapter2.getSelectedHolder().itemView);
            }
        }
    }
}
