/*
 * A plain toolbar subclass whose only added behavior is a drawable background, applied solely by
 * the two-argument constructor that XML inflation uses.
 */
package com.pelnotra.videomusic.freemusic.views.search;

import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;

import com.pelnotra.videomusic.freemusic.R;

public class SimpleToolbar extends BaseToolbar {

    public SimpleToolbar(Context context) {
        super(context);
    }

    /**
     * Context.getDrawable exists from API 21, hence the annotation; the one- and three-argument
     * constructors set no background.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public SimpleToolbar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.setBackground(context.getDrawable(R.drawable.bg_main_toolbar_search));
    }

    public SimpleToolbar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}
