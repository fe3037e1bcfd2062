/*
 * Shows one return order to either its buyer or its seller, chosen by the isBuyer extra, and
 * offers the actions the server allows on it. initViews sets up the header and list, shows the
 * progress view and fetches the order by orderId from OrderApi or StoreApi. A successful fetch
 * stores the order in orderInfo, hands it to ReturnOrderDetailAdapter and turns its operation list
 * into buttons. Each button asks for confirmation, posts its operation key through
 * OrderApi.operateReturnOrder and on success opens OrderCompleteActivity. A failed fetch shows an
 * error layout whose button repeats the same fetch.
 */
package com.galbeto.fauna.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galbeto.fauna.annotation.Extra;
import butterknife.InjectView;
import butterknife.OnClick;

import com.galbeto.fauna.R;
import com.galbeto.fauna.adapter.ReturnOrderDetailAdapter;
import com.galbeto.fauna.api.OrderApi;
import com.galbeto.fauna.api.StoreApi;
import com.galbeto.fauna.api.base.Net;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.api.entity.StoreOrderInfo;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.util.AppUtil;
import com.galbeto.fauna.util.Msg;
import com.galbeto.fauna.util.ULog;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 退货单详情
 */
public class ReturnOrderDetailActivity extends BaseActivity {
    private LinearLayoutManager layoutManager;
    /**
     * Built in initViews before any fetch starts, because both success callbacks call setOrderInfo
     * on it; it gets the isBuyer flag once and does not change role afterwards.
     */
    ReturnOrderDetailAdapter adapter;
    /**
     * Stays null until a fetch succeeds with data. showProgress checks it, refreshOperationButtons
     * dereferences it, and the operation callbacks read its id when the user confirms, not when
     * the button is built.
     */
    StoreOrderInfo orderInfo;

    @InjectView(R.id.header_title)
    TextView headerTitle;
    @InjectView(R.id.head_left_text)
    TextView headLeftText;
    @InjectView(R.id.recyclerView)
    RecyclerView recyclerView;
    @InjectView(R.id.detail_bottom_layout)
    LinearLayout detailBottomLayout;
    @InjectView(R.id.progress_layout)
    LinearLayout progressView;
    @InjectView(R.id.loading_error_layout)
    LinearLayout loadingErrorView;
    @InjectView(R.id.loading_error_img)
    ImageView loadingErrorImg;
    @InjectView(R.id.loading_error_msg)
    TextView loadingErrorMsgText;
    @InjectView(R.id.loading_error_btn)
    Button loadingErrorBtn;
    @InjectView(R.id.mProgressBar)
    LinearLayout mProgressBar;
    @InjectView(R.id.btn_layout)
    LinearLayout btnLayout;

    /**
     * Read as a primitive in initViews and in the retry handler, so a null value there throws
     * NullPointerException on unboxing. It is also given to the adapter and forwarded in every
     * OrderCompleteActivity bundle.
     */
    @Extra
    Boolean isBuyer;

    /**
     * Passed unchanged to whichever getReturnOrderDetail call runs, on the first load and on every
     * retry.
     */
    @Extra
    Long orderId;

    @Override
    protected int getLayoutId() {
        return R.layout.a_return_order_detail;
    }

    @Override
    protected void initViews() {
        headerTitle.setText("退货单详情");
        // 20dp is converted to pixels and used as both the width and the height of the arrow's
        // bounds. setCompoundDrawables draws a drawable only within bounds already set on it, so
        // setBounds must come first.
        int width = AppUtil.dp2px(20);

        Drawable drawableLeft = getResources().getDrawable(
                R.drawable.detail_left_arrow);
        drawableLeft.setBounds(0, 0, width, width);
        headLeftText.setCompoundDrawables(drawableLeft, null, null, null);

        layoutManager = new LinearLayoutManager(context);
        adapter = new ReturnOrderDetailAdapter(this, isBuyer);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // orderInfo is still null here, so the progress view becomes visible before the request
        // goes out.
        showProgress();
        if (isBuyer)
            loadBuyerOrder();
        else
            loadSellerOrder();
    }

    @Override
    protected void initListeners() {

    }

    /**
     * ButterKnife routes clicks on the header arrow text here; any other id reaching this method
     * does nothing.
     */
    @OnClick({R.id.head_left_text})
    void OnClickListener(View view) {
        switch (view.getId()) {
            case R.id.head_left_text:
                goBack();
                break;
            default:
                break;
        }
    }

    /**
     * Buyer-side fetch through OrderApi.
     */
    private void loadBuyerOrder() {
        Net.create(OrderApi.class).getReturnOrderDetail(orderId, new Callback<Result<StoreOrderInfo>>() {
            @Override
            public void success(Result<StoreOrderInfo> order, Response response) {
                // When the result reports failure or carries no data, nothing is rendered and no
                // error layout is shown; the progress view is still hidden below, so the screen is
                // left empty.
                if (order.success && order.data != null) {
                    orderInfo = order.data;
                    adapter.setOrderInfo(orderInfo);
                    adapter.notifyDataSetChanged();
                    // Must follow the assignment to orderInfo, since it builds the buttons from
                    // that field.
                    refreshOperationButtons();
                }
                hideProgress();
            }

            // Network failure is logged. The progress view is hidden and the error layout with a
            // retry button is shown.
            @Override
            public void failure(RetrofitError error) {
                hideProgress();
                ULog.d(error.toString());
                showLoadingError();
            }
        });
    }

