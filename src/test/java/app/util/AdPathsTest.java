/*
 * Robolectric tests that run the app against the stub web service and drive its ad code through
 * real screens and broadcasts. Each test starts the app, feeds AdManager an ads configuration the
 * way the remote configuration would, and sends the SHOW_ADS and REMOVE_ADS broadcasts. It then
 * checks the banner slots' children and visibility. AdManager keeps its state in static fields, so
 * tearDown resets it after every test. Waits go through AppHost.waitFor, which steps the main
 * looper while background threads run, or through idle, which only advances the looper clock.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;

import com.pelnotra.videomusic.freemusic.R;
import com.pelnotra.videomusic.freemusic.screens.dialog.InterstitialDialog;
import com.pelnotra.videomusic.freemusic.screens.ui.AppHost;
import com.pelnotra.videomusic.freemusic.screens.ui.FullScreenVideoActivity;
import com.pelnotra.videomusic.freemusic.screens.ui.MainActivity;
import com.pelnotra.videomusic.freemusic.screens.ui.SearchVideoActivity;
import com.pelnotra.videomusic.freemusic.screens.ui.SplashActivity;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

import stubserver.StubServer;

/**
 * The app's ad paths on the ad stand-ins, which answer every load with "no fill": the opening dialog, the
 * main banner, the native banners and the activity lifecycle reach their ends without blocking the app.
 */
@RunWith(RobolectricTestRunner.class)
public class AdPathsTest {

