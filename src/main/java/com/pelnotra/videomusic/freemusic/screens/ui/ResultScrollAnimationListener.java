package com.pelnotra.videomusic.freemusic.screens.ui;

import android.animation.Animator;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.animation.OvershootInterpolator;

import app.adapter.HotPlaylistDetailAdapter;
import app.util.AnimationHelper;

class ResultScrollAnimationListener extends RecyclerView.OnScrollListener {

    final VideoListObserver owner;

    ResultScrollAnimationListener(VideoListObserver videoListObserver) {
        this.owner = videoListObserver;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int i, int i2) {
        super.onScrolled(recyclerView, i, i2);
        HotPlaylistDetailAdapter topChartAdapter2 = this.owner.activity.topChartAdapter2;
        if (topChartAdapter2 != null) {
            for (Animator animator : topChartAdapter2.createScaleAnimators(this.owner.activity.topChartAdapter2.getSelectedHolder().itemView)) {
                animator.setDuration(300).start();
                animator.setInterpolator(new OvershootInterpolator(0.5f));
                AnimationHelper.animateView(this.owner.activity.topChartAdapter2.getSelectedHolder().itemView);
            }
        }
    }
}
