/*
 * Shows every brand in a list with sticky headers and a letter side bar. The list comes from a
 * Base64-serialized Result cache when one exists, and otherwise from queryAllBrands. A successful
 * reply refills the list and rewrites that cache. Tapping search opens StoreCategorySearchActivity
 * with the full and the earlier-selected brand lists. If that screen returns OK with data for this
 * request code, the result is handed straight back to this activity's caller and the page closes.
 * The error button either closes the page or retries, depending on the label last written to it.
 */
package com.galbeto.fauna.activity.store;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;
import com.galbeto.fauna.R;
import com.galbeto.fauna.adapter.AllCategorySearchAdapter;
import com.galbeto.fauna.annotation.Extra;
import com.galbeto.fauna.api.CategoryApi;
import com.galbeto.fauna.api.base.Net;
import com.galbeto.fauna.api.entity.BrandInfo;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.api.progressUtil.SimpleObserver;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.util.Base64Util;
import com.galbeto.fauna.util.CacheUtil;
import com.galbeto.fauna.widget.SideBar;

import java.io.Serializable;
import java.util.List;

public class AllCategorySearchActivity extends BaseActivity {
    /**
     * The same key is used for reading in onFirstFocus and for writing after a successful network
     * load.
     */
    private final String cacheKey = "ALL_CATEGORY_CACHE";
    /**
     * Checked in onActivityResult, so that only replies from the search screen opened here are
     * forwarded.
     */
    private final int requestCode = 10000;
    private LinearLayoutManager layoutManager;
    private AllCategorySearchAdapter adapter;
    /**
     * The most recent brand list from the cache or the network, and null until one of them
     * provides it. It is handed to the search screen.
     */
    private List<BrandInfo> brandList;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.search_text_search)
    TextView searchText;

    @BindView(R.id.dialog)
    TextView dialogText;

    @BindView(R.id.sidebar)
    SideBar sideBar;

    /**
     * Brand names selected before, passed in by the caller. They are pre-marked in the adapter and
     * forwarded to the search screen.
     */
    @Extra
    List<String> oldBrandList;

    @BindView(com.easemob.chat.R.id.progress)
    LinearLayout progress;

    @BindView(R.id.progress_view)
    LinearLayout progressView;

    @BindView(R.id.loading_error_view)
    LinearLayout loadingErrorView;

    @BindView(R.id.loading_error_btn)
    Button loadingErrorBtn;

    @BindView(R.id.loading_error_msg_text)
    TextView loadingErrorMsgText;

    @BindView(R.id.loading_error_img)
    ImageView loadingErrorImg;

    @Override
    protected void onFirstFocus() {
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new AllCategorySearchAdapter(this);

        if (oldBrandList != null) {
            adapter.setSelectedBrandNames(oldBrandList);
        }

        // An empty or missing cache string falls through to the network request in the else
        // branch.
        String brandsJson = CacheUtil.getUrlCache(cacheKey, CacheUtil.CacheModel.CACHE_MODEL_MEDIA_LONG);
        if (!TextUtils.isEmpty(brandsJson)) {
            // The cache holds a whole serialized Result, written in onNext, so the brand list is
            // its data field; the cast is unchecked.
            Result<List<BrandInfo>> results = (Result<List<BrandInfo>>) Base64Util.stringToObject(brandsJson);
            brandList = results.data;
            // Clearing first keeps a repeated fill from doubling the rows.
            if (adapter.getBrandInfos().size() > 0) {
                adapter.getBrandInfos().clear();
            }
            for (BrandInfo brandInfo : results.data) {
                sideBar.markLetter(brandInfo.firstLetter);
            }
            sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
                @Override
                public void onTouchingLetterChanged(String s) {
                    // Scrolls the first row of the touched letter to the top of the list, because
                    // an offset of 0 places it flush with the edge.
                    int position = adapter.getPositionForLetter(s.charAt(0));//该字母首次出现的位置
                    layoutManager.scrollToPositionWithOffset(position, 0);
                }
            });
            sideBar.setVisibility(View.VISIBLE);
            adapter.addBrandInfos(results.data);
        } else {
            // With no cache, the adapter is attached still empty and is filled when the reply
            // arrives.
            initLoginFilter();
        }
        recyclerView.setAdapter(adapter);

        final StickyRecyclerHeadersDecoration decoration = new StickyRecyclerHeadersDecoration(adapter);
        recyclerView.addItemDecoration(decoration);
        //监听数据的变化，当界面有刷新的时候，同时刷新顶部的View
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                decoration.invalidateHeaders();
            }
        });
    }

    @Override
    protected void onLoginSuccess() {

    }

    @Override
    protected void onLoginCancelled() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.all_category_search_activity;
    }

    @Override
    protected String getPageName() {
        return formatString(R.string.choose_brand_str);
    }

    @OnClick(value = {R.id.search_layout, R.id.loading_error_btn})
    void OnClickListener(View view) {
        switch (view.getId()) {
            case R.id.search_layout:
                Bundle bundle = new Bundle();
                // brandList is still null if nothing has loaded yet, and null is then put into the
                // bundle.
                bundle.putSerializable("brandList", (Serializable) brandList);
                bundle.putSerializable("oldBrandList", (Serializable) oldBrandList);
                pushActivityForResult(StoreCategorySearchActivity.class, bundle, requestCode);
                break;
            case R.id.loading_error_btn:
                // The label picks the action. closePageString, set after an empty or unsuccessful
                // reply, closes the page. loadingAgainString, set after a network error, runs the
                // request again.
                if (TextUtils.equals(loadingErrorBtn.getText().toString(), closePageString)) {
                    popView();
                } else if (TextUtils.equals(loadingErrorBtn.getText().toString(), loadingAgainString)) {
                    initLoginFilter();
                }
                break;
            default:
                break;
        }
    }

    private void initLoginFilter() {
        // The progress view stays visible until onError or onNext hides it.
        progressView.setVisibility(View.VISIBLE);
        Net.subscribe(Net.getApi(CategoryApi.class, true).queryAllBrands(), new SimpleObserver<Result<List<BrandInfo>>>(this) {
            @Override
            public void onError(Throwable e) {
                loadingErrorView.setVisibility(View.VISIBLE);
                // A network error sets the retry label, so the error button requests again instead
                // of closing.
                loadingErrorBtn.setText(loadingAgainString);
                loadingErrorImg.setImageBitmap(networkErrorBitmap);
                loadingErrorMsgText.setText(networkErrorString);
                progressView.setVisibility(View.GONE);
            }

            @Override
            public void onNext(Result<List<BrandInfo>> listResult) {
                if (listResult.success) {
                    if (listResult.data != null) {
                        brandList = listResult.data;
                        loadingErrorView.setVisibility(View.GONE);
                        // Flags from an earlier load are cleared before marking, so letters
                        // missing from the new list are not left marked.
                        sideBar.clearLetterFlags();
                        for (BrandInfo brandInfo : listResult.data) {
                            sideBar.markLetter(brandInfo.firstLetter);
                        }
                        sideBar.setVisibility(View.VISIBLE);
                        sideBar.setTextView(dialogText);
                        if (adapter.getBrandInfos().size() > 0) {
                            adapter.getBrandInfos().clear();
                        }
                        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
                            @Override
                            public void onTouchingLetterChanged(String s) {
                                int position = adapter.getPositionForLetter(s.charAt(0));//该字母首次出现的位置
                                layoutManager.scrollToPositionWithOffset(position, 0);
                            }
                        });
                        adapter.addBrandInfos(listResult.data);
                        // This triggers the data observer registered in onFirstFocus, which
                        // invalidates the sticky headers.
                        adapter.notifyDataSetChanged();

                        // The whole Result is stored, in the form onFirstFocus reads back, so the
                        // next opening skips the request.
                        CacheUtil.setUrlCache(Base64Util.objectToString(listResult), cacheKey);
                    } else {
                        // A successful reply without data shows an empty state whose button closes
                        // the page.
                        loadingErrorMsgText.setText("没有查询到数据！");
                        loadingErrorImg.setImageBitmap(nothingImgBitmap);
                        loadingErrorBtn.setText(closePageString);
                        loadingErrorView.setVisibility(View.VISIBLE);
                    }

                } else {
                    // An unsuccessful reply shows the server's errorMsg, and the button closes the
                    // page rather than retrying.
                    loadingErrorBtn.setText(closePageString);
                    loadingErrorView.setVisibility(View.VISIBLE);
                    loadingErrorImg.setImageBitmap(errorImgBitmap);
                    loadingErrorMsgText.setText(listResult.errorMsg);
                }
                progressView.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result carrying data from the search screen is forwarded, unchanged, to this
        // activity's caller, and then the page closes.
        if (resultCode == RESULT_OK && requestCode == this.requestCode && data != null) {
            this.setResult(RESULT_OK, data);
            popView();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
