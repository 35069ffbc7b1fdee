/*
 * Runnable that records a tracking event, passes the activity to DesktopMain.handleExit, and then
 * closes it. The finish call it uses depends on the platform level and on Config2.flag. The host
 * field is stored, but run() only uses the activity.
 */
package com.pelnotra.videomusic.freemusic.c;

import android.app.Activity;
import android.os.Build;

class FinishActivityRunnable implements Runnable {
    private static final String key;
    final ContentHost host;
    final Activity activity;

    FinishActivityRunnable(ContentHost host, Activity activity) {
        this.host = host;
        this.activity = activity;
    }

    // Decodes the XOR-encoded key string
    static {
        char[] chars = "".toCharArray();
        int length = chars.length;
        int index = 0;
        if (length <= 1 || length > index) {
            do {
                int index1 = index;
                while (true) {
                    char ch = chars[index];
                    int mod = index1 % 7;
                    chars[index] = (char) (ch ^ (mod != 0 ? mod != 1 ? mod != 2 ? mod != 3 ? mod != 4 ? mod != 5 ? 54 : 31 : 76 : 113 : 1 : 110 : 74));
                    index1++;
                    if (length != 0) {
                        break;
                    }
                    index = length;
                }
                index = index1;
            } while (length > index);
        }
        // Computed once at class load and interned, so every instance tracks the same string.
        key = new String(chars).intern();
    }

    @Override
    public void run() {
        boolean flag = Config2.flag;
        // Tracking and the exit hook run first, while the activity has not yet been asked to
        // finish.
        Tracker.track(key);
        DesktopMain.handleExit(activity);
        // From API 21, finishAndRemoveTask also removes the task from the recent tasks list, and
        // finish() then runs as well only when Config2.flag is true. Below API 21 only finish() is
        // called.
        if (Build.VERSION.SDK_INT >= 21) {
            activity.finishAndRemoveTask();
            if (!flag) return;
        }
        activity.finish();
    }
}
