package com.pelnotra.videomusic.freemusic.screens.ui;

import android.view.View;

import com.pelnotra.videomusic.freemusic.views.tabhotplaylist.HotPlayListPartialView;
import com.pelnotra.videomusic.freemusic.webservices.hotplaylist.HotPlayList;

import java.util.ArrayList;

/**
 * Copies each non-empty hot playlist list into the activity, hides the loading view and forwards
 * the list to the playlist tab.
 */
class MainHotPlayListObserver implements g.a.j_2<ArrayList<HotPlayList>> {
    final MainActivity activity;

    MainHotPlayListObserver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(g.a.b.b d) {

    }

    @Override
    public void a(ArrayList<HotPlayList> hotPlayLists) {
        // The loading view is hidden only when data arrives, so it stays visible after a null
        // result, an empty result or an error.
        if (hotPlayLists != null && hotPlayLists.size() > 0) {
            activity.hotPlayList.addAll(hotPlayLists);
            activity.hotPlayLoading.setVisibility(View.INVISIBLE);
            if (HotPlayListPartialView.getInstance() != null) {
                HotPlayListPartialView.getInstance().setDataHotPlayList(hotPlayLists);
            }
        }
    }

    @Override
    public void a(Throwable e) {
        // Errors are only printed, and hotPlayList stays unchanged.
        e.printStackTrace();
    }

    @Override
    public void onComplete() {

    }
}
