/*
 * Appends hot tracks from an RxJava stream to MainActivity.trackHotList, the list the vertical
 * track-hot view shows, and passes each batch to the home view.
 */
package com.pelnotra.videomusic.freemusic.screens.ui;

import com.pelnotra.videomusic.freemusic.models.VideoEntity;
import com.pelnotra.videomusic.freemusic.views.tabhome.HomePartialView;

import java.util.ArrayList;

class MainTrackHotObserver implements io.reactivex.Observer<ArrayList<VideoEntity>> {
    final MainActivity activity;

    MainTrackHotObserver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(io.reactivex.disposables.Disposable d) {

    }

    @Override
    public void onNext(ArrayList<VideoEntity> videoEntities) {
        // Skips null or empty batches. Others are appended without clearing, so repeated emissions
        // accumulate.
        if (videoEntities != null && videoEntities.size() > 0) {
            activity.trackHotList.addAll(videoEntities);
            if (HomePartialView.getInstance() != null) {
                HomePartialView.getInstance().setTrackHot(videoEntities);
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        // Errors are only printed and the list is left as it was.
        e.printStackTrace();
    }

    @Override
    public void onComplete() {

    }
}
