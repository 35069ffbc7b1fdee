/* Stand-in for a slideshow library (not served here): a page animation for banner.Banner, a cube
 * seen from outside: pages turn about their shared edge. */
package banner.c;

import android.support.v4.view.ViewPager;
import android.view.View;

public class j_2 implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View page, float position) {
        page.setPivotX(position < 0 ? page.getWidth() : 0f);
        page.setPivotY(page.getHeight() * 0.5f);
        page.setRotationY(90f * position);
    }
}
