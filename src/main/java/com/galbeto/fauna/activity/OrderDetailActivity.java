/*
 * Shows one order's details and the actions allowed on it. initViews sets up the header and a list
 * backed by OrderDetailAdapter, then loadOrder fetches the order from the buyer or store endpoint,
 * chosen by isBuyer. A successful fetch stores the order in storeInfo. The adapter renders it, and
 * refreshBottomButtons turns its operation list into buttons. storeInfo also marks whether any
 * load has succeeded: while it is null, the full-screen progress and error views are used, and
 * after that they stay hidden. Actions that succeed open a completion screen, and a child result
 * code of 7 finishes this screen with the same code.
 */
package com.galbeto.fauna.activity;

import android.annotation.SuppressLint;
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
import com.galbeto.fauna.adapter.OrderDetailAdapter;
import com.galbeto.fauna.api.OrderApi;
import com.galbeto.fauna.api.StoreApi;
import com.galbeto.fauna.api.base.Net;
import com.galbeto.fauna.api.entity.OrderOperationObj;
import com.galbeto.fauna.api.entity.OrderStoreInfo;
import com.galbeto.fauna.api.entity.PayParam;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.util.AppUtil;
import com.galbeto.fauna.util.Msg;
import com.galbeto.fauna.util.ULog;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import java.util.ArrayList;
import java.util.List;

public class OrderDetailActivity extends BaseActivity {

    @InjectView(R.id.head_title)
    TextView headerTitle;
    @InjectView(R.id.head_left)
    TextView headLeftText;
    @InjectView(R.id.recycler_view)
    RecyclerView recyclerView;

    @InjectView(R.id.tv_detail_bottom)
    LinearLayout detailBottomLayout;

    @InjectView(R.id.progress_view)
    LinearLayout progressView;
    @InjectView(R.id.progress_bar)
    LinearLayout progressBar;
    @InjectView(R.id.loading_error_view)
    LinearLayout loadingErrorView;
    @InjectView(R.id.error_msg_text)
    TextView loadingErrorMsgText;
    @InjectView(R.id.error_img)
    ImageView loadingErrorImg;
    @InjectView(R.id.error_btn)
    Button loadingErrorBtn;

    /**
     * Chooses the load endpoint and the adapter's mode, and is forwarded under "isBuyer" to the
     * completion screen after each successful action.
     */
    @Extra
    Boolean isBuyer;
    /**
     * Key for both detail requests. The applyCustSer and modifyPrice buttons pass this value as a
     * long, while the other actions use storeInfo.id from the server reply.
     */
    @Extra
    Long orderId;

    @InjectView(R.id.btn_layout)
    LinearLayout btnLayout;

    private LinearLayoutManager layoutManager;
    OrderDetailAdapter adapter;
    /**
     * Last successfully loaded order, null until the first success. showProgress and showLoadError
     * test it to tell the first load from a later one. The bottom-button handlers, except
     * applyCustSer and modifyPrice, read it when clicked rather than when built.
     */
    OrderStoreInfo storeInfo;

    /**
     * Also reached from reload and from the error view's retry button, so every refetch repeats
     * the same buyer/store choice.
     */
    private void loadOrder() {
        if (isBuyer) {
            loadBuyerOrder();
        } else {
            loadStoreOrder();
        }
    }

    private void loadBuyerOrder() {
        showProgress();
        // Retrofit delivers these callbacks on the Android main thread, which lets them touch
        // views directly.
        Net.getApi(OrderApi.class).getOrderDetail(orderId, new Callback<Result<OrderStoreInfo>>() {
            @Override
            public void failure(RetrofitError error) {
                // A network failure hides the spinner, logs, and shows the error view on the first
                // load.
                hideProgress();
                ULog.d(error.toString());
                showLoadError();
            }

            @Override
            public void success(Result<OrderStoreInfo> result, Response response) {
                // A reply with success false or no data changes nothing: storeInfo, the list and
                // the buttons keep their previous state, only the spinner is hidden, and no error
                // view appears.
                if (result.success && result.data != null) {
                    storeInfo = result.data;
                    // Order matters: the adapter gets the new order and redraws first, then
                    // refreshBottomButtons reads the storeInfo assigned just above.
                    adapter.setOrderInfo(storeInfo);
                    adapter.notifyDataSetChanged();
                    refreshBottomButtons();
                }
                // Runs on both branches, so the spinner is cleared after any reply that reaches
                // success.
                hideProgress();
            }
        });
    }


