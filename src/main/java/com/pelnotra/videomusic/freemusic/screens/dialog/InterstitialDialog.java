package com.pelnotra.videomusic.freemusic.screens.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.widget.FrameLayout;

/**
 * The modal screen that AdManager.startAds shows while the opening ad loads: the loading dots in
 * the middle of a see-through window. AdManager sizes it and dismisses it once the ad framework has
 * answered (or at once when there is no network or ads are off).
 */
public class InterstitialDialog extends Dialog {

    public InterstitialDialog(Activity activity) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        float density = getContext().getResources().getDisplayMetrics().density;
        FrameLayout root = new FrameLayout(getContext());
        LoadingView loadingView = new LoadingView(getContext());
        loadingView.setIndicatorColor(Color.WHITE);
        root.addView(loadingView, new FrameLayout.LayoutParams((int) (60 * density), (int) (40 * density), Gravity.CENTER));
        setContentView(root);
    }
}
