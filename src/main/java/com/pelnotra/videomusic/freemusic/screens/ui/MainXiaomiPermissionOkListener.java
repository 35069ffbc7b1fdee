/*
 * Handles the OK button of the overlay permission dialog: it logs the click, asks MainActivity to
 * request the overlay permission, then dismisses the dialog.
 */
package com.pelnotra.videomusic.freemusic.screens.ui;

import android.app.Dialog;
import android.view.View;

import app.util.AdsManager;

class MainXiaomiPermissionOkListener implements View.OnClickListener {
    final MainActivity activity;
    final Dialog dialog;

    MainXiaomiPermissionOkListener(MainActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        AdsManager.getInstance(activity).logEventDetailed(activity,
                "Main Screen", "Main Screen",
                "Show Dialog permission Xiaomi", "Click Ok");
        // The permission request starts before the dialog is dismissed.
        activity.requestOverlayPermission();
        dialog.dismiss();
    }
}
