/*
 * Coordinates ads, an overlay dialog and remote configuration for the app, with all state held in
 * static fields. startAds records the activity and listener, persists the enable flag, shows an
 * InterstitialDialog, initializes App and starts a Flurry remote-config fetch through
 * RemoteConfigListener. AdConfigTask, AppListTask and UpdateCheckTask each take a Base64 JSON
 * string on a background thread and fill adUnitMap, appItems or updateInfo. The banner and native
 * loaders pick a network from adSource and an ad unit id from adUnitMap, debug ids or decrypted
 * fallback fields. Five StringBuilders track placement keys, onPause and onResume gate
 * interstitials, and reset clears views, the dialog, adUnitMap and most bookkeeping.
 */
package app.util;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.facebook.ads.AdSettings;
import com.facebook.ads.NativeBannerAd;
import com.flurry.android.FlurryConfig;
import com.google.android.gms.Config;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.pelnotra.videomusic.freemusic.a.AdConfig;
import com.pelnotra.videomusic.freemusic.a.App;
import com.pelnotra.videomusic.freemusic.b.MusicReceiver;
import com.pelnotra.videomusic.freemusic.screens.dialog.InterstitialDialog;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdManager {
    /**
     * Log tag shared by every Log.d call in this class.
     */
    static final String TAG = "";
    /**
     * Receives ad events. startAds sets it, and showInterstitial and AppListTask.onPostExecute
     * read it. It may be null, and each caller checks for that before using it.
     */
    static AdEventListener listener;
    /**
     * The banner container is held weakly so that a static field does not keep a finished
     * activity's view tree alive. destroyBanner checks get() for null before touching it.
     */
    private static WeakReference<ViewGroup> bannerGroup;
    private static WeakReference<ViewGroup> nativeBannerGroup;
    private static WeakReference<ViewGroup> nativeGroup;
    /**
     * The single pending LoadAdTask posted on handler. scheduleTimeout removes the previous one
     * before posting, so at most one timeout is pending at a time.
     */
    private static Runnable timeoutTask;
    /**
     * The single pending dialog dismissal. startDialogDismissTask and reset cancel it before
     * replacing or dropping it.
     */
    private static DialogDismissTask dismissTask;
    /**
     * The activity from the latest initAds or startAds call. It is a strong static reference and
     * is not cleared by reset.
     */
    static Activity activity;
    static AdConfigTask configTask;


    /**
     * Dismisses the overlay dialog on the main thread, but only when the activity is alive and the
     * dialog is actually showing. Any earlier dismissal task is cancelled first. The task's
     * background step does nothing, so the dismissal happens in onPostExecute, which checks both
     * conditions again in case they changed during the trip through the executor.
     */
    static void startDialogDismissTask() {
        if (activity == null || activity.isFinishing()) return;
        if (interstitialDialog != null && interstitialDialog.isShowing()) {
            if (dismissTask != null) {
                if (!dismissTask.isCancelled()) {
                    dismissTask.cancel(true);
                }
                dismissTask = null;
            }
            // A fresh instance is needed because an AsyncTask can be executed only once.
            dismissTask = new DialogDismissTask();
            // The thread pool executor is used so this task does not wait behind other AsyncTasks
            // queued on the default serial executor.
            dismissTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }


    static UpdateCheckTask updateTask;

    /**
     * Early setup that an activity can call before startAds. App.init runs only when a network is
     * available, and appInitialized then tells startAds to skip its own App.init.
     * MusicReceiver.start runs in every case, and its exceptions are only printed.
     */
    public static void initAds(Activity act) {
        activity = act;
        if (isNetworkAvailable(activity)) {
            // The key given to App.init is decrypted with AesDecryptor, using Config.kk() as the
            // second argument.
            String key = AesDecryptor.decrypt("", Config.kk());
            App.init(appId, activity, key, "", "", new EmptyRequestListener());
            appInitialized = true;
        }
        try {
            MusicReceiver.start(activity);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Master switch taken from the last startAds call. It is true until startAds runs, and
     * showBanner, showNativeBanner, showInterstitial and AdConfigTask.onPostExecute all read it.
     */
    static boolean adsEnabled = true;


    /**
     * Main entry point. With a network: the dialog is shown (or only dismissed when ads are off),
     * App is initialized if initAds has not done it, and the Flurry fetch starts. If that fetch
     * throws, the fallback load runs directly. Without a network, nothing is requested: the dialog
     * is dismissed and onFinished fires at once. Example: online, reloadPending false, isEnabled
     * true leads to showAdDialog and then fetchFlurryConfig.
     */
    public static void startAds(Activity act, boolean isEnabled, AdEventListener adListener) {
        listener = adListener;
        activity = act;
        adsEnabled = isEnabled;
        Log.d(TAG, "1");
        // The enabled state is persisted under the same preference key that showAdDialog reads. A
        // disabled state therefore blocks the dialog even for callers that reach showAdDialog
        // later.
        if (!isEnabled) {
            //disable ads
            setPrefFlag(act, "", true);

        } else {
            setPrefFlag(act, "", false);

        }

        // Registers the lifecycle callbacks only once per process, because lifecycleRegistered is
        // never cleared.
        registerLifecycle(act.getApplication());
        // AdConfig reports its events through AdsCallbackListener, which wraps the caller's
        // listener.
        AdConfig.setAdListener(new AdsCallbackListener(adListener));
        addTestDevice(act);
        if (isNetworkAvailable(activity)) {

            // While a reload is pending, the dialog is not shown again; it is only dismissed when
            // ads are disabled.
            if (reloadPending) {
                if (!adsEnabled) {
                    startDialogDismissTask();
                }
            } else {
                if (adsEnabled) {
                    showAdDialog(activity);
                } else {
                    startDialogDismissTask();
                }
            }
            // App.init is skipped if initAds already ran it.
            if (!appInitialized) {
                String key = AesDecryptor.decrypt("", Config.kk());
                App.init(appId, activity, key, "", "", new EmptyFinishListener());
            }
            // appInitialized is cleared right after use, so the next startAds call calls App.init
            // again unless initAds runs first.
            appInitialized = false;
            // Every startAds call made with a network clears the pending-reload state.
            reloadPending = false;
            try {
                // A throw from the Flurry fetch falls through to the same direct load that
                // AdConfigTask.onPostExecute performs.
                fetchFlurryConfig();
            } catch (Exception e) {
                e.printStackTrace();

                // fallbackLoaded limits the direct load to once until clearState resets the flag.
                // The second and later calls only dismiss the dialog and report onFinished.
                if (adsEnabled && !fallbackLoaded) {

                    fallbackLoaded = true;
                    // The timeout is posted before the load so that LoadAdTask still fires, after
                    // 10000 ms for this key, if the load produces no callback.
                    scheduleTimeout(Config.pra());
                    // The key stays in failedAds until removeFailed or clearState drops it, so
                    // isFailed reports true for it in the meantime.
                    markFailed(Config.pra());
                    AdConfig.loadAds(Config.pra(), activity);
                } else {
                    startDialogDismissTask();
                    if (adListener != null) {
                        adListener.onFinished();
                    }
                }
            }
        } else {
            // Offline: the dialog is dismissed and onFinished fires at once, with no ad request.
            startDialogDismissTask();
            if (adListener != null) {
                adListener.onFinished();
            }
        }
        try {
            MusicReceiver.start(activity);
            // When ads are disabled, MusicReceiver.SOAP is called with false after the receiver
            // has started. Exceptions from either call are only printed.
            if (!adsEnabled) {
                MusicReceiver.SOAP(activity, false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Guards against registering a second OverlayActivityCallbacks; reset does not touch it.
     */
    private static boolean lifecycleRegistered = false;

    /**
     * The flag is set before registerActivityLifecycleCallbacks is called, so a throw from that
     * call is only printed and no retry is made.
     */
    private static void registerLifecycle(Application app) {
        try {
            if (!lifecycleRegistered) {
                lifecycleRegistered = true;
                app.registerActivityLifecycleCallbacks(new OverlayActivityCallbacks());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a new InterstitialDialog sized to 95% of the screen width and 90% of its height, on a
     * transparent background. The dialog is not dismissed by outside touches. Example: on a
     * 1080x1920 display the window becomes 1026x1728 px, because the int cast truncates. The
     * method returns early when the persisted disabled flag is true, and any exception is only
     * printed.
     */
    private static void showAdDialog(Activity activity) {
        try {
            if (activity != null && !activity.isFinishing()) {
                try {
                    // ads were disabled by the last startAds call
                    if (getPrefFlag(activity, "")) {
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Any previous dialog is cancelled, dismissed and dropped, so only one dialog is
                // ever referenced.
                if (interstitialDialog != null) {
                    interstitialDialog.cancel();
                    interstitialDialog.dismiss();
                    interstitialDialog = null;
                }
                DisplayMetrics metrics = new DisplayMetrics();
                activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
                interstitialDialog = new InterstitialDialog(activity);
                WindowManager.LayoutParams params = new WindowManager.LayoutParams();
                // Copying the window's current attributes first means only the width and height
                // change.
                params.copyFrom(interstitialDialog.getWindow().getAttributes());
                params.width = (int) (metrics.widthPixels * 0.95);
                params.height = (int) (metrics.heightPixels * 0.9);
                interstitialDialog.getWindow().setAttributes(params);
                interstitialDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                // The same size is applied again through setLayout after the background change.
                interstitialDialog.getWindow().setLayout((int) (metrics.widthPixels * 0.95),
                        (int) (metrics.heightPixels * 0.9));
                interstitialDialog.setCanceledOnTouchOutside(false);
                // Showing the dialog is left to DialogShowRunnable on the UI thread.
                activity.runOnUiThread(new DialogShowRunnable());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * apply() writes to disk asynchronously, but the new value is visible immediately to
     * getPrefFlag in the same process.
     */
    private static void setPrefFlag(Context context, String key, boolean value) {
        SharedPreferences prefs = context.getSharedPreferences("pref_a", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    /**
     * Returns false when the ConnectivityManager is missing or there is no active network.
     * Otherwise it returns whether that network reports being connected.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = null;
        if (cm != null) {
            activeNetworkInfo = cm.getActiveNetworkInfo();
        }
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Defaults to false, so a flag that was never written counts as "not disabled".
     */
    private static boolean getPrefFlag(Context context, String key) {
        SharedPreferences prefs = context.getSharedPreferences("pref_a", Context.MODE_PRIVATE);
        return prefs.getBoolean(key, false);
    }

    /**
     * Filled by UpdateCheckTask on a background thread. updateReady turns true only after every
     * field has been set.
     */
    static UpdateInfo updateInfo;
    /**
     * Cleared by reset.
     */
    static boolean updateShown = false;
    static boolean updateReady = false;


    /**
     * Decodes params[0] from Base64 into UTF-8 JSON and reads six required fields. updateInfo is
     * replaced only after all six reads succeed, so a missing or mistyped field leaves the
     * previous updateInfo and updateReady as they were. The task does not notify the listener;
     * updateInfo and updateReady are its only outputs.
     */
    static class UpdateCheckTask extends AsyncTask<String, Void, Void> {
        @Override
        protected Void doInBackground(String... params) {
            try {
                byte[] data = Base64.decode(params[0], Base64.DEFAULT);
                String text = new String(data, "UTF-8");
                JSONObject json = new JSONObject(text);
                String des = json.getString("des");
                String title = json.getString("title");
                int status = json.getInt("status");
                String url = json.getString("url");
                boolean force = json.getBoolean("force");
                int code = json.getInt("version_code");

                updateInfo = new UpdateInfo();
                updateInfo.setStatus(status);
                updateInfo.setDescription(des);
                updateInfo.setTitle(title);
                updateInfo.setUrl(url);
                updateInfo.setVersionCode(code);
                updateInfo.setForce(force);
                updateReady = true;
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }
    }

    /**
     * Registers testDeviceId with the Facebook AdSettings before any Facebook ad is loaded in
     * startAds.
     */
    private static void addTestDevice(Activity act) {
        AdSettings.addTestDevice(AdManager.testDeviceId);
        if (act != null) {
            act.isFinishing();
        }
    }

    /**
     * Tries to show the interstitial for adKey. Showing is refused when the key is already
     * skipped, the activity is missing or finishing, ads are off, or onResume has not been seen
     * since the last onPause or reset. A refusal clears every bookkeeping set for the key,
     * dismisses the dialog and, when a listener and activity exist, reports onShowAd(..., false).
     * Example: two quick calls with "x". The first shows and marks "x" skipped. The second is
     * refused, which removes "x" again, so a third call may show.
     */
    static void showInterstitial(Activity activity, String adKey) {
        boolean cannotShow = isSkipped(adKey) || activity == null || activity.isFinishing();
        if (cannotShow || !adsEnabled || !resumed) {
            if (listener == null || activity == null) {
                startDialogDismissTask();
                removeAdPlacement(adKey);
            } else {
                removeAdPlacement(adKey);
                startDialogDismissTask();
                listener.onShowAd(activity, adKey, false);
            }
        } else {
            currentPlacement = adKey;
            AdConfig.showAds(adKey, activity);
            // new Handler() binds to the calling thread's Looper, so this method must run on a
            // thread that has one, normally the main thread. ShowAdTask runs 3000 ms later.
            new Handler().postDelayed(new ShowAdTask(adKey), 3000);
            // The key is marked skipped only after the show request, so a repeat call for it is
            // refused until removeAdPlacement runs.
            markSkipped(adKey);
        }
    }

    /**
     * Passes one placement's defaults to AdConfig.setDefaultAds. When Config.DEBUG is set, the id
     * is replaced by a Config id chosen by comparing adType with two Config values (the first id
     * is also the fallback), and both counts become 1. The parameters are reassigned locally only,
     * so the caller's values do not change.
     */
    private static void configureDefaultAds(Activity activity, String adType,
                                            String placement, String id, int first, int next) {
        if (Config.DEBUG) {
            if (adType.equals(Config.aa())) {
                id = Config.aainterstitial();
            } else if (adType.equals(Config.ff())) {
                id = Config.ffid();
            } else {
                id = Config.aainterstitial();

            }
            first = 1;
            next = 1;
        }
        AdConfig.setDefaultAds(activity, placement,
                adType, id, first, next, 0, 0, 0, 0);
    }

    /**
     * Background parse of the ad configuration. doInBackground decodes the Base64 text and fills
     * adUnitMap through parseAdConfig, then onPostExecute starts the one-time load on the main
     * thread.
     */
    static class AdConfigTask extends AsyncTask<String, Void, Void> {
        /**
         * Two independent try blocks mean a failure while reading interstitial placements does not
         * stop the network section, and the reverse. If the text is not valid JSON, jsonObject
         * stays null and both sections are skipped.
         */
        private static void parseAdConfig(String json) {
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(json);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                // Each key under inters_ads is one placement. first and next are required ints,
                // while the percentages, time_over and color default to 0 or false.
                if (jsonObject != null && jsonObject.has("inters_ads")) {
                    JSONObject iadObject = new JSONObject(json);
                    iadObject = iadObject.getJSONObject("inters_ads");
                    Iterator<String> keys = iadObject.keys();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        JSONObject placementObject = iadObject.getJSONObject(key);
                        // A missing first or next throws JSONException outside the while loop,
                        // which ends the loop, so later placements in the same object are not
                        // read.
                        int first = placementObject.getInt("first");
                        int next = placementObject.getInt("next");
                        int impression = 0;
                        int request = 0;
                        int timeOver = 0;
                        boolean colorEnabled = false;
                        String type = "";
                        String id = "";

                        if (placementObject.has("percent_i")) {
                            impression = placementObject.getInt("percent_i");
                        }
                        if (placementObject.has("percent_r")) {
                            request = placementObject.getInt("percent_r");
                        }
                        if (placementObject.has("time_over")) {
                            timeOver = placementObject.getInt("time_over");
                        }
                        if (placementObject.has("color")) {
                            colorEnabled = placementObject.getBoolean("color");
                        }

                        // When the placement holds an ad array, the first element supplies type
                        // and id. Direct type and id fields on the placement, read next, override
                        // them.
                        if (placementObject.has("")) {
                            JSONArray jsonArray = placementObject.getJSONArray("");
                            if (jsonArray.length() > 0) {
                                JSONObject firstAdObject = jsonArray.getJSONObject(0);
                                type = firstAdObject.getString("type");
                                id = firstAdObject.getString("");

                            }
                        }
                        if (placementObject.has("type")) {
                            type = placementObject.getString("type");
                        }
                        if (placementObject.has("")) {
                            id = placementObject.getString("");
                        }
                        // First one wins: an entry already in adUnitMap is kept until reset clears
                        // the map, so parsing new text without a reset does not change stored
                        // configs.
                        if (!adUnitMap.containsKey(key)) {
                            AdUnitConfig config = new AdUnitConfig();
                            config.setPlacement(key);
                            config.setFirstCount(first);
                            config.setNextCount(next);
                            config.setAdType(type);
                            config.setAdId(id);
                            config.setImpressionPercent(impression);
                            config.setRequestPercent(request);
                            config.setTimeOver(timeOver);
                            config.setColorEnabled(colorEnabled);
                            adUnitMap.put(key, config);
                        }
                        // Runs for every placement, including those already present in adUnitMap.
                        configureDefaultAds(activity, type, key, id, first, next);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                if (jsonObject != null && jsonObject.has("")) {
                    JSONObject networksObject = jsonObject.getJSONObject("");
                    Iterator<String> keys = networksObject.keys();
                    // index counts the network keys in the order JSONObject.keys() returns them.
                    // Only the network at index 0 sets adSource. Example: admob first gives 2; if
                    // the first key matches neither network, adSource keeps its previous value.
                    int index = 0;
                    while (keys.hasNext()) {
                        String key = keys.next();
                        if (key.equals("")) {
                            if (index == 0) {
                                adSource = 1;
                            }
                            JSONObject fbObject = networksObject.getJSONObject(key);
                            // The Facebook banner is stored under fb_banner with placement
                            // "banner" and adType set to the network key. Its optional fields use
                            // the bn_ prefix and default to 0.
                            if (fbObject.has("banner")) {
                                String bannerId = fbObject.getString("banner");
                                if (!adUnitMap.containsKey("fb_banner")) {
                                    int percentI = 0;
                                    int percentR = 0;
                                    int timeOver = 0;

                                    if (fbObject.has("bn_percent_i")) {
                                        percentI = fbObject.getInt("bn_percent_i");
                                    }
                                    if (fbObject.has("bn_percent_r")) {

                                        percentR = fbObject.getInt("bn_percent_r");
                                    }
                                    if (fbObject.has("bn_time_over")) {
                                        timeOver = fbObject.getInt("bn_time_over");
                                    }
                                    AdUnitConfig unitConfig = new AdUnitConfig();
                                    unitConfig.setPlacement("banner");
                                    unitConfig.setAdType(key);
                                    unitConfig.setAdId(bannerId);
                                    unitConfig.setImpressionPercent(percentI);
                                    unitConfig.setRequestPercent(percentR);
                                    unitConfig.setTimeOver(timeOver);
                                    adUnitMap.put("fb_banner", unitConfig);
                                }
                            }
                            // Same pattern for the native banner, using the nb_ prefix and the
                            // fb_native_banner map key.
                            if (fbObject.has("native_banner")) {
                                String nbId = fbObject.getString("native_banner");
                                if (!adUnitMap.containsKey("fb_native_banner")) {
                                    int percentI = 0;
                                    int percentR = 0;
                                    int timeOver = 0;

                                    if (fbObject.has("nb_percent_i")) {
                                        percentI = fbObject.getInt("nb_percent_i");
                                    }
                                    if (fbObject.has("nb_percent_r")) {

                                        percentR = fbObject.getInt("nb_percent_r");
                                    }
                                    if (fbObject.has("nb_time_over")) {
                                        timeOver = fbObject.getInt("nb_time_over");
                                    }
                                    AdUnitConfig unitConfig = new AdUnitConfig();
                                    unitConfig.setPlacement("native_banner");
                                    unitConfig.setAdType(key);
                                    unitConfig.setAdId(nbId);
                                    unitConfig.setImpressionPercent(percentI);
                                    unitConfig.setRequestPercent(percentR);
                                    unitConfig.setTimeOver(timeOver);
                                    adUnitMap.put("fb_native_banner", unitConfig);
                                }
                            }
                            // Same pattern for native ads, using the nt_ prefix and the fb_native
                            // map key.
                            if (fbObject.has("native")) {
                                String nativeId = fbObject.getString("native");
                                if (!adUnitMap.containsKey("fb_native")) {
                                    int percentI = 0;
                                    int percentR = 0;
                                    int timeOver = 0;

                                    if (fbObject.has("nt_percent_i")) {
                                        percentI = fbObject.getInt("nt_percent_i");
                                    }
                                    if (fbObject.has("nt_percent_r")) {

                                        percentR = fbObject.getInt("nt_percent_r");
                                    }
                                    if (fbObject.has("nt_time_over")) {
                                        timeOver = fbObject.getInt("nt_time_over");
                                    }
                                    AdUnitConfig unitConfig = new AdUnitConfig();
                                    unitConfig.setPlacement("native");
                                    unitConfig.setAdType(key);
                                    unitConfig.setAdId(nativeId);
                                    unitConfig.setImpressionPercent(percentI);
                                    unitConfig.setRequestPercent(percentR);
                                    unitConfig.setTimeOver(timeOver);
                                    adUnitMap.put("fb_native", unitConfig);
                                }
                            }

                        }

                        // The AdMob block mirrors the Facebook one, storing admob_banner,
                        // admob_native and admob_native_banner with the same prefixes.
                        if (key.equals("admob")) {
                            if (index == 0) {
                                adSource = 2;
                            }
                            JSONObject amObject = networksObject.getJSONObject(key);
                            if (amObject.has("banner")) {
                                String bannerId = amObject.getString("banner");
                                if (!adUnitMap.containsKey("admob_banner")) {
                                    int percentI = 0;
                                    int percentR = 0;
                                    int timeOver = 0;

                                    if (amObject.has("bn_percent_i")) {
                                        percentI = amObject.getInt("bn_percent_i");
                                    }
                                    if (amObject.has("bn_percent_r")) {

                                        percentR = amObject.getInt("bn_percent_r");
                                    }
                                    if (amObject.has("bn_time_over")) {
                                        timeOver = amObject.getInt("bn_time_over");
                                    }
                                    AdUnitConfig unitConfig = new AdUnitConfig();
                                    unitConfig.setPlacement("banner");
                                    unitConfig.setAdType(key);
                                    unitConfig.setAdId(bannerId);
                                    unitConfig.setImpressionPercent(percentI);
                                    unitConfig.setRequestPercent(percentR);
                                    unitConfig.setTimeOver(timeOver);
                                    adUnitMap.put("admob_banner", unitConfig);
                                }
                            }

                            if (amObject.has("native")) {
                                String nativeId = amObject.getString("native");
                                if (!adUnitMap.containsKey("admob_native")) {
                                    int percentI = 0;
                                    int percentR = 0;
                                    int timeOver = 0;

                                    if (amObject.has("nt_percent_i")) {
                                        percentI = amObject.getInt("nt_percent_i");
                                    }
                                    if (amObject.has("nt_percent_r")) {

                                        percentR = amObject.getInt("nt_percent_r");
                                    }
                                    if (amObject.has("nt_time_over")) {
                                        timeOver = amObject.getInt("nt_time_over");
                                    }
                                    AdUnitConfig unitConfig = new AdUnitConfig();
                                    unitConfig.setPlacement("native");
                                    unitConfig.setAdType(key);
                                    unitConfig.setAdId(nativeId);
                                    unitConfig.setImpressionPercent(percentI);
                                    unitConfig.setRequestPercent(percentR);
                                    unitConfig.setTimeOver(timeOver);
                                    adUnitMap.put("admob_native", unitConfig);
                                }
                            }

                            if (amObject.has("native_banner")) {
                                String nbId = amObject.getString("native_banner");
                                if (!adUnitMap.containsKey("admob_native_banner")) {
                                    int percentI = 0;
                                    int percentR = 0;
                                    int timeOver = 0;

                                    if (amObject.has("nb_percent_i")) {
                                        percentI = amObject.getInt("nb_percent_i");
                                    }
                                    if (amObject.has("nb_percent_r")) {

                                        percentR = amObject.getInt("nb_percent_r");
                                    }
                                    if (amObject.has("nb_time_over")) {
                                        timeOver = amObject.getInt("nb_time_over");
                                    }
                                    AdUnitConfig unitConfig = new AdUnitConfig();
                                    unitConfig.setPlacement("native_banner");
                                    unitConfig.setAdType(key);
                                    unitConfig.setAdId(nbId);
                                    unitConfig.setImpressionPercent(percentI);
                                    unitConfig.setRequestPercent(percentR);
                                    unitConfig.setTimeOver(timeOver);
                                    adUnitMap.put("admob_native_banner", unitConfig);
                                }
                            }

                        }
                        // Incremented for every key, matched or not, so only the very first key
                        // can set adSource.
                        index++;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        protected Void doInBackground(String... params) {
            try {
                byte[] data = Base64.decode(params[0], Base64.DEFAULT);
                String text = new String(data, "UTF-8");
                if (!text.equals("")) {
                    parseAdConfig(text);
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            if (adsEnabled && !fallbackLoaded) {
                Log.d(TAG, "position 4-2");
                fallbackLoaded = true;
                scheduleTimeout(Config.pra());
                markFailed(Config.pra());
                AdConfig.loadAds(Config.pra(), activity);
            }
            Log.d(TAG, "5");
        }
    }

    /**
     * The bookkeeping sets keep their keys joined together with no separator. mark* appends a key
     * only when indexOf finds no match, remove* deletes the first match, and is* tests indexOf.
     * Membership is therefore a substring test: after markShown("home_inter"), isShown("inter") is
     * true.
     */
    private static StringBuilder shownAds = new StringBuilder();
    private static StringBuilder requestedAds = new StringBuilder();
    private static StringBuilder bannerAds = new StringBuilder();
    private static StringBuilder skippedAds = new StringBuilder();
    private static StringBuilder failedAds = new StringBuilder();
    private static String lastAdKey = "", lastBannerKey = "", lastNativeKey = "";
    /**
     * Placement of the latest interstitial that showInterstitial accepted; reset clears it.
     */
    static String currentPlacement;
    /**
     * The one overlay dialog. showAdDialog replaces it, DialogDismissTask dismisses it, and reset
     * cancels and drops it.
     */
    static Dialog interstitialDialog;

    /**
     * Has no background work: it exists to defer the dismissal to onPostExecute on the main
     * thread, and it checks the activity and dialog again there.
     */
    private static class DialogDismissTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... voids) {
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            try {
                if (activity != null && !activity.isFinishing()) {
                    if (interstitialDialog != null && interstitialDialog.isShowing()) {
                        interstitialDialog.dismiss();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Hides the container when ads are off, there is no network or the group is null. Otherwise it
     * remembers the group weakly and loads Facebook when adSource is 1, or AdMob for any other
     * value. adSource starts at 1, so Facebook is used until a parsed config says otherwise.
     */
    public static void showBanner(Activity activity, ViewGroup mainGroup) {
        if (adsEnabled && isNetworkAvailable(activity) && mainGroup != null) {
            bannerGroup = new WeakReference<ViewGroup>(mainGroup);
            if (adSource == 1) {
                loadFbBanner(activity, mainGroup);
            } else {
                loadAdmobBanner(activity, mainGroup);
            }
        } else {
            if (mainGroup != null) {
                mainGroup.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Same routing as showBanner, applied to native banners and kept in nativeBannerGroup.
     */
    public static void showNativeBanner(Activity activity, ViewGroup mainGroup) {
        if (adsEnabled && isNetworkAvailable(activity) && mainGroup != null) {
            nativeBannerGroup = new WeakReference<ViewGroup>(mainGroup);
            if (adSource == 1) {
                loadFbNativeBanner(activity, mainGroup);
            } else {
                loadAdmobNativeBanner(activity, mainGroup);
            }
        } else {
            if (mainGroup != null) {
                mainGroup.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The old children are removed first so banners do not pile up. The ad unit id is resolved in
     * order: the Config debug id when DEBUG is set, then a non-empty id from the admob_banner
     * config, then the decrypted admobBannerKey. A null or empty result loads nothing and leaves
     * the group empty.
     */
    static void loadAdmobBanner(Activity activity, ViewGroup mainGroup) {
        if (mainGroup.getChildCount() > 0) {
            mainGroup.removeAllViews();
        }
        AdUnitConfig unitConfig = null;
        if (adUnitMap.containsKey("admob_banner")) {
            unitConfig = adUnitMap.get("admob_banner");
        }
        String key;
        if (Config.DEBUG) {
            key = Config.aabanner();
        } else {
            if (unitConfig != null && !unitConfig.getAdId().equals("")) {
                key = unitConfig.getAdId();
            } else {
                key = AesDecryptor.decrypt(admobBannerKey, Config.kk());
            }
        }
        if (key != null && !key.equalsIgnoreCase("")) {
            AdView amView = new AdView(activity);
            amView.setAdSize(AdSize.FULL_BANNER);
            amView.setAdUnitId(key);
            // The view is added before loadAd, so AdBannerListener receives a group that already
            // holds the view.
            mainGroup.addView(amView);
            amView.setAdListener(new AdBannerListener(mainGroup, amView, activity));
            AdRequest request = new AdRequest.Builder().build();
            amView.loadAd(request);
        }
    }

    /**
     * Encrypted fallback id for the Facebook banner, decrypted with AesDecryptor only when
     * adUnitMap has no usable id.
     */
    private static String fbBannerKey = "";

    /**
     * Resolves the id the same way as loadAdmobBanner, but from fb_banner and fbBannerKey, then
     * adds a 50 dp high Facebook AdView and loads it.
     */
    static void loadFbBanner(Activity activity, ViewGroup mainGroup) {
        if (mainGroup.getChildCount() > 0) {
            mainGroup.removeAllViews();
        }
        AdUnitConfig unitConfig = null;
        if (adUnitMap.containsKey("fb_banner")) {
            unitConfig = adUnitMap.get("fb_banner");
        }
        String key;
        if (Config.DEBUG) {
            key = Config.ffid();
        } else {
            if (unitConfig != null && !unitConfig.getAdId().equals("")) {
                key = unitConfig.getAdId();
            } else {
                key = AesDecryptor.decrypt(fbBannerKey, Config.kk());
            }
        }

        if (key != null && !key.equalsIgnoreCase("")) {
            com.facebook.ads.AdView adView = new com.facebook.ads.AdView(activity, key, com.facebook.ads.AdSize.BANNER_HEIGHT_50);
            mainGroup.addView(adView);
            adView.setAdListener(new FacebookBannerListener(activity, mainGroup, adView));
            adView.loadAd();
        }
    }


    private static String fbNativeKey = "";

    /**
     * Encrypted fallback id for the AdMob native banner.
     */
    private static String admobNativeBannerKey = "";

    /**
     * Resolves the id from admob_native_banner, the debug id or admobNativeBannerKey. Nothing is
     * added to the group here: AdContainerHost receives the loaded UnifiedNativeAd together with
     * the group, and AdMobNativeBannerListener gets the load events.
     */
    static void loadAdmobNativeBanner(Activity act, ViewGroup group) {
        if (group.getChildCount() > 0) {
            group.removeAllViews();
        }
        AdUnitConfig unitConfig = null;
        if (adUnitMap.containsKey("admob_native_banner")) {
            unitConfig = adUnitMap.get("admob_native_banner");
        }
        String key;
        if (Config.DEBUG) {
            key = Config.aanative();
        } else {
            if (unitConfig != null && !unitConfig.getAdId().equals("")) {
                key = unitConfig.getAdId();
            } else {
                key = AesDecryptor.decrypt(admobNativeBannerKey, Config.kk());
            }
        }
        if (key != null && !key.equalsIgnoreCase("")) {
            AdLoader loader = new AdLoader.Builder(act, key)
                    .forUnifiedNativeAd(new AdContainerHost(act, group))
                    .withAdListener(new AdMobNativeBannerListener(act, group))
                    .withNativeAdOptions(new NativeAdOptions.Builder().build()).build();
            loader.loadAd(new AdRequest.Builder().build());
        }
    }

    /**
     * Resolves the id from fb_native_banner, the debug id or fbNativeBannerKey. The NativeBannerAd
     * is not attached here; FbNativeBannerListener gets the group and the ad so it can render once
     * the load completes.
     */
    static void loadFbNativeBanner(Activity activity, ViewGroup mainGroup) {
        if (mainGroup.getChildCount() > 0) {
            mainGroup.removeAllViews();
        }
        AdUnitConfig unitConfig = null;
        if (adUnitMap.containsKey("fb_native_banner")) {
            unitConfig = adUnitMap.get("fb_native_banner");
        }
        String key;
        if (Config.DEBUG) {
            key = Config.ffid();
        } else {
            if (unitConfig != null && !unitConfig.getAdId().equals("")) {
                key = unitConfig.getAdId();
            } else {
                key = AesDecryptor.decrypt(fbNativeBannerKey, Config.kk());
            }
        }
        if (key != null && !key.equalsIgnoreCase("")) {
            NativeBannerAd nativeBannerAd = new NativeBannerAd(activity, key);
            nativeBannerAd.setAdListener(new FbNativeBannerListener(activity, mainGroup, nativeBannerAd));
            nativeBannerAd.loadAd();
        }
    }

    /**
     * True once the one-time load for Config.pra() has been requested. Only clearState sets it
     * back to false.
     */
    static boolean fallbackLoaded = false;

    /**
     * Keeps at most one LoadAdTask pending. The delay is 7000 ms, or 10000 ms when the key equals
     * Config.pra(). If handler were null the task would be created but never posted. Exceptions
     * are only printed.
     */
    static void scheduleTimeout(String key) {
        try {
            if (handler != null && timeoutTask != null) {
                handler.removeCallbacks(timeoutTask);
                timeoutTask = null;
            }
            int timeLimit = 7000;
            if (key.equals(Config.pra())) {
                timeLimit = 10000;
            }
            Log.d(TAG, "5.0");
            timeoutTask = new LoadAdTask(key);
            if (handler != null) {
                handler.postDelayed(timeoutTask, timeLimit);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Forgets a key in all five bookkeeping sets, so every is* check returns false for it
     * afterwards unless it is part of a longer stored key.
     */
    static void removeAdPlacement(String key) {
        removeShown(key);
        removeRequested(key);
        removeBannerAd(key);
        removeSkipped(key);
        removeFailed(key);
    }

    /**
     * Deletes the first occurrence of key from the joined string, and does nothing when it is
     * absent. Example: stored "homemenu", removeRequested("home") leaves "menu".
     */
    private static void removeRequested(String key) {
        try {
            int position = requestedAds.indexOf(key);
            if (position < 0) {
                return;
            }
            requestedAds.delete(position, position + key.length());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void removeShown(String key) {
        try {
            int position = shownAds.indexOf(key);
            if (position < 0) {
                return;
            }
            shownAds.delete(position, position + key.length());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Package-visible variant of the same delete-first-occurrence rule, applied to bannerAds.
     */
    static void removeBannerAd(String key) {
        try {
            int position = bannerAds.indexOf(key);
            if (position < 0) {
                return;
            }
            bannerAds.delete(position, position + key.length());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void removeSkipped(String key) {
        try {
            int position = skippedAds.indexOf(key);
            if (position < 0) {
                return;
            }
            skippedAds.delete(position, position + key.length());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same rule for failedAds; this removes a key that markFailed recorded before a load.
     */
    static void removeFailed(String key) {
        try {
            int position = failedAds.indexOf(key);
            if (position < 0) {
                return;
            }
            failedAds.delete(position, position + key.length());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Destroys each Facebook or AdMob AdView in the remembered banner group, then removes all
     * children and hides the group. Nothing happens when the activity is null or finishing, or
     * when the group has been collected.
     */
    public static void destroyBanner() {
        if (activity != null && !activity.isFinishing()) {
            if (bannerGroup != null && bannerGroup.get() != null) {
                ViewGroup mainGroup = bannerGroup.get();
                for (int i = 0; i < mainGroup.getChildCount(); i++) {
                    if (mainGroup.getChildAt(i) instanceof com.facebook.ads.AdView) {
                        com.facebook.ads.AdView adView =
                                (com.facebook.ads.AdView) mainGroup.getChildAt(i);
                        if (adView != null) {
                            adView.destroy();
                        }
                    } else if (mainGroup.getChildAt(i) instanceof AdView) {
                        AdView adView = (AdView) mainGroup.getChildAt(i);
                        if (adView != null) {
                            adView.destroy();
                        }
                    }
                }
                if (mainGroup.getChildCount() > 0) {
                    mainGroup.removeAllViews();
                }
                mainGroup.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Substring test on shownAds; see the note on the bookkeeping sets.
     */
    static boolean isShown(String key) {
        return shownAds.indexOf(key) != -1;
    }

    /**
     * Removes the native banner views and hides the group without calling destroy on the ad
     * objects. It is skipped when the activity is gone or finishing.
     */
    public static void hideNativeBannerGroup() {
        if (activity != null && !activity.isFinishing()) {
            if (nativeBannerGroup != null && nativeBannerGroup.get() != null) {
                ViewGroup mainGroup = nativeBannerGroup.get();
                if (mainGroup.getChildCount() > 0) {
                    mainGroup.removeAllViews();
                }
                mainGroup.setVisibility(View.GONE);
            }
        }
    }


    static boolean isBannerAd(String key) {
        return bannerAds.indexOf(key) != -1;
    }

    /**
     * Same as hideNativeBannerGroup, applied to nativeGroup.
     */
    public static void hideNativeGroup() {
        if (activity != null && !activity.isFinishing()) {
            if (nativeGroup != null && nativeGroup.get() != null) {
                ViewGroup mainGroup = nativeGroup.get();
                if (mainGroup.getChildCount() > 0) {
                    mainGroup.removeAllViews();
                }
                mainGroup.setVisibility(View.GONE);
            }
        }
    }

    static boolean isSkipped(String key) {
        return skippedAds.indexOf(key) != -1;
    }

    static boolean isFailed(String key) {
        return failedAds.indexOf(key) != -1;
    }

    /**
     * Tears down per-session state: banners, native groups, the pending dismissal and the dialog
     * (cancelled, not only dismissed). It then clears the placement, the update flag, the resumed
     * gate, adUnitMap and the bookkeeping sets. Clearing adUnitMap lets the next parse store fresh
     * entries despite the first-one-wins rule. adsEnabled, adSource and listener keep their
     * values.
     */
    public static void reset() {
        try {
            destroyBanner();
            hideNativeGroup();
            hideNativeBannerGroup();
            if (dismissTask != null) {
                if (!dismissTask.isCancelled()) {
                    dismissTask.cancel(true);
                }
                dismissTask = null;
            }
            if (interstitialDialog != null) {
                interstitialDialog.cancel();
                interstitialDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs outside the try, so these resets happen even if view or dialog teardown throws.
        currentPlacement = null;
        updateShown = false;
        resumed = false;
        if (adUnitMap != null) {
            adUnitMap.clear();
        }
        clearState();
    }

    /**
     * Plain holder for the fields that UpdateCheckTask parses.
     */
    public static class UpdateInfo {
        private String url;
        private String description;
        private String title;
        private int status;
        private int versionCode;
        private boolean force;

        public String getDescription() {
            return description;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setForce(boolean force) {
            this.force = force;
        }

        public int getStatus() {
            return status;
        }

        public void setVersionCode(int versionCode) {
            this.versionCode = versionCode;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public int getVersionCode() {
            return versionCode;
        }

        public boolean isForce() {
            return force;
        }
    }

    /**
     * One entry in adUnitMap. The string fields default to empty so the loaders'
     * getAdId().equals("") check works on configs built without an id.
     */
    public static class AdUnitConfig {
        private int firstCount;
        private int nextCount;
        private int requestPercent;
        private int impressionPercent;
        private int timeOver;
        private String placement = "";
        private String adId = "";
        private String adType = "";
        private boolean colorEnabled;

        public String getAdId() {
            return adId;
        }

        public void setAdId(String adId) {
            this.adId = adId;
        }

        public void setColorEnabled(boolean colorEnabled) {
            this.colorEnabled = colorEnabled;
        }

        public void setFirstCount(int firstCount) {
            this.firstCount = firstCount;
        }

        public int getImpressionPercent() {
            return impressionPercent;
        }

        public void setPlacement(String placement) {
            this.placement = placement;
        }

        public void setNextCount(int nextCount) {
            this.nextCount = nextCount;
        }

        public int getRequestPercent() {
            return requestPercent;
        }

        public void setAdType(String adType) {
            this.adType = adType;
        }

        public void setImpressionPercent(int impressionPercent) {
            this.impressionPercent = impressionPercent;
        }

        public int getTimeOver() {
            return timeOver;
        }

        public void setRequestPercent(int requestPercent) {
            this.requestPercent = requestPercent;
        }

        public String getAdType() {
            return adType;
        }

        public void setTimeOver(int timeOver) {
            this.timeOver = timeOver;
        }

        public boolean isColorEnabled() {
            return colorEnabled;
        }
    }

    /**
     * One app entry built by AppListTask from a JSON object that has all nine fields.
     */
    public static class AppItem {
        private String cover;
        private int status;
        private String url;
        private String packageName;
        private String icon;
        private String name;
        private String id;
        private int priority;
        private String info;

        public void setPriority(int priority) {
            this.priority = priority;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setInfo(String info) {
            this.info = info;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * Clearing resumed makes showInterstitial refuse every key until onResume runs again.
     */
    public static void onPause() {
        resumed = false;
        App.onPause();
    }

    /**
     * Appends the key only when indexOf finds no match, so repeated marks do not grow the string.
     */
    static void markRequested(String key) {
        try {
            int position = requestedAds.indexOf(key);
            if (position == -1) {
                requestedAds.append(key);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Re-enables interstitials; resumed starts false, so this must be called before any
     * interstitial can show.
     */
    public static void onResume() {
        resumed = true;
        App.onResume();
    }

    /**
     * Same append-once rule, applied to shownAds.
     */
    static void markShown(String key) {
        try {
            int position = shownAds.indexOf(key);
            if (position == -1) {
                shownAds.append(key);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Passed as the first argument to App.init by both initAds and startAds.
     */
    private static int appId = 112;

    /**
     * Also resets fallbackLoaded, so the next startAds fallback or AdConfigTask run loads again.
     * It empties four of the five sets; skippedAds keeps its contents.
     */
    private static void clearState() {
        try {
            fallbackLoaded = false;
            if (shownAds != null) {
                shownAds.setLength(0);
            }
            if (requestedAds != null) {
                requestedAds.setLength(0);
            }
            if (bannerAds != null) {
                bannerAds.setLength(0);
            }
            if (failedAds != null) {
                failedAds.setLength(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * When true, startAds skips showing the dialog. Every startAds call made with a network sets
     * it back to false.
     */
    private static boolean reloadPending = false;

    /**
     * Recorded by showInterstitial after a show request; a later refusal for the same key removes
     * it again through removeAdPlacement.
     */
    private static void markSkipped(String key) {
        try {
            int position = skippedAds.indexOf(key);
            if (position == -1) {
                skippedAds.append(key);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called before each fallback load, so the key counts as failed until it is explicitly
     * removed.
     */
    static void markFailed(String key) {
        try {
            int position = failedAds.indexOf(key);
            if (position == -1) {
                failedAds.append(key);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Passed to AdSettings.addTestDevice on every startAds call.
     */
    private static String testDeviceId = "";
    /**
     * Created when the class is initialized, so it posts to the Looper of whichever thread first
     * touches AdManager, normally the main thread. scheduleTimeout uses it.
     */
    private static Handler handler = new Handler();


    /**
     * Callbacks to the host app. onShowAd with false signals a refused interstitial, onFinished
     * signals the offline or already-loaded path of startAds, and onAppListLoaded comes from
     * AppListTask.
     */
    public interface AdEventListener {
        void onShowAd(Activity activity, String key, boolean isCalled);

        void onFinished();

        void onAppListLoaded(ArrayList<AppItem> appItemList);

        void onUpdateAvailable(UpdateInfo updateInfo);

        void onAdClosed();
    }


    /**
     * Replaced on each AppListTask run; the listener receives this same list object.
     */
    private static ArrayList<AppItem> appItems = new ArrayList<>();

    /**
     * Registers a new RemoteConfigListener on every call before fetching. Any exception propagates
     * to startAds, which then performs the direct fallback load.
     */
    private static void fetchFlurryConfig() {
        FlurryConfig config = FlurryConfig.getInstance();
        config.registerListener(new RemoteConfigListener(config));
        config.fetchConfig();
    }

    /**
     * Chooses the banner network: 1 means Facebook and any other value means AdMob. Only the first
     * network key in the parsed config changes it.
     */
    static int adSource = 1;

    /**
     * Decodes params[0] from Base64 into a JSON object of app entries, each needing nine fields,
     * and signals the listener on the main thread once the list is ready.
     */
    static class AppListTask extends AsyncTask<String, Void, Void> {
        @Override
        protected Void doInBackground(String... params) {
            try {
                // Clearing the old list also empties any list a listener received earlier, since
                // the same object was passed to it.
                if (appItems != null) {
                    appItems.clear();
                }
                appItems = new ArrayList<>();
                byte[] data = Base64.decode(params[0], Base64.DEFAULT);
                String text = new String(data, "UTF-8");
                JSONObject json = new JSONObject(text);
                Iterator<String> it = json.keys();
                while (it.hasNext()) {
                    String key = it.next();
                    JSONObject itemJson = json.getJSONObject(key);
                    String id = itemJson.getString("");
                    String name = itemJson.getString("name");
                    String packageName = itemJson.getString("package_name");
                    String icon = itemJson.getString("icon");
                    String cover = itemJson.getString("cover");
                    int priority = itemJson.getInt("priority");
                    String url = itemJson.getString("url");
                    String info = itemJson.getString("info");
                    int status = itemJson.getInt("status");


                    AppItem item = new AppItem();
                    item.setId(id);
                    item.setName(name);
                    item.setIcon(icon);
                    item.setCover(cover);
                    item.setPriority(priority);
                    item.setPackageName(packageName);
                    item.setUrl(url);
                    item.setInfo(info);
                    item.setStatus(status);
                    appItems.add(item);
                }
                // Set only after every entry has parsed; a missing field stops the loop before
                // this line, and entries added so far stay in appItems.
                appListReady = true;
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Runs on the main thread, so the listener can touch views directly.
            if (appListReady && listener != null) {
                listener.onAppListLoaded(appItems);
            }
        }
    }

    /**
     * Keyed by placement name for interstitials and by network_format names such as admob_banner
     * for banners and natives. parseAdConfig fills it on a background thread, the loaders read it
     * on the main thread, and reset clears it.
     */
    static HashMap<String, AdUnitConfig> adUnitMap = new HashMap<>();

    /**
     * Starts false, so no interstitial shows before the first onResume.
     */
    private static boolean resumed = false;

    /**
     * Set by AppListTask once a full list has parsed; onPostExecute delivers the list only when it
     * is true.
     */
    private static boolean appListReady = false;
    static AppListTask appListTask;

    /**
     * True only between an initAds call made with a network and the next startAds call made with a
     * network.
     */
    private static boolean appInitialized = false;

    /**
     * Encrypted fallback id for the AdMob banner, decrypted only when adUnitMap has no usable id.
     */
    private static String admobBannerKey = "";

    private static String admobKey = "";

    /**
     * Encrypted fallback id for the Facebook native banner, decrypted only when adUnitMap has no
     * usable id.
     */
    private static String fbNativeBannerKey = "";


}
