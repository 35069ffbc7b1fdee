/*
 * Retrofit interface for the music JSON service. Every method is a GET on the same
 * service/index.php path, returned as an Observable of the parsed body. Most methods fix
 * index=music2 and take the action value from the caller, so that one string decides whether
 * banners, hot lists, singers, charts or suggestions come back.
 */
package com.pelnotra.videomusic.freemusic.webservices.interfaces;

import com.pelnotra.videomusic.freemusic.models.SuggestEntity;
import com.pelnotra.videomusic.freemusic.models.VideoEntity;
import com.pelnotra.videomusic.freemusic.webservices.banner.BannerItem;
import com.pelnotra.videomusic.freemusic.webservices.home.GlobalChart;
import com.pelnotra.videomusic.freemusic.webservices.home.TopSinger;
import com.pelnotra.videomusic.freemusic.webservices.hotplaylist.HotPlayList;
import com.pelnotra.videomusic.freemusic.webservices.search.resultsearch.ParentResultSearch;
import com.pelnotra.videomusic.freemusic.webservices.singer.SingerList;

import io.reactivex.Observable;

import java.util.ArrayList;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface GetJson {

    @GET("service/index.php?index=music2")
    Observable<ArrayList<BannerItem>> getListBanner(@Query("action") String action);

    @GET("service/index.php?index=music2")
    Observable<ArrayList<VideoEntity>> getTopHotList(@Query("action") String action);

    @GET("service/index.php?index=music2")
    Observable<ArrayList<HotPlayList>> getHotPlayList(@Query("action") String action);

    @GET("service/index.php?index=music2")
    Observable<ArrayList<TopSinger>> getTopSinger(@Query("action") String action);

    @GET("service/index.php?index=music2")
    Observable<ArrayList<GlobalChart>> getGlobalChart(@Query("action") String action);

    /**
     * Here the action is fixed in the path, and the caller's text goes into q.
     */
    @GET("service/index.php?index=music2&action=searchKeyword2")
    Observable<ParentResultSearch> getDetailTopSinger(@Query("q") String query);

    @GET("service/index.php?index=music2")
    Observable<ArrayList<SingerList>> getSingerList(@Query("action") String action);

    @GET("service/index.php?index=music2")
    Observable<ArrayList<SuggestEntity>> getSuggestSong(@Query("action") String action);

    @GET("service/index.php?index=music2")
    Observable<ArrayList<VideoEntity>> getTrackHot(@Query("action") String action);

    /**
     * Unlike the others, this uses index=music rather than music2, with a fixed songchart action
     * and the chart id passed as chartsid.
     */
    @GET("service/index.php?index=music&action=songchart")
    Observable<ArrayList<VideoEntity>> getDetailGlobalChart(@Query("chartsid") String chartsId);

    /**
     * The action is fixed to songplaylist, and the caller supplies the playlistid value.
     */
    @GET("service/index.php?index=music2&action=songplaylist")
    Observable<ArrayList<VideoEntity>> getDetailHotPlayList(@Query("playlistid") String playlistId);
}
