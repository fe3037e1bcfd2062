/*
 * Shows one swipeable page per store type fetched from the buyer-store API, with a tab indicator
 * above the pager and a Save action in the title bar. onFirstFocus creates empty title and
 * fragment lists, hands them to the pager adapter, wires up the indicator and then calls
 * initLoginFilter. initLoginFilter fills those same lists from the response and refreshes the
 * adapter and the indicator. Each page fragment receives the whole type list, the passed-in store
 * info and its own index. currentFragment tracks the visible page, and Save shows the progress
 * overlay and hands the save to that fragment.
 */
package com.galbeto.fauna.activity.store;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galbeto.fauna.R;
import com.galbeto.fauna.adapter.NearbyStorePageAdapter;
import com.galbeto.fauna.annotation.Extra;
import com.galbeto.fauna.api.BuyerStoreApi;
import com.galbeto.fauna.api.base.Net;
import com.galbeto.fauna.api.entity.BuyerStoreInfo;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.api.entity.StoreTypeInfo;
import com.galbeto.fauna.api.progressUtil.SubscriberOnErrorListener;
import com.galbeto.fauna.api.progressUtil.SubscriberOnNextListener;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.fragment.ChooseStoreTypeFragment;
import com.galbeto.fauna.util.AppUtil;
import com.galbeto.fauna.util.FaunaCommonUtil;
import com.galbeto.fauna.widget.indicator.TabPageIndicator;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 选择门店类型页面
 */


public class ChooseStoreTypeActivity extends BaseActivity {

    /**
     * 内容 progress
     */
    @BindView(R.id.progress)
    public LinearLayout progress;

    /**
     * progressview
     */
    @BindView(R.id.progress_view)
    LinearLayout progressView;

    /**
     * viewPager
     */
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * 指示器
     */
    @BindView(R.id.indicator)
    TabPageIndicator indicator;

    /**
     * 右箭头
     */
    @BindView(R.id.right_arrow_container)
    LinearLayout rightArrowContainer;

    /**
     * 错误页按钮
     */
    @BindView(R.id.errorBtn)
    Button errorBtn;

    /**
     * 网络错误图示
     */
    @BindView(R.id.errorView)
    LinearLayout errorView;

    /**
     * 网络错误提示语
     */
    @BindView(R.id.errorText)
    TextView errorText;

    /**
     * 网络错误图片
     */
    @BindView(R.id.errorImg)
    ImageView errorImg;

    /*
    * 网络错误按钮点击事件
    * */
    @OnClick(R.id.errorBtn)
    void OnClickListener(View view){
        switch (view.getId()){
            case R.id.errorBtn:
                // The button's label, set by initLoginFilter, picks the action: "重新加载" (reload)
                // runs the request again and "关闭此页" (close this page) leaves the page; any other
                // label makes the click do nothing.
                if( TextUtils.equals("重新加载",errorBtn.getText().toString())){
                    initLoginFilter();
                }else if (TextUtils.equals("关闭此页",errorBtn.getText().toString())){
                    popView();
                }
                break;
        }
    }

    /**
     * Holds the last non-empty type list; this same list object is put into every fragment's
     * arguments.
     */
    private List<StoreTypeInfo> storeTypes;
    /**
     * fragments and pageTitles are the very list instances held by pagerAdapter, so clearing or
     * adding here changes what the adapter shows. Entries at the same index belong to the same
     * page.
     */
    public List<Fragment> fragments;
    public List<String> pageTitles;
    /**
     * Stays null until a load succeeds, and the Save handler returns early while it is null.
     */
    public ChooseStoreTypeFragment currentFragment;

    /**
     * Its levelOneType picks the page selected after loading, so it is read as soon as a load
     * returns a non-empty list; it is also passed to every page fragment.
     */
    @Extra
    BuyerStoreInfo buyerStoreInfo; // 传递过来的商店信息

    /**
     * 管理页面的Fragment
     */
    private NearbyStorePageAdapter pagerAdapter;

