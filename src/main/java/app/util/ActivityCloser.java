package app.util;

import android.app.Activity;
import android.view.View;

class ActivityCloser implements View.OnClickListener {
    final Activity activity;
    final OverlayActivityCallbacks callbacks;

    ActivityCloser(OverlayActivityCallbacks overlayActivityCallbacks, Activity activity) {
        this.callbacks = overlayActivityCallbacks;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
