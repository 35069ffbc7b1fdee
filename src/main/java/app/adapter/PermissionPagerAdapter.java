/*
 * Supplies the three pages of a ViewPager: a first page, a centre page and a permission page. Each
 * is inflated into the container and attached by its own method. instantiateItem returns the page
 * view as its own key, which isViewFromObject matches by identity and destroyItem removes.
 */
package app.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.pelnotra.videomusic.freemusic.screens.view.CenterTabView;
import com.pelnotra.videomusic.freemusic.screens.view.FirstTabView;
import com.pelnotra.videomusic.freemusic.screens.view.PermissionTabView;

/**
 * Always exactly three pages. The permission page instance is kept so callers can reach it through
 * getPermissionTab.
 */
public class PermissionPagerAdapter extends PagerAdapter {
    private Context context;
    /**
     * Still refers to the last page 2 view after destroyItem has removed that view from the
     * container.
     */
    private PermissionTabView permissionTab;

    public PermissionPagerAdapter(Context context) {
        this.context = context;
    }

    public PermissionTabView getPermissionTab() {
        return permissionTab;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        // instantiateItem returns the page view itself, so an identity comparison is enough.
        return o == view;
    }

    @Override
    public int getCount() {
        // Must match the cases 0 to 2 in instantiateItem.
        return 3;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The page view is dropped from the container. Revisiting the page inflates it again in
        // instantiateItem.
        View view = (View) object;
        container.removeView(view);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Starts as null, so any position outside 0 to 2 returns null. getCount keeps the pager
        // inside that range.
        LinearLayout layout = null;
        switch (position) {
            case 0:
                layout = FirstTabView.inflate(context, container);
                ((FirstTabView) layout).attachToParent();
                break;
            case 1:
                layout = CenterTabView.inflate(context, container);
                ((CenterTabView) layout).attachToParent();
                break;
            case 2:
                layout = PermissionTabView.inflate(context, container);
                ((PermissionTabView) layout).addToParent();
                // This is overwritten each time page 2 is created and stays null until then.
                permissionTab = (PermissionTabView) layout;
                break;
            default:
                break;
        }

        return layout;
    }
}
