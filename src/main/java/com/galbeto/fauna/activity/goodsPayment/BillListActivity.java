/*
 * Shows bills in two tabs backed by two WaitForConfirmBillFragment instances, one given
 * settlementStatus "SQConfirm" and the other "Settled", both with the same settlementType extra.
 * onFirstFocus builds the titles, fragments, adapter and indicator, and onLoginSuccess and
 * onActivityResult refresh the fragments. initLoginFilter drops the first page and clears
 * needRefresh so that page is no longer refreshed, and registerLoginReceiver hides the loading
 * view. Both of those methods are public and nothing in this class calls them.
 */
package com.galbeto.fauna.activity.goodsPayment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.galbeto.fauna.R;
import com.galbeto.fauna.adapter.NearbyStorePageAdapter;
import com.galbeto.fauna.annotation.Extra;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.fragment.WaitForConfirmBillFragment;
import com.galbeto.fauna.widget.indicator.TabPageIndicator;

import java.util.ArrayList;
import java.util.List;

public class BillListActivity extends BaseActivity {
    @BindView(R.id.indicator)
    TabPageIndicator indicator;

    @BindView(R.id.view_pager)
    ViewPager viewPager;

    @BindView(R.id.loading_view)
    LinearLayout loadingView;

    @Extra
    String settlementType;

    private NearbyStorePageAdapter pagerAdapter;
    private List<String> pageTitles;
    private List<Fragment> fragments;

    private WaitForConfirmBillFragment waitConfirmFragment;
    private WaitForConfirmBillFragment settledFragment;

    /**
     * Starts true. Once initLoginFilter clears it, both refresh paths skip the pending-bills
     * fragment.
     */
    private boolean needRefresh = true;

    @Override
    protected int getLayoutId() {
        return R.layout.common_view_pager_activity;
    }

    @Override
    protected String getPageName() {
        return "对账单列表";
    }

    @Override
    protected void onFirstFocus() {
        // The loading view stays visible until registerLoginReceiver hides it.
        loadingView.setVisibility(View.VISIBLE);
        isMainStack = true;

        titleBar.setTitle("对账单列表");
        pageTitles = new ArrayList<>();
        pageTitles.add("待确认对账单");
        pageTitles.add("已确认对账单");
        fragments = new ArrayList<>();

        waitConfirmFragment = new WaitForConfirmBillFragment();
        Bundle waitForConfirmBundle = new Bundle();
        waitForConfirmBundle.putString("settlementStatus", "SQConfirm");
        waitForConfirmBundle.putString("settlementType", settlementType);

        waitConfirmFragment.setArguments(waitForConfirmBundle);

        settledFragment = new WaitForConfirmBillFragment();
        Bundle settledBundle = new Bundle();
        settledBundle.putString("settlementStatus", "Settled");
        settledBundle.putString("settlementType", settlementType);

        settledFragment.setArguments(settledBundle);

        fragments.add(waitConfirmFragment);
        fragments.add(settledFragment);

        // The adapter takes titles and fragments as parallel lists, so both must keep the same
        // length and order.
        pagerAdapter = new NearbyStorePageAdapter(getSupportFragmentManager(), pageTitles, fragments);
        viewPager.setAdapter(pagerAdapter);
        // The tab count comes from pageTitles; here that count is 2.
        indicator.setFixedTabs(true, pageTitles.size());
        indicator.setSelectItemTextColor(getResources().getColor(R.color.red_1));
        indicator.setNormalItemTextColor(getResources().getColor(R.color.black_2));
        indicator.setViewPager(viewPager);
    }

    @Override
    protected void onLoginSuccess() {
        // The settled list refreshes on every login success, regardless of needRefresh.
        if (settledFragment != null) {
            settledFragment.refresh();
        }

        if (waitConfirmFragment != null && needRefresh) {
            waitConfirmFragment.refresh();
        }
    }

    @Override
    protected void onLoginCancelled() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode and resultCode are not checked, so any returning activity triggers this
        // refresh.
        if (waitConfirmFragment != null && needRefresh) {
            waitConfirmFragment.refresh();
        }
    }

    // Removes the pending-bills page and leaves only the settled list without tabs
    public void initLoginFilter() {
        // Cleared first so that later refresh calls skip the fragment being removed.
        needRefresh = false;
        pagerAdapter.setKeepFirstPage(true);
        viewPager.removeViewAt(0);
        fragments.remove(0);
        viewPager.setCurrentItem(1);
        pagerAdapter.setFragments(fragments);
        pagerAdapter.notifyDataSetChanged();
        indicator.setVisibility(View.GONE);
    }

    public void registerLoginReceiver() {
        loadingView.setVisibility(View.GONE);
    }
}
