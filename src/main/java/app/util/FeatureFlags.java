package app.util;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import java.io.IOException;

public class FeatureFlags {

    /**
     * The vendor's own system version properties in /system/build.prop mark such a device. When
     * that file cannot be read, the manufacturer name decides.
     */
    public static boolean isXiaomiDevice() {
        try {
            BuildPropReader buildProp = BuildPropReader.load();
            return buildProp.getProperty("ro.miui.ui.version.code", null) != null
                    || buildProp.getProperty("ro.miui.ui.version.name", null) != null
                    || buildProp.getProperty("ro.miui.internal.storage", null) != null;
        } catch (IOException e) {
            return "Xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
        }
    }

    /**
     * Drawing over other apps needs the user's consent from Android M; earlier it is granted with
     * the manifest permission.
     */
    public static boolean hasOverlayPermission(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return Settings.canDrawOverlays(context);
        }
        return true;
    }
}
