/* Stand-in for a slideshow library (not served here): a page animation for banner.Banner, zoom-out
 * slide: pages shrink and fade while sliding. */
package banner.c;

import android.support.v4.view.ViewPager;
import android.view.View;

public class r implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View page, float position) {
        float scale = Math.max(0.85f, 1f - Math.abs(position));
        page.setScaleX(scale);
        page.setScaleY(scale);
        page.setAlpha(0.5f + (scale - 0.85f) / 0.15f * 0.5f);
    }
}
