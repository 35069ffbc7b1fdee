package app.util;

import com.google.android.gms.Config;

/**
 * Runs when the time limit for loading a placement's ad is up (AdManager.scheduleTimeout). If the
 * ad is still awaited, it is given up: the interstitial dialog is dismissed and the listener is
 * told that the opening ad step is over, or that the placement's ad was not shown.
 */
class LoadAdTask implements Runnable {
    final String key;

    LoadAdTask(String key) {
        this.key = key;
    }

    @Override
    public void run() {
        if (!AdManager.isFailed(key)) {
            return;
        }
        AdManager.removeAdPlacement(key);
        AdManager.startDialogDismissTask();
        if (AdManager.listener != null) {
            if (key.equals(Config.pra())) {
                AdManager.listener.onFinished();
            } else if (AdManager.activity != null) {
                AdManager.listener.onShowAd(AdManager.activity, key, false);
            }
        }
    }
}
