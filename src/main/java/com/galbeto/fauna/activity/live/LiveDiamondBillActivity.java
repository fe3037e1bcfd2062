/*
 * Shows the user's diamond bill as two swipeable tabs, top-up history and gift records. Each page
 * is a LiveDiamondBillFragment, and a "tradeType" string argument tells the two apart. All setup
 * runs in onFirstFocus: it builds matching title and fragment lists, hands them to the pager
 * adapter, styles the tab strip, links it to the ViewPager and draws a thin divider between tabs.
 * Either login outcome simply closes the page.
 */
package com.galbeto.fauna.activity.live;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;

import butterknife.BindColor;
import butterknife.BindView;

import com.galbeto.fauna.R;
import com.galbeto.fauna.adapter.NearbyStorePageAdapter;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.fragment.LiveDiamondBillFragment;
import com.galbeto.fauna.util.AppUtil;

import java.util.ArrayList;
import java.util.List;

public class LiveDiamondBillActivity extends BaseActivity {

    /**
     * Tab text and indicator colors, filled from color resources by
     * LiveDiamondBillActivity_ViewBinding.
     */
    @BindColor(R.color.black_1)
    int BLACK_1;
    @BindColor(R.color.red_1)
    int RED_1;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    private NearbyStorePageAdapter pagerAdapter;

    @Override
    protected void onFirstFocus() {
        isMainStack = true;
        // Titles and fragments are added in the same order, top-up first and gift second, so index
        // 0 and index 1 of both lists describe the same page.
        List<String> pageTitles = new ArrayList<>();
        pageTitles.add(getResources().getString(R.string.top_up_history));
        pageTitles.add(getResources().getString(R.string.live_gift));

        List<Fragment> fragments = new ArrayList<>();

        LiveDiamondBillFragment liveDiamondBillFragment = new LiveDiamondBillFragment();/*充值明细*/
        Bundle bundle1 = new Bundle();
        // The two fragments share one class and differ only in this tradeType argument, read from
        // a different string resource for each page.
        bundle1.putString("tradeType", getResources().getString(R.string.top_up_trade_type));
        liveDiamondBillFragment.setArguments(bundle1);

        LiveDiamondBillFragment resumeBillFragment = new LiveDiamondBillFragment();/*赠送明细*/
        Bundle bundle2 = new Bundle();
        bundle2.putString("tradeType", getResources().getString(R.string.resume_trade_type));
        resumeBillFragment.setArguments(bundle2);

        fragments.add(liveDiamondBillFragment);
        fragments.add(resumeBillFragment);

        pagerAdapter = new NearbyStorePageAdapter(getSupportFragmentManager(), pageTitles, fragments);
        viewPager.setAdapter(pagerAdapter);
        // Unselected tabs show black text and the selected tab shows red, matching the red
        // indicator below it.
        tabLayout.setTabTextColors(BLACK_1, RED_1);
        tabLayout.setSelectedTabIndicatorColor(RED_1);
        tabLayout.setSelectedTabIndicatorHeight(AppUtil.dp2px(4.0F));
        // Fixed mode spreads the two tabs over the full width instead of letting them scroll.
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        // Called after setAdapter, so the tab layout builds its tabs from the adapter that is
        // already in place.
        tabLayout.setupWithViewPager(viewPager);

        //设置tabLayout中间分割线
        LinearLayout linearLayout = (LinearLayout) tabLayout.getChildAt(0);
        // The cast relies on the tab layout's first child being the LinearLayout that holds the
        // tab views. The middle-only setting draws dividers between tabs and not at the outer
        // edges.
        linearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(getResources().getColor(R.color.black_5));
        // A 1 by 1 pixel shape gives a one-pixel-wide line, and the divider padding of 10 pixels
        // shortens it at the top and bottom.
        gradientDrawable.setSize(1, 1);
        linearLayout.setDividerPadding(10);
        linearLayout.setDividerDrawable(gradientDrawable);
    }

    @Override
    protected String getPageName() {
        return formatString(R.string.bill_str);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.live_diamond_bill_activity;
    }

    /**
     * Both login outcomes call popView, so a login prompt raised from this page always ends by
     * closing it.
     */
    @Override
    protected void onLoginCancelled() {
        popView();
    }

    @Override
    protected void onLoginSuccess() {
        popView();
    }
}
