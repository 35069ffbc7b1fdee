/* Stand-in for a slideshow library (not served here): a page animation for banner.Banner, zoom in:
 * pages grow from nothing as they come to the centre. */
package banner.c;

import android.support.v4.view.ViewPager;
import android.view.View;

public class p implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View page, float position) {
        float scale = Math.max(0f, 1f - Math.abs(position));
        page.setScaleX(scale);
        page.setScaleY(scale);
        page.setAlpha(scale);
    }
}
