/*
 * Base for activities that host a YouTube player: subclasses supply the player provider, and this
 * class handles initialization failures and forwards pause and resume to AdManager. A recoverable
 * failure shows the library's error dialog under request code 1. When that dialog returns,
 * onActivityResult runs initialize again on the same provider with this activity as listener, so
 * the retry lands back in these callbacks.
 */
package com.pelnotra.videomusic.freemusic.screens.ui;

import android.content.Intent;
import android.widget.Toast;

import app.util.AdManager;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.pelnotra.videomusic.freemusic.R;

public abstract class BaseYouTubePlayerActivity extends YouTubeBaseActivity implements YouTubePlayer.OnInitializedListener {

    protected abstract YouTubePlayer.Provider getProvider();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 1, the one given to the error dialog below, triggers a retry; the
        // result code is not checked.
        if (requestCode == 1) {
            getProvider().initialize("", this);
        }
    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult youTubeInitializationResult) {
        if (youTubeInitializationResult.isUserRecoverableError()) {
            youTubeInitializationResult.getErrorDialog(this, 1).show();
            return;
        }
        // Unrecoverable failures only show a long toast, with the result's text formatted into the
        // error_player string.
        Toast.makeText(this, String.format(getString(R.string.error_player), new Object[]{youTubeInitializationResult.toString()}), Toast.LENGTH_LONG).show();
    }

    @Override
    protected void onPause() {
        AdManager.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        AdManager.onResume();
        super.onResume();
    }
}
