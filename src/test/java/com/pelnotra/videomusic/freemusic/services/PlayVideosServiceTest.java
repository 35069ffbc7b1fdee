/*
 * Drives playback through PlayVideosService under Robolectric, helped by two custom shadows.
 * ScriptLog records every URL and script loaded into a WebView, in order, in a static list.
 * WindowLog counts the windows the app adds. The helpers start the service from the intent
 * produced by a tap on a home row, find the floating bubble and the panel among the window
 * manager's views, inflate the notification's big view, and read the latest video or script from
 * the log. The tests call the page's callbacks on the service directly (showPlayerState,
 * getTotalDuration, onBigCurrentTimeVideoChanged), and the static running controller connects
 * playTopHit with stop so that each test gets a fresh service.
 */
package com.pelnotra.videomusic.freemusic.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerImpl;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.balysv.materialripple.MaterialRippleLayout;
import com.pelnotra.videomusic.freemusic.R;
import com.pelnotra.videomusic.freemusic.models.VideoEntity;
import com.pelnotra.videomusic.freemusic.screens.ui.AppHost;
import com.pelnotra.videomusic.freemusic.screens.ui.MainActivity;
import com.pelnotra.videomusic.freemusic.views.layout.LayoutPlayVideoView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import app.data.FavoriteList;
import app.util.YouTubeScripts;
import stubserver.StubServer;

