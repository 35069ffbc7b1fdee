package com.pelnotra.videomusic.freemusic.screens.ui;

import android.support.v4.view.ViewPager;

/**
 * Forwards only the page position and scroll fraction. The pixel offset, selection and state
 * changes are dropped.
 */
class PermissionPageListener implements ViewPager.OnPageChangeListener {
    final PermissionActivity act;

    PermissionPageListener(PermissionActivity activity) {
        this.act = activity;
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {
        act.onPageScrolled(i, v);
    }

    @Override
    public void onPageSelected(int i) {
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }
}
