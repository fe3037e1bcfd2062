/*
 * Shows the store's products in four status tabs (on sale, off sale, under review, rejected), ten
 * rows at a time, with an optional text search. onFirstFocus sets up pull-to-refresh, load-more
 * and the search box, then calls registerLoginReceiver, which fetches the per-tab counts and a
 * page through loadPage. Tab clicks, pull-to-refresh and the retry button go through reloadList,
 * which resets the offset, the query and the row flags before fetching again. The search button
 * goes through searchProducts, and load-more continues whichever of the two filled the list. The
 * code shares pageStart (advanced by rows received), isLoadingMore (which decides where errors
 * show) and the static previewStatus (the active tab, used to drop stale pages and passed to the
 * preview screen).
 */
package com.galbeto.fauna.activity.product;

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

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.galbeto.fauna.R;
import com.galbeto.fauna.activity.goods.PreviewGoodsActivity;
import com.galbeto.fauna.adapter.StoreProductManageAdapter;
import com.galbeto.fauna.api.GoodsApi;
import com.galbeto.fauna.api.base.Net;
import com.galbeto.fauna.api.entity.GoodsDraftCountInfo;
import com.galbeto.fauna.api.entity.PageParam;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.api.entity.SpuView;
import com.galbeto.fauna.api.progressUtil.SimpleObserver;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.config.SharedPreferencesManager;
import com.galbeto.fauna.loadmore.LoadMoreHandler;
import com.galbeto.fauna.loadmore.LoadMoreListViewContainer;
import com.galbeto.fauna.ptrview.PtrClassicFrameLayout;
import com.galbeto.fauna.ptrview.PtrDefaultHandler;
import com.galbeto.fauna.ptrview.PtrFrameLayout;
import com.galbeto.fauna.ptrview.PtrHandler;
import com.galbeto.fauna.util.AppUtil;
import com.galbeto.fauna.util.FaunaCommonUtil;
import com.galbeto.fauna.util.MsgUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:商品管理首页类
 */
public class StoreProductManageActivity extends BaseActivity {
    /**
     * 编码：审核中
     */
    private static String underPassingCode = "WSH";
    /**
     * 编码：未通过
     */
    private static String unPassedCode = "WTG";
    /**
     * 编码：已上架
     */
    private static String onBoardCode = "YSJ";
    /**
     * 编码：已下架
     */
    private static String offBoardCode = "YXJ";
    /**
     * 改类的当前状态
     */
    private  static String previewStatus = onBoardCode;
    /**
     * Holds the rows plus a checkedFlags list with one entry per row; it is created in
     * onFirstFocus, and the handlers here use it without a null check, so they rely on
     * onFirstFocus having run.
     */
    private StoreProductManageAdapter adapter;
    /**
     * Index of the selected tab: 0 on sale, 1 off sale, 2 under review, 3 rejected; passed to
     * adapter.setSaleStatus whenever a page arrives.
     */
    private int tabType = 0;
    /**
     * Row offset of the next page to request; reset to 0 for a fresh list and advanced by the
     * number of rows received, not by pages.
     */
    private int pageStart = 0;
    private int pageSize = 10;
    /**
     * Set when the counts request fails; the full-screen error view needs both this and
     * listLoadError set (see initLoginFilter).
     */
    private boolean draftCountError = false;
    /**
     * Set only when a request that is not a load-more fails while the list is empty; a failure
     * with rows already shown clears it and shows a dialog instead.
     */
    private boolean listLoadError = false;
    /**
     * True when the last page came back full, which lets the footer offer another page.
     */
    private boolean hasMore = false;
    private boolean isEmpty = true;
    /**
     * Set by the load-more handler and cleared by reloadList and the search button; while it is
     * set, failures go to the footer rather than to the error view or a dialog.
     */
    private boolean isLoadingMore = false;
    /**
     * Instance copy of the tab code, which searchProducts reads; loadPage is given previewStatus
     * instead.
     */
    private String currentStatus = "YSJ";
    /**
     * Query of the search whose results are shown, or null when the list is not a search result.
     */
    private String searchQuery = null;

