/* Stand-in for a slideshow library (not served here): a page animation for banner.Banner,
 * background to foreground: pages grow from small behind. */
package banner.c;

import android.support.v4.view.ViewPager;
import android.view.View;

public class c_2 implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View page, float position) {
        float scale = position < 0 ? 1f : Math.abs(1f - position);
        page.setScaleX(Math.max(scale, 0.5f));
        page.setScaleY(Math.max(scale, 0.5f));
    }
}
