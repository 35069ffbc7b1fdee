/* Stand-in for Audience Network (not served here): the callbacks of an ad's load. */
package com.facebook.ads;

public interface AdListener {
    /** The ad could not be loaded. */
    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
