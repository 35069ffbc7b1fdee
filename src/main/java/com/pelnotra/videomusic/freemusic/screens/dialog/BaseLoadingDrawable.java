/*
 * Abstract animated drawable that paints with one white, filled, anti-aliased Paint. Subclasses
 * supply the drawing through drawDots and the animations through createAnimators. start builds the
 * animators once, attaches listeners registered with setUpdateListener, and starts them. stop ends
 * the started animators and strips their listeners. Each bounds change is copied into a new Rect
 * that getWidth and getHeight read.
 */
package com.pelnotra.videomusic.freemusic.screens.dialog;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.HashMap;

public abstract class BaseLoadingDrawable extends Drawable implements Animatable {

    private ArrayList<ValueAnimator> animators;
    /**
     * Listeners to attach on every start are kept here because cancelAnimators removes all
     * listeners from the animators themselves.
     */
    private HashMap<ValueAnimator, ValueAnimator.AnimatorUpdateListener> updateListeners = new HashMap<>();
    /**
     * Makes createAnimators run at most once, even if it returned null.
     */
    private boolean animatorsCreated;

    private int alpha = 255;

    /**
     * Shared zero-size default, so getWidth and getHeight return 0 before the first bounds change.
     */
    private static final Rect EMPTY_BOUNDS = new Rect();
    protected Rect bounds = EMPTY_BOUNDS;
    private Paint paint = new Paint();

    public BaseLoadingDrawable() {
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
    }

    private void ensureAnimators() {
        if (!animatorsCreated) {
            animators = createAnimators();
            animatorsCreated = true;
        }
    }

    /**
     * Reports only the first animator's state for the whole set, and an empty list gives false.
     */
    private boolean isFirstAnimatorStarted() {
        for (ValueAnimator animator : animators) {
            return animator.isStarted();
        }

        return false;
    }

    /**
     * Listeners are re-added from the map on each start, since cancelAnimators stripped them.
     */
    private void startAnimators() {
        for (int i = 0; i < animators.size(); i++) {
            ValueAnimator animator = animators.get(i);
            ValueAnimator.AnimatorUpdateListener updateListener = updateListeners.get(animator);
            if (updateListener != null) {
                animator.addUpdateListener(updateListener);
            }

            animator.start();
        }
    }

    /**
     * Only started animators are touched. Listeners are removed before end(), so the final value
     * that end() jumps to never reaches the subclass state.
     */
    private void cancelAnimators() {
        if (animators != null) {
            for (ValueAnimator animator : animators) {
                if (animator != null && animator.isStarted()) {
                    animator.removeAllUpdateListeners();
                    animator.end();
                }
            }
        }
    }

    public int getHeight() {
        return bounds.height();
    }

    public void setColor(int color) {
        paint.setColor(color);
    }

    public abstract void drawDots(Canvas canvas, Paint paint);

    public abstract ArrayList<ValueAnimator> createAnimators();

    @Override
    public void draw(Canvas canvas) {
        drawDots(canvas, paint);
    }

    @Override
    public int getAlpha() {
        return alpha;
    }

    @Override
    public int getOpacity() {
        return PixelFormat.OPAQUE;
    }

    /**
     * Copies the coordinates into a fresh Rect instead of keeping the caller's object.
     */
    public void updateBounds(Rect bounds) {
        setBoundsCoords(bounds.left, bounds.top, bounds.right, bounds.bottom);
    }

    public void setBoundsCoords(int left, int top, int right, int bottom) {
        this.bounds = new Rect(left, top, right, bottom);
    }

    public int getWidth() {
        return bounds.width();
    }

    @Override
    public boolean isRunning() {
        // Animators are only created on the first start()
        if (animators == null) {
            return false;
        }

        for (ValueAnimator animator : animators) {
            return animator.isRunning();
        }

        return false;
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        updateBounds(bounds);
    }

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {

    }

    @Override
    public void start() {
        ensureAnimators();

        // Returns early when createAnimators gave null.
        if (animators == null) {
            return;
        }

        // Repeated start() calls do nothing while the first animator is already started.
        if (!isFirstAnimatorStarted()) {
            startAnimators();
            invalidateSelf();
        }
    }

    public void refresh() {
        invalidateSelf();
    }

    public void setUpdateListener(ValueAnimator animator, ValueAnimator.AnimatorUpdateListener updateListener) {
        updateListeners.put(animator, updateListener);
    }

    @Override
    public void stop() {
        cancelAnimators();
    }
}
