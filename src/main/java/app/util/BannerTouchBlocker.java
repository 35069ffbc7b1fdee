package app.util;

import android.view.MotionEvent;
import android.view.View;

class BannerTouchBlocker implements View.OnTouchListener {
    final AdBannerLayoutListener listener;

    BannerTouchBlocker(AdBannerLayoutListener adBannerLayoutListener) {
        this.listener = adBannerLayoutListener;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
