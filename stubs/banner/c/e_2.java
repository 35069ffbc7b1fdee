/* Stand-in for a slideshow library (not served here): a page animation for banner.Banner, a cross-
 * fade: pages stay in place and fade. */
package banner.c;

import android.support.v4.view.ViewPager;
import android.view.View;

public class e_2 implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View page, float position) {
        page.setTranslationX(page.getWidth() * -position);
        page.setAlpha(Math.max(0f, 1f - Math.abs(position)));
    }
}
