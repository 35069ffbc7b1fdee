/*
 * Appends top singers from an RxJava stream to MainActivity.topSingerList, the list the
 * three-column singer grid shows, and passes each batch to the home view.
 */
package com.pelnotra.videomusic.freemusic.screens.ui;

import com.pelnotra.videomusic.freemusic.views.tabhome.HomePartialView;
import com.pelnotra.videomusic.freemusic.webservices.home.TopSinger;

import java.util.ArrayList;

class MainTopSingerObserver implements io.reactivex.Observer<ArrayList<TopSinger>> {
    final MainActivity activity;

    MainTopSingerObserver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(io.reactivex.disposables.Disposable d) {

    }

    @Override
    public void onNext(ArrayList<TopSinger> topSingers) {
        // Skips null or empty batches. Others are appended without clearing, so repeated emissions
        // accumulate.
        if (topSingers != null && topSingers.size() > 0) {
            activity.topSingerList.addAll(topSingers);
            if (HomePartialView.getInstance() != null) {
                HomePartialView.getInstance().setTopSinger(topSingers);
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
