/*
 * Click handler for the permission dialog's confirm view. On API 23 and up, while overlays are
 * still not allowed, it asks PermissionTabView to open the overlay settings, and it dismisses the
 * dialog in every case.
 */
package com.pelnotra.videomusic.freemusic.screens.view;

import android.app.Dialog;
import android.os.Build;
import android.provider.Settings;
import android.view.View;

class PermissionDialogClickListener implements View.OnClickListener {
    final PermissionTabView tabView;
    final Dialog dialog;

    PermissionDialogClickListener(PermissionTabView tabView, Dialog dialog) {
        this.tabView = tabView;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (Build.VERSION.SDK_INT >= 23 && !Settings.canDrawOverlays(this.tabView.context)) {
            this.tabView.requestDrawOverlay();
        }
        this.dialog.dismiss();
    }
}
