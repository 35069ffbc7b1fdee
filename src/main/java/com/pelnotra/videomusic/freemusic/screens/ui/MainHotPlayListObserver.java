/*
 * Loads hot playlist categories from an RxJava stream into MainActivity.hotPlayList, which
 * MainActionReceiver indexes by stored position. It then hides the loading view and fills the
 * playlist tab.
 */
package com.pelnotra.videomusic.freemusic.screens.ui;

import android.view.View;

import com.pelnotra.videomusic.freemusic.views.tabhotplaylist.HotPlayListPartialView;
import com.pelnotra.videomusic.freemusic.webservices.hotplaylist.HotPlayList;

import java.util.ArrayList;

class MainHotPlayListObserver implements io.reactivex.Observer<ArrayList<HotPlayList>> {
    final MainActivity activity;

    MainHotPlayListObserver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(io.reactivex.disposables.Disposable d) {

    }

    @Override
    public void onNext(ArrayList<HotPlayList> hotPlayLists) {
        if (hotPlayLists != null && hotPlayLists.size() > 0) {
            // Replaced, as the tab shows this result, so a tap opens the category shown.
            activity.hotPlayList.clear();
            activity.hotPlayList.addAll(hotPlayLists);
            // The loading view is hidden only for a non-empty result. Null, empty or failed loads
            // leave it as it is.
            activity.moreLoadingView.setVisibility(View.INVISIBLE);
            if (HotPlayListPartialView.getInstance() != null) {
                HotPlayListPartialView.getInstance().setDataHotPlayList(hotPlayLists);
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        // Only printed; the list and the loading view stay unchanged.
        e.printStackTrace();
    }

    @Override
    public void onComplete() {

    }
}
