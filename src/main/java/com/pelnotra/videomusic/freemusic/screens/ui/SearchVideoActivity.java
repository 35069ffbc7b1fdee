/*
 * Search screen that shows trending suggestions, up to ten history entries and search results,
 * fetching trending terms and results through Retrofit on the io scheduler and handling them on
 * the main thread. onCreate binds views, loads history and trending, and wires the search bar and
 * editor action. Searches started from the keyboard, a suggestion, a history entry or a result all
 * call setupResultList and then searchVideos, whose SearchResultObserver refills resultList.
 * Package-private fields are read and written directly by the helper listener and observer
 * classes. finish is overridden to run a collapse transition first.
 */
package com.pelnotra.videomusic.freemusic.screens.ui;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningServiceInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.transition.Transition;
import android.transition.TransitionManager;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.adapter.HistorySearchAdapter;
import app.adapter.KeySearchAdapter;
import app.adapter.SearchResultAdapter;
import app.adapter.SuggestAdapter;
import app.data.HistoryRepository;
import app.util.AdManager;
import app.util.AesDecryptor;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.gms.Config;
import com.pelnotra.videomusic.freemusic.R;
import com.pelnotra.videomusic.freemusic.helpers.SoftInputActivity;
import com.pelnotra.videomusic.freemusic.models.HistorySearchEntity;
import com.pelnotra.videomusic.freemusic.models.SuggestEntity;
import com.pelnotra.videomusic.freemusic.screens.dialog.LoadingView;
import com.pelnotra.videomusic.freemusic.services.PlayVideosService;
import com.pelnotra.videomusic.freemusic.views.search.SearchBar;
import com.pelnotra.videomusic.freemusic.views.search.transitions.ListenerAutoTransition;
import com.pelnotra.videomusic.freemusic.webservices.interfaces.GetJson;
import com.pelnotra.videomusic.freemusic.webservices.search.keysearch.CompleteSuggestionDetail;
import com.pelnotra.videomusic.freemusic.webservices.search.resultsearch.ItemResultSearch;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import java.util.ArrayList;
import java.util.Iterator;

public class SearchVideoActivity extends SoftInputActivity {

    static final String TAG = SearchVideoActivity.class.getName();

    /**
     * Static reference to the current activity: it is set in onCreate, onStart and onStop, and
     * cleared in onDestroy.
     */
    private static SearchVideoActivity instance;
    private final String placeholder;
    HistoryRepository historyRepository;
    /**
     * Assigned by SearchResultObserver on subscribe, then disposed on a search error and in
     * onDestroy.
     */
    Disposable searchDisposable;
    /**
     * Last index passed to selectVideoResult.
     */
    int selectedPosition;
    private ArrayList<HistorySearchEntity> historyList;
    /**
     * Disposed in onDestroy if it is set and still active.
     */
    Disposable suggestDisposable;
    RecyclerView defaultSuggestRecycler;
    RecyclerView keySuggestRecycler;
    RecyclerView resultRecycler;
    private RecyclerView historyRecycler;
    SearchBar searchBar;
    LinearLayout defaultSuggestLayout;
    LinearLayout deleteTextLayout;
    private LinearLayout saveSearchLayout;
    LoadingView loadingView;
    private TextView clearAllHistoryButton;
    private ImageView backButton;
    /**
     * Read by position in onSuggestionClick; it starts as an empty list from the constructor.
     */
    ArrayList<CompleteSuggestionDetail> suggestions;
    ArrayList<SuggestEntity> suggestList;
    /**
     * Created once in the constructor and refilled in place by SearchResultObserver;
     * setupResultList hands this same list object to the result adapter.
     */
    ArrayList<ItemResultSearch> resultList;
    KeySearchAdapter suggestAdapter;
    SuggestAdapter defaultSuggestAdapter;
    SearchResultAdapter resultAdapter;

    public SearchVideoActivity() {
        this.placeholder = "";
        this.suggestions = new ArrayList<>();
        this.resultList = new ArrayList<>();
    }

