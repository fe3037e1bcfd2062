/*
 * Shows the main page: a header with the city name, a pull-to-refresh RecyclerView fed by
 * MainListAdapter, a loading indicator, an error panel and a scroll-to-top button. initViews
 * configures these views, installs the adapter and starts the first load; refresh is the single
 * entry point for loading. A load first fetches main page info and, only when that succeeds with
 * data, chains a goods request whose results replace the adapter's goods list. Both requests end
 * the pull-to-refresh animation and call updateLoadingView, which hides the progress bar and shows
 * or hides the error panel from the shared hasLoadError flag. Lifecycle pause and resume are
 * forwarded to the adapter, which initViews must already have created.
 */
package com.galbeto.fauna.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import butterknife.InjectView;
import butterknife.OnClick;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import com.galbeto.fauna.R;
import com.galbeto.fauna.activity.CaptureActivity;
import com.galbeto.fauna.activity.ChooseCityActivity;
import com.galbeto.fauna.activity.SearchCommonActivity;
import com.galbeto.fauna.adapter.MainListAdapter;
import com.galbeto.fauna.api.MainPageApi;
import com.galbeto.fauna.api.base.Net;
import com.galbeto.fauna.api.entity.GoodsInfo;
import com.galbeto.fauna.api.entity.MainPageInfo;
import com.galbeto.fauna.api.entity.PageParam;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.base.BaseFragment;
import com.galbeto.fauna.config.FaunaApplication;
import com.galbeto.fauna.ptrview.PtrClassicFrameLayout;
import com.galbeto.fauna.ptrview.PtrDefaultHandler;
import com.galbeto.fauna.ptrview.PtrFrameLayout;
import com.galbeto.fauna.ptrview.PtrHandler;
import com.galbeto.fauna.util.FaunaCommonUtil;
import com.galbeto.fauna.util.ULog;

public class MainFragment extends BaseFragment {
    
    @InjectView(R.id.head_layout)
    LinearLayout headerLayout;
    @InjectView(R.id.left_text)
    TextView headLeftText;
    @InjectView(R.id.ptr)
    PtrClassicFrameLayout ptrFrameLayout;
    @InjectView(R.id.listview)
    RecyclerView listView;
    @InjectView(R.id.main_progress_bar)
    LinearLayout progressBar;
    @InjectView(R.id.loading_error)
    LinearLayout loadingErrorView;
    @InjectView(R.id.top)
    ImageButton top;
    @InjectView(R.id.loading_error_msg)
    TextView loadingErrorMsgText;
    @InjectView(R.id.loading_error_img)
    ImageView loadingErrorImg;
    @InjectView(R.id.loading_error_btn)
    Button loadingErrorBtn;
    
    LinearLayoutManager layoutManager;
    MainListAdapter listAdapter;
    /**
     * Written only by the main page callbacks and read only by updateLoadingView; a goods failure
     * or a successful result with null data leaves it as it was.
     */
    boolean hasLoadError = false;

