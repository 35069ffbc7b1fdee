/*
 * Backs a ViewPager with four tab pages: home, hot playlist, singer and favourites, in that order.
 * instantiateItem builds a fresh page each time and returns the page view itself as its key.
 * isViewFromObject therefore matches by identity, and destroyItem removes that same view.
 * currentView remembers the page built most recently, and getHomeView reuses it only when that
 * page is the home page.
 */
package app.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.pelnotra.videomusic.freemusic.views.tabFavorite.FavoriteView;
import com.pelnotra.videomusic.freemusic.views.tabSinger.SingerPartialView;
import com.pelnotra.videomusic.freemusic.views.tabhome.HomePartialView;
import com.pelnotra.videomusic.freemusic.views.tabhotplaylist.HotPlayListPartialView;

/**
 * Four fixed pages, each built by its own view's inflate method and attached as soon as it is
 * instantiated.
 */
public class MainTabPagerAdapter extends PagerAdapter {

    /**
     * Used to build every page in instantiateItem. getHomeView builds its fallback with the
     * caller's context instead.
     */
    private Context context;
    /**
     * The page instantiated last, which need not be the one on screen, since neighbouring pages
     * are instantiated too.
     */
    private RelativeLayout currentView;

    public MainTabPagerAdapter(Context context) {
        this.context = context;
    }

    /**
     * Reuses the home page only if it was the last page instantiated; otherwise returns a new,
     * unattached view built with the context passed in.
     */
    public HomePartialView getHomeView(Context context){
        // Example: if the pager instantiated page 0 and then page 1, currentView is the hot
        // playlist page, so a new, unattached HomePartialView is returned.
        if(currentView!=null && currentView instanceof HomePartialView) {
            return (HomePartialView) currentView;
        }
        return new HomePartialView(context);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // currentView is not cleared here, so it can still refer to a page that has already been
        // removed.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // Must match the cases 0 to 3 in instantiateItem.
        return 4;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position){
        // Any other position leaves currentView as it was, so the previous page or null is
        // returned.
        switch (position) {
            case 0:
                // Each case first replaces currentView and then attaches it, so the object
                // returned below is always the page just built.
                currentView = HomePartialView.inflate(context,container);
                ((HomePartialView) currentView).attach();
                break;
            case 1:
                currentView = HotPlayListPartialView.create(context,container);
                ((HotPlayListPartialView) currentView).attachToParent();
                break;
            case 2:
                currentView = SingerPartialView.inflate(context,container);
                ((SingerPartialView) currentView).attach();
                break;
            case 3:
                currentView = FavoriteView.inflate(context,container);
                ((FavoriteView) currentView).attach();
                break;
        }
        return currentView;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Identity works because instantiateItem returns the page view itself as the key.
        return object == view;
    }
}
