/* Stand-in for Flurry's remote configuration (not served here). No configuration is served: a
 * fetch answers the registered listeners, on the main thread, that it failed (no retry), and
 * every value is its default. */
package com.flurry.android;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

public class FlurryConfig {
    private static FlurryConfig instance;

    private final ArrayList<FlurryConfigListener> listeners = new ArrayList<>();

    private FlurryConfig() {
    }

    public static synchronized FlurryConfig getInstance() {
        if (instance == null) {
            instance = new FlurryConfig();
        }
        return instance;
    }

    public void registerListener(FlurryConfigListener listener) {
        synchronized (listeners) {
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
        }
    }

    public void unregisterListener(FlurryConfigListener listener) {
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }

    public void fetchConfig() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                ArrayList<FlurryConfigListener> current;
                synchronized (listeners) {
                    current = new ArrayList<>(listeners);
                }
                for (FlurryConfigListener listener : current) {
                    listener.onFetchError(false);
                }
            }
        });
    }

    /** Nothing was fetched, so there is nothing to activate. */
    public boolean activateConfig() {
        return false;
    }

    public String getString(String key, String defaultValue) {
        return defaultValue;
    }
}
