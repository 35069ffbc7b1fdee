/* Stand-in for a slideshow library (not served here): a page animation for banner.Banner, a
 * tablet: pages tilt as they move. */
package banner.c;

import android.support.v4.view.ViewPager;
import android.view.View;

public class o implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View page, float position) {
        page.setPivotX(page.getWidth() * 0.5f);
        page.setPivotY(page.getHeight() * 0.5f);
        page.setRotationY(-30f * Math.max(-1f, Math.min(1f, position)));
    }
}
