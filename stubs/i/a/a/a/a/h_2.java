/* Stand-in for an over-scroll library (not served here): gives a ViewPager an over-scroll effect
 * in place of the edge glow. Dragging past the first or the last page pulls the pager along by half
 * the drag; on release it springs back. */
package i.a.a.a.a;

import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;

public class h_2 {

    public static void a(final ViewPager viewPager) {
        viewPager.setOverScrollMode(View.OVER_SCROLL_NEVER);
        viewPager.setOnTouchListener(new View.OnTouchListener() {
            private float lastX;
            private boolean tracking;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int last = viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount() - 1;
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        lastX = event.getRawX();
                        tracking = true;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (!tracking) {
                            lastX = event.getRawX();
                            tracking = true;
                        }
                        float dx = event.getRawX() - lastX;
                        lastX = event.getRawX();
                        float pulled = viewPager.getTranslationX() + dx / 2f;
                        boolean atFirst = viewPager.getCurrentItem() == 0 && pulled > 0;
                        boolean atLast = viewPager.getCurrentItem() == last && pulled < 0;
                        viewPager.setTranslationX(atFirst || atLast ? pulled : 0f);
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        tracking = false;
                        viewPager.animate().translationX(0f).setDuration(200).start();
                        break;
                    default:
                        break;
                }
                return false;
            }
        });
    }
}
