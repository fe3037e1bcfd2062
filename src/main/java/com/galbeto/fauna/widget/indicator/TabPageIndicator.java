/*
 * Builds one text tab per adapter page and keeps the highlighted tab in step with the ViewPager in
 * both directions: page changes call selectTab, and tab taps set the pager's current item. Tabs
 * are built only in notifyDataSetChanged, which setViewPager calls once. A pager that gets its
 * adapter later, or an adapter whose pages change, needs another notifyDataSetChanged call.
 * selectTab recolours the tab texts, scrolls the chosen tab toward the centre and redraws. onDraw
 * paints the optional bottom divider and the underline under the selected tab.
 */
package com.galbeto.fauna.widget.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of tabs, one per page title of the ViewPager; the selected tab is coloured and underlined,
 * a tap on a tab shows its page.
 */
public class TabPageIndicator extends HorizontalScrollView {

    private final LinearLayout tabLayout;
    private ViewPager viewPager;
    /**
     * Receives each pager event forwarded by the indicator; for onPageSelected it runs after the
     * tab has already been selected.
     */
    private ViewPager.OnPageChangeListener listener;
    /**
     * Index of the highlighted tab. It is not range-checked: an index with no tab colours no tab
     * and draws no underline, because getChildAt returns null.
     */
    private int selectedIndex;
    private int normalColor = 0xFF333333;
    private int selectColor = 0xFFFF5500;
    private boolean equalWidth;
    private int visibleTabs;
    private boolean needBottomDivider;
    private final Paint paint = new Paint();

    public TabPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // Fill viewport stretches the tab row to the full width when the tabs are narrower, which
        // the weighted equal-width tabs rely on.
        setFillViewport(true);
        // A ViewGroup skips onDraw by default; this turns it on so the divider and underline get
        // painted.
        setWillNotDraw(false);
        tabLayout = new LinearLayout(context);
        addView(tabLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setViewPager(ViewPager pager) {
        viewPager = pager;
        // Each call adds another listener to the pager, and none is removed here.
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (listener != null) {
                    listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                selectTab(position);
                if (listener != null) {
                    listener.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (listener != null) {
                    listener.onPageScrollStateChanged(state);
                }
            }
        });
        notifyDataSetChanged();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.listener = listener;
    }

    public void notifyDataSetChanged() {
        // Rebuilds every tab from scratch, so counts set through setTabNumber are lost and must be
        // set again afterwards.
        tabLayout.removeAllViews();
        PagerAdapter adapter = viewPager == null ? null : viewPager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            final int index = i;
            TextView tab = new TextView(getContext());
            CharSequence title = adapter.getPageTitle(i);
            tab.setText(title == null ? "" : title);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(pad, 0, pad, 0);
            tab.setOnClickListener(v -> setCurrentItem(index));
            // Equal width uses zero width with weight 1, so the tabs split the row evenly.
            // Otherwise each tab wraps its title plus 12 dp padding on each side.
            tabLayout.addView(tab, new LinearLayout.LayoutParams(equalWidth ? 0 : LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.MATCH_PARENT, equalWidth ? 1 : 0));
        }
        // Reselects the pager's current page, or tab 0 without a pager, so the colours apply to
        // the new tabs.
        selectTab(viewPager == null ? 0 : viewPager.getCurrentItem());
        requestLayout();
    }

    /**
     * Highlights the tab at once; if the page actually changes, the pager's onPageSelected
     * callback selects the same tab again.
     */
    public void setCurrentItem(int item) {
        if (viewPager != null) {
            viewPager.setCurrentItem(item);
        }
        selectTab(item);
    }

    /**
     * Changes only the indicator; selecting a tab here does not move the pager.
     */
    public void selectTab(int index) {
        selectedIndex = index;
        for (int i = 0; i < tabLayout.getChildCount(); i++) {
            ((TextView) tabLayout.getChildAt(i)).setTextColor(i == index ? selectColor : normalColor);
        }
        scrollToCurrentTab();
        invalidate();
    }

    public void scrollToCurrentTab() {
        View tab = tabLayout.getChildAt(selectedIndex);
        if (tab != null) {
            // Lines the tab's centre up with the view's centre. A 100 px tab at left 500 in a 400
            // px view scrolls to 350. HorizontalScrollView limits the target to the scrollable
            // range.
            smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
        }
    }

    /** Tabs share the width equally (count is the number of tabs). */
    public void setEqualTabWidth(boolean equal, int count) {
        equalWidth = equal;
        visibleTabs = count;
        // Rebuilds the tabs right away so the new width mode takes effect.
        notifyDataSetChanged();
    }

    /**
     * Forwards unchanged to setEqualTabWidth, as setTabsEqualWidth does too.
     */
    public void setFixedTabs(boolean fixed, int count) {
        setEqualTabWidth(fixed, count);
    }

    public void setTabsEqualWidth(boolean equal, int count) {
        setEqualTabWidth(equal, count);
    }

    public void setNeedBottomDivider(boolean need) {
        needBottomDivider = need;
        invalidate();
    }

    public void setNormalItemTextColor(int color) {
        normalColor = color;
        // Reapplies the colours to the current selection so the change shows at once.
        selectTab(selectedIndex);
    }

    public void setSelectItemTextColor(int color) {
        selectColor = color;
        selectTab(selectedIndex);
    }

    /** Shows a count after the title of tab index ("Title(3)"). */
    public void setTabNumber(int index, String number) {
        // Ignores the call when there is no adapter or no tab at that index yet.
        if (viewPager == null || viewPager.getAdapter() == null || index >= tabLayout.getChildCount()) {
            return;
        }
        // Starts from the adapter title each time, so a repeated call replaces the count rather
        // than appending to it. Number "3" gives "Title(3)", and an empty or null number restores
        // the plain title.
        CharSequence title = viewPager.getAdapter().getPageTitle(index);
        ((TextView) tabLayout.getChildAt(index)).setText(TextUtils.isEmpty(number) ? title : title + "(" + number + ")");
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float d = getResources().getDisplayMetrics().density;
        if (needBottomDivider) {
            paint.setColor(0xFFEEEEEE);
            // A 1 dp strip across the whole tab row, which can be wider than the view when the
            // tabs scroll.
            canvas.drawRect(0, getHeight() - d, tabLayout.getWidth(), getHeight(), paint);
        }
        View tab = tabLayout.getChildAt(selectedIndex);
        if (tab != null) {
            paint.setColor(selectColor);
            // A 2 dp underline under the selected tab's text area, leaving out its side padding.
            // It uses the tab row's coordinates, so it scrolls together with the tabs.
            canvas.drawRect(tab.getLeft() + tab.getPaddingLeft(), getHeight() - 2 * d, tab.getRight() - tab.getPaddingRight(), getHeight(), paint);
        }
    }
}
