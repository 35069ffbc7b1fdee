/*
 * Runs the same play sequence as the banner runnable, but the list comes from the caller. Both the
 * service's play list and the played video id are taken from that one list at the given position.
 */
package com.pelnotra.videomusic.freemusic.views.tabhome;

import com.pelnotra.videomusic.freemusic.models.VideoEntity;
import com.pelnotra.videomusic.freemusic.services.PlayVideosService;

import app.util.PrefsHelper;
import app.util.YouTubeScripts;

import java.util.ArrayList;

class VideoPlayRunnable implements Runnable {
    final int position;
    final HomePartialView homeView;
    final ArrayList<VideoEntity> videoList;

    VideoPlayRunnable(HomePartialView homePartialView, int position, ArrayList<VideoEntity> videoList) {
        this.homeView = homePartialView;
        this.position = position;
        this.videoList = videoList;
    }

    public void run() {
        // An out-of-range position throws from get before play is reached, by which time the
        // service already holds the new position and list.
        if (PlayVideosService.getInstance() != null) {
            PlayVideosService.getInstance().setPosition(this.position);
            PlayVideosService.getInstance().setListVideoPlay(this.videoList);
            boolean hasTagStatus = PrefsHelper.getBooleanPref(this.homeView.context, "TAG_STATUS_LOAD_WEBVIEW_HTML");
            PlayVideosService.getInstance().addYoutubeViewToFloating();
            // When the preference is false, a full player page is built as HTML. When it is true,
            // a script is loaded instead. Both branches use the same video id, and play follows
            // either way.
            if (!hasTagStatus) {
                PlayVideosService.getInstance().getYoutubeWebView().loadHtml(
                        YouTubeScripts.buildPlayerHtml(this.videoList.get(this.position).getVideoId()));
            } else {
                PlayVideosService.getInstance().getYoutubeWebView().loadPage(
                        YouTubeScripts.loadVideoScript(this.videoList.get(this.position).getVideoId()));
            }
            PlayVideosService.getInstance().getYoutubeWebView().play();
        }
    }
}
