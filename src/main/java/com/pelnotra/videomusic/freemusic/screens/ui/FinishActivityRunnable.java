/*
 * Finishes the full-screen video activity held by the given receiver; it is posted with a 200 ms
 * delay after the close action pauses playback.
 */
package com.pelnotra.videomusic.freemusic.screens.ui;

class FinishActivityRunnable implements Runnable {

    final FullScreenActionReceiver receiver;

    FinishActivityRunnable(FullScreenActionReceiver fullScreenActionReceiver) {
        this.receiver = fullScreenActionReceiver;
    }

    @Override
    public void run() {
        this.receiver.activity.finish();
    }
}
