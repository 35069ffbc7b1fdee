/*
 * The paint is set once at construction: a round-capped red stroke 3 dp wide. onSizeChanged fits a
 * square arc box into the padded area. onDraw derives the start angle from the uptime clock, so
 * the speed of the turn does not depend on the frame rate, and then requests the next frame.
 */
package com.pelnotra.videomusic.freemusic.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import com.pelnotra.videomusic.freemusic.R;

/**
 * Small indeterminate spinner: an arc that turns once a second while the view is visible.
 */
public class ProgressWheel extends View {

    /**
     * Arc length in degrees, which leaves a 90 degree gap.
     */
    private static final int SWEEP_ANGLE = 270;
    private static final long TURN_MILLIS = 1000;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcBounds = new RectF();

    public ProgressWheel(Context context) {
        super(context);
        init();
    }

    public ProgressWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ProgressWheel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        paint.setColor(getResources().getColor(R.color.color_red));
    }

    /**
     * wrap_content gets 24 dp plus the padding.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (24 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(
                resolveSize(size + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(size + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The stroke is centred on the arc path, so the box is inset by half its width to keep the
        // stroke inside the view. Example: 24 dp at density 2 with no padding is 48 px; the stroke
        // is 6 px and the inset 3, so the diameter is 42 and the box runs from 3 to 45.
        float inset = paint.getStrokeWidth() / 2;
        float width = w - getPaddingLeft() - getPaddingRight();
        float height = h - getPaddingTop() - getPaddingBottom();
        // The smaller side sets the diameter, and the box is centred along the longer side.
        float diameter = Math.min(width, height) - 2 * inset;
        float left = getPaddingLeft() + (width - diameter) / 2;
        float top = getPaddingTop() + (height - diameter) / 2;
        arcBounds.set(left, top, left + diameter, top + diameter);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Example: an uptime of 12250 ms gives 250, and 250 times 360 over 1000 gives 90 degrees.
        float startAngle = (SystemClock.uptimeMillis() % TURN_MILLIS) * 360f / TURN_MILLIS;
        canvas.drawArc(arcBounds, startAngle, SWEEP_ANGLE, false, paint);
        // Keeps turning only while it can be seen.
        if (getVisibility() == VISIBLE) {
            // Schedules another onDraw on the next display frame, which keeps the loop going.
            postInvalidateOnAnimation();
        }
    }
}
