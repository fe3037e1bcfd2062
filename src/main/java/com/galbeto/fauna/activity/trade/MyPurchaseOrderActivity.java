/*
 * Shows the user's purchase orders in a paged list with two tabs: in-purchase (validStatus 1) and
 * history (validStatus 0). Every load goes through loadOrders, which requests one page at offset
 * start with size pageSize. Its callbacks clear the adapter when the requested offset is 0, append
 * rows, advance start by the rows received, and choose between the list, a footer error, a
 * full-screen error or empty view, and a dialog. Pull-to-refresh, tab switches, the retry button,
 * login success and a RESULT_OK from a detail screen all restart from offset 0 through
 * registerLoginReceiver, while the load-more footer keeps the current offset and sets loadingMore.
 * Tapping a row fetches that order's detail and opens one of two detail screens for a result.
 */
package com.galbeto.fauna.activity.trade;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.galbeto.fauna.R;
import com.galbeto.fauna.adapter.PurchaseOrderAdapter;
import com.galbeto.fauna.annotation.Extra;
import com.galbeto.fauna.api.WholeSaleApi;
import com.galbeto.fauna.api.base.Net;
import com.galbeto.fauna.api.entity.PurchaseOrderDetailInfo;
import com.galbeto.fauna.api.entity.QueryTradeListParam;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.api.progressUtil.SimpleObserver;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.loadmore.LoadMoreContainer;
import com.galbeto.fauna.loadmore.LoadMoreHandler;
import com.galbeto.fauna.loadmore.LoadMoreListViewContainer;
import com.galbeto.fauna.ptrview.PtrClassicFrameLayout;
import com.galbeto.fauna.ptrview.PtrDefaultHandler;
import com.galbeto.fauna.ptrview.PtrFrameLayout;
import com.galbeto.fauna.ptrview.PtrHandler;
import com.galbeto.fauna.util.AppUtil;
import com.galbeto.fauna.util.MsgUtil;

import java.util.List;

/**
 * Relies on BaseActivity hooks: getLayoutId supplies the layout, onFirstFocus sets up the list,
 * and onLoginSuccess reloads after login.
 */
public class MyPurchaseOrderActivity extends BaseActivity{

    @Extra
    Boolean shouldRefresh;

    @BindView(R.id.purchase_history)
    RadioButton purchaseHistory;
    @BindView(R.id.in_purchase)
    RadioButton inPurchase;
    @BindView(R.id.list_view)
    ListView listView;
    @BindView(R.id.load_more_container)
    LoadMoreListViewContainer loadMoreContainer;
    @BindView(R.id.ptr_frame_layout)
    PtrClassicFrameLayout frameLayout;
    @BindView(R.id.progress_view)
    LinearLayout progressView;

    @BindView(R.id.load_error_view)
    LinearLayout loadingErrorView;
    @BindView(R.id.msg_text)
    TextView loadingErrorMsgText;

    @BindView(R.id.load_error_btn)
    Button loadErrorBtn;

    @BindView(R.id.load_error_img)
    ImageView loadingErrorImg;

    /**
     * Arrives as an extra, but fetchOrderDetail overwrites it with "user" before each detail
     * request.
     */
    @Extra
    String pageFrom;

    @BindView(R.id.progress)
    LinearLayout progressBar;

    /**
     * Offset of the next page to request. advanceStart adds the row count of each non-empty
     * successful page, and resetStart sets it back to 0; pages of 10 and then 3 rows move it 0 →
     * 10 → 13.
     */
    private int start = 0;
    private int pageSize = 10;
    /**
     * 1 for the in-purchase tab and 0 for history; it starts at 1 because setupTabDrawables checks
     * the in-purchase tab first.
     */
    private int validStatus = 1;

    /**
     * Request code for both detail screens; onActivityResult reloads only when a screen returns it
     * with RESULT_OK.
     */
    private final int requestCode = 1001;

    private PurchaseOrderAdapter adapter;

