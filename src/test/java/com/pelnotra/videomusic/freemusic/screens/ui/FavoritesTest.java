/*
 * Robolectric tests that drive the favourites feature through the screens. They tap the heart
 * icons in the home lists, a singer's song list, the search results and the player panel. They
 * then check each heart's selected state, the favourites tab's rows, the songs PlayVideosService
 * plays, and the ids FavoriteList stores. FavoriteList's database helper is a static, so setUp and
 * tearDown close and clear it, and tearDown also destroys any service a test started. Most checks
 * go through AppHost.waitFor and row, since the lists and the tab update on later looper steps.
 */
package com.pelnotra.videomusic.freemusic.screens.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteOpenHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.balysv.materialripple.MaterialRippleLayout;
import com.pelnotra.videomusic.freemusic.R;
import com.pelnotra.videomusic.freemusic.models.VideoEntity;
import com.pelnotra.videomusic.freemusic.services.PlayVideosService;
import com.pelnotra.videomusic.freemusic.views.tabFavorite.FavoriteView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import app.data.FavoriteList;
import stubserver.StubServer;

/** Favourites from the running app: the hearts, the favourites tab, playing from it, and keeping them over a restart. */
@RunWith(RobolectricTestRunner.class)
public class FavoritesTest {

    private StubServer server;
    /**
     * Set by startService, so tearDown can destroy the service the test started.
     */
    private ServiceController<PlayVideosService> service;

    @Before
    public void setUp() throws Exception {
        // Clears any helper left open by an earlier test before the app is started again.
        endProcess();
        server = AppHost.startServer();
    }

    @After
    public void tearDown() throws Exception {
        if (service != null) {
            service.destroy();
        }
        server.stop();
        endProcess();
    }

