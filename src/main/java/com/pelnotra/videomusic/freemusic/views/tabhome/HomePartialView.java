/*
 * Builds the home tab: a top banner, three horizontal lists and one vertical hot-track list, four
 * "more" buttons and a native ad slot. inflate saves the parent through setTag, and attach adds
 * the view and publishes it as the static instance. onFinishInflate binds the child views,
 * requests the native ad, registers HomeAdsReceiver, fills the page transformer list and creates
 * the working lists; the set methods must come after it. A banner or hot-track click starts
 * PlayVideosService if needed and posts a runnable 200 ms later, and onDetachedFromWindow
 * unregisters the ads receiver.
 */
package com.pelnotra.videomusic.freemusic.views.tabhome;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import banner.Banner;
import banner.c.j_2;
import banner.c.k_2;
import banner.c.l_2;
import banner.c.m_2;
import banner.c.n;
import banner.c.o;
import banner.c.p;
import banner.c.q;
import banner.c.r;

import com.balysv.materialripple.MaterialRippleLayout;
import com.pelnotra.videomusic.freemusic.R;
import com.pelnotra.videomusic.freemusic.helpers.BannerImageLoader;
import com.pelnotra.videomusic.freemusic.helpers.LinearLayoutMangerDisableScroll;
import com.pelnotra.videomusic.freemusic.models.VideoEntity;
import com.pelnotra.videomusic.freemusic.screens.ui.MainActivity;
import com.pelnotra.videomusic.freemusic.services.PlayVideosService;
import com.pelnotra.videomusic.freemusic.webservices.banner.BannerItem;
import com.pelnotra.videomusic.freemusic.webservices.home.GlobalChart;
import com.pelnotra.videomusic.freemusic.webservices.home.TopSinger;

import app.adapter.ChartAdapter;
import app.adapter.NewsAdapter;
import app.adapter.TopSingerAdapter;
import app.adapter.TrackHotAdapter;
import app.util.AdManager;
import app.util.PrefsHelper;

import java.util.ArrayList;
import java.util.List;

public class HomePartialView extends RelativeLayout implements banner.a.b {
    /**
     * Package-private so the listener and receiver classes in this package can reach the context.
     */
    Context context;
    private ViewGroup parentView;
    private BroadcastReceiver adsReceiver;
    private ArrayList<VideoEntity> topHotVideos;
    private ArrayList<VideoEntity> trackHotVideos;
    private ArrayList<TopSinger> topSingers;
    private ArrayList<String> bannerImageUrls;
    private ArrayList<GlobalChart> globalCharts;
    private RecyclerView topHitList;
    private RecyclerView trackHitList;
    private RecyclerView globalChartList;
    private RecyclerView topSingerList;
    private Banner homeBanner;

    private MaterialRippleLayout topHitButton;
    private MaterialRippleLayout trackHotButton;
    private MaterialRippleLayout globalChartButton;
    private MaterialRippleLayout topSingerButton;
    private NewsAdapter topHotAdapter;
    private TrackHotAdapter trackHotAdapter;
    private ChartAdapter globalChartAdapter;
    private TopSingerAdapter topSingerAdapter;
    /**
     * Filled with 17 transformer classes in onFinishInflate; only index 1 is read, by
     * setBannerTabHome.
     */
    private List<Class<? extends ViewPager.PageTransformer>> pageTransformers = new ArrayList<>();
    private boolean pendingRefresh = false;
    /**
     * Reassigned by every constructor and by attach, so it points at the latest view built or
     * attached.
     */
    private static HomePartialView instance;
    /**
     * Package-private so HomeAdsReceiver can hide or show it.
     */
    LinearLayout nativeBannerLayout;

    public static HomePartialView inflate(Context context, ViewGroup group) {
        HomePartialView homePartialView = (HomePartialView) LayoutInflater.from(context).inflate(R.layout.view_tab_home, group, false);
        homePartialView.setTag(group);
        return homePartialView;
    }

    public HomePartialView(Context context) {
        super(context);
        this.context = context;
        instance = this;
    }

