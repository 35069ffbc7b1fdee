package app.util;

import android.widget.RelativeLayout;

class BannerViewRemover implements Runnable {
    final AdBannerLayoutListener listener;
    final RelativeLayout layout;

    BannerViewRemover(AdBannerLayoutListener adBannerLayoutListener, RelativeLayout relativeLayout) {
        this.listener = adBannerLayoutListener;
        this.layout = relativeLayout;
    }

    @Override
    public void run() {
        try {
            this.listener.owner.container.removeView(this.layout);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
