/*
 * Exercises the main screen through touches and back presses against the stub server, checking
 * what the user would see rather than calling handlers directly. Each test starts MainActivity
 * through AppHost and then waits with AppHost.waitFor until lists are bound and panels have slid
 * into place. The "more" and detail panels are open when their translationY is 0, and closed when
 * they sit below the screen's height. The offline tests instead build the splash and main
 * activities by hand, and some feed the screen's observers with lists directly. The helpers at the
 * end synthesize touch events and advance the main looper, because ripples, pager scrolls and
 * drawer slides only finish when time passes.
 */
package com.pelnotra.videomusic.freemusic.screens.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.SystemClock;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelnotra.videomusic.freemusic.R;
import com.pelnotra.videomusic.freemusic.models.VideoEntity;
import com.pelnotra.videomusic.freemusic.webservices.banner.BannerItem;
import com.pelnotra.videomusic.freemusic.webservices.home.GlobalChart;
import com.pelnotra.videomusic.freemusic.webservices.home.TopSinger;


import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** The main screen's jobs, used as the app is used: tabs, home lists, "more" and detail panels, singers, drawer. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /**
     * Stub backend for every test; one test stops it and later starts a new one, so tearDown stops
     * whichever server is current.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AppHost.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void tabBarShowsFourTabsAndTapOrSwipeChangesPage() {
        MainActivity main = AppHost.startMain();
        ViewGroup bar = main.navigationTabBar;
        String[] titles = {"Home", "Hot playlist", "Singer", "Favorite"};
        assertEquals(titles.length, bar.getChildCount());
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], ((TextView) bar.getChildAt(i).findViewWithTag("title")).getText().toString());
        }
        ViewPager pager = main.findViewById(R.id.vp_viewpager_activity_main);
        // Taps the third tab; settle runs the pager's scroll so getCurrentItem reports the target
        // page rather than a page mid-animation.
        bar.getChildAt(2).performClick();
        settle(pager);
        assertEquals(2, pager.getCurrentItem());
        assertEquals(2, main.selectedIndex);
        // A drag from 90% to 10% of the width moves one page forward, from 2 to 3, and the tab
        // bar's selection must follow the swipe.
        swipe(pager, 0.9f, 0.1f);
        assertEquals(3, pager.getCurrentItem());
        assertTrue(bar.getChildAt(3).isSelected());
    }

    @Test
    public void homeTabShowsServerItemsWithImages() {
        MainActivity main = AppHost.startMain();
        RecyclerView topHits = main.findViewById(R.id.rcv_item_tab_home__list_top_hit);
        View trackHot = main.findViewById(R.id.rcv_item_tab_home__list_track_hit);
        View charts = main.findViewById(R.id.rcv_item_tab_home__list_global_chart);
        RecyclerView topSingers = main.findViewById(R.id.rcv_item_tab_home__list_top_singer);
        ViewPager banner = (ViewPager) ((ViewGroup) main.findViewById(R.id.banner_home)).getChildAt(0);
        // Polls until every home list shows a known name from the server and the first banner,
        // top-hit and singer images hold pictures loaded by Glide, not placeholders.
        AppHost.waitFor(() -> StartTest.shows(topHits, "Paper Lanterns") && StartTest.shows(topHits, "Belva Quin")
                && StartTest.shows(trackHot, "Night Harbor") && StartTest.shows(charts, "Indie Rising")
                && StartTest.shows(topSingers, "Delphine Oaks")
                && loaded(banner.getChildAt(0))
                && loaded(topHits.getChildAt(0).findViewById(R.id.img_item_rcv_top_hit_tab_home__item_Art))
                && loaded(topSingers.getChildAt(0).findViewById(R.id.img_item_top_singer__art)));
        assertEquals(3, banner.getAdapter().getCount());
    }

    @Test
    public void homeMoreButtonsOpenWholeListsAndBackArrowOrBackKeyCloses() {
        MainActivity main = AppHost.startMain();
        // The five arrays are parallel: index i gives the button, the panel title, the first row,
        // the column count and the number of rows.
        int[] buttons = {R.id.rb_item_rcv_tab_home__top_hit, R.id.rb_item_rcv_tab_home__track_hot,
                R.id.rb_item_rcv_tab_hot_playlist__global_chart, R.id.rb_item_rcv_tab_home__top_singer};
        String[] titles = {"New songs", "Track hot", "Global charts", "Top singers"};
        String[] firstItems = {"Paper Lanterns", "Night Harbor", "Pop Top 5", "Anselm Rook"};
        int[] columns = {2, 1, 2, 3};
        int[] sizes = {8, 8, 6, 6};
        for (int i = 0; i < buttons.length; i++) {
            tap(main.findViewById(buttons[i]));
            String first = firstItems[i];
            // The panel counts as open only once it has slid to translationY 0 and its list shows
            // the expected first row.
            AppHost.waitFor(() -> main.homeLayout.getTranslationY() == 0 && StartTest.shows(main.moreRecyclerView, first));
            assertEquals(titles[i], main.titleText.getText().toString());
            assertEquals(sizes[i], main.moreRecyclerView.getAdapter().getItemCount());
            RecyclerView.LayoutManager layout = main.moreRecyclerView.getLayoutManager();
            // A layout manager that is not a grid counts as a single column, which is what the
            // track-hot list expects.
            assertEquals(columns[i], layout instanceof GridLayoutManager ? ((GridLayoutManager) layout).getSpanCount() : 1);
            // Even indices close with the on-screen back arrow and odd ones with the back key, so
            // the four buttons cover both ways of closing.
            if (i % 2 == 0) {
                main.findViewById(R.id.rll_activity_main_layout_more__back).performClick();
            } else {
                main.onBackPressed();
            }
            AppHost.waitFor(() -> offScreen(main.homeLayout));
            assertFalse(main.showingMoreList);
        }
    }

    @Test
    public void hotPlaylistCategoryOpensItsAlbumsAndAnAlbumOpensItsSongs() {
        MainActivity main = AppHost.startMain();
        // Tab index 1 is the hot playlist tab; settle lets the pager reach it before its list is
        // queried.
        main.navigationTabBar.getChildAt(1).performClick();
        settle(main.findViewById(R.id.vp_viewpager_activity_main));
        RecyclerView categories = main.findViewById(R.id.rcv_tab_hot_playlist__parent);
        AppHost.waitFor(() -> StartTest.shows(categories, "Acoustic Evenings") && StartTest.shows(categories, "Quiet Strings")
                && StartTest.shows(categories, "On the Road") && StartTest.shows(categories, "Open Highway"));
        // the second category's header: its albums in the "more" panel
        tap(categories.getChildAt(1).findViewById(R.id.rb_item_rcv_tab_hot_playlist_parrent));
        AppHost.waitFor(() -> main.homeLayout.getTranslationY() == 0 && StartTest.shows(main.moreRecyclerView, "City Lights"));
        assertEquals("On the Road", main.titleText.getText().toString());
        assertEquals(2, main.moreRecyclerView.getAdapter().getItemCount());
        // an album of the panel: its songs in the detail panel
        tap(main.moreRecyclerView.getChildAt(1).findViewById(R.id.album_item__ripple));
        AppHost.waitFor(() -> main.detailLayout.getTranslationY() == 0 && StartTest.shows(main.recyclerView, "Morning Static"));
        assertEquals("City Lights", main.detailTitle.getText().toString());
        assertEquals(3, main.recyclerView.getAdapter().getItemCount());
        // The first back press closes the detail panel and the second closes the "more" panel; the
        // wait then requires both panels to be off screen.
        main.onBackPressed();
        main.onBackPressed();
        AppHost.waitFor(() -> offScreen(main.detailLayout) && offScreen(main.homeLayout));
        // an album of the first category's row on the tab: titled with that album, not the last category
        RecyclerView albums = categories.getChildAt(0).findViewById(R.id.rcv_item_tab_hot_playlist__list_album);
        // This checks that the album taken from the first row is the one that opens, even after
        // the second category was opened last.
        tap(albums.getChildAt(1).findViewById(R.id.album_item__ripple));
        AppHost.waitFor(() -> main.detailLayout.getTranslationY() == 0 && StartTest.shows(main.recyclerView, "Salt and Ember"));
        assertEquals("Fireside", main.detailTitle.getText().toString());
    }

    @Test
    public void chartAndSingerTilesOpenTheirSongsAndBackClosesThenFinishes() {
        MainActivity main = AppHost.startMain();
        RecyclerView charts = main.findViewById(R.id.rcv_item_tab_home__list_global_chart);
        // First chart tile: five songs, titled with the chart's name.
        tap(charts.getChildAt(0).findViewById(R.id.album_item__ripple));
        AppHost.waitFor(() -> main.detailLayout.getTranslationY() == 0 && StartTest.shows(main.recyclerView, "Lantern Bay"));
        assertEquals("Pop Top 5", main.detailTitle.getText().toString());
        assertEquals(5, main.recyclerView.getAdapter().getItemCount());
        main.findViewById(R.id.rll_activity_main_layout_detail__back).performClick();
        AppHost.waitFor(() -> offScreen(main.detailLayout));

        RecyclerView topSingers = main.findViewById(R.id.rcv_item_tab_home__list_top_singer);
        // Second top-singer tile on the home tab; the singer tab's own list is checked next.
        tap(topSingers.getChildAt(1).findViewById(R.id.rbItemTopSinger));
        AppHost.waitFor(() -> main.detailLayout.getTranslationY() == 0 && StartTest.shows(main.recyclerView, "Salt and Ember"));
        assertEquals("Delphine Oaks", main.detailTitle.getText().toString());
        main.onBackPressed();
        AppHost.waitFor(() -> offScreen(main.detailLayout));

        RecyclerView singers = main.findViewById(R.id.rcv_tab_singer__parent);
        tap(singers.getChildAt(1).findViewById(R.id.rb_item_rcv_artist_item));
        AppHost.waitFor(() -> main.detailLayout.getTranslationY() == 0 && StartTest.shows(main.recyclerView, "Slow River"));
        assertEquals("Belva Quin", main.detailTitle.getText().toString());
        main.onBackPressed();
        AppHost.waitFor(() -> offScreen(main.detailLayout));
        // With no panel open, the following back press finishes the activity instead of closing
        // something.
        assertFalse(main.showingDetail);
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void singerSideBarScrollsToTheFirstSingerOfTheLetter() {
        MainActivity main = AppHost.startMain();
        main.navigationTabBar.getChildAt(2).performClick();
        settle(main.findViewById(R.id.vp_viewpager_activity_main));
        RecyclerView singers = main.findViewById(R.id.rcv_tab_singer__parent);
        AppHost.waitFor(() -> StartTest.shows(singers, "Anselm Rook")
                && loaded(singers.getChildAt(0).findViewById(R.id.imv_artist_item__artistArt)));
        View sideBar = main.findViewById(R.id.frg_folder__quick_side_bar);
        // The bar is split into 26 equal letter bands, so 7.5/26 of its height is the middle of
        // the eighth band; aiming at the middle keeps rounding from landing in a neighbouring
        // band. x = 1 keeps the touch inside the bar's left edge.
        touch(sideBar, 1, sideBar.getHeight() * 7.5f / 26); // H
        assertTrue(StartTest.shows(singers, "Hollis Wren"));
        assertFalse(StartTest.shows(singers, "Anselm Rook"));
        int shownFirst = ((LinearLayoutManager) singers.getLayoutManager()).findFirstVisibleItemPosition();
        // No shown singer starts with this letter, so the list must stay where it was; comparing
        // the first visible position proves no scroll happened.
        touch(sideBar, 1, sideBar.getHeight() * 25.5f / 26); // Z
        assertEquals(shownFirst, ((LinearLayoutManager) singers.getLayoutManager()).findFirstVisibleItemPosition());
        touch(sideBar, 1, sideBar.getHeight() * 0.5f / 26); // A
        assertTrue(StartTest.shows(singers, "Anselm Rook"));

        // Feeds items 5, 6 and 7 of the loaded list (subList's end is exclusive) as a reload
        // would, so the adapter must drop to 3 rows.
        new MainSingerListObserver(main).onNext(new ArrayList<>(main.singerList.subList(5, 8))); // a reload's new list
        AppHost.waitFor(() -> singers.getAdapter().getItemCount() == 3 && StartTest.shows(singers, "Fenna Lark"));
        // Tapping row 0 must open the new list's first singer, not the singer that was at position
        // 0 before the reload.
        tap(singers.getChildAt(0).findViewById(R.id.rb_item_rcv_artist_item));
        AppHost.waitFor(() -> main.detailLayout.getTranslationY() == 0);
        assertEquals("Fenna Lark", main.detailTitle.getText().toString());
    }

    @Test
    public void withoutNetworkTheReloadButtonLoadsTheListsOnceTheNetworkIsBack() throws Exception {
        // Reports a disconnected Wi-Fi network and stops the server, so every load the screen
        // tries fails.
        ShadowConnectivityManager network = shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class));
        network.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, false, NetworkInfo.State.DISCONNECTED));
        server.stop();
        // Overlay permission is granted so that the splash goes on to start MainActivity, which is
        // then built from the splash's started intent.
        ShadowSettings.setCanDrawOverlays(true);
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        idle();
        assertEquals(View.VISIBLE, main.noInternetLayout.getVisibility());
        Button reload = main.findViewById(R.id.btn_activity_main__reload);
        // The offline loads run on the calling thread, so they fail before the service is back on its port.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        try {
            reload.performClick();
        } finally {
            RxJavaPlugins.setIoSchedulerHandler(null);
        }
        idle();
        // A failed reload must keep the no-internet layout visible and leave the lists empty.
        assertEquals(View.VISIBLE, main.noInternetLayout.getVisibility());
        assertTrue(main.topHitList.isEmpty());

        // A new server and a connected network let the same button load everything; the wait also
        // needs the singer list, which is filled separately from the home rows.
        server = AppHost.startServer();
        network.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        reload.performClick();
        AppHost.waitFor(() -> StartTest.shows(main.getWindow().getDecorView(), "Paper Lanterns") && main.singerList.size() > 0);
        assertFalse(main.noInternetLayout.isShown());
        tap(main.findViewById(R.id.rb_item_rcv_tab_home__top_hit));
        AppHost.waitFor(() -> main.homeLayout.getTranslationY() == 0 && StartTest.shows(main.moreRecyclerView, "Glass Garden"));
        assertEquals(8, main.moreRecyclerView.getAdapter().getItemCount());
        // Closes the "more" panel so that the chart tile underneath can be tapped.
        main.onBackPressed();
        RecyclerView charts = main.findViewById(R.id.rcv_item_tab_home__list_global_chart);
        tap(charts.getChildAt(1).findViewById(R.id.album_item__ripple));
        AppHost.waitFor(() -> main.detailLayout.getTranslationY() == 0 && StartTest.shows(main.recyclerView, "Hollow Moon"));
    }

    @Test
    public void homeListsShowJustTheRowsTheyAreGiven() {
        // Offline, so that the screen's own loads do not fill the lists; only the observers called
        // below supply rows.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, false,
                        NetworkInfo.State.DISCONNECTED));
        ShadowSettings.setCanDrawOverlays(true);
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        Gson gson = new Gson(); // lists as the service may send them, shorter than the home rows
        // Two charts, one singer and one track, each fewer than a home row holds, so the rows must
        // show just these and not fail on missing items.
        new MainGlobalChartObserver(main).onNext(gson.fromJson("[{title:'Pop Top 5'},{title:'Indie Rising'}]",
                new TypeToken<ArrayList<GlobalChart>>() { }.getType()));
        new MainTopSingerObserver(main).onNext(gson.fromJson("[{name:'Fenna Lark'}]", new TypeToken<ArrayList<TopSinger>>() { }.getType()));
        new MainTrackHotObserver(main).onNext(new ArrayList<>(List.of(new VideoEntity("Night Harbor", "Anselm Rook", "", "v", "", ""))));
        View home = main.getWindow().getDecorView();
        AppHost.waitFor(() -> StartTest.shows(home, "Indie Rising") && StartTest.shows(home, "Fenna Lark") && StartTest.shows(home, "Night Harbor"));

        ArrayList<BannerItem> banners = gson.fromJson("[{title:'Tide',imgUrl:'x'}]", new TypeToken<ArrayList<BannerItem>>() { }.getType());
        new MainBannerObserver(main).onNext(banners);
        new MainBannerObserver(main).onNext(banners); // as a second load gives them
        // Two deliveries of one banner still leave a single page, so each delivery replaces the
        // banners rather than appending to them.
        assertEquals(1, ((ViewPager) ((ViewGroup) main.findViewById(R.id.banner_home)).getChildAt(0)).getAdapter().getCount());
    }

    @Test
    public void drawerOpensClosesAndEachItemStartsItsScreenAndClosesIt() {
        MainActivity main = AppHost.startMain();
        DrawerLayout drawer = main.findViewById(R.id.dl_main_activity);
        View menu = main.findViewById(R.id.iv_menu_settings);
        // The menu button toggles the drawer: the first click opens it and the second closes it,
        // each checked after settle.
        menu.performClick();
        settle(drawer);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        menu.performClick();
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));

        // Feedback wraps a send intent in a chooser; the mail subject is read from the inner
        // intent.
        Intent feedback = drawerItem(main, R.id.layoutFeedback);
        assertEquals(Intent.ACTION_CHOOSER, feedback.getAction());
        Intent mail = feedback.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("Feed Back", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        // Policy and Rate open their fixed addresses as the started intent's data.
        assertEquals("https://privacy.example/home", drawerItem(main, R.id.layoutPolicy).getDataString());
        assertEquals("market://details?id=com.pelnotra.videomusic.freemusic", drawerItem(main, R.id.layoutRate).getDataString());
        Intent share = drawerItem(main, R.id.layoutShare);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.pelnotra.videomusic.freemusic"));

        // no store app: the store's web page; no browser either: a message
        shadowOf(main.getApplication()).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.pelnotra.videomusic.freemusic"));
        assertNull(drawerItem(main, R.id.layoutRate));
        assertEquals("Unable to find market app", ShadowToast.getTextOfLatestToast());
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        // With a browser registered for the store's web address, Rate falls back to that address.
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(web, browser);
        assertEquals(web.getDataString(), drawerItem(main, R.id.layoutRate).getDataString());
    }

    // ---- helpers ----

    /** Opens the drawer, picks its item; the drawer closes. Returns the screen the item started, if any. */
    private static Intent drawerItem(MainActivity main, int item) {
        // Returns null when the item started no activity, as Rate does when nothing can handle its
        // intent.
        DrawerLayout drawer = main.findViewById(R.id.dl_main_activity);
        main.findViewById(R.id.iv_menu_settings).performClick();
        settle(drawer);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        ((NavigationView) main.findViewById(R.id.nav_menu_settings)).getMenu().performIdentifierAction(item, 0);
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        return shadowOf(main).getNextStartedActivity();
    }

    /** Whether the ImageView shows a picture Glide loaded (not empty, not an error icon), maybe still fading in. */
    private static boolean loaded(View imageView) {
        Drawable shown = ((ImageView) imageView).getDrawable();
        // While Glide cross-fades, layer 1 of the TransitionDrawable is the incoming picture, so
        // that layer is tested instead of the transition itself.
        return (shown instanceof TransitionDrawable ? ((TransitionDrawable) shown).getDrawable(1) : shown) instanceof GlideDrawable;
    }

    /** A finger taps the view at its middle (ripple tiles pass the click on once their ripple has run). */
    private static void tap(View view) {
        touch(view, view.getWidth() / 2f, view.getHeight() / 2f);
    }

    private static void touch(View view, float x, float y) {
        // Down and up at the same point 50 ms apart read as a click; the 500 ms idle afterwards
        // lets the ripple run before the click is passed on.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    /** Whether the panel has slid down to below the bottom of the screen. */
    private static boolean offScreen(View panel) {
        // Closed panels are moved at least one screen height down, so comparing with heightPixels
        // tells closed from partly slid.
        return panel.getTranslationY() >= panel.getResources().getDisplayMetrics().heightPixels;
    }

    private static void idle() {
        // Advances the main looper by 500 ms of clock, running every message and animation due in
        // that span.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
    }

    /** Lets the view's scroll (pager page, drawer slide) run to its end, as drawing frames would. */
    private static void settle(View view) {
        // 50 steps of 20 ms give a second of frames; computeScroll on each step advances the
        // view's scroller, as a real draw pass would.
        for (int i = 0; i < 50; i++) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            view.computeScroll();
        }
    }

    /** A finger drags across the view from fromX to toX (fractions of its width). */
    private static void swipe(View view, float fromX, float toX) {
        long t = SystemClock.uptimeMillis();
        float y = view.getHeight() / 2f;
        int w = view.getWidth();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, w * fromX, y, 0));
        // Ten evenly spaced moves 10 ms apart: on a 1000 px view from 0.9 to 0.1, x goes 820, 740
        // and so on down to 100, and the up event follows 10 ms after the last move.
        for (int i = 1; i <= 10; i++) {
            float x = w * (fromX + (toX - fromX) * i / 10f);
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, w * toX, y, 0));
        settle(view);
    }
}
