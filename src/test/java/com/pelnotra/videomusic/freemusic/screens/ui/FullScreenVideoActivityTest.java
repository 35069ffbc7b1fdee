/*
 * Runs the panel's full-screen hand-off end to end under Robolectric. A service plays the top
 * hit's queue at index 1 with 42 seconds played, and tapping the panel's full-screen button must
 * pause the floating page and start FullScreenVideoActivity. The activity is built from that
 * started intent and checked for the same queue, index, play state and time. Playback then moves
 * on through a player end event and notification taps, and the back key returns the current index
 * and time to the service. The shared helpers and the ScriptLog shadow come from
 * PlayVideosServiceTest; ScriptLog records every script the pages load.
 */
package com.pelnotra.videomusic.freemusic.screens.ui;

import static com.pelnotra.videomusic.freemusic.services.PlayVideosServiceTest.app;
import static com.pelnotra.videomusic.freemusic.services.PlayVideosServiceTest.bubble;
import static com.pelnotra.videomusic.freemusic.services.PlayVideosServiceTest.idle;
import static com.pelnotra.videomusic.freemusic.services.PlayVideosServiceTest.lastScript;
import static com.pelnotra.videomusic.freemusic.services.PlayVideosServiceTest.lastVideoLoaded;
import static com.pelnotra.videomusic.freemusic.services.PlayVideosServiceTest.notificationView;
import static com.pelnotra.videomusic.freemusic.services.PlayVideosServiceTest.openPanel;
import static com.pelnotra.videomusic.freemusic.services.PlayVideosServiceTest.tap;
import static com.pelnotra.videomusic.freemusic.services.PlayVideosServiceTest.tapNotification;
import static com.pelnotra.videomusic.freemusic.services.PlayVideosServiceTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.pelnotra.videomusic.freemusic.R;
import com.pelnotra.videomusic.freemusic.models.VideoEntity;
import com.pelnotra.videomusic.freemusic.services.PlayVideosService;
import com.pelnotra.videomusic.freemusic.services.PlayVideosServiceTest;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.util.YouTubeScripts;
import stubserver.StubServer;

/** The panel's full-screen button: the same queue, song and time in the YouTube player, and back to the bubble. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PlayVideosServiceTest.ScriptLog.class)
public class FullScreenVideoActivityTest {

    /**
     * Stub backend, started fresh for every test and stopped in tearDown, so the queue comes from
     * the same canned lists each run.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AppHost.startServer();
        // LOADS is static and outlives a test, so it is emptied first; the slice and contains
        // checks below assume it holds only this test's scripts.
        PlayVideosServiceTest.ScriptLog.LOADS.clear();
    }

    @After
    public void tearDown() {
        // Stops the service that playTopHit started, before the server it was fetching from, so
        // the next test does not inherit a running player.
        PlayVideosServiceTest.stop();
        server.stop();
    }

    @Test
    public void fullScreenPlaysSameQueueFollowsNotificationAndHandsBack() {
        PlayVideosService svc = PlayVideosServiceTest.playTopHit(AppHost.startMain(), 1);
        List<VideoEntity> queue = svc.getListVideoPlay();
        // Sets the played time to 42 seconds and passes 1 to showPlayerState before the hand-off;
        // the activity is later expected to report isPlaying and at least 42_000 ms, so both must
        // travel with it.
        svc.onBigCurrentTimeVideoChanged(42);
        svc.showPlayerState(1);
        View fullScreenButton = openPanel().findViewById(R.id.rll_partial_play_video__full_screen);
        // Counts the scripts logged so far, so that only the ones the tap adds are searched; with
        // 5 logged before, subList(5, size) holds just the new scripts.
        int sent = PlayVideosServiceTest.ScriptLog.LOADS.size();
        tap(fullScreenButton);
        assertTrue(PlayVideosServiceTest.ScriptLog.LOADS.subList(sent, PlayVideosServiceTest.ScriptLog.LOADS.size())
                .contains(YouTubeScripts.pauseScript())); // the floating page stops while full screen plays
        Intent started = shadowOf(app()).getNextStartedActivity();
        assertEquals(FullScreenVideoActivity.class.getName(), started.getComponent().getClassName());
        // The activity is built from the exact intent the tap started, so the queue, index and
        // time reach it only through that intent's contents.
        FullScreenVideoActivity full = Robolectric.buildActivity(FullScreenVideoActivity.class, started).setup().get();
        // Advances the main looper by 100 ms so that the player work the activity posted has run
        // before its fields are read.
        idle(100);
        assertEquals(queue, full.videoList);
        assertEquals(1, full.videoIndex);
        assertTrue(full.isPlaying);
        assertTrue(full.youTubePlayer.getCurrentTimeMillis() >= 42_000);

        // The end callback moves the index from 1 to 2, and the notification must follow with the
        // name of queue item 2.
        full.onVideoEnded(); // as the player reports it
        idle(100);
        assertEquals(2, full.videoIndex);
        assertEquals(queue.get(2).getNameSing(), text(notificationView(), R.id.notify_big_track_name));
        // Next moves 2 to 3; the two play taps that follow toggle isPlaying off and back on.
        tapNotification(R.id.notify_big_next);
        assertEquals(3, full.videoIndex);
        tapNotification(R.id.notify_big_play);
        assertFalse(full.isPlaying);
        tapNotification(R.id.notify_big_play);
        assertTrue(full.isPlaying);

        // Five more seconds of play make the returned time differ from 42; integer division
        // truncates, so 47_300 ms gives 47, and the service must log the seek script for exactly
        // that value.
        idle(5_000);
        int seconds = full.youTubePlayer.getCurrentTimeMillis() / 1000;
        full.onBackPressed();
        idle(300);
        assertTrue(full.isFinishing());
        // After back, the service must hold index 3, load that item's video, show the bubble again
        // and resume with a play script.
        assertEquals(3, svc.getPosition());
        assertEquals(queue.get(3).getVideoId(), lastVideoLoaded(svc));
        assertNotNull(bubble());
        assertEquals(YouTubeScripts.playScript(), lastScript());
        assertTrue(PlayVideosServiceTest.ScriptLog.LOADS.contains(YouTubeScripts.seekToScript(seconds, true)));
        // The notification keeps working after full screen has finished.
        tapNotification(R.id.rl_remote_big_view); // the notification still opens the panel
        assertNotNull(PlayVideosServiceTest.panel());
    }
}
