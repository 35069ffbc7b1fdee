/* Stand-in for a slideshow library (not served here): a page animation for banner.Banner, the
 * plain slide (pages as they are). */
package banner.c;

import android.support.v4.view.ViewPager;
import android.view.View;

public class f_2 implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View page, float position) {
        page.setAlpha(1f);
        page.setTranslationX(0f);
        page.setScaleX(1f);
        page.setScaleY(1f);
        page.setRotation(0f);
        page.setRotationX(0f);
        page.setRotationY(0f);
    }
}
