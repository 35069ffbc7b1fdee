package app.util;

import android.view.MotionEvent;
import android.view.View;

class FbTouchBlocker implements View.OnTouchListener {
    final FbNativeBannerLayoutListener listener;

    FbTouchBlocker(FbNativeBannerLayoutListener fbNativeBannerLayoutListener) {
        this.listener = fbNativeBannerLayoutListener;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
