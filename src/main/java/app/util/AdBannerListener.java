package app.util;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;

final class AdBannerListener extends AdListener {
    final Activity activity;
    final AdView adView;
    final ViewGroup container;
    private boolean adFailed = false;

    AdBannerListener(ViewGroup viewGroup, AdView adView, Activity activity) {
        this.container = viewGroup;
        this.adView = adView;
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        if (!this.adFailed) {
            this.adFailed = true;
            if (AdManager.adSource == 2) {
                AdManager.loadFbBanner(this.activity, this.container);
            } else {
                this.container.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onAdLeftApplication() {
    }

    @Override
    public void onAdLoaded() {
        this.container.setVisibility(View.VISIBLE);
        this.adView.getViewTreeObserver().addOnGlobalLayoutListener(new AdBannerLayoutListener(this));
    }

    @Override
    public void onAdOpened() {
    }
}
