/*
 * Shows the user's pending pre-authorisation frozen amounts as a paged list, lets one entry be
 * picked, and starts repayment of it. loadFrozenList fetches pages of pageSize rows, with
 * startIndex as the running offset. Pull-to-refresh and the retry button reach it through
 * registerLoginReceiver, which rewinds to offset 0 and clears the selection; the load-more footer
 * calls it directly. Item taps leave at most one entry checked in the adapter's checkedStates list
 * and enable the pay button. repayItem then either opens InstallmentRepayActivity directly or
 * first fetches a pay string from the server, depending on the isCredit preference read at first
 * focus.
 */
package com.galbeto.fauna.activity.installment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.galbeto.fauna.R;
import com.galbeto.fauna.adapter.FreezeListAdapter;
import com.galbeto.fauna.annotation.Extra;
import com.galbeto.fauna.api.InstallmentApi;
import com.galbeto.fauna.api.WalletApi;
import com.galbeto.fauna.api.base.Net;
import com.galbeto.fauna.api.entity.FreezeMoneyInfo;
import com.galbeto.fauna.api.entity.InstallmentRepayParam;
import com.galbeto.fauna.api.entity.LoanAccountInfoParam;
import com.galbeto.fauna.api.entity.PayInfo;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.api.entity.WalletAccountInfo;
import com.galbeto.fauna.api.progressUtil.SimpleObserver;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.config.SharedPreferencesManager;
import com.galbeto.fauna.loadmore.LoadMoreContainer;
import com.galbeto.fauna.loadmore.LoadMoreHandler;
import com.galbeto.fauna.loadmore.LoadMoreListViewContainer;
import com.galbeto.fauna.ptrview.PtrClassicFrameLayout;
import com.galbeto.fauna.ptrview.PtrDefaultHandler;
import com.galbeto.fauna.ptrview.PtrFrameLayout;
import com.galbeto.fauna.ptrview.PtrHandler;
import com.galbeto.fauna.util.FaunaCommonUtil;
import com.galbeto.fauna.util.MsgUtil;
import com.galbeto.fauna.util.ULog;

import java.math.BigDecimal;
import java.util.List;

/**
 * Screen state lives in the fields below. adapter is created in onFirstFocus, so every method that
 * touches it assumes first focus has already happened.
 */
public class FreezeListActivity extends BaseActivity {

    @BindView(R.id.listView)
    ListView listView;
    /**
     * Overlay for the repayment and wallet requests, as opposed to progressView, which covers list
     * loading; initLoginFilter hides both.
     */
    @BindView(com.easemob.chat.R.id.progress)
    LinearLayout mProgressBar;
    @BindView(R.id.loading_view)
    LinearLayout progressView;
    @BindView(R.id.loading_error_img)
    ImageView loadingErrorImg;
    @BindView(R.id.loading_fail_view)
    LinearLayout loadingFailView;
    @BindView(R.id.loading_error_view)
    LinearLayout loadingErrorView;
    @BindView(R.id.loading_error_msg_text)
    TextView loadingErrorMsgText;
    @BindView(R.id.list_activity_frame)
    PtrClassicFrameLayout frameLayout;
    @BindView(R.id.load_more_container)
    LoadMoreListViewContainer loadMoreListViewContainer;
    @BindView(R.id.payment_immediately_btn)
    Button payNow;
    @BindView(R.id.bottom_check_img)
    ImageView bottomCheckImg;
    @BindView(R.id.bottom_img_check_layout)
    LinearLayout bottomImgCheckLayout;
    @BindView(R.id.check_text_info)
    TextView checkTextInfo;
    @BindView(R.id.check_num)
    TextView checkNumText;
    @Extra
    String backToInformation;
    @Extra
    String pageFrom;

