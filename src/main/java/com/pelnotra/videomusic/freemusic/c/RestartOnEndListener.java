/*
 * Animator listener that starts the held AnimatorSet again each time the animation it is attached
 * to ends, which loops when it is attached to that same set. The start, cancel and repeat
 * callbacks do nothing themselves.
 */
package com.pelnotra.videomusic.freemusic.c;

import android.animation.Animator;
import android.animation.AnimatorSet;

class RestartOnEndListener implements Animator.AnimatorListener {
    final DialogHolder owner;
    final AnimatorSet set;

    RestartOnEndListener(DialogHolder owner, AnimatorSet set) {
        this.owner = owner;
        this.set = set;
    }

    @Override
    public void onAnimationStart(Animator animator) {}

    @Override
    public void onAnimationEnd(Animator animator) {
        // Each end triggers one new run of the set, so the cycle continues for as long as this
        // listener stays attached.
        set.start();
    }

    @Override
    public void onAnimationCancel(Animator animator) {}

    @Override
    public void onAnimationRepeat(Animator animator) {}
}
