/*
 * Pages through a list of items in a ViewPager, with a row of indicator dots near the bottom. When
 * looping, the adapter reports the item count times LOOP_FACTOR, every pager position maps to an
 * item by modulo, and paging starts in the middle, so swiping either way seldom reaches an end.
 * Auto-turning is a Runnable that moves one page and posts itself again while turning is on, and
 * it is removed on detach. setPages must come before pages or dots appear; listeners and the
 * indicator read the same data list.
 */
package com.galbeto.fauna.convenientbanner;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.galbeto.fauna.convenientbanner.holder.CBViewHolderCreator;
import com.galbeto.fauna.convenientbanner.holder.Holder;
import com.galbeto.fauna.convenientbanner.salvage.RecyclingPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Banner that pages through its items (views made by the holders of a CBViewHolderCreator), with
 * indicator dots, optional endless looping and automatic turning.
 */
public class ConvenientBanner<T> extends RelativeLayout {

    public enum Transformer {
        DefaultTransformer, AccordionTransformer, CubeOutTransformer, FlipVerticalTransformer
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * For example, with 4 items the adapter reports 1200 pages and setPages starts at page 600,
     * which shows item 0.
     */
    private static final int LOOP_FACTOR = 300;
    private final ViewPager viewPager;
    private final LinearLayout indicatorLayout;
    private List<T> data = new ArrayList<>();
    private CBViewHolderCreator holderCreator;
    private int[] indicatorIds;
    private final List<ImageView> dots = new ArrayList<>();
    private boolean canLoop = true;
    /**
     * When false, swipes are ignored, but setCurrentItem and auto-turning still move the pages.
     */
    private boolean manualPageable = true;
    private boolean turning;
    /**
     * Delay between auto-turns, in milliseconds.
     */
    private long turningTime = 5000;
    private OnItemClickListener onItemClickListener;
    private ViewPager.OnPageChangeListener onPageChangeListener;
    private final Runnable turnTask = new Runnable() {
        @Override
        public void run() {
            // Runs only while turning and with at least two items; otherwise it doesn't post
            // itself again, and startTurning is needed to restart.
            if (turning && getCount() > 1) {
                // Moves forward one page, or back to page 0 from the adapter's last page.
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1 < pagerAdapter.getCount() ? viewPager.getCurrentItem() + 1 : 0);
                postDelayed(this, turningTime);
            }
        }
    };

    private final RecyclingPagerAdapter pagerAdapter = new RecyclingPagerAdapter() {
        @Override
        @SuppressWarnings("unchecked")
        public View getView(int position, View convertView, ViewGroup parent) {
            // For example, with 4 items, page 601 shows item 1. An empty list makes the adapter
            // count 0, so no page is asked for.
            final int realPosition = position % ConvenientBanner.this.getCount();
            Holder<T> holder;
            if (convertView == null) {
                holder = (Holder<T>) holderCreator.createHolder();
                convertView = holder.createView(getContext());
                // The holder rides in the view's tag, so a reused view is refilled by its own
                // holder without a new createHolder.
                convertView.setTag(com.galbeto.fauna.R.id.cb_item_tag, holder);
            } else {
                holder = (Holder<T>) convertView.getTag(com.galbeto.fauna.R.id.cb_item_tag);
            }
            // The click listener receives the item index, not the pager position.
            holder.UpdateUI(getContext(), realPosition, data.get(realPosition));
            if (onItemClickListener != null) {
                convertView.setOnClickListener(v -> onItemClickListener.onItemClick(realPosition));
            }
            return convertView;
        }

        @Override
        public int getCount() {
            return canLoop ? ConvenientBanner.this.getCount() * LOOP_FACTOR : ConvenientBanner.this.getCount();
        }
    };