    @BindView(R.id.header)
    LinearLayout headerContainer;
    @BindView(R.id.search_delete_img)
    ImageView searchDeleteImg;
    @BindView(R.id.search_delete_layout)
    LinearLayout searchDeleteLayout;
    @BindView(R.id.head_left_text)
    TextView headLeftText;
    /**
     * Tapping it starts a new search for the typed text.
     */
    @BindView(R.id.head_right_text)
    Button headRightText;
    @BindView(R.id.on_board_text)
    TextView onBorderText;
    @BindView(R.id.off_board_text)
    TextView offBorderText;
    @BindView(R.id.under_passing_text)
    TextView underPassingText;
    @BindView(R.id.unpassed_text)
    TextView unPassedText;
    @BindView(R.id.search_text)
    EditText searchText;
    @BindView(R.id.ptr_frame_layout)
    PtrClassicFrameLayout ptrFrameLayout;
    @BindView(R.id.listview)
    ListView listView;
    @BindView(R.id.load_more_list_view_container)
    LoadMoreListViewContainer loadMoreListViewContainer;
    /**
     * Smaller spinner, shown by showProgress before tab switches, retries and searches;
     * initLoginFilter hides it and progressView.
     */
    @BindView(R.id.progress)
    LinearLayout progressBar;
    @BindView(R.id.loading_error_view)
    LinearLayout loadingErrorView;
    @BindView(R.id.loading_error_img)
    ImageView loadingErrorImg;
    @BindView(R.id.loading_error_msg_txt)
    TextView loadingErrorMsgText;
    /**
     * Its label chooses its action: retry after a network failure, close the page after a failure
     * the server reported.
     */
    @BindView(R.id.loading_error_btn)
    Button loadingErrorBtn;
    /**
     * Full overlay, shown only for the first load in onFirstFocus.
     */
    @BindView(R.id.progress_view)
    LinearLayout progressView;