    @Test
    public void trackHotHeartsAddAndRemoveTheirSongAndTheTabFollows() {
        MainActivity main = AppHost.startMain();
        RecyclerView trackHot = main.findViewById(R.id.rcv_item_tab_home__list_track_hit);
        // The tab's view is reached through FavoriteView's static accessor rather than through
        // main's view tree.
        RecyclerView tab = FavoriteView.getFavoriteView().findViewById(R.id.rv_favorite);
        View noFavorite = FavoriteView.getFavoriteView().findViewById(R.id.tv_no_favorite);
        AppHost.waitFor(() -> trackHot.getChildCount() >= 2);
        // With nothing stored, the tab shows its no-favourites text.
        assertEquals(View.VISIBLE, noFavorite.getVisibility());

        tapHeart(trackHot, 0, R.id.iv_favorite_track_hot_tab_home_activity);
        tapHeart(trackHot, 1, R.id.iv_favorite_track_hot_tab_home_activity);
        // The store keeps favourites in the order they were added: row 0's song first, then row
        // 1's.
        assertEquals(Arrays.asList(main.trackHotList.get(0).getVideoId(), main.trackHotList.get(1).getVideoId()), favoriteIds());
        // The third heart stays unselected. Asking for three hearts also requires a third row,
        // which row waits for.
        assertHearts(trackHot, R.id.iv_favorite_track_hot_tab_home_activity, true, true, false);
        // The tab reloads on its own after the hearts change, without the test touching it.
        AppHost.waitFor(() -> tab.getChildCount() == 2);
        assertEquals(View.GONE, noFavorite.getVisibility());
        VideoEntity second = main.trackHotList.get(1);
        View row = row(tab, 1);
        // The number column is the 1-based position followed by a dot, so row index 1 shows "2.",
        // followed by the song and artist names of the second favourite.
        assertEquals("2." + second.getNameSing() + second.getNameArtist(), text(row, R.id.txv_item_rcv_favorite_number)
                + text(row, R.id.txv_item_rcv_favorite_sing_name) + text(row, R.id.txv_item_rcv_favorite_artist_name));
        ImageView art = row.findViewById(R.id.img_item_rlv_video_search__art);
        // The art image loads from the stub service through the image loader, so the wait lasts
        // until it is set.
        AppHost.waitFor(() -> art.getDrawable() != null);

        tapHeart(trackHot, 0, R.id.iv_favorite_track_hot_tab_home_activity);
        assertEquals(Arrays.asList(second.getVideoId()), favoriteIds());
        // Only the hearts of the first two rows are checked here.
        assertHearts(trackHot, R.id.iv_favorite_track_hot_tab_home_activity, false, true);
        tapHeart(trackHot, 1, R.id.iv_favorite_track_hot_tab_home_activity);
        // Checked through the adapter count, because rows of the old list can stay laid out until
        // the next frame.
        AppHost.waitFor(() -> tab.getAdapter().getItemCount() == 0 && noFavorite.getVisibility() == View.VISIBLE);

        // Removing the decor view detaches the tab's view, which must unregister its receiver.
        main.getWindowManager().removeViewImmediate(main.getWindow().getDecorView()); // the screen goes: the tab stops listening
        // Matched by simple name, because FavoriteUpdateReceiver is package-private in another
        // package and cannot be named here.
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream()
                .anyMatch(r -> r.broadcastReceiver.getClass().getSimpleName().equals("FavoriteUpdateReceiver")));
    }

    @Test
    public void topSingerDetailHeartsAddAndRemoveTheirSong() {
        MainActivity main = AppHost.startMain();
        RecyclerView singers = main.findViewById(R.id.rcv_item_tab_home__list_top_singer);
        AppHost.waitFor(() -> singers.getChildCount() >= 2);
        // Opens the second singer through the ripple layout's child, which holds the click
        // listener.
        tap(row(singers, 1).findViewById(R.id.rbItemTopSinger));
        // The main list switches to the singer's songs by changing its adapter; the wait also
        // needs two laid-out rows.
        AppHost.waitFor(() -> main.recyclerView.getAdapter() == main.topSingerResultAdapter && main.recyclerView.getChildCount() >= 2);

        tapHeart(main.recyclerView, 0, R.id.iv_favorite_detail_activity);
        tapHeart(main.recyclerView, 1, R.id.iv_favorite_detail_activity);
        List<String> ids = favoriteIds();
        assertEquals(2, ids.size());
        assertHearts(main.recyclerView, R.id.iv_favorite_detail_activity, true, true);
        tapHeart(main.recyclerView, 0, R.id.iv_favorite_detail_activity);
        // subList(1, 2) holds only the second id, since removing the first song leaves just the
        // second.
        assertEquals(ids.subList(1, 2), favoriteIds());
        assertHearts(main.recyclerView, R.id.iv_favorite_detail_activity, false, true);
    }

    @Test
    public void searchResultHeartsShowAndToggleTheirOwnSong() {
        MainActivity main = AppHost.startMain();
        RecyclerView trackHot = main.findViewById(R.id.rcv_item_tab_home__list_track_hit);
        AppHost.waitFor(() -> trackHot.getChildCount() >= 1);
        VideoEntity favorite = main.trackHotList.get(0);
        tapHeart(trackHot, 0, R.id.iv_favorite_track_hot_tab_home_activity);

        main.findViewById(R.id.tb_activity_main__toolbar).performClick();
        SearchVideoActivity search = Robolectric.buildActivity(SearchVideoActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        // Searching by the favourite's artist name is meant to bring that song into the results.
        search.searchBar.getEditText().setText(favorite.getNameArtist());
        // Sends the keyboard's search action to the edit text, as pressing the search key does.
        search.searchBar.getEditText().onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppHost.waitFor(() -> search.resultRecycler.getChildCount() >= 2);
        // The order of results is not fixed, so fav is whichever of the first two rows holds the
        // favourite (assumed to be one of them), and other is the remaining one. For example, if
        // row 0 holds it, fav is 0 and other is 1.
        int fav = favorite.getVideoId().equals(search.resultList.get(0).getId().getVideoId()) ? 0 : 1, other = 1 - fav;
        // Each result row shows the heart of its own song, selected only for the stored favourite.
        assertTrue(heart(search.resultRecycler, fav, R.id.iv_favorite_search_result_activity).isSelected());
        assertFalse(heart(search.resultRecycler, other, R.id.iv_favorite_search_result_activity).isSelected());

        // One tap removes the favourite and the other adds the other song, so the store ends with
        // just the other song's id.
        tapHeart(search.resultRecycler, fav, R.id.iv_favorite_search_result_activity);
        tapHeart(search.resultRecycler, other, R.id.iv_favorite_search_result_activity);
        assertEquals(Arrays.asList(search.resultList.get(other).getId().getVideoId()), favoriteIds());
        assertFalse(heart(search.resultRecycler, fav, R.id.iv_favorite_search_result_activity).isSelected());
        assertTrue(heart(search.resultRecycler, other, R.id.iv_favorite_search_result_activity).isSelected());
    }

    @Test
    public void panelFavouriteButtonTogglesThePlayingSong() {
        MainActivity main = AppHost.startMain();
        RecyclerView trackHot = main.findViewById(R.id.rcv_item_tab_home__list_track_hit);
        RecyclerView tab = FavoriteView.getFavoriteView().findViewById(R.id.rv_favorite);
        AppHost.waitFor(() -> trackHot.getChildCount() >= 1);
        String playing = main.trackHotList.get(0).getVideoId();
        tapHeart(trackHot, 0, R.id.iv_favorite_track_hot_tab_home_activity);
        // Tapping the row plays the song; the app starts PlayVideosService, which startService
        // then builds.
        tap(row(trackHot, 0).findViewById(R.id.new_song_item__ripple));
        PlayVideosService svc = startService();
        AppHost.waitFor(() -> svc.getListVideoPlay().size() > 0);
        // Opens the player panel, which the service adds as a window through the WindowManager.
        svc.onFloatingViewClicked();

        View button = windowView(R.id.iv_favorite_video_view);
        // The playing song is already a favourite, so the first click removes it and the tab
        // empties; the second click adds it back.
        button.performClick();
        AppHost.waitFor(() -> tab.getAdapter().getItemCount() == 0);
        assertEquals(new ArrayList<String>(), favoriteIds());
        button.performClick();
        AppHost.waitFor(() -> tab.getAdapter().getItemCount() == 1);
        assertEquals(Arrays.asList(playing), favoriteIds());
    }

    @Test
    public void tabRowAndMenuPlayTheFavouritesAndMenuDeleteRemoves() {
        MainActivity main = AppHost.startMain();
        RecyclerView trackHot = main.findViewById(R.id.rcv_item_tab_home__list_track_hit);
        RecyclerView tab = FavoriteView.getFavoriteView().findViewById(R.id.rv_favorite);
        AppHost.waitFor(() -> trackHot.getChildCount() >= 3);
        for (int i = 0; i < 3; i++) {
            tapHeart(trackHot, i, R.id.iv_favorite_track_hot_tab_home_activity);
        }
        AppHost.waitFor(() -> tab.getChildCount() == 3);

        // Tapping the second row plays the favourites as a queue starting at index 1.
        tap(row(tab, 1).findViewById(R.id.rb_item_rcv_favorite));
        PlayVideosService svc = startService();
        AppHost.waitFor(() -> svc.getListVideoPlay().size() == 3);
        // The queue is the stored favourites, in stored order.
        assertEquals(favoriteIds(), ids(svc.getListVideoPlay()));
        assertEquals(1, svc.getPosition());

        row(tab, 2).findViewById(R.id.iv_delete_item_favorite).performClick();
        // The row menu's play item starts the same queue at that row's index, 2.
        clickMenu(R.id.play);
        AppHost.waitFor(() -> svc.getPosition() == 2);
        assertEquals(favoriteIds(), ids(svc.getListVideoPlay()));

        String first = favoriteIds().get(0);
        row(tab, 0).findViewById(R.id.iv_delete_item_favorite).performClick();
        // The menu's delete item removes the first favourite, and the tab drops to two rows.
        clickMenu(R.id.delete);
        AppHost.waitFor(() -> tab.getChildCount() == 2);
        assertFalse(favoriteIds().contains(first));
    }

    @Test
    public void favouritesSurviveARestartOfTheApp() throws Exception {
        MainActivity main = AppHost.startMain();
        RecyclerView trackHot = main.findViewById(R.id.rcv_item_tab_home__list_track_hit);
        AppHost.waitFor(() -> trackHot.getChildCount() >= 2);
        // Hearts are tapped row 1 first, then row 0, so the stored order is the reverse of the
        // list order.
        tapHeart(trackHot, 1, R.id.iv_favorite_track_hot_tab_home_activity);
        tapHeart(trackHot, 0, R.id.iv_favorite_track_hot_tab_home_activity);
        List<String> saved = favoriteIds();
        // Finishing the screen and closing the database helper act as the process ending. The
        // database file stays, so the stored favourites remain.
        main.finish();
        endProcess();

        // A fresh start reads the favourites back from the same database.
        AppHost.startMain();
        RecyclerView tab = FavoriteView.getFavoriteView().findViewById(R.id.rv_favorite);
        AppHost.waitFor(() -> tab.getChildCount() == 2);
        // Tab row 0 is the first song stored, which was trackHot row 1. The old main's list is
        // used, relying on the stub service returning the same lists on every start.
        assertEquals(main.trackHotList.get(1).getNameSing(), text(row(tab, 0), R.id.txv_item_rcv_favorite_sing_name));
        assertEquals(saved, favoriteIds());
    }

    /** The service as the system starts it from the intent the app sent. */
    private PlayVideosService startService() {
        // Takes the next service intent the app sent, and fails if it is not for
        // PlayVideosService.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(PlayVideosService.class.getName(), started.getComponent().getClassName());
        // Creates the service and delivers the intent with flags 0 and start id 1, as a first
        // start would.
        service = Robolectric.buildService(PlayVideosService.class, started).create().startCommand(0, 1);
        return service.get();
    }

    /** A view of the windows the app added through the WindowManager (the player panel). */
    private static View windowView(int id) {
        WindowManager manager = (WindowManager) RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE);
        // The shadow lists every view the app added to the WindowManager; the first one that
        // contains the id supplies the view.
        for (View window : ((ShadowWindowManagerImpl) Shadow.extract(manager)).getViews()) {
            if (window.findViewById(id) != null) {
                return window.findViewById(id);
            }
        }
        throw new AssertionError("no window shows " + id);
    }

    /** Picks an item of the menu the app showed last, through the listener the app gave it. */
    private static void clickMenu(int itemId) {
        // Calls the app's own click listener with the chosen item, since the popup is never tapped
        // on a real screen.
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(itemId));
    }

    /** As the process ends: the store's open database goes with it. */
    private static void endProcess() throws Exception {
        Field helper = FavoriteList.class.getDeclaredField("dbHelper");
        helper.setAccessible(true);
        // Closes the helper only if an earlier start opened one, then clears the static so the
        // next FavoriteList opens a new helper, as after a restart.
        if (helper.get(null) != null) {
            ((SQLiteOpenHelper) helper.get(null)).close();
        }
        helper.set(null, null);
    }

    /** A MaterialRippleLayout hands its click listener to its child, which it clicks when tapped. */
    private static void tap(View view) {
        (view instanceof MaterialRippleLayout ? ((ViewGroup) view).getChildAt(0) : view).performClick();
    }

    private static void tapHeart(RecyclerView list, int position, int heartId) {
        heart(list, position, heartId).performClick();
        // One looper step lets the work the click posted run before anything is read.
        AppHost.waitFor(() -> true);
    }

    private static void assertHearts(RecyclerView list, int heartId, boolean... selected) {
        for (int i = 0; i < selected.length; i++) {
            // Checks positions from 0 upward. Each row is waited for, so a position beyond the end
            // of the list times out after 10 s.
            assertEquals("heart " + i, selected[i], heart(list, i, heartId).isSelected());
        }
    }

    private static View heart(RecyclerView list, int position, int heartId) {
        return row(list, position).findViewById(heartId);
    }

    /** The row once the list has laid it out (a reloaded tab lays out its new adapter on the next frame). */
    private static View row(RecyclerView list, int position) {
        // Waits up to 10 s for the holder, then looks it up again to return its item view.
        AppHost.waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static List<String> favoriteIds() {
        // Reads the store directly through a new FavoriteList, independent of what any screen
        // shows.
        return ids(new FavoriteList().getFavorites());
    }

    private static List<String> ids(List<VideoEntity> videos) {
        List<String> ids = new ArrayList<>();
        for (VideoEntity video : videos) {
            ids.add(video.getVideoId());
        }
        return ids;
    }
}
