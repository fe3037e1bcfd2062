/*
 * Shows a user's past coupons in two swipeable tabs, one for used coupons and one for expired
 * coupons. Each tab is backed by its own PersonalCouponHistoryFragment, which receives a
 * validStatus argument of "used" or "expire". onFirstFocus wires the ViewPager, its adapter and
 * the TabLayout in a fixed order, then replaces each tab's default label with a custom view from
 * the adapter. Because those custom views take the place of the TabLayout's own text, a selection
 * listener recolors their text by hand: red for the selected tab, black for the other.
 */
package com.galbeto.fauna.activity.user;

import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;

import com.galbeto.fauna.R;
import com.galbeto.fauna.adapter.NewMainFragmentAdapter;
import com.galbeto.fauna.api.entity.MainPageNavInfo;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.kotlin.fragment.coupon.PersonalCouponHistoryFragment;
import com.galbeto.fauna.util.AppUtil;

import java.util.ArrayList;
import java.util.List;

public class PersonalCouponExpiredActivity extends BaseActivity {
    @BindView(R.id.coordinatorLayout)
    CoordinatorLayout coordinatorLayout;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    /**
     * Text color for unselected tabs; the matching red is used for the selected tab's text and its
     * indicator.
     */
    @BindColor(R.color.black_1)
    int BLACK_1;
    @BindColor(R.color.red_1)
    int RED_1;

    @Override
    protected int getLayoutId() {
        return R.layout.personal_coupon_history_activity;
    }

    @Override
    protected String getPageName() {
        return formatString(R.string.disabled_coupon_text);
    }

    @Override
    protected void onLoginSuccess() {

    }

    @Override
    protected void onLoginCancelled() {
        popView();
    }

    @Override
    protected void onFirstFocus() {
        isMainStack = true;
        // These calls style the TabLayout's built-in tab text, which the custom tab views set
        // below take the place of. The indicator gets the red color and a 4dp height converted to
        // pixels.
        tabLayout.setTabTextColors(BLACK_1, RED_1);
        tabLayout.setSelectedTabIndicatorColor(RED_1);
        tabLayout.setSelectedTabIndicatorHeight(AppUtil.dp2px(4.0F));
        NewMainFragmentAdapter adapter = new NewMainFragmentAdapter(getSupportFragmentManager(), this);

        viewPager.setAdapter(adapter);

        List<Fragment> fragmentList = new ArrayList<>();
        // Both pages use the same fragment class and differ only in the validStatus argument, so
        // page 0 lists used coupons and page 1 expired ones. The list order fixes which tab each
        // page sits under.
        Fragment used = new PersonalCouponHistoryFragment();
        Bundle usedArgs = new Bundle();
        usedArgs.putString("validStatus", "used");
        used.setArguments(usedArgs);
        fragmentList.add(used);
        Fragment expired = new PersonalCouponHistoryFragment();
        Bundle expiredArgs = new Bundle();
        expiredArgs.putString("validStatus", "expire");
        expired.setArguments(expiredArgs);
        fragmentList.add(expired);

        // Listeners must be cleared before setupWithViewPager, because that call installs the
        // listener that switches pages on tab taps; clearing afterwards would remove it.
        tabLayout.clearOnTabSelectedListeners();
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.setupWithViewPager(viewPager);

        // The adapter is set on the pager while it is still empty. After the fragments are
        // supplied, notifyDataSetChanged lets the TabLayout, which watches the adapter once
        // setupWithViewPager has run, rebuild its tabs, so tabs 0 and 1 exist for the lookups
        // below.
        adapter.setFragments(fragmentList);
        adapter.notifyDataSetChanged();

        MainPageNavInfo nav1 = new MainPageNavInfo();
        nav1.navName = "已使用";
        TabLayout.Tab tab1 = tabLayout.getTabAt(0);
        View view1;

        // The null check skips the custom view if the tab was not created. Tab 0 starts out
        // selected, so its label is painted red here at once; the listener only recolors on later
        // changes.
        if (tab1 != null) {
            view1 = adapter.createNavTab(nav1);
            tab1.setCustomView(view1);
            ((TextView) tab1.getCustomView().findViewById(R.id.tab_text)).setTextColor(RED_1);
        }


        MainPageNavInfo nav2 = new MainPageNavInfo();
        nav2.navName = "已过期";
        TabLayout.Tab tab2 = tabLayout.getTabAt(1);
        View view2;

        // Tab 1 keeps the custom view's own text color until it is first selected.
        if (tab2 != null) {
            view2 = adapter.createNavTab(nav2);
            tab2.setCustomView(view2);
        }

        // Recolors the custom label on each change: the tab losing selection turns black and the
        // newly selected one turns red. Reselecting a tab needs no change.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab != null) {
                    ((TextView) tab.getCustomView().findViewById(R.id.tab_text)).setTextColor(BLACK_1);
                }
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab != null) {
                    ((TextView) tab.getCustomView().findViewById(R.id.tab_text)).setTextColor(RED_1);
                }
            }
        });

    }

}
