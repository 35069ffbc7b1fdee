/*
 * Runnable that detaches a given RelativeLayout from its container ViewGroup and then records a
 * tracking event. The host field is stored, but run() does not use it.
 */
package com.pelnotra.videomusic.freemusic.c;

import android.view.ViewGroup;
import android.widget.RelativeLayout;

class RemoveViewRunnable implements Runnable {
    private static final String key;
    final ContentHost host;
    final ViewGroup container;
    final RelativeLayout layout;

    RemoveViewRunnable(ContentHost host, ViewGroup container, RelativeLayout layout) {
        this.host = host;
        this.container = container;
        this.layout = layout;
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
                    chars[index] = (char) (ch ^ (mod != 0 ? mod != 1 ? mod != 2 ? mod != 3 ? mod != 4 ? mod != 5 ? 19 : 123 : 65 : 11 : 92 : 14 : 107));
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
        // The tracking call follows removeView inside the try, so it is skipped when removal
        // throws. Any Exception is printed and swallowed, so none escapes run().
        try {
            container.removeView(layout);
            Tracker.track(key);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
