/*
 * Entry screen that initializes ads and then opens MainActivity at once when the SDK is below 23
 * or overlay permission is already granted. Otherwise it starts PermissionActivity for a result
 * under request code 273. RESULT_OK under that code opens MainActivity, any other result closes
 * the splash, and other request codes go to the superclass. openMainActivity finishes the splash
 * after starting MainActivity.
 */
package com.pelnotra.videomusic.freemusic.screens.ui;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import app.util.AdManager;

public class SplashActivity extends AppCompatActivity {
    private void openMainActivity() {
        startActivity(new Intent(this, MainActivity.class));
        overridePendingTransition(-1,-1);
        finish();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != 273) {
            super.onActivityResult(requestCode, resultCode, data);
        } else if (resultCode == RESULT_OK) {
            openMainActivity();
        } else {
            finish();
        }
    }


    @Override
    protected void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        AdManager.initAds(this);

        // Settings.canDrawOverlays only exists from API 23, so the version check has to
        // short-circuit first on older devices.
        if (Build.VERSION.SDK_INT < 23 || Settings.canDrawOverlays(this)) {
            openMainActivity();
            return;
        }
        startActivityForResult(new Intent(this, PermissionActivity.class), 273);
    }
}
