/* Stand-in for a slideshow library (not served here): a page animation for banner.Banner, rotate
 * up: pages swing about their top centre. */
package banner.c;

import android.support.v4.view.ViewPager;
import android.view.View;

public class l_2 implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View page, float position) {
        page.setPivotX(page.getWidth() * 0.5f);
        page.setPivotY(0f);
        page.setRotation(15f * position);
    }
}
