/*
 * Feeds singer lists from an RxJava stream into MainActivity.singerList and, when it exists, into
 * the singer tab view.
 */
package com.pelnotra.videomusic.freemusic.screens.ui;

import com.pelnotra.videomusic.freemusic.views.tabSinger.SingerPartialView;
import com.pelnotra.videomusic.freemusic.webservices.singer.SingerList;

import java.util.ArrayList;

class MainSingerListObserver implements io.reactivex.Observer<ArrayList<SingerList>> {
    final MainActivity activity;

    MainSingerListObserver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(io.reactivex.disposables.Disposable d) {

    }

    @Override
    public void onNext(ArrayList<SingerList> singerLists) {
        // Null or empty results are skipped. A result replaces singerList, so a tap on the tab's
        // row opens the singer shown there.
        if (singerLists != null && singerLists.size() > 0) {
            activity.singerList.clear();
            activity.singerList.addAll(singerLists);
            // Without a tab view instance, the data stays only in the activity's list until a view
            // shows it.
            if (SingerPartialView.getInstance() != null) {
                SingerPartialView.getInstance().setDataSingerList(singerLists);
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        // A failed load is printed and leaves the previous singers in place.
        e.printStackTrace();
    }

    @Override
    public void onComplete() {

    }
}
