/*
 * Plays the video service's current playlist full screen through the YouTube player, starting at
 * the service's index and time. onCreate binds the player view, copies the list, index and start
 * time from PlayVideosService, and registers a receiver for notification actions. Once the player
 * initializes it loads the current video, and onLoaded seeks and plays. Playback events are
 * broadcast back out, and ended videos advance the index. saveStateAndClose writes the index and
 * time to preferences and broadcasts a close action before the screen goes away.
 */
package com.pelnotra.videomusic.freemusic.screens.ui;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.KeyEvent;

import com.google.android.gms.Config;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;
import com.pelnotra.videomusic.freemusic.R;
import com.pelnotra.videomusic.freemusic.models.VideoEntity;
import com.pelnotra.videomusic.freemusic.services.PlayVideosService;

import app.util.AdManager;
import app.util.PrefsHelper;

import java.util.ArrayList;

/**
 * Full-screen player loaded through YouTube Android API.
 *
 * <p>Continues the playlist of the video service and saves the playback
 * position when the screen is closed.</p>
 */
public class FullScreenVideoActivity extends BaseYouTubePlayerActivity
        implements YouTubePlayer.OnFullscreenListener, YouTubePlayer.PlaybackEventListener,
        YouTubePlayer.PlayerStateChangeListener {
    /**
     * Playlist copied from the service; it stays empty when the service is absent, and then
     * nothing is loaded.
     */
    ArrayList<VideoEntity> videoList;
    boolean isPlaying;
    /**
     * Last position read from the player at close; stays 0 if the player never initialized.
     */
    private int savedTimeMillis;
    private BroadcastReceiver closeReceiver;
    private YouTubePlayerView playerView;
    YouTubePlayer youTubePlayer;
    /**
     * Start offset used by onLoaded: set from the service for the first video and reset to 0 when
     * the playlist advances.
     */
    int seekTimeMillis;
    int videoIndex;

    public FullScreenVideoActivity() {
        seekTimeMillis = 0;
        videoIndex = 0;
        // Created here so that the same receiver instance is registered in onCreate and
        // unregistered in onDestroy.
        closeReceiver = new FullScreenActionReceiver(this);
    }

    private void registerActionReceiver() {
        IntentFilter filter = new IntentFilter();

        filter.addAction("ACTION_NOTIFI_CLOSE_FULL_SCREEN");
        filter.addAction("ACTION_NOTIFI_PLAY_FULL_SCREEN");
        filter.addAction("ACTION_NOTIFI_PREV_FULL_SCREEN");
        filter.addAction("ACTION_NOTIFI_NEXT_FULL_SCREEN");
        this.registerReceiver(closeReceiver, filter);
    }

    private void loadPlayerData() {
        videoList = new ArrayList<>();

        if (PlayVideosService.getInstance() != null) {
            videoList = PlayVideosService.getInstance().getListVideoPlay();
            // The service time is multiplied by 1000 to give milliseconds, e.g. 42 becomes 42000.
            seekTimeMillis = PlayVideosService.playVideoService.getCurrentTime() * 1000;
            videoIndex = PlayVideosService.getInstance().getPosition();
        }
    }

    private void initPlayerView() {
        playerView = (YouTubePlayerView) findViewById(R.id.youtube_player_view_activity_full_screen);
        playerView.initialize("", this);
    }

    @Override
    protected YouTubePlayer.Provider getProvider() {
        return playerView;
    }

    /**
     * Persists the index and time, clears the full-screen flag and broadcasts the close action. It
     * does not finish the activity, so callers finish it themselves or rely on the superclass back
     * handling.
     */
    public void saveStateAndClose() {
        if (youTubePlayer != null) {
            savedTimeMillis = youTubePlayer.getCurrentTimeMillis();
        }

        PrefsHelper.putIntPref7(this, "TAG_POSTION_PLAY_FULL_SCREEN", videoIndex);
        PrefsHelper.putIntPref8(this, "TAG_CURRENT_TIME_FULL_SCREEN", savedTimeMillis);
        PrefsHelper.putBooleanPref4(this, "TAG_FULL_SCREEN", false);
        sendBroadcast(new Intent("ACTION_CLOSE_FULL_SCREEN"));
    }

    public void onAdStarted() {
    }

    public void onBackPressed() {
        saveStateAndClose();
        super.onBackPressed();
    }

    public void onBuffering(boolean bl) {
    }

    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_full_screens);
        // Player initialization completes in a later callback; onInitializationSuccess reads
        // videoList and videoIndex, which loadPlayerData fills on the next line.
        initPlayerView();
        loadPlayerData();
        registerActionReceiver();
        Config.cc();
    }

    protected void onDestroy() {
        try {
            // Nulled after unregistering so a second pass does not unregister again; any exception
            // is printed rather than thrown.
            if (closeReceiver != null) {
                unregisterReceiver(closeReceiver);
                closeReceiver = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        super.onDestroy();
    }

    public void onError(YouTubePlayer.ErrorReason reason) {
    }

    public void onFullscreen(boolean mode) {
        // Leaving full-screen mode saves state and finishes; entering it does nothing here.
        if (!mode) {
            saveStateAndClose();
            finish();
        }
    }

    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {
        this.youTubePlayer = player;
        youTubePlayer.setFullscreen(true);
        youTubePlayer.addFullscreenControlFlag(4);
        youTubePlayer.setOnFullscreenListener(this);
        youTubePlayer.setPlayerStateChangeListener(this);
        youTubePlayer.setPlaybackEventListener(this);

        // A restored player keeps its own state, and an empty list leaves nothing to load.
        if (!wasRestored && videoList != null && videoList.size() != 0) {
            youTubePlayer.loadVideo((videoList.get(videoIndex)).getVideoId());
        }
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        super.onKeyDown(keyCode, event);

        // Home and Back both save state and consume the key by returning true; other keys return
        // false after the superclass call.
        if (event.getKeyCode() == KeyEvent.KEYCODE_HOME) {
            saveStateAndClose();
            return true;
        } else {
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                saveStateAndClose();
                return true;
            }

            return false;
        }
    }

    public void onLoaded(String videoId) {
        // The full-screen flag is set only once a video has actually loaded; the seek then makes
        // the first video resume where the service left off.
        PrefsHelper.putBooleanPref4(this, "TAG_FULL_SCREEN", true);
        youTubePlayer.seekToMillis(seekTimeMillis);
        youTubePlayer.play();
    }

    public void onLoading() {
    }

    protected void onPause() {
        AdManager.onPause();
        super.onPause();
    }

    public void onPaused() {
        // isPlaying tracks the last playback event, and each change is also broadcast as an
        // intent.
        isPlaying = false;
        sendBroadcast(new Intent("ACTION_NOTIFI_PAUSE_FULL_SCREEN"));
    }

    public void onPlaying() {
        isPlaying = true;
        sendBroadcast(new Intent("ACTION_PLAY_FULL_SCREEN"));
    }

    protected void onResume() {
        AdManager.onResume();
        super.onResume();
    }

    public void onSeekTo(int endPositionMillis) {
    }

    public void onStopped() {
    }

    public void onVideoEnded() {
        // Advances only while a next video exists: with 3 videos, index 1 moves to 2, but at index
        // 2 nothing further is loaded.
        if (videoIndex < videoList.size() - 1) {
            ++videoIndex;

            // The service notification and the saved index are updated only when the service is
            // running.
            if (PlayVideosService.getInstance() != null) {
                PlayVideosService.getInstance().updateNotifyFullScreen(videoIndex);
                PrefsHelper.putIntPref7(this, "TAG_POSTION_PLAY_FULL_SCREEN", videoIndex);
            }

            youTubePlayer.loadVideo((videoList.get(videoIndex)).getVideoId());
            youTubePlayer.play();
            // Cleared after loadVideo; onLoaded runs later for the new video, reads 0, and so
            // starts it from the beginning.
            seekTimeMillis = 0;
        }
    }

    public void onVideoStarted() {
    }
}
