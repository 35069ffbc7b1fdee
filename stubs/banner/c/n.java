/* Stand-in for a slideshow library (not served here): a page animation for banner.Banner, a stack:
 * the next page waits under the current one. */
package banner.c;

import android.support.v4.view.ViewPager;
import android.view.View;

public class n implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View page, float position) {
        page.setTranslationX(position < 0 ? 0f : page.getWidth() * -position);
    }
}
