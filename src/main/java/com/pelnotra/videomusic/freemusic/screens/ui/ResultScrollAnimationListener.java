/*
 * On every scroll event of the hot playlist list, runs the adapter's scale animators on the
 * currently selected row. Each animator gets a 300 ms duration and is started, then receives an
 * overshoot interpolator with tension 0.5, and AnimationHelper animates the same row view. The
 * adapter is reached through the observer's activity reference.
 */
package com.pelnotra.videomusic.freemusic.screens.ui;

import android.animation.Animator;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.animation.OvershootInterpolator;

import app.util.AnimationHelper;

class ResultScrollAnimationListener extends RecyclerView.OnScrollListener {

    final HotPlaylistDetailObserver observer;

    ResultScrollAnimationListener(HotPlaylistDetailObserver observer) {
        this.observer = observer;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Nothing runs until the activity has an adapter; the selected holder is looked up again
        // for every animator.
        if (this.observer.activity.hotPlaylistDetailAdapter != null) {
            for (Animator animator : this.observer.activity.hotPlaylistDetailAdapter.createScaleAnimators(this.observer.activity.hotPlaylistDetailAdapter.getSelectedHolder().itemView)) {
                animator.setDuration(300).start();
                animator.setInterpolator(new OvershootInterpolator(0.5f));
                AnimationHelper.animateView(this.observer.activity.hotPlaylistDetailAdapter.getSelectedHolder().itemView);
            }
        }
    }
}
