/*
 * Turns broadcast actions into screen changes on MainActivity. Some actions fill the shared "more"
 * list and slide it in. Others slide in the detail layout and load its content. One action starts
 * playing a search result through the PlayVideosService singleton. The receiver keeps no state of
 * its own: it reads and writes the activity's lists, its lazily built adapters, its index fields
 * and the showingMoreList and showingDetail flags. Selected positions are read from preferences
 * through PrefsHelper, so the matching keys must hold the wanted values before the broadcast
 * arrives; otherwise the default 0 is used.
 */
package com.pelnotra.videomusic.freemusic.screens.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;

import com.pelnotra.videomusic.freemusic.R;
import com.pelnotra.videomusic.freemusic.services.PlayVideosService;

import app.adapter.AlbumAdapter;
import app.adapter.ChartAdapter;
import app.adapter.NewsAdapter;
import app.adapter.TopSingerAdapter;
import app.adapter.TrackHotAdapter;
import app.animation.ViewAnimator;
import app.util.PrefsHelper;
import app.util.YouTubeScripts;

class MainActionReceiver extends BroadcastReceiver {
    /**
     * Every case reads and writes fields of this host directly, so the lists and views used below
     * must already exist when a broadcast arrives.
     */
    final MainActivity activity;

    MainActionReceiver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Intents without an action are ignored, because a switch on a null String would throw
        // NullPointerException.
        if (action == null) {
            return;
        }
        // An action that matches no case leaves the switch with nothing changed.
        switch (action) {
            case "ACTION_DISPLAY_LAYOUT_MORE_TOP_HIT":
                // With no top hits loaded, nothing changes and the home layout does not slide in.
                if (activity.topHitList.size() != 0) {
                    activity.titleText.setText(R.string.bai_hat_moi);
                    activity.showingMoreList = true;
                    // The adapter is built once from the list and kept on the activity. Later
                    // opens reuse it and hand it the current list again through setVideos.
                    if (activity.topHitAdapter == null) {
                        activity.topHitAdapter = new NewsAdapter(activity, activity.topHitList);
                        // moreRecyclerView is shared by every list case, each with its own layout:
                        // two columns here, one vertical column for track hot, three columns for
                        // top singers. That is why the layout manager and adapter are set again on
                        // every open rather than once.
                        activity.moreRecyclerView.setLayoutManager(new GridLayoutManager(activity, 2));
                        activity.moreRecyclerView.setAdapter(activity.topHitAdapter);
                        ViewAnimator.animateTranslation(activity.homeLayout, activity.translationStart, 0,
                                300);
                    } else {
                        ViewAnimator.animateTranslation(activity.homeLayout, activity.translationStart, 0,
                                300);
                        activity.topHitAdapter.setVideos(activity.topHitList);
                        activity.moreRecyclerView.setLayoutManager(new GridLayoutManager(activity, 2));
                        activity.moreRecyclerView.setAdapter(activity.topHitAdapter);
                    }
                }
                break;
            case "ACTION_DISPLAY_LAYOUT_MORE_TRACK_HOT":
                // An empty track-hot list leaves the screen as it is, like the other list cases.
                if (activity.trackHotList.size() != 0) {
                    activity.showingMoreList = true;
                    activity.titleText.setText(R.string.nhac_hot);
                    // First and later opens attach different click listeners,
                    // TrackHotFirstOpenClickListener or TrackHotReopenClickListener, both built from
                    // this receiver.
                    if (activity.trackHotAdapter == null) {
                        activity.trackHotAdapter = new TrackHotAdapter(activity, activity.trackHotList);
                        activity.moreRecyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
                        // Only this case sets an item animator, so it stays on the shared view
                        // when another list is shown afterwards.
                        activity.moreRecyclerView.setItemAnimator(new DefaultItemAnimator());
                        activity.trackHotAdapter.setItemClickListener(new TrackHotFirstOpenClickListener(this));
                    } else {
                        activity.trackHotAdapter.setVideos(activity.trackHotList);
                        activity.moreRecyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
                        activity.moreRecyclerView.setItemAnimator(new DefaultItemAnimator());
                        activity.trackHotAdapter.setItemClickListener(new TrackHotReopenClickListener(this));
                    }
                    // Unlike the other list cases, the adapter is attached after the branch and
                    // notifyDataSetChanged follows. So both first and later opens refresh the rows
                    // before the home layout slides in.
                    activity.moreRecyclerView.setAdapter(activity.trackHotAdapter);
                    activity.trackHotAdapter.notifyDataSetChanged();
                    ViewAnimator.animateTranslation(activity.homeLayout, activity.translationStart, 0,
                            300);
                }
                break;
            case "ACTION_DISPLAY_LAYOUT_MORE_GLOBAL_CHART":
                // Skipped when no charts are loaded. A reused ChartAdapter receives the current
                // list through setChartList.
                if (activity.globalCharts.size() != 0) {
                    activity.showingMoreList = true;
                    activity.titleText.setText(R.string.bang_xep_hang);
                    if (activity.chartAdapter == null) {
                        activity.chartAdapter = new ChartAdapter(activity, activity.globalCharts);
                        // A two-column grid, the same as for top hits.
                        activity.moreRecyclerView.setLayoutManager(new GridLayoutManager(activity, 2));
                        activity.moreRecyclerView.setAdapter(activity.chartAdapter);
                        ViewAnimator.animateTranslation(activity.homeLayout, activity.translationStart, 0,
                                300);
                    } else {
                        ViewAnimator.animateTranslation(activity.homeLayout, activity.translationStart, 0,
                                300);
                        activity.chartAdapter.setChartList(activity.globalCharts);
                        activity.moreRecyclerView.setLayoutManager(new GridLayoutManager(activity, 2));
                        activity.moreRecyclerView.setAdapter(activity.chartAdapter);
                    }
                }
                break;

            case "ACTION_DISPLAY_LAYOUT_MORE_TOP_SINGER":
                if (activity.topSingerList.size() != 0) {
                    activity.showingMoreList = true;
                    // Only this case sets the title colour, so the title stays white for any list
                    // shown after it.
                    activity.titleText.setTextColor(activity.getResources().getColor(R.color.white));
                    activity.titleText.setText(R.string.top_singer);
                    if (activity.topSingerAdapter == null) {
                        activity.topSingerAdapter = new TopSingerAdapter(activity, activity.topSingerList);
                        // Three columns for singers, against two for the other grids.
                        activity.moreRecyclerView.setLayoutManager(new GridLayoutManager(activity, 3));
                        activity.moreRecyclerView.setAdapter(activity.topSingerAdapter);
                        ViewAnimator.animateTranslation(activity.homeLayout, activity.translationStart, 0,
                                300);
                    } else {
                        ViewAnimator.animateTranslation(activity.homeLayout, activity.translationStart, 0,
                                300);
                        activity.topSingerAdapter.setSingers(activity.topSingerList);
                        activity.moreRecyclerView.setLayoutManager(new GridLayoutManager(activity, 3));
                        activity.moreRecyclerView.setAdapter(activity.topSingerAdapter);
                    }
                }
                break;
            case "DISPLAY_MORE_HOT_PLAY_LIST":
                if (activity.hotPlayList.size() != 0) {
                    activity.showingMoreList = true;
                    // The stored position picks one category of hotPlayList. For example, a stored
                    // 2 titles the list with the third category and shows that category's
                    // getData() items. With nothing stored, 0 picks the first category.
                    int position = PrefsHelper.getIntPref6(activity, "TAG_POSITION_CLICK_MORE_HOT_PLAYLIST", 0);
                    activity.titleText.setText(activity.hotPlayList.get(position).getTitle());
                    // albumAdapter is built from the first category opened. On later opens
                    // setDataList switches it to the items of whichever category is stored.
                    if (activity.albumAdapter == null) {
                        activity.albumAdapter = new AlbumAdapter(activity, activity.hotPlayList.get(position).getData());
                        activity.moreRecyclerView.setLayoutManager(new GridLayoutManager(activity, 2));
                        activity.moreRecyclerView.setAdapter(activity.albumAdapter);
                        ViewAnimator.animateTranslation(activity.homeLayout, activity.translationStart, 0,
                                300);
                    } else {
                        ViewAnimator.animateTranslation(activity.homeLayout, activity.translationStart, 0,
                                300);
                        activity.albumAdapter.setDataList(activity.hotPlayList.get(position).getData());
                        activity.moreRecyclerView.setLayoutManager(new GridLayoutManager(activity, 2));
                        activity.moreRecyclerView.setAdapter(activity.albumAdapter);
                    }
                }
                break;
            case "ACTION_DISPLAY_LAYOUT_DETAIL":
                // The detail opens only when hot playlists are loaded. showingDetail is set before
                // the lookups below, so it stays set even if they throw.
                if (activity.hotPlayList.size() != 0) {
                    activity.showingDetail = true;
                    String playListId = null;
                    try {
                        // Two stored indices address one entry: position picks the category and
                        // item picks the entry inside it. For example, position 1 and item 3 title
                        // the detail with the fourth entry of the second category.
                        int position = PrefsHelper.getIntPref6(activity, "TAG_POSITION_CLICK_MORE_HOT_PLAYLIST", 0);
                        int item = PrefsHelper.getIntPref(activity, "TAG_POSITION_ITEM_HOT_PLAYLIST", 0);
                        activity.detailTitle.setText(activity.hotPlayList.get(position).getData().get(item).getTitle());
                        // The playlist id is read only after the title lookup succeeds. An
                        // out-of-range index skips this line, and playListId stays null when it
                        // reaches openHotPlaylistDetail.
                        playListId = PrefsHelper.getStringPref(activity, "TAG_PLAYLIST_ID");
                    } catch (IndexOutOfBoundsException e) {
                        e.printStackTrace();
                    }
                    // Runs whether or not the lookup threw; the detail layout then slides in from
                    // translationStart.
                    activity.openHotPlaylistDetail(playListId);
                    ViewAnimator.animateTranslation(activity.detailLayout, activity.translationStart, 0,
                            300);
                }
                break;
            case "ACTION_DISPLAY_LAYOUT_DETAIL_GLOBAL_CHART":
                try {
                    // The flag and the slide come before the index is read. If loading throws
                    // IndexOutOfBoundsException, the detail layout is already showing and the
                    // exception is only printed.
                    activity.showingDetail = true;
                    ViewAnimator.animateTranslation(activity.detailLayout, activity.translationStart, 0,
                            300);
                    // Stored on the activity before loadGlobalChartDetail, which takes no
                    // argument. The default 0 applies when the key holds no value.
                    activity.globalChartIndex = PrefsHelper.getIntPref2(activity, "TAG_POSITION_ITEM_GLOBAL_CHART", 0);
                    activity.loadGlobalChartDetail();
                } catch (IndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
                break;
            case "ACTION_DISPLAY_LAYOUT_DETAIL_TOP_SINGER":
                try {
                    activity.showingDetail = true;
                    ViewAnimator.animateTranslation(activity.detailLayout, activity.translationStart, 0,
                            300);
                    // Same order as the chart case: the flag and the slide first, then the index
                    // field, then loadTopSingerDetail, which takes no argument.
                    activity.topSingerIndex = PrefsHelper.getIntPref5(activity, "TAG_POSITION_ITEM_TOP_SINGER", 0);
                    activity.loadTopSingerDetail();
                } catch (IndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
                break;
            case "ACTION_DISPLAY_LAYOUT_DETAIL_SINGER":
                try {
                    activity.showingDetail = true;
                    ViewAnimator.animateTranslation(activity.detailLayout, activity.translationStart, 0,
                            300);
                    // singerIndex is set before loadSingerDetail runs, with 0 when nothing is
                    // stored.
                    activity.singerIndex = PrefsHelper.getIntPref4(activity, "TAG_POSITION_ITEM_TAB_SINGER", 0);
                    activity.loadSingerDetail();
                } catch (IndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
                break;
            case "ACTION_DISPLAY_LAYOUT_DETAIL_SEARCH":
                try {
                    // Any exception from the service calls below is caught and printed, and
                    // showingDetail stays set.
                    activity.showingDetail = true;
                    // One stored position indexes both the service's play position and its
                    // getListVideoPlay list. For example, a stored 4 plays the fifth video of that
                    // list.
                    int position = PrefsHelper.getIntPref3(activity, "TAG_POSITION_ITEM_SEARCH", 0);
                    // When no service instance is running, only showingDetail is set and nothing
                    // plays.
                    if (PlayVideosService.getInstance() != null) {
                        PlayVideosService.getInstance().setPosition(position);
                        // The web view is attached to the floating player before its HTML is
                        // loaded and play is called.
                        PlayVideosService.getInstance().addYoutubeViewToFloating();
                        if (PlayVideosService.getInstance().getYoutubeWebView() != null) {
                            // Loads a player page built by YouTubeScripts from the chosen video's
                            // id.
                            PlayVideosService.getInstance().getYoutubeWebView().loadHtml(
                                    YouTubeScripts.buildPlayerHtml(PlayVideosService.getInstance().getListVideoPlay()
                                            .get(position).getVideoId()));
                        } else {
                            PlayVideosService.getInstance().getYoutubeWebView();
                        }
                        PlayVideosService.getInstance().getYoutubeWebView().play();
                        // The notification is refreshed last, after play has been requested.
                        PlayVideosService.getInstance().updateNotify();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }
}
