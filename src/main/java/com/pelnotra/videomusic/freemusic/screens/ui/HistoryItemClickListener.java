/*
 * Uses the same tap flow as the key suggestion list but for history entries, recording selected
 * index 2 in MainActivity.
 */
package com.pelnotra.videomusic.freemusic.screens.ui;

import android.view.View;

import app.adapter.HistorySearchAdapter;

import com.pelnotra.videomusic.freemusic.services.PlayVideosService;

/**
 * Handles history selection and shows the web player again when it is hidden.
 */
class HistoryItemClickListener implements HistorySearchAdapter.OnHistoryItemClickListener {
    final SearchVideoActivity activity;

    HistoryItemClickListener(SearchVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClickItem(int position) {
        activity.hideKeyboard();
        // Stored before onHistoryItemClick runs, so that handler already sees the new position.
        activity.selectedPosition = position;
        // MainActivity may not exist; then only this activity is updated.
        if(MainActivity.getInstance() != null) {
            MainActivity.getInstance().setSelectedIndex(2);
            MainActivity.getInstance().setPosition(position);
        }

        activity.onHistoryItemClick(position);

        if (PlayVideosService.getInstance() != null
                && PlayVideosService.getInstance().getYoutubeWebView() != null
                && PlayVideosService.getInstance().getYoutubeWebView().isHidden()) {
            // Player state 1 plays the web view and any other state pauses it, and the view is
            // made visible either way. Nothing happens when the service or the view is missing, or
            // the view is already shown.
            if (PlayVideosService.getInstance().getPlayerState() == 1) {
                PlayVideosService.getInstance().getYoutubeWebView().play();
            } else {
                PlayVideosService.getInstance().getYoutubeWebView().pause();
            }

            PlayVideosService.getInstance().getYoutubeWebView().setVisibility(View.VISIBLE);
        }
    }
}
