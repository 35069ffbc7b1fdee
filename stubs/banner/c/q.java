/* Stand-in for a slideshow library (not served here): a page animation for banner.Banner, zoom
 * out: pages grow and fade as they leave the centre. */
package banner.c;

import android.support.v4.view.ViewPager;
import android.view.View;

public class q implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View page, float position) {
        float scale = 1f + Math.min(1f, Math.abs(position));
        page.setScaleX(scale);
        page.setScaleY(scale);
        page.setAlpha(Math.max(0f, 1f - Math.abs(position)));
    }
}
