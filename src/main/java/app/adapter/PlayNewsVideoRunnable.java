/*
 * Finishes a news row tap after the delay. It reads the tapped position, and the adapter's videos
 * and context, through the NewsClickListener it was built with. It passes the position and list to
 * PlayVideosService, attaches the floating player, and then loads and plays the entry at that
 * position.
 */
package app.adapter;

import com.pelnotra.videomusic.freemusic.services.PlayVideosService;

import app.util.PrefsHelper;
import app.util.YouTubeScripts;

/**
 * Same steps as PlayTopChartVideoRunnable, but reads the list and position from a
 * NewsClickListener. It does nothing if the service instance is still null after the 200 ms delay.
 */
class PlayNewsVideoRunnable implements Runnable {
    /**
     * Position and list are read through this listener when run() executes, so the list is
     * whatever the adapter holds at that moment.
     */
    final NewsClickListener source;

    PlayNewsVideoRunnable(NewsClickListener source) {
        this.source = source;
    }

    @Override
    public void run() {
        if (PlayVideosService.getInstance() != null) {
            PlayVideosService.getInstance().setPosition(source.position);
            PlayVideosService.getInstance().setListVideoPlay(source.adapter.videos);
            // False means the full player page is loaded. True means the existing page only gets a
            // script naming the new video id.
            boolean isLoad = PrefsHelper.getBooleanPref2(source.adapter.context, "TAG_STATUS_LOAD_WEBVIEW_HTML");
            PlayVideosService.getInstance().addYoutubeViewToFloating();
            // The same index picks both the start position in the service and the video id loaded
            // here, so both refer to one entry.
            if (!isLoad) {
                PlayVideosService.getInstance().getYoutubeWebView().loadHtml(
                        YouTubeScripts.buildPlayerHtml(source.adapter.videos.get(source.position).getVideoId()
                        ));
            } else {
                PlayVideosService.getInstance().getYoutubeWebView().loadPage(YouTubeScripts.loadVideoScript(source.adapter.videos.get(source.position).getVideoId()));
            }
            // play() is called after whichever load was issued.
            PlayVideosService.getInstance().getYoutubeWebView().play();
        }
    }
}
