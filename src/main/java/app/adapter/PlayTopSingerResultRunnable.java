/*
 * Finishes a top singer row tap. It gives PlayVideosService the tapped position and the adapter's
 * entities list, attaches the floating player, and then loads and plays the entry at that
 * position. entities is the parallel play list that TopSingerResultAdapter rebuilds on every bind.
 */
package app.adapter;

import com.pelnotra.videomusic.freemusic.services.PlayVideosService;

import app.util.PrefsHelper;
import app.util.YouTubeScripts;

/**
 * Runs 200 ms after a row click. Position and list are handed to the service before the video id
 * is read from that same list.
 */
class PlayTopSingerResultRunnable implements Runnable {

    /**
     * Position, entities and context are read through this listener and its adapter only when
     * run() executes.
     */
    final TopSingerResultClickListener owner;

    PlayTopSingerResultRunnable(TopSingerResultClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // If the service is still not up by now, the click has no effect.
        if (PlayVideosService.getInstance() != null) {
            PlayVideosService.getInstance().setPosition(owner.position);
            // entities mirrors the adapter's results in order, so the row position also indexes
            // the tapped video here.
            PlayVideosService.getInstance().setListVideoPlay(owner.adapter.entities);
            // The flag is read before the floating view is added, and the branch below uses that
            // earlier value.
            boolean isLoadWebviewHtml = PrefsHelper.getBooleanPref2(owner.adapter.context, "TAG_STATUS_LOAD_WEBVIEW_HTML");
            PlayVideosService.getInstance().addYoutubeViewToFloating();

            if (PlayVideosService.getInstance() != null) {
                // Flag false loads the full player page for this id; true runs a script in the
                // page already loaded.
                if (!isLoadWebviewHtml) {
                    PlayVideosService.getInstance().getYoutubeWebView().loadHtml(YouTubeScripts.buildPlayerHtml(owner.adapter.entities.get(owner.position).getVideoId()));
                } else {
                    PlayVideosService.getInstance().getYoutubeWebView().loadPage(YouTubeScripts.loadVideoScript(owner.adapter.entities.get(owner.position).getVideoId()));
                }
                // play() follows whichever load call was made.
                PlayVideosService.getInstance().getYoutubeWebView().play();
            }
        }
    }
}
