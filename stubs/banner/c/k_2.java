/* Stand-in for a slideshow library (not served here): a page animation for banner.Banner, rotate
 * down: pages swing about their bottom centre. */
package banner.c;

import android.support.v4.view.ViewPager;
import android.view.View;

public class k_2 implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View page, float position) {
        page.setPivotX(page.getWidth() * 0.5f);
        page.setPivotY(page.getHeight());
        page.setRotation(-15f * position);
    }
}
