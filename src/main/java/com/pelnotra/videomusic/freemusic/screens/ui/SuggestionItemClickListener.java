/*
 * Handles a tap on a key suggestion: hides the keyboard, records the position in MainActivity with
 * selected index 1, and runs the activity's suggestion handler. If the service's web player is
 * hidden, it restores the player.
 */
package com.pelnotra.videomusic.freemusic.screens.ui;

import android.view.View;

import app.adapter.KeySearchAdapter;

import com.pelnotra.videomusic.freemusic.services.PlayVideosService;

class SuggestionItemClickListener implements KeySearchAdapter.OnKeySearchItemClickListener {
    final SuggestionObserver owner;

    SuggestionItemClickListener(SuggestionObserver owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(int pos) {
        owner.owner.activity.hideKeyboard();
        if(MainActivity.getInstance() != null) {
            MainActivity.getInstance().setSelectedIndex(1);
            MainActivity.getInstance().setPosition(pos);
        }
        owner.owner.activity.onSuggestionClick(pos);

        if (PlayVideosService.getInstance() != null
                && PlayVideosService.getInstance().getYoutubeWebView() != null
                && PlayVideosService.getInstance().getYoutubeWebView().isHidden()) {
            // Player state 1 resumes the web view and any other state pauses it, before the view
            // is made visible again.
            if (PlayVideosService.getInstance().getPlayerState() == 1) {
                PlayVideosService.getInstance().getYoutubeWebView().play();
            } else {
                PlayVideosService.getInstance().getYoutubeWebView().pause();
            }

            PlayVideosService.getInstance().getYoutubeWebView().setVisibility(View.VISIBLE);
        }

        // Set after onSuggestionClick, so that call still sees the previous selectedPosition.
        owner.owner.activity.selectedPosition = pos;
    }
}
