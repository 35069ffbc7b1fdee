package app.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class PrefsHelper {
    //GET
    public static int getIntPref(Context context, String key, int defaultValue) {
        SharedPreferences preferences = context.getSharedPreferences("KEY_MV_HOT", Context.MODE_PRIVATE);
        return preferences.getInt(key, defaultValue);
    }

    public static int getIntPref2(Context context, String key, int defaultValue) {
        SharedPreferences preferences = context.getSharedPreferences("KEY_MV_HOT", Context.MODE_PRIVATE);
        return preferences.getInt(key, defaultValue);
    }

    public static int getIntPref3(Context context, String key, int defaultValue) {
        SharedPreferences preferences = context.getSharedPreferences("KEY_MV_HOT", Context.MODE_PRIVATE);
        return preferences.getInt(key, defaultValue);
    }

    public static int getIntPref4(Context context, String key, int defaultValue) {
        SharedPreferences preferences = context.getSharedPreferences("KEY_MV_HOT", Context.MODE_PRIVATE);
        return preferences.getInt(key, defaultValue);
    }

    public static int getIntPref5(Context context, String key, int defaultValue) {
        SharedPreferences preferences = context.getSharedPreferences("KEY_MV_HOT", Context.MODE_PRIVATE);
        return preferences.getInt(key, defaultValue);
    }

    public static int getIntPref6(Context context, String key, int defaultValue) {
        SharedPreferences preferences = context.getSharedPreferences("KEY_MV_HOT", Context.MODE_PRIVATE);
        return preferences.getInt(key, defaultValue);
    }

    public static int getIntPref7(Context context, String key, int defaultValue) {
        SharedPreferences preferences = context.getSharedPreferences("KEY_MV_HOT", Context.MODE_PRIVATE);
        return preferences.getInt(key, defaultValue);
    }

    public static int getIntPref8(Context context, String key, int defaultValue) {
        SharedPreferences preferences = context.getSharedPreferences("KEY_MV_HOT", Context.MODE_PRIVATE);
        return preferences.getInt(key, defaultValue);
    }

    //PUT
    public static void putIntPref(Context context, String key, int value) {
        SharedPreferences preferences = context.getSharedPreferences("KEY_MV_HOT", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    public static void putIntPref2(Context context, String key, int value) {
        SharedPreferences preferences = context.getSharedPreferences("KEY_MV_HOT", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    public static void putIntPref3(Context context, String key, int value) {
        SharedPreferences preferences = context.getSharedPreferences("KEY_MV_HOT", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    public static void putIntPref4(Context context, String key, int value) {
        SharedPreferences preferences = context.getSharedPreferences("KEY_MV_HOT", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    public static void putIntPref5(Context context, String key, int value) {
        SharedPreferences preferences = context.getSharedPreferences("KEY_MV_HOT", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    public static void putIntPref6(Context context, String key, int value) {
        SharedPreferences preferences = context.getSharedPreferences("KEY_MV_HOT", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    public static void putIntPref7(Context context, String key, int value) {
        SharedPreferences preferences = context.getSharedPreferences("KEY_MV_HOT", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    public static void putIntPref8(Context context, String key, int value) {
        SharedPreferences preferences = context.getSharedPreferences("KEY_MV_HOT", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    public static void putStringPref(Context context, String key, String value) {
        SharedPreferences preferences = context.getSharedPreferences("KEY_MV_HOT", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, value);
        editor.apply();
    }

    public static String getStringPref(Context context, String key) {
        SharedPreferences preferences = context.getSharedPreferences("KEY_MV_HOT", Context.MODE_PRIVATE);
        return preferences.getString(key, "");
    }

    public static void putBooleanPref(Context context, String key, boolean value) {
        SharedPreferences preferences = context.getSharedPreferences("KEY_MV_HOT", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    public static void putBooleanPref2(Context context, String key, boolean value) {
        SharedPreferences preferences = context.getSharedPreferences("KEY_MV_HOT", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    public static void putBooleanPref3(Context context, String key, boolean value) {
        SharedPreferences preferences = context.getSharedPreferences("KEY_MV_HOT", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    public static void putBooleanPref4(Context context, String key, boolean value) {
        SharedPreferences preferences = context.getSharedPreferences("KEY_MV_HOT", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    public static void putBooleanPref5(Context context, String key, boolean value) {
        SharedPreferences preferences = context.getSharedPreferences("KEY_MV_HOT", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    public static void putBooleanPref6(Context context, String key, boolean value) {
        SharedPreferences preferences = context.getSharedPreferences("KEY_MV_HOT", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    public static boolean getBooleanPref(Context context, String key) {
        SharedPreferences preferences = context.getSharedPreferences("KEY_MV_HOT", Context.MODE_PRIVATE);
        return preferences.getBoolean(key, false);
    }

    public static boolean getBooleanPref2(Context context, String key) {
        SharedPreferences preferences = context.getSharedPreferences("KEY_MV_HOT", Context.MODE_PRIVATE);
        return preferences.getBoolean(key, false);
    }

    public static boolean getBooleanPref3(Context context, String key) {
        SharedPreferences preferences = context.getSharedPreferences("KEY_MV_HOT", Context.MODE_PRIVATE);
        return preferences.getBoolean(key, false);
    }

    public static boolean getBooleanPref4(Context context, String key) {
        SharedPreferences preferences = context.getSharedPreferences("KEY_MV_HOT", Context.MODE_PRIVATE);
        return preferences.getBoolean(key, false);
    }

    public static boolean getBooleanPref5(Context context, String key) {
        SharedPreferences preferences = context.getSharedPreferences("KEY_MV_HOT", Context.MODE_PRIVATE);
        return preferences.getBoolean(key, false);
    }

    public static boolean getBooleanPref6(Context context, String key) {
        SharedPreferences preferences = context.getSharedPreferences("KEY_MV_HOT", Context.MODE_PRIVATE);
        return preferences.getBoolean(key, false);
    }

    //FOR DEFAULT PREFERENCE MANAGER
    public static void putIntDefaultPref(String key, int value, Context context) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(key, value).apply();
    }

    public static int getIntDefaultPref(String key, Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(key, -1);
    }

    public static boolean getBooleanDefaultPref(String key, Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, false);
    }

    public static void putBooleanDefaultPref(String key, boolean value, Context context) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(key, value).apply();
    }

}
