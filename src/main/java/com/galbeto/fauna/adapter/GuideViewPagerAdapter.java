/*
 * Pages through a fixed list of ready-made guide views. Each page's key object is the view itself:
 * instantiateItem adds that view to the pager and returns it, isViewFromObject compares by
 * identity, and destroyItem removes the same view, so it can be added again later.
 */
package com.galbeto.fauna.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * @用途介绍：引导页viewpager适配器
 */

public class GuideViewPagerAdapter  extends PagerAdapter {
    private List<View> pages;
    public GuideViewPagerAdapter(List<View> pages) {
        this.pages = pages;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(pages.get(position));
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(pages.get(position), 0);
        return pages.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

}
