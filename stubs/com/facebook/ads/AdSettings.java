/* Stand-in for Audience Network (not served here): its settings. A test device changes nothing
 * here. */
package com.facebook.ads;

public class AdSettings {
    public static void addTestDevice(String deviceIdHash) {
    }
}