    /**
     * True while the current request came from the load-more footer, which sends errors to the
     * footer instead of the full-screen views; resetStart clears it.
     */
    private boolean loadingMore = false;
    /**
     * Set when the last successful page returned exactly pageSize rows; while it is true,
     * loadOrders does not show the full progress view.
     */
    private boolean lastPageFull = false;
    /**
     * Set when the last successful page had no rows; passed with lastPageFull to loadMoreFinish.
     */
    private boolean noMoreData = true;
    /**
     * initLoginFilter reads this to decide whether the error view stays visible; loadOrders clears
     * it before each request.
     */
    private boolean loadError = false;

    // Hides the progress views and shows the error view only if the last load failed.
    private void initLoginFilter() {
        if (progressView != null && progressView.getVisibility() == View.VISIBLE) {
            progressView.setVisibility(View.GONE);
        }

        if (progressBar != null && progressBar.getVisibility() == View.VISIBLE) {
            progressBar.setVisibility(View.GONE);
        }

        if (loadError) {
            loadingErrorView.setVisibility(View.VISIBLE);
        } else {
            loadingErrorView.setVisibility(View.GONE);
        }
    }

    @Override
    protected String getPageName() {
        return null;
    }

    /**
     * After login, shows the progress view and reloads from offset 0.
     */
    @Override
    protected void onLoginSuccess() {
        showProgress();
        registerLoginReceiver();
    }

    @Override
    protected void onLoginCancelled() {

    }

    // Reloads the order list from the first page.
    private void registerLoginReceiver() {
        hiddenKeyboard();
        loadingMore = false;
        resetStart();
        // Because resetStart ran first, this request uses offset 0, so its onNext clears the
        // adapter before adding rows.
        loadOrders(start, pageSize, validStatus);
    }

    /**
     * Clearing loadingMore makes the next result count as a full load, so errors show the
     * full-screen view or a dialog rather than the footer error.
     */
    private void resetStart() {
        start = 0;
        loadingMore = false;
    }

    /**
     * Checks the in-purchase tab to match the initial validStatus of 1 and gives each tab a top
     * icon 24.5 dp square. setBounds is needed because setCompoundDrawables draws with whatever
     * bounds the drawable already has.
     */
    private void setupTabDrawables() {
        inPurchase.setChecked(true);

        int size = AppUtil.dp2px(24.5f);
        Drawable background = getResources().getDrawable(R.drawable.purchase_order_history_select);
        Drawable foreground = getResources().getDrawable(R.drawable.purchase_order_select);
        background.setBounds(0, 0, size, size);
        foreground.setBounds(0, 0, size, size);
        purchaseHistory.setCompoundDrawables(null, background, null, null);
        inPurchase.setCompoundDrawables(null, foreground, null, null);
    }

