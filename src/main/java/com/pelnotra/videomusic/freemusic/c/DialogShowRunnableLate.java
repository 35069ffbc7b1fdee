/*
 * Same behaviour as the other show runnables: run() shows the dialog DialogHolder.getDialog
 * returns for its owner.
 */
package com.pelnotra.videomusic.freemusic.c;

class DialogShowRunnableLate implements Runnable {
    final DialogHolder owner;

    DialogShowRunnableLate(DialogHolder owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        DialogHolder.getDialog(owner).show();
    }
}
