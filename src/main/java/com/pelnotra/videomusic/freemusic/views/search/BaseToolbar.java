/*
 * Sizes the view by rewriting its own margins: collapse() puts the toolbarMargin dimension on all
 * four sides, expand() zeroes them, and show() only makes it visible. The new size appears at the
 * parent's next layout pass.
 */
package com.pelnotra.videomusic.freemusic.views.search;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.pelnotra.videomusic.freemusic.R;

/**
 * Toolbar of the search screens. Collapsed, it sits inside the toolbar margin, like the search box
 * of the main screen; expanded, it spans the whole width. Callers wrap expand() and collapse() in
 * a transition to animate between the two.
 */
public class BaseToolbar extends FrameLayout {

    public BaseToolbar(Context context) {
        super(context);
    }

    public BaseToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void expand() {
        setMargins(0);
    }

    public void collapse() {
        setMargins(getResources().getDimensionPixelSize(R.dimen.toolbarMargin));
    }

    private void setMargins(int margin) {
        // Acts only when the parent gave margin-capable params; before the view is attached, or
        // under other params, nothing changes. Handing the params back to setLayoutParams requests
        // the layout that applies the new margins.
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params instanceof MarginLayoutParams) {
            ((MarginLayoutParams) params).setMargins(margin, margin, margin, margin);
            setLayoutParams(params);
        }
    }
}
