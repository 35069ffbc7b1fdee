/*
 * A RelativeLayout that turns the back key into a close broadcast plus two preference resets, and
 * forwards touch positions to a TouchCallback. A down event is always reported, but moves and the
 * release are reported only when the gesture began within the top dragAreaHeight pixels.
 * setOnScrollTranslate must register the callback before touches arrive. setMove can make this
 * view swallow the touches that reach its own onTouchEvent until the next up or cancel.
 */
package com.pelnotra.videomusic.freemusic.views.layout;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import app.util.AnimationHelper;
import app.util.PrefsHelper;

public class LayoutPlayVideoView extends RelativeLayout {
    private Context context;
    private boolean moving = false;
    private TouchCallback listener;
    private float dragAreaHeight = 0;
    private float downY = 0;

    public LayoutPlayVideoView(Context context) {
        super(context);
        this.context = context;
        initDragAreaHeight();
    }

    public LayoutPlayVideoView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initDragAreaHeight();

    }

    public LayoutPlayVideoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initDragAreaHeight();
    }

    private void initDragAreaHeight() {
        // On a 1920-pixel screen this is 1920 * 2.5 / 6.9, about 695.7, and it is compared with
        // the view-local touch y.
        dragAreaHeight = (float) (AnimationHelper.getScreenHeight(context) * 2.5 / 6.9);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The action is not checked, so these steps run for both the press and the release of the
        // back key.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            context.sendBroadcast(new Intent("ACTION_CLOSE_LAYOUT_MANAGER"));
            PrefsHelper.putBooleanDefaultPref("IS_CHECK_SHOW_VIDEO", false, context);
            PrefsHelper.putBooleanDefaultPref("IS_SHOWING_DIALOG", false, context);
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                listener.onDown(ev.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                // Only drags that started in the upper part of the view are reported
                if (downY <= dragAreaHeight) {
                    listener.onMove(ev.getY());
                }
                break;
            case MotionEvent.ACTION_UP:
                if (downY <= dragAreaHeight) {
                    listener.onUp(ev.getY());
                }
                // The swallow flag lasts one gesture, so setMove must be called again for the next
                // one.
                moving = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                moving = false;
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While moving is set, touches are claimed without the default RelativeLayout handling.
        return moving || super.onTouchEvent(event);
    }

    public interface TouchCallback {
        void onMove(float height);

        void onUp(float height);

        void onDown(float height);
    }

    public void setOnScrollTranslate(TouchCallback listener) {
        this.listener = listener;
    }

    public void setMove(boolean status) {
        this.moving = status;
    }
}
