/*
 * Scroll listener that SingerDetailObserver installs on MainActivity's recyclerView; on each
 * callback it reads the adapter afresh through the observer's activity.
 */
package com.pelnotra.videomusic.freemusic.screens.ui;

import android.animation.Animator;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.animation.OvershootInterpolator;

import app.util.AnimationHelper;

/**
 * Runs the selected item's scale animators again on every scroll callback, however small the
 * scroll, and only once singerResultAdapter exists.
 */
class ResultScrollListener extends RecyclerView.OnScrollListener {
    final SingerDetailObserver observer;

    ResultScrollListener(SingerDetailObserver observer) {
        this.observer = observer;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // getSelectedHolder must not return null once the adapter exists, since its itemView is
        // read directly.
        if (observer.activity.singerResultAdapter != null) {
            for (Animator animator : observer.activity.singerResultAdapter.createScaleAnimators(observer.activity.singerResultAdapter.getSelectedHolder().itemView)) {
                // Each animator runs for 300 ms with an overshoot tension of 0.5, and
                // AnimationHelper.animateView is called once per animator in the loop.
                animator.setDuration(300).start();
                animator.setInterpolator(new OvershootInterpolator(0.5f));
                AnimationHelper.animateView(observer.activity.singerResultAdapter.getSelectedHolder().itemView);
            }
        }
    }
}
