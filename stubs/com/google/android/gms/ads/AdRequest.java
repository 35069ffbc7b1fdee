/* Stand-in for AdMob (not served here): an ad request. It carries nothing. */
package com.google.android.gms.ads;

public class AdRequest {
    /** The error code a load answers with when there is no ad to show. */
    static final int NO_FILL = 3;

    AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
