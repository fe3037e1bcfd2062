/*
 * Hosts a two-page pager of category and brand lists under a collapsing app bar, switched by a
 * large radio group and a small one that are kept checked in step. loadData builds the pager and
 * installs all listeners, and it needs the bound view fields to be set first. currentTab records
 * the page (1 category, 2 brand). The scan buttons read it to restore the selection, and the
 * search click passes it to SearchActivity. The status bar tint is reapplied on resume and when
 * the fragment is shown.
 */
package com.galbeto.fauna.fragment;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.easemob.easeui.utils.StatusBarCompat;
import com.galbeto.fauna.R;
import com.galbeto.fauna.activity.MainActivity;
import com.galbeto.fauna.activity.search.SearchActivity;
import com.galbeto.fauna.adapter.TopicTabAdapter;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.base.BaseFragment;
import com.galbeto.fauna.config.SharedPreferencesManager;
import com.galbeto.fauna.scanner.CaptureActivity;
import com.galbeto.fauna.util.FaunaCommonUtil;
import com.galbeto.fauna.widget.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

public class SearchFragment extends BaseFragment {

    @BindView(R.id.radio_group)
    RadioGroup radioGroup;
    @BindView(R.id.scan_btn)
    RadioButton scanBtn;
    @BindView(R.id.category_btn)
    RadioButton categoryBtn;
    @BindView(R.id.brand_btn)
    RadioButton brandBtn;
    @BindView(R.id.small_radio_group)
    RadioGroup smallRadioGroup;
    @BindView(R.id.small_scan_btn)
    RadioButton smallScanBtn;
    @BindView(R.id.small_category_btn)
    RadioButton smallCategoryBtn;
    @BindView(R.id.small_brand_btn)
    RadioButton smallBrandBtn;
    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.search_text_search)
    TextView searchText;

    @BindView(R.id.toolbar1)
    View toolbar1;
    @BindView(R.id.view_pager)
    NoScrollViewPager viewPager;

    @BindView(R.id.tool_bar)
    Toolbar toolbar;

    private TopicTabAdapter topicTabAdapter;

    /**
     * 0 until loadData runs, then 1 for the category page and 2 for the brand page, which is the
     * pager index plus one.
     */
    private int currentTab = 0;

    /**
     * Both the expanded and collapsed search bars open SearchActivity and pass currentTab under
     * "clicked", so that screen knows whether category (1) or brand (2) was showing.
     */
    @OnClick({R.id.search_layout_search, R.id.small_search_layout_search})
    void OnClickListener(View view) {
        switch (view.getId()) {
            case R.id.search_layout_search:
            case R.id.small_search_layout_search:
                Bundle bundle = new Bundle();
                bundle.putInt("clicked", currentTab);
                pushView(SearchActivity.class, bundle);
                break;
        }
    }

    @Override
    public void loadData() {
        // Category starts checked in both groups to match page 0 selected below, and currentTab
        // must agree for the scan restore logic to work.
        categoryBtn.setChecked(true);
        smallCategoryBtn.setChecked(true);
        currentTab = 1;
        topicTabAdapter = new TopicTabAdapter(getChildFragmentManager());
        viewPager.setAdapter(topicTabAdapter);

        List<BaseFragment> fragmentList = new ArrayList<>();
        fragmentList.add(new AllCategoryFragment());
        fragmentList.add(new AllBrandFragment());
        // Clearing before adding keeps the adapter at exactly two pages if loadData runs again.
        // Page 0 is categories and page 1 is brands.
        topicTabAdapter.getFragments().clear();
        topicTabAdapter.getFragments().addAll(fragmentList);
        topicTabAdapter.notifyDataSetChanged();
        viewPager.setCurrentItem(0);

        // Each tab case mirrors the check onto the small group so both bars show the same tab.
        // Checking a button in the other group fires that group's listener too, which repeats the
        // same switch.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.category_btn: {
                        ((BaseActivity)getActivity()).hiddenKeyboard();
                        currentTab = 1;
                        viewPager.setCurrentItem(0);
                        categoryBtn.setChecked(true);
                        smallCategoryBtn.setChecked(true);
                        break;
                    }
                    case R.id.brand_btn: {
                        ((BaseActivity)getActivity()).hiddenKeyboard();
                        currentTab = 2;
                        viewPager.setCurrentItem(1);
                        brandBtn.setChecked(true);
                        smallBrandBtn.setChecked(true);
                        break;
                    }
                    // Scan is not a real tab, so the previous tab's buttons are re-checked to move
                    // the selection back off scan, and then the scanner opens with request code
                    // 100. With currentTab 2, brand is re-checked and the pager stays on page 1.
                    case R.id.scan_btn: {
                        if (currentTab == 1) {
                            categoryBtn.setChecked(true);
                            smallCategoryBtn.setChecked(true);
                        } else if (currentTab == 2) {
                            brandBtn.setChecked(true);
                            smallBrandBtn.setChecked(true);
                        }

                        pushForResultView(CaptureActivity.class, null, 100);
                        break;
                    }
                }
            }
        });

        // Same logic as the large group, except that the small button is checked first.
        smallRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.small_category_btn: {
                        ((BaseActivity)getActivity()).hiddenKeyboard();
                        currentTab = 1;
                        viewPager.setCurrentItem(0);
                        smallCategoryBtn.setChecked(true);
                        categoryBtn.setChecked(true);
                        break;
                    }
                    case R.id.small_brand_btn: {
                        ((BaseActivity)getActivity()).hiddenKeyboard();
                        currentTab = 2;
                        viewPager.setCurrentItem(1);
                        smallBrandBtn.setChecked(true);
                        brandBtn.setChecked(true);
                        break;
                    }
                    case R.id.small_scan_btn: {
                        if (currentTab == 1) {
                            smallCategoryBtn.setChecked(true);
                            categoryBtn.setChecked(true);
                        } else if (currentTab == 2) {
                            smallBrandBtn.setChecked(true);
                            brandBtn.setChecked(true);
                        }
                        pushForResultView(CaptureActivity.class, null, 100);
                        break;
                    }
                }
            }
        });

        // verticalOffset runs from 0 when fully expanded down to minus the total scroll range when
        // fully collapsed.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (verticalOffset == 0) {
                    toolbar1.setVisibility(View.GONE);
                    toolbar.setVisibility(View.GONE);
                } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                    toolbar1.setVisibility(View.VISIBLE);
                    toolbar.setVisibility(View.VISIBLE);
                } else {
                    // Between the two ends, the toolbars show only once the bar has scrolled past
                    // 255 pixels. An offset of -200 gives 55 and hides them, while -300 gives -45
                    // and shows them. The value is only compared with zero.
                    int alpha = 255 - Math.abs(verticalOffset);
                    if (alpha < 0) {
                        toolbar1.setVisibility(View.VISIBLE);
                        toolbar.setVisibility(View.VISIBLE);
                    } else {
                        toolbar1.setVisibility(View.GONE);
                        toolbar.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.search_fragment_coordinatorlayout;
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Show/hide switches between fragments do not call onResume, so the tint is reapplied here
     * when this fragment becomes visible, but only inside MainActivity.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            if (getActivity() instanceof MainActivity) {
                StatusBarCompat.compat(getActivity(), FaunaCommonUtil.parseColor(getResources().getColor(R.color.status_bar_color),
                        SharedPreferencesManager.getInstance().getMainPageNavBgColor()));
            }
        }
    }

    /**
     * Reapplies the same tint on resume, such as after returning from SearchActivity or the
     * scanner.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() instanceof MainActivity) {
            StatusBarCompat.compat(getActivity(), FaunaCommonUtil.parseColor(getResources().getColor(R.color.status_bar_color),
                    SharedPreferencesManager.getInstance().getMainPageNavBgColor()));
        }
    }
}
