/* Stand-in for a slideshow library (not served here): the banner view. A ViewPager of ImageViews,
 * one per image, filled through the image loader; a tap on a page tells the click listener its
 * position; once started it moves to the next page every few seconds, back to the first after the
 * last. */
package banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

public class Banner extends FrameLayout {
    private static final long DELAY_MILLIS = 3000;
    private final ViewPager pager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Object> images = new ArrayList<>();
    private banner.b.a_2 imageLoader;
    private banner.a.b listener;
    private boolean started;

    private final Runnable advance = new Runnable() {
        @Override
        public void run() {
            int count = images.size();
            if (count > 1) pager.setCurrentItem((pager.getCurrentItem() + 1) % count);
            handler.postDelayed(this, DELAY_MILLIS);
        }
    };

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        pager.setId(View.generateViewId());
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** The images to show, each passed as it is to the image loader. */
    public Banner a(List<?> list) {
        images.clear();
        images.addAll(list);
        if (pager.getAdapter() != null) pager.getAdapter().notifyDataSetChanged();
        return this;
    }

    public Banner a(banner.b.a_2 loader) {
        imageLoader = loader;
        return this;
    }

    public Banner a(banner.a.b clickListener) {
        listener = clickListener;
        return this;
    }

    /** The page animation: an instance of the class is made and given to the pager. */
    public Banner a(Class<? extends ViewPager.PageTransformer> transformer) {
        try {
            pager.setPageTransformer(true, transformer.newInstance());
        } catch (InstantiationException | IllegalAccessException e) {
            throw new IllegalArgumentException(transformer.getName(), e);
        }
        return this;
    }

    /** Shows the images and starts moving through them. */
    public Banner a() {
        if (pager.getAdapter() == null) {
            pager.setAdapter(new ImageAdapter());
        } else {
            pager.getAdapter().notifyDataSetChanged();
        }
        if (!started) {
            started = true;
            handler.postDelayed(advance, DELAY_MILLIS);
        }
        return this;
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(advance);
        started = false;
        super.onDetachedFromWindow();
    }

    private class ImageAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            if (imageLoader != null) imageLoader.a(getContext(), images.get(position), imageView);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) listener.a(position);
                }
            });
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
