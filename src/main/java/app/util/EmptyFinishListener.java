package app.util;

import com.pelnotra.videomusic.freemusic.a.InitListener;

/**
 * The ad framework's start listener used by AdManager.startAds: the ads are driven by the remote
 * configuration and AdsCallbackListener, so nothing waits for the start.
 */
class EmptyFinishListener implements InitListener {

    EmptyFinishListener() {
    }

    @Override
    public void onInitFinished() {
    }
}