/** Playback through PlayVideosService, started by a tap on a home song row; the page's callbacks are called as the page would. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {PlayVideosServiceTest.ScriptLog.class, PlayVideosServiceTest.WindowLog.class})
public class PlayVideosServiceTest {

    /** Keeps every URL / "javascript:" call the app loads into a WebView, in order. */
    @Implements(WebView.class)
    public static class ScriptLog extends ShadowWebView {
        /**
         * Static, so it is shared by every WebView and every test; setUp clears it before main
         * starts, and the last entries always hold the latest commands.
         */
        public static final List<String> LOADS = new ArrayList<>();

        @Implementation
        protected void loadUrl(String url) {
            LOADS.add(url);
            // Calling super keeps the standard shadow behaviour, so ShadowWebView still records
            // its own state as usual.
            super.loadUrl(url);
        }
    }

    /** Counts the windows the app adds (the bubble, the panel). */
    @Implements(value = WindowManagerImpl.class, isInAndroidSdk = false)
    public static class WindowLog extends ShadowWindowManagerImpl {
        /**
         * Static and never reset, so tests compare the count before and after an action instead of
         * checking a fixed value.
         */
        static int added;

        @Implementation
        @Override
        public void addView(View view, ViewGroup.LayoutParams params) {
            added++;
            super.addView(view, params);
        }
    }

    // Set by the first playTopHit and cleared by stop; while it is set, a further tap is left to
    // the running service and no second service is built.
    private static ServiceController<PlayVideosService> running;
    private StubServer server;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        server = AppHost.startServer();
        ScriptLog.LOADS.clear();
        main = AppHost.startMain();
    }

    @After
    public void tearDown() {
        stop();
        server.stop();
    }

    // ---- helpers (also used by screens/ui/FullScreenVideoActivityTest) ----

    /**
     * Taps a row of the home "top hit" list; starts the service the app asked for (as the system would) before the
     * 200 ms play step: no looper step runs between the tap and the service's creation.
     */
    public static PlayVideosService playTopHit(MainActivity main, int row) {
        View ripple = row(main.findViewById(R.id.rcv_item_tab_home__list_top_hit), row).findViewById(R.id.mr_news_song_adapter);
        ((ViewGroup) ripple).getChildAt(0).performClick();
        Intent start = shadowOf(app()).getNextStartedService();
        if (running == null) running = Robolectric.buildService(PlayVideosService.class, start).create().startCommand(0, 0);
        // Idling 300 ms covers the 200 ms play step, so the video is loaded by the time the caller
        // asserts.
        idle(300);
        // The service's static instance is returned, which is the same object the controller
        // built.
        return PlayVideosService.getInstance();
    }

    public static void stop() {
        // The controller is destroyed only while the instance is still there, and running is
        // cleared in every case, so the next playTopHit builds a new service.
        if (running != null && PlayVideosService.getInstance() != null) running.destroy();
        running = null;
    }

    public static View row(RecyclerView list, int i) {
        // Scrolling first lets rows beyond the visible area get a view holder.
        list.scrollToPosition(i);
        AppHost.waitFor(() -> list.findViewHolderForAdapterPosition(i) != null);
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    public static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** A click as the finger gives it (a ripple row passes it to its child). */
    public static void tap(View view) {
        (view instanceof MaterialRippleLayout ? ((ViewGroup) view).getChildAt(0) : view).performClick();
        // The 50 ms idle runs the UI updates posted by the click.
        idle(50);
    }

    /** The video the page was last told to play: the last loadVideoById call, else the player page's video. */
    public static String lastVideoLoaded(PlayVideosService svc) {
        // Walks from the newest entry back and takes the quoted argument of the latest
        // loadVideoById call, so loadVideoById("abc") gives abc.
        for (int i = ScriptLog.LOADS.size() - 1; i >= 0; i--) {
            if (ScriptLog.LOADS.get(i).contains("loadVideoById")) return ScriptLog.LOADS.get(i).replaceAll(".*\\(\"(.*)\"\\).*", "$1");
        }
        // With no such call, the id is cut from the player page's HTML, between "/embed/" and "?";
        // the (?s) flag lets the pattern span newlines.
        return shadowOf(svc.getYoutubeWebView()).getLastLoadDataWithBaseURL().data.replaceAll("(?s).*/embed/([^?]*)\\?.*", "$1");
    }

    /** The last script sent to the page, leaving out the 200 ms time poll. */
    public static String lastScript() {
        // The loop has no lower bound, so it needs at least one entry that is not the time-poll
        // script; if there is none, the index drops below 0 and get throws.
        for (int i = ScriptLog.LOADS.size() - 1; ; i--) {
            if (!ScriptLog.LOADS.get(i).equals(YouTubeScripts.getCurrentTimeScript())) return ScriptLog.LOADS.get(i);
        }
    }

    static long videoLoads() {
        return ScriptLog.LOADS.stream().filter(u -> u.contains("loadVideoById")).count();
    }

    /** The page reports a player state (1 playing, 2 paused, 0 ended). */
    static void pageState(PlayVideosService svc, int state) {
        // Stands in for the page's own callback; the 50 ms idle lets the panel and notification
        // follow the new state.
        svc.showPlayerState(state);
        idle(50);
    }

    static int background(View panel, int id) {
        // Returns the resource the background drawable was created from, so the asserts can
        // compare it with R.drawable ids.
        return shadowOf(panel.findViewById(id).getBackground()).getCreatedFromResId();
    }

    static int heart(View panel) {
        return shadowOf(((ImageView) panel.findViewById(R.id.iv_favorite_video_view)).getDrawable()).getCreatedFromResId();
    }

    static void assertStopped(PlayVideosService svc) {
        // A full stop means the service stopped itself, notification 123 is gone, and neither the
        // bubble nor the panel window is left.
        assertTrue(shadowOf(svc).isStoppedBySelf());
        assertNull(notification(123));
        assertNull(bubble());
        assertNull(panel());
    }

    static void assertBubbleOnly() {
        assertNull(panel());
        assertNotNull(bubble());
    }

    static List<View> windows() {
        // The views currently held by the shadow window manager; the bubble is any of them that is
        // not the panel but holds the player container.
        return ((ShadowWindowManagerImpl) Shadow.extract(app().getSystemService(Context.WINDOW_SERVICE))).getViews();
    }

    public static View bubble() {
        return windows().stream().filter(v -> !(v instanceof LayoutPlayVideoView)
                && v.findViewById(R.id.rll_youtube_player__container) != null).findFirst().orElse(null);
    }

    public static LayoutPlayVideoView panel() {
        return (LayoutPlayVideoView) windows().stream().filter(v -> v instanceof LayoutPlayVideoView).findFirst().orElse(null);
    }

    static void touch(View v, int action, float y) {
        // Down time 0 and x = 5 are fixed, so only the action and y vary between calls.
        v.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, 5, y, 0));
    }

    /** Taps the floating bubble, which opens the panel. */
    public static LayoutPlayVideoView openPanel() {
        AppHost.waitFor(() -> bubble() != null);
        // A down and an up at the same point, with no movement in between, count as a tap that
        // opens the panel; 500 ms lets it open.
        touch(bubble(), MotionEvent.ACTION_DOWN, 5);
        touch(bubble(), MotionEvent.ACTION_UP, 5);
        idle(500);
        return panel();
    }

    static Notification notification(int id) {
        return shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(id);
    }

    /** The media notification's big view, as the system shows it. */
    public static View notificationView() {
        // Applying the RemoteViews builds real views with the same ids, so their clicks fire the
        // notification's intents; each call inflates a fresh copy that shows the current state.
        return notification(123).bigContentView.apply(app(), new FrameLayout(app()));
    }

    public static void tapNotification(int id) {
        notificationView().findViewById(id).performClick();
        // 300 ms lets the work sent by the notification's intent be handled before the next check.
        idle(300);
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    // ---- tests ----

    @Test
    public void tapOnSongPlaysItsListInBubbleWithNotification() {
        // Tapping row 1 queues the whole top-hit list at position 1, shows the bubble and fills
        // the notification with that song.
        PlayVideosService svc = playTopHit(main, 1);
        List<VideoEntity> queue = svc.getListVideoPlay();
        RecyclerView list = main.findViewById(R.id.rcv_item_tab_home__list_top_hit);
        assertEquals(list.getAdapter().getItemCount(), queue.size());
        assertEquals(1, svc.getPosition());
        assertEquals(text(row(list, 1), R.id.txv_item_rlv_top_hit_tab_home__sing_name), queue.get(1).getNameSing());
        assertNotNull(bubble());
        assertEquals(queue.get(1).getVideoId(), lastVideoLoaded(svc));
        assertEquals(queue.get(1).getNameSing(), text(notificationView(), R.id.notify_big_track_name));
        assertEquals(queue.get(1).getNameArtist(), text(notificationView(), R.id.notify_big_artist_name));

        // A second tap while the service runs moves the same service to position 0.
        playTopHit(main, 0); // while the service runs
        assertEquals(0, svc.getPosition());
        assertEquals(queue.get(0).getVideoId(), lastVideoLoaded(svc));
        assertEquals(queue.get(0).getNameSing(), text(notificationView(), R.id.notify_big_track_name));

        WebView page = svc.getYoutubeWebView(); // a link on the page opens in place only on the player's own site
        // A link to another host is not loaded in place, while a link on the player's own site is
        // loaded into the same WebView.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "https://example.com/");
        assertFalse(ScriptLog.LOADS.contains("https://example.com/"));
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "https://www.youtube.com/watch?v=x");
        assertTrue(ScriptLog.LOADS.contains("https://www.youtube.com/watch?v=x"));
    }

    @Test
    public void panelControlsThePlayerAndReturnsToBubble() {
        PlayVideosService svc = playTopHit(main, 1);
        List<VideoEntity> queue = svc.getListVideoPlay();
        int last = queue.size() - 1;
        LayoutPlayVideoView panel = openPanel();
        ViewGroup video = panel.findViewById(R.id.rll_wmg_contain___webview_play_video);
        View inVideo = new View(app()); // stands beside the web view, which has no size under Robolectric
        video.addView(inVideo, video.getWidth(), video.getHeight());
        idle(50);
        List<Integer> touches = new ArrayList<>();
        inVideo.setOnTouchListener((v, e) -> touches.add(e.getAction()));
        // A touch at y = 5 inside the video container reaches the child view, which shows that the
        // panel passes touches through to the video.
        touch(video, MotionEvent.ACTION_DOWN, 5);
        assertEquals(List.of(MotionEvent.ACTION_DOWN), touches); // the video's views get their touches
        video.removeView(inVideo);
        assertEquals(queue.get(1).getNameSing(), text(panel, R.id.tv_name_song));
        assertEquals(queue.get(1).getNameArtist(), text(panel, R.id.tv_name_singer));
        RecyclerView rows = panel.findViewById(R.id.rv_play_video_full_window_mgr);
        assertEquals(queue.size(), rows.getAdapter().getItemCount());
        // The row now playing is highlighted with white text.
        assertEquals(Color.WHITE, ((TextView) row(rows, 1).findViewById(R.id.txv_item_rcv_layout_detail__sing_name)).getCurrentTextColor());

        // Play/pause follows the state the page reported: when playing it sends the pause script,
        // and when paused it sends the play script.
        pageState(svc, 1);
        tap(panel.findViewById(R.id.rll_partial_play_video__play_video));
        assertEquals(YouTubeScripts.pauseScript(), lastScript());
        pageState(svc, 2);
        tap(panel.findViewById(R.id.rll_partial_play_video__play_video));
        assertEquals(YouTubeScripts.playScript(), lastScript());

        // From position 1 the first prev goes to 0 and the second stays at 0, so prev does not
        // wrap around.
        tap(panel.findViewById(R.id.rll_partial_play_video__prev_video));
        tap(panel.findViewById(R.id.rll_partial_play_video__prev_video));
        assertEquals(0, svc.getPosition());
        assertEquals(queue.get(0).getVideoId(), lastVideoLoaded(svc));
        // last + 1 taps from 0 reach the last item after `last` taps, and the extra tap leaves it
        // there, so next does not wrap either.
        for (int i = 0; i <= last; i++) tap(panel.findViewById(R.id.rll_partial_play_video__next_video));
        assertEquals(last, svc.getPosition());
        assertEquals(queue.get(last).getVideoId(), lastVideoLoaded(svc));
        assertEquals(queue.get(last).getNameSing(), text(panel, R.id.tv_name_song));
        assertEquals(queue.get(last).getNameSing(), text(notificationView(), R.id.notify_big_track_name));

        // Loop and shuffle can both be on at once, and a second tap on loop turns only loop off.
        tap(panel.findViewById(R.id.rll_partial_play_video__loop_video));
        tap(panel.findViewById(R.id.rll_partial_play_video__ramdom_play));
        assertEquals(R.drawable.ic_control_video_repeat_selected, background(panel, R.id.img_partial_play_video_loop_video));
        assertEquals(R.drawable.ic_control_video_shuffle_selected, background(panel, R.id.img_partial_play_video__random_play));
        tap(panel.findViewById(R.id.rll_partial_play_video__loop_video));
        assertEquals(R.drawable.ic_control_video_repeat_free, background(panel, R.id.img_partial_play_video_loop_video));

        // The duration of 245 s is set first so the seek bar has a range; releasing at 100 sends
        // seekTo(100, true).
        svc.getTotalDuration(245);
        idle(50);
        SeekBar seek = panel.findViewById(R.id.skb_partial_play_video_wmg);
        seek.setProgress(100);
        shadowOf(seek).getOnSeekBarChangeListener().onStopTrackingTouch(seek);
        assertEquals(YouTubeScripts.seekToScript(100, true), lastScript());

        tap(row(rows, 2).findViewById(R.id.rb_item_rcv_layout_detail));
        assertEquals(queue.get(2).getVideoId(), lastVideoLoaded(svc));
        assertEquals(queue.get(2).getNameSing(), text(panel, R.id.tv_name_song));

        // The favourites tab in main updates at once when the heart on the panel changes.
        RecyclerView favoritesTab = main.findViewById(R.id.rv_favorite);
        tap(panel.findViewById(R.id.iv_favorite_video_view));
        assertEquals(queue.get(2).getVideoId(), new FavoriteList().getFavorites().get(0).getVideoId());
        assertEquals(1, favoritesTab.getAdapter().getItemCount());
        tap(row(rows, 3).findViewById(R.id.rb_item_rcv_layout_detail)); // the heart follows the song now playing
        assertEquals(R.drawable.ic_favorite_default, heart(panel));
        tap(panel.findViewById(R.id.iv_favorite_video_view));
        assertEquals(R.drawable.ic_favorite_enable, heart(panel));
        assertEquals(2, favoritesTab.getAdapter().getItemCount());
        assertTrue(new FavoriteList().isFavorite(queue.get(3).getVideoId()));
        tap(panel.findViewById(R.id.iv_favorite_video_view));
        assertEquals(R.drawable.ic_favorite_default, heart(panel));
        assertFalse(new FavoriteList().isFavorite(queue.get(3).getVideoId()));
        assertEquals(1, favoritesTab.getAdapter().getItemCount());

        tap(panel.findViewById(R.id.iv_partial_play_video_close)); // minimise
        idle(300);
        assertBubbleOnly();
        for (int drag = 0; drag < 2; drag++) { // drag down, each time back to one new bubble
            openPanel();
            assertEquals(0, panel.findViewById(R.id.partial_play_video).getTranslationY(), 0); // whole again
            // Window count before the drag; each drag has to add exactly one window, the new
            // bubble.
            int windows = WindowLog.added;
            // A drag from y = 10 to y = 400 pulls the panel far enough down to close it back to
            // the bubble.
            touch(panel, MotionEvent.ACTION_DOWN, 10);
            touch(panel, MotionEvent.ACTION_MOVE, 400);
            touch(panel, MotionEvent.ACTION_UP, 400);
            idle(800);
            assertBubbleOnly();
            assertEquals(windows + 1, WindowLog.added);
        }
        // The back key closes the panel to the bubble, and so does the home key broadcast that
        // follows (reason "homekey").
        openPanel().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idle(500);
        assertBubbleOnly();
        openPanel();
        app().sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
        idle(500);
        assertBubbleOnly();

        // Dismiss, unlike minimise, stops the service, its notification and both windows.
        tap(openPanel().findViewById(R.id.iv_dismiss_video_view));
        idle(300);
        assertStopped(svc);
    }

    @Test
    public void notificationControlsThePlayerBeforeThePanelWasOpened() {
        PlayVideosService svc = playTopHit(main, 0);
        List<VideoEntity> queue = svc.getListVideoPlay();

        // From position 0, next goes to 1; two prevs go back to 0 without wrapping.
        tapNotification(R.id.notify_big_next);
        assertEquals(1, svc.getPosition());
        assertEquals(queue.get(1).getVideoId(), lastVideoLoaded(svc));
        assertEquals(queue.get(1).getNameSing(), text(notificationView(), R.id.notify_big_track_name));
        tapNotification(R.id.notify_big_prev);
        tapNotification(R.id.notify_big_prev);
        assertEquals(0, svc.getPosition());
        assertEquals(queue.get(0).getVideoId(), lastVideoLoaded(svc));
        pageState(svc, 1);
        tapNotification(R.id.notify_big_play);
        assertEquals(YouTubeScripts.pauseScript(), lastScript());
        pageState(svc, 2);
        tapNotification(R.id.notify_big_play);
        assertEquals(YouTubeScripts.playScript(), lastScript());
        // Tapping the body of the notification opens the panel on the song now playing.
        tapNotification(R.id.rl_remote_big_view);
        assertEquals(queue.get(0).getNameSing(), text(panel(), R.id.tv_name_song));
        tap(row(panel().findViewById(R.id.rv_play_video_full_window_mgr), 2).findViewById(R.id.rb_item_rcv_layout_detail));
        assertEquals(queue.get(2).getVideoId(), lastVideoLoaded(svc));
        assertEquals(queue.get(2).getNameSing(), text(panel(), R.id.tv_name_song));
        tapNotification(R.id.notify_big_close);
        assertStopped(svc);
        stop(); // the system destroys the stopped service: its time poll ends
        ScriptLog.LOADS.clear();
        // After the log is cleared, a second of idling records nothing, so the 200 ms time poll
        // has ended.
        idle(1000);
        assertEquals(List.of(), ScriptLog.LOADS);
    }

    @Test
    public void endOfVideoPlaysNextRepeatsShufflesOrStops() {
        PlayVideosService svc = playTopHit(main, 0);
        List<VideoEntity> queue = svc.getListVideoPlay();

        // State 0 means the video ended; with loop and shuffle off the service moves on to the
        // next item.
        pageState(svc, 0);
        assertEquals(1, svc.getPosition());
        assertEquals(queue.get(1).getVideoId(), lastVideoLoaded(svc));
        assertEquals(queue.get(1).getNameSing(), text(notificationView(), R.id.notify_big_track_name));
        LayoutPlayVideoView panel = openPanel();
        tap(panel.findViewById(R.id.rll_partial_play_video__loop_video));
        long loads = videoLoads();
        // With loop on, an ended video loads the same id again, exactly one more load.
        pageState(svc, 0);
        assertEquals(loads + 1, videoLoads());
        assertEquals(queue.get(1).getVideoId(), lastVideoLoaded(svc));

        tap(panel.findViewById(R.id.rll_partial_play_video__loop_video));
        tap(panel.findViewById(R.id.rll_partial_play_video__ramdom_play));
        // With loop off and shuffle on, an ended video jumps away from position 1, and the new
        // position's video is the one loaded.
        pageState(svc, 0);
        assertNotEquals(1, svc.getPosition());
        assertEquals(queue.get(svc.getPosition()).getVideoId(), lastVideoLoaded(svc));

        tap(panel.findViewById(R.id.rll_partial_play_video__ramdom_play));
        // Shuffle off, then next until the last item; an ended state there loads nothing new and
        // the position stays on the last item.
        for (int i = svc.getPosition(); i < queue.size() - 1; i++) tap(panel.findViewById(R.id.rll_partial_play_video__next_video));
        loads = videoLoads();
        pageState(svc, 1);
        pageState(svc, 0);
        assertEquals(loads, videoLoads());
        assertEquals(queue.size() - 1, svc.getPosition());
        tap(panel.findViewById(R.id.rll_partial_play_video__play_video)); // play starts the ended song again
        assertEquals(YouTubeScripts.playScript(), lastScript());

        pageState(svc, 1);
        // Playing state 1 shows the play drawable on the button and paused state 2 shows the pause
        // drawable.
        assertEquals(R.drawable.ic_control_video_play, background(panel, R.id.img_partial_play_video__play_video));
        pageState(svc, 2);
        assertEquals(R.drawable.ic_control_video_pause, background(panel, R.id.img_partial_play_video__play_video));
        // The values are seconds: 245 shows as "04:05", 83 as "01:23", and the seek bar progress
        // becomes 83.
        svc.getTotalDuration(245);
        svc.onBigCurrentTimeVideoChanged(83);
        idle(50);
        assertEquals("04:05", text(panel, R.id.txv_partial_play_video__time_max));
        assertEquals("01:23", text(panel, R.id.txv_partial_play_video__time_current));
        assertEquals(83, ((SeekBar) panel.findViewById(R.id.skb_partial_play_video_wmg)).getProgress());
    }

    @Test
    @Config(qualifiers = "w412dp-h915dp")
    public void tapOrShortDragOnThePanelLeavesItOpenInPlace() {
        playTopHit(main, 0);
        LayoutPlayVideoView panel = openPanel();
        // The qualifiers give the panel a real size; this point is 2 px above the bottom of the
        // video area and lies in the lower half of the panel.
        float lowInVideo = panel.findViewById(R.id.rll_wmg_contain___webview_play_video).getBottom() - 2;
        assertTrue(lowInVideo > panel.findViewById(R.id.partial_play_video).getHeight() / 2);
        touch(panel, MotionEvent.ACTION_DOWN, lowInVideo);
        touch(panel, MotionEvent.ACTION_UP, lowInVideo);
        idle(800);
        // A tap there leaves the same panel open.
        assertEquals(panel, panel());

        touch(panel, MotionEvent.ACTION_DOWN, 10);
        touch(panel, MotionEvent.ACTION_MOVE, 60);
        // The panel's translationY follows the finger exactly: 60 − 10 = 50.
        assertEquals(50, panel.getTranslationY(), 0);
        touch(panel, MotionEvent.ACTION_UP, 60);
        // Releasing after so short a drag springs the panel back to 0 and keeps it open.
        idle(800);
        assertEquals(0, panel.getTranslationY(), 0);
        assertEquals(panel, panel());
    }

    @Test
    public void screenOffPausesAndScreenOnAsksOrShowsLockScreenNotification() {
        PlayVideosService svc = playTopHit(main, 0);
        pageState(svc, 1);
        // Turning the screen off while playing sends the pause script.
        app().sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        idle(50);
        assertEquals(YouTubeScripts.pauseScript(), lastScript());
        pageState(svc, 2);

        // Turning the screen on shows a dialog, and agreeing sends pause again; the log is cleared
        // first so that lastScript can only find what the tap sent.
        app().sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        idle(50);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ScriptLog.LOADS.clear();
        tap(dialog.findViewById(R.id.tv_dong_y_dialog));
        assertFalse(dialog.isShowing());
        assertEquals(YouTubeScripts.pauseScript(), lastScript());

        app().sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        idle(50);
        dialog = ShadowDialog.getLatestDialog();
        // Ticking "don't show" before agreeing stops the dialog from appearing on later screen-on
        // events.
        tap(dialog.findViewById(R.id.cb_no_show_dialog));
        tap(dialog.findViewById(R.id.tv_dong_y_dialog));
        int shown = ShadowDialog.getShownDialogs().size();
        app().sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        idle(50);
        assertEquals(shown, ShadowDialog.getShownDialogs().size());

        // In restricted input mode the screen-on event posts lock-screen notification 444 instead,
        // and its close button stops the whole service.
        shadowOf((KeyguardManager) app().getSystemService(Context.KEYGUARD_SERVICE)).setinRestrictedInputMode(true);
        app().sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        idle(50);
        notification(444).contentView.apply(app(), new FrameLayout(app())).findViewById(R.id.iv_close_notify).performClick();
        idle(300);
        assertStopped(svc);
    }
}
