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
        advance: {
            if (this.ripple.isFinishing()) {
                Ripple current = this.ripple;
                Ripple.setFinishOffset(current, Ripple.getFinishOffset(current) + Ripple.getSpeed(this.ripple) * 0.01f);
                Ripple current2 = this.ripple;
                Ripple.setOffset(current2, Ripple.getOffset(current2) + Ripple.getSpeed(this.ripple) * 0.01f);
                if (!(Ripple.getFinishOffset(this.ripple) >= 1.0f)) {
                    break advance;
                }
                this.ripple.stop();
                if (!flag) {
                    break advance;
                }
            }
            Ripple current;
            if (this.ripple.isStarting()) {
                Ripple current1 = this.ripple;
                Ripple.setOffset(current1, Ripple.getOffset(current1) + Ripple.getStartingSpeed(this.ripple) * 0.01f);
                if (flag) {
                    current = this.ripple;
                    Ripple.setOffset(current, Ripple.getOffset(current) + Ripple.getDefaultSpeed(this.ripple) * 0.01f);
                }
            } else {
                current = this.ripple;
                Ripple.setOffset(current, Ripple.getOffset(current) + Ripple.getDefaultSpeed(this.ripple) * 0.01f);
            }
        }
        // Wrap the offset around once it passes the maximum
        if (Ripple.getOffset(this.ripple) >= Ripple.getMaxOffset(this.ripple)) {
            Ripple.setWrapped(this.ripple, true);
            Ripple current1 = this.ripple;
            Ripple.setOffset(current1, Ripple.getOffset(current1) - Ripple.getMaxOffset(this.ripple));
        }
        if (this.ripple.isRunning()) {
            Ripple current = this.ripple;
            current.scheduleSelf(Ripple.getUpdater(current), SystemClock.uptimeMillis() + 16L);
        }
        this.ripple.invalidateSelf();
    }
}