    /**
     * progress_view and progress have no case below, so clicking them does nothing here.
     */
    @OnClick({R.id.head_left_text, R.id.search_delete_layout, R.id.head_right_text, R.id.loading_error_btn, R.id.on_board_layout
    ,R.id.off_board_layout,R.id.under_passing_layout,R.id.unpassed_layout,R.id.progress_view,R.id.progress})
    void OnClickListener(View view) {
        switch (view.getId()) {
            case R.id.head_left_text:
                popView();
                break;
            // Clears the query, but reloads the tab listing only if the list is empty; otherwise
            // the rows already shown stay.
            case R.id.search_delete_layout:
                searchText.setText("");
                if (adapter.getSpuViews().size() == 0) {
                    reloadList();
                }
                break;
            case R.id.head_right_text:
                // isLoadingMore is cleared first so that searchProducts treats this as a new
                // search: it checks the text, resets pageStart and captures the query.
                hiddenKeyboard();
                isLoadingMore = false;
                showProgress();
                searchProducts();
                break;
            case R.id.loading_error_btn://重新加载屏幕
                // The error handlers set this label, so comparing it tells which action applies.
                if (getResources().getString(R.string.loading_again_string).equals(loadingErrorBtn.getText().toString())) {
                    showProgress();
                    reloadList();
                }
                if (getResources().getString(R.string.close_page_string).equals(loadingErrorBtn.getText().toString())) {
                    popView();
                }
                break;
            // Each tab sets both currentStatus (read by search) and the static previewStatus (read
            // by the stale-page check and the preview screen) before reloadList. A page already in
            // flight for the old tab then fails the check in loadPage and is dropped.
            case R.id.on_board_layout:
                currentStatus = onBoardCode;
                onBorderText.setTextColor(getResources().getColor(R.color.red_1));
                offBorderText.setTextColor(getResources().getColor(R.color.black_2));
                underPassingText.setTextColor(getResources().getColor(R.color.black_2));
                unPassedText.setTextColor(getResources().getColor(R.color.black_2));
                tabType = 0;
                previewStatus = onBoardCode;
                showProgress();
                reloadList();
                // The box is cleared after reloadList has already set searchQuery to null, so the
                // new tab lists every product; the text watcher then hides the delete icon.
                searchText.setText("");
                break;
            case R.id.off_board_layout:
                currentStatus = offBoardCode;
                onBorderText.setTextColor(getResources().getColor(R.color.black_2));
                offBorderText.setTextColor(getResources().getColor(R.color.red_1));
                underPassingText.setTextColor(getResources().getColor(R.color.black_2));
                unPassedText.setTextColor(getResources().getColor(R.color.black_2));
                tabType = 1;
                previewStatus = offBoardCode;
                showProgress();
                reloadList();
                searchText.setText("");
                break;
            case R.id.under_passing_layout:
                currentStatus = underPassingCode;
                onBorderText.setTextColor(getResources().getColor(R.color.black_2));
                offBorderText.setTextColor(getResources().getColor(R.color.black_2));
                underPassingText.setTextColor(getResources().getColor(R.color.red_1));
                unPassedText.setTextColor(getResources().getColor(R.color.black_2));
                tabType = 2;
                previewStatus = underPassingCode;
                showProgress();
                reloadList();
                searchText.setText("");
                break;
            case R.id.unpassed_layout:
                currentStatus = unPassedCode;
                onBorderText.setTextColor(getResources().getColor(R.color.black_2));
                offBorderText.setTextColor(getResources().getColor(R.color.black_2));
                underPassingText.setTextColor(getResources().getColor(R.color.black_2));
                unPassedText.setTextColor(getResources().getColor(R.color.red_1));
                tabType = 3;
                previewStatus = unPassedCode;
                showProgress();
                reloadList();
                searchText.setText("");
                break;
        }
    }


    /**
     * Opens the preview of the tapped product with its id and the current tab's code; it returns
     * early when isFastDoubleClick reports true, so a rapid second tap pushes nothing.
     */
    @OnItemClick(R.id.listview)
    void OnItemClickListener(int position) {
        if (FaunaCommonUtil.isFastDoubleClick()) {
            return;
        }
        SpuView spuView = adapter.getSpuViews().get(position);
        Bundle bundle = new Bundle();
        bundle.putLong("spuId", spuView.id);
        bundle.putBoolean("isPreview", true);
        bundle.putString("preViewStatus",previewStatus);
        pushView(PreviewGoodsActivity.class, bundle);
    }

    @Override
    protected String getPageName() {
        return "商品管理";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.store_product_manage_activity;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK with request code 100 reloads from offset 0; any other result leaves the
        // list as it is.
        if (resultCode == Activity.RESULT_OK){//刷新列表
            if (requestCode == 100){
                reloadList();
            }
        }
    }

    /**
     * 当Activity销毁的时候，重置状态为默认初始状态
     */
    @Override
    public void onDestroy() {
        resetPageStart();//初始化页面
        // previewStatus is static and outlives this instance. Resetting it keeps it in step with
        // the next instance's currentStatus, which starts at YSJ.
        previewStatus = onBoardCode;//复位页面状态
        super.onDestroy();
    }


    /**
     * Runs at the end of each list or search response and after an empty search. It hides both
     * spinners, then shows the full-screen error only when both the list and the counts failed;
     * one failure alone keeps the error view hidden.
     */
    public void initLoginFilter() {
        if (progressView != null && progressView.getVisibility() == View.VISIBLE) {
            progressView.setVisibility(View.GONE);
        }
        if (progressBar!= null && progressBar.getVisibility() == View.VISIBLE){
            progressBar.setVisibility(View.GONE);
        }

        if (listLoadError && draftCountError) {
            loadingErrorView.setVisibility(View.VISIBLE);
        } else {
            loadingErrorView.setVisibility(View.GONE);
        }
    }

