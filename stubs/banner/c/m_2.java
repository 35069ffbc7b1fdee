/* Stand-in for a slideshow library (not served here): a page animation for banner.Banner, scale in
 * and out: pages shrink as they move off. */
package banner.c;

import android.support.v4.view.ViewPager;
import android.view.View;

public class m_2 implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View page, float position) {
        float scale = Math.max(0f, 1f - Math.abs(position));
        page.setPivotX(position < 0 ? page.getWidth() : 0f);
        page.setPivotY(page.getHeight() * 0.5f);
        page.setScaleX(scale);
        page.setScaleY(scale);
    }
}
