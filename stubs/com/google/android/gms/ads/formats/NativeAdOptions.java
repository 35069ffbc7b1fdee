/* Stand-in for AdMob (not served here): the options of a native ad load. It carries nothing. */
package com.google.android.gms.ads.formats;

public class NativeAdOptions {
    NativeAdOptions() {
    }

    public static class Builder {
        /**
         * No options can be set here, unlike AdMob's builder.
         */
        public NativeAdOptions build() {
            return new NativeAdOptions();
        }
    }
}