    public void registerLoginReceiver() {
        // Starts two requests without waiting for either: the per-tab counts, and one page of the
        // current tab at pageStart. The first load and every load-more of the plain listing come
        // here, so the counts are fetched again with each page. Both error paths write the error
        // view's message, image and button, and whichever response arrives later decides what it
        // shows.
        Net.subscribe(Net.createApi(GoodsApi.class, true).querySpuDraftCount(), new SimpleObserver<Result<GoodsDraftCountInfo>>(this) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                draftCountError = true;
                loadingErrorMsgText.setText(getResources().getString(R.string.network_error_string));
                loadingErrorImg.setImageResource(R.drawable.ico_network);
                loadingErrorBtn.setText(getResources().getString(R.string.loading_again_string));
            }

            @Override
            public void onNext(Result<GoodsDraftCountInfo> result) {
                super.onNext(result);
                if (result.success) {
                    draftCountError = false;
                    // A null count is shown as 0; a null data object leaves the tab labels with
                    // their previous text.
                    if (result.data != null) {
                        if (result.data.onSaleNum != null) {
                            onBorderText.setText("已上架 (" + result.data.onSaleNum + ")");
                        } else {
                            onBorderText.setText("已上架 (" + 0 + ")");
                        }

                        if (result.data.unSaleNum != null) {
                            offBorderText.setText("已下架 (" + result.data.unSaleNum + ")");
                        } else {
                            offBorderText.setText("已下架 (" + 0 + ")");
                        }


                        if (result.data.unAuditNum != null) {
                            underPassingText.setText("审核中 (" + result.data.unAuditNum + ")");
                        } else {
                            underPassingText.setText("审核中 (" + 0 + ")");
                        }

                        if (result.data.unPassedNum != null) {
                            unPassedText.setText("未通过 (" + result.data.unPassedNum + ")");
                        } else {
                            unPassedText.setText("未通过 (" + 0 + ")");
                        }
                    }
                } else {
                    // A failure reported by the server offers only closing the page, whereas a
                    // network error (onError) offers a retry.
                    draftCountError = true;
                    loadingErrorMsgText.setText(result.errorMsg);
                    loadingErrorImg.setImageResource(R.drawable.ico_error);
                    loadingErrorBtn.setText(getResources().getString(R.string.close_page_string));
                }
            }
        });
        // The current tab and offset are passed by value so that loadPage can later compare them
        // with the fields and drop a response that no longer fits.
        loadPage(previewStatus, pageStart, pageSize);
    }

    public void resetPageStart() {
        pageStart = 0;
    }

    public void showProgress() {
        if (progressBar != null && progressBar.getVisibility() == View.GONE) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onLoginSuccess() {
        popView();
    }

    @Override
    protected void onFirstFocus() {
        // Sets the header colour by whether a sales user is stored, adds the back icon, wires
        // refresh and load-more, then starts the first load. The adapter must exist before
        // registerLoginReceiver runs, because the response handlers write into it.
        isMainStack = true;
        if (SharedPreferencesManager.getInstance().getUserSales() == null) {
            headerContainer.setBackgroundColor(getResources().getColor(R.color.white_color));
        } else {
            headerContainer.setBackgroundColor(getResources().getColor(R.color.choose_customer_color));
        }
        //给按钮添加左边图片
       int  dp24 = AppUtil.dp2px(20.0F);
        {
            Drawable drawable = getResources().getDrawable(R.drawable.ico_back);
            // setCompoundDrawables uses the drawable's own bounds, so they are set first to a
            // square of 20dp converted to pixels.
            drawable.setBounds(0, 0, dp24, dp24);
            headLeftText.setCompoundDrawables(drawable, null, null, null);
        }

        //下拉刷新
        ptrFrameLayout.setLoadingMinTime(1000);
        // A pull is allowed only when the list cannot scroll further up. A refresh reloads from
        // offset 0, and the response handlers call refreshComplete to end the animation.
        ptrFrameLayout.setPtrHandler(new PtrHandler() {

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content,
                                             View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, listView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                reloadList();
            }
        });
        // load more container
        loadMoreListViewContainer.useDefaultFooter();

        adapter = new StoreProductManageAdapter(this);
        listView.setAdapter(adapter);

        // Continues whatever filled the list: the search if searchQuery is set, otherwise the
        // plain listing from pageStart. isLoadingMore is set first so that failures show in the
        // footer.
        loadMoreListViewContainer.setLoadMoreHandler((container) -> {
            isLoadingMore = true;
            if (searchQuery != null) {
                searchProducts();
            } else {
                registerLoginReceiver();
            }
        });

        // The full overlay appears only for this first load; later loads use progressBar.
        if (progressView != null && progressView.getVisibility() == View.GONE) {
            progressView.setVisibility(View.VISIBLE);
        }
        registerLoginReceiver();

        searchText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the delete icon only while the box has text.
                if (TextUtils.isEmpty(searchText.getText())) {
                    if (searchDeleteImg.getVisibility() == View.VISIBLE) {
                        searchDeleteImg.setVisibility(View.GONE);
                    }
                } else {
                    if (searchDeleteImg.getVisibility() == View.GONE) {
                        searchDeleteImg.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    @Override
    protected void onLoginCancelled() {
        popView();
    }


    /**
     * 搜索商品数据
     */
    private void searchProducts() {
        // An empty box stops only a new search; a load-more continues with the captured
        // searchQuery even if the box was cleared since. initLoginFilter hides the spinner that
        // the search button just showed.
        if (!isLoadingMore && TextUtils.isEmpty(searchText.getText().toString())) {
            showShortSnackbar(getResources().getString(R.string.please_entry_key_word_string));
            initLoginFilter();
            return;
        }

        // A new search starts at offset 0 and fixes the query, so later typing does not change the
        // pages fetched by load-more.
        if (!isLoadingMore) {
            resetPageStart();//初始化页面
            searchQuery = searchText.getText().toString();
        }
        PageParam param = new PageParam();
        // Same status mapping as loadPage, plus the typed query. A new search starts from
        // offset 0; a load-more continues from pageStart.
        switch (currentStatus) {
            case "WSH": //审核中
            case "WTG": //未通过
                param.draftStatus = currentStatus;
                break;
            case "YSJ": //已上架
                param.saleParam = "1";
                break;
            case "YXJ": //已下架
                param.saleParam = "0";
        }
        param.queryString = searchQuery;
        param.start = pageStart;
        param.pageSize = pageSize;
        Net.subscribe(Net.createApi(GoodsApi.class, true).querySpuDrafts(param), new SimpleObserver<Result<List<SpuView>>>(this) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                ptrFrameLayout.refreshComplete();

                // During load-more the error goes to the footer. Otherwise an empty list gets the
                // full error view with a retry label, and a list with rows keeps them and shows a
                // dialog. Retrying calls reloadList, which loads the plain tab listing, not the
                // search.
                if (isLoadingMore) {
                    loadMoreListViewContainer.loadMoreError(0, getResources().getString(R.string.network_error_string));
                } else {
                    if (adapter.getSpuViews().size() == 0) {
                        listLoadError = true;
                        loadingErrorMsgText.setText(getResources().getString(R.string.network_error_string));
                        loadingErrorImg.setImageResource(R.drawable.ico_network);
                        loadingErrorBtn.setText(getResources().getString(R.string.loading_again_string));
                    } else {
                        listLoadError = false;
                        MsgUtil.netErrorDialog(StoreProductManageActivity.this.context, getResources().getString(R.string.network_error_string));
                    }
                }
                initLoginFilter();
            }

            @Override
            public void onNext(Result<List<SpuView>> result) {
                super.onNext(result);
                ptrFrameLayout.refreshComplete();
                // This is checked before success and for any offset, so an empty load-more page
                // also shows the message.
                if (result.data != null && result.data.size() == 0) {
                    showShortSnackbar("没有相关商品！");
                }
                if (result.success) {
                    // A null page is treated as empty so that the counting below works.
                    if (result.data == null) {
                        result.data = new ArrayList<>();
                    }
                    listLoadError = false;
                    adapter.setSaleStatus(tabType);
                    isEmpty = result.data == null || result.data.size() <= 0;
                    // Example with pageSize 10: 10 rows set hasMore true and the footer can ask
                    // for more; 7 rows set it false.
                    hasMore = result.data != null && result.data.size() == pageSize;
                    // pageStart was reset at the top of a new search, so its first result page
                    // replaces the list and its flags.
                    if (pageStart == 0 && adapter.getSpuViews() != null) {
                        adapter.getSpuViews().clear();
                        // The flags are cleared here too, because a search does not pass through
                        // reloadList, which clears them for the listing.
                        adapter.checkedFlags.clear();
                    }
                    adapter.getSpuViews().addAll(result.data);
                    // Appends one unchecked flag per new row so that flags stay aligned with rows
                    // by index; with 10 flags and 10 new rows, flags are added at indexes 10 to
                    // 19.
                    int startCount = adapter.checkedFlags.size();
                    for (int i = startCount; i < startCount + result.data.size(); i++) {
                        adapter.checkedFlags.add(i, false);
                    }
                    adapter.notifyDataSetChanged();
                    if (pageStart == 0) {
                        // Scrolls to the top only for a fresh list, so a load-more keeps the
                        // user's position.
                        listView.setSelection(0);
                    }
                    // Advances by rows received: pages of 10 and then 7 leave pageStart at 17 for
                    // the next request.
                    advancePageStart(result.data.size());
                    // isEmpty and hasMore tell the footer whether to show its empty state or to
                    // allow another load.
                    loadMoreListViewContainer.loadMoreFinish(isEmpty, hasMore);
                } else {
                    if (isLoadingMore) {
                        loadMoreListViewContainer.loadMoreError(0, result.errorMsg);
                    } else {
                        if (adapter.getSpuViews().size() == 0) {
                            listLoadError = true;
                            loadingErrorMsgText.setText(result.errorMsg);
                            loadingErrorImg.setImageResource(R.drawable.ico_error);
                            loadingErrorBtn.setText(getResources().getString(R.string.close_page_string));
                        } else {
                            listLoadError = false;
                            MsgUtil.netErrorDialog(StoreProductManageActivity.this.context, result.errorMsg);
                        }
                    }
                }
                initLoginFilter();
            }
        });
    }

    /**
     * 加载或者强制刷新列表
     */
    private void reloadList() {
        hiddenKeyboard();
        // This method and a new search clear isLoadingMore. After a load-more it stays set, so
        // errors keep going to the footer until the next reload or search.
        isLoadingMore = false;
        // Dropping the query sends the next load-more to the plain listing instead of the search.
        searchQuery = null;
        resetPageStart();//重置pageStart的值
        // The flags are cleared here because loadPage clears only the rows for a page-0 response;
        // that response then adds one flag per row from index 0.
        adapter.checkedFlags.clear();
        registerLoginReceiver();
    }

    /**
     * 根据状态去加载一页商品信息
     */
    private void loadPage(String status, int start, int size) {
        PageParam param = new PageParam();
        // Review tabs send their code as draftStatus; sale tabs send saleParam "1" (on sale) or
        // "0" (off sale). A code matching no case adds no filter.
        switch (status) {
            case "WSH": //审核中
            case "WTG": //未通过
                param.draftStatus = status;
                break;
            case "YSJ": //已上架
                param.saleParam = "1";
                break;
            case "YXJ": //已下架
                param.saleParam = "0";
        }
        param.start = start;
        param.pageSize = size;
        Net.subscribe(Net.createApi(GoodsApi.class, true).querySpuDrafts(param), new SimpleObserver<Result<List<SpuView>>>(this) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                ptrFrameLayout.refreshComplete();

                // Network failures are routed as in searchProducts: to the footer during
                // load-more, to the full error view with a retry label when the list is empty,
                // otherwise to a dialog over the kept rows.
                if (isLoadingMore) {
                    loadMoreListViewContainer.loadMoreError(0, getResources().getString(R.string.network_error_string));
                } else {
                    if (adapter.getSpuViews().size() == 0) {
                        listLoadError = true;
                        loadingErrorMsgText.setText(getResources().getString(R.string.network_error_string));
                        loadingErrorImg.setImageResource(R.drawable.ico_network);
                        loadingErrorBtn.setText(getResources().getString(R.string.loading_again_string));
                    } else {
                        listLoadError = false;
                        MsgUtil.netErrorDialog(StoreProductManageActivity.this.context, getResources().getString(R.string.network_error_string));
                    }
                }
                initLoginFilter();
            }

            @Override
            public void onNext(Result<List<SpuView>> result) {
                super.onNext(result);
                // A page asked for under another tab, or before the list started again, no longer
                // follows the rows shown, so it is dropped.
                if (!status.equals(previewStatus) || start != pageStart) {
                    // Example: a request for offset 10 on the on-sale tab is followed by a tap on
                    // off-sale, which sets previewStatus to YXJ and pageStart to 0, so the late
                    // page is ignored. refreshComplete and initLoginFilter are skipped for it as
                    // well.
                    return;
                }
                ptrFrameLayout.refreshComplete();
                if (result.success) {
                    if (result.data == null) {
                        result.data = new ArrayList<>();
                    }
                    listLoadError = false;
                    adapter.setSaleStatus(tabType);
                    isEmpty = result.data == null || result.data.size() <= 0;
                    // Compared with the requested size, so a short page ends paging for this tab.
                    hasMore = result.data != null && result.data.size() == size;
                    // Rows are replaced only for offset 0; other offsets append, which is how
                    // load-more grows the list.
                    if (start == 0 && adapter.getSpuViews() != null) {
                        adapter.getSpuViews().clear();
                    }
                    adapter.getSpuViews().addAll(result.data);
                    int startCount = adapter.checkedFlags.size();
                    for (int i = startCount; i < startCount + result.data.size(); i++) {
                        adapter.checkedFlags.add(i, false);
                    }
                    adapter.notifyDataSetChanged();
                    // Scrolls to the top only for a fresh list, so a load-more keeps the user's
                    // position.
                    if (start == 0) {
                        listView.setSelection(0);
                    }
                    // Moves the offset past the rows just added, so the next load-more asks for
                    // the following rows.
                    advancePageStart(result.data.size());
                    loadMoreListViewContainer.loadMoreFinish(isEmpty, hasMore);
                } else {
                    // A failure reported by the server is routed the same way, but the error view
                    // then offers closing the page instead of retrying.
                    if (isLoadingMore) {
                        loadMoreListViewContainer.loadMoreError(0, result.errorMsg);
                    } else {
                        if (adapter.getSpuViews().size() == 0) {
                            listLoadError = true;
                            loadingErrorMsgText.setText(result.errorMsg);
                            loadingErrorImg.setImageResource(R.drawable.ico_error);
                            loadingErrorBtn.setText(getResources().getString(R.string.close_page_string));
                        } else {
                            listLoadError = false;
                            MsgUtil.netErrorDialog(StoreProductManageActivity.this.context, result.errorMsg);
                        }
                    }
                }
                initLoginFilter();
            }
        });
    }


    /**
     * Called only after a successful page, so a failed load-more asks for the same offset again.
     */
    private void advancePageStart(int x) {
        pageStart += x;
    }
}
