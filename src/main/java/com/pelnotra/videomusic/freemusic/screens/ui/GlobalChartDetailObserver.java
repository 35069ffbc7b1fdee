/*
 * Receives a chart video list from an RxJava stream and shows it in MainActivity's recyclerView,
 * sharing the activity's progressBar, videoList and topChartAdapter fields. onSubscribe shows the
 * bar and onNext or onError hides it, while a non-empty list replaces the contents of videoList,
 * which the adapter is built over.
 */
package com.pelnotra.videomusic.freemusic.screens.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.pelnotra.videomusic.freemusic.models.VideoEntity;

import java.util.ArrayList;

import app.adapter.TopChartAdapter;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;

class GlobalChartDetailObserver implements Observer<ArrayList<VideoEntity>> {
    final MainActivity activity;

    GlobalChartDetailObserver(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        activity.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onError(Throwable t) {
        activity.progressBar.setVisibility(View.GONE);
        t.printStackTrace();
    }

    @Override
    public void onNext(ArrayList<VideoEntity> videoEntities) {
        activity.progressBar.setVisibility(View.GONE);
        // A null or empty list leaves the current rows and adapter untouched, though the bar has
        // already been hidden.
        if (videoEntities != null && videoEntities.size() > 0) {
            // Cleared and refilled in place, so an adapter built over this same list sees the new
            // rows.
            activity.videoList.clear();
            activity.videoList.addAll(videoEntities);

            // The first non-empty result builds the adapter. Later ones pass the list through
            // setVideos and set the same adapter again with a new layout manager.
            if (activity.topChartAdapter == null) {
                activity.topChartAdapter = new TopChartAdapter(activity, activity.videoList);
                activity.recyclerView.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
                activity.recyclerView.setAdapter(activity.topChartAdapter);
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
