/* Stand-in for the app's ad framework (not in the tree): the callbacks of its interstitial ads,
 * each with the placement the ad was asked for. */
package com.pelnotra.videomusic.freemusic.a;

public interface AdsListener {
    void onAdLoaded(String placement);

    /** No ad could be loaded for the placement. */
    void onAdFailedToLoad(String placement);

    void onAdOpened(String placement);

    void onAdClosed(String placement);
}
