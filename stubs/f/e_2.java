/* Stand-in for a floating-bubble library (not served here): the floating view manager. a(View,
 * options) puts the view in an overlay window (TYPE_APPLICATION_OVERLAY on API 26+, else TYPE_PHONE)
 * that the finger can drag; a tap reports onFloatingViewClicked, and a drag that ends on the trash
 * shown at the bottom of the screen removes the views and reports onFinishFloatingView. a() removes
 * everything it added. */
package f;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.ArrayList;

public class e_2 {
    private final Context context;
    private final c_2 listener;
    private final WindowManager windowManager;
    private final ArrayList<Floating> floatings = new ArrayList<>();
    private int fixedTrashIcon;
    private int actionTrashIcon;
    private int displayMode = 1;
    private FrameLayout trashView;
    private ImageView actionTrashView;

    public e_2(Context context, c_2 listener) {
        this.context = context;
        this.listener = listener;
        this.windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }

    /** Icon of the trash, shown while a view is dragged. */
    public void e(int resId) {
        fixedTrashIcon = resId;
    }

    /** Icon shown around the trash while the dragged view is over it. */
    public void c(int resId) {
        actionTrashIcon = resId;
    }

    /** 1 show always, 2 hide always, 3 hide under full-screen apps (shown here: not detected). */
    public void d(int mode) {
        displayMode = mode;
        for (Floating floating : floatings) {
            floating.setVisibility(mode == 2 ? View.GONE : View.VISIBLE);
        }
    }

    /** Adds the view in a new overlay window placed and moved as the options say. */
    public void a(View view, a_2 options) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        Floating floating = new Floating(context);
        floating.addView(view);
        floating.setVisibility(displayMode == 2 ? View.GONE : View.VISIBLE);

        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        floating.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        WindowManager.LayoutParams params = windowParams(WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        // A negative position counts in from the right (bottom) edge.
        int x = options.c >= 0 ? options.c : metrics.widthPixels - floating.getMeasuredWidth() + options.c;
        int y = options.d >= 0 ? options.d : metrics.heightPixels - floating.getMeasuredHeight() + options.d;
        params.x = options.f ? metrics.widthPixels : x;
        params.y = y;
        floating.params = params;
        windowManager.addView(floating, params);
        floatings.add(floating);
        if (options.f) floating.moveTo(x);
    }

    /** Removes every view added and the trash. */
    public void a() {
        for (Floating floating : floatings) {
            floating.removeAllViews();
            windowManager.removeViewImmediate(floating);
        }
        floatings.clear();
        hideTrash();
    }

    private WindowManager.LayoutParams windowParams(int width, int height) {
        int type = Build.VERSION.SDK_INT >= 26 ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_PHONE;
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(width, height, type,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.TOP | Gravity.START;
        return params;
    }

    private void showTrash() {
        if (trashView != null) return;
        trashView = new FrameLayout(context);
        actionTrashView = new ImageView(context);
        actionTrashView.setImageResource(actionTrashIcon);
        actionTrashView.setVisibility(View.INVISIBLE);
        ImageView fixedTrashView = new ImageView(context);
        fixedTrashView.setImageResource(fixedTrashIcon);
        trashView.addView(actionTrashView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        trashView.addView(fixedTrashView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        WindowManager.LayoutParams params = windowParams(trashSize(), trashSize());
        params.flags |= WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
        params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        params.y = trashSize() / 2;
        windowManager.addView(trashView, params);
    }

    private void hideTrash() {
        if (trashView == null) return;
        windowManager.removeViewImmediate(trashView);
        trashView = null;
        actionTrashView = null;
    }

    private int trashSize() {
        return (int) (96 * context.getResources().getDisplayMetrics().density);
    }

    /** Whether a finger at this screen point is over the trash. */
    private boolean overTrash(float rawX, float rawY) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int size = trashSize();
        float left = (metrics.widthPixels - size) / 2f;
        float top = metrics.heightPixels - size * 3 / 2f;
        return rawX >= left && rawX <= left + size && rawY >= top && rawY <= top + size;
    }

    /** The window content: takes every touch of the view it holds, to drag or tap it. */
    private class Floating extends FrameLayout {
        WindowManager.LayoutParams params;
        private final int touchSlop;
        private float downX, downY;
        private int startX, startY;
        private boolean dragging;

        Floating(Context context) {
            super(context);
            touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent event) {
            return true;
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = event.getRawX();
                    downY = event.getRawY();
                    startX = params.x;
                    startY = params.y;
                    dragging = false;
                    return true;
                case MotionEvent.ACTION_MOVE:
                    float dx = event.getRawX() - downX;
                    float dy = event.getRawY() - downY;
                    if (!dragging && Math.hypot(dx, dy) > touchSlop) {
                        dragging = true;
                        showTrash();
                    }
                    if (dragging) {
                        params.x = startX + (int) dx;
                        params.y = startY + (int) dy;
                        windowManager.updateViewLayout(this, params);
                        if (actionTrashView != null) {
                            actionTrashView.setVisibility(overTrash(event.getRawX(), event.getRawY())
                                    ? View.VISIBLE : View.INVISIBLE);
                        }
                    }
                    return true;
                case MotionEvent.ACTION_UP:
                    if (!dragging) {
                        listener.onFloatingViewClicked();
                    } else if (overTrash(event.getRawX(), event.getRawY())) {
                        a();
                        listener.onFinishFloatingView();
                    } else {
                        hideTrash();
                    }
                    dragging = false;
                    return true;
                case MotionEvent.ACTION_CANCEL:
                    dragging = false;
                    hideTrash();
                    return true;
                default:
                    return true;
            }
        }

        /** Slides the window from where it is to x. */
        void moveTo(int x) {
            ValueAnimator animator = ValueAnimator.ofInt(params.x, x);
            animator.setDuration(300);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    if (getParent() == null) return;
                    params.x = (Integer) animation.getAnimatedValue();
                    windowManager.updateViewLayout(Floating.this, params);
                }
            });
            animator.start();
        }
    }

    /** Options of a view added with a(View, a_2). */
    public static class a_2 {
        /** Shape of the view; kept, this stand-in draws the view as it is. */
        public float a = 1.0f;
        /** Initial x; a negative value counts in from the right edge. */
        public int c;
        /** Initial y; a negative value counts in from the bottom edge. */
        public int d;
        /** Direction of the move after a drag; kept, the view stays where it is dropped. */
        public int e;
        /** Whether the view slides into its initial place from the right edge. */
        public boolean f;
    }
}