    /**
     * Same flow as loadBuyerOrder against the store endpoint.
     */
    private void loadStoreOrder() {
        showProgress();
        // Same callback rules as the buyer version: only a successful reply with data replaces
        // storeInfo, and a network failure shows the error view only before the first success.
        Net.getApi(StoreApi.class).getStoreOrderDetail(orderId, new Callback<Result<OrderStoreInfo>>() {
            @Override
            public void failure(RetrofitError error) {
                hideProgress();
                ULog.d(error.toString());
                showLoadError();
            }

            @Override
            public void success(Result<OrderStoreInfo> result, Response response) {
                if (result.success && result.data != null) {
                    storeInfo = result.data;
                    adapter.setOrderInfo(storeInfo);
                    adapter.notifyDataSetChanged();
                    refreshBottomButtons();
                }
                hideProgress();
            }
        });
    }

    // Adds one button per operation the server allows on this order
    final void refreshBottomButtons() {
        // Clearing first makes each successful load rebuild the row from scratch rather than
        // appending a second copy of every button.
        detailBottomLayout.removeAllViews();

        // An absent or empty operation list hides the whole btnLayout container. Otherwise the
        // container is shown and filled in list order. If every key is unknown, the container
        // stays visible with an empty row.
        if (storeInfo.orderOperationList != null
                && storeInfo.orderOperationList.size() > 0) {
            btnLayout.setVisibility(View.VISIBLE);
            // operation is final so the send, receive and cancel handlers can pass its
            // operationKey to operateOrder when clicked later.
            for (final OrderOperationObj operation : storeInfo.orderOperationList) {
                // Keys match exactly and case-sensitively. Each known case inflates one of two
                // layouts: the one holding tv_left_btn (cancelOrder, cancel, applyCustSer) or the
                // one holding tv_right_btn (the rest). It then sets the label and a click handler
                // and adds the view.
                switch (operation.operationKey) {
                    case "cancelOrder": {
                        // Inflated with no parent, so its layout params come from addView below;
                        // the annotation silences the lint warning about the null root.
                        @SuppressLint("InflateParams") View view = View.inflate(context, 2130903189, null);
                        TextView textView = (TextView) view.findViewById(R.id.tv_left_btn);
                        textView.setText("取消订单");
                        textView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The first listener runs the request and the second only
                                // dismisses the dialog, so nothing is sent unless the user
                                // confirms.
                                Msg.confirm(context, "确认取消订单吗？", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // cancelOrder is the only action with its own endpoint;
                                        // send, receive and cancel go through operateOrder with
                                        // the raw key. Its failure also shows a toast from a
                                        // string resource, while those three only log.
                                        Net.getApi(OrderApi.class).cancelOrder(storeInfo.id, new Callback<Result>() {
                                            @Override
                                            public void failure(RetrofitError error) {
                                                ULog.d(error.toString());
                                                AppUtil.showShortMessage(context, context.getResources().getString(2131099783));
                                            }

                                            @Override
                                            public void success(Result result, Response response) {
                                                // On success the completion screen opens with
                                                // request code 0 and a title; a false success shows
                                                // the server's errorMsg and leaves this screen
                                                // unchanged.
                                                if (result.success) {
                                                    Bundle bundle = new Bundle();
                                                    bundle.putString("titleText", "订单取消成功");
                                                    bundle.putBoolean("isBuyer", isBuyer);
                                                    openActivity(OrderCompleteActivity.class, bundle, 0);
                                                } else {
                                                    AppUtil.showShortMessage(context, result.errorMsg);
                                                }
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
                        detailBottomLayout.addView(view);
                        break;
                    }
                    case "goPay": {
                        @SuppressLint("InflateParams") View view = View.inflate(context, 2130903190, null);
                        TextView textView = (TextView) view.findViewById(R.id.tv_right_btn);
                        textView.setText("立即付款");
                        textView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // PayParam carries a list of orders, so this single order is
                                // wrapped in a one-element list; order id 42, for example, gives
                                // orderList [42].
                                List<Long> list = new ArrayList<>();
                                list.add(storeInfo.id);

                                PayParam payParam = new PayParam();
                                payParam.orderList = list;

                                Bundle bundle = new Bundle();
                                // putSerializable accepts only Serializable values, so PayParam
                                // has to implement it for this call to compile.
                                bundle.putSerializable("payParam", payParam);
                                ((OrderDetailActivity) context).openActivity(PreparePayActivity.class, bundle, 0);
                            }
                        });
                        detailBottomLayout.addView(view);
                        break;
                    }
                    case "invoiceApply": {
                        @SuppressLint("InflateParams") View view = View.inflate(context, 2130903190, null);
                        TextView textView = (TextView) view.findViewById(R.id.tv_right_btn);
                        textView.setText("开票抬头");
                        textView.setOnClickListener(new View.OnClickListener() { //申请开票
                            @Override
                            public void onClick(View v) {
                                // The id goes into the bundle as a String under "orderId", unlike
                                // applyCustSer and modifyPrice, which put a long under that same
                                // key.
                                Long id = storeInfo.id;
                                Bundle bundle = new Bundle();
                                bundle.putString("orderId", id.toString());
                                ((OrderDetailActivity) context).openActivity(InvoiceActivity.class, bundle, 0);
                            }
                        });
                        detailBottomLayout.addView(view);
                        break;
                    }
                    case "invoiceUpdate": {
                        @SuppressLint("InflateParams") View view = View.inflate(context, 2130903190, null);
                        TextView textView = (TextView) view.findViewById(R.id.tv_right_btn);
                        // Only this button is sized in code: 100 by 32 dp with a 9 dp right
                        // margin, each converted to pixels by dp2px before use.
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(AppUtil.dp2px(100), AppUtil.dp2px(32));
                        params.rightMargin = AppUtil.dp2px(9);
                        textView.setLayoutParams(params);
                        textView.setText("修改开票抬头");
                        textView.setOnClickListener(new View.OnClickListener() { //修改开票
                            @Override
                            public void onClick(View v) {
                                Long id = storeInfo.id;
                                // Opens the same screen as invoiceApply, with invoiceApplyId added
                                // to the bundle as a String next to orderId.
                                Long invoiceApplyId = storeInfo.invoiceApplyId;
                                Bundle bundle = new Bundle();
                                bundle.putString("orderId", id.toString());
                                bundle.putString("invoiceApplyId", invoiceApplyId.toString());
                                ((OrderDetailActivity) context).openActivity(InvoiceActivity.class, bundle, 0);
                            }
                        });
                        detailBottomLayout.addView(view);
                        break;
                    }
                    case "send": {
                        @SuppressLint("InflateParams") View view = View.inflate(context, 2130903190, null);
                        TextView textView = (TextView) view.findViewById(R.id.tv_right_btn);
                        textView.setText("确认发货");
                        textView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Msg.confirm(context, "确认发货吗？", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // The server action is chosen by the operation's own key,
                                        // here "send". On success the shop management broadcast
                                        // goes out before the completion screen opens, and a
                                        // network failure is only logged.
                                        Net.getApi(OrderApi.class).operateOrder(operation.operationKey, storeInfo.id, new Callback<Result>() {
                                            @Override
                                            public void failure(RetrofitError error) {
                                                ULog.d(error.toString());
                                            }

                                            @Override
                                            public void success(Result result, Response response) {
                                                if (result.success) {
                                                    Bundle bundle = new Bundle();
                                                    bundle.putString("titleText", "订单发货成功");
                                                    bundle.putBoolean("isBuyer", isBuyer);
                                                    notifyShopManagement();
                                                    openActivity(OrderCompleteActivity.class, bundle, 0);
                                                } else {
                                                    AppUtil.showShortMessage(context, result.errorMsg);
                                                }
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
                        detailBottomLayout.addView(view);
                        break;
                    }
                    case "receive": {
                        @SuppressLint("InflateParams") View view = View.inflate(context, 2130903190, null);
                        TextView textView = (TextView) view.findViewById(R.id.tv_right_btn);
                        textView.setText("确认收货");
                        textView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Msg.confirm(context, "确认收货吗？", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Same flow as send with the "receive" key, but with a
                                        // different title and no broadcast.
                                        Net.getApi(OrderApi.class).operateOrder(operation.operationKey, storeInfo.id, new Callback<Result>() {
                                            @Override
                                            public void failure(RetrofitError error) {
                                                ULog.d(error.toString());
                                            }

                                            @Override
                                            public void success(Result result, Response response) {
                                                if (result.success) {
                                                    Bundle bundle = new Bundle();
                                                    bundle.putString("titleText", "订单收货成功");
                                                    bundle.putBoolean("isBuyer", isBuyer);
                                                    openActivity(OrderCompleteActivity.class, bundle, 0);
                                                } else {
                                                    AppUtil.showShortMessage(context, result.errorMsg);
                                                }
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
                        detailBottomLayout.addView(view);
                        break;
                    }
                    case "cancel": {
                        // Uses the same layout and label as cancelOrder but goes through
                        // operateOrder with the "cancel" key, and its success title differs.
                        @SuppressLint("InflateParams") View view = View.inflate(context, 2130903189, null);
                        TextView textView = (TextView) view.findViewById(R.id.tv_left_btn);
                        textView.setText("取消订单");
                        textView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Msg.confirm(context, "确认取消订单吗？", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        Net.getApi(OrderApi.class).operateOrder(operation.operationKey, storeInfo.id, new Callback<Result>() {
                                            @Override
                                            public void failure(RetrofitError error) {
                                                ULog.d(error.toString());
                                            }

                                            @Override
                                            public void success(Result result, Response response) {
                                                if (result.success) {
                                                    Bundle bundle = new Bundle();
                                                    bundle.putString("titleText", "退货已取消");
                                                    bundle.putBoolean("isBuyer", isBuyer);
                                                    openActivity(OrderCompleteActivity.class, bundle, 0);
                                                } else {
                                                    AppUtil.showShortMessage(context, result.errorMsg);
                                                }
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
                        detailBottomLayout.addView(view);
                        break;
                    }
                    case "applyCustSer": {
                        @SuppressLint("InflateParams") View view = View.inflate(context, 2130903189, null);
                        TextView textView = (TextView) view.findViewById(R.id.tv_left_btn);

                        textView.setText("申请退货");
                        textView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Bundle bundle = new Bundle();
                                // Uses the orderId extra rather than storeInfo.id, so this button
                                // works from the value the screen was opened with.
                                bundle.putLong("orderId", orderId);
                                ((OrderDetailActivity) context).openActivity(MyApplyReturnOrderActivity.class, bundle, 0);
                            }
                        });
                        detailBottomLayout.addView(view);
                        break;
                    }
                    case "modifyPrice": {
                        @SuppressLint("InflateParams") View view = View.inflate(context, 2130903190, null);
                        TextView textView = (TextView) view.findViewById(R.id.tv_right_btn);
                        textView.setText("改价");
                        textView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Bundle bundle = new Bundle();
                                // Like applyCustSer, passes the orderId extra as a long under
                                // "orderId".
                                bundle.putLong("orderId", orderId);
                                ((OrderDetailActivity) context).openActivity(ShopChangeOrderPriceActivity.class, bundle, 0);
                            }
                        });
                        detailBottomLayout.addView(view);
                        break;
                    }
                    // Unknown keys add no button, so new server operations stay invisible until a
                    // case is added.
                    default:
                        break;
                }
            }
        } else {
            // Hides the whole container, not just the row cleared above.
            btnLayout.setVisibility(View.GONE);
        }
    }

    private void showProgress() {
        // Only the first load shows the full-screen progress view; once storeInfo is set, a reload
        // runs with no visible indicator.
        if (storeInfo == null) {
            progressView.setVisibility(View.VISIBLE);
        }
    }

    final void hideProgress() {
        // Checking visibility first makes this a no-op when nothing was shown, so every callback
        // can call it unconditionally.
        if (progressView.getVisibility() == View.VISIBLE) {
            progressView.setVisibility(View.GONE);
        }
    }

    private void showLoadError() {
        // Only the first load shows the error view. Later failures keep the current order on screen.
        if (storeInfo == null) {
            // Uses the same string resource as the cancelOrder failure toast.
            loadingErrorMsgText.setText(context.getResources().getString(2131099783));
            // Retry hides the error view and loads again; because storeInfo is still null,
            // showProgress brings the spinner back for that attempt.
            loadingErrorBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadingErrorView.setVisibility(View.GONE);
                    loadOrder();
                }
            });
            // Shown only after the retry listener is in place, so the button works from the moment
            // the view appears.
            loadingErrorView.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.head_left})
    void OnClickListener(View view) {
        // Only head_left is bound to this handler, so the switch reaches goBack; default covers
        // ids that are not listed.
        switch (view.getId()) {
            case R.id.head_left: {
                goBack();
                break;
            }
            default:
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return 2130903184;
    }

    @Override
    protected void initViews() {
        headerTitle.setText("订单详情");

        // setCompoundDrawables draws a drawable only within bounds already set on it, so the back
        // icon is given a 20 dp square, converted to pixels, before it is attached.
        int imgLen = AppUtil.dp2px(20);
        Drawable img = getResources().getDrawable(2130837625);
        img.setBounds(0, 0, imgLen, imgLen);
        headLeftText.setCompoundDrawables(img, null, null, null);

        layoutManager = new LinearLayoutManager(context);
        // Created before loadOrder below, because the success callbacks call setOrderInfo on it.
        // isBuyer is passed in as well as used for the endpoint.
        adapter = new OrderDetailAdapter(this, isBuyer);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        loadOrder();
    }

    @Override
    protected void reload() {
        // Refetches with the same buyer/store choice. retry below instead leaves the screen
        // through goBack.
        loadOrder();
    }

    @Override
    protected void retry() {
        goBack();
    }

    public void notifyShopManagement() {
        // Sends a broadcast with action "shop_management_action" and no extras to any receiver
        // registered for that action. It is called only after a successful send.
        Intent intent = new Intent();
        intent.setAction("shop_management_action");

        sendBroadcast(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result code 7 from any child screen, whatever the request code, is passed up and closes
        // this screen as well. Every launch here uses request code 0, so only the result code is
        // checked. Other codes fall through to the default handling.
        if (resultCode == 7) {
            setResult(7);
            this.finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
