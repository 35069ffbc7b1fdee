package app.util;

/**
 * Runs 3 s after AdManager.showInterstitial asked the framework to show a placement's ad. If the ad
 * has not opened by then, the interstitial dialog is dismissed and the listener is told that the
 * ad was not shown.
 */
class ShowAdTask implements Runnable {
    final String key;

    ShowAdTask(String key) {
        this.key = key;
    }

    @Override
    public void run() {
        if (AdManager.isShown(key)) {
            return;
        }
        AdManager.removeAdPlacement(key);
        AdManager.startDialogDismissTask();
        if (AdManager.listener != null && AdManager.activity != null) {
            AdManager.listener.onShowAd(AdManager.activity, key, false);
        }
    }
}
