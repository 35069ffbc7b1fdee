/* Stand-in for AdMob (not served here): the callbacks of a banner or a native ad loader. Every
 * callback does nothing until a subclass overrides it. */
package com.google.android.gms.ads;

/**
 * There are no onAdClicked or onAdImpression callbacks here; AdMob's AdListener also has those.
 */
public abstract class AdListener {
    public void onAdClosed() {
    }

    /** The ad could not be loaded; errorCode says why. */
    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLeftApplication() {
    }

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }
}
