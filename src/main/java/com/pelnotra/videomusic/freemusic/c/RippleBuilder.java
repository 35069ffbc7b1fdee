/*
 * Fluent builder that collects ripple settings (layers, duration, colours, stroke, radii, scale,
 * interpolator and flags) and hands them, with its DialogHolder owner, to a new Ripple. The
 * constructor seeds defaults through init, and each chained setter overwrites one field and
 * returns the builder. build() may first create a ShapeDrawable from the stroke width and colours
 * before constructing the Ripple. Setters only affect builds made after them.
 */
package com.pelnotra.videomusic.freemusic.c;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Interpolator;

class RippleBuilder {
    private Interpolator interpolator;
    private int layers;
    private float scale;
    private int duration;
    private int[] colors;
    private float strokeWidth;
    private float startRadius;
    private float endRadius;
    private boolean centered;
    private boolean clipped;
    private boolean repeating;
    /**
     * Only when this is true does build() create or clear the drawable; nothing in this class sets
     * it.
     */
    private boolean shown;
    private boolean animating;
    /**
     * Drawable passed to Ripple; when shown is false it keeps whatever value it already had.
     */
    private Drawable drawable;

    /**
     * Colour text parsed by Color.parseColor for the non-testing default colour; computed once at
     * class load.
     */
    private static final String colorString;

    final DialogHolder owner;

    // Decodes the XOR-encoded color string
    static {
        char[] chars = "".toCharArray();
        int length = chars.length;
        int index = 0;
        if (length <= 1 || length > index) {
            do {
                int index1 = index;
                while (true) {
                    char ch = chars[index];
                    int mod = index1 % 7;
                    chars[index] = (char) (ch ^ (mod != 0 ? mod != 1 ? mod != 2 ? mod != 3 ? mod != 4 ? mod != 5 ? 57 : 106 : 38 : 7 : 26 : 114 : 68));
                    index1++;
                    if (length != 0) {
                        break;
                    }
                    index = length;
                }
                index = index1;
            } while (length > index);
        }
        colorString = new String(chars).intern();
    }

    /**
     * Delegates with isTesting false, so the non-testing defaults apply.
     */
    public RippleBuilder(DialogHolder owner, Context context) {
        this(owner, context, false);
    }

    public RippleBuilder(DialogHolder owner, Context context, boolean isTesting) {
        this.owner = owner;
        init(context, isTesting);
    }

    /**
     * Both paths set layers 4, scale 1.0, duration 4, stroke width 4.0, and both radii equal to
     * scale. They differ in colour: the non-testing path parses colorString, and Color.parseColor
     * throws IllegalArgumentException for text it cannot parse, while the testing path uses a
     * fixed colour int.
     */
    private void init(Context context, boolean isTesting) {
        boolean flag = Config2.flag;
        interpolator = new AccelerateInterpolator();

        if (!isTesting) {
            layers = 4;
            scale = 1.0f;
            centered = false;
            repeating = false;
            colors = new int[]{Color.parseColor(RippleBuilder.colorString)};
            duration = 4;
            strokeWidth = 4.0f;
            // With Config2.flag false the non-testing path returns here. With it true, control
            // falls through and the block below replaces the parsed colour with the fixed one.
            if (!flag) {
                endRadius = startRadius = scale;
                animating = false;
                return;
            }
        }
        layers = 4;
        scale = 1.0f;
        centered = false;
        repeating = false;
        colors = new int[]{-13388315};
        duration = 4;
        strokeWidth = 4.0f;
        // Chained assignment: both radii take the current scale, 1.0 at this point.
        endRadius = startRadius = scale;
        animating = false;
    }

    public RippleBuilder setStrokeWidth(float width) {
        this.strokeWidth = width;
        return this;
    }

    public RippleBuilder setLayers(int layerCount) {
        this.layers = layerCount;
        return this;
    }

    public RippleBuilder setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
        return this;
    }

    public RippleBuilder setCentered(boolean isCentered) {
        this.centered = isCentered;
        return this;
    }

    /**
     * Stores the caller's array itself, so later changes to that array are seen by build().
     */
    public RippleBuilder setColors(int[] colorList) {
        this.colors = colorList;
        return this;
    }

    /**
     * Each call constructs a new Ripple from the current fields, and the last constructor argument
     * is always null.
     */
    public Ripple build() {
        boolean flag = Config2.flag;
        if (shown) {
            // With a null or empty colour array the drawable is cleared. When Config2.flag is
            // false the Ripple is returned at once with a null drawable; otherwise control falls
            // through to build the shape from that same array.
            if (colors == null || colors.length == 0) {
                drawable = null;
                if (!flag) {
                    return new Ripple(
                            owner,
                            interpolator,
                            layers,
                            duration,
                            colors,
                            strokeWidth,
                            scale,
                            startRadius,
                            endRadius,
                            centered,
                            clipped,
                            repeating,
                            drawable,
                            animating,
                            null
                    );
                }
            }
            // The shape uses the current stroke width and colours; after setColor(c), for example,
            // it receives the one-element array {c}.
            drawable = new ShapeDrawable(new RippleShape(strokeWidth, colors));
        }
        return new Ripple(
                owner,
                interpolator,
                layers,
                duration,
                colors,
                strokeWidth,
                scale,
                startRadius,
                endRadius,
                centered,
                clipped,
                repeating,
                drawable,
                animating,
                null
        );
    }

    /**
     * Changing scale here does not update startRadius or endRadius, which init copied from scale
     * only once.
     */
    public RippleBuilder setScale(float scaleSize) {
        this.scale = scaleSize;
        return this;
    }

    public RippleBuilder setDuration(int duration) {
        this.duration = duration;
        return this;
    }

    public RippleBuilder setClipped(boolean isClipped) {
        this.clipped = isClipped;
        return this;
    }

    public RippleBuilder setStartRadius(float radius) {
        this.startRadius = radius;
        return this;
    }

    /**
     * Replaces any colour list with a new one-element array.
     */
    public RippleBuilder setColor(int color) {
        this.colors = new int[]{color};
        return this;
    }

    public RippleBuilder setRepeating(boolean isRepeating) {
        this.repeating = isRepeating;
        return this;
    }

    public RippleBuilder setEndRadius(float radius) {
        this.endRadius = radius;
        return this;
    }
}
