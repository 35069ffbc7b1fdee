package com.pelnotra.videomusic.freemusic.screens.ui;

import com.pelnotra.videomusic.freemusic.views.tabhome.HomePartialView;
import com.pelnotra.videomusic.freemusic.webservices.home.GlobalChart;

import java.util.ArrayList;

/**
 * Copies each non-empty global chart list into the activity and forwards it to the home view when
 * that view exists.
 */
class MainGlobalChartObserver implements g.a.j_2<ArrayList<GlobalChart>> {
    final MainActivity activity;

    MainGlobalChartObserver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(g.a.b.b d) {

    }

    @Override
    public void a(ArrayList<GlobalChart> globalCharts) {
        // Null or empty results are skipped. Results are appended, so repeated lists accumulate in
        // globalChartList.
        if (globalCharts != null && globalCharts.size() > 0) {
            activity.globalChartList.addAll(globalCharts);
            // The activity keeps the data even when no home view instance exists.
            if (HomePartialView.getInstance() != null) {
                HomePartialView.getInstance().setGlobalChart(globalCharts);
            }
        }
    }

    @Override
    public void a(Throwable e) {
        // Errors are only printed, and globalChartList stays unchanged.
        e.printStackTrace();
    }

    @Override
    public void onComplete() {

    }
}
