/* Stand-in for a slideshow library (not served here): a page animation for banner.Banner, depth:
 * the leaving page fades and shrinks in place. */
package banner.c;

import android.support.v4.view.ViewPager;
import android.view.View;

public class d_2 implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View page, float position) {
        if (position > 0 && position < 1) {
            page.setAlpha(1f - position);
            page.setTranslationX(page.getWidth() * -position);
            float scale = 0.75f + 0.25f * (1f - position);
            page.setScaleX(scale);
            page.setScaleY(scale);
        } else {
            page.setAlpha(1f);
            page.setTranslationX(0f);
            page.setScaleX(1f);
            page.setScaleY(1f);
        }
    }
}
