package app.util;

import android.view.MotionEvent;
import android.view.View;

class OverlayTouchBlocker implements View.OnTouchListener {
    final OverlayActivityCallbacks callbacks;

    OverlayTouchBlocker(OverlayActivityCallbacks overlayActivityCallbacks) {
        this.callbacks = overlayActivityCallbacks;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
