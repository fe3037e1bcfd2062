/*
 * Hosts a screen that holds two pages, a category list and a brand list, in a NoScrollViewPager.
 * Two radio groups switch the pages and mirror each other: a large one in the collapsing header
 * and a small one tied to the collapsed toolbars. onFirstFocus wires everything: it fills the
 * pager adapter and gives each group a checked-change listener that keeps both groups and
 * currentTab in step. On Lollipop and later it also shows or hides the collapsed toolbars from the
 * app bar offset. A scan button in each group opens CaptureActivity for a result and then falls
 * back to the current tab, and tapping either search bar opens SearchActivity with currentTab.
 */
package com.galbeto.fauna.activity.search;

import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galbeto.fauna.R;
import com.galbeto.fauna.adapter.TopicTabAdapter;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.fragment.AllBrandFragment;
import com.galbeto.fauna.fragment.AllCategoryFragment;
import com.galbeto.fauna.scanner.CaptureActivity;
import com.galbeto.fauna.widget.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

public class AllSearchActivity extends BaseActivity {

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
    @BindView(R.id.collapsing_toolbar_layout)
    CollapsingToolbarLayout collapsingToolbarLayout;
    private TopicTabAdapter tabAdapter;
    /**
     * The selected page is stored as 1 for category and 2 for brand, one more than the pager
     * index. The field starts at 0, but onFirstFocus sets it to 1 before any listener is attached.
     * SearchActivity receives this value under the key "clicked".
     */
    private int currentTab=0;

    /**
     * Both search bars, expanded and collapsed, share this handler, so a search started from
     * either one carries the same tab. For example, after brand is chosen the bundle holds
     * clicked=2.
     */
    @OnClick({R.id.search_layout,R.id.small_search_layout_search})
    void OnClickListener(View view){
        switch (view.getId()){
            case R.id.search_layout:
            case R.id.small_search_layout_search:
                Bundle bundle=new Bundle();
                bundle.putInt("clicked", currentTab);
                pushView(SearchActivity.class,bundle);
                break;
        }

    }


    @Override
    protected void onFirstFocus() {
        isMainStack = false;
        // Category is checked in both groups before the listeners are attached, so this fires
        // nothing. The page index 0 set below and both radio rows then agree from the start.
        categoryBtn.setChecked(true);
        smallCategoryBtn.setChecked(true);
        currentTab=1;

        // The adapter is attached before its fragment list is filled. The notifyDataSetChanged
        // call after the fill makes the pager read the two pages.
        tabAdapter = new TopicTabAdapter(getSupportFragmentManager());
        viewPager.setAdapter(tabAdapter);

        // Order matters here. Index 0 must be the category fragment and index 1 the brand
        // fragment, because the listeners map currentTab 1 and 2 to pager items 0 and 1.
        List list = new ArrayList<>();
        list.add(new AllCategoryFragment());
        list.add(new AllBrandFragment());
        tabAdapter.getFragments().clear();
        tabAdapter.getFragments().addAll(list);
        tabAdapter.notifyDataSetChanged();
        viewPager.setCurrentItem(0);

        // Checking a button in one group calls setChecked on its twin in the other group, which
        // fires the matching case of that group's listener. That second pass sets the same tab and
        // page. The button it re-checks is already checked, so no further change fires and the
        // mirroring stops after one round.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
                    case R.id.category_btn:
                        hiddenKeyboard();
                        currentTab=1;
                        viewPager.setCurrentItem(0);
                        categoryBtn.setChecked(true);
                        smallCategoryBtn.setChecked(true);
                        break;
                    case R.id.brand_btn:
                        hiddenKeyboard();
                        currentTab=2;
                        viewPager.setCurrentItem(1);
                        brandBtn.setChecked(true);
                        smallBrandBtn.setChecked(true);
                        break;
                    // Scan is not a real tab. Re-checking the current tab's button unchecks scan
                    // inside this group, so the row keeps showing category or brand while
                    // CaptureActivity opens with request code 100. The re-check fires the category
                    // or brand case again, which only repeats the current state.
                    case R.id.scan_btn:
                        if(currentTab==1){
                            categoryBtn.setChecked(true);
                            smallCategoryBtn.setChecked(true);
                        }else if(currentTab==2){
                            brandBtn.setChecked(true);
                            smallBrandBtn.setChecked(true);
                        }
                        pushActivityForResult(CaptureActivity.class, null, 100);/*二维码*/
                        break;
                }
            }
        });

        smallRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
                    case R.id.small_category_btn:
                        hiddenKeyboard();
                        currentTab=1;
                        viewPager.setCurrentItem(0);
                        smallCategoryBtn.setChecked(true);
                        categoryBtn.setChecked(true);
                        break;
                    case R.id.small_brand_btn:
                        hiddenKeyboard();
                        currentTab=2;
                        viewPager.setCurrentItem(1);
                        smallBrandBtn.setChecked(true);
                        brandBtn.setChecked(true);
                        break;
                    case R.id.small_scan_btn:
                        if(currentTab==1){
                            smallCategoryBtn.setChecked(true);
                            categoryBtn.setChecked(true);
                        }else if(currentTab==2){
                            smallBrandBtn.setChecked(true);
                            brandBtn.setChecked(true);
                        }
                        pushActivityForResult(CaptureActivity.class, null, 100);//二维码
                        break;
                }
            }
        });


        // Below Lollipop, clearing the scroll flags stops the header from collapsing. The offset
        // listener is then never registered, so the collapsed toolbars keep whatever visibility
        // the layout gives them.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            AppBarLayout.LayoutParams layoutParams = (AppBarLayout.LayoutParams) collapsingToolbarLayout.getLayoutParams();
            layoutParams.setScrollFlags(0);
        } else {
            appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
                @Override
                public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                    // verticalOffset is 0 when the header is fully expanded and grows negative as
                    // it collapses. The collapsed toolbars show once the offset passes 255 pixels
                    // or reaches the full scroll range.
                    if (verticalOffset == 0) {
                        toolbar1.setVisibility(View.GONE);
                        toolbar.setVisibility(View.GONE);
                    } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                        toolbar1.setVisibility(View.VISIBLE);
                        toolbar.setVisibility(View.VISIBLE);
                    } else {
                        // For example, with a total range of 600, an offset of -100 gives 155 and
                        // hides the toolbars, while -300 gives -45 and shows them.
                        int alphaVealue = 255 - Math.abs(verticalOffset);
                        if (alphaVealue < 0) {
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

    }

    @Override
    protected String getPageName() {
        return formatString(R.string.search_str);
    }

    @Override
    protected void onLoginSuccess() {

    }

    @Override
    protected void onLoginCancelled() {

    }

    @Override
    protected int getLayoutId() {
        // Every @BindView id above must exist in this layout, because the binding looks each one
        // up as required and fails otherwise.
        return R.layout.all_category_activity;
    }
}
