/*
 * Handles the "REMOVE_ADS" and "SHOW_ADS" broadcasts for a HomePartialView by hiding or showing
 * its native banner layout and logging each change through AdsManager. HomePartialView registers
 * it in onFinishInflate and unregisters it on detach.
 */
package com.pelnotra.videomusic.freemusic.views.tabhome;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.pelnotra.videomusic.freemusic.screens.ui.MainActivity;

import app.util.AdManager;
import app.util.AdsManager;

class HomeAdsReceiver extends BroadcastReceiver {

    final HomePartialView partialView;

    HomeAdsReceiver(HomePartialView homePartialView) {
        this.partialView = homePartialView;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        char actionIndex = '\uffff';
        switch (action.hashCode()) {
            // The hash only narrows the case; equals confirms the exact string before the index is
            // set.
            case 445069390:
                if (action.equals("SHOW_ADS")) actionIndex = '\001';
                break;
            case 1584936533:
                if (action.equals("REMOVE_ADS")) actionIndex = '\0';
                break;
        }
        switch (actionIndex) {
            case 0:
                AdsManager.getInstance(partialView.context).logEvent(partialView.context, "Main Screen", "Main Screen", "Delete Native When Play Video");
                AdManager.hideNativeBannerGroup();
                partialView.nativeBannerLayout.setVisibility(View.GONE);
                Log.e(HomePartialView.logTag, "onReceive: native aaaaa");
                return;
            case 1:
                AdsManager.getInstance(partialView.context).logEvent(partialView.context, "Main Screen", "Main Screen", "Show Native When Dismiss Video");
                // The banner goes into the view's own nativeBannerLayout, which onFinishInflate
                // must already have bound.
                AdManager.showNativeBanner(MainActivity.getInstance(), partialView.nativeBannerLayout);
                partialView.nativeBannerLayout.setVisibility(View.VISIBLE);
                Log.e(HomePartialView.logTag, "onReceive: native bbbb");
                return;
            default:
                return;
        }


    }
}
