/*
 * Receives a list of videos from an RxJava stream and shows it in MainActivity's detail panel. The
 * panel is made visible on subscribe and on each emission, and hidden on error. A non-empty
 * emission replaces topChartList and either creates the HotPlaylistDetailAdapter or hands the list
 * to the existing one. It then attaches a fresh vertical layout manager and the adapter, and swaps
 * in a ResultScrollAnimationListener that reaches the activity through this observer.
 */
package com.pelnotra.videomusic.freemusic.screens.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.adapter.HotPlaylistDetailAdapter;

import com.pelnotra.videomusic.freemusic.models.VideoEntity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

class HotPlaylistDetailObserver implements Observer<ArrayList<VideoEntity>> {

    final MainActivity activity;

    HotPlaylistDetailObserver(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        this.activity.detailLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onError(Throwable t) {
        this.activity.detailLayout.setVisibility(View.GONE);
        t.printStackTrace();
    }

    @Override
    public void onNext(ArrayList<VideoEntity> videoEntities) {
        this.activity.detailLayout.setVisibility(View.VISIBLE);
        // A null or empty emission leaves the current list and adapter untouched, but the panel
        // stays visible.
        if (videoEntities != null && videoEntities.size() > 0) {
            this.activity.topChartList.clear();
            this.activity.topChartList.addAll(videoEntities);
            LinearLayoutManager linearLayoutManager;
            RecyclerView recyclerView;
            if (this.activity.hotPlaylistDetailAdapter == null) {
                // On the first emission the adapter receives the emitted list itself; later
                // emissions pass topChartList, whose contents were just copied from the emission.
                this.activity.hotPlaylistDetailAdapter = new HotPlaylistDetailAdapter(this.activity, videoEntities);
                recyclerView = this.activity.recyclerView;
                linearLayoutManager = new LinearLayoutManager(this.activity, RecyclerView.VERTICAL, false);
            } else {
                this.activity.hotPlaylistDetailAdapter.setVideos(this.activity.topChartList);
                recyclerView = this.activity.recyclerView;
                linearLayoutManager = new LinearLayoutManager(this.activity, RecyclerView.VERTICAL, false);
            }
            recyclerView.setLayoutManager(linearLayoutManager);
            this.activity.recyclerView.setAdapter(this.activity.hotPlaylistDetailAdapter);
            try {
                // Clearing first keeps a single scroll listener on the RecyclerView across
                // repeated emissions; any exception here is only logged.
                this.activity.recyclerView.clearOnScrollListeners();
                this.activity.recyclerView.addOnScrollListener(new ResultScrollAnimationListener(this));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onComplete() {
    }
}
