/*
 * Handles notification broadcasts for the full-screen video activity by mapping each action string
 * to a code, then acting directly on the activity's shared fields videoIndex, videoList,
 * youTubePlayer, isPlaying and seekTimeMillis. Next and previous move the index within the list
 * bounds, update the service notification and load the new video. Play toggles playback, and close
 * clears the full-screen preference, pauses and finishes the activity shortly afterwards.
 */
package com.pelnotra.videomusic.freemusic.screens.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import app.util.PrefsHelper;

import com.pelnotra.videomusic.freemusic.services.PlayVideosService;

class FullScreenActionReceiver extends BroadcastReceiver {

    final FullScreenVideoActivity activity;

    FullScreenActionReceiver(FullScreenVideoActivity fullScreenVideoActivity) {
        this.activity = fullScreenVideoActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        int c;
        String action = intent.getAction();
        // Codes used below: play 0, close 1, next 2, previous 3, and -1 for any other action,
        // which ends in a plain return.
        switch (action) {
            case "ACTION_NOTIFI_NEXT_FULL_SCREEN":
                c = 2;
                break;
            case "ACTION_NOTIFI_PREV_FULL_SCREEN":
                c = 3;
                break;
            case "ACTION_NOTIFI_PLAY_FULL_SCREEN":
                c = 0;
                break;
            case "ACTION_NOTIFI_CLOSE_FULL_SCREEN":
                c = 1;
                break;
            default:
                c = -1;
                break;
        }
        if (c != 0) {
            if (c != 1) {
                if (c != 2) {
                    // Previous stops at index 0, and unknown actions also return here; for
                    // example, at index 0 a previous broadcast does nothing.
                    if (c == 3 && this.activity.videoIndex > 0) {
                        this.activity.videoIndex--;
                    } else {
                        return;
                    }
                } else if (this.activity.videoIndex >= this.activity.videoList.size() - 1) {
                    return;
                } else {
                    this.activity.videoIndex++;
                }
                // Reached only after the index moved. The notification gets the new index, then
                // the new video is loaded and played, and the stored seek position is reset to 0.
                PlayVideosService.getInstance().updateNotifyFullScreen(this.activity.videoIndex);
                this.activity.youTubePlayer.loadVideo(this.activity.videoList.get(this.activity.videoIndex).getVideoId());
                this.activity.youTubePlayer.play();
                this.activity.seekTimeMillis = 0;
                return;
            }
            // Close pauses first and posts the finish 200 ms later on a Handler bound to the
            // thread that runs onReceive.
            PrefsHelper.putBooleanPref5(this.activity, "TAG_FULL_SCREEN", false);
            this.activity.youTubePlayer.pause();
            new Handler().postDelayed(new FinishActivityRunnable(this), 200);
            return;
        }
        // Play toggles according to the activity's isPlaying flag, not by asking the player.
        if (this.activity.isPlaying) {
            this.activity.youTubePlayer.pause();
        } else {
            this.activity.youTubePlayer.play();
        }
    }
}
