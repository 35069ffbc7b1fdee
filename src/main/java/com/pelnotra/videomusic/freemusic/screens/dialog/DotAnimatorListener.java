/*
 * Update listener that copies one animator's current value into its slot of a ThreeDotsDrawable's
 * scales array and asks the drawable to redraw.
 */
package com.pelnotra.videomusic.freemusic.screens.dialog;

import android.animation.ValueAnimator;

class DotAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    final ThreeDotsDrawable drawable;
    final int dotIndex;

    DotAnimatorListener(ThreeDotsDrawable drawable, int dotIndex) {
        this.drawable = drawable;
        this.dotIndex = dotIndex;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The cast holds because the animators are built with ofFloat.
        drawable.scales[dotIndex] = (Float) valueAnimator.getAnimatedValue();
        drawable.refresh();
    }
}
