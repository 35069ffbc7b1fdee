/*
 * Starts playback of one home banner in the shared player service, as a Runnable. It hands the
 * service the position and the home view's video list, attaches the player view, then loads either
 * an HTML page or a script built from the banner's video id, and finally calls play.
 */
package com.pelnotra.videomusic.freemusic.views.tabhome;

import com.pelnotra.videomusic.freemusic.services.PlayVideosService;

import app.util.PrefsHelper;
import app.util.YouTubeScripts;

class BannerPlayRunnable implements Runnable {
    final int position;
    final HomePartialView homeView;

    BannerPlayRunnable(HomePartialView homePartialView, int position) {
        this.homeView = homePartialView;
        this.position = position;
    }

    public void run() {
        // Does nothing when the service singleton has not been created yet.
        if (PlayVideosService.getInstance() != null) {
            PlayVideosService.getInstance().setPosition(this.position);
            PlayVideosService.getInstance().setListVideoPlay(this.homeView.videoList);
            boolean hasTagStatus = PrefsHelper.getBooleanPref(this.homeView.context, "TAG_STATUS_LOAD_WEBVIEW_HTML");
            PlayVideosService.getInstance().addYoutubeViewToFloating();
            if (!hasTagStatus) {
                PlayVideosService.getInstance().getYoutubeWebView().loadHtml(
                        YouTubeScripts.buildPlayerHtml(this.homeView.bannerList.get(this.position).getVideo_id()));
            } else {
                PlayVideosService.getInstance().getYoutubeWebView().loadPage(
                        YouTubeScripts.loadVideoScript(this.homeView.bannerList.get(this.position).getVideo_id()));
            }
            PlayVideosService.getInstance().getYoutubeWebView().play();
        }
    }
}
