package app.util;

/**
 * Shows the interstitial dialog that AdManager.startAds has made, on the UI thread, unless the
 * activity has gone meanwhile.
 */
class DialogShowRunnable implements Runnable {

    DialogShowRunnable() {
    }

    @Override
    public void run() {
        try {
            if (AdManager.activity != null && !AdManager.activity.isFinishing()
                    && AdManager.interstitialDialog != null && !AdManager.interstitialDialog.isShowing()) {
                AdManager.interstitialDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
