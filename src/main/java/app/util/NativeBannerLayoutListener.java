package app.util;

import android.os.Handler;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import com.google.android.gms.Config;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import java.util.Random;

class NativeBannerLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final AdContainerHost host;
    final UnifiedNativeAdView adView;

    NativeBannerLayoutListener(AdContainerHost host, UnifiedNativeAdView unifiedNativeAdView) {
        this.host = host;
        this.adView = unifiedNativeAdView;
    }

    @Override
    public void onGlobalLayout() {
        this.adView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        if (!Config.DEBUG) {
            if (AdManager.adUnitMap.containsKey("admob_native_banner")) {
                AdManager.AdUnitConfig config = AdManager.adUnitMap.get("admob_native_banner");
                if (config != null && config.getRequestPercent() > 0 && new Random().nextInt(100) < config.getRequestPercent()) {
                    try {
                        RelativeLayout layout = new RelativeLayout(this.host.activity);
                        int height = this.adView.getHeight();
                        int width = this.adView.getWidth();
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
                        layout.setLayoutParams(params);
                        layout.setOnTouchListener(new NativeBannerTouchBlocker(this));
                        this.host.container.addView(layout);
                        new Handler().postDelayed(new NativeBannerViewRemover(this, layout), config.getTimeOver());
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
        }
    }
}
