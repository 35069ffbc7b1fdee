/*
 * Runnable that, when run, shows the dialog DialogHolder.getDialog returns for its owner.
 */
package com.pelnotra.videomusic.freemusic.c;

class DialogShowRunnableAlt implements Runnable {
    final DialogHolder owner;

    DialogShowRunnableAlt(DialogHolder owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        DialogHolder.getDialog(owner).show();
    }
}
