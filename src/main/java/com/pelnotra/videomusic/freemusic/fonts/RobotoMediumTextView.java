/*
 * Text view that loads the Roboto Medium font from the app's assets in each of its three
 * constructors. The font is applied after the superclass constructor runs, so it replaces any
 * typeface set through XML attributes.
 */
package com.pelnotra.videomusic.freemusic.fonts;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class RobotoMediumTextView extends AppCompatTextView {

    public RobotoMediumTextView(Context context) {
        super(context);
        applyFont(context);
    }

    public RobotoMediumTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFont(context);
    }

    public RobotoMediumTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyFont(context);
    }

    /**
     * Builds a new Typeface from the asset on every call, and createFromAsset throws if the file
     * is missing.
     */
    public void applyFont(Context context){
        Typeface medium = Typeface.createFromAsset(context.getAssets(),
                "fonts/Roboto_Medium.ttf");
        setTypeface(medium);
    }

}
