package app.util;

import android.content.Context;

public class AdsManager {

    private static AdsManager instance;

    private AdsManager(Context context) {
    }

    public static synchronized AdsManager getInstance(Context context) {
        if (instance == null) {
            instance = new AdsManager(context);
        }
        return instance;
    }

    public void logEvent(Context context, String category, String action, String label) {
    }

    public void logEventDetailed(Context context, String category, String action, String label, String eventDetail) {
    }
}
