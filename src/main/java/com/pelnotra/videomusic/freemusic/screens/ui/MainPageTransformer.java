/*
 * Scales ViewPager pages by their offset from the centre page.
 */
package com.pelnotra.videomusic.freemusic.screens.ui;

import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.view.View;

class MainPageTransformer implements ViewPager.PageTransformer {
    final MainActivity activity;

    MainPageTransformer(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void transformPage(@NonNull View page, float position) {
        // Full size at the centre, shrinking to half size one page away
        float normalizedposition = Math.abs(Math.abs(position) - 1);
        // For example, position 0.5 gives |0.5 − 1| = 0.5 and a scale of 0.75. Position 2 gives |2
        // − 1| = 1, so pages two away are back at full size.
        page.setScaleX(normalizedposition / 2 + 0.5f);
        page.setScaleY(normalizedposition / 2 + 0.5f);
    }
}
