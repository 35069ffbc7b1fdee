/*
 * Runs about 200 ms after Play is chosen in a favourites popup menu, after the playback service
 * has been started if needed. It hands the service the adapter's favourites list and the chosen
 * position, then attaches the floating player. It loads the video either from generated player
 * HTML or from a script page, as a stored preference says, and starts playback.
 */
package app.adapter;

import com.pelnotra.videomusic.freemusic.services.PlayVideosService;

import app.util.PrefsHelper;
import app.util.YouTubeScripts;

class DelayedPlayFavoriteRunnable implements Runnable {

    final FavoriteMenuItemListener owner;

    DelayedPlayFavoriteRunnable(FavoriteMenuItemListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // If the service instance still doesn't exist when this runs, the choice is silently
        // dropped and nothing retries.
        if (PlayVideosService.getInstance() != null) {
            PlayVideosService.getInstance().setPosition(owner.position);
            PlayVideosService.getInstance().setListVideoPlay(owner.adapter.entities);
            boolean isLoadWebviewHtml = PrefsHelper.getBooleanPref2(owner.adapter.context, "TAG_STATUS_LOAD_WEBVIEW_HTML");
            PlayVideosService.getInstance().addYoutubeViewToFloating();

            if (!isLoadWebviewHtml) {
                PlayVideosService.getInstance().getYoutubeWebView().loadHtml(YouTubeScripts.buildPlayerHtml(owner.adapter.entities.get(owner.position).getVideoId()));
            } else {
                PlayVideosService.getInstance().getYoutubeWebView().loadPage(YouTubeScripts.loadVideoScript(owner.adapter.entities.get(owner.position).getVideoId()));
            }
            PlayVideosService.getInstance().getYoutubeWebView().play();
        }
    }
}
