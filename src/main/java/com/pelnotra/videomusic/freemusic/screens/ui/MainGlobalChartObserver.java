/*
 * Collects global chart results from an RxJava stream into MainActivity.globalCharts, the list
 * MainActionReceiver shows as charts, and hands each batch to the home tab view.
 */
package com.pelnotra.videomusic.freemusic.screens.ui;

import com.pelnotra.videomusic.freemusic.views.tabhome.HomePartialView;
import com.pelnotra.videomusic.freemusic.webservices.home.GlobalChart;

import java.util.ArrayList;

class MainGlobalChartObserver implements io.reactivex.Observer<ArrayList<GlobalChart>> {
    final MainActivity activity;

    MainGlobalChartObserver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(io.reactivex.disposables.Disposable d) {

    }

    @Override
    public void onNext(ArrayList<GlobalChart> globalCharts) {
        // Non-empty batches are appended, not replaced. The home view is updated only if its
        // instance exists; otherwise the data waits in the activity's list.
        if (globalCharts != null && globalCharts.size() > 0) {
            activity.globalCharts.addAll(globalCharts);
            if (HomePartialView.getInstance() != null) {
                HomePartialView.getInstance().setGlobalChart(globalCharts);
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        // Errors are only printed and leave globalCharts unchanged.
        e.printStackTrace();
    }

    @Override
    public void onComplete() {

    }
}
