/* Stand-in for a class of the ad framework's package c (not in the tree; nothing outside c uses
 * it): a drawable of rings that grow from the centre and fade out, moved on by RippleTicker. The
 * offset runs from 0 to maxOffset (the gap between two rings) and then wraps. */
package com.pelnotra.videomusic.freemusic.c;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.animation.Interpolator;

class Ripple extends Drawable {
    private final DialogHolder owner;
    private final Interpolator interpolator;
    private final int layers;
    private final int[] colors;
    private final float strokeWidth;
    private final float scale;
    private final float startRadius;
    private final float endRadius;
    private final boolean centered;
    private final boolean clipped;
    private final boolean repeating;
    private final Drawable drawable;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private float offset;
    private float finishOffset;
    private final float speed;
    private final float startingSpeed;
    private final float defaultSpeed;
    private final float maxOffset;
    private boolean wrapped;
    private boolean running;
    private boolean starting;
    private boolean finishing;
    private Runnable updater;

    Ripple(DialogHolder owner, Interpolator interpolator, int layers, int duration, int[] colors,
           float strokeWidth, float scale, float startRadius, float endRadius, boolean centered,
           boolean clipped, boolean repeating, Drawable drawable, boolean animating, Object unused) {
        this.owner = owner;
        this.interpolator = interpolator;
        this.layers = Math.max(1, layers);
        this.colors = colors;
        this.strokeWidth = strokeWidth;
        this.scale = scale;
        this.startRadius = startRadius;
        this.endRadius = endRadius;
        this.centered = centered;
        this.clipped = clipped;
        this.repeating = repeating;
        this.drawable = drawable;
        this.running = animating;
        this.maxOffset = 1.0f / this.layers;
        this.defaultSpeed = maxOffset / Math.max(1, duration);
        this.startingSpeed = defaultSpeed * 2f;
        this.speed = defaultSpeed * 4f;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
    }

    static float getOffset(Ripple ripple) {
        return ripple.offset;
    }

    static void setOffset(Ripple ripple, float offset) {
        ripple.offset = offset;
    }

    static float getFinishOffset(Ripple ripple) {
        return ripple.finishOffset;
    }

    static void setFinishOffset(Ripple ripple, float finishOffset) {
        ripple.finishOffset = finishOffset;
    }

    static float getSpeed(Ripple ripple) {
        return ripple.speed;
    }

    static float getStartingSpeed(Ripple ripple) {
        return ripple.startingSpeed;
    }

    static float getDefaultSpeed(Ripple ripple) {
        return ripple.defaultSpeed;
    }

    static float getMaxOffset(Ripple ripple) {
        return ripple.maxOffset;
    }

    static void setWrapped(Ripple ripple, boolean wrapped) {
        ripple.wrapped = wrapped;
        ripple.starting = false;
    }

    static Runnable getUpdater(Ripple ripple) {
        if (ripple.updater == null) {
            ripple.updater = new RippleTicker(ripple);
        }
        return ripple.updater;
    }

    boolean isFinishing() {
        return finishing;
    }

    boolean isStarting() {
        return starting;
    }

    boolean isRunning() {
        return running;
    }

    void stop() {
        running = false;
        starting = false;
        finishing = false;
        finishOffset = 0f;
        unscheduleSelf(getUpdater(this));
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        if (drawable != null) {
            drawable.setBounds(bounds);
            drawable.draw(canvas);
        }
        if (colors == null || colors.length == 0) {
            return;
        }
        float maxRadius = Math.min(bounds.width(), bounds.height()) / 2f * scale;
        for (int i = 0; i < layers; i++) {
            float fraction = (offset + i * maxOffset) % 1f;
            float radius = maxRadius * interpolator.getInterpolation(fraction);
            paint.setColor(colors[i % colors.length]);
            paint.setAlpha((int) (255 * (1f - fraction)));
            canvas.drawCircle(bounds.exactCenterX(), bounds.exactCenterY(), radius, paint);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
