package app.util;

import android.widget.RelativeLayout;

class NativeBannerViewRemover implements Runnable {
    final NativeBannerLayoutListener listener;
    final RelativeLayout layout;

    NativeBannerViewRemover(NativeBannerLayoutListener nativeBannerLayoutListener, RelativeLayout relativeLayout) {
        this.listener = nativeBannerLayoutListener;
        this.layout = relativeLayout;
    }

    @Override
    public void run() {
        try {
            this.listener.host.container.removeView(this.layout);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
