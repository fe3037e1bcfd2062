/*
 * Shows a two-tab pager of stores, one tab for recently browsed stores and one for saved stores.
 * onFirstFocus builds the tab titles and makes one CollectionStoreFragment per title, passing that
 * title as its "title" argument. It hands both lists to the pager adapter and attaches the
 * indicator. A page listener keeps isLeftTab in step with the selected tab, and the title bar's
 * search button reads that flag when it opens SearchCommonActivity.
 */
package com.galbeto.fauna.activity.mainPages;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.galbeto.fauna.R;
import com.galbeto.fauna.activity.search.SearchCommonActivity;
import com.galbeto.fauna.adapter.NearbyStorePageAdapter;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.fragment.CollectionStoreFragment;
import com.galbeto.fauna.widget.indicator.TabPageIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * Function:收藏的店铺列表
 */
public class CollectionStoreActivity extends BaseActivity {

    @BindView(R.id.indicator)
    TabPageIndicator indicator;
    @BindView(R.id.viewpager)
    ViewPager viewPager;

    @BindView(R.id.right_arrow_container)
    LinearLayout rightArrowContainer;

    private List<String> tabTitles;  // 标签页标题
    /**
     * Starts true because the pager opens on page 0, the first tab; only the page listener changes
     * it afterwards.
     */
    private boolean isLeftTab = true; // 是否为最近浏览过的店铺

    @Override
    protected void onFirstFocus() {

        titleBar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The search screen receives the caller's name and the tab flag; isLeftTab is read
                // at click time, so it reflects the tab showing when search is tapped.
                bundle.putString("from", "CollectionStoreActivity");
                bundle.putBoolean("isLeft", isLeftTab);
                pushView(SearchCommonActivity.class, bundle);
            }
        });

        titleBar.setRightBackgroundResource(R.drawable.ico_search, null);
        titleBar.setTitleBackgroundResource(R.drawable.ico_shoucangdianpu, null);

        // The index of each title here is its page index, and onPageSelected maps back through
        // these exact strings.
        tabTitles = new ArrayList<>();
        tabTitles.add("最近浏览过的店铺");
        tabTitles.add("收藏店铺");

        rightArrowContainer.setVisibility(View.GONE);

        // One fragment per title, in the same order, so fragment i and title i belong to the same
        // page.
        List<Fragment> fragments = new ArrayList<>();
        for(int i=0; i < tabTitles.size(); i++){
            CollectionStoreFragment fragment = new CollectionStoreFragment();
            Bundle bundle = new Bundle();
            bundle.putString("title", tabTitles.get(i));
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }

        NearbyStorePageAdapter adapter = new NearbyStorePageAdapter(getSupportFragmentManager(), tabTitles,fragments);
        viewPager.setAdapter(adapter);
        // Tab widths are split equally over the number of titles, two here.
        indicator.setEqualTabWidth(true, tabTitles.size());
        indicator.setSelectItemTextColor(getResources().getColor(R.color.blue_2));
        indicator.setNormalItemTextColor(getResources().getColor(R.color.black_2));
        indicator.setViewPager(viewPager);
        // The listener is registered on the indicator after it has been attached to the pager.
        indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The flag is chosen by matching the selected title against the two literals, so a
                // title renamed in only one place leaves isLeftTab unchanged for that tab.
                String title = tabTitles.get(position);
                if(TextUtils.equals(title, "最近浏览过的店铺"))
                    isLeftTab = true;
                else if(TextUtils.equals(title, "收藏店铺"))
                    isLeftTab = false;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    protected void onLoginCancelled() {
        // Both login outcomes close this page rather than reloading it.
        popView();
    }

    @Override
    protected void onLoginSuccess() {
        popView();
    }

    @Override
    protected String getPageName() {
        return "收藏店铺";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.nearby_store_activity;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the title bar's unread count each time the page becomes visible again.
        titleBar.refreshUnreadCount();
    }
}
