/*
 * Reacts to AdManager callbacks for the main screen. After the search ad event it replays the
 * pending search action on the search screen, using the search type, position and title text kept
 * on MainActivity. It then restores the web player's play or pause state. An update report with a
 * qualifying version opens an UpdateDialog. thisActivity is the activity AdManager passes in,
 * while activity is the MainActivity that holds the search state.
 */
package com.pelnotra.videomusic.freemusic.screens.ui;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import com.pelnotra.videomusic.freemusic.screens.dialog.UpdateDialog;
import com.pelnotra.videomusic.freemusic.services.PlayVideosService;

import app.util.AdManager;

import java.util.ArrayList;

class MainAdsEventListener implements AdManager.AdEventListener {
    final MainActivity activity;

    MainAdsEventListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShowAd(Activity thisActivity, String adId, boolean shown) {
        // A null activity from AdManager ends the callback with nothing done.
        if (thisActivity != null) {
            switch (adId) {
                case "ad_back_app":
                    // No ad helper exists in the app (AdManager offers no public interstitial call): nothing to show.
                    break;
                case "ad_load_finish_search":
                    // Runs only for a SearchVideoActivity that is not finishing, since the casts
                    // below need that type.
                    if (!thisActivity.isFinishing() && thisActivity instanceof SearchVideoActivity) {
                        // The search type picks the action: 2 reopens a history item, 3 searches
                        // again from a result with the title text, and 1 or any other value
                        // handles a suggestion click. All of them use the same stored search
                        // position.
                        if (activity.getSearchType() != 1) {
                            if (activity.getSearchType() == 2) {
                                ((SearchVideoActivity) thisActivity).onHistoryItemClick(activity.getSearchPosition());
                            } else {
                                if (activity.getSearchType() == 3) {
                                    ((SearchVideoActivity) thisActivity).searchFromResult(activity.getSearchPosition(), activity.getTitleText());
                                } else {
                                    ((SearchVideoActivity) thisActivity).onSuggestionClick(activity.getSearchPosition());
                                }
                            }
                        } else {
                            ((SearchVideoActivity) thisActivity).onSuggestionClick(activity.getSearchPosition());
                        }
                        // Playback is set only once the web view reports it has loaded. isPlaying
                        // chooses play or pause, and the view is made visible either way.
                        if (PlayVideosService.getInstance() != null) {
                            if (PlayVideosService.getInstance().getYoutubeWebView() != null && PlayVideosService.getInstance().getYoutubeWebView().isLoaded()) {
                                if (activity.isPlaying()) {
                                    PlayVideosService.getInstance().getYoutubeWebView().play();
                                } else {
                                    PlayVideosService.getInstance().getYoutubeWebView().pause();
                                }
                                PlayVideosService.getInstance().getYoutubeWebView().setVisibility(View.VISIBLE);
                            }
                        }
                    }
                    break;
            }
        }
    }

    @Override
    public void onAdClosed() {
        // Only writes a log line; closing an ad changes nothing on screen.
        Log.e(MainActivity.TAG, "loadMainScreenParam: test");
    }

    @Override
    public void onUpdateAvailable(AdManager.UpdateInfo updateInfo) {
        // An update is offered only when the version code is above 31 and the status is 1. For
        // example, version 32 with status 1 shows the dialog, while version 31 does not.
        if (updateInfo.getVersionCode() > 31 && updateInfo.getStatus() == 1) {
            UpdateDialog dialog = new UpdateDialog(activity,
                    updateInfo.getDescription(), updateInfo.getUrl(), activity);
            dialog.show();
            // The dialog is shown first and only then set dismissible or not from isForce, so a
            // forced update is marked not dismissible.
            if (updateInfo.isForce()) {
                dialog.setDismissible(false);
            } else {
                dialog.setDismissible(true);
            }
        }
    }

    @Override
    public void onAppListLoaded(ArrayList<AdManager.AppItem> list) {

    }

    @Override
    public void onFinished() {

    }
}
