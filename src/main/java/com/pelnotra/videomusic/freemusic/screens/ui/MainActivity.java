/*
 * Runs the app's main screen: a ViewPager linked to a four-tab bar, a side drawer, a no-network
 * panel, a banner area, and two overlay panels (a "more" list and a detail list) that slide off
 * the bottom of the screen when closed. onCreate calls setupActivity, which binds views and empty
 * lists, registers broadcast receivers, starts ads, builds the tabs and, when online, posts a
 * refresh task. Content arrives through Retrofit requests run with RxJava; each request's observer
 * receives this activity. The flags showingDetail and showingMoreList record which panel is open,
 * and the back button and the close methods clear them while animating the panels away. Request
 * code 1234 ties the permission screens to a stored preference, and code 274 marks the search
 * screen.
 */
package com.pelnotra.videomusic.freemusic.screens.ui;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.Config;
import com.pelnotra.videomusic.freemusic.R;
import com.pelnotra.videomusic.freemusic.helpers.SoftInputActivity;
import com.pelnotra.videomusic.freemusic.models.VideoEntity;
import com.pelnotra.videomusic.freemusic.screens.dialog.LoadingView;
import com.pelnotra.videomusic.freemusic.services.PlayVideosService;
import com.pelnotra.videomusic.freemusic.views.search.SimpleToolbar;
import com.pelnotra.videomusic.freemusic.webservices.banner.BannerItem;
import com.pelnotra.videomusic.freemusic.webservices.home.GlobalChart;
import com.pelnotra.videomusic.freemusic.webservices.home.TopSinger;
import com.pelnotra.videomusic.freemusic.webservices.hotplaylist.HotPlayList;
import com.pelnotra.videomusic.freemusic.webservices.interfaces.GetJson;
import com.pelnotra.videomusic.freemusic.webservices.singer.SingerList;

import app.adapter.AlbumAdapter;
import app.adapter.ChartAdapter;
import app.adapter.MainTabPagerAdapter;
import app.adapter.NewsAdapter;
import app.adapter.SingerResultAdapter;
import app.adapter.TopSingerResultAdapter;
import app.adapter.TopChartAdapter;
import app.adapter.HotPlaylistDetailAdapter;
import app.adapter.TopSingerAdapter;
import app.adapter.TrackHotAdapter;
import app.animation.ViewAnimator;
import app.data.FavoriteList;
import app.data.HistoryRepository;
import app.util.AdManager;
import app.util.AdsManager;
import app.util.AesDecryptor;
import app.util.AnimationHelper;
import app.util.FeatureFlags;
import app.util.PrefsHelper;

import java.util.ArrayList;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import library.ntb.NavigationTabBar;

/**
 * com.pelnotra.videomusic.freemusic.screens.ui.MainActivity
 */
