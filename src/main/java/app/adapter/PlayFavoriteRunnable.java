/*
 * The delayed playback step for a tapped favourites row. If the playback service instance exists,
 * it receives the adapter's list as its queue and the tapped position, and the floating player
 * view is attached. The video is then loaded from generated player HTML or from a script page, as
 * a stored preference says, and played.
 */
package app.adapter;

import com.pelnotra.videomusic.freemusic.services.PlayVideosService;

import app.util.PrefsHelper;
import app.util.YouTubeScripts;

class PlayFavoriteRunnable implements Runnable {

    final FavoriteItemClickListener owner;

    PlayFavoriteRunnable(FavoriteItemClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (PlayVideosService.getInstance() != null) {
            PlayVideosService.getInstance().setPosition(owner.position);
            PlayVideosService.getInstance().setListVideoPlay(owner.adapter.entities);
            // The preference is read at play time, so a change takes effect on the next play
            // without rebuilding the adapter.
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
