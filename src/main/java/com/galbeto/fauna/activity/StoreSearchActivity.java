/*
 * Searches stores by the keyword in the search box and shows the results page by page in a list
 * with pull-to-refresh and a load-more footer. A new search starts at offset 0; it comes from
 * refresh, the header button or the keyword passed in at launch. The load-more handler instead
 * continues from pageStart. Both go through loadStores, whose network callback updates the
 * adapter, pageStart, the hasMore and isEmpty flags and the footer, then calls updateLoadingViews
 * to settle the loaders and the error panel. A request counter lets only replies to the latest
 * search change the screen, and clicks on every bound view arrive in OnClickListener.
 */
package com.galbeto.fauna.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.galbeto.fauna.annotation.Extra;
import butterknife.InjectView;
import butterknife.OnClick;

import com.galbeto.fauna.R;
import com.galbeto.fauna.adapter.StoreSearchAdapter;
import com.galbeto.fauna.api.StoreApi;
import com.galbeto.fauna.api.base.Net;
import com.galbeto.fauna.api.entity.PageParam;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.api.entity.StoreInfo;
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

/**
 * 门店搜索
 */
public class StoreSearchActivity extends BaseActivity {

    @InjectView(R.id.head_left_text)
    TextView headLeftText;
    @InjectView(R.id.search_et)
    EditText searchText;               //搜索框布局
    @InjectView(R.id.search_et_delete)
    ImageView searchDeleteImg;
    @InjectView(R.id.stores_lv)
    ListView listView;
    @InjectView(R.id.store_search_refresh)
    PtrClassicFrameLayout ptrFrameLayout;
    @InjectView(R.id.stores_loadmorelv_container)
    LoadMoreListViewContainer loadMoreListViewContainer;
    @InjectView(R.id.loading_ll)
    LinearLayout progressView;          //loading
    @InjectView(R.id.loadmore_loadingView_ll)
    LinearLayout progressBar;
    @InjectView(R.id.loading_error_ll)
    LinearLayout loadingErrorView;      //无网络或后台异常
    @InjectView(R.id.loading_error_misg_tv)
    TextView loadingErrorMsgText;
    @InjectView(R.id.loading_error_iv)
    ImageView loadingErrorImg;
    @InjectView(R.id.loading_error_btn)
    Button loadingErrorBtn;
    @Extra
    String searchKey;

    /**
     * Set when a request failed while the list was empty; updateLoadingViews shows the full error
     * panel only while this is true.
     */
    boolean loadError = false;
    /**
     * hasMore and isEmpty come from the last successful page and are passed to loadMoreFinish, so
     * the footer knows whether to offer more.
     */
    boolean hasMore = false;
    boolean isEmpty = true;
    /**
     * True while the current request came from the load-more footer, which routes errors to the
     * footer instead of the page. Only refresh sets it back to false.
     */
    boolean loadingMore = false;
    /**
     * Page size sent with each request; a page that returns exactly this many items is taken as a
     * sign that more may follow.
     */
    int pageSize = 15;
    StoreSearchAdapter adapter;
    private PageParam pageParam = new PageParam();

    /**
     * Offset of this instance. refresh() and onDestroy() reset it to 0.
     */
    int pageStart = 0;
    /**
     * Incremented for every new search (start 0). Replies carrying an older value are ignored, so
     * a slow reply to a replaced search cannot overwrite the list.
     */
    private int requestSeq = 0;


    /**
     * Moves the offset by the number of items actually received, e.g. from 15 to 30 after a full
     * second page.
     */
    private void advanceStart(int dis) {
        pageStart += dis;
    }

