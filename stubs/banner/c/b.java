/* Stand-in for a slideshow library (not served here): a page animation for banner.Banner, an
 * accordion: each page folds toward its outer edge. */
package banner.c;

import android.support.v4.view.ViewPager;
import android.view.View;

public class b implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View page, float position) {
        page.setPivotX(position < 0 ? 0f : page.getWidth());
        page.setScaleX(position < 0 ? 1f + position : 1f - position);
    }
}
