/*
 * Drives the start-up onboarding under Robolectric, from SplashActivity to PermissionActivity and
 * back. SplashActivity is built with overlay permission off or on, and the intent it starts for a
 * result is kept in the shared splash and toPermission fields. PermissionActivity is then built
 * from that intent, and its finishing result is handed back to the splash with receiveResult, as
 * the system would do. Pages are swiped with synthetic touch streams, taps go through
 * checkedPerformClick so hidden or disabled views fail, and settings requests are checked by
 * request code and intent. Two tests set the manufacturer so that the main screen shows its own
 * permission dialog and picks whichever settings editor the package manager can resolve.
 */
package com.pelnotra.videomusic.freemusic.screens.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.pelnotra.videomusic.freemusic.R;
import com.pelnotra.videomusic.freemusic.screens.view.CenterTabView;
import com.pelnotra.videomusic.freemusic.screens.view.FirstTabView;
import com.pelnotra.videomusic.freemusic.screens.view.PermissionTabView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowSettings;

import stubserver.StubServer;

/** The start-up onboarding: SplashActivity without overlay permission -> PermissionActivity and back. */
@RunWith(RobolectricTestRunner.class)
public class PermissionTest {

    /**
     * Set by startOnboarding, or directly by the permission-granted test, and read later to hand
     * PermissionActivity's result back to the splash.
     */
    private Activity splash;
    /**
     * The intent the splash started for a result; receiveResult needs this same intent to match
     * the pending request.
     */
    private Intent toPermission;

    /** Starts the app from its launcher without overlay permission and opens the onboarding it asks for. */
    private PermissionActivity startOnboarding() {
        // With overlay permission off, the splash routes to onboarding instead of main, so this
        // must be set before the splash is built.
        ShadowSettings.setCanDrawOverlays(false);
        splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The splash asks for onboarding with a result; popping this request here is what lets
        // later tests answer it.
        toPermission = shadowOf(splash).getNextStartedActivityForResult().intent;
        // Empties the splash's started queue so that later getNextStartedActivity calls see only
        // what happens after onboarding returns, such as MainActivity or nothing at all.
        shadowOf(splash).clearNextStartedActivities();
        return Robolectric.buildActivity(PermissionActivity.class, toPermission).setup().get();
    }