    @Override
    protected void initViews() {
        // TextUtils.isEmpty is true for both null and "", so either falls back to the fixed
        // placeholder label.
        if (TextUtils.isEmpty(FaunaApplication.getCityName())) {
            headLeftText.setText("城市站");
        }else {
            headLeftText.setText(FaunaApplication.getCityName());
        }
        loadingErrorBtn.setText(getResources().getString(R.string.refresh));
        
        headerLayout.setBackgroundColor(FaunaCommonUtil.parseColor(
                getResources().getColor(R.color.common_theme_color), FaunaApplication.getThemeColor()));
        
        // Stays visible until the first callback reaches updateLoadingView, which hides it for
        // good.
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
        // Set handler

        ptrFrameLayout.setDurationToCloseHeader(1000);
        // The pull check is run against listView rather than the content view passed in, so
        // whether a pull may start is decided by the list itself.
        ptrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                refresh();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, listView, header);
            }
        });
        ptrFrameLayout.setKeepHeaderWhenRefresh(true);
        

        layoutManager = new LinearLayoutManager(getActivity());
        listView.setLayoutManager(layoutManager);
        
        listAdapter = new MainListAdapter(context, getActivity());
        listView.setAdapter(listAdapter);
        
        // Issued only after the adapter is attached, because the callbacks write their results
        // into listAdapter.
        refresh();
        
        listView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
            
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Two thresholds leave a dead band: first visible 2 or more shows the button, 0
                // hides it, and exactly 1 matches neither branch, so the button keeps its current
                // state and does not flicker near the top.
                int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                if (firstVisibleItem > 1) {
                    // The visibility checks ensure the fade animation starts only on a real
                    // change, not on every scroll event.
                    if(top.getVisibility() != View.VISIBLE){
                        top.setClickable(true);
                        top.setAnimation(AnimationUtils.loadAnimation(getActivity(),
                                R.anim.fade_in));
                        top.setVisibility(View.VISIBLE);
                    }
                    
                }
                else if (firstVisibleItem < 1 && top.getVisibility() != View.GONE) {
                        top.setClickable(false);
                        top.setAnimation(AnimationUtils.loadAnimation(getActivity(),
                                R.anim.fade_out));
                        top.setVisibility(View.GONE);
                }
            }
        });
        
    }
    
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main;
    }

    /**
     * The error panel's visibility follows hasLoadError, so the flag must be set before this is
     * called.
     */
    final void updateLoadingView(){
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        if (hasLoadError) {
            loadingErrorView.setVisibility(View.VISIBLE);
        }else {
            loadingErrorView.setVisibility(View.GONE);
        }
    }
    
    private void requestMainPage(){
        Net.getApi(MainPageApi.class).getMainPage(new Callback<Result<MainPageInfo>>() {

            @Override
            public void failure(RetrofitError error) {
                // The error message is set only while attached, because getResources fails on a
                // fragment that has no activity.
                hasLoadError = true;
                ptrFrameLayout.refreshComplete();
                if (getActivity() != null) {
                    loadingErrorMsgText.setText(getResources().getString(R.string.net_error));
                }
                loadingErrorImg.setImageResource(R.drawable.err_bg_net);
                ULog.d(error.toString());
                updateLoadingView();
            }

            @Override
            public void success(Result<MainPageInfo> result, Response response) {
                ptrFrameLayout.refreshComplete();

                // Three outcomes: success with data clears the error, fills the adapter and chains
                // the goods request; success with null data changes nothing but still hides the
                // progress bar; a failed result shows the server's errorMsg with the generic error
                // image.
                if (result.success) {
                    if (result.data != null) {
                        hasLoadError = false;
                        
                        listAdapter.setMainPageInfo(result.data);
                        listAdapter.notifyDataSetChanged();
                        
                        // Goods are requested only after the main page info is in the adapter; on
                        // this path refreshComplete and updateLoadingView run once for each of the
                        // two responses.
                        requestGoodsList();
                    }
                } else {
                    ptrFrameLayout.refreshComplete();

                    hasLoadError = true;
                    loadingErrorMsgText.setText(result.errorMsg);
                    loadingErrorImg.setImageResource(R.drawable.err_bg_generic);
                }
                
                updateLoadingView();

            }
        });
    }
    
    final void requestGoodsList(){
        PageParam param = new PageParam();
        // A single fixed page, 100 items from index 0; nothing here asks for later pages.
        param.pageSize = 100;
        param.start = 0;
        Net.getApi(MainPageApi.class).getGoodsList(param, new Callback<Result<List<GoodsInfo>>>() {

            // hasLoadError is not set here, so a goods failure leaves the main page content on
            // screen.
            @Override
            public void failure(RetrofitError error) {
                ptrFrameLayout.refreshComplete();
                ULog.d(error.toString());
                updateLoadingView();
            }

            @Override
            public void success(Result<List<GoodsInfo>> result, Response response) {
                ptrFrameLayout.refreshComplete();

                if (result.success) {
                    if (result.data != null) {

                        // The goods list is cleared before adding, so a repeated refresh replaces
                        // the items instead of appending duplicates.
                        if (listAdapter.getGoodsInfoList() != null) {
                            listAdapter.getGoodsInfoList().clear();
                        }
                        listAdapter.getGoodsInfoList().addAll(result.data);
                        listAdapter.notifyDataSetChanged();
                    }
                } else {
                    ULog.d(result.errorMsg);
                }
                
                updateLoadingView();
            }
        });
    }
    
    /**
     * All six ids are wired to this method in inject, so any new clickable id must be added here
     * and to that binding.
     */
    @OnClick({R.id.left_loc, R.id.title_text, R.id.right_btn, R.id.loading_error_btn,
        R.id.main_progress_bar, R.id.top})
    void OnClickListener(View view) {
        switch (view.getId()) {
            case R.id.left_loc:
                Bundle bundle = new Bundle();
                // ChooseCityActivity receives a flag asking for location plus the name of the
                // calling page.
                bundle.putBoolean("needLocation", true);
                bundle.putString("pageFrom", "MainActivity");
                openActivity(ChooseCityActivity.class, bundle);
                break;
            case R.id.title_text:
                openActivityForResult(SearchCommonActivity.class, null, 0);
                break;
            case R.id.right_btn:
                // A second guard on top of the debounced listener, so the scanner is not opened
                // twice by a quick double tap.
                if (!FaunaCommonUtil.isFastDoubleClick()) {
                    openActivityForResult(CaptureActivity.class, null, 0);
                }
                break;
            case R.id.loading_error_btn:
                // Retry reruns the whole chain, main page first and then goods.
                refresh();
                break;
            case R.id.top:
                // After the jump the list sits at position 0 while the button is already GONE, so
                // the scroll listener's hide branch does not run the fade again.
                top.setClickable(false);
                layoutManager.scrollToPositionWithOffset(0, 0);
                top.setAnimation(AnimationUtils.loadAnimation(getActivity(),
                        R.anim.fade_out));
                top.setVisibility(View.GONE);
                break;
        }

    }
    
    /**
     * Every reload starts with the main page request; goods are fetched only from its success
     * path.
     */
    public void refresh() {
        requestMainPage();
    }
    
    public void resetHeaderColor() {
        headerLayout.setBackgroundColor(getResources().getColor(R.color.header_bg_default));
    }
    
    public void setHeaderColor() {
        headerLayout.setBackgroundColor(FaunaCommonUtil.parseColor(
                getResources().getColor(R.color.common_theme_color), FaunaApplication.getThemeColor()));
    }
    
    /**
     * Unlike initViews there is no placeholder fallback here, so an empty city name leaves the
     * label empty.
     */
    public void updateCity(){
        headLeftText.setText(FaunaApplication.getCityName());
        refresh();
    }
    
    // 生命周期方法
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // listAdapter is created in initViews, so these calls rely on initViews having run before
        // the first pause or resume.
        listAdapter.pause();
        listAdapter.pauseTimer();
    }

    @Override
    public void onResume() {
        super.onResume();
        listAdapter.resume();
        listAdapter.resumeTimer();
    }
}
