package app.util;

import com.pelnotra.videomusic.freemusic.a.InitListener;

/**
 * The ad framework's start listener used by AdManager.initAds: nothing waits for the start.
 */
class EmptyRequestListener implements InitListener {

    EmptyRequestListener() {
    }

    @Override
    public void onInitFinished() {
    }
}
