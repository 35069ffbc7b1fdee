/* Stand-in for Audience Network (not served here): the callbacks of a native ad's load. */
package com.facebook.ads;

public interface NativeAdListener extends AdListener {
    void onMediaDownloaded(Ad ad);
}
