/*
 * Turns the system's close-dialogs broadcast into a Home-key callback. Calls must come in order:
 * setHomePressListener creates the receiver, startWatching registers it with the given Context for
 * ACTION_CLOSE_SYSTEM_DIALOGS, and stopWatching unregisters it. The receiver is an inner class and
 * reads the listener field at delivery time, not when it was registered.
 */
package lib.core.app.home.watcher;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Reports presses of the Home key. The system closes its dialogs with the reason "homekey" when
 * Home is pressed, so a receiver for that broadcast tells the listener.
 */
public class HomeKeyWatcher {

    private static final String EXTRA_REASON = "reason";
    private static final String REASON_HOME_KEY = "homekey";

    private final Context context;
    private final IntentFilter filter;
    private HomePressListener listener;
    private HomeKeyReceiver receiver;

    public HomeKeyWatcher(Context context) {
        this.context = context;
        this.filter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
    }

    public void setHomePressListener(HomePressListener listener) {
        this.listener = listener;
        // The receiver exists only once a listener is set, and that is what startWatching and
        // stopWatching test for.
        this.receiver = new HomeKeyReceiver();
    }

    /**
     * Does nothing until a listener has been set.
     */
    public void startWatching() {
        if (receiver != null) {
            context.registerReceiver(receiver, filter);
        }
    }

    public void stopWatching() {
        if (receiver != null) {
            try {
                context.unregisterReceiver(receiver);
            } catch (IllegalArgumentException e) {
                // Not registered: nothing to stop.
            }
        }
    }

    public interface HomePressListener {
        void onHomePressed();
    }

    class HomeKeyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Dialogs closed for any other reason carry a different reason extra and are ignored.
            // A missing extra gives null, which fails the comparison.
            if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(intent.getAction())
                    && REASON_HOME_KEY.equals(intent.getStringExtra(EXTRA_REASON))
                    && listener != null) {
                listener.onHomePressed();
            }
        }
    }
}
