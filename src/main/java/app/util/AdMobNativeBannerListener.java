package app.util;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;

/**
 * Listens to the AdMob native banner loader. When AdMob is the first source and its native banner
 * fails, the Audience Network native banner is tried once; otherwise the container is hidden.
 */
final class AdMobNativeBannerListener extends AdListener {
    final Activity activity;
    final ViewGroup container;
    private boolean adFailed = false;

    AdMobNativeBannerListener(Activity activity, ViewGroup viewGroup) {
        this.activity = activity;
        this.container = viewGroup;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        if (!this.adFailed) {
            this.adFailed = true;
            if (AdManager.adSource == 2) {
                AdManager.loadFbNativeBanner(this.activity, this.container);
            } else {
                this.container.setVisibility(View.GONE);
            }
        }
    }
}
