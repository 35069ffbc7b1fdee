/* Stand-in for a service of the app's ad framework (not in the tree), started with the main
 * screen and told when ads are turned off. It does nothing here. */
package com.pelnotra.videomusic.freemusic.b;

import android.app.Activity;

public class MusicReceiver {
    public static void start(Activity activity) {
    }

    public static void SOAP(Activity activity, boolean enabled) {
    }
}
