package app.util;

import android.os.Handler;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import com.google.android.gms.Config;

import java.util.Random;

class AdBannerLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final AdBannerListener owner;

    AdBannerLayoutListener(AdBannerListener owner) {
        this.owner = owner;
    }

    @Override
    public void onGlobalLayout() {
        this.owner.adView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        if (!Config.DEBUG) {
            if (AdManager.adUnitMap.containsKey("admob_banner")) {
                AdManager.AdUnitConfig config = AdManager.adUnitMap.get("admob_banner");
                if (config != null && config.getRequestPercent() > 0 && new Random().nextInt(100) < config.getRequestPercent()) {
                    try {
                        RelativeLayout layout = new RelativeLayout(this.owner.activity);
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                        layout.setLayoutParams(params);
                        layout.setOnTouchListener(new BannerTouchBlocker(this));
                        this.owner.container.addView(layout);
                        new Handler().postDelayed(new BannerViewRemover(this, layout), config.getTimeOver());
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
        }
    }
}
