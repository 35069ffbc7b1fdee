/*
 * Finishes a top chart row tap after the delay, working through the TopChartClickListener that
 * created it. It passes that listener's position and its adapter's videos list to
 * PlayVideosService, adds the floating player, and then loads and plays the entry at that
 * position.
 */
package app.adapter;

import com.pelnotra.videomusic.freemusic.services.PlayVideosService;

import app.util.PrefsHelper;
import app.util.YouTubeScripts;

class PlayTopChartVideoRunnable implements Runnable {
    /**
     * Position, list and context are all read through this listener when run() executes, not
     * copied at construction.
     */
    final TopChartClickListener source;

    PlayTopChartVideoRunnable(TopChartClickListener source) {
        this.source = source;
    }

    @Override
    public void run() {
        // Runs 200 ms after the service start was requested. If the instance is still null then,
        // this click plays nothing.
        if (PlayVideosService.getInstance() != null) {
            PlayVideosService.getInstance().setPosition(source.position);
            PlayVideosService.getInstance().setListVideoPlay(source.adapter.videos);
            // When the flag is false, the full player page is built for this video. When it is
            // true, only a script is run to load the video into the page already there.
            boolean isLoad = PrefsHelper.getBooleanPref2(source.adapter.context, "TAG_STATUS_LOAD_WEBVIEW_HTML");
            // Runs before either load call, so the floating view is in place when the page or
            // script is loaded.
            PlayVideosService.getInstance().addYoutubeViewToFloating();
            if (!isLoad) {
                PlayVideosService.getInstance().getYoutubeWebView().loadHtml(
                        YouTubeScripts.buildPlayerHtml(source.adapter.videos.get(source.position).getVideoId()
                        ));
            } else {
                // The id is always videos.get(position); with position 4, the fifth video is
                // loaded.
                PlayVideosService.getInstance().getYoutubeWebView().loadPage(YouTubeScripts.loadVideoScript(source.adapter.videos.get(source.position).getVideoId()));
            }
            PlayVideosService.getInstance().getYoutubeWebView().play();
        }
    }
}