    /**
     * Started before each test on the port of service_url and stopped after it, so every test gets
     * a fresh service.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // Also restarts Glide, whose single instance would otherwise still point at the previous
        // test's Application.
        server = AppHost.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
        // AdManager keeps its state in statics, which outlive a test
        AdManager.reset();
        // Assigned after reset, so every test begins with adSource at 1 whatever the last test
        // left.
        AdManager.adSource = 1;
    }

    @Test
    public void onlineStartDismissesTheInterstitialDialogWhenNoAdLoads() {
        // startMain returns only once the six home lists have loaded, and by then the opening ad
        // request has already failed.
        MainActivity main = AppHost.startMain();
        Dialog dialog = AdManager.interstitialDialog;
        assertTrue(dialog instanceof InterstitialDialog);
        // shown by startAds and dismissed after the opening ad failed, well before the 10 s time limit
        assertTrue(shadowOf(dialog).hasBeenDismissed());
        assertFalse(dialog.isShowing());
        // Opening the search screen afterwards shows that the dismissed dialog left the main
        // screen usable.
        main.findViewById(R.id.tb_activity_main__toolbar).performClick();
        assertEquals(SearchVideoActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void offlineStartShowsNoDialogAndHidesTheBanner() {
        Context app = RuntimeEnvironment.getApplication();
        // A null active network makes the connectivity service report no connection.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // Uses start rather than AppHost.startMain, because start does not wait for the home lists
        // to load.
        MainActivity main = start().get();
        // Advances the main looper clock one second, so any delayed ad or dialog work would have
        // run.
        idle(1000);
        // Null means no dialog was created at all, not merely that one was dismissed.
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(View.GONE, main.findViewById(R.id.ln_banner_main_activity).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.ln_native_banner_tab_home).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.rll_activity_main_check_internet).getVisibility());
    }

    @Test
    public void bannerFallsBackToAdMobEndsHiddenAndFollowsTheFloatingPlayer() {
        MainActivity main = AppHost.startMain();
        ViewGroup banner = main.findViewById(R.id.ln_banner_main_activity);
        // the unit ids are hidden: no banner view is made, the slot stays empty
        assertEquals(0, banner.getChildCount());
        // banner units as the remote configuration would give them: Audience Network first, then AdMob
        applyRemoteConfig("{\"\":{\"\":{\"banner\":\"fb-unit\"},\"admob\":{\"banner\":\"admob-unit\"}}}");

        main.sendBroadcast(new Intent("SHOW_ADS")); // the floating player closed
        // Waits, in 20 ms looper steps, until the last load attempt has failed and hidden the
        // slot; waitFor fails the test after 10 s.
        AppHost.waitFor(() -> banner.getVisibility() == View.GONE);
        // Audience Network failed, AdMob was tried in its place and failed too
        assertEquals(1, banner.getChildCount());
        // The failed AdMob AdView stays in the slot; only the slot's visibility becomes GONE.
        assertTrue(banner.getChildAt(0) instanceof com.google.android.gms.ads.AdView);

        main.sendBroadcast(new Intent("REMOVE_ADS")); // the floating player opened
        idle(100);
        // REMOVE_ADS takes the banner view out of the slot as well as hiding it.
        assertEquals(0, banner.getChildCount());
        assertEquals(View.GONE, banner.getVisibility());

        main.sendBroadcast(new Intent("SHOW_ADS"));
        // A second SHOW_ADS builds a new banner view without a new configuration being applied;
        // idle(100) lets its failure run, and the slot ends hidden again.
        AppHost.waitFor(() -> banner.getChildCount() == 1);
        idle(100);
        assertEquals(View.GONE, banner.getVisibility());
    }

    @Test
    public void nativeBannersOfHomeAndSearchAreRequestedAndHiddenOnFailure() {
        MainActivity main = AppHost.startMain();
        ViewGroup home = main.findViewById(R.id.ln_native_banner_tab_home);
        main.sendBroadcast(new Intent("REMOVE_ADS"));
        idle(100);
        // REMOVE_ADS hides the home native banner slot too.
        assertEquals(View.GONE, home.getVisibility());
        // hidden unit ids: asked for again, nothing loads, the slot is shown empty
        main.sendBroadcast(new Intent("SHOW_ADS"));
        idle(100);
        // With no unit ids the slot is made visible yet stays empty, unlike the case below, where
        // a failed load ends with it GONE.
        assertEquals(View.VISIBLE, home.getVisibility());
        assertEquals(0, home.getChildCount());

        // native banner units as the remote configuration would give them: AdMob first
        applyRemoteConfig("{\"\":{\"admob\":{\"native_banner\":\"admob-unit\"},\"\":{\"native_banner\":\"fb-unit\"}}}");
        // This request has units to try, so it fails through them and hides the slot.
        main.sendBroadcast(new Intent("SHOW_ADS"));
        AppHost.waitFor(() -> home.getVisibility() == View.GONE);

        main.findViewById(R.id.tb_activity_main__toolbar).performClick();
        Intent search = shadowOf(main).getNextStartedActivity();
        // The search screen is built from the intent the toolbar click started, so its own native
        // banner request runs with the configuration already loaded.
        SearchVideoActivity searchActivity = Robolectric.buildActivity(SearchVideoActivity.class, search).setup().get();
        ViewGroup searchSlot = searchActivity.findViewById(R.id.ln_native_banner_search_activity);
        AppHost.waitFor(() -> searchSlot.getVisibility() == View.GONE);
        assertEquals(0, searchSlot.getChildCount());
    }

    @Test
    public void pauseResumeAndDestroyReachAdManager() {
        ActivityController<MainActivity> mainController = start();
        MainActivity main = mainController.get();
        // start does not wait, so the test first waits for the opening dialog to be dismissed.
        AppHost.waitFor(() -> shadowOf(AdManager.interstitialDialog).hasBeenDismissed());
        ViewGroup banner = main.findViewById(R.id.ln_banner_main_activity);
        applyRemoteConfig("{\"\":{\"\":{\"banner\":\"fb-unit\"},\"admob\":{\"banner\":\"admob-unit\"}}}");
        main.sendBroadcast(new Intent("SHOW_ADS"));
        // One child means the banner view exists, so the lifecycle calls below reach a live
        // banner.
        AppHost.waitFor(() -> banner.getChildCount() == 1);
        // Pause and then resume on the main screen, with the banner present.
        mainController.pause().resume();

        main.findViewById(R.id.tb_activity_main__toolbar).performClick();
        ActivityController<SearchVideoActivity> search =
                Robolectric.buildActivity(SearchVideoActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        idle(100);
        // Drives the search screen through its whole lifecycle, resuming once in between.
        search.pause().resume().pause().stop().destroy();
        // the full-screen player (PlayVideosService starts it) pauses and resumes through its base activity
        Robolectric.buildActivity(FullScreenVideoActivity.class).setup().pause().resume().pause().stop().destroy();
        // Destroying the main screen must leave AdManager reset, as the checks below show.
        mainController.pause().stop().destroy();
        idle(100);
        // AdManager.reset: the banner is destroyed, the placements and the dialog are gone
        assertEquals(0, banner.getChildCount());
        assertTrue(AdManager.adUnitMap.isEmpty());
        assertNull(AdManager.interstitialDialog);
    }

    /** SplashActivity with overlay permission, followed to MainActivity. */
    private static ActivityController<MainActivity> start() {
        // With overlay permission granted, SplashActivity starts MainActivity directly. Without
        // it, it starts PermissionActivity for a result, as AppStart shows.
        ShadowSettings.setCanDrawOverlays(true);
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Unlike AppHost.startMain, this returns the controller at once without waiting for any
        // data, so callers can drive the lifecycle and run with no network.
        return Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup();
    }

    /** Runs the remote configuration's "ads_config" value through AdManager as RemoteConfigListener does. */
    private static void applyRemoteConfig(String adsConfig) {
        // AdConfigTask takes the configuration Base64-encoded, and execute runs it asynchronously.
        new AdManager.AdConfigTask().execute(Base64.encodeToString(adsConfig.getBytes(), Base64.DEFAULT));
        // The wait ends when adUnitMap has entries, so the map must be empty beforehand; otherwise
        // the wait returns at once, possibly before the new configuration is in. This holds
        // because tearDown resets AdManager and each test applies a configuration only once.
        AppHost.waitFor(() -> !AdManager.adUnitMap.isEmpty());
    }

    private static void idle(long millis) {
        // Advances the paused main looper's clock by millis and runs what falls due, without any
        // real sleep. Background threads get no extra time, so AppHost.waitFor is used wherever
        // they must finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
