/* Stand-in for the app's ad framework (not in the tree): its start and the activity state it
 * follows. It starts no ad network; init tells its listener, on the main thread, that it is done. */
package com.pelnotra.videomusic.freemusic.a;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class App {
    private static boolean resumed;

    public static void init(int appId, Activity activity, String key, String first, String second,
                            final InitListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onInitFinished();
                }
            }
        });
    }

    public static void onPause() {
        resumed = false;
    }

    public static void onResume() {
        resumed = true;
    }
}