    private FreezeListAdapter adapter;
    /**
     * Offset of the next page to request, equal to the number of rows received since the last
     * reset; only addToStartIndex advances it, and only when a page has rows.
     */
    private int startIndex = 0;
    private int pageSize = 10;
    /**
     * Set by the load-more footer and cleared only by registerLoginReceiver; it decides whether a
     * failed load is reported in the footer or on the page.
     */
    private boolean isLoadingMore = false;
    /**
     * True when the last page came back full (exactly pageSize rows), so another page may exist;
     * while it is true, loadFrozenList does not show the full-screen progress view.
     */
    private boolean hasMorePages = false;
    /**
     * Whether the most recent successful page held no rows; it is passed to the footer together
     * with hasMorePages.
     */
    private boolean isListEmpty = true;
    private int selectedPosition = 0; // 当前选中那个item
    /**
     * Only ever 0 or 1 here, because a tap either clears the single selection or replaces it.
     */
    private int selectedCount = 0;
    @Extra
    Boolean shouldRefresh;
    /**
     * Copied from the isCredit preference in onFirstFocus; it chooses between the two repayment
     * routes in repayItem.
     */
    private boolean fromRecordPage;

    @Override
    protected int getLayoutId() {
        return R.layout.freeze_list_activity_layout;
    }

    @Override
    protected void onLoginSuccess() {
    }

    /**
     * Hides both loading overlays; the repay and wallet callbacks call it whichever way their
     * request ends.
     */
    private void initLoginFilter() {
        if (progressView.getVisibility() == View.VISIBLE) {
            progressView.setVisibility(View.GONE);
        }
        if (mProgressBar.getVisibility() == View.VISIBLE) {
            mProgressBar.setVisibility(View.GONE);
        }
    }


    // 取消登录
    @Override
    protected void onLoginCancelled() {
        popView();
    }

    @Override
    protected String getPageName() {
        return formatString(R.string.frozen_capital);
    }

    @OnClick({R.id.back_button, R.id.loading_again_btn, R.id.payment_immediately_btn, com.easemob.chat.R.id.progress, R.id.loading_view})
        // 进度视图也注册在此，点击时不做处理以拦截点击事件
    void OnClickListener(View view) {
        switch (view.getId()) {
            case R.id.back_button:
                // When the screen was opened with backToInformation, the information page is
                // pushed before this screen is popped; without it, only the pop happens.
                if (!TextUtils.isEmpty(backToInformation)) {
                    pushView(InstallmentInformationActivity.class, null);
                }
                popView();
                break;
            case R.id.loading_again_btn:
                // Retry reloads from offset 0 in the same way pull-to-refresh does.
                registerLoginReceiver();
                break;
            case R.id.payment_immediately_btn:
                // isFastDoubleClick stops two repayments from starting on quick repeated taps, on
                // top of the debouncing done by the click binding.
                if (!FaunaCommonUtil.isFastDoubleClick()) {
                    repayItem(selectedPosition);
                }
                break;
            default:
                break;
        }
    }