    @Override
    protected void onFirstFocus() {
        isMainStack = true;
        rightArrowContainer.setVisibility(View.GONE);
        titleBar.setTitle("选择门店类型");
        titleBar.setRightText("保存");
        titleBar.setMsgLayoutVisibility(View.GONE);
        titleBar.setRightTextColor(getResources().getColor(R.color.blue_2));
        titleBar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A second quick tap returns here, so saveStoreTypes is not started twice for one
                // intended press.
                if(FaunaCommonUtil.isFastDoubleClick()){
                    return;
                }
                if(currentFragment == null){
                    return;
                }
                // The overlay is shown before the save is delegated to the visible page's
                // fragment.
                progress.setVisibility(View.VISIBLE);
                currentFragment.saveStoreTypes();
            }
        });

        pageTitles = new ArrayList<>();
        fragments = new ArrayList<>();
        // The adapter starts with empty lists that initLoginFilter later fills in place.
        pagerAdapter = new NearbyStorePageAdapter(getSupportFragmentManager(), pageTitles, fragments);
        viewPager.setAdapter(pagerAdapter);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewPager.getLayoutParams();
        layoutParams.topMargin= AppUtil.dp2px(11.0f);
        indicator.setSelectItemTextColor(getResources().getColor(R.color.red_1));
        // pageTitles is still empty here, so the tab count passed is 0.
        indicator.setEqualTabWidth(true, pageTitles.size());
        indicator.setNeedBottomDivider(true);
        indicator.setNormalItemTextColor(getResources().getColor(R.color.black_5));
        indicator.setViewPager(viewPager);
        // Keeps currentFragment in step with the page the user swipes or taps to. The cast holds
        // because initLoginFilter adds only ChooseStoreTypeFragment instances.
        indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentFragment = (ChooseStoreTypeFragment) fragments.get(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        initLoginFilter();
    }


    @Override
    protected void onLoginSuccess() {
        popView();

    }

    private boolean loaded = false;
    private List<StoreTypeInfo> cachedStoreTypes = new ArrayList<>();

    /**
     * 获取门店类型
     */
    private void initLoginFilter() {
        // Both lists are emptied before each request, so a reload replaces the pages instead of
        // appending a second set.
        if(FaunaCommonUtil.getInstance().listIsNotNull(fragments)){
            fragments.clear();
        }
        if(FaunaCommonUtil.getInstance().listIsNotNull(pageTitles)){
            pageTitles.clear();
        }
        errorView.setVisibility(View.GONE);
        progressView.setVisibility(View.VISIBLE);
        BuyerStoreApi api = Net.getApi(BuyerStoreApi.class, true);
        Net.subscribeWithListeners(api.queryBuyerStoreTypes(), new SubscriberOnNextListener<Result<List<StoreTypeInfo>>>() {
            @Override
            public void onNext(Result<List<StoreTypeInfo>> storeTypeResult) {
                // A successful non-empty list builds the pages. A successful empty list shows the
                // network-error view. Successful null data only hides the spinner. An unsuccessful
                // result shows the server's errorMsg and switches the button to close the page.
                if(storeTypeResult.success){
                    if(storeTypeResult.data != null) {// 加载数据成功
                        if(storeTypeResult.data.size()>0){
                            storeTypes = storeTypeResult.data;
                            int size = storeTypes.size();
                            for(int i=0;i<size;i++){
                                StoreTypeInfo storeType = storeTypes.get(i);
                                // A title is added for every entry, empty unless both typeKey and
                                // typeValue are non-empty, so the two lists keep the same length.
                                if(!TextUtils.isEmpty(storeType.typeKey) && !TextUtils.isEmpty(storeType.typeValue)){
                                    pageTitles.add(storeType.typeValue);
                                }else{
                                    pageTitles.add("");
                                }
                                ChooseStoreTypeFragment categoryFragment = new ChooseStoreTypeFragment();
                                Bundle bundle = new Bundle();
                                // Every fragment gets the full list plus its index. For example,
                                // with three types, the second fragment receives the 3-entry list
                                // and pos 1.
                                bundle.putSerializable("data", (Serializable) storeTypes);
                                bundle.putSerializable("buyerStoreInfo", buyerStoreInfo);
                                bundle.putInt("pos", i);
                                categoryFragment.setArguments(bundle);
                                fragments.add(categoryFragment);
                            }

                            pagerAdapter.setFragments(fragments);
                            pagerAdapter.setTitles(pageTitles);
                            pagerAdapter.notifyDataSetChanged();
                            // The indicator is rebuilt so that it draws tabs for the new titles.
                            indicator.notifyDataSetChanged(); // 重新初始化

                            int count = storeTypes.size();
                            for (int i=0;i< count;i++) {
                                // Selects the first type whose typeValue equals the store's
                                // levelOneType. For example, a match at index 2 opens page 2; with
                                // no match, the pager keeps its current page.
                                if(TextUtils.equals(buyerStoreInfo.levelOneType,storeTypes.get(i).typeValue)){
                                    indicator.setCurrentItem(i);
                                    break;
                                }
                            }

                            // A later page selection replaces this in onPageSelected.
                            currentFragment = (ChooseStoreTypeFragment) fragments.get(viewPager.getCurrentItem()); // 默认加载当前页
                        }else{ // 无数据 显示无网络图标
                            errorImg.setImageResource(R.drawable.ico_network);
                            errorView.setVisibility(View.VISIBLE);
                            errorText.setText(networkErrorString);
                            errorBtn.setText(loadingAgainString);
                        }

                    }

                }else{
                    errorText.setText(storeTypeResult.errorMsg);
                    errorView.setVisibility(View.VISIBLE);
                    errorBtn.setText("关闭此页");
                }
                // Runs on every onNext path, so the spinner is hidden whichever branch was taken
                // above.
                progressView.setVisibility(View.GONE);
            }
        }, new SubscriberOnErrorListener() {
            @Override
            public void onError(Throwable throwable) {
                errorImg.setImageResource(R.drawable.ico_network);
                errorView.setVisibility(View.VISIBLE);
                errorText.setText(throwable.getMessage());
                // A transport failure sets the reload label, so the button's handler runs
                // initLoginFilter again.
                errorBtn.setText("重新加载");
                progressView.setVisibility(View.GONE);
            }
        }, this);
    }

    @Override
    protected void onLoginCancelled() {
        // A cancelled login closes the page, as a successful one does in onLoginSuccess.
        popView();
    }

    @Override
    protected String getPageName() {
        return "选择门店类型";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.nearby_store_activity;
    }
}
