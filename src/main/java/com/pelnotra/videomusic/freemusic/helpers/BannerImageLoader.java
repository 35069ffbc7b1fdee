package com.pelnotra.videomusic.freemusic.helpers;

import android.content.Context;
import android.widget.ImageView;

import d.b.a.k_2;

public class BannerImageLoader extends banner.b.a_2 {

    @Override
    public void a(Context context, Object path, ImageView imageView) {
        // Uses the application context rather than the passed one.
        k_2.b(context.getApplicationContext())
                .b(path)
                .a(imageView);
    }
}
