package app.util;

import android.widget.RelativeLayout;

class FbViewRemover implements Runnable {
    final FbNativeBannerLayoutListener listener;
    final RelativeLayout layout;

    FbViewRemover(FbNativeBannerLayoutListener fbNativeBannerLayoutListener, RelativeLayout relativeLayout) {
        this.listener = fbNativeBannerLayoutListener;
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
