/*
 * Runnable that shows the dialog DialogHolder.getDialog returns for its owner when run.
 */
package com.pelnotra.videomusic.freemusic.c;

class DialogShowRunnable implements Runnable {
    final DialogHolder owner;

    DialogShowRunnable(DialogHolder owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // The dialog is looked up at run time, not at construction, so the current one is shown.
        DialogHolder.getDialog(owner).show();
    }
}
