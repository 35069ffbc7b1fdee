package app.util;

import android.os.Handler;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.Config;

import java.util.Random;

class FbNativeBannerLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final FbNativeBannerListener owner;
    final LinearLayout bannerLayout;

    FbNativeBannerLayoutListener(FbNativeBannerListener nativeBannerListener, LinearLayout linearLayout) {
        this.owner = nativeBannerListener;
        this.bannerLayout = linearLayout;
    }

    @Override
    public void onGlobalLayout() {
        this.bannerLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        if (!Config.DEBUG) {
            if (AdManager.adUnitMap.containsKey("fb_native_banner")) {
                AdManager.AdUnitConfig config = AdManager.adUnitMap.get("fb_native_banner");
                if (config != null && config.getRequestPercent() > 0 && new Random().nextInt(100) < config.getRequestPercent()) {
                    try {
                        RelativeLayout layout = new RelativeLayout(this.owner.activity);
                        int height = this.bannerLayout.getHeight();
                        int width = this.bannerLayout.getWidth();
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
                        layout.setLayoutParams(params);
                        layout.setOnTouchListener(new FbTouchBlocker(this));
                        this.owner.container.addView(layout);
                        new Handler().postDelayed(new FbViewRemover(this, layout), config.getTimeOver());
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
        }
    }
}
