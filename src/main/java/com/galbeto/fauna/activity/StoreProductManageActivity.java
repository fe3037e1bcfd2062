/*
 * Shows a store's goods in four tabs by draft status, with pull-to-refresh, paged load-more and a
 * text search. loadData sends two independent requests: one for per-status counts that label the
 * tabs, and one for a page of goods. Their callbacks write back into the activity's flags, adapter
 * and views. The static pageOffset and currentStatus record where the list stands. Refresh and tab
 * clicks reset the offset to 0 so the next page replaces the rows, and each successful page
 * advances the offset by the rows received. The error view appears only when both the goods
 * request and the count request have failed.
 */
package com.galbeto.fauna.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.galbeto.fauna.R;
import com.galbeto.fauna.adapter.StoreProductManageAdapter;
import com.galbeto.fauna.api.GoodsApi;
import com.galbeto.fauna.api.StoreApi;
import com.galbeto.fauna.api.base.Net;
import com.galbeto.fauna.api.entity.GoodsDraftCountInfo;
import com.galbeto.fauna.api.entity.GoodsInfo;
import com.galbeto.fauna.api.entity.PageParam;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.loadmore.LoadMoreContainer;
import com.galbeto.fauna.loadmore.LoadMoreHandler;
import com.galbeto.fauna.loadmore.LoadMoreListViewContainer;
import com.galbeto.fauna.ptrview.PtrClassicFrameLayout;
import com.galbeto.fauna.ptrview.PtrDefaultHandler;
import com.galbeto.fauna.ptrview.PtrFrameLayout;
import com.galbeto.fauna.ptrview.PtrHandler;
import com.galbeto.fauna.util.AppUtil;
import com.galbeto.fauna.util.ULog;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class StoreProductManageActivity extends BaseActivity {
    @InjectView(R.id.head_left_text)
    TextView headLeftText;
    @InjectView(R.id.on_border_text)
    TextView onBorderText;
    @InjectView(R.id.under_passing_text)
    TextView underPassingText;
    @InjectView(R.id.un_passed_text)
    TextView unPassedText;
    @InjectView(R.id.ptr_frame_layout)
    PtrClassicFrameLayout ptrFrameLayout;
    @InjectView(R.id.load_more_list_view_container)
    LoadMoreListViewContainer loadMoreListViewContainer;
    @InjectView(R.id.list_view)
    ListView listView;
    @InjectView(R.id.progress_view)
    LinearLayout progressView;
    @InjectView(R.id.progress_bar)
    LinearLayout progressBar;
    @InjectView(R.id.loading_error_view)
    LinearLayout loadingErrorView;
    @InjectView(R.id.loading_error_msg_text)
    TextView loadingErrorMsgText;
    @InjectView(R.id.loading_error_img)
    ImageView loadingErrorImg;
    @InjectView(R.id.loading_error_btn)
    Button loadingErrorBtn;
    @InjectView(R.id.off_border_text)
    TextView offBorderText;
    @InjectView(R.id.search_text)
    EditText searchText;
    @InjectView(R.id.search_delete_layout)
    LinearLayout searchDeleteLayout;
    @InjectView(R.id.head_right_text)
    Button headRightText;
    @InjectView(R.id.search_delete_img)
    ImageView searchDeleteImg;
    /**
     * Holds the rows shown. Callbacks clear and append to getDataList directly. Its size decides
     * whether a failure shows the error view or only a toast.
     */
    StoreProductManageAdapter adapter;

    /**
     * Used only by searchGoods, so queryString carries over from one search to the next. loadGoods
     * builds its own PageParam for each request.
     */
    private PageParam pageParam = new PageParam();
    /**
     * Static, so it is shared by every instance and outlives the activity; onDestroy sets it back
     * to 0. It counts the rows already loaded and is the start of the next page request.
     */
    static int pageOffset = 0;
    /**
     * Called after a successful page with the number of rows received. For example, offset 10 plus
     * 7 rows gives 17.
     */
    void addPageOffset(int append) { pageOffset += append; }

    // 商品列表请求Failed标志
    boolean listFailed = false;
    // 最后一页满标志
    boolean lastPageFull = false;
    // 商品列表为空标志
    boolean listEmpty = true;
    // 加载更多标志
    boolean loadingMore = false;

    /**
     * Draft status codes sent to the server. currentStatus is static like pageOffset, and it is
     * what loadGoods sends and what the stale check in GoodsPageCallback compares against.
     */
    private static String underPassingStatus = "WSH";
    private static String onSaleStatus = "YSJ";
    private static String offSaleStatus = "YXJ";
    private static String unPassedStatus = "WTG";
    private static String currentStatus = onSaleStatus;
    /**
     * 已上架YSJ 已下架YXJ 审核中WSH 未通过WTG
     */
    private String draftStatus = onSaleStatus;

    /**
     * Builds a fresh PageParam per call and hands the same status, offset and size to
     * GoodsPageCallback, so the response can be matched against the list state at the time it
     * arrives.
     */
    private void loadGoods(String status, final int offset, final int pageSize){
        PageParam pageParam = new PageParam();
        pageParam.start = offset;
        pageParam.draftStatus = status;
        pageParam.pageSize = pageSize;
        Net.getApi(GoodsApi.class).getGoodsByDraftStatus(pageParam, new GoodsPageCallback(this, pageSize, offset, status));
    }

    /**
     * Searches within the tab named by draftStatus, always from the first row. With an empty query
     * it only shows a message and hides the progress views the caller had shown.
     */
    private void searchGoods() {
        if (TextUtils.isEmpty(searchText.getText().toString())) {
            AppUtil.showShortMessage(context, getResources().getString(R.string.input_search_content));
            updateLoadingView();
            return;
        }

        resetPageOffset();
        pageParam.pageSize = (pageSize);
        pageParam.draftStatus = (draftStatus);
        pageParam.start = (pageOffset);
        pageParam.queryString = searchText.getText().toString();
        Net.getApi(StoreApi.class).searchStoreGoods(pageParam, new SearchGoodsCallback(this));
    }

    /**
     * 0 on sale, 1 off sale, 2 under review, 3 not passed, as set by the tab clicks. Callbacks
     * pass it to the adapter when a page succeeds.
     */
    int tabIndex = 0;
    /**
     * A page with exactly this many rows sets lastPageFull. For example, 10 of 10 means more may
     * follow, while 7 of 10 means the end.
     */
    int pageSize = 10;
    /**
     * Together with listFailed, decides in updateLoadingView whether the error view is shown.
     */
    boolean draftCountFailed = false;

    /**
     * Starts the list again from row 0 of currentStatus. Clearing loadingMore makes failures use
     * the error view or a toast instead of the footer. Offset 0 makes the success callback clear
     * the old rows.
     */
    final void refresh() {
        hideKeyboard();
        loadingMore = false;
        resetPageOffset();
        loadData();
    }

    /**
     * Receives every click bound by the injector. The two progress ids have empty cases, so taps
     * on the progress overlays do nothing.
     */
    @OnClick({R.id.head_right_text, R.id.search_delete_layout, R.id.head_left_text,
    R.id.loading_error_btn, R.id.on_border_layout, R.id.off_border_layout, R.id.un_passed_layout,
     R.id.under_passing_layout, R.id.progress_bar, R.id.progress_view})
    void OnClickListener(View v) {
        switch (v.getId()) {
            case R.id.search_delete_layout:
                // Clearing the text fires SearchTextWatcher, which hides the delete image. The
                // list reloads only when it holds no rows; otherwise the rows shown stay until a
                // refresh.
                searchText.setText("");
                if (adapter.getDataList().size() == 0) {
                    refresh();
                }
                break;
            case R.id.head_right_text:
                hideKeyboard();
                showProgressBar();
                searchGoods();
                break;
            case R.id.head_left_text:
                back();
                break;
            case R.id.loading_error_btn:
                // The button text decides the action. Callbacks set it to reload after a network
                // failure and to retreat after an error reported by the server.
                if (getResources().getString(R.string.reload).equals(loadingErrorBtn.getText().toString())) {
                    showProgressBar();
                    refresh();
                }
                if (getResources().getString(R.string.retreat).equals(loadingErrorBtn.getText().toString())) {
                    back();
                }
                break;
            // Each tab case keeps draftStatus, tabIndex and the static currentStatus in step,
            // highlights its own label and reloads from row 0. The search text is cleared only
            // after the reload has started.
            case R.id.on_border_layout:
                draftStatus = "YSJ";
                //已上架
                onBorderText.setTextColor(getResources().getColor(R.color.self_green));
                offBorderText.setTextColor(getResources().getColor(R.color.text_color));
                underPassingText.setTextColor(getResources().getColor(R.color.text_color));
                unPassedText.setTextColor(getResources().getColor(R.color.text_color));
                tabIndex = 0;
                currentStatus = onSaleStatus;
                showProgressBar();
                refresh();
                searchText.setText("");
                break;
            case R.id.off_border_layout:
                draftStatus = "YXJ";
                //已下架
                onBorderText.setTextColor(getResources().getColor(R.color.text_color));
                offBorderText.setTextColor(getResources().getColor(R.color.self_green));
                underPassingText.setTextColor(getResources().getColor(R.color.text_color));
                unPassedText.setTextColor(getResources().getColor(R.color.text_color));
                tabIndex = 1;
                currentStatus = offSaleStatus;
                showProgressBar();
                refresh();
                searchText.setText("");
                break;
            case R.id.un_passed_layout:
                draftStatus = "WTG";
                //未通过
                onBorderText.setTextColor(getResources().getColor(R.color.text_color));
                offBorderText.setTextColor(getResources().getColor(R.color.text_color));
                underPassingText.setTextColor(getResources().getColor(R.color.text_color));
                unPassedText.setTextColor(getResources().getColor(R.color.self_green));
                tabIndex = 3;
                currentStatus = unPassedStatus;
                showProgressBar();
                refresh();
                searchText.setText("");
                break;
            case R.id.under_passing_layout:
                draftStatus = "WSH";
                //审核中
                onBorderText.setTextColor(getResources().getColor(R.color.text_color));
                offBorderText.setTextColor(getResources().getColor(R.color.text_color));
                underPassingText.setTextColor(getResources().getColor(R.color.self_green));
                unPassedText.setTextColor(getResources().getColor(R.color.text_color));
                tabIndex = 2;
                currentStatus = underPassingStatus;
                showProgressBar();
                refresh();
                searchText.setText("");
                break;
            case R.id.progress_bar:
                break;
            case R.id.progress_view:
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_store_product_manage;
    }

    @Override
    protected void initViews() {
        // setCompoundDrawables draws nothing unless bounds are set, so the back icon is first
        // sized to a 20dp square.
        int size = AppUtil.dp2px(20.0F);
        Drawable drawable1 = getResources().getDrawable(R.drawable.header_back);
        drawable1.setBounds(0, 0, size, size);
        headLeftText.setCompoundDrawables(drawable1, null, null, null);

        ptrFrameLayout.setLoadingMinTime(1000);
        ptrFrameLayout.setPtrHandler(new PullRefreshHandler(this));

        loadMoreListViewContainer.useDefaultFooter();
        adapter = new StoreProductManageAdapter(this);
        listView.setAdapter(adapter);
        // The adapter is in place before loadData runs, since every callback writes into
        // adapter.getDataList().
        loadMoreListViewContainer.setLoadMoreHandler(new PageLoadMoreHandler(this));
        // The full-screen progress view covers the first load. updateLoadingView hides it once a
        // goods response or failure arrives.
        if (progressView != null && progressView.getVisibility() == View.GONE) {
            progressView.setVisibility(View.VISIBLE);
        }
        loadData();

        searchText.addTextChangedListener(new SearchTextWatcher(this));
    }

    @Override
    protected void reloadData() {
        loadData();
    }

    @Override
    protected void onBack() {
        back();
    }

    /**
     * Sends both requests at once, with no order between their callbacks. It does not reset the
     * offset: load-more fetches the page starting at pageOffset, while refresh resets the offset
     * before calling this.
     */
    public void loadData() {
        Net.getApi(GoodsApi.class).getGoodsDraftCount(new DraftCountCallback(this));
        loadGoods(currentStatus, pageOffset, pageSize);
    }

    /**
     * Only switches GONE to VISIBLE; updateLoadingView does the matching hide.
     */
    public void showProgressBar() {
        if (progressBar != null && progressBar.getVisibility() == View.GONE) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides both progress views, then shows the error view only if the goods list and the count
     * request have both failed. A single failure leaves the error view hidden, and the list or a
     * toast covers it.
     */
    public void updateLoadingView() {
        if (progressView != null && progressView.getVisibility() == View.VISIBLE) {
            progressView.setVisibility(View.GONE);
        }

        if (progressBar != null && progressBar.getVisibility() == View.VISIBLE) {
            progressBar.setVisibility(View.GONE);
        }

        if (listFailed && draftCountFailed) {
            loadingErrorView.setVisibility(View.VISIBLE);
            return;
        }
        loadingErrorView.setVisibility(View.GONE);
    }

    public void resetPageOffset() {
        pageOffset = 0;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Request code 100 together with RESULT_OK reloads the current tab from row 0. Any other
        // result is ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == 100) {
            refresh();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @InjectView fields and attaches the click handlers through the generated
        // injector.
        ButterKnife.inject(this);
    }

    @Override
    public void onDestroy() {
        // The offset and the current status are static, so they are reset here and the next
        // instance starts on the on-sale tab at row 0.
        resetPageOffset();
        currentStatus = onSaleStatus;
        super.onDestroy();
    }

    static class PullRefreshHandler implements PtrHandler {
        final StoreProductManageActivity activity;

        PullRefreshHandler(StoreProductManageActivity storeProductManageActivity) {
            this.activity = storeProductManageActivity;
        }

        @Override
        public boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout, View view, View view2) {
            // Asks PtrDefaultHandler about the activity's listView rather than the content view
            // passed in.
            return PtrDefaultHandler.checkContentCanBePulledDown(ptrFrameLayout, this.activity.listView, view2);
        }

        @Override
        public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
            // A pull reloads from row 0 just as a tab change does, but without showing the
            // progress bar.
            this.activity.refresh();
        }
    }

    static class PageLoadMoreHandler implements LoadMoreHandler {
        final StoreProductManageActivity activity;

        PageLoadMoreHandler(StoreProductManageActivity storeProductManageActivity) {
            this.activity = storeProductManageActivity;
        }

        @Override
        public void onLoadMore(LoadMoreContainer loadMoreContainer) {
            // Setting loadingMore first sends failures to the load-more footer. loadData then
            // requests the page at the current pageOffset and fetches the counts again.
            this.activity.loadingMore = true;
            this.activity.loadData();
        }
    }

    static class SearchTextWatcher implements TextWatcher {
        final StoreProductManageActivity activity;

        SearchTextWatcher(StoreProductManageActivity storeProductManageActivity) {
            this.activity = storeProductManageActivity;
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Visibility 0 and 8 are View.VISIBLE and View.GONE, so the delete image shows only
            // while there is text.
            if (TextUtils.isEmpty(this.activity.searchText.getText())) {
                if (this.activity.searchDeleteImg.getVisibility() == 0) {
                    this.activity.searchDeleteImg.setVisibility(8);
                }
            } else if (this.activity.searchDeleteImg.getVisibility() == 8) {
                this.activity.searchDeleteImg.setVisibility(0);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        }
    }

    /**
     * Handles a search response. Unlike GoodsPageCallback, it captures no offset or status and
     * reads the static pageOffset when the response arrives.
     */
    static class SearchGoodsCallback implements Callback {
        final StoreProductManageActivity activity;

        SearchGoodsCallback(StoreProductManageActivity storeProductManageActivity) {
            this.activity = storeProductManageActivity;
        }

        @Override
        public void failure(RetrofitError retrofitError) {
            ULog.d(retrofitError.toString());
            this.activity.ptrFrameLayout.refreshComplete();
            // A failure during load-more goes to the footer. With an empty list it fills the error
            // view and sets a reload button. With rows shown it only toasts and clears listFailed.
            if (this.activity.loadingMore) {
                this.activity.loadMoreListViewContainer.loadMoreError(0, this.activity.getResources().getString(R.string.loading_info_net_error));
            } else if (this.activity.adapter.getDataList().size() == 0) {
                this.activity.listFailed = true;
                this.activity.loadingErrorMsgText.setText(this.activity.getResources().getString(R.string.loading_info_net_error));
                this.activity.loadingErrorImg.setImageResource(R.drawable.qjy_img_no_net);
                this.activity.loadingErrorBtn.setText(this.activity.getString(R.string.reload));
            } else {
                this.activity.listFailed = false;
                AppUtil.showShortMessage(this.activity.context, this.activity.getResources().getString(R.string.loading_info_net_error));
            }
            this.activity.updateLoadingView();
        }

        public void handleGoodsResult(Result<List<GoodsInfo>> result, Response response) {
            this.activity.ptrFrameLayout.refreshComplete();
            // An empty data list gets a short message even when the request succeeds.
            if (result.data != null && result.data.size() == 0) {
                AppUtil.showShortMessage(this.activity.context, "没有相关商品！");
            }
            if (result.success) {
                this.activity.listFailed = false;
                this.activity.adapter.setTabIndex(this.activity.tabIndex);
                if (result.data == null || result.data.size() <= 0) {
                    this.activity.listEmpty = true;
                } else {
                    this.activity.listEmpty = false;
                }
                // lastPageFull is true only when exactly pageSize rows came back.
                if (result.data == null || result.data.size() != this.activity.pageSize) {
                    this.activity.lastPageFull = false;
                } else {
                    this.activity.lastPageFull = true;
                }
                // searchGoods set pageOffset to 0, so a fresh search replaces the rows. A response
                // that arrives after the offset has moved appends instead.
                if (StoreProductManageActivity.pageOffset == 0 && this.activity.adapter.getDataList() != null) {
                    this.activity.adapter.getDataList().clear();
                }
                if (result.data != null) {
                    this.activity.adapter.getDataList().addAll(result.data);
                }
                this.activity.adapter.notifyDataSetChanged();
                if (StoreProductManageActivity.pageOffset == 0) {
                    this.activity.listView.setSelection(0);
                }
                if (result.data != null) {
                    // For example, 10 rows from offset 0 leave pageOffset at 10, the start of the
                    // next page.
                    this.activity.addPageOffset(result.data.size());
                }
                // loadMoreFinish is told whether the list is empty and whether more rows may
                // follow.
                this.activity.loadMoreListViewContainer.loadMoreFinish(this.activity.listEmpty, this.activity.lastPageFull);
            } else if (this.activity.loadingMore) {
                this.activity.loadMoreListViewContainer.loadMoreError(0, result.errorMsg);
            } else if (this.activity.adapter.getDataList().size() == 0) {
                this.activity.listFailed = true;
                this.activity.loadingErrorMsgText.setText(result.errorMsg);
                this.activity.loadingErrorImg.setImageResource(R.drawable.qjy_img_no_goods);
                this.activity.loadingErrorBtn.setText(this.activity.getResources().getString(R.string.retreat));
            } else {
                this.activity.listFailed = false;
                AppUtil.showShortMessage(this.activity.context, result.errorMsg);
            }
            this.activity.updateLoadingView();
        }

        @Override
        public void success(Object obj, Response response) {
            handleGoodsResult((Result) obj, response);
        }
    }

    /**
     * Fills the tab labels with counts. It changes no visibility; updateLoadingView, called from
     * the goods callbacks, decides whether the error view shows.
     */
    static class DraftCountCallback implements Callback {
        final StoreProductManageActivity activity;

        DraftCountCallback(StoreProductManageActivity storeProductManageActivity) {
            this.activity = storeProductManageActivity;
        }

        @Override
        public void failure(RetrofitError retrofitError) {
            ULog.d(retrofitError.toString());
            // The error text and button written here are overwritten if a goods callback also
            // fails, so whichever writes last sets what the error view shows.
            this.activity.draftCountFailed = true;
            this.activity.loadingErrorMsgText.setText(this.activity.getResources().getString(R.string.loading_info_net_error));
            this.activity.loadingErrorImg.setImageResource(R.drawable.qjy_img_no_net);
            this.activity.loadingErrorBtn.setText(this.activity.getResources().getString(R.string.reload));
        }

        public void handleDraftCount(Result<GoodsDraftCountInfo> result, Response response) {
            if (result.success) {
                this.activity.draftCountFailed = false;
                if (result.data != null) {
                    GoodsDraftCountInfo goodsDraftCountInfo = result.data;
                    // A missing count is shown as 0. On success with null data, the labels keep
                    // their previous text.
                    if (goodsDraftCountInfo.onSaleNum != null) {
                        this.activity.onBorderText.setText("已上架 (" + goodsDraftCountInfo.onSaleNum + ")");
                    } else {
                        this.activity.onBorderText.setText("已上架 (0)");
                    }
                    if (goodsDraftCountInfo.unSaleNum != null) {
                        this.activity.offBorderText.setText("已下架 (" + goodsDraftCountInfo.unSaleNum + ")");
                    } else {
                        this.activity.offBorderText.setText("已下架 (0)");
                    }
                    if (goodsDraftCountInfo.unAuditNum != null) {
                        this.activity.underPassingText.setText("审核中 (" + goodsDraftCountInfo.unAuditNum + ")");
                    } else {
                        this.activity.underPassingText.setText("审核中 (0)");
                    }
                    if (goodsDraftCountInfo.unPassedNum != null) {
                        this.activity.unPassedText.setText("未通过 (" + goodsDraftCountInfo.unPassedNum + ")");
                    } else {
                        this.activity.unPassedText.setText("未通过 (0)");
                    }
                }
            } else {
                this.activity.draftCountFailed = true;
                this.activity.loadingErrorMsgText.setText(result.errorMsg);
                this.activity.loadingErrorImg.setImageResource(R.drawable.qjy_img_no_goods);
                this.activity.loadingErrorBtn.setText(this.activity.getResources().getString(R.string.retreat));
            }
        }

        @Override
        public void success(Object obj, Response response) {
            handleDraftCount((Result) obj, response);
        }
    }

    /**
     * Remembers the status, offset and page size of its own request, so a late response can be
     * told apart from the current list state.
     */
    static class GoodsPageCallback implements Callback {
        final int pageSize;
        final int offset;
        final String status;
        final StoreProductManageActivity activity;

        GoodsPageCallback(StoreProductManageActivity storeProductManageActivity, int i, int i2, String status) {
            this.activity = storeProductManageActivity;
            this.pageSize = i;
            this.offset = i2;
            this.status = status;
        }

        @Override
        public void failure(RetrofitError retrofitError) {
            ULog.d(retrofitError.toString());
            this.activity.ptrFrameLayout.refreshComplete();
            if (this.activity.loadingMore) {
                this.activity.loadMoreListViewContainer.loadMoreError(0, this.activity.getResources().getString(R.string.loading_info_net_error));
            } else if (this.activity.adapter.getDataList().size() == 0) {
                this.activity.listFailed = true;
                this.activity.loadingErrorMsgText.setText(this.activity.getResources().getString(R.string.loading_info_net_error));
                this.activity.loadingErrorImg.setImageResource(R.drawable.qjy_img_no_net);
                this.activity.loadingErrorBtn.setText(this.activity.getResources().getString(R.string.reload));
            } else {
                this.activity.listFailed = false;
                AppUtil.showShortMessage(this.activity.context, this.activity.getResources().getString(R.string.loading_info_net_error));
            }
            this.activity.updateLoadingView();
        }

        public void handleGoodsResult(Result<List<GoodsInfo>> result, Response response) {
            // A page asked for under another tab, or before the list started again, no longer
            // follows the rows shown, so it is dropped.
            if (!this.status.equals(StoreProductManageActivity.currentStatus) || this.offset != StoreProductManageActivity.pageOffset) {
                // A dropped response also skips refreshComplete and updateLoadingView. For
                // example, a load-more for offset 10 answered after a pull has reset pageOffset to
                // 0 is ignored.
                return;
            }
            this.activity.ptrFrameLayout.refreshComplete();
            if (result.success) {
                this.activity.listFailed = false;
                this.activity.adapter.setTabIndex(this.activity.tabIndex);
                if (result.data == null || result.data.size() <= 0) {
                    this.activity.listEmpty = true;
                } else {
                    this.activity.listEmpty = false;
                }
                // Uses the captured pageSize: with pageSize 10, 10 rows give lastPageFull true and
                // 7 rows give false.
                if (result.data == null || result.data.size() != this.pageSize) {
                    this.activity.lastPageFull = false;
                } else {
                    this.activity.lastPageFull = true;
                }
                // Offset 0 marks a first page, so the old rows are cleared and the list scrolls
                // back to the top. Later pages are appended.
                if (this.offset == 0 && this.activity.adapter.getDataList() != null) {
                    this.activity.adapter.getDataList().clear();
                }
                if (result.data != null) {
                    this.activity.adapter.getDataList().addAll(result.data);
                }
                this.activity.adapter.notifyDataSetChanged();
                if (this.offset == 0) {
                    this.activity.listView.setSelection(0);
                }
                // A null data list adds 0, so the offset keeps matching the rows actually shown.
                this.activity.addPageOffset(result.data == null ? 0 : result.data.size());
                this.activity.loadMoreListViewContainer.loadMoreFinish(this.activity.listEmpty, this.activity.lastPageFull);
            } else if (this.activity.loadingMore) {
                this.activity.loadMoreListViewContainer.loadMoreError(0, result.errorMsg);
            } else if (this.activity.adapter.getDataList().size() == 0) {
                this.activity.listFailed = true;
                this.activity.loadingErrorMsgText.setText(result.errorMsg);
                this.activity.loadingErrorImg.setImageResource(R.drawable.qjy_img_no_goods);
                this.activity.loadingErrorBtn.setText(this.activity.getResources().getString(R.string.retreat));
            } else {
                this.activity.listFailed = false;
                AppUtil.showShortMessage(this.activity.context, result.errorMsg);
            }
            this.activity.updateLoadingView();
        }

        @Override
        public void success(Object obj, Response response) {
            // The raw response is cast to Result here without checking its element type.
            handleGoodsResult((Result) obj, response);
        }
    }
}