    /**
     * The progress bar is shown only when this call makes the progress view visible; if the
     * progress view is already visible, nothing changes.
     */
    private void showProgress() {
        if (progressView != null && progressView.getVisibility() == View.GONE) {
            progressView.setVisibility(View.VISIBLE);
            if (progressBar != null && progressBar.getVisibility() == View.GONE) {
                progressBar.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.purchase_order_activity_layout;
    }

    /**
     * Clicks on the progress overlays reach the default branch and do nothing.
     */
    @OnClick({R.id.progress, R.id.load_error_btn, R.id.purchase_history, R.id.in_purchase, R.id.progress_view})
    void OnClickLisntener(View view) {
        switch (view.getId()) {
            case R.id.purchase_history:
                titleBar.setRightLayoutVisibility(View.GONE);
                validStatus = 0;
                // The other tab's checked state is read before it is cleared, so only a real tab
                // switch reloads. Tapping the tab that is already checked changes only the title
                // bar.
                if (inPurchase.isChecked()) {
                    resetStart();
                    loadOrders(start, pageSize, validStatus);
                }
                inPurchase.setChecked(false);
                break;
            case R.id.in_purchase:
                titleBar.setRightLayoutVisibility(View.VISIBLE);
                validStatus = 1;
                if (purchaseHistory.isChecked()) {
                    resetStart();
                    loadOrders(start, pageSize, validStatus);
                }
                purchaseHistory.setChecked(false);
                break;
            case R.id.load_error_btn:
                // The button's current text picks the action: the retry text reloads from offset
                // 0, the close-page text leaves the screen, and any other text does nothing.
                boolean b1 = getResources().getString(R.string.loading_again_string).equals(loadErrorBtn.getText().toString());
                if (b1) {
                    showProgress();
                    registerLoginReceiver();
                }
                boolean b2 = getResources().getString(R.string.close_page_string).equals(loadErrorBtn.getText().toString());
                if (b2) {
                    popView();
                }
                break;
            default:
                break;
        }
    }

    @OnItemClick(R.id.list_view)
    void OnItemClickListener(int position) {
        // The position indexes straight into the adapter's order list, and that row's info
        // supplies the id for the detail request.
        PurchaseOrderDetailInfo info = adapter.getOrders().get(position);
        fetchOrderDetail(info);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A full reload runs only when a detail screen opened with this activity's request code
        // returns RESULT_OK.
        if (resultCode == RESULT_OK && requestCode == this.requestCode) {
            registerLoginReceiver();
        }
    }

    private void jumpToDetail(PurchaseOrderDetailInfo info) {
        // A null or empty jumpTo opens nothing. Only the two values below open a screen, each
        // receiving the order as a Serializable under "info"; any other value is ignored.
        if (TextUtils.isEmpty(info.jumpTo)) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("info", info);
        switch (info.jumpTo) {
            case "requireDetail":
                pushActivityForResult(BuyerPurchaseOrderDetailActivity.class, bundle, requestCode);
                break;
            case "replyDetail":
                pushActivityForResult(PurchaseOrderDetailActivity.class, bundle, requestCode);
                break;
        }
    }

    /**
     * Sets up the tabs, pull-to-refresh and load-more, then issues the first request at offset 0,
     * and creates and attaches the adapter after that.
     */
    @Override
    protected void onFirstFocus() {
        isMainStack = true;
        setupTabDrawables();

        frameLayout.setLoadingMinTime(1000);
        frameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Whether a pull can start is judged from listView, not from the content view
                // passed in.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, listView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                registerLoginReceiver();
            }
        });

