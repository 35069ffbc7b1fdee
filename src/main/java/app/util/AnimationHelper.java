package app.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;

import java.util.ArrayList;

/**
 * Screen measures and the short item animation of the result lists. Animations started by
 * animateView are remembered until they end, so clearAnimations can finish them at once.
 */
public class AnimationHelper {

    private static final ArrayList<Animator> runningAnimators = new ArrayList<>();

    public static int getScreenHeight(Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        return displayMetrics.heightPixels;
    }

    public static int getStatusBarHeight(Context context) {
        return getSystemDimension(context, "status_bar_height");
    }

    public static int getNavigationBarHeight(Context context) {
        return getSystemDimension(context, "navigation_bar_height");
    }

    /**
     * Reads a dimension of the "android" package; 0 when the system does not define it.
     */
    private static int getSystemDimension(Context context, String name) {
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier(name, "dimen", "android");
        return resourceId > 0 ? resources.getDimensionPixelSize(resourceId) : 0;
    }

    /**
     * Fades the view in from half transparency in 300 ms, alongside the scale animators its
     * callers run on the same view.
     */
    public static void animateView(View view) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", 0.5f, 1f);
        animator.setDuration(300);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                runningAnimators.remove(animation);
            }
        });
        runningAnimators.add(animator);
        animator.start();
    }

    /**
     * Ends every animation started by animateView, leaving its view fully opaque. Runs on the
     * context's main thread, where the animations live.
     */
    public static void clearAnimations(Context context) {
        Runnable endAll = new Runnable() {
            @Override
            public void run() {
                for (Animator animator : new ArrayList<>(runningAnimators)) {
                    animator.end();
                }
                runningAnimators.clear();
            }
        };
        Looper mainLooper = context.getMainLooper();
        if (Looper.myLooper() == mainLooper) {
            endAll.run();
        } else {
            new Handler(mainLooper).post(endAll);
        }
    }
}
