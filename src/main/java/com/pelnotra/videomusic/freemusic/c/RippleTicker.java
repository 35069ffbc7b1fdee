/*
 * Per-frame step of a Ripple animation. It advances the ripple's offset by a speed chosen from its
 * phase and wraps the offset at the maximum. It then reschedules the ripple's updater about 16 ms
 * later while the ripple runs, and invalidates the ripple to redraw it. All state lives on the
 * Ripple and is read and written through its static accessors.
 */
package com.pelnotra.videomusic.freemusic.c;

import android.os.SystemClock;

class RippleTicker implements Runnable {
    final Ripple ripple;

    RippleTicker(Ripple ripple) {
        this.ripple = ripple;
    }

    @Override
    public void run() {
        boolean flag = Config2.flag;
        // While finishing, finishOffset and offset each grow by speed×0.01. Below 1.0 the block
        // ends there. Once finishOffset reaches 1.0 the ripple is stopped, and the
        // starting/default step below is skipped only when Config2.flag is false.
        advance: {
            if (this.ripple.isFinishing()) {
                Ripple.setFinishOffset(this.ripple, Ripple.getFinishOffset(this.ripple) + Ripple.getSpeed(this.ripple) * 0.01f);
                Ripple.setOffset(this.ripple, Ripple.getOffset(this.ripple) + Ripple.getSpeed(this.ripple) * 0.01f);
                if (!(Ripple.getFinishOffset(this.ripple) >= 1.0f)) {
                    break advance;
                }
                this.ripple.stop();
                if (!flag) {
                    break advance;
                }
            }
            // The starting phase adds startingSpeed×0.01 (a speed of 2 adds 0.02); with
            // Config2.flag true the default step is added as well.
            if (this.ripple.isStarting()) {
                Ripple.setOffset(this.ripple, Ripple.getOffset(this.ripple) + Ripple.getStartingSpeed(this.ripple) * 0.01f);
                if (flag) {
                    Ripple.setOffset(this.ripple, Ripple.getOffset(this.ripple) + Ripple.getDefaultSpeed(this.ripple) * 0.01f);
                }
            } else {
                Ripple.setOffset(this.ripple, Ripple.getOffset(this.ripple) + Ripple.getDefaultSpeed(this.ripple) * 0.01f);
            }
        }
        // Wrap the offset around once it passes the maximum
        if (Ripple.getOffset(this.ripple) >= Ripple.getMaxOffset(this.ripple)) {
            Ripple.setWrapped(this.ripple, true);
            Ripple.setOffset(this.ripple, Ripple.getOffset(this.ripple) - Ripple.getMaxOffset(this.ripple));
        }
        // Only a running ripple gets another tick, but invalidateSelf still redraws on the final
        // one.
        if (this.ripple.isRunning()) {
            this.ripple.scheduleSelf(Ripple.getUpdater(this.ripple), SystemClock.uptimeMillis() + 16L);
        }
        this.ripple.invalidateSelf();
    }
}
