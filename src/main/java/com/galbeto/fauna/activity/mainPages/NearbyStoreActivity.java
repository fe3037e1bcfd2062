/*
 * Presents five tabs of NearbyStoreFragment in a ViewPager with a TabPageIndicator, and gives each
 * fragment its tab title as the "title" argument. onFirstFocus builds the titles and fragments.
 * The titles list is kept in a field because the right-arrow click handler, wired by the view
 * binding for right_arrow_container, later uses its size as the bound for the last tab.
 */
package com.galbeto.fauna.activity.mainPages;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.galbeto.fauna.R;
import com.galbeto.fauna.adapter.NearbyStorePageAdapter;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.fragment.NearbyStoreFragment;
import com.galbeto.fauna.widget.indicator.TabPageIndicator;

import java.util.ArrayList;
import java.util.List;

public class NearbyStoreActivity extends BaseActivity {

    @BindView(R.id.indicator)
    TabPageIndicator indicator;
    @BindView(R.id.viewpager)
    ViewPager viewPager;

    /**
     * Must be filled by onFirstFocus before the arrow handler reads its size.
     */
    private List<String> titles;

    @Override
    protected void onFirstFocus() {
        titleBar.setTitleBackgroundResource(R.drawable.ico_fujinhaodian, null);
        titleBar.setRightBackgroundResource(R.drawable.ico_search,null);
        titles = new ArrayList<>();
        titles.add("今日特约");
        titles.add("明星门店");
        titles.add("快养车");
        titles.add("车内");
        titles.add("车外");
        final List<Fragment> fragments = new ArrayList<>();
        for (int i = 0, size = titles.size(); i < size; i++) {
            Fragment f = new NearbyStoreFragment();
            Bundle b = new Bundle();
            b.putString("title", titles.get(i));
            f.setArguments(b);
            fragments.add(f);
        }

        NearbyStorePageAdapter adapter = new NearbyStorePageAdapter(getSupportFragmentManager(), titles, fragments);
        viewPager.setAdapter(adapter);

        indicator.setViewPager(viewPager);
        indicator.setSelectItemTextColor(getResources().getColor(R.color.yellow_4));
        indicator.setNormalItemTextColor(getResources().getColor(R.color.black_2));
    }

    @Override
    protected void onLoginSuccess() {

    }

    /**
     * Left empty, so cancelling login keeps this screen open.
     */
    @Override
    protected void onLoginCancelled() {

    }

    @Override
    protected String getPageName() {
        return "附近好店";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.nearby_store_activity;
    }

    @OnClick({R.id.right_arrow_container})
    void OnClickListener(View view){
        switch (view.getId()){
            case R.id.right_arrow_container:
                // move to the next tab unless already on the last one
                int currentItem = viewPager.getCurrentItem();
                // With five titles the bound is 4: from page 2 the indicator moves to page 3, and
                // from page 4 nothing changes.
                if(currentItem < titles.size() - 1){
                    indicator.setCurrentItem(currentItem + 1);
                }
                // Runs even on the last tab, so the current tab is scrolled into view in both
                // cases.
                indicator.scrollToCurrentTab();
                break;
        }
    }
}
