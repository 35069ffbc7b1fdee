/*
 * Receives banner items from an RxJava stream, keeps them in MainActivity.bannerList and passes
 * each batch to the home tab view when that view exists.
 */
package com.pelnotra.videomusic.freemusic.screens.ui;

import com.pelnotra.videomusic.freemusic.views.tabhome.HomePartialView;
import com.pelnotra.videomusic.freemusic.webservices.banner.BannerItem;

import java.util.ArrayList;

class MainBannerObserver implements io.reactivex.Observer<ArrayList<BannerItem>> {
    final MainActivity activity;

    MainBannerObserver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(io.reactivex.disposables.Disposable d) {

    }

    @Override
    public void onNext(ArrayList<BannerItem> listBanners) {
        // Null or empty batches are ignored. Other batches are appended, not replaced, so repeated
        // emissions build up in bannerList.
        if (listBanners != null && listBanners.size() > 0) {
            activity.bannerList.addAll(listBanners);
            if (HomePartialView.getInstance() != null) {
                HomePartialView.getInstance().setBannerTabHome(listBanners);
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        // Errors are only printed, and bannerList keeps what it already had.
        e.printStackTrace();
    }

    @Override
    public void onComplete() {

    }
}
