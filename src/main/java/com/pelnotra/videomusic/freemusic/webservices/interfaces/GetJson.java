package com.pelnotra.videomusic.freemusic.webservices.interfaces;

import com.pelnotra.videomusic.freemusic.models.SuggestEntity;
import com.pelnotra.videomusic.freemusic.models.VideoEntity;
import com.pelnotra.videomusic.freemusic.webservices.banner.listBanner;
import com.pelnotra.videomusic.freemusic.webservices.home.GlobalChart;
import com.pelnotra.videomusic.freemusic.webservices.home.TopSinger;
import com.pelnotra.videomusic.freemusic.webservices.hotplaylist.HotPlayList;
import com.pelnotra.videomusic.freemusic.webservices.search.resultsearch.ParentResultSearch;
import com.pelnotra.videomusic.freemusic.webservices.singer.SingerList;

import g.a.h_2;

import java.util.ArrayList;

import m.b.d_2;
import m.b.p;

public interface GetJson {

    @d_2("service/index.php?index=music2")
    h_2<ArrayList<listBanner>> getListBanner(@p("action") String action);

    @d_2("service/index.php?index=music2")
    h_2<ArrayList<VideoEntity>> getTopHotList(@p("action") String action);

    @d_2("service/index.php?index=music2")
    h_2<ArrayList<HotPlayList>> getHotPlayList(@p("action") String action);

    @d_2("service/index.php?index=music2")
    h_2<ArrayList<TopSinger>> getTopSinger(@p("action") String action);

    @d_2("service/index.php?index=music2")
    h_2<ArrayList<GlobalChart>> getGlobalChart(@p("action") String action);

    @d_2("service/index.php?index=music2&action=searchKeyword2")
    h_2<ParentResultSearch> getDetailTopSinger(@p("q") String query);

    @d_2("service/index.php?index=music2")
    h_2<ArrayList<SingerList>> getSingerList(@p("action") String action);

    @d_2("service/index.php?index=music2")
    h_2<ArrayList<SuggestEntity>> getSuggestSong(@p("action") String action);

    @d_2("service/index.php?index=music2")
    h_2<ArrayList<VideoEntity>> getTrackHot(@p("action") String action);

    @d_2("service/index.php?index=music&action=songchart")
    h_2<ArrayList<VideoEntity>> getDetailGlobalChart(@p("chartsid") String chartsId);

    @d_2("service/index.php?index=music2&action=songplaylist")
    h_2<ArrayList<VideoEntity>> getDetailHotPlayList(@p("playlistid") String playlistId);
}