    public HomePartialView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        instance = this;
    }

    public HomePartialView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        instance = this;
    }

    /**
     * Compares the class name against each entry from ActivityManager.getRunningServices with a
     * limit of Integer.MAX_VALUE, and returns false when none match.
     */
    private boolean isServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * The insertion order fixes the indexes; setBannerTabHome uses index 1, so adding an entry
     * before it changes which transformer the banner gets.
     */
    private void addPageTransformers() {
        this.pageTransformers.add(banner.c.f_2.class);
        this.pageTransformers.add(banner.c.b.class);
        this.pageTransformers.add(banner.c.c_2.class);
        this.pageTransformers.add(j_2.class);
        this.pageTransformers.add(banner.c.d_2.class);
        this.pageTransformers.add(banner.c.e_2.class);
        this.pageTransformers.add(banner.c.g_2.class);
        this.pageTransformers.add(banner.c.h_2.class);
        this.pageTransformers.add(banner.c.i_2.class);
        this.pageTransformers.add(k_2.class);
        this.pageTransformers.add(l_2.class);
        this.pageTransformers.add(m_2.class);
        this.pageTransformers.add(n.class);
        this.pageTransformers.add(o.class);
        this.pageTransformers.add(p.class);
        this.pageTransformers.add(r.class);
        this.pageTransformers.add(q.class);
    }

    /**
     * Called from onFinishInflate after nativeBannerLayout is bound, because HomeAdsReceiver
     * changes that layout.
     */
    private void registerAdsReceiver() {
        IntentFilter adsFilter = new IntentFilter();
        adsFilter.addAction("REMOVE_ADS");
        adsFilter.addAction("SHOW_ADS");
        adsReceiver = new HomeAdsReceiver(this);
        context.registerReceiver(adsReceiver, adsFilter);
    }

    private void setClickListeners() {
        topHitButton.setOnClickListener(new SlidingHeaderClickListener(this));
        trackHotButton.setOnClickListener(new TrackHotClickListener(this));
        globalChartButton.setOnClickListener(new TopChartsClickListener(this));
        topSingerButton.setOnClickListener(new HotSingerClickListener(this));
    }

    static final String logTag = HomePartialView.class.getName();
    /**
     * Set by setBannerTabHome and read by a(int) to rebuild videoList.
     */
    ArrayList<BannerItem> bannerList;
    ArrayList<VideoEntity> videoList;
    private VideoEntity currentVideo;
    /**
     * Cached size of bannerList; it stays 0 until setBannerTabHome runs, so a(int) then adds
     * nothing to videoList.
     */
    private int bannerCount;

    private void startVideoService() {
        context.startService(new Intent(context, PlayVideosService.class));
    }

    public static HomePartialView getInstance() {
        return instance;
    }



    /**
     * Starts PlayVideosService if it is not running, then rebuilds videoList from the first
     * bannerCount items of bannerList. It posts a BannerPlayRunnable with the given position 200
     * ms later, on a Handler for the calling thread's looper. Example: with 3 banners, videoList
     * gets 3 entries carrying each banner's description, image URL, title and video id, with empty
     * duration and artist.
     */
    @Override
    public void a(int position) {
        if (!isServiceRunning(PlayVideosService.class)) {
            startVideoService();
        }
        Log.d(logTag, position + "");
        // videoList is created in onFinishInflate, so this needs inflation to have finished.
        videoList.clear();
        for (int i = 0; i <bannerCount; i++) {
            // A new VideoEntity per iteration, so each list entry is its own object even though
            // currentVideo is a field.
            currentVideo = new VideoEntity();
            currentVideo.setDescription(bannerList.get(i).getDesc());
            currentVideo.setDuration("");
            currentVideo.setImgUrl(bannerList.get(i).getImgUrl());
            currentVideo.setNameArtist("");
            currentVideo.setNameSing(bannerList.get(i).getTitle());
            currentVideo.setVideoId(bannerList.get(i).getVideo_id());
            videoList.add(currentVideo);
        }
        new Handler().postDelayed(new BannerPlayRunnable(this, position), 200);

    }

    /**
     * Called by TrackHotItemListener with the hot-track list; same service check and 200 ms delay
     * as a(int), passing the selected index and the list to VideoPlayRunnable.
     */
    public void playTrackList(int selectedPos, ArrayList<VideoEntity> videoEntities) {
        if (!isServiceRunning(PlayVideosService.class)) {
            startVideoService();
        }
        new Handler().postDelayed(new VideoPlayRunnable(this, selectedPos, videoEntities), 200);
    }

    /**
     * Same broadcast and preference write as TrackHotClickListener, without an analytics event.
     */
    public void showMoreTrackHot() {
        context.sendBroadcast(new Intent("ACTION_DISPLAY_LAYOUT_MORE_TRACK_HOT"));
        PrefsHelper.putBooleanPref(context, "TAG_CHANGE_SIZE_ADAPTER", true);
    }

    public void attach() {
        parentView.addView(this);
        instance = this;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // unregisterReceiver throws IllegalArgumentException when the receiver is not registered;
        // the catch prints it instead of failing the detach.
        try {
            if (adsReceiver != null) context.unregisterReceiver(adsReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        topHitList = (RecyclerView) findViewById(R.id.rcv_item_tab_home__list_top_hit);
        trackHitList = (RecyclerView) findViewById(R.id.rcv_item_tab_home__list_track_hit);
        globalChartList = (RecyclerView) findViewById(R.id.rcv_item_tab_home__list_global_chart);
        topSingerList = (RecyclerView) findViewById(R.id.rcv_item_tab_home__list_top_singer);
        topHitButton = (MaterialRippleLayout) findViewById(R.id.rb_item_rcv_tab_home__top_hit);
        trackHotButton = (MaterialRippleLayout) findViewById(R.id.rb_item_rcv_tab_home__track_hot);
        globalChartButton = (MaterialRippleLayout) findViewById(R.id.rb_item_rcv_tab_hot_playlist__global_chart);
        topSingerButton = (MaterialRippleLayout) findViewById(R.id.rb_item_rcv_tab_home__top_singer);
        nativeBannerLayout = (LinearLayout) findViewById(R.id.ln_native_banner_tab_home);
        homeBanner = (Banner) findViewById(R.id.banner_home);
        // The native ad is requested only when MainActivity.getInstance() returns non-null.
        if (MainActivity.getInstance() != null) {
            AdManager.showNativeBanner(MainActivity.getInstance(), nativeBannerLayout);
        }
        registerAdsReceiver();
        addPageTransformers();
        // setBannerTabHome clears bannerImageUrls and a(int) clears videoList, so both lists must
        // exist before either runs.
        bannerImageUrls = new ArrayList<>();
        videoList = new ArrayList<>();
        setClickListeners();
    }


    /**
     * Keeps the list for a(int) and copies each item's image URL into bannerImageUrls. It then
     * passes the URLs, a BannerImageLoader and this view to homeBanner, followed by the
     * transformer at index 1. Example: 4 items give 4 URLs and a bannerCount of 4; an empty list
     * gives 0 of each.
     */
    public void setBannerTabHome(ArrayList<BannerItem> bannerList) {
        this.bannerList = bannerList;
        bannerCount = bannerList.size();
        bannerImageUrls.clear();
        if (bannerCount > 0)
            for (int i = 0; i < bannerCount; i++) {
                bannerImageUrls.add(bannerList.get(i).getImgUrl());
            }
        homeBanner.a(bannerImageUrls).a(new BannerImageLoader()).a(this).a();
        homeBanner.a(pageTransformers.get(1));
    }

    /**
     * The adapter is built on the first non-empty list and keeps that list; later calls store the
     * new list in the field and only call notifyDataSetChanged. An empty first list leaves the
     * adapter null, so calls with 0 and then 5 charts build it on the second call.
     */
    public void setGlobalChart(ArrayList<GlobalChart> globalCharts) {
        this.globalCharts = globalCharts;
        if (globalChartAdapter == null && globalCharts.size() != 0) {
            globalChartAdapter = new ChartAdapter(context, this.globalCharts);
            globalChartList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            globalChartList.setAdapter(globalChartAdapter);

        } else if (globalChartAdapter != null) {
            globalChartAdapter.notifyDataSetChanged();

        }


    }

    @Override
    public void setTag(Object tag) {
        // Only a ViewGroup tag is saved as the parent for attach; every tag still reaches
        // super.setTag.
        if (tag instanceof ViewGroup) parentView = (ViewGroup) tag;
        super.setTag(tag);
    }


    /**
     * Same rule as setGlobalChart: built once from the first non-empty list, then only notified.
     */
    public void setTopHotList(ArrayList<VideoEntity> topHitList) {
        this.topHotVideos = topHitList;
        if (topHotAdapter == null && topHotVideos.size() != 0) {
            topHotAdapter = new NewsAdapter(context, topHotVideos);
            this.topHitList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            this.topHitList.setAdapter(topHotAdapter);
        } else if (topHotAdapter != null) {
            topHotAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Same rule again for the top singer list, with a horizontal layout manager.
     */
    public void setTopSinger(ArrayList<TopSinger> topSingers) {
        this.topSingers = topSingers;
        if (topSingerAdapter == null && this.topSingers.size() != 0) {
            topSingerAdapter = new TopSingerAdapter(context, this.topSingers);
            this.topSingerList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            this.topSingerList.setAdapter(topSingerAdapter);
        } else if (topSingerAdapter != null)
            topSingerAdapter.notifyDataSetChanged();
    }

    /**
     * Unlike the other setters, notify also runs right after creation, because the second check is
     * a separate if. The item listener captures the list passed on this first non-empty call.
     */
    public void setTrackHot(ArrayList<VideoEntity> trackHotVideos) {
        this.trackHotVideos = trackHotVideos;
        if (trackHotAdapter == null && trackHotVideos.size() != 0) {
            trackHotAdapter = new TrackHotAdapter(context, this.trackHotVideos);
            trackHitList.setLayoutManager(new LinearLayoutMangerDisableScroll(context, LinearLayoutManager.VERTICAL, false));
            trackHitList.setItemAnimator(new DefaultItemAnimator());
            trackHotAdapter.setItemClickListener(new TrackHotItemListener(this, trackHotVideos));
            trackHitList.setAdapter(trackHotAdapter);
            trackHotAdapter.setSource(new HomeTrackHotSource(this));
        }
        if (trackHotAdapter != null) trackHotAdapter.notifyDataSetChanged();
    }

}
