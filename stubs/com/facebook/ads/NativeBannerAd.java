/* Stand-in for Audience Network (not served here): a native banner ad. It loads none: a load
 * answers its listener, on the main thread, that there is no ad, so it never has any text. */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.List;

public class NativeBannerAd implements Ad {
    private final Context context;
    private final String placementId;
    private NativeAdListener adListener;
    private View adView;

    public NativeBannerAd(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    public void setAdListener(NativeAdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (adListener != null) {
                    adListener.onError(NativeBannerAd.this, AdError.NO_FILL);
                }
            }
        });
    }

    public String getAdvertiserName() {
        return null;
    }

    public String getAdCallToAction() {
        return null;
    }

    /** Ties the ad to the view that shows it; a tap on one of clickableViews opens the ad. */
    public void registerViewForInteraction(View view, List<View> clickableViews) {
        // Only the view is kept, and no click handling is attached, so taps on clickableViews do
        // nothing here; the SDK opens the ad on such a tap.
        this.adView = view;
    }

    public void unregisterView() {
        this.adView = null;
    }
}