    /** 加载数据
     * @param start 数据起始位置
     * @param pageSize 每页加载条数
     */
    private void loadStores(final int start, final int pageSize) {
        //判断输入是否为空
        if (TextUtils.isEmpty(searchText.getText().toString())) {
            // The keyword is read from the box, not from searchKey, so an empty box stops every
            // request, whether a new search or a load-more. The steps below still close the
            // footer, loaders and pull header that the caller opened.
            AppUtil.showShortMessage(context, getResources().getString(R.string.store_search_mismatch_text));
            if(loadingMore) {
                loadMoreListViewContainer.loadMoreError(0, getResources().getString(R.string.store_search_mismatch_text));
            }
            updateLoadingViews();
            ptrFrameLayout.refreshComplete();
            return;
        }
        // One PageParam is reused. Load-more keeps the keyword of the search it continues.
        pageParam.pageSize = pageSize;
        pageParam.start = start;
        // Example: searching cat, then typing dog and scrolling down loads page two of cat; only a
        // new search picks up dog.
        pageParam.searchKey = start == 0 ? searchText.getText().toString() : pageParam.searchKey;
        // A new search takes a fresh sequence number while load-more reuses the current one, so
        // its reply is also dropped if a new search starts meanwhile. E.g. search gets 3,
        // load-more 3, refresh 4: the late load-more reply tagged 3 returns early.
        final int seq = start == 0 ? ++requestSeq : requestSeq;

        Net.create(StoreApi.class).searchStores(pageParam, new Callback<Result<List<StoreInfo>>>() {
            // Not part of Callback; success delegates here so that all handling of a server answer
            // sits in one method.
            public void handleResult(Result<List<StoreInfo>> listResult, Response response) {
                if(seq != requestSeq) {
                    return;
                }
                // The pull header is closed for every current reply, however the request was
                // started.
                ptrFrameLayout.refreshComplete();
                if(listResult.success) {
                    loadError = false;
                    if(listResult.data != null && listResult.data.size() > 0) {
                        isEmpty = false;
                    }else {
                        isEmpty = true;
                    }
                    // hasMore is only inferred from the page size: 15 items of 15 means try again,
                    // 14 means the end. After a full last page, the next request returns an empty
                    // page, which then ends loading.
                    if(listResult.data != null && listResult.data.size() == pageSize) {
                        hasMore = true;
                    }else {
                        hasMore = false;
                    }
                    // A new search replaces the list; load-more appends to it.
                    if(start == 0 && adapter.getList() != null) {
                        adapter.getList().clear();
                    }
                    if(listResult.data != null) {
                        adapter.getList().addAll(listResult.data);
                    }
                    adapter.notifyDataSetChanged();
                    if(start == 0) {
                        // Jumps back to the first row so a new result set is not shown scrolled to
                        // the old position.
                        listView.setSelection(0);
                    }
                    // pageStart grows by the items received, not by pageSize, so a short page
                    // still gives the right offset for the next request.
                    advanceStart(listResult.data != null ? listResult.data.size() : 0);
                    loadMoreListViewContainer.loadMoreFinish(isEmpty, hasMore);
                }else {
                    // A failure reported by the server: during load-more the footer shows the
                    // message. Otherwise an empty list gets the full error panel, and a non-empty
                    // one keeps its rows and shows a toast.
                    if(loadingMore) {
                        loadMoreListViewContainer.loadMoreError(0, listResult.errorMsg);
                    }else {
                        if(adapter.getList().size() == 0) {
                            loadError = true;
                            loadingErrorMsgText.setText(listResult.errorMsg);
                            loadingErrorImg.setImageResource(R.mipmap.loading_error_background);
                            // The label set here decides what the error button does in
                            // OnClickListener; this one leads back to the previous screen.
                            loadingErrorBtn.setText(getResources().getString(R.string.store_search_reload));
                        }else {
                            loadError = false;
                            AppUtil.showShortMessage(context, listResult.errorMsg);
                        }
                    }
                }
                updateLoadingViews();
            }

            @Override
            public void failure(RetrofitError error) {
                ULog.d(error.toString());
                // The failure is logged before the sequence check, so stale failures still reach
                // the log.
                if(seq != requestSeq) {
                    return;
                }
                ptrFrameLayout.refreshComplete();
                if(loadingMore) {
                    loadMoreListViewContainer.loadMoreError(0, getResources().getString(R.string.request_http_fail));
                }else {
                    if(adapter.getList().size() == 0) {
                        loadError = true;
                        loadingErrorMsgText.setText(getResources().getString(R.string.request_http_fail));
                        loadingErrorImg.setImageResource(R.mipmap.network_error_background);
                        // Network failures set the other label, which makes the error button retry
                        // the search.
                        loadingErrorBtn.setText(getResources().getString(R.string.store_search_repeat_load));
                    }else {
                        loadError = false;
                        AppUtil.showShortMessage(context, getResources().getString(R.string.request_http_fail));
                    }
                }
                updateLoadingViews();
            }

            @Override
            public void success(Result<List<StoreInfo>> listResult, Response response) {
                handleResult(listResult, response);
            }
        });
    }
    final void refresh() {
        //重新加载
        //重置虚拟键盘
        hideKeyboard();
        // Clearing loadingMore first makes a failure of this search show on the page rather than
        // on the footer.
        loadingMore = false;
        resetStart();
        // pageStart is 0 after resetStart, so loadStores takes the new-search path: fresh sequence
        // number, keyword re-read and the list cleared on reply.
        loadStores(pageStart, pageSize);
    }
    private void resetStart() {
        pageStart = 0;
    }

