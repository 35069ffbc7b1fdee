/*
 * All the state and drawing sit in one View. show() and hide() queue work on the view's own
 * message queue with postDelayed, and the flag fields stop the same runnable from being queued
 * twice. Changes in visibility or window attachment start or stop the indicator animation, and
 * drawing is handed to the indicator drawable, placed inside the padding.
 */
package com.pelnotra.videomusic.freemusic.screens.dialog;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

/**
 * Three pulsing dots. show() waits a short moment before appearing, so a quick load shows nothing,
 * and hide() keeps a view that has appeared on screen for a minimum time, so it does not flash.
 * The delayed steps are ShowLoadingTask and HideLoadingTask.
 */
public class LoadingView extends View {

    private static final int MIN_SHOW_TIME = 500;
    private static final int MIN_DELAY = 500;

    /**
     * -1 means the view has not appeared since the last show(); hide() then hides at once instead
     * of waiting out MIN_SHOW_TIME.
     */
    long startTime = -1L;
    /**
     * postedHide and postedShow track whether the matching runnable is queued, so repeated calls
     * do not queue it twice.
     */
    boolean postedHide = false;
    boolean postedShow = false;
    /**
     * Records whether hide() or show() was called last.
     */
    boolean dismissed = false;

    private final Runnable delayedHide = new HideLoadingTask(this);
    private final Runnable delayedShow = new ShowLoadingTask(this);

    private ThreeDotsDrawable indicator;

    public LoadingView(Context context) {
        super(context);
        init();
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        indicator = new ThreeDotsDrawable();
        indicator.setCallback(this);
    }

    public void setIndicatorColor(int color) {
        indicator.setColor(color);
        // Redraws so the new colour shows at once.
        invalidate();
    }

    /**
     * A repeated show() while one is already queued keeps the first timer instead of restarting
     * the delay. It also cancels any pending hide.
     */
    public void show() {
        startTime = -1L;
        dismissed = false;
        removeCallbacks(delayedHide);
        postedHide = false;
        if (!postedShow) {
            postDelayed(delayedShow, MIN_DELAY);
            postedShow = true;
        }
    }

    public void hide() {
        dismissed = true;
        removeCallbacks(delayedShow);
        postedShow = false;
        // Example: appeared at 1000, hide() at 1200, so shownFor is 200 and the hide is posted 300
        // ms later; at 1600 it would hide at once. With startTime -1 the difference means nothing,
        // so the -1 test decides.
        long shownFor = System.currentTimeMillis() - startTime;
        if (startTime == -1L || shownFor >= MIN_SHOW_TIME) {
            setVisibility(GONE);
        } else if (!postedHide) {
            postDelayed(delayedHide, MIN_SHOW_TIME - shownFor);
            postedHide = true;
        }
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Keeps the animation in step with visibility.
        updateIndicator();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Only now is there a window token, which updateIndicator needs before it starts the dots.
        updateIndicator();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancels both runnables so none runs after detaching, and clears the flags so a later
        // show() or hide() can post again.
        indicator.stop();
        removeCallbacks(delayedHide);
        removeCallbacks(delayedShow);
        postedHide = false;
        postedShow = false;
        super.onDetachedFromWindow();
    }

    /**
     * The dots move only while the view is visible in a window.
     */
    private void updateIndicator() {
        // Guards any call made before init() has assigned the indicator.
        if (indicator == null) {
            return;
        }
        if (getVisibility() == VISIBLE && getWindowToken() != null) {
            indicator.start();
        } else {
            indicator.stop();
        }
    }

    /**
     * wrap_content gets 48 dp plus the padding.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // At density 2 this is 96 px plus padding. An exact size, such as the 60 by 40 dp given by
        // InterstitialDialog, wins over it, and an at-most bound caps it.
        int size = (int) (48 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(
                resolveSize(size + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(size + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Bounds cover the content area, clamped at 0 when the padding exceeds the size. onDraw
        // shifts by the padding so that 0,0 lines up with that area.
        indicator.setBounds(0, 0, Math.max(0, w - getPaddingLeft() - getPaddingRight()),
                Math.max(0, h - getPaddingTop() - getPaddingBottom()));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int saveCount = canvas.save();
        canvas.translate(getPaddingLeft(), getPaddingTop());
        indicator.draw(canvas);
        canvas.restoreToCount(saveCount);
    }

    @Override
    protected boolean verifyDrawable(Drawable who) {
        // Without this, View ignores the invalidations the indicator sends through the callback
        // set in init(), and the dots would not redraw.
        return who == indicator || super.verifyDrawable(who);
    }
}
