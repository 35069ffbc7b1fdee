package com.pelnotra.videomusic.freemusic.screens.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.pelnotra.videomusic.freemusic.models.VideoEntity;

import java.util.ArrayList;

import app.adapter.TopChartAdapter;
import g.a.b.b;
import g.a.j_2;

/**
 * Fills MainActivity.videoList with each non-empty result and shows it through topChartAdapter.
 */
class VideoListObserver2 implements j_2<ArrayList<VideoEntity>> {
    final MainActivity activity;

    VideoListObserver2(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void a(b disposable) {
        activity.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void a(Throwable t) {
        activity.progressBar.setVisibility(View.GONE);
        t.printStackTrace();
    }

    @Override
    public void a(ArrayList<VideoEntity> videoEntities) {
        activity.progressBar.setVisibility(View.GONE);
        // A null or empty list keeps the previous videoList and adapter unchanged.
        if (videoEntities != null && videoEntities.size() > 0) {
            // The list is cleared and refilled in place, so the adapter built on
            // activity.videoList sees the new contents.
            activity.videoList.clear();
            activity.videoList.addAll(videoEntities);

            if (activity.topChartAdapter == null) {
                activity.topChartAdapter = new TopChartAdapter(activity, activity.videoList);
                activity.recyclerView.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
                activity.recyclerView.setAdapter(activity.topChartAdapter);
                // Called after setAdapter on first creation. Later results go through setVideos
                // instead.
                activity.topChartAdapter.notifyDataSetChanged();
            } else {
                activity.topChartAdapter.setVideos(activity.videoList);
                activity.recyclerView.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
                activity.recyclerView.setAdapter(activity.topChartAdapter);
            }

        }
    }

    @Override
    public void onComplete() {

    }

}