    /**
     * Seller-side fetch through StoreApi, with the same handling as loadBuyerOrder. The action
     * buttons still post through OrderApi.
     */
    private void loadSellerOrder() {
        Net.create(StoreApi.class).getReturnOrderDetail(orderId, new Callback<Result<StoreOrderInfo>>() {
            @Override
            public void success(Result<StoreOrderInfo> order, Response response) {
                if (order.success && order.data != null) {
                    orderInfo = order.data;
                    adapter.setOrderInfo(orderInfo);
                    adapter.notifyDataSetChanged();
                    refreshOperationButtons();
                }
                hideProgress();
            }

            @Override
            public void failure(RetrofitError error) {
                hideProgress();
                ULog.d(error.toString());
                showLoadingError();
            }
        });
    }

    /**
     * Each call installs a fresh listener on the retry button, replacing the previous one, so
     * repeated failures never stack handlers.
     */
    private void showLoadingError() {
        loadingErrorMsgText.setText(R.string.retrofit_error_msg);
        loadingErrorView.setVisibility(View.VISIBLE);
        loadingErrorBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After a failed first load orderInfo is still null, so showProgress makes the
                // spinner visible again while the same role's fetch is repeated.
                loadingErrorView.setVisibility(View.GONE);
                showProgress();
                if (isBuyer)
                    loadBuyerOrder();
                else
                    loadSellerOrder();
            }
        });
    }

    /**
     * Rebuilds the action buttons from orderInfo.orderOperationList. The outer btnLayout is shown
     * only when the list has at least one entry; a list with only unrecognised keys still shows
     * it, with no buttons inside.
     */
    final void refreshOperationButtons() {

        // Clearing first keeps a second successful load from adding a second copy of every button.
        detailBottomLayout.removeAllViews();

        if (orderInfo.orderOperationList != null && orderInfo.orderOperationList.size() > 0) {
            btnLayout.setVisibility(View.VISIBLE);
            for (int i = 0; i < orderInfo.orderOperationList.size(); i++) {
                View itemView;
                TextView textView;
                // A switch on a String throws NullPointerException when the key is null. The key
                // is final so the nested listeners capture it and send it unchanged as the
                // operation name.
                final String operationKey = orderInfo.orderOperationList.get(i).operationKey;
                switch (operationKey) {
                    // Uses the plain item_submit_btn layout with btn_text; the other three keys
                    // use the red layout and btn_red_text.
                    case "cancel":
                        // 取消退货
                        itemView = View.inflate(context, R.layout.item_submit_btn, null);
                        textView = (TextView) itemView.findViewById(R.id.btn_text);
                        textView.setText("取消退货");
                        textView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Only the first listener sends the request; the second just
                                // dismisses the dialog, so cancelling leaves the order untouched.
                                Msg.confirm(context, "确认取消退货吗？", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // orderInfo.id is read at this moment, so a reload between
                                        // rendering and confirming sends the newer order's id.
                                        Net.create(OrderApi.class).operateReturnOrder(operationKey, orderInfo.id, new Callback<Result>() {
                                            @Override
                                            public void success(Result result, Response response) {
                                                // On success the user moves to OrderCompleteActivity
                                                // with a title and the isBuyer flag; no broadcast is
                                                // sent for this key.
                                                if (result.success) {
                                                    Bundle bundle = new Bundle();
                                                    bundle.putString("titleText", "退货已取消");
                                                    bundle.putBoolean("isBuyer", isBuyer);
                                                    pushActivity(OrderCompleteActivity.class, bundle, 0);
                                                } else
                                                    AppUtil.showShortMessage(context, result.errorMsg);
                                            }

                                            @Override
                                            public void failure(RetrofitError error) {
                                                // Network failure here only logs and shows a short
                                                // message; unlike a failed fetch it does not show
                                                // the error layout.
                                                ULog.d(error.toString());
                                                AppUtil.showShortMessage(context, context.getResources().getString(R.string.retrofit_error_msg));
                                            }
                                        });
                                    }
                                }, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                            }
                        });
                        detailBottomLayout.addView(itemView);
                        break;
                    // Same confirm, post and finish flow as cancel, with a red button and its own
                    // title; no broadcast either.
                    case "appeal":
                        // 发起申诉
                        itemView = View.inflate(context, R.layout.item_submit_btn_red, null);
                        textView = (TextView) itemView.findViewById(R.id.btn_red_text);
                        textView.setText("申诉");
                        textView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Msg.confirm(context, "确认发起申诉吗？", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        Net.create(OrderApi.class).operateReturnOrder(operationKey, orderInfo.id, new Callback<Result>() {
                                            @Override
                                            public void success(Result result, Response response) {
                                                if (result.success) {
                                                    Bundle bundle = new Bundle();
                                                    bundle.putString("titleText", "订单已申诉");
                                                    bundle.putBoolean("isBuyer", isBuyer);
                                                    pushActivity(OrderCompleteActivity.class, bundle, 0);
                                                } else
                                                    AppUtil.showShortMessage(context, result.errorMsg);
                                            }

                                            @Override
                                            public void failure(RetrofitError error) {
                                                ULog.d(error.toString());
                                                AppUtil.showShortMessage(context, context.getResources().getString(R.string.retrofit_error_msg));
                                            }
                                        });
                                    }
                                }, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                            }
                        });
                        detailBottomLayout.addView(itemView);
                        break;
                    // Same flow as cancel, but before opening the finish screen it sends the shop
                    // management broadcast.
                    case "returnAgree":
                        // 确认退货
                        itemView = View.inflate(context, R.layout.item_submit_btn_red, null);
                        textView = (TextView) itemView.findViewById(R.id.btn_red_text);
                        textView.setText("确认退货");
                        textView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Msg.confirm(context, "确认退货吗？", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        Net.create(OrderApi.class).operateReturnOrder(operationKey, orderInfo.id, new Callback<Result>() {
                                            @Override
                                            public void success(Result result, Response response) {
                                                if (result.success) {
                                                    Bundle bundle = new Bundle();
                                                    bundle.putString("titleText", "退货成功");
                                                    bundle.putBoolean("isBuyer", isBuyer);
                                                    // The broadcast goes out before pushActivity, so it
                                                    // is sent even if the next screen fails to open.
                                                    sendShopManagementBroadcast();
                                                    pushActivity(OrderCompleteActivity.class, bundle, 0);
                                                } else
                                                    AppUtil.showShortMessage(context, result.errorMsg);
                                            }

                                            @Override
                                            public void failure(RetrofitError error) {
                                                ULog.d(error.toString());
                                                AppUtil.showShortMessage(context, context.getResources().getString(R.string.retrofit_error_msg));
                                            }
                                        });
                                    }
                                }, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                            }
                        });
                        detailBottomLayout.addView(itemView);
                        break;
                    // Mirrors returnAgree: red button, its own confirmation text and title, and
                    // the broadcast before pushActivity.
                    case "returnDisagree":
                        // 拒绝退货
                        itemView = View.inflate(context, R.layout.item_submit_btn_red, null);
                        textView = (TextView) itemView.findViewById(R.id.btn_red_text);
                        textView.setText("拒绝退货");
                        textView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Msg.confirm(context, "确定拒绝退货吗？", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        Net.create(OrderApi.class).operateReturnOrder(operationKey, orderInfo.id, new Callback<Result>() {
                                            @Override
                                            public void success(Result result, Response response) {
                                                if (result.success) {
                                                    Bundle bundle = new Bundle();
                                                    bundle.putString("titleText", "退货已拒绝");
                                                    bundle.putBoolean("isBuyer", isBuyer);
                                                    sendShopManagementBroadcast();
                                                    pushActivity(OrderCompleteActivity.class, bundle, 0);
                                                } else
                                                    AppUtil.showShortMessage(context, result.errorMsg);
                                            }

                                            @Override
                                            public void failure(RetrofitError error) {
                                                ULog.d(error.toString());
                                                AppUtil.showShortMessage(context, context.getResources().getString(R.string.retrofit_error_msg));
                                            }
                                        });
                                    }
                                }, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                            }
                        });
                        detailBottomLayout.addView(itemView);
                        break;
                    // Keys not listed above add no view and raise no error.
                    default:
                        break;
                }
            }
        } else {
            // No operations: the whole button area is hidden; detailBottomLayout was already
            // emptied above.
            btnLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Does nothing once an order has been loaded, so the spinner is never shown over content
     * already on screen.
     */
    private void showProgress() {
        if (orderInfo == null)
            progressView.setVisibility(View.VISIBLE);
    }

    /**
     * Safe to call from both callbacks whether or not the spinner is showing; it only acts when
     * the view is VISIBLE.
     */
    final void hideProgress() {
        if (progressView.getVisibility() == View.VISIBLE)
            progressView.setVisibility(View.GONE);
    }

    /**
     * The hardware back key takes the same goBack path as the header arrow.
     */
    @Override
    protected void onBackKeyPressed() {
        goBack();
    }

    /**
     * Sends an implicit broadcast with only the action "shop_management_action" and no extras. Any
     * receiver registered for that action gets it; here it runs only after returnAgree or
     * returnDisagree succeeds.
     */
    public void sendShopManagementBroadcast() {
        Intent intent = new Intent();
        intent.setAction("shop_management_action");
        sendBroadcast(intent);
    }
}
