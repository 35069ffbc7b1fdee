/* Stand-in for a class of the ad framework's package c (not in the tree; nothing outside c uses
 * it): the owner of the dialog that c's runnables show. */
package com.pelnotra.videomusic.freemusic.c;

import android.app.Dialog;

class DialogHolder {
    private final Dialog dialog;

    DialogHolder(Dialog dialog) {
        this.dialog = dialog;
    }

    static Dialog getDialog(DialogHolder holder) {
        return holder.dialog;
    }
}
