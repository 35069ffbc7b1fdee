/*
 * Three-dot loading indicator in which each dot's delayed scale animator writes into scales, and
 * drawDots paints three circles, each scaled by its own entry.
 */
package com.pelnotra.videomusic.freemusic.screens.dialog;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.ArrayList;

public class ThreeDotsDrawable extends BaseLoadingDrawable {
    /**
     * One scale per dot for indexes 0 to 2, written by DotAnimatorListener.
     */
    float[] scales = new float[]{
            1, 1, 1
    };

    @Override
    public void drawDots(Canvas canvas, Paint paint) {
        // The radius leaves room for two 4-pixel gaps. For example, 100x40 bounds give a radius of
        // (40-8)/6 ≈ 5.33 and x = 50-14.67 ≈ 35.33, so the centers land at about 35.33, 50 and
        // 64.67 with y = 20.
        float radius = (Math.min(getWidth(), getHeight()) - 4 * 2) / 6f;
        float x = getWidth() / 2 - (2 * radius + 4);
        float y = getHeight() / 2;

        for (int i = 0; i < 3; i++) {
            canvas.save();
            canvas.translate(2 * radius * i + x + 4 * i, y);
            canvas.scale(scales[i], scales[i]);
            canvas.drawCircle(0, 0, radius, paint);
            canvas.restore();
        }
    }

    @Override
    public ArrayList<ValueAnimator> createAnimators() {
        ArrayList<ValueAnimator> animators = new ArrayList<>();
        int[] delays = new int[]{120, 240, 360, 480};
        for (int i = 0; i < 3; i++) {
            final int index = i;

            // Each dot shrinks to 30% and back within 750 ms, repeating forever.
            ValueAnimator scaleAnim = ValueAnimator.ofFloat(1, 0.3f, 1);
            scaleAnim.setDuration(750);
            scaleAnim.setRepeatCount(ValueAnimator.INFINITE);
            // Delays of 120, 240 and 360 ms make the dots pulse one after another.
            scaleAnim.setStartDelay(delays[index]);

            setUpdateListener(scaleAnim, new DotAnimatorListener(this, index));

            animators.add(scaleAnim);
        }

        return animators;
    }
}
