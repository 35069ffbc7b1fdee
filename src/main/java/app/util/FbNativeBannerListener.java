package app.util;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;

import java.util.ArrayList;
import java.util.List;

/**
 * Listens to an Audience Network native banner. A loaded one is shown in its container (the
 * advertiser's name and the call-to-action button in one row; FbNativeBannerLayoutListener runs once
 * it is laid out). When Audience Network is the first source and it fails, the AdMob native banner
 * is tried once; otherwise the container is hidden.
 */
final class FbNativeBannerListener implements NativeAdListener {
    final Activity activity;
    final ViewGroup container;
    final NativeBannerAd nativeBannerAd;
    private boolean adFailed = false;

    FbNativeBannerListener(Activity activity, ViewGroup viewGroup, NativeBannerAd nativeBannerAd) {
        this.activity = activity;
        this.container = viewGroup;
        this.nativeBannerAd = nativeBannerAd;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        if (!this.adFailed) {
            this.adFailed = true;
            if (AdManager.adSource == 1) {
                AdManager.loadAdmobNativeBanner(this.activity, this.container);
            } else {
                this.container.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onAdLoaded(Ad ad) {
        if (nativeBannerAd != ad || activity == null || activity.isFinishing()) {
            return;
        }
        nativeBannerAd.unregisterView();
        LinearLayout bannerLayout = new LinearLayout(activity);
        bannerLayout.setOrientation(LinearLayout.HORIZONTAL);
        bannerLayout.setGravity(Gravity.CENTER_VERTICAL);
        TextView name = new TextView(activity);
        name.setText(nativeBannerAd.getAdvertiserName());
        bannerLayout.addView(name, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        Button action = new Button(activity);
        action.setText(nativeBannerAd.getAdCallToAction());
        bannerLayout.addView(action, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (container.getChildCount() > 0) {
            container.removeAllViews();
        }
        container.addView(bannerLayout);
        container.setVisibility(View.VISIBLE);
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(name);
        clickableViews.add(action);
        nativeBannerAd.registerViewForInteraction(bannerLayout, clickableViews);
        bannerLayout.getViewTreeObserver().addOnGlobalLayoutListener(new FbNativeBannerLayoutListener(this, bannerLayout));
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }

    @Override
    public void onMediaDownloaded(Ad ad) {
    }
}
