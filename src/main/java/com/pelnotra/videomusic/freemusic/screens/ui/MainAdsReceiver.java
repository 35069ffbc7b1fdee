/*
 * Hides or shows the main banner in response to REMOVE_ADS and SHOW_ADS broadcasts, logging an
 * analytics event through AdsManager each time.
 */
package com.pelnotra.videomusic.freemusic.screens.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import app.util.AdManager;
import app.util.AdsManager;

class MainAdsReceiver extends BroadcastReceiver {
    final MainActivity activity;

    MainAdsReceiver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        switch (intent.getAction()) {
            // Hides the container first, then destroys the banner held by AdManager.
            case "REMOVE_ADS":
                AdsManager.getInstance(activity).logEvent(activity, "Main Screen", "Main Screen", "Delete Banner When Play Video");
                Log.e(MainActivity.TAG, "onReceive: aaaa");
                activity.bannerContainer.setVisibility(View.GONE);
                AdManager.destroyBanner();
                break;
            // Reverses the removal: the container is made visible before AdManager.showBanner
            // fills it again.
            case "SHOW_ADS":
                AdsManager.getInstance(activity).logEvent(activity, "Main Screen", "Main Screen", "Show Banner When Dismiss Video");
                activity.bannerContainer.setVisibility(View.VISIBLE);
                AdManager.showBanner(activity, activity.bannerContainer);
                Log.e(MainActivity.TAG, "onReceive: bbbbb");
                break;

        }
    }

}
