/*
 * Handles the cancel button of the overlay permission dialog: it logs the click, stores false
 * under "No_Active_Floating" and closes the dialog.
 */
package com.pelnotra.videomusic.freemusic.screens.ui;

import android.app.Dialog;
import android.view.View;

import app.util.AdsManager;
import app.util.PrefsHelper;

class MainXiaomiPermissionCancelListener implements View.OnClickListener {
    final MainActivity activity;
    final Dialog dialog;

    MainXiaomiPermissionCancelListener(MainActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        AdsManager.getInstance(activity).logEventDetailed(activity,
                "Main Screen", "Main Screen",
                "Show Dialog permission Xiaomi", "Click Cancel");
        PrefsHelper.putBooleanDefaultPref("No_Active_Floating", false, activity);
        // Dismissing comes last, after the analytics event and the preference have been written.
        dialog.dismiss();
    }
}
