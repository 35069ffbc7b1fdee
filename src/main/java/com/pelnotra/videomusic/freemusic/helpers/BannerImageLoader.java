/*
 * Banner image loader that hands each path to Glide and loads the result into the given view.
 */
package com.pelnotra.videomusic.freemusic.helpers;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class BannerImageLoader extends banner.b.a_2 {

    /**
     * The application context keeps the request off any activity's lifecycle.
     */
    @Override
    public void a(Context context, Object path, ImageView imageView) {
        Glide.with(context.getApplicationContext())
                .load(path)
                .into(imageView);
    }
}