public class MainActivity extends SoftInputActivity
        implements View.OnClickListener, DrawerLayout.DrawerListener, NavigationView.OnNavigationItemSelectedListener {

  /**
   * Log tag for the Log.e calls below; it is the canonical class name.
   */
  static final String TAG = MainActivity.class.getCanonicalName();
  /**
   * Set at the start of setupActivity and cleared in onDestroy, so getInstance returns null before
   * setup and after destruction.
   */
  private static MainActivity instance;
  /**
   * title, playing and position are only written and read through the public setters and getters
   * below; no other method here uses them.
   */
  public String title;
  public boolean playing;
  public int position;
  MainTabPagerAdapter pagerAdapter;
  /**
   * Filled by setupTabs with four models in the order home, hot playlist, singer, favorite, then
   * handed to the tab bar.
   */
  private ArrayList<NavigationTabBar.c_2> tabs;
  ArrayList<VideoEntity> topChartList, trackHotList;
  ArrayList<VideoEntity> videoList;
  RelativeLayout noInternetLayout;
  ArrayList<GlobalChart> globalCharts;
  ArrayList<TopSinger> topSingerList;
  NavigationTabBar navigationTabBar;
  RelativeLayout homeLayout;
  TrackHotAdapter trackHotAdapter;
  TextView titleText;
  NewsAdapter topHitAdapter;
  TopSingerAdapter topSingerAdapter;
  ChartAdapter chartAdapter;
  /**
   * Set in bindViews; the close animations use it as the target Y when the device reports no
   * navigation bar.
   */
  int screenHeight = 0;
  /**
   * Computed once in bindViews as screen height plus navigation bar height, e.g. 1920 + 126 =
   * 2046.
   */
  int translationStart = 0;//off-screen Y the more/detail layouts slide in from
  AlbumAdapter albumAdapter;
  HotPlaylistDetailAdapter hotPlaylistDetailAdapter;
  TopChartAdapter topChartAdapter;
  RelativeLayout detailLayout;
  TextView detailTitle;
  TopSingerResultAdapter topSingerResultAdapter;
  ArrayList<SingerList> singerList;
  SingerResultAdapter singerResultAdapter;
  int globalChartIndex = 0;//use for show Detail layout of GlobalChart
  int topSingerIndex = 0;//use for show Detail layout of Top Singer
  LinearLayout bannerContainer;//banner container
  int singerIndex = 0;//use for show Detail layout of Singer
  ArrayList<BannerItem> bannerList;
  /**
   * onBackPressed tests this flag before showingMoreList, so when both are set the detail panel
   * closes first and the more panel stays open.
   */
  boolean showingDetail = false;//use for show Details Layout of Hot Song
  boolean showingMoreList = false;//use for show More Layout of New Song
  private SimpleToolbar toolbar;
  private ViewPager viewPager;
  private HistoryRepository historyRepository;
  private FavoriteList favoriteList;
  private DrawerLayout drawerLayout;
  private int toolbarMargin;
  private RelativeLayout detailBackLayout;
  private ImageView menuIcon;
  /**
   * Mirrors the drawer state; the menu icon click sets it, and onDrawerOpened and onDrawerClosed
   * keep it in sync when the drawer is swiped.
   */
  private boolean drawerOpen = false;
  private NavigationView navigationView;
  /**
   * Created with the activity, so it is non-null even when registerActionReceiver never ran;
   * onDestroy depends on catching the IllegalArgumentException that unregistering a
   * never-registered receiver throws.
   */
  private BroadcastReceiver actionReceiver = new MainActionReceiver(this);
  /**
   * Stays null until registerAdsReceiver runs during setupActivity.
   */
  private BroadcastReceiver adsReceiver;
  ArrayList<HotPlayList> hotPlayList;
  ArrayList<VideoEntity> topHitList;
  RecyclerView moreRecyclerView, recyclerView;
  LoadingView progressBar, moreLoadingView;
  /**
   * getSearchType returns this value, so the search type is whatever setSelectedIndex last stored.
   */
  public int selectedIndex;

  /**
   * Builds a dialog with no title that fills the width and wraps its height; setCancelable(false)
   * stops the back key from dismissing it. Both button listeners receive this activity and the
   * dialog, so they handle closing it themselves.
   */
  private void showXiaomiPermissionDialog() {
    Dialog dialog = new Dialog(this);
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    dialog.setContentView(R.layout.dialog_permission_xiaomi);
    dialog.setCanceledOnTouchOutside(true);
    dialog.setCancelable(false);
    dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
        WindowManager.LayoutParams.WRAP_CONTENT);
    Button btnOK = dialog.findViewById(R.id.btn_oke_dialog_permission);
    Button btnCancel = dialog.findViewById(R.id.btn_cancel_dialog_permission);
    TextView tvDelete=dialog.findViewById(R.id.tv_delete);
    // Padding values are in pixels, since setPadding takes raw pixel values.
    tvDelete.setPadding(13,0,5,0);
    btnOK.setOnClickListener(new MainXiaomiPermissionOkListener(this,dialog));
    btnCancel.setOnClickListener(new MainXiaomiPermissionCancelListener(this,dialog));
    dialog.show();
  }

  /**
   * Uses a chooser, so the user picks the mail or sharing app each time instead of a remembered
   * default.
   */
  private void sendFeedback() {
    Intent i = new Intent(Intent.ACTION_SEND);
    i.setType("text/email");
    i.putExtra(Intent.EXTRA_EMAIL, new String[]{""});
    i.putExtra(Intent.EXTRA_SUBJECT, "Feed Back");
    startActivity(Intent.createChooser(i, "Send Feedback:"));
  }

  private void openPrivacyPolicy() {
    Intent i = new Intent(Intent.ACTION_VIEW);
    i.setData(Uri.parse("https://privacy.example/home"));
    startActivity(i);
  }

  /**
   * Request code 274 is consumed by onActivityResult with no further action.
   */
  private void openSearch() {
    Intent iSearch = new Intent(this, SearchVideoActivity.class);
    startActivityForResult(iSearch, 274);
  }

  /**
   * The request runs on the IO scheduler and the result is delivered on the main thread, so
   * MainBannerObserver can update views directly.
   */
  private void loadBanners(GetJson getJson) {
    getJson.getListBanner("slideshow")
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new MainBannerObserver(this));
  }

  /**
   * Compares fully qualified class names against each running service. Passing Integer.MAX_VALUE
   * asks for every running service the platform will report, without a cap.
   */
  private boolean isServiceRunning(Class<?> serviceClass) {
    ActivityManager manager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
    for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
      if (serviceClass.getName().equals(service.service.getClassName())) {
        return true;
      }
    }
    return false;
  }

  /**
   * Starts four independent requests on the same client. Their results can arrive in any order,
   * and each observer handles only its own list.
   */
  private void loadTopCharts(GetJson getJson) {
    getJson.getTopHotList("tophit")
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new MainTopHitObserver(this));
    getJson.getTrackHot("trackhot")
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new MainTrackHotObserver(this));
    getJson.getGlobalChart("globalchart")
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new MainGlobalChartObserver(this));
    getJson.getTopSinger("topsinger")
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new MainTopSingerObserver(this));
  }

  /**
   * Builds a fresh Retrofit client from the service_url string on every call instead of reusing
   * one. The playlist id is logged before the request is issued.
   */
  final void openHotPlaylistDetail(String id_hotPlayList) {
    String url = getString(R.string.service_url);
    Retrofit.Builder builder = new Retrofit.Builder();
    builder.baseUrl(url);
    builder.addConverterFactory(GsonConverterFactory.create());
    builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
    GetJson getJson = builder.build().create(GetJson.class);
    Log.e(TAG, "getDataDetailHotsPlayList: " + id_hotPlayList);
    getJson.getDetailHotPlayList(id_hotPlayList)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new HotPlaylistDetailObserver(this));
  }

  private void loadHotPlayLists(GetJson getJson) {
    getJson.getHotPlayList("categoryPlaylist")
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new MainHotPlayListObserver(this));
  }

  private void loadSingers(GetJson getjson) {
    getjson.getSingerList("singer")
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new MainSingerListObserver(this));
  }

  /**
   * Returns the live activity set by setupActivity, or null outside the span from setupActivity to
   * onDestroy.
   */
  public static MainActivity getInstance() {
    return instance;
  }

  /**
   * Writes false only when the stored flag is true, so afterward the flag reads false in either
   * case.
   */
  private void resetAdapterSizeFlag() {
    if (PrefsHelper.getBooleanPref(this, "TAG_CHANGE_SIZE_ADAPTER")) {
      PrefsHelper.putBooleanPref2(this, "TAG_CHANGE_SIZE_ADAPTER", false);
    }
  }

  /**
   * On devices flagged by FeatureFlags.isXiaomiDevice it tries, in order, two vendor
   * permission-editor activities and then this app's system details page. It moves to the next
   * option when starting an activity throws. On other devices at API 23 or higher it opens the
   * overlay-permission settings for this package; below API 23 on those devices it does nothing.
   * Every path uses request code 1234, so onActivityResult can save the result.
   */
  final void requestOverlayPermission() {
    if (FeatureFlags.isXiaomiDevice()) {
      try {
        Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
        intent.setClassName("com.miui.securitycenter",
            "com.miui.permcenter.permissions.PermissionsEditorActivity");
        intent.putExtra("extra_pkgname", getPackageName());
        startActivityForResult(intent, 1234);

      } catch (Exception e) {
        // Reached when the first editor activity cannot be started; it tries the alternate editor
        // class in the same package.
        try {
          Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
          intent.setClassName("com.miui.securitycenter",
              "com.miui.permcenter.permissions.AppPermissionsEditorActivity");
          intent.putExtra("extra_pkgname", getPackageName());
          startActivityForResult(intent, 1234);
        } catch (Exception exception) {
          // Last fallback is this app's details page in system settings, opened as a new task that
          // stays out of history and the recents list.
          Intent intent = new Intent();
          intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
          intent.addCategory(Intent.CATEGORY_DEFAULT);
          intent.setData(Uri.parse("package:" + getPackageName()));
          intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
          intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
          intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
          startActivityForResult(intent, 1234);
        }
      }
    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      try {
        Intent myIntent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
            Uri.parse("package:" + getPackageName()));
        startActivityForResult(myIntent, 1234);
      } catch (ActivityNotFoundException e) {
        e.printStackTrace();
      }
    }
  }

  /**
   * A SecurityException from setWifiEnabled is only printed, so the reload flow continues
   * regardless.
   */
  private void enableWifi() {
    try {
      WifiManager wifiManager = (WifiManager) getApplicationContext()
          .getSystemService(WIFI_SERVICE);
      wifiManager.setWifiEnabled(true);
    } catch (SecurityException e) {
      e.printStackTrace();
    }
  }

  /**
   * The order matters. The static instance and the favorite and history stores are set first, and
   * bindViews must run before showBanner and setupTabs because it assigns bannerContainer,
   * viewPager, the tab bar and every list those steps use.
   */
  private void setupActivity() {
    instance = this;
    favoriteList = new FavoriteList();
    favoriteList.init(this);
    historyRepository = new HistoryRepository();
    historyRepository.init(this);

    PrefsHelper.putBooleanPref2(this, "TAG_CHANGE_SIZE_ADAPTER", false);
    // The permission dialog appears only on flagged devices while "No_Active_Floating" is false;
    // onActivityResult updates that preference after the permission screen returns.
    if (FeatureFlags.isXiaomiDevice()) {
      if (!PrefsHelper.getBooleanDefaultPref("No_Active_Floating", this)) {
        showXiaomiPermissionDialog();
      }
    }
    bindViews();
    registerAdsReceiver();
    startAds();
    AdManager.showBanner(this, bannerContainer);
    resetAdapterSizeFlag();
    setupTabs();
    // When offline, only the no-network panel is shown and the action receiver is registered. When
    // online, MainRefreshTask runs after 100 ms on a Handler bound to the main looper, since
    // setupActivity runs from onCreate.
    if (!isNetworkConnected()) {
      noInternetLayout.setVisibility(View.VISIBLE);
      registerActionReceiver();
    } else {
      new Handler().postDelayed(new MainRefreshTask(this), 100L);
    }
  }

  /**
   * Listens for the actions that ask the activity to open a more list or a detail list for each
   * content type; MainActionReceiver decides what each action does.
   */
  final void registerActionReceiver() {
    IntentFilter intentFilter = new IntentFilter();
    intentFilter.addAction("ACTION_DISPLAY_LAYOUT_MORE_TOP_HIT");
    intentFilter.addAction("ACTION_DISPLAY_LAYOUT_MORE_TRACK_HOT");
    intentFilter.addAction("ACTION_DISPLAY_LAYOUT_MORE_GLOBAL_CHART");
    intentFilter.addAction("ACTION_DISPLAY_LAYOUT_MORE_TOP_SINGER");
    intentFilter.addAction("DISPLAY_MORE_HOT_PLAY_LIST");
    intentFilter.addAction("ACTION_DISPLAY_LAYOUT_DETAIL");
    intentFilter.addAction("ACTION_DISPLAY_LAYOUT_DETAIL_GLOBAL_CHART");
    intentFilter.addAction("ACTION_DISPLAY_LAYOUT_DETAIL_TOP_SINGER");
    intentFilter.addAction("ACTION_DISPLAY_LAYOUT_DETAIL_SINGER");
    intentFilter.addAction("ACTION_DISPLAY_LAYOUT_DETAIL_SEARCH");
    registerAppReceiver(actionReceiver, intentFilter);
  }

  /**
   * From API 33 onward the receiver is registered as not exported, so only broadcasts sent from
   * within this app reach it; earlier versions use the plain registration.
   */
  private void registerAppReceiver(BroadcastReceiver receiver, IntentFilter intentFilter) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
      registerReceiver(receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
    } else {
      registerReceiver(receiver, intentFilter);
    }
  }

  /**
   * Precondition: globalChartIndex must be a valid index into globalCharts, or ArrayList.get
   * throws IndexOutOfBoundsException. The detail title is set from the selected chart, and its
   * chart id is sent to getDetailGlobalChart.
   */
  final void loadGlobalChartDetail() {
    String url = getString(R.string.service_url);
    Retrofit.Builder builder = new Retrofit.Builder();
    builder.baseUrl(url);
    builder.addConverterFactory(GsonConverterFactory.create());
    builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
    GetJson getJson = builder.build().create(GetJson.class);
    detailTitle.setText(globalCharts.get(globalChartIndex).getTitle());
    getJson.getDetailGlobalChart(globalCharts.get(globalChartIndex).getChartsid())
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new GlobalChartDetailObserver(this));
  }

  /**
   * Shows the detail spinner, then requests details by the selected top singer's name.
   * topSingerIndex must be a valid index into topSingerList.
   */
  final void loadTopSingerDetail() {
    String url = getString(R.string.service_url);
    progressBar.setVisibility(View.VISIBLE);
    Retrofit.Builder builder = new Retrofit.Builder();
    builder.baseUrl(url);
    builder.addConverterFactory(GsonConverterFactory.create());
    builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
    GetJson getJson = builder.build().create(GetJson.class);
    String query = topSingerList.get(topSingerIndex).getName();
    detailTitle.setText(query);
    getJson.getDetailTopSinger(query)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new TopSingerDetailObserver(this));
  }

  /**
   * Same flow as loadTopSingerDetail and the same getDetailTopSinger endpoint, but it takes the
   * name from singerList at singerIndex and hands the result to SingerDetailObserver.
   */
  final void loadSingerDetail() {
    String url = getString(R.string.service_url);
    progressBar.setVisibility(View.VISIBLE);
    Retrofit.Builder builder = new Retrofit.Builder();
    builder.baseUrl(url);
    builder.addConverterFactory(GsonConverterFactory.create());
    builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
    GetJson getJson = builder.build().create(GetJson.class);
    String query = singerList.get(singerIndex).getName();
    detailTitle.setText(query);
    getJson.getDetailTopSinger(query)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new SingerDetailObserver(this));
  }

  /**
   * MainAdsReceiver handles the "REMOVE_ADS" and "SHOW_ADS" actions; with registerAppReceiver only
   * broadcasts from within the app arrive on API 33 and later.
   */
  private void registerAdsReceiver() {
    IntentFilter intentFilter = new IntentFilter();
    intentFilter.addAction("REMOVE_ADS");
    intentFilter.addAction("SHOW_ADS");
    adsReceiver = new MainAdsReceiver(this);
    registerAppReceiver(adsReceiver, intentFilter);
  }

  /**
   * Besides looking up views, it creates every list as empty so later code never sees null lists,
   * and it routes all listed clicks to onClick and drawer events to this activity.
   */
  private void bindViews() {
    toolbarMargin = getResources().getDimensionPixelSize(R.dimen.toolbarMargin);
    screenHeight = AnimationHelper.getScreenHeight(this);
    translationStart = AnimationHelper.getScreenHeight(this) + AnimationHelper.getNavigationBarHeight(this);
    navigationTabBar = findViewById(R.id.ntb_navigation_bar_activity_main);
    toolbar = findViewById(R.id.tb_activity_main__toolbar);
    viewPager = findViewById(R.id.vp_viewpager_activity_main);
    noInternetLayout = findViewById(R.id.rll_activity_main_check_internet);
    Button btnReLoad = findViewById(R.id.btn_activity_main__reload);
    homeLayout = findViewById(R.id.rll_activity_main_load_more);
    detailLayout = findViewById(R.id.rll_activity_main_layout_detail);
    moreRecyclerView = findViewById(R.id.rcv_layout_more);
    RelativeLayout backMoreLayout = findViewById(R.id.rll_activity_main_layout_more__back);
    titleText = findViewById(R.id.txv_activity_main_layout_more_title);
    detailBackLayout = findViewById(R.id.rll_activity_main_layout_detail__back);
    detailTitle = findViewById(R.id.txv_activity_main_layout_detail_title);
    recyclerView = findViewById(R.id.rcv_layout_detail);
    drawerLayout = findViewById(R.id.dl_main_activity);
    menuIcon = findViewById(R.id.iv_menu_settings);
    progressBar = findViewById(R.id.pgb_layout_detail);
    navigationView = findViewById(R.id.nav_menu_settings);
    moreLoadingView = findViewById(R.id.pgb_layout_more);
    bannerContainer = findViewById(R.id.ln_banner_main_activity);
    // The pager adapter receives this activity and is attached to the ViewPager near the end of
    // this method.
    pagerAdapter = new MainTabPagerAdapter(this);
    tabs = new ArrayList<>();
    topChartList = new ArrayList<>();
    trackHotList = new ArrayList<>();
    globalCharts = new ArrayList<>();
    topSingerList = new ArrayList<>();
    hotPlayList = new ArrayList<>();
    topHitList = new ArrayList<>();
    videoList = new ArrayList<>();
    singerList = new ArrayList<>();
    bannerList = new ArrayList<>();
    toolbar.setOnClickListener(this);
    btnReLoad.setOnClickListener(this);
    backMoreLayout.setOnClickListener(this);
    detailBackLayout.setOnClickListener(this);
    homeLayout.setOnClickListener(this);
    detailLayout.setOnClickListener(this);
    menuIcon.setOnClickListener(this);
    drawerLayout.addDrawerListener(this);
    navigationView.setNavigationItemSelectedListener(this);
    viewPager.setAdapter(pagerAdapter);
    i.a.a.a.a.h_2.a(viewPager);
    // Keeps up to four pages on each side of the current page attached instead of destroying and
    // recreating them when the user switches tabs.
    viewPager.setOffscreenPageLimit(4);
  }

  /**
   * One client is shared by the four loaders, which send seven requests in total: one each for
   * banners, hot playlists and singers, and four for the charts. Each result reaches its own
   * observer on the main thread.
   */
  final void loadHomeData() {
    String url = getString(R.string.service_url);
    Retrofit.Builder builder = new Retrofit.Builder();
    builder.baseUrl(url);
    builder.addConverterFactory(GsonConverterFactory.create());
    builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
    GetJson getJson = builder.build().create(GetJson.class);
    loadBanners(getJson);
    loadHotPlayLists(getJson);
    loadSingers(getJson);
    loadTopCharts(getJson);
  }

  /**
   * First tries the store app's market URI. If no app handles it, it opens the store's web page.
   * If that also fails, it shows a short toast instead of crashing.
   */
  private void openMarket() {
    Uri uri = Uri.parse("market://details?id=com.pelnotra.videomusic.freemusic");
    Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
    try {
      startActivity(goToMarket);
    } catch (ActivityNotFoundException e) {
      try {
        startActivity(new Intent(Intent.ACTION_VIEW,
            Uri.parse("http://play.google.com/store/apps/details?id=com.pelnotra.videomusic.freemusic")));
      } catch (Exception e1) {
        Toast.makeText(this, "Unable to find market app", Toast.LENGTH_SHORT).show();
      }
    }
  }

  /**
   * MainAdsEventListener receives the ad events; the true argument is passed through unchanged to
   * AdManager.startAds.
   */
  private void startAds() {
    AdManager.startAds(this, true, new MainAdsEventListener(this));
  }

  /**
   * Builds four tab models in a fixed order: home, hot playlist, singer, favorite. Each uses its
   * own drawables and the shared color_red, and the list order becomes the tab order given to
   * setModels.
   */
  private void setupTabs() {
    NavigationTabBar.c_2.a_2 homeTab = new NavigationTabBar.c_2.a_2(
        getResources().getDrawable(R.drawable.ic_tab_home_free),
        getResources().getColor(R.color.color_red));
    homeTab.a(getResources().getDrawable(R.drawable.ic_tab_home_selected));
    homeTab.b(getResources().getString(R.string.home));
    homeTab.a("");
    tabs.add(homeTab.a());
    NavigationTabBar.c_2.a_2 hotPlayListTab = new NavigationTabBar.c_2.a_2(
        getResources().getDrawable(R.drawable.ic_tab_hotplaylist_free),
        getResources().getColor(R.color.color_red));
    hotPlayListTab.a(getResources().getDrawable(R.drawable.ic_tab_hotplaylist_selected));
    hotPlayListTab.b(getResources().getString(R.string.hot_playlist));
    hotPlayListTab.a("");
    tabs.add(hotPlayListTab.a());
    NavigationTabBar.c_2.a_2 singerTab = new NavigationTabBar.c_2.a_2(
        getResources().getDrawable(R.drawable.ic_tab_singer_free),
        getResources().getColor(R.color.color_red));
    singerTab.a(getResources().getDrawable(R.drawable.ic_tab_singer_selected));
    singerTab.b(getResources().getString(R.string.singer));
    singerTab.a("");
    tabs.add(singerTab.a());
    NavigationTabBar.c_2.a_2 favoriteTab = new NavigationTabBar.c_2.a_2(
        getResources().getDrawable(R.drawable.ic_favorite_enable),
        getResources().getColor(R.color.color_red));
    favoriteTab.a(getResources().getDrawable(R.drawable.ic_favorite_enable));
    favoriteTab.b(getResources().getString(R.string.favorite));
    favoriteTab.a("");
    tabs.add(favoriteTab.a());
    navigationTabBar.setModels(tabs);
    navigationTabBar.a(viewPager, 0);
    navigationTabBar.setTypeface("fonts/muliregular.ttf");
    // The page-change listener and the page transformer both receive this activity, so tab
    // switches and page animations can reach its state.
    navigationTabBar.setOnPageChangeListener(new TabPageChangeListener(this));
    viewPager.setPageTransformer(false, new MainPageTransformer(this));
  }

  /**
   * Sends the store link as plain text without a chooser; the platform shows its own picker when
   * several apps accept ACTION_SEND.
   */
  private void shareApp() {
    Intent share = new Intent();
    share.setAction(Intent.ACTION_SEND);
    share.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + "com.pelnotra.videomusic.freemusic");
    share.setType("text/plain");
    startActivity(share);
  }

  public void setSelectedIndex(int selectedIndex) {
    this.selectedIndex = selectedIndex;
  }

  public void setTitleText(String title) {
    this.title = title;
  }

  public void setPlaying(boolean playing) {
    this.playing = playing;
  }

  public void setPosition(int position) {
    this.position = position;
  }

  /**
   * Returns selectedIndex, the value stored by setSelectedIndex.
   */
  public int getSearchType() {
    return this.selectedIndex;
  }

  public int getSearchPosition() {
    return this.position;
  }

  public String getTitleText() {
    return this.title;
  }

  /**
   * Returns false when there is no active network or when the active one is not connected;
   * getActiveNetworkInfo returns null in the first case.
   */
  public boolean isNetworkConnected() {
    ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
    NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
    return (null != activeNetwork) && (activeNetwork.isConnected());
  }

  public boolean isPlaying() {
    return this.playing;
  }

  /**
   * Logs the top back button event, clears the detail flag, detaches the adapter, and slides the
   * detail panel down by 200 ms. The end Y is screenHeight plus the navigation bar height, e.g.
   * 1920 + 126 = 2046, or just screenHeight when the bar height is 0.
   */
  public void closeHotSongLayout() {
    Log.e(TAG, "onClick: test2");
    AdsManager.getInstance(MainActivity.this).logEventDetailed(MainActivity.this,
        "Main Screen",
        "Search Screen",
        "Click back top",
        "Back Hot Song");

    showingDetail = false;
    recyclerView.setAdapter(null);
    if (AnimationHelper.getNavigationBarHeight(MainActivity.this) == 0) {
      ViewAnimator.animateTranslation(detailLayout, 0f, screenHeight, 200);
    } else {
      ViewAnimator.animateTranslation(detailLayout, 0f, screenHeight + AnimationHelper.getNavigationBarHeight(MainActivity.this), 200);
    }
  }

  /**
   * Mirrors closeHotSongLayout for the more panel. It also resets the "TAG_CHANGE_SIZE_ADAPTER"
   * preference to false before detaching the adapter.
   */
  public void closeNewSongLayout() {
    AdsManager.getInstance(MainActivity.this).logEventDetailed(MainActivity.this,
        "Main Screen",
        "Search Screen",
        "Click back top",
        "Back New Song");
    showingMoreList = false;
    PrefsHelper.putBooleanPref2(MainActivity.this, "TAG_CHANGE_SIZE_ADAPTER", false);
    moreRecyclerView.setAdapter(null);
    if (AnimationHelper.getNavigationBarHeight(MainActivity.this) == 0) {
      ViewAnimator.animateTranslation(homeLayout, 0f, screenHeight, 200);
    } else {
      ViewAnimator.animateTranslation(homeLayout, 0f, screenHeight + AnimationHelper.getNavigationBarHeight(MainActivity.this), 200);
    }
  }

  /**
   * Code 1234 stores whether the overlay permission is now granted under "No_Active_Floating",
   * which decides whether setupActivity shows the permission dialog next time. Code 274 is
   * consumed silently, and only other codes reach super.
   */
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
    switch (requestCode) {
      case 1234:
        PrefsHelper.putBooleanDefaultPref("No_Active_Floating", FeatureFlags.hasOverlayPermission(this), this);
        break;
      case 274:
        break;
      default:
        super.onActivityResult(requestCode, resultCode, intent);
    }
  }

  /**
   * Handles back in priority order: close the detail panel, else close the more panel, else
   * finish.
   */
  @Override
  public void onBackPressed() {
    if (showingDetail) {
      AdsManager.getInstance(MainActivity.this).logEventDetailed(MainActivity.this,
          "Main Screen",
          "Search Screen",
          "Click back bottom",
          "Back Hot Song");
      showingDetail = false;
      recyclerView.setAdapter(null);
      if (AnimationHelper.getNavigationBarHeight(MainActivity.this) == 0) {
        ViewAnimator.animateTranslation(detailLayout, 0f, screenHeight, 200);
      } else {
        ViewAnimator.animateTranslation(detailLayout, 0f, screenHeight + AnimationHelper.getNavigationBarHeight(MainActivity.this), 200);
      }
      // When PlayVideosService has no live instance, it also clicks the detail back button. That
      // runs closeHotSongLayout through onClick, so the top back event is logged as well and the
      // close animation starts again.
      if (PlayVideosService.getInstance()==null){
        detailBackLayout.performClick();
      }
    } else if (showingMoreList) {
      AdsManager.getInstance(MainActivity.this).logEventDetailed(MainActivity.this,
          "Main Screen",
          "Search Screen",
          "Click back bottom",
          "Back New Song");
      showingMoreList = false;
      PrefsHelper.putBooleanPref2(MainActivity.this, "TAG_CHANGE_SIZE_ADAPTER", false);
      // Unlike closeNewSongLayout, this path leaves the more list bound to a TrackHotAdapter over
      // trackHotList. The adapter is created on first use and otherwise refilled, and a new
      // vertical layout manager is set each time.
      if (trackHotAdapter == null) {
        trackHotAdapter = new TrackHotAdapter(MainActivity.this, trackHotList);
        moreRecyclerView.setLayoutManager(new LinearLayoutManager(MainActivity.this, LinearLayoutManager.VERTICAL, false));
        moreRecyclerView.setItemAnimator(new DefaultItemAnimator());
      } else {
        trackHotAdapter.setVideos(trackHotList);
        moreRecyclerView.setLayoutManager(new LinearLayoutManager(MainActivity.this, LinearLayoutManager.VERTICAL, false));
        moreRecyclerView.setItemAnimator(new DefaultItemAnimator());
      }
      moreRecyclerView.setAdapter(trackHotAdapter);
      trackHotAdapter.notifyDataSetChanged();
      if (AnimationHelper.getNavigationBarHeight(MainActivity.this) == 0) {
        ViewAnimator.animateTranslation(homeLayout, 0f, screenHeight, 200);
      } else {
        ViewAnimator.animateTranslation(homeLayout, 0f, screenHeight + AnimationHelper.getNavigationBarHeight(MainActivity.this), 200);
      }
    } else if (!showingDetail && !showingMoreList) {
      AdsManager.getInstance(MainActivity.this).logEventDetailed(MainActivity.this,
          "Main Screen",
          "Main Screen",
          "Click back bottom",
          "Finish App");
      Log.e(TAG, "onBackPressed: 3");
      finish();
    }
  }

  /**
   * Clicks on views with ids not listed here, such as the home and detail panels, do nothing. This
   * absorbs touches so they do not pass through the panels.
   */
  @Override
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.btn_activity_main__reload:
        AdsManager.getInstance(MainActivity.this).logEvent(MainActivity.this,
            "Main Screen",
            "Home Screen",
            "Click Load Network");

        // The reload button calls loadHomeData whether or not a connection exists. When offline it
        // keeps the no-network panel visible and also tries to switch Wi-Fi on.
        if (!isNetworkConnected()) {
          noInternetLayout.setVisibility(View.VISIBLE);
          enableWifi();
        } else {
          noInternetLayout.setVisibility(View.INVISIBLE);
        }
        loadHomeData();
        break;
      case R.id.rll_activity_main_layout_more__back:
        closeNewSongLayout();
        break;
      case R.id.tb_activity_main__toolbar:
        AdsManager.getInstance(MainActivity.this).logEvent(MainActivity.this,
            "Main Screen",
            "Main Screen",
            "Click Search Screen");
        // Shows the keyboard before starting the search screen with request code 274.
        showKeyboard();
        openSearch();
        break;
      case R.id.rll_activity_main_layout_detail__back:
        closeHotSongLayout();
        break;
      // Toggles based on drawerOpen, which the drawer callbacks keep accurate even after the user
      // swipes the drawer open or closed.
      case R.id.iv_menu_settings:
        if (!drawerOpen) {
          drawerOpen = true;
          drawerLayout.openDrawer(GravityCompat.START);
        } else {
          drawerOpen = false;
          drawerLayout.closeDrawer(GravityCompat.START);
        }
        Log.e(TAG, "onClick: " + drawerOpen);
        break;
    }
  }

  /**
   * FLAG_LAYOUT_NO_LIMITS is set before setContentView, so the layout can extend under the system
   * bars. setupActivity then does all initialization.
   */
  @Override
  protected void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    getWindow().setFlags(
        WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
        WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    setContentView(R.layout.activity_main);
    Config.DEBUG = false;
    setupActivity();
    Config.cc();
  }

  /**
   * Resets ads and clears the static instance before super.onDestroy. Both receivers are then
   * unregistered and set to null inside one try block, so an IllegalArgumentException from the
   * first skips the second.
   */
  @Override
  protected void onDestroy() {
    AdManager.reset();
    instance = null;
    super.onDestroy();
    try {
      if (actionReceiver != null) {
        unregisterReceiver(actionReceiver);
        actionReceiver = null;
      }
      if (adsReceiver != null) {
        unregisterReceiver(adsReceiver);
        adsReceiver = null;
      }
    } catch (IllegalArgumentException e) {
      e.printStackTrace();
    }
    // Clears "TAG_STATUS_LOAD_WEBVIEW_HTML" only when PlayVideosService is not running, so a
    // running player keeps its stored state.
    if (!isServiceRunning(PlayVideosService.class)) {
      PrefsHelper.putBooleanPref(MainActivity.this, "TAG_STATUS_LOAD_WEBVIEW_HTML", false);
    }
  }

  /**
   * Image level 0 is the closed-drawer icon and level 1 the open one; these callbacks keep the
   * icon and drawerOpen in step with the real drawer.
   */
  @Override
  public void onDrawerClosed(@NonNull View view) {
    menuIcon.setImageLevel(0);
    drawerOpen = false;
  }

  @Override
  public void onDrawerOpened(@NonNull View view) {
    menuIcon.setImageLevel(1);
    drawerOpen = true;
  }

  @Override
  public void onDrawerSlide(@NonNull View view, float v) {

  }

  @Override
  public void onDrawerStateChanged(int i) {

  }

  /**
   * Each known item starts its intent and then closes the drawer. Unknown items return true
   * without closing it. Returning true marks the item as selected in the NavigationView.
   */
  @Override
  public boolean onNavigationItemSelected(@NonNull MenuItem item) {
    switch (item.getItemId()) {
      case R.id.layoutFeedback:
        sendFeedback();
        break;
      case R.id.layoutPolicy:
        openPrivacyPolicy();
        break;
      case R.id.layoutRate:
        openMarket();
        break;
      case R.id.layoutShare:
        shareApp();
        break;
      default:
        return true;
    }
    drawerLayout.closeDrawer(GravityCompat.START);
    return true;
  }

  /**
   * AdManager pauses before super.onPause; onResume resumes it before super.onResume.
   */
  @Override
  protected void onPause() {
    AdManager.onPause();
    super.onPause();
  }

  @Override
  protected void onResume() {
    AdManager.onResume();
    super.onResume();
    // Both preferences are reset to false on every resume, including the first resume after
    // onCreate.
    PrefsHelper.putBooleanPref(MainActivity.this, "TAG_STATUS_LOAD_WEBVIEW_HTML", false);
    PrefsHelper.putBooleanPref5(this, "TAG_FULL_SCREEN", false);
  }
}
