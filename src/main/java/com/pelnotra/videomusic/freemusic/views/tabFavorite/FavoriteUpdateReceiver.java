/*
 * A broadcast receiver bound to one FavoriteView. On an intent whose action is exactly
 * "UPDATE_DATA_FAVORITE" it calls loadFavorites on that view, and it ignores any other action its
 * registration lets through.
 */
package com.pelnotra.videomusic.freemusic.views.tabFavorite;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Reloads the favourites tab when another screen reports a change with "UPDATE_DATA_FAVORITE".
 */
class FavoriteUpdateReceiver extends BroadcastReceiver {
    final FavoriteView favoriteView;

    FavoriteUpdateReceiver(FavoriteView favoriteView) {
        this.favoriteView = favoriteView;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("UPDATE_DATA_FAVORITE".equals(intent.getAction())) {
            favoriteView.loadFavorites();
        }
    }
}
