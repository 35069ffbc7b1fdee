/*
 * A RelativeLayout whose constructors each keep the context and then offset the view downward by
 * the screen height plus any navigation bar height from AnimationHelper, so it begins out of its
 * laid-out place.
 */
package com.pelnotra.videomusic.freemusic.views.layout;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import app.util.AnimationHelper;

public class LayoutMore extends RelativeLayout {
    private Context context;

    public LayoutMore(Context context) {
        super(context);
        this.context = context;
        adjustTranslationY();
    }

    public LayoutMore(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        adjustTranslationY();

    }

    public LayoutMore(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        adjustTranslationY();
    }

    private void adjustTranslationY() {
        // The ternary adds zero when there is no bar, so the offset is always height plus bar, for
        // example 1920 + 126 = 2046.
        setTranslationY(AnimationHelper.getNavigationBarHeight(context) == 0 ? AnimationHelper.getScreenHeight(context)
                : AnimationHelper.getScreenHeight(context) + AnimationHelper.getNavigationBarHeight(context));
    }
}
