/* Stand-in for a class of the ad framework's package c (not in the tree; nothing outside c uses
 * it): a ring for each colour, from the outside in, strokeWidth apart. */
package com.pelnotra.videomusic.freemusic.c;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.shapes.Shape;

class RippleShape extends Shape {
    private final float strokeWidth;
    private final int[] colors;

    RippleShape(float strokeWidth, int[] colors) {
        this.strokeWidth = strokeWidth;
        this.colors = colors;
    }

    @Override
    public void draw(Canvas canvas, Paint paint) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        float radius = Math.min(getWidth(), getHeight()) / 2f - strokeWidth / 2f;
        for (int i = 0; i < colors.length && radius > 0; i++) {
            paint.setColor(colors[i]);
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, paint);
            radius -= strokeWidth;
        }
    }
}
