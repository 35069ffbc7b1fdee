/* Stand-in for the app's ad framework (not in the tree): its interstitial placements. It shows no
 * ad: loading a placement answers the listener, on the main thread, that no ad could be loaded;
 * as nothing is ever loaded, showing one opens nothing. */
package com.pelnotra.videomusic.freemusic.a;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class AdConfig {
    private static AdsListener adListener;

    public static void setAdListener(AdsListener listener) {
        adListener = listener;
    }

    public static void loadAds(final String placement, Activity activity) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (adListener != null) {
                    adListener.onAdFailedToLoad(placement);
                }
            }
        });
    }

    public static void showAds(String placement, Activity activity) {
    }

    /** Sets a placement's ad type, ad unit and after how many requests it shows (the first time,
     * then each next time); the other four numbers are further options. Nothing is shown here. */
    public static void setDefaultAds(Activity activity, String placement, String adType, String adId,
                                     int first, int next, int option1, int option2, int option3,
                                     int option4) {
    }
}
