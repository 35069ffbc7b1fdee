package app.util;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdView;

/**
 * Listens to an Audience Network banner. When Audience Network is the first source and its banner
 * fails, the AdMob banner is tried once; otherwise the banner's container is hidden.
 */
final class FacebookBannerListener implements AdListener {
    final Activity activity;
    final ViewGroup container;
    final AdView adView;
    private boolean adFailed = false;

    FacebookBannerListener(Activity activity, ViewGroup viewGroup, AdView adView) {
        this.activity = activity;
        this.container = viewGroup;
        this.adView = adView;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        if (!this.adFailed) {
            this.adFailed = true;
            if (AdManager.adSource == 1) {
                AdManager.loadAdmobBanner(this.activity, this.container);
            } else {
                this.container.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onAdLoaded(Ad ad) {
        this.container.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }
}
