/*
 * Application subclass that stores itself in the static instance field from attachBaseContext,
 * which runs before onCreate. The field is null until then.
 */
package com.pelnotra.videomusic.freemusic.screens.application;

import android.app.Application;
import android.content.Context;

public class MyApplication extends Application {
    public static MyApplication instance;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        instance = this;
    }

}
