/*
 * Scales each pager page by its distance from the centre, so neighbouring permission pages shrink
 * while scrolling.
 */
package com.pelnotra.videomusic.freemusic.screens.ui;

import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Pager transformer: implements zoom-out / zoom-in animation for one tab.
 */
class PermissionPageTransformer implements ViewPager.PageTransformer {
    final PermissionActivity activity;

    PermissionPageTransformer(PermissionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void transformPage(@NonNull View page, float position) {
        // The scale is 0.5 + |1 - |position|| / 2. The centred page (0) gets 1.0, a page at ±1
        // gets 0.5, and one at -0.5 gets 0.75.
        float abs = Math.abs(1 - Math.abs(position)) / 2.0f;

        page.setScaleX(0.5f + abs);
        page.setScaleY(0.5f + abs);
    }
}