    /**
     * Shows the full-page loader while the list is empty and the small bar otherwise. Visibility
     * changes only from GONE, so an INVISIBLE view stays as it is.
     */
    private void showLoadingView() {
        if(adapter.getList().size() == 0) {
            if(progressView != null) {
                if(progressView.getVisibility() == View.GONE) {
                    progressView.setVisibility(View.VISIBLE);
                }
            }
        }else {
            if(progressBar != null) {
                if(progressBar.getVisibility() == View.GONE) {
                    progressBar.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Called at the end of every load path: hides both loaders and makes the error panel follow
     * loadError.
     */
    final void updateLoadingViews() {
        if(progressView != null) {
            if(progressView.getVisibility() == View.VISIBLE) {
                progressView.setVisibility(View.GONE);
            }
        }
        if(progressBar != null) {
            if(progressBar.getVisibility() == View.VISIBLE) {
                progressBar.setVisibility(View.GONE);
            }
        }
        if(loadError) {
            loadingErrorView.setVisibility(View.VISIBLE);
        }else {
            loadingErrorView.setVisibility(View.GONE);
        }
    }

    @OnClick({
            R.id.head_right_text,
            R.id.head_left_text,
            R.id.search_et_delete_layout,
            R.id.loading_error_btn,
            R.id.loadmore_loadingView_ll,
            R.id.loading_ll
    })
    void OnClickListener(View view) {
        // loading_ll and loadmore_loadingView_ll are bound to this method but have no case, so
        // their clicks do nothing.
        switch (view.getId()) {
            case R.id.head_right_text:      //刷新
                showLoadingView();
                refresh();
                break;
            case R.id.head_left_text:       //返回上一页
                hideKeyboard();
                goBack();
                break;
            case R.id.search_et_delete_layout:     //删除关键字
                // Clearing the text fires the watcher, which hides the delete icon.
                searchText.setText("");
                break;
            case R.id.loading_error_btn:    //错误页面上的按钮
                // The action is chosen by comparing the button's label with the two strings set in
                // loadStores; a label matching neither does nothing.
                if(getResources().getString(R.string.store_search_repeat_load).equals(loadingErrorBtn.getText().toString())) {
                    showLoadingView();
                    refresh();
                }
                if(getResources().getString(R.string.store_search_reload).equals(loadingErrorBtn.getText().toString())) {
                    //返回上一页
                    goBack();
                }
                break;

        }
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_store_search;
    }

    @Override
    protected void initView() {
        //刷新
        ptrFrameLayout.setDurationToCloseHeader(1000);
        // Pull-to-refresh starts a new search; checkCanDoRefresh passes listView rather than the
        // content view to the default check.
        ptrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                refresh();
            }
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(ptrFrameLayout,listView, header);
            }
        });
        //加载更多控件初始化，并设置加载更多的listener
        loadMoreListViewContainer.useDefaultFooter();
        // The adapter must exist before any load, because every callback reads adapter.getList().
        adapter = new StoreSearchAdapter(this);
        listView.setAdapter(adapter);
        loadMoreListViewContainer.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                // Set before loading so that failures of this request go to the footer; the offset
                // is whatever earlier pages advanced it to.
                loadingMore = true;
                loadStores(pageStart, pageSize);
            }
        });
        //初始化输入框
        searchText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The delete icon is visible only while the box has text.
                if(TextUtils.isEmpty(searchText.getText())) {
                    if(searchDeleteImg.getVisibility() == View.VISIBLE) {
                        searchDeleteImg.setVisibility(View.GONE);
                    }
                }else {
                    if(searchDeleteImg.getVisibility() == View.GONE) {
                        searchDeleteImg.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        //头部左侧返回图标 调整图标大小
        int size = AppUtil.dp2px(20f);
        Drawable backDrawable = getResources().getDrawable(R.mipmap.back_black_icon);
        // setCompoundDrawables draws with the drawable's existing bounds, so they are first set to
        // a square of 20 dp converted to pixels.
        backDrawable.setBounds(0, 0, size, size);
        headLeftText.setCompoundDrawables(backDrawable, null, null, null);
        //初始化搜索关键字
        if(!TextUtils.isEmpty(searchKey)) {
            // The launch keyword goes into the box because loadStores reads the box, not
            // searchKey.
            searchText.setText(searchKey);
        }
        //加载数据
        if(!TextUtils.isEmpty(searchKey)) {
            showLoadingView();
            // pageStart is still 0 here, so this runs as a new search.
            loadStores(pageStart, pageSize);
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onExtraLoaded() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result codes 10 and 8 from a started screen are passed on to this screen's caller, and
        // this screen closes; other codes are ignored.
        if(resultCode == 10) {
            setResult(10);
            finish();
        }else if(resultCode == 8) {
            setResult(8);
            finish();
        }
    }

    /**
     * 页面销毁 重置页码
     */
    @Override
    public void onDestroy() {
        // Clears this instance's offset.
        pageStart = 0;
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK ) {
            // Back is handled by goBack, and the event is then still passed to the default
            // handling.
            hideKeyboard();
            goBack();
        }
        return super.onKeyDown(keyCode, event);
    }
}