    /**
     * On a fresh start (null bundle) the bar is collapsed and a global layout listener is
     * registered; when the activity is recreated with a saved bundle, that step is skipped. The
     * text watcher and the clear-text click listener are attached in both cases.
     */
    private void setupSearchBar(@Nullable Bundle bundle) {
        this.loadingView.setIndicatorColor(getResources().getColor(R.color.black));
        if (isFreshStart(bundle)) {
            this.searchBar.collapse();
            searchBar.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutTransitionListener(this));
        }
        searchBar.getEditText().addTextChangedListener(new SearchTextWatcher(this));
        deleteTextLayout.setOnClickListener(new ClearTextClickListener(this));
    }

    /**
     * beginDelayedTransition has to run before collapse so that the collapse is captured and
     * animated; the runnable is wrapped in TransitionEndRunnableListener.
     */
    private void runWithTransition(final Runnable runnable) {
        Transition transition = ListenerAutoTransition.createListenerTransition(new TransitionEndRunnableListener(this, runnable));
        TransitionManager.beginDelayedTransition(searchBar, transition);
        searchBar.collapse();
    }

    private boolean isFreshStart(Bundle bundle) {
        return bundle == null;
    }

    /**
     * Must run before setupSearchBar, which uses loadingView, searchBar and deleteTextLayout found
     * here.
     */
    private void bindViews() {
        this.keySuggestRecycler = findViewById(R.id.rv_key_suggest_search_activity);
        this.searchBar = findViewById(R.id.tb_default_search_activity);
        this.resultRecycler = findViewById(R.id.rv_list_result_search_activity);
        this.loadingView = findViewById(R.id.pb_load_data_search_activity);
        this.backButton = findViewById(R.id.iv_back_activity_search);
        this.deleteTextLayout = findViewById(R.id.ln_delete_text);
        this.defaultSuggestLayout = findViewById(R.id.ln_default_suggest_search_activity);
        this.defaultSuggestRecycler = findViewById(R.id.rv_default_suggest_search_activity);
        this.saveSearchLayout = findViewById(R.id.ln_save_search_song_activity);
        this.clearAllHistoryButton = findViewById(R.id.tv_clear_all_history_search_activity);
        this.historyRecycler = findViewById(R.id.rv_history_search_activity);
        LinearLayout linearLayout = findViewById(R.id.ln_trending_search_activity);
        LinearLayout linearLayout2 = findViewById(R.id.ln_native_banner_search_activity);
        // The native banner is shown only when PlayVideosService is not running, and the trending
        // section is hidden when there is no network.
        if (!isServiceRunning(PlayVideosService.class)) {
            AdManager.showNativeBanner(this, linearLayout2);
        }
        if (!AdManager.isNetworkAvailable(this)) {
            linearLayout.setVisibility(View.GONE);
        }
        // loadHistory runs after the lookups above because it uses historyRecycler and
        // saveSearchLayout.
        loadHistory();
        this.backButton.setOnClickListener(new CloseSearchClickListener(this));
        loadTrendingSuggestions();
        this.clearAllHistoryButton.setOnClickListener(new ClearHistoryClickListener(this));
    }

    /**
     * Builds a new repository on every call and trims the history to ten entries, removing index 0
     * each time and deleting that id from the repository; for example, 13 entries lose their first
     * three. The save-search section is shown only when entries remain. Entries are shown in a
     * flexbox layout with a click listener.
     */
    final void loadHistory() {
        this.historyRepository = new HistoryRepository();
        this.historyList = this.historyRepository.getAllHistory();
        // Trim the stored history once it grows past ten entries
        while (this.historyList.size() > 10) {
            if (this.historyList.size() > 10) {
                HistorySearchEntity removed = this.historyList.remove(0);
                this.historyRepository.deleteHistory(removed.getId());
            }
        }
        if (this.historyList.size() > 0) {
            this.saveSearchLayout.setVisibility(View.VISIBLE);
        } else {
            this.saveSearchLayout.setVisibility(View.GONE);
        }
        HistorySearchAdapter historySearchAdapter = new HistorySearchAdapter(this, this.historyList);
        this.historyRecycler.setItemAnimator(new DefaultItemAnimator());
        this.historyRecycler.setLayoutManager(createFlexLayoutManager());
        historySearchAdapter.setOnHistoryItemClickListener(new HistoryItemClickListener(this));
        this.historyRecycler.setAdapter(historySearchAdapter);
        historySearchAdapter.notifyDataSetChanged();
    }

    /**
     * Resets suggestList, then requests "searchtrending" from the service_url base;
     * SuggestObserver receives the response on the main thread. A new Retrofit instance and
     * OkHttpClient are built on every call.
     */
    private void loadTrendingSuggestions() {
        this.suggestList = new ArrayList<>();
        new Retrofit.Builder().baseUrl(getString(R.string.service_url)).client(new OkHttpClient()).addCallAdapterFactory(RxJava2CallAdapterFactory.create()).addConverterFactory(GsonConverterFactory.create()).build().create(GetJson.class).getSuggestSong("searchtrending").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SuggestObserver(this));
    }

    /**
     * Sends the query through getDetailTopSinger. Exceptions thrown while building the call are
     * only logged; failures of the request itself arrive in SearchResultObserver.onError.
     */
    final void searchVideos(String query) {
        try {
            new Retrofit.Builder().baseUrl(getString(R.string.service_url)).addConverterFactory(GsonConverterFactory.create()).addCallAdapterFactory(RxJava2CallAdapterFactory.create()).client(new OkHttpClient()).build().create(GetJson.class).getDetailTopSinger(query).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SearchResultObserver(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Scans every running service and returns true at the first class-name match, or false once
     * the list is exhausted.
     */
    private boolean isServiceRunning(Class<?> cls) {
        Iterator<RunningServiceInfo> it = ((ActivityManager) getSystemService(ACTIVITY_SERVICE)).getRunningServices(Integer.MAX_VALUE).iterator();
        while (true) {
            if (!it.hasNext()) {
                return false;
            }
            if (cls.getName().equals(it.next().service.getClassName())) {
                break;
            }
        }
        return true;
    }

    /**
     * Records the position, pauses and hides the service's web player through restorePlayerState,
     * updates MainActivity and searches again with str. If the web view is still loaded, it plays
     * when the player state is 1, pauses otherwise, and shows the view again.
     */
    final void selectVideoResult(int i, String str) {
        this.selectedPosition = i;
        restorePlayerState();
        if (MainActivity.getInstance() != null) {
            MainActivity.getInstance().setSelectedIndex(3);
            MainActivity.getInstance().setTitleText(str);
            MainActivity.getInstance().setPosition(i);
        }
        searchFromResult(i, str);
        // Returns early when the service, its web view or the loaded state is missing, leaving the
        // web view as restorePlayerState left it.
        if (PlayVideosService.getInstance() == null || PlayVideosService.getInstance().getYoutubeWebView() == null || !PlayVideosService.getInstance().getYoutubeWebView().isLoaded()) {
            return;
        }
        if (PlayVideosService.getInstance().getPlayerState() == 1) {
            PlayVideosService.getInstance().getYoutubeWebView().play();
        } else {
            PlayVideosService.getInstance().getYoutubeWebView().pause();
        }
        PlayVideosService.getInstance().getYoutubeWebView().setVisibility(View.VISIBLE);
    }

    private void setupEditorActionListener() {
        this.searchBar.getEditText().setOnEditorActionListener(new SearchEditorActionListener(this));
    }

    /**
     * A new row-direction flexbox layout manager is created for each call and is used for the
     * history entries.
     */
    final FlexboxLayoutManager createFlexLayoutManager() {
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(this);
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
        flexboxLayoutManager.setJustifyContent(0);
        flexboxLayoutManager.setFlexWrap(1);
        return flexboxLayoutManager;
    }

    /**
     * i indexes suggestions, and an empty list returns before any lookup. The query is placed in
     * the bar with the cursor at its end and searched. It is stored in history whenever the
     * repository exists, with no three-character minimum, unlike the keyboard search path.
     */
    public void onSuggestionClick(int i) {
        Log.e(TAG, "onClickItemKeySearch:1 " + i);
        hideKeyboard();
        if (this.suggestions == null || this.suggestions.size() <= 0) {
            return;
        }
        String data = this.suggestions.get(i).getData();
        if (this.searchBar != null && data != null) {
            this.searchBar.getEditText().setText(data);
            this.searchBar.getEditText().setSelection(data.length());
            setupResultList();
            this.resultRecycler.setVisibility(View.VISIBLE);
            this.keySuggestRecycler.setVisibility(View.INVISIBLE);
            this.loadingView.show();
            searchVideos(data);
            if (this.historyRepository != null) {
                HistorySearchEntity historySearchEntity = new HistorySearchEntity();
                historySearchEntity.setId(String.valueOf(System.currentTimeMillis()));
                historySearchEntity.setNameHistorySearch(data);
                this.historyRepository.insertHistory(historySearchEntity);
            }
        }
    }

    /**
     * Unlike the suggestion path, this one hides the key suggestions with GONE, hides the default
     * suggestion layout as well and writes no history.
     */
    public void searchFromResult(int i, String str) {
        Log.e(TAG, "onClickItemKeySearch:3 " + i);
        hideKeyboard();
        if (this.searchBar != null && str != null) {
            this.searchBar.getEditText().setText(str);
            this.searchBar.getEditText().setSelection(str.length());
            setupResultList();
            this.resultRecycler.setVisibility(View.VISIBLE);
            this.keySuggestRecycler.setVisibility(View.GONE);
            this.loadingView.show();
            this.defaultSuggestLayout.setVisibility(View.GONE);
            searchVideos(str);
        }
    }

    /**
     * Reads historyList at i and searches again without adding a new history entry.
     */
    public void onHistoryItemClick(int i) {
        Log.e(TAG, "onClickItemKeySearch:2 " + i);
        hideKeyboard();
        String nameHistorySearch = this.historyList.get(i).getNameHistorySearch();
        if (this.searchBar != null && nameHistorySearch != null) {
            this.searchBar.getEditText().setText(nameHistorySearch);
            this.searchBar.getEditText().setSelection(nameHistorySearch.length());
            setupResultList();
            this.resultRecycler.setVisibility(View.VISIBLE);
            this.keySuggestRecycler.setVisibility(View.INVISIBLE);
            this.loadingView.show();
            searchVideos(nameHistorySearch);
        }
    }

    /**
     * The canceled result is set before finish so that it is in place when the activity actually
     * ends.
     */
    public void closeSearch() {
        hideKeyboard();
        setResult(RESULT_CANCELED);
        finish();
    }

    /**
     * Every finish call, including closeSearch and the home menu item, goes through the collapse
     * transition with SearchExitRunnable instead of ending at once.
     */
    @Override
    public void finish() {
        hideKeyboard();
        runWithTransition(new SearchExitRunnable(this));
    }

    // Finishes right away, once the exit transition has run
    void finishWithoutTransition() {
        super.finish();
    }

    /**
     * Removes child views first. On the first call it creates the adapter with its click listener
     * and item animator; later calls hand resultList to the existing adapter. Each call installs a
     * new vertical layout manager, sets and notifies the adapter, and adds an
     * ItemAnimationScrollListener.
     */
    public void setupResultList() {
        this.resultRecycler.removeAllViews();
        if (this.resultAdapter == null) {
            this.resultAdapter = new SearchResultAdapter(this, this.resultList);
            this.resultAdapter.setItemClickListener(new SearchPositionListener(this));
            this.resultRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
            this.resultRecycler.setItemAnimator(new DefaultItemAnimator());
        } else {
            this.resultAdapter.setSearchResults(this.resultList);
            this.resultRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        }
        this.resultRecycler.setAdapter(this.resultAdapter);
        this.resultAdapter.notifyDataSetChanged();
        this.resultRecycler.addOnScrollListener(new ItemAnimationScrollListener(this));
    }

    @Override
    public void onBackPressed() {
        // Back is routed through the back button's click listener rather than the default back
        // handling.
        this.backButton.performClick();
    }

    @Override
    protected void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        setContentView(R.layout.activity_search_videos);
        // setContentView has to come before bindViews, which looks up views from that layout.
        instance = this;
        bindViews();
        setupSearchBar(bundle);
        setupEditorActionListener();
        Config.cc();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_search, menu);
        return true;
    }

    @Override
    protected void onDestroy() {
        // Both subscriptions are disposed before the instance is cleared.
        if (this.suggestDisposable != null && !this.suggestDisposable.isDisposed()) {
            this.suggestDisposable.dispose();
        }
        if (this.searchDisposable != null && !this.searchDisposable.isDisposed()) {
            this.searchDisposable.dispose();
        }
        instance = null;
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The home item finishes through the transition, action_clear clears the search text, and
        // any other item goes to the superclass.
        if (menuItem.getItemId() == android.R.id.home) {
            finish();
            return true;
        } else if (menuItem.getItemId() != R.id.action_clear) {
            return super.onOptionsItemSelected(menuItem);
        } else {
            this.searchBar.clearSearchText();
            return true;
        }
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

    @Override
    protected void onStart() {
        super.onStart();
        Log.e(TAG, "onStart: load");
        instance = this;
    }

    @Override
    protected void onStop() {
        super.onStop();
        instance = this;
    }

    /**
     * Acts only when the service's web view exists and is loaded. It pauses the view, passes true
     * to MainActivity.setPlaying when the player state is 1 and false otherwise, then hides the
     * view.
     */
    public void restorePlayerState() {
        if (PlayVideosService.getInstance() != null && PlayVideosService.getInstance().getYoutubeWebView() != null
                && PlayVideosService.getInstance().getYoutubeWebView().isLoaded()) {
            PlayVideosService.getInstance().getYoutubeWebView().pause();
            if (PlayVideosService.getInstance().getPlayerState() == 1) {
                if (MainActivity.getInstance() != null) {
                    MainActivity.getInstance().setPlaying(true);
                }
            } else if (MainActivity.getInstance() != null) {
                MainActivity.getInstance().setPlaying(false);
            }
            PlayVideosService.getInstance().getYoutubeWebView().setVisibility(View.GONE);
        }
    }
}
