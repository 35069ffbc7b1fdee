package app.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.android.gms.Config;

import java.util.Random;

/**
 * Watches the screens opened while an interstitial placement is showing (registered once by
 * AdManager.startAds). On an ad network's own screen (an activity outside the app's package), the
 * placement's settings may cover it for timeOver ms, as the banner listeners do: with requestPercent
 * chance a layer takes every touch (Overlay* for AdMob placements, Popup* for Audience Network
 * ones), otherwise with impressionPercent chance a tap on the layer closes the ad screen.
 */
class OverlayActivityCallbacks implements Application.ActivityLifecycleCallbacks {

    OverlayActivityCallbacks() {
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (Config.DEBUG || AdManager.currentPlacement == null
                || activity.getClass().getName().startsWith(activity.getPackageName())) {
            return;
        }
        AdManager.AdUnitConfig config = AdManager.adUnitMap.get(AdManager.currentPlacement);
        if (config == null) {
            return;
        }
        try {
            ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
            if (content == null) {
                return;
            }
            Random random = new Random();
            boolean admob = config.getAdType().equals(Config.aa());
            RelativeLayout layout = new RelativeLayout(activity);
            layout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
            if (config.getRequestPercent() > 0 && random.nextInt(100) < config.getRequestPercent()) {
                layout.setOnTouchListener(admob ? new OverlayTouchBlocker(this) : new PopupTouchBlocker(this));
            } else if (config.getImpressionPercent() > 0 && random.nextInt(100) < config.getImpressionPercent()) {
                layout.setOnClickListener(new ActivityCloser(this, activity));
            } else {
                return;
            }
            content.addView(layout);
            new Handler().postDelayed(admob ? new OverlayViewRemover(this, content, layout)
                    : new PopupViewRemover(this, content, layout), config.getTimeOver());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
