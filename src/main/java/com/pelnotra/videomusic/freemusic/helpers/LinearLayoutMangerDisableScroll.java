/*
 * Linear layout manager whose vertical scrolling stays off, because scrollEnabled starts false and
 * no shown code changes it.
 */
package com.pelnotra.videomusic.freemusic.helpers;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;

public class LinearLayoutMangerDisableScroll extends LinearLayoutManager {

    private boolean scrollEnabled = false;

    public LinearLayoutMangerDisableScroll(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public LinearLayoutMangerDisableScroll(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Returns true only if the flag is set and the superclass allows it, which for
     * LinearLayoutManager means vertical orientation.
     */
    @Override
    public boolean canScrollVertically() {
        return scrollEnabled && super.canScrollVertically();
    }
}
