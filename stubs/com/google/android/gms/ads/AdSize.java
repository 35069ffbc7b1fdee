/* Stand-in for AdMob (not served here): the size of a banner in dp. */
package com.google.android.gms.ads;

public class AdSize {
    public static final AdSize FULL_BANNER = new AdSize(468, 60);

    private final int width;
    private final int height;

    private AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