    public ConvenientBanner(Context context) {
        this(context, null);
    }

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context) {
            @Override
            public boolean onInterceptTouchEvent(MotionEvent ev) {
                // When manual paging is off, the pager neither intercepts nor handles touches.
                return manualPageable && super.onInterceptTouchEvent(ev);
            }

            @Override
            public boolean onTouchEvent(MotionEvent ev) {
                return manualPageable && super.onTouchEvent(ev);
            }
        };
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateDots();
                if (onPageChangeListener != null) {
                    // Only page selection is passed on, with the item index; scroll and state
                    // callbacks are not.
                    onPageChangeListener.onPageSelected(getCount() == 0 ? 0 : position % getCount());
                }
            }
        });
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorLayout = new LinearLayout(context);
        indicatorLayout.setGravity(Gravity.CENTER);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        // The dots sit 8 dp above the bottom edge.
        lp.bottomMargin = (int) (8 * getResources().getDisplayMetrics().density);
        addView(indicatorLayout, lp);
    }

    private int getCount() {
        return data == null ? 0 : data.size();
    }

    public ConvenientBanner setPages(CBViewHolderCreator holderCreator, List<T> data) {
        this.holderCreator = holderCreator;
        // The given list is kept as is, not copied, so later changes to it need
        // notifyDataSetChanged; null becomes an empty list.
        this.data = data == null ? new ArrayList<T>() : data;
        viewPager.setAdapter(pagerAdapter);
        // For example, 5 looping items start at page 750, which is item 0.
        viewPager.setCurrentItem(canLoop ? getCount() * LOOP_FACTOR / 2 : 0, false);
        // Rebuilds the dots for the new count when an indicator was set earlier, so setPages and
        // setPageIndicator work in either order.
        if (indicatorIds != null) {
            setPageIndicator(indicatorIds);
        }
        return this;
    }

    public void notifyDataSetChanged() {
        pagerAdapter.notifyDataSetChanged();
        if (indicatorIds != null) {
            setPageIndicator(indicatorIds);
        }
    }

    /** ids[0] is the dot of the other pages, ids[1] the dot of the current page. */
    public ConvenientBanner setPageIndicator(int[] ids) {
        indicatorIds = ids;
        indicatorLayout.removeAllViews();
        dots.clear();
        // One dot per item, each with 3 dp of padding on each side.
        int pad = (int) (3 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < getCount(); i++) {
            ImageView dot = new ImageView(getContext());
            dot.setPadding(pad, 0, pad, 0);
            dots.add(dot);
            indicatorLayout.addView(dot);
        }
        updateDots();
        return this;
    }

    private void updateDots() {
        int current = getCount() == 0 ? 0 : viewPager.getCurrentItem() % getCount();
        // No images are set until indicator ids exist.
        for (int i = 0; i < dots.size() && indicatorIds != null; i++) {
            dots.get(i).setImageResource(indicatorIds[i == current ? 1 : 0]);
        }
    }

    public ConvenientBanner setPointViewVisible(boolean visible) {
        indicatorLayout.setVisibility(visible ? VISIBLE : GONE);
        return this;
    }

    public ConvenientBanner setCanLoop(boolean canLoop) {
        // The item shown is kept across the switch: with 4 items at page 602 (item 2), turning
        // looping off goes to page 2, and turning it back on goes to page 602.
        int current = getCount() == 0 ? 0 : viewPager.getCurrentItem() % getCount();
        this.canLoop = canLoop;
        pagerAdapter.notifyDataSetChanged();
        viewPager.setCurrentItem(canLoop ? getCount() * LOOP_FACTOR / 2 + current : current, false);
        return this;
    }

    public void setManualPageable(boolean manualPageable) {
        this.manualPageable = manualPageable;
    }

    public ConvenientBanner setTurningTime(long turningTime) {
        this.turningTime = turningTime;
        return this;
    }

    public ConvenientBanner startTurning(long turningTime) {
        // The old pending turn is removed first, so repeated calls don't stack turns; the first
        // turn comes one full delay later.
        stopTurning();
        this.turningTime = turningTime;
        turning = true;
        postDelayed(turnTask, turningTime);
        return this;
    }

    public void stopTurning() {
        turning = false;
        removeCallbacks(turnTask);
    }

    public boolean isTurning() {
        return turning;
    }

    public void setCurrentItem(int index) {
        // The index is counted from the middle when looping, and the move isn't animated.
        viewPager.setCurrentItem(canLoop ? getCount() * LOOP_FACTOR / 2 + index : index, false);
    }

    public int getCurrentItem() {
        return getCount() == 0 ? 0 : viewPager.getCurrentItem() % getCount();
    }

    public ConvenientBanner setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        onPageChangeListener = listener;
        return this;
    }

    public ConvenientBanner setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
        // getView attaches the click listener only when it fills a page, hence the refresh
        // request.
        pagerAdapter.notifyDataSetChanged();
        return this;
    }

    public ConvenientBanner setPageTransformer(Transformer transformer) {
        // DefaultTransformer clears the transformer. Accordion squeezes a page toward its outer
        // edge, so at position -0.25 it has scaleX 0.75, pinned left. CubeOut turns up to 90°
        // around Y per page. The default branch, which FlipVerticalTransformer reaches, holds the
        // page in place while flipping it around X, and hides it once it is half turned.
        viewPager.setPageTransformer(true, transformer == Transformer.DefaultTransformer ? null : (page, position) -> {
            switch (transformer) {
                case AccordionTransformer:
                    page.setPivotX(position < 0 ? 0 : page.getWidth());
                    page.setScaleX(position < 0 ? 1f + position : 1f - position);
                    break;
                case CubeOutTransformer:
                    page.setPivotX(position < 0f ? page.getWidth() : 0f);
                    page.setPivotY(page.getHeight() * 0.5f);
                    page.setRotationY(90f * position);
                    break;
                default:
                    page.setTranslationX(page.getWidth() * -position);
                    page.setRotationX(180f * position);
                    page.setVisibility(Math.abs(position) >= 0.5f ? INVISIBLE : VISIBLE);
                    break;
            }
        });
        return this;
    }

    public void setScrollDuration(int duration) {
        // The pager keeps its own scroll speed.
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A pending turn is reposted with a fresh delay. onDetachedFromWindow drops the task but
        // keeps the turning flag, so auto-turning resumes on reattach.
        if (turning) {
            removeCallbacks(turnTask);
            postDelayed(turnTask, turningTime);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(turnTask);
    }

    // Short names some callers use.
    public ConvenientBanner a(CBViewHolderCreator holderCreator, List<T> data) {
        return setPages(holderCreator, data);
    }

    public ConvenientBanner a(Transformer transformer) {
        return setPageTransformer(transformer);
    }

    public ConvenientBanner a(long turningTime) {
        return startTurning(turningTime);
    }

    public ConvenientBanner a(boolean visible) {
        return setPointViewVisible(visible);
    }

    public ConvenientBanner a(OnItemClickListener listener) {
        return setOnItemClickListener(listener);
    }

    public boolean e() {
        return isTurning();
    }

    public void f() {
        notifyDataSetChanged();
    }

    public void g() {
        stopTurning();
    }
}
