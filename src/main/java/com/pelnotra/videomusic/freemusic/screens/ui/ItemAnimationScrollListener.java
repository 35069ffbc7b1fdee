/*
 * On every scroll callback, plays the adapter's scale animators on the item view of whichever
 * holder the adapter currently returns.
 */
package com.pelnotra.videomusic.freemusic.screens.ui;

import android.animation.Animator;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.animation.OvershootInterpolator;

import app.util.AnimationHelper;

/**
 * Runs the result item animators while the list is scrolled.
 */
class ItemAnimationScrollListener extends RecyclerView.OnScrollListener {
    final SearchVideoActivity activity;

    ItemAnimationScrollListener(SearchVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        if (activity.resultRecycler != null) {
            // Each animator gets 300 ms and an overshoot interpolator with tension 0.5.
            // AnimationHelper.animateView is called once per animator on that same view.
            for (Animator item : activity.resultAdapter.createScaleAnimators(activity.resultAdapter.getHolder().itemView)) {
                item.setDuration(300).start();
                item.setInterpolator(new OvershootInterpolator(0.5f));
                AnimationHelper.animateView(activity.resultAdapter.getHolder().itemView);
            }
        }
    }
}
