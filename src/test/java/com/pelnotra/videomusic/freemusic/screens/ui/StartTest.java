/*
 * Starts the app through AppHost with the stub server and checks that the main screen shows the
 * first entry of each home list. The recursive shows helper is also used by SearchTest.
 */
package com.pelnotra.videomusic.freemusic.screens.ui;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** The app starts from its launcher to the main screen, which shows the server's home lists. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // Main asks the stub server for its home lists as soon as it starts, so the server has to
        // be running first.
        server = AppHost.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void splashWithOverlayPermissionOpensMainWithHomeLists() {
        MainActivity main = AppHost.startMain();
        View root = main.getWindow().getDecorView();
        // The expected texts are read from main's own list fields, so the check is that the first
        // entry of each of the four lists fetched from the server is really displayed.
        AppHost.waitFor(() -> shows(root, main.topHitList.get(0).getNameSing())
                && shows(root, main.trackHotList.get(0).getNameSing())
                && shows(root, main.globalCharts.get(0).getTitle())
                && shows(root, main.topSingerList.get(0).getName()));
        assertTrue(main.bannerList.size() > 0);
    }

    /** Whether a shown TextView under root has this text. */
    static boolean shows(View root, String text) {
        // Searches depth first and stops at the first match; a TextView counts only when it is
        // shown and its text equals the given text exactly, and contentEquals also compares styled
        // text.
        if (root instanceof TextView && root.isShown() && text.contentEquals(((TextView) root).getText())) {
            return true;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (shows(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
