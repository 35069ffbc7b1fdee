package app.util;

import com.flurry.android.FlurryConfig;
import com.flurry.android.FlurryConfigListener;
import com.google.android.gms.Config;
import com.pelnotra.videomusic.freemusic.a.AdConfig;

/**
 * Listens to the remote configuration fetched by AdManager.startAds. Its values (Base64 JSON) set
 * up the ad placements (AdConfigTask, which then loads the opening ad), the update offer
 * (UpdateCheckTask) and the list of other apps (AppListTask). Without a configuration the opening
 * ad is loaded with the default placements, as startAds does when the fetch cannot start.
 */
class RemoteConfigListener implements FlurryConfigListener {
    final FlurryConfig config;

    RemoteConfigListener(FlurryConfig config) {
        this.config = config;
    }

    @Override
    public void onFetchSuccess() {
        config.activateConfig();
    }

    @Override
    public void onFetchNoChange() {
        config.unregisterListener(this);
        applyConfig();
    }

    @Override
    public void onFetchError(boolean isRetrying) {
        if (isRetrying) {
            return;
        }
        config.unregisterListener(this);
        if (AdManager.adsEnabled && !AdManager.fallbackLoaded) {
            AdManager.fallbackLoaded = true;
            AdManager.scheduleTimeout(Config.pra());
            AdManager.markFailed(Config.pra());
            AdConfig.loadAds(Config.pra(), AdManager.activity);
        } else {
            AdManager.startDialogDismissTask();
            if (AdManager.listener != null) {
                AdManager.listener.onFinished();
            }
        }
    }

    @Override
    public void onActivateComplete(boolean isCache) {
        config.unregisterListener(this);
        applyConfig();
    }

    private void applyConfig() {
        try {
            String update = config.getString("update_info", "");
            if (!update.equals("")) {
                AdManager.updateTask = new AdManager.UpdateCheckTask();
                AdManager.updateTask.execute(update);
            }
            String apps = config.getString("app_list", "");
            if (!apps.equals("")) {
                AdManager.appListTask = new AdManager.AppListTask();
                AdManager.appListTask.execute(apps);
            }
            AdManager.configTask = new AdManager.AdConfigTask();
            AdManager.configTask.execute(config.getString("ads_config", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
