/*
 * Passes ViewPager scroll progress to PermissionActivity.onPageScrolled as the page position and
 * fractional offset, dropping the pixel offset; page selection and scroll-state changes are
 * ignored.
 */
package com.pelnotra.videomusic.freemusic.screens.ui;

import android.support.v4.view.ViewPager;

class PermissionPageListener implements ViewPager.OnPageChangeListener {
    final PermissionActivity activity;

    PermissionPageListener(PermissionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        activity.onPageScrolled(position, positionOffset);
    }

    @Override
    public void onPageSelected(int i) {
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }
}
