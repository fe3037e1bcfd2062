/*
 * Shows one settlement bill fetched by its settlementSn extra and lets the user confirm it.
 * onFirstFocus sets the confirm bar's visibility from settlementStatus and then calls
 * registerLoginReceiver, which loads the bill through a NetSubscriber. On success, showBillDetail
 * fills the header and the order list, and each order row opens PaymentDetailActivity with this
 * page's extras. Pressing the confirm button checks the stored credit-deposit flag: with it,
 * showConfirmDialog leads to initLoginFilter, which sends the audit request; without it, the user
 * is offered ConfirmContractActivity. The NetView handed back by the load callbacks is kept so
 * that the later audit request can drive its loading state.
 */
package com.galbeto.fauna.activity.goodsPayment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galbeto.fauna.R;
import com.galbeto.fauna.activity.resultUi.OrderCompleteActivity;
import com.galbeto.fauna.activity.wallet.ConfirmContractActivity;
import com.galbeto.fauna.annotation.Extra;
import com.galbeto.fauna.api.PaymentApi;
import com.galbeto.fauna.api.base.Net;
import com.galbeto.fauna.api.entity.BrokerageOrderInfo;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.api.entity.SettlementInfo;
import com.galbeto.fauna.api.netUtil.NetSubscriber;
import com.galbeto.fauna.api.netUtil.NetView;
import com.galbeto.fauna.api.netUtil.RxNet;
import com.galbeto.fauna.api.progressUtil.SimpleNetworkCallback;
import com.galbeto.fauna.api.progressUtil.SimpleObserver;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.config.SharedPreferencesManager;
import com.galbeto.fauna.util.FaunaCommonUtil;
import com.galbeto.fauna.util.MsgUtil;
import com.galbeto.fauna.widget.nest_full_list.FullListViewAdapter;
import com.galbeto.fauna.widget.nest_full_list.NestFullListView;
import com.galbeto.fauna.widget.nest_full_list.NestFullViewHolder;

public class BillDetailActivity extends BaseActivity {
    @BindView(R.id.bill_num)
    TextView billNum;

    /**
     * Bill serial used by both the load request and the audit request, and forwarded to each
     * order's detail page.
     */
    @Extra
    String settlementSn;

    /**
     * onFirstFocus switches on this value, so it has to be present when the page opens. Values
     * other than "Settled" and "SQConfirm" leave the bottom bar as the layout defines it. It is
     * also forwarded to order detail pages.
     */
    @Extra
    String settlementStatus;

    /**
     * Only forwarded to PaymentDetailActivity; nothing else here reads it.
     */
    @Extra
    String userType;

    @BindView(R.id.bottom_container)
    LinearLayout bottomContainer;

    @BindView(R.id.time_text)
    TextView timeText;
    @BindView(R.id.price_text)
    TextView priceText;
    @BindView(R.id.order_container)
    NestFullListView orderContainer;

    /**
     * Set only by a successful load with non-null data; showBillDetail and its long-press listener
     * read it afterwards.
     */
    private SettlementInfo settlementInfo;

    /**
     * Stays null until the first load callback arrives. initLoginFilter checks it before showing
     * or hiding progress, so an audit sent before any load response runs without the loading view.
     */
    private NetView netView;
    /**
     * Kept so that onDestroy can detach it; each retry replaces it with a new subscriber.
     */
    private NetSubscriber netSubscriber2;

