package app.util;

import android.view.ViewGroup;
import android.widget.RelativeLayout;

class PopupViewRemover implements Runnable {
    final ViewGroup container;
    final RelativeLayout layout;
    final OverlayActivityCallbacks callbacks;

    PopupViewRemover(OverlayActivityCallbacks overlayActivityCallbacks, ViewGroup viewGroup, RelativeLayout relativeLayout) {
        this.callbacks = overlayActivityCallbacks;
        this.container = viewGroup;
        this.layout = relativeLayout;
    }

    @Override
    public void run() {
        try {
            this.container.removeView(this.layout);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
