/* Stand-in for AdMob (not served here): a loaded native ad and the listener told of it. The
 * stand-in loader never loads one. */
package com.google.android.gms.ads.formats;

/**
 * AdMob's class has more assets, such as body and icon.
 */
public abstract class UnifiedNativeAd {
    public abstract String getHeadline();

    public abstract String getCallToAction();

    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd);
    }
}
