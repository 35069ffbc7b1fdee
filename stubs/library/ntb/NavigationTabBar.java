/* Stand-in for a navigation tab bar library (not served here): a row of tabs, one per model (icon
 * over title, and a badge when the model has one), tied to a ViewPager. A tap on a tab shows that
 * page; the selected tab shows its selected icon and the model's colour; page changes of the pager
 * update the selection and go on to the listener given with setOnPageChangeListener. */
package library.ntb;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Builds each tab from plain child views and switches the selection at once, unlike the library's
 * bar, which draws its tabs itself and animates a pointer to the selected tab.
 */
public class NavigationTabBar extends LinearLayout {
    private final ArrayList<c_2> models = new ArrayList<>();
    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener pageChangeListener;
    private Typeface typeface;
    private int selected = -1;

    public NavigationTabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /** One tab per model, in list order. */
    public void setModels(ArrayList<c_2> list) {
        models.clear();
        models.addAll(list);
        removeAllViews();
        for (int i = 0; i < models.size(); i++) {
            addView(createTab(models.get(i), i), new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        int index = selected;
        selected = -1;
        select(index < 0 || index >= models.size() ? 0 : index);
    }

    /** Ties the bar to the pager and shows page index. */
    public void a(ViewPager pager, int index) {
        viewPager = pager;
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (pageChangeListener != null) {
                    pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                select(position);
                if (pageChangeListener != null) pageChangeListener.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (pageChangeListener != null) pageChangeListener.onPageScrollStateChanged(state);
            }
        });
        pager.setCurrentItem(index, false);
        select(index);
    }

    /** Sets the titles' font, loaded from the app's assets. */
    public void setTypeface(String assetPath) {
        typeface = Typeface.createFromAsset(getContext().getAssets(), assetPath);
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i).findViewWithTag("title")).setTypeface(typeface);
        }
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        pageChangeListener = listener;
    }

    private View createTab(c_2 model, final int index) {
        LinearLayout tab = new LinearLayout(getContext());
        tab.setOrientation(VERTICAL);
        tab.setGravity(Gravity.CENTER);
        ImageView icon = new ImageView(getContext());
        icon.setTag("icon");
        tab.addView(icon);
        TextView title = new TextView(getContext());
        title.setTag("title");
        title.setText(model.title);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        title.setSingleLine(true);
        if (typeface != null) title.setTypeface(typeface);
        tab.addView(title);
        if (model.badgeTitle != null && !model.badgeTitle.isEmpty()) {
            TextView badge = new TextView(getContext());
            badge.setText(model.badgeTitle);
            badge.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            badge.setTextColor(Color.WHITE);
            badge.setBackgroundColor(model.color);
            tab.addView(badge);
        }
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (viewPager != null) {
                    viewPager.setCurrentItem(index);
                } else {
                    select(index);
                }
            }
        });
        return tab;
    }

    private void select(int index) {
        if (index == selected || index < 0 || index >= getChildCount()) return;
        selected = index;
        for (int i = 0; i < getChildCount(); i++) {
            c_2 model = models.get(i);
            boolean on = i == index;
            View tab = getChildAt(i);
            tab.setSelected(on);
            ((ImageView) tab.findViewWithTag("icon")).setImageDrawable(
                    on && model.selectedIcon != null ? model.selectedIcon : model.icon);
            ((TextView) tab.findViewWithTag("title")).setTextColor(on ? model.color : Color.GRAY);
        }
    }

    /** A tab's model, made with its builder a_2. */
    public static class c_2 {
        final Drawable icon;
        final int color;
        Drawable selectedIcon;
        String title;
        String badgeTitle;

        c_2(Drawable icon, int color) {
            this.icon = icon;
            this.color = color;
        }

        public static class a_2 {
            private final c_2 model;

            /** icon: the tab's icon; color: the colour of the selected tab. */
            public a_2(Drawable icon, int color) {
                model = new c_2(icon, color);
            }

            /** The icon shown while the tab is selected. */
            public a_2 a(Drawable selectedIcon) {
                model.selectedIcon = selectedIcon;
                return this;
            }

            public a_2 b(String title) {
                model.title = title;
                return this;
            }

            /** Badge text; none is shown when it is empty. */
            public a_2 a(String badgeTitle) {
                model.badgeTitle = badgeTitle;
                return this;
            }

            public c_2 a() {
                return model;
            }
        }
    }
}
