/* Stand-in for a class of the ad framework's package c (not in the tree; nothing outside c uses
 * it): told before c closes an activity. It has nothing to do here. */
package com.pelnotra.videomusic.freemusic.c;

import android.app.Activity;

class DesktopMain {
    static void handleExit(Activity activity) {
    }
}
