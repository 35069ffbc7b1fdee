/*
 * Walks the app's first start from SplashActivity through PermissionActivity and the overlay
 * settings request to MainActivity, granting the permission in between. After each screen it
 * prints the visible texts and list sizes and writes a PNG of the screen. start does the walk.
 * show idles the looper, gathers texts with collect, and draws the decor view into a bitmap. The
 * server runs for the whole walk and is stopped in a finally block.
 */
package com.pelnotra.videomusic.freemusic.screens.ui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelnotra.videomusic.freemusic.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSettings;

import stubserver.StubServer;

/**
 * The README's start (the host's part): runs the stub service, starts the launcher activity and follows the
 * activities the app starts, granting overlay permission as the device's settings screen would. Prints what
 * each screen shows and saves a PNG of it under target/screens/. Not part of the test run:
 * mvn test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        StubServer server = AppHost.startServer();
        try {
            // Denied at first, so SplashActivity starts PermissionActivity for a result instead of
            // MainActivity.
            ShadowSettings.setCanDrawOverlays(false);
            Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            // The intent is kept so the permission screen's result can be delivered back to the
            // splash screen below.
            Intent toPermission = shadowOf(splash).getNextStartedActivityForResult().intent;
            PermissionActivity permission =
                    Robolectric.buildActivity(PermissionActivity.class, toPermission).setup().get();
            show(permission, "permission");
            ViewPager pager = permission.findViewById(R.id.vp_permission_activity);
            // Jumps straight to the third page without scrolling; the idle lets the pager lay it
            // out before the screenshot.
            pager.setCurrentItem(2, false);
            shadowOf(Looper.getMainLooper()).idle();
            show(permission, "permission_last_page");
            permission.findViewById(R.id.btn_set_active).performClick();
            // The button asks the system settings screen for a result; only the intent's action is
            // used here, for the printout.
            Intent toSettings = shadowOf(permission).getNextStartedActivityForResult().intent;
            System.out.println("start: the app asks for " + toSettings.getAction() + "; granted");
            // Granted before the result arrives, so any check PermissionActivity makes on the
            // result finds the permission set.
            ShadowSettings.setCanDrawOverlays(true);
            shadowOf(permission).receiveResult(toSettings, Activity.RESULT_OK, null);
            // Forwards PermissionActivity's own result code to the splash screen, as the system
            // would when it finishes.
            shadowOf(splash).receiveResult(toPermission, shadowOf(permission).getResultCode(), null);
            Intent toMain = shadowOf(splash).getNextStartedActivity();
            MainActivity main = Robolectric.buildActivity(MainActivity.class, toMain).setup().get();
            // Only two lists are waited for, unlike the six that AppHost.startMain waits for.
            AppHost.waitFor(() -> main.topHitList.size() > 0 && main.topSingerList.size() > 0);
            // Twenty rounds of one 20 ms looper step plus a 50 ms real sleep, about a second of
            // real time, let images still loading reach their views before the screenshot.
            for (int i = 0; i < 20; i++) {
                AppHost.waitFor(() -> true);
                Thread.sleep(50);
            }
            show(main, "main");
        } finally {
            // Stopped even when a step fails, so the port is free for the next run.
            server.stop();
        }
    }

    /** Prints the first texts of each list on the screen and saves the screen as target/screens/NAME.png. */
    private static void show(Activity activity, String name) throws Exception {
        // Runs pending layout and drawing work, so the screen is current before it is read and
        // drawn.
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        System.out.println("screen " + name + " (" + activity.getClass().getSimpleName() + "):");
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        System.out.println("  texts: " + texts);
        // The bitmap is sized to the decor view. Bitmap.createBitmap throws for a zero width or
        // height, so the screen must already be laid out.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        // Creates target/screens on first use; a directory that already exists is left as it is.
        dir.mkdirs();
        File out = new File(dir, name + ".png");
        try (OutputStream os = new FileOutputStream(out)) {
            // PNG is lossless, so the quality value 100 has no effect; the try block closes the
            // stream even if compress fails.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        System.out.println("  saved " + out.getPath());
    }

    private static void collect(View view, List<String> texts) {
        // isShown is false when the view or any of its ancestors is not visible, so whole hidden
        // subtrees are skipped.
        if (!view.isShown()) {
            return;
        }
        // A list is recorded by its item count, which can exceed the rows on screen, and its
        // laid-out rows are still visited below as children. getResourceEntryName needs the list
        // to have an id.
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() != null) {
            texts.add("[list " + view.getResources().getResourceEntryName(view.getId()) + ": "
                    + ((RecyclerView) view).getAdapter().getItemCount() + " items]");
        }
        // Empty texts are left out, so views with no text add nothing.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        // Visits depth-first, parent before children, so texts come out in view-tree order.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
