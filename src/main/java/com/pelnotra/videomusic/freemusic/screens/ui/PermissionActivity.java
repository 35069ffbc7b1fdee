/*
 * Runs a paged permission screen and returns RESULT_OK to its caller once drawing over other apps
 * is allowed, or at once below API 23. onCreate builds the pager and finishes immediately if the
 * overlay permission is already present. It then updates the permission tab on page 2 through the
 * PermissionTabView singleton. Results from the overlay settings screen (request code 1000) and
 * from runtime permission requests go to that same tab. Scroll callbacks drive the background blur
 * and fade.
 */
package com.pelnotra.videomusic.freemusic.screens.ui;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.adapter.PermissionPagerAdapter;
import app.util.AnimationHelper;
import app.util.PrefsHelper;

import com.pelnotra.videomusic.freemusic.R;
import com.pelnotra.videomusic.freemusic.screens.view.PermissionTabView;

import jp.wasabeef.blurry.Blurry;
import me.relex.circleindicator.CircleIndicator;

/**
 * Step-by-step permissions flow.
 */
public class PermissionActivity extends AppCompatActivity {
    private static final String TAG = PermissionActivity.class.getCanonicalName();
    private ImageView statusImage;
    private ImageView bgImage;
    private ViewPager pager;
    private ImageView bottomBgImage;
    private PermissionPagerAdapter pagerAdapter;
    /**
     * True when the last scrolled position was 1; with offset 0 it keeps the background fully
     * opaque.
     */
    private boolean isPageOne = true;
    /**
     * One-shot guard: the blur is applied the first time the offset passes 0.8, and never again
     * for this activity instance.
     */
    private boolean shouldAnimate = true;

    void onPageScrolled(int position, float offset) {
        // The offset is clamped into 0..1 before use, e.g. -0.2 becomes 0 and 1.3 becomes 1.
        if (offset < 0.0f) {
            offset = 0.0f;
        }

        if (offset > 1.0f) {
            offset = 1.0f;
        }

        if (position == 1) {
            isPageOne = true;
        } else {
            isPageOne = false;
        }

        // Example: offset 0.9 on the first pass asynchronously blurs the bottom image into itself
        // and sets alpha 0.9; later offsets above 0.8 only set the alpha.
        if (shouldAnimate && ((double) offset) > 0.8d) {
            Blurry.Composer builder = Blurry.with(this);

            builder.radius(50);
            builder.sampling(5);
            builder.async();
            builder.capture(bottomBgImage).into(bottomBgImage);
            bgImage.setAlpha(offset);
            shouldAnimate = false;
        } else {
            bgImage.setAlpha(offset);

            // Offset 0 at position 1 forces alpha 1 instead of 0, so that page shows the
            // background fully.
            if (offset == 0.0d && isPageOne) {
                bgImage.setAlpha(1.0f);
            }
        }
    }

    private void checkOverlayPermission() {
        // Without the overlay permission on API 23+ the screen stays open; otherwise, including
        // every device below 23, it finishes with success.
        if (Build.VERSION.SDK_INT >= 23 && !Settings.canDrawOverlays(this)) {
            return;
        }

        finishWithResult();
    }

    /**
     * Sizes the status spacer image to the status-bar height, because the window uses a
     * translucent status bar that content is drawn beneath. A reported height of 0 leaves the
     * layout height unchanged.
     */
    private void setupStatusBar() {
        int statusBarHeight = AnimationHelper.getStatusBarHeight(this);

        if (statusBarHeight > 0) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) statusImage.getLayoutParams();

