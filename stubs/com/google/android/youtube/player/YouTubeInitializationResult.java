/* Stand-in for the YouTube Android Player API (not served here): the result of initialising a
 * player. The stand-in's YouTubePlayerView always initialises, so SUCCESS is the only value. */
package com.google.android.youtube.player;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

public enum YouTubeInitializationResult {
    SUCCESS;

    /** No result of this stand-in is an error the user could fix. */
    public boolean isUserRecoverableError() {
        return false;
    }

    /** A dialog naming the result; requestCode is not used, since the dialog starts nothing. */
    public Dialog getErrorDialog(Activity activity, int requestCode) {
        return new AlertDialog.Builder(activity)
                .setMessage(toString())
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