    @OnItemClick(R.id.listView)
    void OnItemClickListener(int position) {
        // Tapping the checked row unchecks it and disables pay. Tapping any other row clears every
        // flag, checks that row and shows its amount. Example: row 2 is checked and row 5 is
        // tapped, so flag 2 becomes false, flag 5 becomes true and selectedCount is 1.
        selectedPosition = position;
        if (adapter.getCheckedStates().get(selectedPosition)) {
            selectedCount = 0;
            checkNumText.setText("已选 0.00 元");
            adapter.getCheckedStates().set(selectedPosition, false);
            payNow.setEnabled(false);
        } else {
            for (int i = 0, len = adapter.getCheckedStates().size(); i < len; i++) {
                if (adapter.getCheckedStates().get(i)) {
                    adapter.getCheckedStates().set(i, false);
                }
            }
            selectedCount = 1;
            adapter.getCheckedStates().set(selectedPosition, true);
            payNow.setEnabled(true);
            // new BigDecimal throws NumberFormatException if frozenAmountStr is not a plain number
            // string, and NullPointerException if it is null.
            checkNumText.setText("已选" + FaunaCommonUtil.transformMoney(new BigDecimal(adapter.getFreezeInfos().get(selectedPosition).frozenAmountStr)) + "元");
        }
        adapter.notifyDataSetChanged();
        if (selectedCount > 1) {
            payNow.setEnabled(false);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 从分期信息页进入时，返回键回到分期信息页
        if (!TextUtils.isEmpty(backToInformation) && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // Navigation happens here, but the event still goes on to super.onKeyDown below, so
            // the default back handling runs as well.
            pushView(InstallmentInformationActivity.class, null);
            popView();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onFirstFocus() {
        isMainStack = true;
        fromRecordPage = SharedPreferencesManager.getInstance().isCredit();
        if (!TextUtils.isEmpty(backToInformation)) {
            // The title bar's left button then acts like the back key and back_button: it pushes
            // the information page and then pops this one.
            titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pushView(InstallmentInformationActivity.class, null);
                    popView();
                }
            });
        }
        // 下拉刷新
        frameLayout.setLoadingMinTime(1000);
        frameLayout.setPtrHandler(new PtrHandler() {
            // 判断是否可以下拉刷新
            @Override
            public boolean checkCanDoRefresh(final PtrFrameLayout frame, final View content, final View header) {
                // Whether a pull may start is judged on listView rather than on the content view
                // the layout passes in.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, listView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                registerLoginReceiver();
            }
        });

        frameLayout.setKeepHeaderWhenRefresh(true);
        // load more container 加载更多
        loadMoreListViewContainer.useDefaultFooter();
        loadMoreListViewContainer.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                // Marks the request as a footer load so that a failure is reported in the footer;
                // startIndex already points past the rows loaded so far.
                isLoadingMore = true;
                loadFrozenList(startIndex, pageSize);
            }
        });

        // The request starts before adapter is assigned below. Its callbacks read adapter, so they
        // must not run before this method finishes.
        loadFrozenList(startIndex, pageSize);
        adapter = new FreezeListAdapter(this);
        listView.setAdapter(adapter);
        // The selection starts empty, the same state resetSelection restores.
        checkNumText.setText("已选 0.00 元");
        payNow.setEnabled(false);
    }

    private void registerLoginReceiver() {
        // Full reload: it leaves load-more mode, rewinds the offset to 0 and clears the selection
        // before asking for the first page. The old rows stay until a successful response clears
        // them, and they remain after a failed one.
        isLoadingMore = false;
        hiddenKeyboard();
        resetStartIndex();
        resetSelection();
        loadFrozenList(startIndex, pageSize);
    }

    private void resetSelection() {
        bottomCheckImg.setImageResource(R.drawable.ico_unconfirmed);
        checkNumText.setText("已选 0.00 元");
        payNow.setEnabled(false);

        // The checked flags are cleared without notifying the adapter; loadFrozenList notifies it
        // once a page with rows arrives.
        for (int i = 0, len = adapter.getCheckedStates().size(); i < len; i++) {
            if (adapter.getCheckedStates().get(i)) {
                adapter.getCheckedStates().set(i, false);
            }
        }
    }

    private void resetStartIndex() {
        startIndex = 0;
    }

    private void repayItem(int position) {
        // position is the last tapped row; the button that leads here is enabled only while a row
        // is checked.
        FreezeMoneyInfo freezeMoneyInfo = adapter.getFreezeInfos().get(position);
        // 仅仅申请中的可以重新还款
        if (TextUtils.equals("pending", freezeMoneyInfo.status)) {
            // The overlay stays up until initLoginFilter runs on one of the routes below.
            mProgressBar.setVisibility(View.VISIBLE);
            InstallmentRepayParam param = new InstallmentRepayParam();
            param.planRepayAmount = freezeMoneyInfo.frozenAmountStr;
            param.orderId = freezeMoneyInfo.orderId;
            SharedPreferencesManager.getInstance().setFlagK(true);
            // Declared final because the response callback below adds the pay string to it before
            // opening the repay screen.
            final Bundle bundle = new Bundle();
            // 入口
            bundle.putString("titleText", pageFrom);
            // 判断进入交易记录
            if (fromRecordPage) {
                // Only this route sets payType; the other route sends the param to the pay-string
                // request without it.
                param.payType = "yeepay";
            }
            bundle.putSerializable("param", param);
            // 信用记录跳转
            if (fromRecordPage) {
                bundle.putString("pageFrom", "InstallmentRecordActivity");
                // Request code 0. initLoginFilter right after this hides the overlay shown above,
                // because no network request is pending on this route.
                pushActivityForResult(InstallmentRepayActivity.class, bundle, 0);
                initLoginFilter();
            } else {
                // The server returns a pay string for the order. It goes into the bundle under
                // alipayParam, and the repay screen opens only when success is true and data is
                // non-null.
                Net.startRequest(Net.getApi(InstallmentApi.class, true).getPhasesRepayStr(param), new SimpleObserver<Result<PayInfo>>(FreezeListActivity.this) {

                    @Override
                    public void onError(Throwable e) {
                        initLoginFilter();
                        ULog.d(e.getMessage());
                        MsgUtil.netErrorDialog(context, getResources().getString(R.string.network_error_string));
                    }

                    @Override
                    public void onNext(Result<PayInfo> payInfoResult) {
                        if (payInfoResult.success) {
                            if (payInfoResult.data != null) {
                                bundle.putString("alipayParam", payInfoResult.data.requestParam);
                                pushActivityForResult(InstallmentRepayActivity.class, bundle, 0);
                            }
                        } else {
                            MsgUtil.netErrorDialog(context, payInfoResult.errorMsg);
                        }
                        // Runs in every onNext branch, so the overlay is hidden after any
                        // response, including a successful one with null data, which opens
                        // nothing.
                        initLoginFilter();
                    }
                });
            }
        }
    }

    /**
     * Fetches the deposit account and, on success with data, writes allAvailableAmountStr into the
     * given bundle under curAvailableAmountStr. This happens in onNext, after the method has
     * already returned.
     */
    private void loadWalletAmount(final Bundle bundle) {
        mProgressBar.setVisibility(View.VISIBLE);
        Net.startRequest(Net.getApi(WalletApi.class, true).getDepositAccountInfo(), new SimpleObserver<Result<WalletAccountInfo>>(FreezeListActivity.this) {

            @Override
            public void onError(Throwable e) {
                ULog.d(e.getMessage());
                initLoginFilter();
            }

            @Override
            public void onNext(Result<WalletAccountInfo> walletAccountResult) {
                if (walletAccountResult.success) {
                    if (walletAccountResult.data != null) { // 将可用金额回传
                        bundle.putString("curAvailableAmountStr", walletAccountResult.data.allAvailableAmountStr);
                    }
                } else {
                    MsgUtil.netErrorDialog(context, walletAccountResult.errorMsg);
                }
                initLoginFilter();
            }
        });
    }

    // 加载信息记录
    private void loadFrozenList(final int startIndex, final int pageSize) {
        // Full-screen progress is shown only when no pull refresh is running and the previous page
        // was not full, so a footer load that follows a full page does not cover the list.
        if (!frameLayout.isRefreshing()) {
            if (!hasMorePages) {
                progressView.setVisibility(View.VISIBLE);
            }
        }

        // Asks only for pending entries of the preAuth type, pageSize rows starting at offset
        // startIndex.
        LoanAccountInfoParam loanAccountInfoParam = new LoanAccountInfoParam();
        loanAccountInfoParam.statusList.add("pending");
        loanAccountInfoParam.frozenBizType = "preAuth";
        loanAccountInfoParam.start = startIndex;
        loanAccountInfoParam.pageSize = pageSize;

        // 在这里处理网络的链接
        Net.startRequest(Net.getApi(InstallmentApi.class, true).getFrozenAmountDetailList(loanAccountInfoParam), new SimpleObserver<Result<List<FreezeMoneyInfo>>>(FreezeListActivity.this) {

            @Override
            public void onError(Throwable e) {
                frameLayout.refreshComplete(); // 结束刷新
                ULog.d(e.getMessage());
                // A footer load reports in the footer. Otherwise an empty list gets the inline
                // message, while a list that has rows keeps them and shows a dialog.
                if (isLoadingMore) {
                    // update load more failed status（设置底部view加载失败提示）
                    loadMoreListViewContainer.loadMoreError(0, getResources().getString(R.string.network_error_string));
                } else {
                    if (adapter.getFreezeInfos().size() == 0) {
                        loadingErrorMsgText.setText(getResources().getString(R.string.network_error_string));
                    } else {
                        MsgUtil.netErrorDialog(context, getResources().getString(R.string.network_error_string));
                    }
                }
                progressView.setVisibility(View.GONE);
                // The fail view appears only when there is nothing to show, so rows already loaded
                // stay visible after a failed refresh.
                if (adapter.getFreezeInfos().size() == 0) {
                    loadingFailView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onNext(Result<List<FreezeMoneyInfo>> frozenListResult) {
                frameLayout.refreshComplete(); // 结束刷新
                if (frozenListResult.success) {
                    if (frozenListResult.data != null && frozenListResult.data.size() > 0) {
                        isListEmpty = false;
                    } else {
                        isListEmpty = true;
                    }
                    // A full page means another may follow. Example with pageSize 10 and 14 rows
                    // in total: the first page returns 10, so this is true and the offset becomes
                    // 10; the second returns 4, so it is false and the offset becomes 14. With
                    // exactly 10 rows, a second request returns 0 rows and ends paging.
                    if (frozenListResult.data != null && frozenListResult.data.size() == pageSize) {
                        hasMorePages = true;
                    } else {
                        hasMorePages = false;
                    }

                    // A request sent from offset 0 replaces the list instead of appending to it.
                    if (startIndex == 0) {
                        if (adapter.getFreezeInfos() != null) {
                            adapter.getFreezeInfos().clear();
                        }
                    }

                    if(frozenListResult.data != null && frozenListResult.data.size() > 0) {
                        loadingErrorView.setVisibility(View.GONE);
                        loadingErrorMsgText.setVisibility((View.GONE));
                        loadingFailView.setVisibility(View.GONE);
                        adapter.addFreezeInfos(frozenListResult.data);
                        // The field offset grows by the rows received, so the next load-more asks
                        // for the rows after them.
                        addToStartIndex(frozenListResult.data.size());
                        adapter.notifyDataSetChanged();
                        // True for first-page requests, because this is the parameter; a refresh
                        // therefore scrolls back to the top.
                        if (startIndex == 0) {
                            listView.setSelection(0);
                        }
                    }

                    loadMoreListViewContainer.loadMoreFinish(isListEmpty, hasMorePages);

                    // 显示空view
                    if (startIndex == 0 && frozenListResult.data != null && frozenListResult.data.size() == 0 && adapter.getFreezeInfos().size() == 0) {
                        loadingErrorView.setVisibility(View.VISIBLE);
                        loadingErrorMsgText.setVisibility((View.VISIBLE));
                        loadingErrorImg.setImageResource(R.drawable.ico_wufenqi);
                        loadingErrorMsgText.setText("您现在暂无冻结金额");
                    }

                } else {
                    // A response with success false is routed like a network error, but it uses
                    // the server's errorMsg.
                    if (isLoadingMore) {
                        // update load more failed status（在底部加载时候失败）
                        loadMoreListViewContainer.loadMoreError(0, frozenListResult.errorMsg);
                    } else {
                        if (adapter.getFreezeInfos().size() == 0) {
                            loadingErrorMsgText.setText(frozenListResult.errorMsg);
                        } else {
                            MsgUtil.netErrorDialog(context, frozenListResult.errorMsg);
                        }
                    }
                    // The error icon is set on every failure, but the error view becomes visible
                    // only if no rows are loaded.
                    loadingErrorImg.setImageResource(R.drawable.ico_error);
                    if (adapter.getFreezeInfos().size() == 0) {
                        loadingErrorView.setVisibility(View.VISIBLE);
                    }
                }
                // The list progress view is hidden after any response, whether or not it
                // succeeded.
                progressView.setVisibility(View.GONE);
            }
        });
    }

    private void addToStartIndex(int latestIncrease) {
        startIndex += latestIncrease;
    }

}