        loadMoreContainer.useDefaultFooter();
        loadMoreContainer.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                // Setting loadingMore before the request keeps start unchanged and sends any
                // failure to the footer.
                loadingMore = true;
                loadOrders(start, pageSize, validStatus);
            }
        });

        showProgress();
        loadOrders(start, pageSize, validStatus);
        adapter = new PurchaseOrderAdapter(this);
        listView.setAdapter(adapter);
    }

    /**
     * The start and pageSize parameters shadow the fields. The callbacks below compare the
     * requested start, while advanceStart moves the field.
     */
    private void loadOrders(final int start, final int pageSize, int valid) {
        if (!frameLayout.isRefreshing() && !lastPageFull) {
            progressView.setVisibility(View.VISIBLE);
        }

        loadError = false;
        QueryTradeListParam param = new QueryTradeListParam();
        param.start = start;
        param.pageSize = pageSize;
        param.validStatus = valid;

        Net.subscribe(Net.getApi(WholeSaleApi.class, true).queryUserRequireList(param)
                , new SimpleObserver<Result<List<PurchaseOrderDetailInfo>>>(this) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                frameLayout.refreshComplete();
                // initLoginFilter runs while loadError is still false from the start of the
                // request, so it hides the error view; the empty-list branch below shows the view
                // again.
                initLoginFilter();

                loadError = true;

                // Example: with 10 rows already listed, a failed full reload keeps the rows and
                // shows a dialog; with no rows, the full-screen error view offers a retry.
                if (loadingMore) {
                    loadMoreContainer.loadMoreError(0, getResources().getString(R.string.network_error_string));
                } else {
                    if (adapter.getOrders().size() == 0) {
                        loadingErrorMsgText.setText(getResources().getString(R.string.network_error_string));
                        loadingErrorImg.setImageResource(R.drawable.ico_network);
                        loadErrorBtn.setText(getResources().getString(R.string.loading_again_string));
                        loadingErrorView.setVisibility(View.VISIBLE);
                    } else {
                        MsgUtil.netErrorDialog(context, getResources().getString(R.string.network_error_string));
                    }
                }
            }

            @Override
            public void onNext(Result<List<PurchaseOrderDetailInfo>> result) {
                super.onNext(result);
                frameLayout.refreshComplete();
                if (result.success) {
                    // Example with pageSize 10: 10 rows give noMoreData false and lastPageFull
                    // true, 4 rows give false and false, and an empty or null list gives true and
                    // false.
                    noMoreData = result.data == null || result.data.size() <= 0;

                    lastPageFull = result.data != null && result.data.size() == pageSize;

                    // start here is the requested offset, so only a first-page response replaces
                    // the list.
                    if (start == 0 && adapter.getOrders() != null) {
                        adapter.getOrders().clear();
                    }

                    if (result.data != null && result.data.size() > 0) {
                        adapter.getOrders().addAll(result.data);
                        if (start == 0) {
                            listView.setSelection(0);
                        }
                        advanceStart(result.data.size());
                    }

                    loadMoreContainer.loadMoreFinish(noMoreData, lastPageFull);

                    // A first-page success with no rows sets loadError, so the initLoginFilter
                    // call at the end keeps the empty view visible; the retry button is hidden in
                    // this state.
                    if (start == 0) {
                        if (result.data == null || result.data.size() == 0) {
                            if (adapter.getOrders().size() == 0) {
                                loadError = true;
                                loadingErrorMsgText.setText("没有相关订单~");
                                loadErrorBtn.setVisibility(View.GONE);
                                loadingErrorImg.setImageResource(R.drawable.ico_nothing);
                                loadingErrorView.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    // A failed full load sets loadError, so initLoginFilter leaves the error view
                    // visible. A failed load-more only ends the footer's loading state.
                    if (loadingMore) {
                        loadMoreContainer.loadMoreFinish(noMoreData, lastPageFull);
                    } else {
                        loadError = true;
                    }
                    if (start == 0) {
                        if (adapter.getOrders().size() == 0) {
                            loadingErrorMsgText.setText("没有相关订单~");
                            loadingErrorImg.setImageResource(R.drawable.ico_nothing);
                            loadErrorBtn.setVisibility(View.GONE);
                        }
                    }
                }

                // Runs after the flags above are set, so it hides the progress views and shows or
                // hides the error view according to loadError.
                initLoginFilter();
            }

        });
    }

    /**
     * Moves the field, not loadOrders' shadowing parameter, so the next load-more asks for the
     * rows after those already listed.
     */
    private void advanceStart(int count) {
        this.start += count;
    }

    /**
     * Shows the progress bar, hides any error view and requests the order's detail by id with
     * pageFrom set to "user". A successful non-null result opens a detail screen, and a failed
     * result shows its errorMsg in a dialog.
     */
    private void fetchOrderDetail(PurchaseOrderDetailInfo info) {
        progressBar.setVisibility(View.VISIBLE);
        loadingErrorView.setVisibility(View.GONE);
        pageFrom = "user";
        Net.subscribe(Net.getApi(WholeSaleApi.class, true)
                        .getRequireDetail(info.id, pageFrom),
                new SimpleObserver<Result<PurchaseOrderDetailInfo>>(this) {
                    @Override
                    public void onNext(Result<PurchaseOrderDetailInfo> result) {
                        super.onNext(result);
                        if (result.success) {
                            if (result.data != null) {
                                jumpToDetail(result.data);
                            }
                        } else {
                            MsgUtil.netErrorDialog(context, result.errorMsg);
                        }

                        // The progress bar is hidden here after either kind of result, and in
                        // onError after a failed request.
                        progressBar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        progressBar.setVisibility(View.GONE);
                    }
                });
    }
}
