/*
 * Appends top-hit videos from an RxJava stream to MainActivity.topHitList, the list
 * MainActionReceiver shows as the top-hit grid, and passes each batch to the home view.
 */
package com.pelnotra.videomusic.freemusic.screens.ui;

import com.pelnotra.videomusic.freemusic.models.VideoEntity;
import com.pelnotra.videomusic.freemusic.views.tabhome.HomePartialView;

import java.util.ArrayList;

class MainTopHitObserver implements io.reactivex.Observer<ArrayList<VideoEntity>> {
    final MainActivity activity;

    MainTopHitObserver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(io.reactivex.disposables.Disposable d) {

    }

    @Override
    public void onNext(ArrayList<VideoEntity> videoEntities) {
        // Skips null or empty batches. addAll without clearing means a second emission adds to the
        // list rather than replacing it.
        if (videoEntities != null && videoEntities.size() > 0) {
            activity.topHitList.addAll(videoEntities);
            if (HomePartialView.getInstance() != null) {
                HomePartialView.getInstance().setTopHotList(videoEntities);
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