    @Test
    public void pagesSwipeWithIndicatorFadingAndBlurredBackground() {
        PermissionActivity permission = startOnboarding();
        ViewPager pager = permission.findViewById(R.id.vp_permission_activity);
        ImageView bg = permission.findViewById(R.id.bg_img_pager);
        ImageView bottomBg = permission.findViewById(R.id.bg_img_pager_botom);
        ViewGroup indicator = permission.findViewById(R.id.indicator_permisison_activity);
        // Each entry pairs the scroll offset with the background alpha at that same callback, so
        // the test can check that the alpha follows the drag.
        List<float[]> offsetAndAlpha = new ArrayList<>();
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float offset, int pixels) {
                offsetAndAlpha.add(new float[] {offset, bg.getAlpha()});
            }
        });
        // One indicator child per page, and the pager has three pages.
        assertEquals(3, indicator.getChildCount());
        assertTrue(pageAt(pager, 0) instanceof FirstTabView);

        swipeLeft(pager);
        assertEquals(1, pager.getCurrentItem());
        assertTrue(pageAt(pager, 1) instanceof CenterTabView);
        // Part of the drag must have passed offset 0.8, so that the check below covers a real
        // range and not only the first frame.
        assertTrue(offsetAndAlpha.stream().anyMatch(p -> p[0] > 0.8f));
        // Frames at offset 0 are skipped; every other frame must have alpha equal to offset within
        // 0.001, so offset 0.5 needs alpha 0.5.
        offsetAndAlpha.stream().filter(p -> p[0] > 0).forEach(p -> assertEquals(p[0], p[1], 0.001f));
        // The dot of the current page is scaled larger than the dot of the page just left.
        assertTrue(indicator.getChildAt(1).getScaleX() > indicator.getChildAt(0).getScaleX());
        // The bottom background becomes a BitmapDrawable only after the blurred image arrives, so
        // waitFor polls instead of asserting at once.
        AppHost.waitFor(() -> bottomBg.getDrawable() instanceof BitmapDrawable);

        swipeLeft(pager);
        assertEquals(2, pager.getCurrentItem());
        assertTrue(pageAt(pager, 2) instanceof PermissionTabView);
        assertTrue(indicator.getChildAt(2).getScaleX() > indicator.getChildAt(1).getScaleX());
    }

    @Test
    public void activeOpensOverlaySettingsAndOnlyAGrantFinishesIntoMain() {
        PermissionActivity permission = startOnboarding();
        ((ViewPager) permission.findViewById(R.id.vp_permission_activity)).setCurrentItem(2, false);
        // Jumping without animation still posts layout work, and idling the main looper runs it so
        // the last page's button exists and is shown.
        shadowOf(Looper.getMainLooper()).idle();
        View active = permission.findViewById(R.id.btn_set_active);
        tap(active);
        Intent toSettings = nextOverlaySettings(permission);
        // Coming back cancelled from settings keeps onboarding open with the activate button still
        // visible.
        shadowOf(permission).receiveResult(toSettings, Activity.RESULT_CANCELED, null);
        assertFalse(permission.isFinishing());
        assertTrue(active.isShown());

        // Pressing get-started without permission opens a dialog, and agreeing to it leads to the
        // settings screen again.
        tap(permission.findViewById(R.id.btn_get_start));
        Dialog enable = ShadowDialog.getLatestDialog();
        assertTrue(enable.isShowing());
        tap(enable.findViewById(R.id.tv_dong_y_dialog));
        assertFalse(enable.isShowing());
        toSettings = nextOverlaySettings(permission);

        // The permission is turned on before the result is delivered, so that on return the
        // activity finds it granted and finishes.
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(permission).receiveResult(toSettings, Activity.RESULT_OK, null);
        assertTrue(permission.isFinishing());
        // Forwards onboarding's own result code to the splash, which then starts MainActivity.
        shadowOf(splash).receiveResult(toPermission, shadowOf(permission).getResultCode(), null);
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    /** The overlay-permission screen for this app, asked for result 1000. */
    private static Intent nextOverlaySettings(Activity activity) {
        // Pops the next request for a result and fails unless it is the overlay-permission screen
        // for this package with request code 1000; the intent is returned so the caller can answer
        // it.
        ShadowActivity.IntentForResult next = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(1000, next.requestCode);
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, next.intent.getAction());
        // The data URI takes the form "package:" plus the package name, which points the settings
        // screen at this app's entry.
        assertEquals("package:" + activity.getPackageName(), next.intent.getDataString());
        return next.intent;
    }

    @Test
    public void leavingTheOnboardingWithoutPermissionEndsTheApp() {
        PermissionActivity permission = startOnboarding();
        // Backing out without a grant finishes onboarding with a result that makes the splash end
        // the app.
        permission.onBackPressed();
        assertTrue(permission.isFinishing());
        shadowOf(splash).receiveResult(toPermission, shadowOf(permission).getResultCode(), null);
        assertTrue(splash.isFinishing());
        // This check holds only because startOnboarding cleared the splash's queue; otherwise the
        // earlier request would still be queued.
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void withPermissionSplashGoesStraightToMain() {
        // With permission already granted, the splash skips onboarding, starts MainActivity and
        // finishes itself.
        ShadowSettings.setCanDrawOverlays(true);
        splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void onXiaomiMainShowsTheDialogUntilTheFloatingPermissionIsActive() throws Exception {
        // Main loads its home data from the stub server, and the finally block stops it even when
        // an assertion fails.
        StubServer server = AppHost.startServer();
        try {
            // Setting the manufacturer is what makes the main screen show its permission dialog at
            // start.
            ShadowBuild.setManufacturer("Xiaomi");
            AppHost.startMain();
            // The first dialog comes from AppHost.startMain, and cancelling it closes only that
            // dialog.
            Dialog first = xiaomiDialogs().get(0);
            assertTrue(first.isShowing());
            tap(first.findViewById(R.id.btn_cancel_dialog_permission));
            assertFalse(first.isShowing());

            // A second MainActivity shows the dialog again because the permission is still not
            // active, which brings the count to 2.
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            assertEquals(2, xiaomiDialogs().size());
            Dialog again = xiaomiDialogs().get(1);
            tap(again.findViewById(R.id.btn_oke_dialog_permission));
            assertFalse(again.isShowing());
            // OK asks for the manufacturer's permissions editor with request code 1234 and this
            // package name in "extra_pkgname".
            ShadowActivity.IntentForResult editor = shadowOf(main).getNextStartedActivityForResult();
            assertEquals(1234, editor.requestCode);
            assertEquals("com.miui.permcenter.permissions.PermissionsEditorActivity", editor.intent.getComponent().getClassName());
            assertEquals(main.getPackageName(), editor.intent.getStringExtra("extra_pkgname"));

            // After the editor returns OK, a further MainActivity shows no third dialog, so the
            // count stays at 2.
            shadowOf(main).receiveResult(editor.intent, Activity.RESULT_OK, null);
            Robolectric.buildActivity(MainActivity.class).setup();
            assertEquals(2, xiaomiDialogs().size());
        } finally {
            server.stop();
        }
    }

    @Test
    public void xiaomiOkFallsBackWhenMiuiEditorsAreMissing() throws Exception {
        StubServer server = AppHost.startServer();
        try {
            ShadowBuild.setManufacturer("Xiaomi");
            MainActivity main = AppHost.startMain();
            Dialog dialog = xiaomiDialogs().get(0);
            // With checkActivities on, starting an intent that no registered activity resolves
            // fails, so the app has to choose an editor that exists.
            shadowOf(main.getApplication()).checkActivities(true);
            ShadowPackageManager pm = shadowOf(main.getPackageManager());
            ComponentName details = new ComponentName("com.android.settings", "com.android.settings.AppDetails");
            // Only the standard app-details screen is registered at first; its filter needs the
            // action, the default category and the "package" scheme so that a "package:" intent
            // resolves to it.
            pm.addActivityIfNotPresent(details);
            IntentFilter filter = new IntentFilter(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            filter.addCategory(Intent.CATEGORY_DEFAULT);
            filter.addDataScheme("package");
            pm.addIntentFilterForActivity(details, filter);

            tap(dialog.findViewById(R.id.btn_oke_dialog_permission));
            // With no manufacturer editor present, OK falls back to the app-details settings for
            // this package.
            Intent next = shadowOf(main).getNextStartedActivityForResult().intent;
            assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, next.getAction());
            assertEquals("package:" + main.getPackageName(), next.getDataString());

            ComponentName miui = new ComponentName("com.miui.securitycenter",
                    "com.miui.permcenter.permissions.AppPermissionsEditorActivity");
            // Once the manufacturer's editor is registered under its action, a fresh permission
            // request picks it over the fallback and passes the package name as an extra.
            pm.addActivityIfNotPresent(miui);
            pm.addIntentFilterForActivity(miui, new IntentFilter("miui.intent.action.APP_PERM_EDITOR"));
            main.requestOverlayPermission();
            next = shadowOf(main).getNextStartedActivityForResult().intent;
            assertEquals("com.miui.permcenter.permissions.AppPermissionsEditorActivity", next.getComponent().getClassName());
            assertEquals(main.getPackageName(), next.getStringExtra("extra_pkgname"));
        } finally {
            server.stop();
        }
    }

    /** A user's tap: fails unless the view is shown and enabled. */
    private static void tap(View view) {
        // checkedPerformClick throws when the view is not shown or not enabled, so a test fails on
        // a tap a user could not make.
        shadowOf(view).checkedPerformClick();
    }

    /** The Xiaomi permission dialogs shown so far (the ad stand-in shows its own dialog after them). */
    private static List<Dialog> xiaomiDialogs() {
        // The permission dialogs are the ones that contain the OK button; every other dialog is
        // filtered out, and the order in which they were shown is kept.
        return ShadowDialog.getShownDialogs().stream()
                .filter(d -> d.findViewById(R.id.btn_oke_dialog_permission) != null).collect(Collectors.toList());
    }

    /** The page view the adapter made for this position. */
    private static Object pageAt(ViewPager pager, int position) {
        // The pager places page i at left = i × width, so with a width of 1080 page 2 sits at
        // 2160; decor children are skipped, and null means the page is not built.
        for (int i = 0; i < pager.getChildCount(); i++) {
            ViewPager.LayoutParams lp = (ViewPager.LayoutParams) pager.getChildAt(i).getLayoutParams();
            if (!lp.isDecor && pager.getChildAt(i).getLeft() == position * pager.getWidth()) {
                return pager.getChildAt(i);
            }
        }
        return null;
    }

    /** Drags a finger from the right edge of the pager to its left edge, then lets the page settle. */
    private static void swipeLeft(ViewPager pager) {
        // Ten moves 30 ms apart run from x = w − 2 down to x = 2; with w = 1080 each step is 107.6
        // px, and the up event comes at 330 ms.
        long down = SystemClock.uptimeMillis();
        float y = pager.getHeight() / 2f;
        int w = pager.getWidth();
        pager.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, w - 2, y, 0));
        for (int i = 1; i <= 10; i++) {
            pager.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 30, MotionEvent.ACTION_MOVE,
                    w - 2 - i * (w - 4) / 10f, y, 0));
        }
        pager.dispatchTouchEvent(MotionEvent.obtain(down, down + 330, MotionEvent.ACTION_UP, 2, y, 0));
        // Idling a full second lets the settle animation and its page-change callbacks finish
        // before the caller asserts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
