package com.galbeto.fauna.activity;

import android.support.v4.view.ViewPager;

import com.galbeto.fauna.R;

class GuideActivity$1 implements ViewPager.OnPageChangeListener {
    GuideActivity$1(final GuideActivity activity) {
        this.activity = activity;
    }

    final GuideActivity activity;

    @Override
    public void onPageScrolled(int i, float v, int i2) {
    }

    @Override
    public void onPageSelected(int i) {
        for (int j = 0; j < activity.dots.size(); j++) {
            if (j == i) {
                activity.dots.get(i).setBackgroundResource(R.drawable.page_selected);
            } else {
                activity.dots.get(j).setBackgroundResource(R.drawable.page_unselected);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }
}
