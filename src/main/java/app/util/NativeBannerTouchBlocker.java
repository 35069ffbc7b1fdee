package app.util;

import android.view.MotionEvent;
import android.view.View;

class NativeBannerTouchBlocker implements View.OnTouchListener {
    final NativeBannerLayoutListener listener;

    NativeBannerTouchBlocker(NativeBannerLayoutListener nativeBannerLayoutListener) {
        this.listener = nativeBannerLayoutListener;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
