/*
 * Exercises the search screen opened from the main toolbar, against the stub server. Each test
 * starts the server and main, clears saved history through one shared HistoryRepository, and then
 * builds SearchVideoActivity from the intent main starts. The tests read the activity's own fields
 * (searchBar, suggestList, resultList, the recyclers, loadingView) and poll with AppHost.waitFor,
 * because suggestions and results arrive asynchronously. Saved terms are read back from the same
 * repository and favourites through FavoriteList, so the assertions check what was stored and not
 * only what the screen shows.
 */
package com.pelnotra.videomusic.freemusic.screens.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import app.data.FavoriteList;
import app.data.HistoryRepository;

import com.pelnotra.videomusic.freemusic.R;
import com.pelnotra.videomusic.freemusic.models.HistorySearchEntity;
import com.pelnotra.videomusic.freemusic.models.VideoEntity;
import com.pelnotra.videomusic.freemusic.services.PlayVideosService;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

import stubserver.StubServer;

/** The search screen, opened from the main screen's search bar, against the stub service. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    private StubServer server;
    private MainActivity main;
    /**
     * One instance both seeds history before the screen opens and reads back what the screen
     * saved.
     */
    private final HistoryRepository history = new HistoryRepository();

    @Before
    public void setUp() throws Exception {
        server = AppHost.startServer();
        main = AppHost.startMain();
        // History is cleared after main has started, so every test begins with an empty list
        // whatever earlier tests left.
        history.clearAll();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void openShowsKeyboardTrendingChipsAndHidesEmptyHistory() {
        SearchVideoActivity search = openSearch();
        // Trending chips come from the server; with no history the history section is gone, and
        // opening the screen raises the soft keyboard.
        AppHost.waitFor(() -> shows(search, "lantern") && shows(search, "rain"));
        assertEquals(View.GONE, search.findViewById(R.id.ln_save_search_song_activity).getVisibility());
        InputMethodManager imm = (InputMethodManager) main.getSystemService(Context.INPUT_METHOD_SERVICE);
        assertTrue(shadowOf(imm).isSoftInputVisible());
    }

    @Test
    public void typingShowsSuggestionsClearingBringsChipsBackTapSearchesAndSaves() {
        SearchVideoActivity search = openSearch();
        // A single letter is enough to fetch key suggestions.
        search.searchBar.getEditText().setText("n");
        AppHost.waitFor(() -> shows(search, "Night Harbor") && shows(search, "Northbound"));
        // While the bar holds text, the clear button is visible and the default chips are hidden;
        // clearing reverses both.
        assertEquals(View.VISIBLE, search.deleteTextLayout.getVisibility());
        assertEquals(View.GONE, search.defaultSuggestLayout.getVisibility());

        search.deleteTextLayout.performClick();
        assertEquals("", search.searchBar.getEditText().getText().toString());
        assertEquals(View.VISIBLE, search.defaultSuggestLayout.getVisibility());
        assertEquals(View.GONE, search.deleteTextLayout.getVisibility());

        search.searchBar.getEditText().setText("n");
        AppHost.waitFor(() -> shows(search, "Northbound"));
        // Row 1 of the suggestions is the "Northbound" entry; the tap fills the bar, runs the
        // search and saves the term.
        tap(row(search.keySuggestRecycler, 1).findViewById(R.id.rb_item_rcv_key_search));
        assertEquals("Northbound", search.searchBar.getEditText().getText().toString());
        AppHost.waitFor(() -> titles(search).equals(List.of("Northbound")) && shows(search, "Northbound"));
        assertEquals(List.of("Northbound"), savedTerms());
    }

    @Test
    public void searchActionShowsResultsSavesLongQueriesAndChipsSearchTheirWords() {
        // A seeded entry goes first; of the two searches below only "lantern" is saved, so history
        // becomes ["harbor", "lantern"] and "la" is not stored.
        history.insertHistory(new HistorySearchEntity("1", "harbor"));
        SearchVideoActivity search = openSearch();
        submit(search, "la");
        AppHost.waitFor(() -> titles(search).contains("Glass Garden"));
        submit(search, "lantern");
        // Results are numbered "1." and "2.", and the check also waits until the second row's art
        // drawable has loaded.
        AppHost.waitFor(() -> titles(search).size() == 2 && shows(search, "1.") && shows(search, "2.")
                && shows(search, "Paper Lanterns") && shows(search, "Lantern Bay")
                && ((ImageView) row(search.resultRecycler, 1).findViewById(R.id.img_item_rlv_video_search__art)).getDrawable() != null);
        assertEquals(List.of("harbor", "lantern"), savedTerms());

        search.searchBar.getEditText().setText("");
        row(search.defaultSuggestRecycler, 5).performClick(); // trending "rain"
        AppHost.waitFor(() -> titles(search).equals(List.of("Tin Roof Rain")));
        // History now holds terms, so its section is shown.
        assertEquals(View.VISIBLE, search.findViewById(R.id.ln_save_search_song_activity).getVisibility());
        RecyclerView historyList = search.findViewById(R.id.rv_history_search_activity);
        // Tapping a history entry's text runs the search for that term.
        row(historyList, 0).findViewById(R.id.tv_history_search_item).performClick();
        AppHost.waitFor(() -> titles(search).equals(List.of("Night Harbor")));
    }

    @Test
    public void clearAllEmptiesHistoryWhichKeepsItsTenLatestEntries() {
        // Thirteen terms with ids 1 to 13; the repository keeps only the ten latest, term4 to
        // term13, oldest first.
        for (int i = 1; i <= 13; i++) {
            history.insertHistory(new HistorySearchEntity(String.valueOf(i), "term" + i));
        }
        SearchVideoActivity search = openSearch();
        List<String> latest = new ArrayList<>();
        for (int i = 4; i <= 13; i++) {
            latest.add("term" + i);
        }
        assertEquals(latest, savedTerms());
        RecyclerView historyList = search.findViewById(R.id.rv_history_search_activity);
        assertEquals(10, historyList.getAdapter().getItemCount());
        // Row 0 shows term4, the oldest kept term, so deleting it leaves term5 to term13.
        row(historyList, 0).findViewById(R.id.iv_delete_history_search_item).performClick(); // deletes its term
        assertEquals(latest.subList(1, 10), savedTerms());
        assertEquals(9, historyList.getAdapter().getItemCount());

        // Clear-all empties the repository and hides the whole history section.
        search.findViewById(R.id.tv_clear_all_history_search_activity).performClick();
        assertEquals(List.of(), savedTerms());
        assertEquals(View.GONE, search.findViewById(R.id.ln_save_search_song_activity).getVisibility());
    }

    @Test
    public void resultTapPlaysFromItInFloatingPlayerAndHeartTogglesFavourite() {
        SearchVideoActivity search = openSearch();
        submit(search, "lantern");
        AppHost.waitFor(() -> titles(search).size() == 2 && search.resultRecycler.getChildCount() == 2);

        // Tapping the second result starts PlayVideosService; the test builds it from that intent
        // and idles 250 ms so that the play step has run.
        tap(row(search.resultRecycler, 1).findViewById(R.id.rb_item_rcv_layout_detail));
        Intent started = shadowOf(search.getApplication()).getNextStartedService();
        ServiceController<PlayVideosService> controller = Robolectric.buildService(PlayVideosService.class, started).create();
        PlayVideosService service = controller.get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        // The service gets the whole result list, with position 1 for the tapped row.
        assertEquals(2, service.getListVideoPlay().size());
        assertEquals(1, service.getPosition());
        assertTrue(shadowOf(service.getYoutubeWebView()).getLastLoadDataWithBaseURL().data.contains("kM7iU5hXy1V"));
        assertTrue(service.getYoutubeWebView().isAttachedToWindow());
        // Destroying the controller keeps the service from outliving this test.
        controller.destroy();

        // The heart on a result row adds its video to FavoriteList on the first tap and removes it
        // on the second.
        row(search.resultRecycler, 0).findViewById(R.id.iv_favorite_search_result_activity).performClick();
        assertTrue(favouriteIds().contains("aR7kQ2mLx9B"));
        row(search.resultRecycler, 0).findViewById(R.id.iv_favorite_search_result_activity).performClick();
        assertFalse(favouriteIds().contains("aR7kQ2mLx9B"));
    }

    @Test
    public void backIconAndBackKeyCloseWithTheCollapseTransition() {
        SearchVideoActivity search = openSearch();
        // Back does not finish at once; the finish waits for the collapse transition, which is
        // over within 300 ms.
        search.findViewById(R.id.iv_back_activity_search).performClick();
        assertFalse(search.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue(search.isFinishing());

        SearchVideoActivity again = openSearch();
        again.onBackPressed();
        assertFalse(again.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue(again.isFinishing());
    }

    @Test
    public void queryMatchingNothingShowsNoSuggestionsNoResultsAndStopsTheLoader() {
        SearchVideoActivity search = openSearch();
        submit(search, "lantern");
        AppHost.waitFor(() -> titles(search).size() == 2);
        submit(search, "zzz");
        // Idling for a second lets the posted search work run before the check polls.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        AppHost.waitFor(() -> search.loadingView.getVisibility() != View.VISIBLE && titles(search).isEmpty()
                && search.resultRecycler.getAdapter().getItemCount() == 0);
        // A query with no matches also leaves the key suggestion list empty.
        assertEquals(0, search.keySuggestRecycler.getAdapter().getItemCount());

        server.stop(); // a search that fails on the network stops the loader too
        // With the server stopped, the request fails on the network, yet the loader must still be
        // hidden.
        submit(search, "lantern");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        AppHost.waitFor(() -> search.loadingView.getVisibility() != View.VISIBLE);
    }

    /** Taps the main screen's search bar and builds the search screen from the intent it starts. */
    private SearchVideoActivity openSearch() {
        main.findViewById(R.id.tb_activity_main__toolbar).performClick();
        // The toolbar starts the search screen for a result, and its intent is taken from main's
        // queue.
        Intent intent = shadowOf(main).getNextStartedActivityForResult().intent;
        SearchVideoActivity search = Robolectric.buildActivity(SearchVideoActivity.class, intent).setup().get();
        // Waits until the suggestion list has been filled from the server, so every test starts
        // with the trending data loaded.
        AppHost.waitFor(() -> search.suggestList.size() > 0);
        return search;
    }

    /** Types the text and sends the keyboard's search action. */
    private static void submit(SearchVideoActivity search, String text) {
        search.searchBar.getEditText().setText(text);
        // Sending IME_ACTION_SEARCH to the edit text follows the same path as the search key on
        // the keyboard.
        search.searchBar.getEditText().onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    private static List<String> titles(SearchVideoActivity search) {
        List<String> titles = new ArrayList<>();
        // Titles are taken from the result data, not from the rows, so the list is complete even
        // when rows are not laid out.
        search.resultList.forEach(item -> titles.add(item.getSnippet().getTitle()));
        return titles;
    }

    private List<String> savedTerms() {
        List<String> terms = new ArrayList<>();
        // Terms come back in the repository's own order, which the asserts treat as oldest first.
        history.getAllHistory().forEach(entry -> terms.add(entry.getNameHistorySearch()));
        return terms;
    }

    private static List<String> favouriteIds() {
        List<String> ids = new ArrayList<>();
        // A fresh FavoriteList reads the stored favourites, so the check sees what was saved
        // rather than what the screen holds.
        for (VideoEntity video : new FavoriteList().getFavorites()) {
            ids.add(video.getVideoId());
        }
        return ids;
    }

    private static View row(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition stays null until the row is laid out; this version
        // never scrolls, so the position must already be on screen.
        AppHost.waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A tap on a ripple row, which hands its clicks to its child. */
    private static void tap(View ripple) {
        ((ViewGroup) ripple).getChildAt(0).performClick();
    }

    private static boolean shows(SearchVideoActivity search, String text) {
        // Searches the whole decor view of the activity.
        return StartTest.shows(search.getWindow().getDecorView(), text);
    }
}
