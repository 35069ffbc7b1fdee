/* Stand-in for a slideshow library (not served here): a page animation for banner.Banner, a
 * horizontal flip: pages turn about their vertical axis. */
package banner.c;

import android.support.v4.view.ViewPager;
import android.view.View;

public class g_2 implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View page, float position) {
        page.setTranslationX(page.getWidth() * -position);
        page.setRotationY(180f * position);
        page.setAlpha(Math.abs(position) < 0.5f ? 1f : 0f);
    }
}
