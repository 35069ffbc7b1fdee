/* Stand-in for the app's hidden configuration class (not in the tree): the debug switch and the
 * hidden keys of the ad framework. Every key stays hidden here, so each one is "". */
package com.google.android.gms;

public class Config {
    /** Debug builds use the test ad units instead of the configured ones. */
    public static boolean DEBUG = false;

    /** The password of the app's encrypted strings. */
    public static String kk() {
        return "";
    }

    /** The placement of the ad shown when the main screen opens. */
    public static String pra() {
        return "";
    }

    /** The ad type of AdMob placements. */
    public static String aa() {
        return "";
    }

    /** The ad type of Audience Network placements. */
    public static String ff() {
        return "";
    }

    /** The Audience Network test unit. */
    public static String ffid() {
        return "";
    }

    /** The AdMob test interstitial unit. */
    public static String aainterstitial() {
        return "";
    }

    /** The AdMob test banner unit. */
    public static String aabanner() {
        return "";
    }

    /** The AdMob test native unit. */
    public static String aanative() {
        return "";
    }

    /** Called when a screen is created; the stand-in has nothing to set up. */
    public static void cc() {
    }
}
