package app.util;

import com.google.android.gms.Config;
import com.pelnotra.videomusic.freemusic.a.AdsListener;

/**
 * Receives the ad framework's interstitial events (set by AdManager.startAds) and passes them on to
 * the screen's AdEventListener. The opening ad (Config.pra()) is awaited while it is marked failed
 * (AdManager.markFailed before the load): a load shows it, a failure ends the opening step
 * (dismisses the interstitial dialog and calls onFinished). An ad of another placement that is
 * loaded is shown; one that fails is reported to onShowAd as not shown.
 */
class AdsCallbackListener implements AdsListener {
    final AdManager.AdEventListener listener;

    AdsCallbackListener(AdManager.AdEventListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAdLoaded(String key) {
        // An opening ad that comes after its time limit is no longer shown
        if (key.equals(Config.pra()) && !AdManager.isFailed(key)) {
            return;
        }
        AdManager.removeFailed(key);
        AdManager.showInterstitial(AdManager.activity, key);
    }

    @Override
    public void onAdFailedToLoad(String key) {
        boolean opening = key.equals(Config.pra());
        if (opening && !AdManager.isFailed(key)) {
            return;
        }
        AdManager.removeAdPlacement(key);
        AdManager.startDialogDismissTask();
        if (listener != null) {
            if (opening) {
                listener.onFinished();
                showUpdate();
            } else if (AdManager.activity != null) {
                listener.onShowAd(AdManager.activity, key, false);
            }
        }
    }

    @Override
    public void onAdOpened(String key) {
        AdManager.markShown(key);
        AdManager.startDialogDismissTask();
    }

    @Override
    public void onAdClosed(String key) {
        AdManager.currentPlacement = null;
        if (listener != null) {
            listener.onAdClosed();
            if (AdManager.activity != null) {
                listener.onShowAd(AdManager.activity, key, true);
            }
            if (key.equals(Config.pra())) {
                listener.onFinished();
                showUpdate();
            }
        }
    }

    // Once the opening ad is over, the update found in the remote configuration is offered once
    private void showUpdate() {
        if (AdManager.updateReady && !AdManager.updateShown && AdManager.updateInfo != null) {
            AdManager.updateShown = true;
            listener.onUpdateAvailable(AdManager.updateInfo);
        }
    }
}
