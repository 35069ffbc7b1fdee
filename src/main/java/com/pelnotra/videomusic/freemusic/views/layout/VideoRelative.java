/*
 * A RelativeLayout that watches the touches passing to its children and tells a MoveCallback when
 * a gesture drifts vertically from the point where it went down. setOnMoveVideo must be called
 * before any drag, because the callback is invoked without a check.
 */
package com.pelnotra.videomusic.freemusic.views.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public class VideoRelative extends RelativeLayout {
    private Context context;
    private float downX = 0;
    private float downY = 0;
    private MoveCallback listener;

    public VideoRelative(Context context) {
        super(context);
        this.context = context;
    }

    public VideoRelative(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    // Reports vertical drags of more than 20px; the event goes on to the children (the web view)
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Fires on every move past the threshold. After a down at y=100, moves to 125 and
                // 130 give two calls, while a move to 115 gives none.
                if (Math.abs(ev.getY() - downY) > 20) listener.onMove(true);
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    public interface MoveCallback {
        void onMove(boolean status);

    }

    public void setOnMoveVideo(MoveCallback listener) {
        this.listener = listener;
    }

}