            layoutParams.height = statusBarHeight;
            statusImage.setLayoutParams(layoutParams);
        }

        statusImage.setImageResource(R.color.color_transparent);
    }

    private void initViews() {
        pager = (ViewPager) findViewById(R.id.vp_permission_activity);
        bottomBgImage = (ImageView) findViewById(R.id.bg_img_pager_botom);
        bgImage = (ImageView) findViewById(R.id.bg_img_pager);
        statusImage = (ImageView) findViewById(R.id.tv_status_permission);

        CircleIndicator indicator = (CircleIndicator) findViewById(R.id.indicator_permisison_activity);

        pagerAdapter = new PermissionPagerAdapter(this);
        pager.setAdapter(pagerAdapter);
        pager.setCurrentItem(0);
        indicator.setViewPager(pager);
        // The page-change callbacks and the scale transformer both hold this activity.
        pager.addOnPageChangeListener(new PermissionPageListener(this));
        pager.setPageTransformer(false, new PermissionPageTransformer(this));
    }

    private void savePermissionState() {
        // Page index 2 hosts the permission tab. Its active state is shown when overlay drawing is
        // allowed on API 23+, and without any check on older versions.
        if (Build.VERSION.SDK_INT >= 23) {
            if (Settings.canDrawOverlays(this) && pager.getCurrentItem() == 2) {
                pagerAdapter.getPermissionTab();
                PermissionTabView.getIntance().showActiveState();
            }
        } else if (pager.getCurrentItem() == 2) {
            pagerAdapter.getPermissionTab();
            PermissionTabView.getIntance().showActiveState();
        }

        // Always written false, whichever branch ran above.
        PrefsHelper.putBooleanDefaultPref("Save_permission_draw", false, this);
    }

    private void finishWithResult() {
        // Marks startup as done before returning RESULT_OK with the launching intent.
        PrefsHelper.putBooleanDefaultPref("DONE_START_MAIN", true, this);
        setResult(RESULT_OK, getIntent());
        finish();
    }

    public void refreshPermissionTab() {
        // Marks the overlay as granted on page 2 for API 23+ without checking the permission
        // itself.
        if (Build.VERSION.SDK_INT >= 23 && pager.getCurrentItem() == 2) {
            pagerAdapter.getPermissionTab();
            PermissionTabView.getIntance().markOverlayGranted();
        }
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1000 is the overlay settings round trip; other codes go to the superclass.
        if (requestCode == 1000) {
            if (Build.VERSION.SDK_INT < 23) {
                setResult(RESULT_OK, getIntent());
                finish();

                // finish() does not return early, so when the pager is on page 2 the tab still
                // gets onActivePermissionGranted below.
                if (pager.getCurrentItem() != 2) {
                    return;
                }
            } else if (Settings.canDrawOverlays(this)) {
                setResult(RESULT_OK, getIntent());
                finish();

                if (pager.getCurrentItem() != 2) {
                    return;
                }
            } else {
                // Denied on API 23+: the screen stays open with RESULT_CANCELED, and page 2 resets
                // its tab.
                setResult(RESULT_CANCELED, getIntent());

                if (pager.getCurrentItem() == 2) {
                    pagerAdapter.getPermissionTab();
                    PermissionTabView.getIntance().resetActiveState();
                }

                return;
            }

            pagerAdapter.getPermissionTab();
            PermissionTabView.getIntance().onActivePermissionGranted();
            return;
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        setContentView(R.layout.activity_permission);
        initViews();
        // finish() requested by checkOverlayPermission does not stop onCreate, so the tab updates
        // and status-bar sizing still run.
        checkOverlayPermission();
        savePermissionState();
        refreshPermissionTab();
        setupStatusBar();
    }

    protected void onDestroy() {
        super.onDestroy();
    }

    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        Log.e(TAG, "onCreate: Permission");
        // Only permissions whose rationale is not to be shown are counted: granted ones in
        // grantedCount, the rest as never-ask-again. Permissions that still show a rationale fall
        // into neither count.
        int neverAskAgainCount = 0;
        int grantedCount = 0;

        for (int i = 0; i < permissions.length; ++i) {
            if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i])) {
                if (ContextCompat.checkSelfPermission(this, permissions[i]) == PackageManager.PERMISSION_GRANTED) {
                    grantedCount++;
                } else {
                    neverAskAgainCount++;
                }
            }
        }

        // Example with two permissions. If both are granted, 2 of 2 calls
        // onOverlayPermissionGranted. If one is denied but still shows a rationale, 1 of 2 resets
        // the tab. If one is denied with no rationale, app settings open. Each action happens only
        // on page 2.
        if (neverAskAgainCount == 0) {
            if (grantedCount == permissions.length) {
                Log.e(TAG, "xin quyền: ");

                if (pager.getCurrentItem() == 2) {
                    pagerAdapter.getPermissionTab();
                    PermissionTabView.getIntance().onOverlayPermissionGranted();
                }
            } else {
                Log.e(TAG, "không xin quyền: ");

                if (pager.getCurrentItem() == 2) {
                    pagerAdapter.getPermissionTab();
                    PermissionTabView.getIntance().resetPermissionState();
                }
            }
        } else {
            Log.e(TAG, "never_again: ");

            if (pager.getCurrentItem() == 2) {
                pagerAdapter.getPermissionTab();
                PermissionTabView.getIntance().openAppSettings();
            }
        }
    }
}
