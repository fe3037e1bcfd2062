/*
 * Shows two tabs in a ViewPager driven by a TabPageIndicator, each a MyTreasureFragment whose
 * isLeft argument says whether it is the first tab. A search button in the title bar opens
 * SearchCommonActivity for whichever tab is showing. All setup happens in onFirstFocus, which
 * needs the bound views and titleBar to be ready. The searchKey extra only decides whether the
 * search button is shown, cancelling login closes the screen, and each resume refreshes the title
 * bar's unread count.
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
import com.galbeto.fauna.annotation.Extra;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.fragment.MyTreasureFragment;
import com.galbeto.fauna.util.AppUtil;
import com.galbeto.fauna.widget.indicator.TabPageIndicator;

import java.util.ArrayList;
import java.util.List;

public class MyTreasureActivity extends BaseActivity {

    @BindView(R.id.indicator)
    TabPageIndicator indicator;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.right_arrow_container)
    LinearLayout rightArrowContainer;

    /**
     * Recomputed on every search tap just before use, so it always matches the page shown at that
     * moment.
     */
    private boolean leftTab = true;

    /**
     * Only checked for emptiness: null or "" shows the search button, and any other value hides
     * it.
     */
    @Extra
    String searchKey;

    @Override
    protected void onFirstFocus() {

        // The shared layout has a right-arrow control for stepping through tabs; this two-tab
        // screen hides it.
        rightArrowContainer.setVisibility(View.GONE);
        isMainStack = true;
        List<String> titles = new ArrayList<>();
        titles.add("买过的宝贝");
        titles.add("添加的宝贝");
        final List<Fragment> fragments = new ArrayList<>();
        for (int i = 0, size = titles.size(); i < size; i++) {
            Fragment f = new MyTreasureFragment();
            Bundle b = new Bundle();
            b.putString("title", titles.get(i));
            // isLeft comes from matching the title text, so changing the first title without also
            // changing this literal would give both fragments false.
            if(TextUtils.equals(titles.get(i), "买过的宝贝")){
                b.putBoolean("isLeft", true);
            }else{
                b.putBoolean("isLeft", false);
            }
            f.setArguments(b);
            fragments.add(f);
        }

        NearbyStorePageAdapter adapter = new NearbyStorePageAdapter(getSupportFragmentManager(), titles, fragments);
        viewPager.setAdapter(adapter);
        ((LinearLayout.LayoutParams)viewPager.getLayoutParams()).topMargin = AppUtil.dp2px(1.0f);
        // Splits the indicator into equal-width tabs for the two titles.
        indicator.setTabsEqualWidth(true, titles.size());
        indicator.setNeedBottomDivider(true);
        indicator.setSelectItemTextColor(getResources().getColor(R.color.blue_1));
        indicator.setNormalItemTextColor(getResources().getColor(R.color.black_2));
        indicator.setViewPager(viewPager);

        titleBar.setRightBackgroundResource(R.drawable.ico_search, null);
        titleBar.setTitleBackgroundResource(R.drawable.ico_wodebaobei,null);
        titleBar.setRightLayoutClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("from", "MyTreasureActivity");
                // Read at tap time: page 0 sends isLeft true and page 1 sends false, along with
                // from set to "MyTreasureActivity".
                leftTab = viewPager.getCurrentItem() == 0;
                bundle.putBoolean("isLeft", leftTab);
                pushView(SearchCommonActivity.class, bundle);
            }

        });

        // TextUtils.isEmpty treats null and "" the same way.
        if(TextUtils.isEmpty(searchKey)){
            titleBar.setRightLayoutVisibility(View.VISIBLE);
        }else{
            titleBar.setRightLayoutVisibility(View.GONE);
        }
    }

    @Override
    protected void onLoginSuccess() {

    }

    @Override
    protected void onLoginCancelled() {
        // Closes the screen when login is cancelled.
        popView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        titleBar.refreshUnreadCount();

    }

    @Override
    protected String getPageName() {
        return "我的宝贝";
    }

    @Override
    protected int getLayoutId() {
        // Reuses the nearby-store layout, which is why indicator, viewpager and
        // right_arrow_container are bound from it.
        return R.layout.nearby_store_activity;
    }
}