    /**
     * Bound to the confirm button by the generated view binding through a debouncing listener.
     * isFastDoubleClick adds a second guard against repeated taps.
     */
    @OnClick({R.id.confirm_btn})
    void OnClickListener(View v) {
        switch (v.getId()) {
            case R.id.confirm_btn:
                if (FaunaCommonUtil.isFastDoubleClick()) {
                    return;
                }

                // With a credit deposit on record, the user confirms in a dialog. Otherwise a
                // dialog offers to open the wallet first, and no audit request is sent.
                if (SharedPreferencesManager.getInstance().hasCreditDeposit()) {
                    showConfirmDialog();
                } else {
                    MsgUtil.confirmSelfDefined(context, "立即开通", "您尚未开通示例钱包，开通后方可结算货款", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();

                            Bundle bundle = new Bundle();
                            bundle.putString("pageFrom", "Wallet");
                            bundle.putBoolean("needToJumpDetailPage", true);

                            // Passes pageFrom "Wallet" and needToJumpDetailPage true to
                            // ConfirmContractActivity, using request code 0.
                            pushActivityForResult(ConfirmContractActivity.class, bundle, 0);
                        }
                    });
                }

                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.bill_detail_activity;
    }

    @Override
    protected String getPageName() {
        return formatString(R.string.statement_details);
    }

    /**
     * Sends the audit request for settlementSn through Net.subscribe with a SimpleObserver. Its
     * only caller here is the confirm button of showConfirmDialog.
     */
    private void initLoginFilter() {
        if (netView != null) {
            netView.setProgressVisibility(View.VISIBLE);
        }
        Net.subscribe(Net.createApi(PaymentApi.class, true).auditSellerSettlementBySn(settlementSn), new SimpleObserver<Result<String>>(this) {
            @Override
            public void onError(Throwable e) {
                // A thrown error clears the loading state and shows the network error message.
                if (netView != null) {
                    netView.hideLoading();
                }
                MsgUtil.netErrorDialog(context, networkErrorString);
            }

            @Override
            public void onNext(Result<String> result) {
                // On success, the page sets RESULT_OK for its caller, opens OrderCompleteActivity
                // titled as confirmed, then calls popView. On failure, the server's errorMsg is
                // shown in a dialog and the page stays open.
                if (result.success) {
                    showShortSnackbar("对账单确认成功！");
                    Bundle bundle = new Bundle();
                    bundle.putString("titleText", "货款已确认");
                    bundle.putString("pageFrom", currentActivity.getClass().getSimpleName());
                    BillDetailActivity.this.setResult(RESULT_OK);

                    pushActivityForResult(OrderCompleteActivity.class, bundle, 0);

                    popView();
                } else {
                    MsgUtil.netErrorDialog(context, result.errorMsg);
                }

                // Loading is hidden after both branches of onNext; onError hides it on its own
                // because onNext does not run in that case.
                if (netView != null) {
                    netView.hideLoading();
                }
            }
        });
    }

    /**
     * Loads the bill through RxNet. The subscriber's callbacks receive the NetView that shows the
     * loading, page-error and retry states, and that NetView is stored in netView.
     */
    private void registerLoginReceiver() {
        netSubscriber2 = new NetSubscriber<Result<SettlementInfo>>(this, true,
                new SimpleNetworkCallback<Result<SettlementInfo>>() {
            @Override
            public void onResponse(Result<SettlementInfo> result, NetView m) {
                netView = m;
                if (result.success) {
                    // A successful response with null data leaves the page unfilled and shows no
                    // error.
                    if (result.data != null) {
                        settlementInfo = result.data;
                        showBillDetail();
                    }
                } else {
                    // A failure reported by the server shows a page error whose button closes the
                    // page, whereas a thrown error below offers a retry instead.
                    m.showPageError(closePageString, result.errorMsg, R.drawable.ico_error,
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    popView();
                                }
                            });
                }
            }

            @Override
            public void onResponseError(Throwable e, NetView m) {
                netView = m;
                m.showError(loadingAgainString, networkErrorString,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Retry calls registerLoginReceiver again, which builds a fresh
                                // subscriber and request.
                                registerLoginReceiver();
                            }
                        });
            }
        });

        netSubscriber2.withTitle("对账单详情");
        RxNet.subscribe(Net.createApi(PaymentApi.class, true).getSettlementViewBySn(settlementSn), netSubscriber2);
    }

    /**
     * Fills the header and the order list from settlementInfo, so it must run only after a
     * successful load.
     */
    private void showBillDetail() {
        billNum.setText("对账单编号：" + settlementInfo.settlementSn);
        billNum.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                FaunaCommonUtil.copyText(context, settlementInfo.settlementSn);
                showShortSnackbar("对账单编号复制成功！");
                return true;
            }
        });

        timeText.setText(settlementInfo.createTimeStr);
        priceText.setText(settlementInfo.dispSettlementTotalAmount);

        // One row is built from bill_detail_item_view for each entry in brokerageOrderVOs.
        orderContainer.setAdapter(new FullListViewAdapter<BrokerageOrderInfo>(R.layout.bill_detail_item_view,
                settlementInfo.brokerageOrderVOs) {
            @Override
            public void onBindViewHolder(int position, final BrokerageOrderInfo orderInfo, NestFullViewHolder holder) {
                holder.setText(R.id.order_num, "订单号：" + orderInfo.orderSn)
                        .setText(R.id.time_text, orderInfo.createTimeStr)
                        .setText(R.id.price_text, "￥" + orderInfo.dispSettlementAmount)
                        .setOnClickListener(R.id.order_amount_container, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Bundle bundle = new Bundle();
                                // putLong takes a primitive, and unboxing a null Long throws, so
                                // orderId is added only when present; otherwise the detail page
                                // gets orderSn alone to identify the order.
                                if(null!=orderInfo.orderId){
                                    bundle.putLong("orderId", orderInfo.orderId);
                                }

                                bundle.putString("orderSn", orderInfo.orderSn);
                                // These values are the bill's own extras, not the row's, so every
                                // row passes the same settlementSn, settlementStatus and userType.
                                bundle.putString("settlementSn", settlementSn);
                                bundle.putString("pageTitle", "货款查询");
                                bundle.putString("settlementStatus", settlementStatus);
                                bundle.putString("userType", userType);

                                pushView(PaymentDetailActivity.class, bundle);
                            }
                        })
                        .setOnLongClickListener(R.id.order_num, new View.OnLongClickListener() {
                            @Override
                            public boolean onLongClick(View v) {
                                FaunaCommonUtil.copyText(currentActivity, orderInfo.orderSn);
                                showShortSnackbar("订单号复制成功！");
                                return true;
                            }
                        });
            }
        });
    }

    /**
     * Builds an AlertDialog from payment_dialog_view. Cancel only dismisses it; confirm starts
     * initLoginFilter first and then dismisses.
     */
    private void showConfirmDialog(){
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        View contentView = layoutInflater.inflate(R.layout.payment_dialog_view, null, false);
        dialog.setView(contentView);

        TextView cancelBtn = (TextView) contentView.findViewById(R.id.cancel_btn);
        TextView confirmBtn = (TextView) contentView.findViewById(R.id.confirm_btn);

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initLoginFilter();
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // netSubscriber2 is still null if onFirstFocus never ran, hence the check.
        if (netSubscriber2 != null) {
            netSubscriber2.detach();
        }
    }

    @Override
    protected void onFirstFocus() {
        isMainStack = true;
        titleBar.setTitle("对账单详情");

        // Only bills still awaiting confirmation show the confirm bar
        switch (settlementStatus) {
            case "Settled":
                bottomContainer.setVisibility(View.GONE);
                break;

            case "SQConfirm":
                bottomContainer.setVisibility(View.VISIBLE);
                break;
        }

        // The load starts after the bar's visibility is set, so the bar does not wait for the
        // network.
        registerLoginReceiver();
    }

    /**
     * Left empty, as is onLoginSuccess, so login outcomes trigger no reload on this page.
     */
    @Override
    protected void onLoginCancelled() {

    }

    @Override
    protected void onLoginSuccess() {

    }
}
