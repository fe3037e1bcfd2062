/*
 * Fills a ListView-style adapter with a seller's orders, one row each, built from the adapter's
 * own OrderStoreInfo list. getView recycles row views through a ViewHolder kept in the view's tag
 * and rebuilds the parts that vary per order on each bind: the order number, status, price and
 * settlement blocks, at most two goods rows, and a row of action buttons. The buttons come from
 * the order's orderOperationList, switched on operationKey. A click either pushes another screen
 * with a Bundle or sends a request through Net.subscribe and a SimpleObserver, disabling the
 * button until the response arrives. Loading and refresh calls go to the optional fragment when
 * one was given, otherwise to the host activity when it is a ShopOrderListActivity.
 */
package com.galbeto.fauna.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.galbeto.fauna.R;
import com.galbeto.fauna.activity.address.AddressCreateActivity;
import com.galbeto.fauna.activity.evaluate.StoreCreateEvaluateActivity;
import com.galbeto.fauna.activity.order.LogisticsDataActivity;
import com.galbeto.fauna.activity.order.OrderDelaySendActivity;
import com.galbeto.fauna.activity.order.OrderSearchResultActivity;
import com.galbeto.fauna.activity.order.PaymentSearchActivity;
import com.galbeto.fauna.activity.order.ShopChangeOrderPriceActivity;
import com.galbeto.fauna.activity.order.ShopOrderListActivity;
import com.galbeto.fauna.activity.resultUi.OrderCompleteActivity;
import com.galbeto.fauna.api.OrderApi;
import com.galbeto.fauna.api.StoreApi;
import com.galbeto.fauna.api.base.Net;
import com.galbeto.fauna.api.entity.FlowActionParam;
import com.galbeto.fauna.api.entity.OrderOperationObj;
import com.galbeto.fauna.api.entity.OrderShopFeeInfo;
import com.galbeto.fauna.api.entity.OrderStoreInfo;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.api.entity.SkuView;
import com.galbeto.fauna.api.progressUtil.SimpleObserver;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.databinding.SkuViewItemLayoutBinding;
import com.galbeto.fauna.kotlin.activity.returnOrder.ReturnOrderDetailActivityV3;
import com.galbeto.fauna.kotlin.api.SOrderApi;
import com.galbeto.fauna.kotlin.fragment.order.ShopOrderListFragment;
import com.galbeto.fauna.pickerview.OptionsPickerView;
import com.galbeto.fauna.util.AppUtil;
import com.galbeto.fauna.util.CallbackDialogUtil;
import com.galbeto.fauna.util.FaunaCommonUtil;
import com.galbeto.fauna.util.GlideUtil;
import com.galbeto.fauna.util.MsgUtil;
import com.galbeto.fauna.util.MyCallBack;
import com.galbeto.fauna.util.NumberUtil;
import com.galbeto.fauna.util.ULog;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShopOrderListAdapter extends BaseAdapter {

    /**
     * Backing data, starting empty so getCount is 0. getOrderStoreInfos returns this same
     * instance, so callers fill or replace its contents directly, and getView reads it by
     * position.
     */
    private List<OrderStoreInfo> orderStoreInfos = new ArrayList<>();

    /**
     * Host screen. The constructor and every click handler cast it to BaseActivity, so it must be
     * one.
     */
    Activity activity;

    /**
     * A single LayoutParams instance, built in the constructor and shared by every action button
     * in every row. Changing it resizes all of them.
     */
    private LinearLayout.LayoutParams itemLayoutParams;
    private int screenWidth;

    /**
     * Chooses the "RS" or "S" userType sent to later screens. Together with rayStoreId, it also
     * decides which of the two price blocks a row shows.
     */
    boolean isRsUser;

     /**
      * Set only by the three-argument constructor. While it is null, reloadList,
      * refreshAfterOperation, refreshAfterComplete and showProgress fall back to the activity type
      * check, and they do nothing if the activity is not a ShopOrderListActivity.
      */
     ShopOrderListFragment fragment;

    /**
     * Created on the first delay-days request and reused afterwards. selectDelayDays replaces its
     * listener on each call.
     */
    private OptionsPickerView optionsPicker;


    /**
     * Sizes the shared button params so that four buttons fit in a row. The width is (screenWidth
     * - 45dp) / 4, leaving room for margins. For example, with screenWidth 1080 and dp2px(45)
     * giving 135, each button is (1080 - 135) / 4 = 236 px wide and 32dp tall, with a 9dp right
     * margin.
     */
    public ShopOrderListAdapter(Activity activity,boolean isRsUser) {
        this.activity = activity;
        // screenWidth is read from the BaseActivity at construction time, so a later rotation does
        // not change the button width.
        screenWidth = ((BaseActivity) activity).screenWidth;
        int width = (screenWidth - AppUtil.dp2px(45.0F)) / 4;
        int height = AppUtil.dp2px(32.0F);
        itemLayoutParams = new LinearLayout.LayoutParams(width, height);
        itemLayoutParams.rightMargin = AppUtil.dp2px(9.0F);
        itemLayoutParams.gravity = Gravity.CENTER;
        this.isRsUser = isRsUser;
    }


    @Override
    public int getCount() {
        return orderStoreInfos.size();
    }

    @Override
    public OrderStoreInfo getItem(int i) {
        return orderStoreInfos.get(i);
    }

    /**
     * Uses the position as the id, so ids move when the list is reordered or items are inserted.
     */
    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Binds one order to a row and returns the row. A recycled row keeps its previous state, so
     * every visibility and text that can differ between orders must be set again on each call.
     * Views that are only set on some paths, such as the decimal price texts, keep the last
     * order's value when the current order skips them.
     */
    @Override
    public View getView(int position, View rowView, ViewGroup viewGroup) {
        View view;
        ViewHolder holder;
        // The item is read before the recycling check, so position must be below getCount, or the
        // list throws IndexOutOfBoundsException.
        final OrderStoreInfo orderStoreInfo = orderStoreInfos.get(position);
        // Only a new row is inflated and gets a holder. A recycled row reuses the holder stored in
        // its tag by this same branch.
        if (rowView == null) {
            view = View.inflate(activity, R.layout.order_list_item, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            view = rowView;
            holder = (ViewHolder) view.getTag();
        }
        // For a null item, the row is returned unchanged and still shows whatever order it last
        // displayed.
        if (orderStoreInfo != null) {
            // compareTo returns 1 only when the fee is strictly greater than zero, so a null, zero
            // or negative insurance fee hides the icon.
            if (orderStoreInfo.shipFeeInsure != null && orderStoreInfo.shipFeeInsure.compareTo(new BigDecimal(0)) == 1) {
                holder.insuranceImg.setVisibility(View.VISIBLE);
            } else {
                holder.insuranceImg.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(orderStoreInfo.orderOriginIcon)) {
                holder.orderOriginIcon.setVisibility(View.VISIBLE);
                // The "!S" suffix is appended to the stored icon URL before Glide loads it into
                // the row.
                GlideUtil.getInstance().loadImage(activity, orderStoreInfo.orderOriginIcon + "!S", holder.orderOriginIcon, FaunaCommonUtil.getInstance().options);
            } else {
                holder.orderOriginIcon.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(orderStoreInfo.gmtCreateStr)) {
                holder.orderCreateTime.setVisibility(View.VISIBLE);
                holder.orderCreateTime.setText(orderStoreInfo.gmtCreateStr);
            } else {
                holder.orderCreateTime.setVisibility(View.GONE);
            }

            final List<OrderOperationObj> orderOperationList = orderStoreInfo.orderOperationList;
            // An empty or null operation list skips the whole button block and hides both button
            // containers.
            if (orderOperationList != null && orderOperationList.size() > 0) {
                holder.orderBottomBtnLayout.setVisibility(View.VISIBLE);
                holder.orderBtnView.setVisibility(View.VISIBLE);
                // Clears the buttons a recycled row added for its previous order. Without this,
                // buttons from the old order would pile up next to the new ones.
                holder.orderBtnView.removeAllViews();
                // Both fixed text buttons start hidden. Only the sqProxSendAction and selectAmount
                // cases show them again, so an order without those keys does not inherit them from
                // the row's last order.
                holder.sendToSqmall.setVisibility(View.GONE);
                holder.paymentSearchText.setVisibility(View.GONE);
                for (int i = 0; i < orderOperationList.size(); i++) {
                    final OrderOperationObj orderOperation = orderOperationList.get(i);
                    final String operationKey = orderOperation.operationKey;
                    // Uses operationName as the label, and falls back to operationKey when the
                    // name is null or empty.
                    final String operationName = TextUtils.isEmpty(orderOperation.operationName) ? orderOperation.operationKey : orderOperation.operationName;
                    // Switching on a String throws NullPointerException if operationKey is null.
                    // Keys not listed below reach the default case and add no button.
                    switch (operationKey) {
                        // Shows a red button. A confirm dialog comes first, and the executeOrder
                        // call is sent only when the user accepts.
                        case "expedite":
                            View redBtnView = View.inflate(activity, R.layout.order_operate_common_red_btn, null);
                            final TextView btnText = redBtnView.findViewById(R.id.red_text_btn);
                            btnText.setLayoutParams(itemLayoutParams);
                            btnText.setText(operationName);
                            btnText.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    MsgUtil.confirm((activity), "确认提醒发货吗？", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // Repeated taps within the fast-double-click window
                                            // are dropped here, before any request is sent.
                                            if (FaunaCommonUtil.isFastDoubleClick()) {
                                                return;
                                            }
                                            // The loading indicator is shown on the search-result
                                            // screen when that is the host, otherwise on the
                                            // fragment if one is set. If neither applies, no
                                            // indicator appears.
                                            if (activity instanceof OrderSearchResultActivity) {
                                                ((OrderSearchResultActivity) activity).showProgress();
                                            } else {
                                                if (fragment != null) {
                                                    fragment.showLoading();
                                                }
                                            }
                                            // Disabled until one of the two callbacks below
                                            // re-enables it, so a second request cannot start
                                            // while the first is pending.
                                            btnText.setEnabled(false);
                                            final OrderApi api = Net.getService(OrderApi.class, true);
                                            // Sends the operation key itself, "expedite", as the
                                            // action, together with the order id.
                                            Net.subscribe(api.executeOrder(operationKey, orderStoreInfo.id), new SimpleObserver<Result>((BaseActivity) activity) {
                                                @Override
                                                public void onError(Throwable e) {
                                                    super.onError(e);
                                                    // On the search-result screen both callbacks end
                                                    // with initLoginFilter. Elsewhere they only hide the
                                                    // fragment's loading indicator.
                                                    if (activity instanceof OrderSearchResultActivity) {
                                                        ((OrderSearchResultActivity) activity).initLoginFilter();
                                                    } else {
                                                        if (fragment != null) {
                                                            fragment.hideLoading();
                                                        }
                                                    }
                                                    btnText.setEnabled(true);
                                                }

                                                @Override
                                                public void onNext(Result result) {
                                                    super.onNext(result);
                                                    // Success opens the result screen with request code
                                                    // 0. A success=false reply shows the server's
                                                    // errorMsg in an error dialog instead.
                                                    if (result.success) {
                                                        //跳转结果页
                                                        Bundle bundle = new Bundle();
                                                        bundle.putString("titleText", "提醒发货成功");
                                                        bundle.putBoolean("isBuyer", false);
                                                        if (isRsUser) {
                                                            bundle.putString("userType", "RS");
                                                        }
                                                        ((BaseActivity) activity).pushActivityForResult(OrderCompleteActivity.class, bundle, 0);
                                                    } else {
                                                        MsgUtil.netErrorDialog(activity, result.errorMsg);
                                                    }

                                                    if (activity instanceof OrderSearchResultActivity) {
                                                        ((OrderSearchResultActivity) activity).initLoginFilter();
                                                    } else {
                                                        if (fragment != null) {
                                                            fragment.hideLoading();
                                                        }
                                                    }
                                                    btnText.setEnabled(true);
                                                }
                                            });
                                            // The dialog is dismissed right after the request is
                                            // subscribed, without waiting for the response.
                                            dialog.dismiss();
                                        }
                                    });
                                }
                            });

                            holder.orderBtnView.addView(redBtnView);

                            break;
                        // Opens the delay-send screen with a FlowActionParam carrying action
                        // "delaySendTime" and the order id. No request is sent from this row.
                        case "delaySendTime":
                            View grayBtnView0 = View.inflate(activity, R.layout.order_operate_common_gray_btn, null);
                            TextView btnText0 = grayBtnView0.findViewById(R.id.gray_text_btn);
                            btnText0.setLayoutParams(itemLayoutParams);
                            btnText0.setText(operationName);
                            btnText0.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    FlowActionParam param = new FlowActionParam();
                                    param.actionName = "delaySendTime";
                                    param.orderId = orderStoreInfo.id;

                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("param", param);
                                    ((BaseActivity) activity).pushActivityForResult(OrderDelaySendActivity.class, bundle, 0);
                                }
                            });
                            holder.orderBtnView.addView(grayBtnView0);
                            break;
                        //modifyPrice
                        case "modifyPrice":
                            // Opens the price-change screen for this order with request code 0.
                            // Any refresh after the change happens outside this adapter.
                            View redBtnView2 = View.inflate(activity, R.layout.order_operate_common_red_btn, null);
                            final TextView btnText2 = redBtnView2.findViewById(R.id.red_text_btn);
                            btnText2.setLayoutParams(itemLayoutParams);
                            btnText2.setText(operationName);
                            btnText2.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Bundle bundle = new Bundle();
                                    bundle.putLong("orderId", orderStoreInfo.id);
                                    ((BaseActivity) activity).pushActivityForResult(ShopChangeOrderPriceActivity.class, bundle, 0);
                                }
                            });
                            holder.orderBtnView.addView(redBtnView2);
                            break;
                        // Opens the logistics screen with type "modify". refreshAfterOperation
                        // runs as soon as the screen is pushed, not when it returns.
                        case "updateExpress":
                            View redBtnView3 = View.inflate(activity, R.layout.order_operate_common_red_btn, null);
                            TextView btnText3 = redBtnView3.findViewById(R.id.red_text_btn);
                            btnText3.setLayoutParams(itemLayoutParams);
                            btnText3.setText(operationName);
                            btnText3.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    //进入填写物流信息界面
                                    Bundle bundle = new Bundle();
                                    bundle.putLong("orderId", orderStoreInfo.id);
                                    bundle.putString("type", "modify");
                                    bundle.putString("orderStatus", orderStoreInfo.orderStatus);
                                    ((BaseActivity) activity).pushView(LogisticsDataActivity.class, bundle);
                                    refreshAfterOperation();
                                }
                            });

                            holder.orderBtnView.addView(redBtnView3);

                            break;
                        // Same logistics screen as updateExpress, but with type "fill".
                        case "createExpress":
                            View redCreateExpressView = View.inflate(activity, R.layout.order_operate_common_red_btn, null);
                            TextView btnCreateExpressText = redCreateExpressView.findViewById(R.id.red_text_btn);
                            btnCreateExpressText.setLayoutParams(itemLayoutParams);
                            btnCreateExpressText.setText(operationName);
                            // This second setText replaces operationName, so the label shown is
                            // always this fixed text whatever the server sends.
                            btnCreateExpressText.setText("填写物流");
                            btnCreateExpressText.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    //进入填写物流信息界面
                                    Bundle bundle = new Bundle();
                                    bundle.putLong("orderId", orderStoreInfo.id);
                                    bundle.putString("type", "fill");
                                    bundle.putString("orderStatus", orderStoreInfo.orderStatus);
                                    ((BaseActivity) activity).pushView(LogisticsDataActivity.class, bundle);
                                    refreshAfterOperation();
                                }
                            });

                            holder.orderBtnView.addView(redCreateExpressView);

                            break;
                        // Checks the return address before opening the logistics screen.
                        case "send":
                            View redBtnView4 = View.inflate(activity, R.layout.order_operate_common_red_btn, null);
                            TextView btnText4 = redBtnView4.findViewById(R.id.red_text_btn);
                            btnText4.setLayoutParams(itemLayoutParams);
                            btnText4.setText(operationName);
                            btnText4.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // A network error also opens the logistics "fill" screen,
                                    // after logging the error. Only a success=false reply blocks
                                    // it.
                                    Net.subscribe(Net.getService(SOrderApi.class, true).getCheckReturnAddress(), new SimpleObserver<Result<String>>((BaseActivity) activity) {
                                        @Override
                                        public void onError(Throwable e) {
                                            super.onError(e);
                                            ULog.i(e.getMessage());
                                            //进入填写物流信息界面
                                            Bundle bundle = new Bundle();
                                            bundle.putLong("orderId", orderStoreInfo.id);
                                            bundle.putString("type", "fill");
                                            bundle.putString("orderStatus", orderStoreInfo.orderStatus);
                                            ((BaseActivity) activity).pushView(LogisticsDataActivity.class, bundle);
                                            refreshAfterOperation();
                                        }

                                        @Override
                                        public void onNext(Result<String> result) {
                                            super.onNext(result);
                                            if (result.success) {
                                                //进入填写物流信息界面
                                                Bundle bundle = new Bundle();
                                                bundle.putLong("orderId", orderStoreInfo.id);
                                                bundle.putString("type", "fill");
                                                bundle.putString("orderStatus", orderStoreInfo.orderStatus);
                                                ((BaseActivity) activity).pushView(LogisticsDataActivity.class, bundle);
                                                refreshAfterOperation();
                                            } else {
                                                // With success=false, a single-button dialog shows
                                                // errorMsg. Its button opens address creation with
                                                // type "add", address type "returnAddress" and
                                                // request code 2.
                                                MsgUtil.confirmWithoutCancel((activity), "提示", result.errorMsg, (dialog, which) -> {
                                                    Bundle bundle1 = new Bundle();
                                                    bundle1.putString("type", "add");
                                                    bundle1.putString("addressType", "returnAddress");
                                                    ((BaseActivity) activity).pushActivityForResult(AddressCreateActivity.class, bundle1, 2);
                                                    dialog.dismiss();
                                                });
                                            }
                                        }
                                    });
                                }
                            });

                            holder.orderBtnView.addView(redBtnView4);

                            break;
                        // Confirms receipt of payment after a dialog, through executeOrderAction
                        // with action "confirm".
                        case "confirm":
                            View redBtnView5 = View.inflate(activity, R.layout.order_operate_common_red_btn, null);
                            final TextView btnText5 = redBtnView5.findViewById(R.id.red_text_btn);
                            btnText5.setLayoutParams(itemLayoutParams);
                            btnText5.setText(operationName);
                            // Created once per bind and captured by the handler, so repeated
                            // confirmations on the same row write into the same Bundle. Keys such
                            // as isBuyer or userType put by an earlier success stay in it.
                            final Bundle completeBundle = new Bundle();
                            btnText5.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    MsgUtil.confirm((activity), "确认收款?", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            if (FaunaCommonUtil.isFastDoubleClick()) {
                                                return;
                                            }
                                            // Routed through the adapter's showProgress. Unlike
                                            // expedite, it does not check for the search-result
                                            // activity.
                                            showProgress();
                                            btnText5.setEnabled(false);
                                            // The dialog closes before the request is sent, so a
                                            // failed request leaves no dialog open.
                                            dialog.dismiss();
                                            FlowActionParam flowActionParam = new FlowActionParam();
                                            flowActionParam.orderId = orderStoreInfo.id;
                                            flowActionParam.actionName = "confirm";
                                            Net.subscribe(Net.getService(StoreApi.class, true).executeOrderAction(flowActionParam), new SimpleObserver<Result>((BaseActivity) activity) {
                                                @Override
                                                public void onError(Throwable e) {
                                                    super.onError(e);
                                                    // On a network error the failure title is stored,
                                                    // but no screen is pushed. The title stays in the
                                                    // shared Bundle for the next attempt.
                                                    completeBundle.putString("titleText", "确认收款失败");
                                                    reloadList();
                                                    btnText5.setEnabled(true);
                                                }

                                                @Override
                                                public void onNext(Result result) {
                                                    super.onNext(result);
                                                    if (result.success) {
                                                        completeBundle.putString("titleText", "确认收款成功");
                                                        completeBundle.putBoolean("isBuyer", false);
                                                        if (isRsUser) {
                                                            completeBundle.putString("userType", "RS");
                                                        }
                                                        // The completion broadcast is sent before the result
                                                        // screen is pushed.
                                                        refreshAfterComplete();
                                                        ((BaseActivity) activity).pushActivityForResult(OrderCompleteActivity.class, completeBundle, 0);
                                                    } else {
                                                        completeBundle.putString("titleText", "确认收款失败");
                                                        ((BaseActivity) activity).pushActivityForResult(OrderCompleteActivity.class, completeBundle, 0);
                                                    }
                                                    // Runs after both the success and the success=false
                                                    // outcome.
                                                    reloadList();
                                                    btnText5.setEnabled(true);
                                                }
                                            });
                                        }
                                    });
                                }
                            });

                            holder.orderBtnView.addView(redBtnView5);

                            break;
                        // Reuses the fixed paymentSearchText view from the row layout instead of
                        // inflating a button. The view is shown here and receives the shared
                        // params.
                        case "selectAmount":
                            //查询已付款
                            holder.paymentSearchText.setVisibility(View.VISIBLE);
                            holder.paymentSearchText.setLayoutParams(itemLayoutParams);
                            holder.paymentSearchText.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Bundle bundle = new Bundle();
                                    bundle.putLong("orderId", orderStoreInfo.id);
                                    bundle.putString("userType", isRsUser ? "RS" : "S");
                                    // The cast requires the list object to be Serializable.
                                    // Otherwise it throws ClassCastException on click.
                                    bundle.putSerializable("orderOperationList", (Serializable) orderOperationList);
                                    ((BaseActivity) activity).pushActivityForResult(PaymentSearchActivity.class, bundle, 0);
                                }
                            });
                            break;
                        // Opens the return-order detail screen.
                        case "returnProgress":
                            View grayRetProgView = View.inflate(activity, R.layout.order_operate_common_gray_btn, null);
                            TextView brtnRetProgText = grayRetProgView.findViewById(R.id.gray_text_btn);
                            brtnRetProgText.setLayoutParams(itemLayoutParams);
                            brtnRetProgText.setText(operationName);
                            // This Bundle is built at bind time. returnSn is added only when it is
                            // not empty, and whatever values the order has now are the ones the
                            // click will send.
                            Bundle retProgBundle = new Bundle();
                            if (!TextUtils.isEmpty(orderStoreInfo.returnSn)) {
                                retProgBundle.putString("returnSn", orderStoreInfo.returnSn);
                            }
                            retProgBundle.putString("userType", isRsUser ? "RS" : "S");
                            brtnRetProgText.setOnClickListener(v -> ((BaseActivity) activity).pushView(ReturnOrderDetailActivityV3.class, retProgBundle));
                            holder.orderBtnView.addView(grayRetProgView);
                            break;
                        // Runs in two stages. First it fetches fee info, then shows a dialog with
                        // the expected commission and a fee breakdown, and only on confirm sends
                        // executeOrderAction with "sqProxSendAction".
                        case "sqProxSendAction":
                            // A single result Bundle shared by every click on this row, as with
                            // completeBundle. Keys from earlier attempts stay in it.
                            final Bundle bundle = new Bundle();
                            // Reuses the fixed sendToSqmall view. Its listener is replaced on each
                            // bind, so it always refers to the current order.
                            holder.sendToSqmall.setVisibility(View.VISIBLE);
                            holder.sendToSqmall.setLayoutParams(itemLayoutParams);
                            holder.sendToSqmall.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (FaunaCommonUtil.isFastDoubleClick()) {
                                        return;
                                    }
                                    showProgress();
                                    holder.sendToSqmall.setEnabled(false);
                                    Net.subscribe(Net.getService(OrderApi.class, true).getOrderShopFeeInfoToShow(orderStoreInfo.id), new SimpleObserver<Result<OrderShopFeeInfo>>((BaseActivity) activity) {
                                        @Override
                                        public void onError(Throwable e) {
                                            super.onError(e);
                                            MsgUtil.netErrorDialog((activity), activity.getResources().getString(R.string.network_error_string));
                                            reloadList();
                                            holder.sendToSqmall.setEnabled(true);
                                        }

                                        @Override
                                        public void onNext(Result<OrderShopFeeInfo> result) {
                                            super.onNext(result);
                                            // reloadList and re-enabling the button run first,
                                            // whatever the fee result turns out to be.
                                            reloadList();
                                            holder.sendToSqmall.setEnabled(true);
                                            if (result.success) {
                                                if (result.data != null) {
                                                    OrderShopFeeInfo orderShopFeeInfo = result.data;
                                                    String totalFee = null;
                                                    StringBuilder sb = new StringBuilder();
                                                    // totalFee stays null when the server sends no
                                                    // total. The dialog title then omits the amount.
                                                    if (!TextUtils.isEmpty(orderShopFeeInfo.totalFee)) {
                                                        totalFee = FaunaCommonUtil.transformMoney(new BigDecimal(orderShopFeeInfo.totalFee));
                                                    }

                                                    // Builds a comma-separated breakdown from the parts
                                                    // that are present, in the order logistics,
                                                    // technique, channel. For example, if only
                                                    // logisticsFee and channelFee are set, the text is
                                                    // the logistics part, a comma, then the channel
                                                    // part. The channel fee is formatted with
                                                    // transformMoney, the other two with
                                                    // transformAmount.
                                                    if (!TextUtils.isEmpty(orderShopFeeInfo.logisticsFee)) {
                                                        sb.append("物流费");
                                                        sb.append(FaunaCommonUtil.transformAmount(new BigDecimal(orderShopFeeInfo.logisticsFee)));
                                                        sb.append("元");
                                                    }
                                                    if (!TextUtils.isEmpty(orderShopFeeInfo.techniqueFee)) {
                                                        if (sb.length() > 0) {
                                                            sb.append(",");
                                                        }
                                                        sb.append("技术服务费");
                                                        sb.append(FaunaCommonUtil.transformAmount(new BigDecimal(orderShopFeeInfo.techniqueFee)));
                                                        sb.append("元");
                                                    }
                                                    if (!TextUtils.isEmpty(orderShopFeeInfo.channelFee)) {
                                                        if (sb.length() > 0) {
                                                            sb.append(",");
                                                        }
                                                        sb.append("通道费");
                                                        sb.append(FaunaCommonUtil.transformMoney(new BigDecimal(orderShopFeeInfo.channelFee)));
                                                        sb.append("元");
                                                    }
                                                    String fees = "";
                                                    // The breakdown is wrapped in a parenthesised prefix
                                                    // only when at least one fee part was added.
                                                    // Otherwise fees stays empty.
                                                    if (!TextUtils.isEmpty(sb.toString())) {
                                                        fees = "(包含：" + sb.toString() + ")";
                                                    }

                                                    holder.sendToSqmall.setEnabled(true);

                                                    CallbackDialogUtil.sendToSqmallDialog((activity), TextUtils.isEmpty(totalFee) ? "预计佣金" : "预计佣金" + totalFee + "元", fees, new MyCallBack.CustomDialogCallback() {
                                                        @Override
                                                        public void onConfirmBtnClickEvent(final Dialog dialog) {
                                                            showProgress();
                                                            FlowActionParam actionParam = new FlowActionParam();
                                                            actionParam.orderId = orderStoreInfo.id;
                                                            actionParam.actionName = "sqProxSendAction";
                                                            // Disabled again for the duration of the action
                                                            // request. Both callbacks re-enable it.
                                                            holder.sendToSqmall.setEnabled(false);
                                                            Net.subscribe(Net.getService(StoreApi.class, true).executeOrderAction(actionParam), new SimpleObserver<Result>((BaseActivity) activity) {
                                                                @Override
                                                                public void onError(Throwable e) {
                                                                    super.onError(e);
                                                                    // A network error only stores the failure title and
                                                                    // closes the dialog. No result screen is pushed.
                                                                    bundle.putString("titleText", "发到示例商城失败");
                                                                    dialog.dismiss();
                                                                    reloadList();
                                                                    holder.sendToSqmall.setEnabled(true);
                                                                }

                                                                @Override
                                                                public void onNext(Result result) {
                                                                    super.onNext(result);
                                                                    if (result.success) {
                                                                        bundle.putString("titleText", "发货成功");
                                                                        bundle.putBoolean("isBuyer", false);
                                                                        if (isRsUser) {
                                                                            bundle.putString("userType", "RS");
                                                                        }
                                                                        refreshAfterComplete();
                                                                        ((BaseActivity) activity).pushActivityForResult(OrderCompleteActivity.class, bundle, 0);
                                                                    } else {
                                                                        bundle.putString("titleText", "发到示例商城失败");
                                                                        // The server's errorMsg goes to the result screen as
                                                                        // msgContent next to the failure title.
                                                                        bundle.putString("msgContent", result.errorMsg);
                                                                        ((BaseActivity) activity).pushActivityForResult(OrderCompleteActivity.class, bundle, 0);
                                                                    }
                                                                    dialog.dismiss();
                                                                    reloadList();
                                                                    holder.sendToSqmall.setEnabled(true);
                                                                }
                                                            });
                                                        }
                                                    });
                                                } else {
                                                    // success with null data is treated as an error and
                                                    // shows a fixed error message.
                                                    MsgUtil.netErrorDialog((activity), "获取订单服务费失败，请联系示例商城客服！");
                                                }
                                            } else {
                                                MsgUtil.netErrorDialog((activity), result.errorMsg);
                                            }
                                        }
                                    });
                                }
                            });
                            break;
                        // Seller and buyer evaluation both open the same evaluation screen with
                        // the order id and refresh immediately after pushing.
                        case "sellerEvaluate":
                            View redBtnViewEv1 = View.inflate(activity, R.layout.order_operate_common_red_btn, null);
                            TextView btnTextEv1 = redBtnViewEv1.findViewById(R.id.red_text_btn);
                            btnTextEv1.setText(operationName);
                            btnTextEv1.setLayoutParams(itemLayoutParams);
                            btnTextEv1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Bundle bundle = new Bundle();
                                    bundle.putLong("orderId", orderStoreInfo.id);
                                    ((BaseActivity) activity).pushView(StoreCreateEvaluateActivity.class, bundle);
                                    refreshAfterOperation();
                                }
                            });
                            holder.orderBtnView.addView(redBtnViewEv1);
                            break;
                        case "buyerEvaluate":
                            View redBtnViewEv = View.inflate(activity, R.layout.order_operate_common_red_btn, null);
                            TextView btnTextEv = redBtnViewEv.findViewById(R.id.red_text_btn);
                            btnTextEv.setText(operationName);
                            btnTextEv.setLayoutParams(itemLayoutParams);
                            btnTextEv.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Bundle bundle = new Bundle();
                                    bundle.putLong("orderId", orderStoreInfo.id);
                                    ((BaseActivity) activity).pushView(StoreCreateEvaluateActivity.class, bundle);
                                    refreshAfterOperation();
                                }
                            });
                            holder.orderBtnView.addView(redBtnViewEv);
                            break;
                        // Opens the shared 1–10 day picker. The operation key, order id and this
                        // button are passed so the callback acts on this order.
                        case "sellerDelayReceiveTime":
                            View grayBtnView3 = View.inflate(activity, R.layout.order_operate_common_gray_btn, null);
                            TextView btnText7 = grayBtnView3.findViewById(R.id.gray_text_btn);
                            btnText7.setLayoutParams(itemLayoutParams);
                            btnText7.setText(operationName);
                            btnText7.setOnClickListener(v -> selectDelayDays(orderOperation.operationKey, orderStoreInfo.id, btnText7));
                            holder.orderBtnView.addView(grayBtnView3);
                            break;
                        default:
                            break;
                    }
                }
            } else {
                // Hides both containers. The fixed text buttons and any old buttons in
                // orderBtnView are left as they were, but they are not visible.
                holder.orderBtnView.setVisibility(View.GONE);
                holder.orderBottomBtnLayout.setVisibility(View.GONE);
            }

            // Covers orders whose operations all hit the default case. The bottom bar is hidden
            // when no button was added and neither fixed text button is showing.
            if (holder.orderBtnView.getChildCount() == 0 && holder.sendToSqmall.getVisibility() == View.GONE && holder.paymentSearchText.getVisibility() == View.GONE) { //无按钮
                holder.orderBtnView.setVisibility(View.GONE);
                holder.orderBottomBtnLayout.setVisibility(View.GONE);
            }


            holder.orderSn.setText(orderStoreInfo.orderSn);

            // Both settlement containers follow settlementDesc. Only the one inside the visible
            // price block is actually seen.
            if (!TextUtils.isEmpty(orderStoreInfo.settlementDesc)) {
                holder.rayPaymentContainer.setVisibility(View.VISIBLE);
                holder.paymentContainer.setVisibility(View.VISIBLE);
            } else {
                holder.rayPaymentContainer.setVisibility(View.GONE);
                holder.paymentContainer.setVisibility(View.GONE);
            }



            // Orders with a rayStoreId, viewed by a non-RS user, get the tinted header and the ray
            // price block. All other orders get the white header and the normal price block.
            if (orderStoreInfo.rayStoreId != null && !isRsUser) {//区分销售方和服务方
                holder.orderSnLayout.setBackgroundColor(activity.getResources().getColor(R.color.blue_14));
                holder.rayPriceLayout.setVisibility(View.VISIBLE);
                holder.orderPriceContainer.setVisibility(View.GONE);
                if (orderStoreInfo.tradeAmount != null) {
                    // Splits the formatted amount at the decimal point. "128.50" gives "128" and
                    // ".50". A value without a point sets only the integer text, and the decimal
                    // view keeps its old text.
                    String[] strings = NumberUtil.transformMoney(orderStoreInfo.tradeAmount).split("\\.");
                    if (strings.length == 2) {
                        holder.rayPriceIntegerText.setText(strings[0]);
                        holder.rayPriceDecimalText.setText("." + strings[1]);
                    } else {
                        holder.rayPriceIntegerText.setText(strings[0]);
                    }
                }

                if (!TextUtils.isEmpty(orderStoreInfo.settlementAmountStr)) {
                    // The settlement string from the server is split the same way, without any
                    // formatting.
                    String[] settlementAmounts = orderStoreInfo.settlementAmountStr.split("\\.");
                    if (settlementAmounts.length == 2) {
                        holder.rayPaymentIntegerPrice.setText(settlementAmounts[0]);
                        holder.rayPaymentDecimalPrice.setText("." + settlementAmounts[1]);
                    } else {
                        holder.rayPaymentIntegerPrice.setText(settlementAmounts[0]);
                    }
                }

                holder.rayPaymentStatusName.setText(orderStoreInfo.settlementDesc);

                // Reset to visible first, because the "O" case below hides them and a recycled row
                // may still have them hidden.
                holder.rayPaymentSymbol.setVisibility(View.VISIBLE);
                holder.rayPaymentIntegerPrice.setVisibility(View.VISIBLE);
                holder.rayPaymentDecimalPrice.setVisibility(View.VISIBLE);


                // Settled state codes: "Y" shows the amount in green, "N" in red, and "O" colours
                // the status text red and hides the amount. Any other value keeps the colours from
                // the row's last bind.
                if (TextUtils.equals(orderStoreInfo.rayIsSettled, "Y")) {
                    holder.rayPaymentStatusName.setTextColor(holder.BLACK_1);
                    holder.rayPaymentSymbol.setTextColor(holder.GREEN_5);
                    holder.rayPaymentIntegerPrice.setTextColor(holder.GREEN_5);
                    holder.rayPaymentDecimalPrice.setTextColor(holder.GREEN_5);
                } else if (TextUtils.equals(orderStoreInfo.rayIsSettled, "N")) {
                    holder.rayPaymentStatusName.setTextColor(holder.BLACK_1);
                    holder.rayPaymentSymbol.setTextColor(holder.RED_1);
                    holder.rayPaymentIntegerPrice.setTextColor(holder.RED_1);
                    holder.rayPaymentDecimalPrice.setTextColor(holder.RED_1);
                } else if (TextUtils.equals(orderStoreInfo.rayIsSettled, "O")) {//逾期
                    holder.rayPaymentStatusName.setTextColor(holder.RED_1);
                    holder.rayPaymentSymbol.setVisibility(View.GONE);
                    holder.rayPaymentIntegerPrice.setVisibility(View.GONE);
                    holder.rayPaymentDecimalPrice.setVisibility(View.GONE);
                }

                // A secondary line built from a format string, the currency symbol and the
                // formatted orderAmount.
                if (orderStoreInfo.orderAmount != null) {
                    holder.rayPrice.setText(activity.getResources().getString(R.string.ray_order_price,
                            activity.getResources().getString(R.string.rmb_symbol),
                            NumberUtil.transformMoney(orderStoreInfo.orderAmount)));
                }
            } else {
                holder.orderSnLayout.setBackgroundColor(activity.getResources().getColor(R.color.white_color));
                holder.rayPriceLayout.setVisibility(View.GONE);
                holder.orderPriceContainer.setVisibility(View.VISIBLE);

                // Same integer and decimal split as the ray block, but applied to orderAmount.
                if (orderStoreInfo.orderAmount != null) {
                    String[] strings = NumberUtil.transformMoney(orderStoreInfo.orderAmount).split("\\.");
                    if (strings.length == 2) {
                        holder.priceIntegerText.setText(strings[0]);
                        holder.priceDecimalText.setText("." + strings[1]);
                    } else {
                        holder.priceIntegerText.setText(strings[0]);
                    }
                }

                if (!TextUtils.isEmpty(orderStoreInfo.settlementAmountStr)) {
                    String[] settlementAmounts = orderStoreInfo.settlementAmountStr.split("\\.");
                    if (settlementAmounts.length == 2) {
                        holder.paymentIntegerPrice.setText(settlementAmounts[0]);
                        holder.paymentDecimalPrice.setText("." + settlementAmounts[1]);
                    } else {
                        holder.paymentIntegerPrice.setText(settlementAmounts[0]);
                    }
                }

                holder.paymentStatusName.setText(orderStoreInfo.settlementDesc);

                holder.paymentSymbol.setVisibility(View.VISIBLE);
                holder.paymentIntegerPrice.setVisibility(View.VISIBLE);
                holder.paymentDecimalPrice.setVisibility(View.VISIBLE);

                if (TextUtils.equals(orderStoreInfo.isSettled, "Y")) {
                    holder.paymentStatusName.setTextColor(holder.BLACK_1);
                    holder.paymentIntegerPrice.setTextColor(holder.GREEN_5);
                    holder.paymentDecimalPrice.setTextColor(holder.GREEN_5);
                    holder.paymentSymbol.setTextColor(holder.GREEN_5);
                } else if (TextUtils.equals(orderStoreInfo.isSettled, "N")) {
                    holder.paymentStatusName.setTextColor(holder.BLACK_1);
                    holder.paymentIntegerPrice.setTextColor(holder.RED_1);
                    holder.paymentDecimalPrice.setTextColor(holder.RED_1);
                    holder.paymentSymbol.setTextColor(holder.RED_1);
                } else if (TextUtils.equals(orderStoreInfo.isSettled, "O")) {//逾期
                    holder.paymentStatusName.setTextColor(holder.RED_1);
                    holder.paymentSymbol.setVisibility(View.GONE);
                    holder.paymentIntegerPrice.setVisibility(View.GONE);
                    holder.paymentDecimalPrice.setVisibility(View.GONE);
                }
            }

            holder.orderSnLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    FaunaCommonUtil.copyText(activity, orderStoreInfo.orderSn);
                    ((BaseActivity) activity).showShortSnackbar("订单号已复制到剪切板");
                    // Returning true consumes the long press, so no click or other long-click
                    // handling follows.
                    return true;
                }
            });


            // The status text is orderStatusName, followed by preOrderStatusName in parentheses
            // when that is present. For example, "A" and "B" give "A(B)". If both are absent, the
            // text is empty.
            StringBuilder sb = new StringBuilder();
            if (orderStoreInfo.orderStatusName != null) {
                sb.append(orderStoreInfo.orderStatusName);
            }
            if (!TextUtils.isEmpty(orderStoreInfo.preOrderStatusName)) {
                sb.append("(");
                sb.append(orderStoreInfo.preOrderStatusName);
                sb.append(")");
            }
            holder.orderTradeStatus.setText(sb.toString());
            // The order date and store name views are always hidden in this list.
            holder.orderDate.setVisibility(View.GONE);
            holder.orderStoreNameView.setVisibility(View.GONE);
            // Clears goods rows left from the row's previous order before new ones are added.
            holder.goodsListView.removeAllViews();
            // goodsViewList must not be null. Only two goods are drawn; with 5 goods the count "5"
            // and the detail link are shown, and the loop stops at 2.
            int size = orderStoreInfo.goodsViewList.size();
            if (size > 2) {
                holder.goToDetailLayout.setVisibility(View.VISIBLE);
                holder.goodsNum.setText("" + size);
                size = 2;
            } else {
                holder.goToDetailLayout.setVisibility(View.GONE);
            }

            for (int i = 0; i < size; i++) {
                final SkuView skuView = orderStoreInfo.goodsViewList.get(i);
                // A new goods row is inflated and data-bound on every bind. These rows are not
                // recycled.
                LinearLayout skuViewLayout = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.sku_view_item_layout, null);
                ViewHolderItem viewHolder = new ViewHolderItem(skuViewLayout);
                final SkuViewItemLayoutBinding skuViewItemLayoutBinding = (SkuViewItemLayoutBinding) viewHolder.binding;
                skuViewItemLayoutBinding.setSkuView(skuView);
                // Draws a divider after every goods row except the last one shown.
                skuViewItemLayoutBinding.setShowDivider(i < size - 1);

                // Ray orders show the ray price as the main price, with the goods price as a
                // second line. Other orders show only the goods price. Each price comes from
                // getRealPrice applied to the matching Pos field and price.
                if (orderStoreInfo.rayStoreId != null && !isRsUser) {
                    skuViewItemLayoutBinding.setPriceVisibility(View.VISIBLE);
                    skuViewItemLayoutBinding.finalPriceText.setText(activity.getResources().getString(R.string.rmb_symbol_with_num, NumberUtil.transformMoney(FaunaCommonUtil.getInstance().getRealPrice(skuView.rayPricePos, skuView.rayPrice))));
                    skuViewItemLayoutBinding.rayPriceText.setText(activity.getResources().getString(R.string.ray_goods_price,
                            activity.getResources().getString(R.string.rmb_symbol),
                            NumberUtil.transformMoney(FaunaCommonUtil.getInstance().getRealPrice(skuView.goodsPricePos, skuView.goodsPrice))));
                } else {
                    skuViewItemLayoutBinding.setPriceVisibility(View.GONE);
                    skuViewItemLayoutBinding.finalPriceText.setText(activity.getResources().getString(R.string.rmb_symbol_with_num, NumberUtil.transformMoney(FaunaCommonUtil.getInstance().getRealPrice(skuView.goodsPricePos, skuView.goodsPrice))));
                }
                skuViewItemLayoutBinding.goodsNumberLayout.setVisibility(View.GONE);
                skuViewItemLayoutBinding.shopGoodsNumText.setVisibility(View.VISIBLE);
                skuViewItemLayoutBinding.shopGoodsNumText.setText("x " + skuView.goodsNumber);
                skuViewItemLayoutBinding.setContainerVisibility(View.GONE);
                holder.goodsListView.addView(skuViewLayout);
            }
        }
        return view;
    }

    /**
     * Ends a loading state. It hides the fragment's indicator, or, with no fragment, calls the
     * ShopOrderListActivity's initLoginFilter.
     */
    final void reloadList() {
        if (fragment != null) {
            fragment.hideLoading();
        } else {
            if (activity instanceof ShopOrderListActivity) {
                ((ShopOrderListActivity) activity).initLoginFilter();
            }
        }
    }

    /**
     * Asks the fragment to refresh its data, or, with no fragment, calls the
     * ShopOrderListActivity's registerLoginReceiver.
     */
    private void refreshAfterOperation() {
        if (fragment != null) {
            fragment.refresh();
        } else {
            if (activity instanceof ShopOrderListActivity) {
                ((ShopOrderListActivity) activity).registerLoginReceiver();
            }
        }
    }

    /**
     * Sent after a successful confirm or sqProxSendAction. It goes to the fragment's broadcast,
     * otherwise to the activity's notifyShopManagement.
     */
    final void refreshAfterComplete() {
        if (fragment != null) {
            fragment.sendShopManagementBroadcast();
        } else {
            if (activity instanceof ShopOrderListActivity) {
                ((ShopOrderListActivity) activity).notifyShopManagement();
            }
        }
    }

    /**
     * Shows loading on the fragment, or on a ShopOrderListActivity host. Any other host shows
     * nothing.
     */
    final void showProgress() {
        if (fragment != null) {
            fragment.showLoading();
        } else {
            if (activity instanceof ShopOrderListActivity) {
                ((ShopOrderListActivity) activity).showProgress();
            }
        }
    }


    /**
     * Returns the live backing list, not a copy.
     */
    public List<OrderStoreInfo> getOrderStoreInfos() {
        return orderStoreInfos;
    }

    /**
     * 优化复用
     */
    class ViewHolder {
        /**
         * These three colour fields are filled by the binding class when the holder is built and
         * are used to colour settlement amounts.
         */
        @BindColor(R.color.red_1)
        int RED_1;
        @BindColor(R.color.green_5)
        int GREEN_5;
        @BindColor(R.color.black_1)
        int BLACK_1;

        @BindView(R.id.order_store_name_view)
        LinearLayout orderStoreNameView;
        @BindView(R.id.order_sn)
        TextView orderSn;
        @BindView(R.id.order_sn_layout)
        RelativeLayout orderSnLayout;
        @BindView(R.id.goods_list_view)
        LinearLayout goodsListView;
        @BindView(R.id.go_to_detail_layout)
        RelativeLayout goToDetailLayout;
        @BindView(R.id.goods_num)
        TextView goodsNum;
        @BindView(R.id.order_date)
        TextView orderDate;
        @BindView(R.id.price_integer_text)
        TextView priceIntegerText;
        @BindView(R.id.price_decimal_text)
        TextView priceDecimalText;
        @BindView(R.id.order_btn_view)
        LinearLayout orderBtnView;
        @BindView(R.id.order_trade_status)
        TextView orderTradeStatus;
        @BindView(R.id.send_to_sqmall)
        TextView sendToSqmall;
        @BindView(R.id.payment_search_text)
        TextView paymentSearchText;
        @BindView(R.id.order_bottom_btn_layout)
        LinearLayout orderBottomBtnLayout;
        @BindView(R.id.insurance_img)
        ImageView insuranceImg;
        @BindView(R.id.order_origin_icon)
        ImageView orderOriginIcon;
        @BindView(R.id.order_price_layout)
        LinearLayout orderPriceLayout;
        @BindView(R.id.ray_price_layout)
        LinearLayout rayPriceLayout;
        @BindView(R.id.ray_price)
        TextView rayPrice;
        @BindView(R.id.ray_price_integer_text)
        TextView rayPriceIntegerText;
        @BindView(R.id.ray_price_decimal_text)
        TextView rayPriceDecimalText;
        @BindView(R.id.ray_payment_container)
        LinearLayout rayPaymentContainer;
        @BindView(R.id.ray_payment_status_name)
        TextView rayPaymentStatusName;
        @BindView(R.id.ray_payment_symbol)
        TextView rayPaymentSymbol;
        @BindView(R.id.ray_payment_integer_price)
        TextView rayPaymentIntegerPrice;
        @BindView(R.id.ray_payment_decimal_price)
        TextView rayPaymentDecimalPrice;
        @BindView(R.id.payment_container)
        LinearLayout paymentContainer;
        @BindView(R.id.payment_status_name)
        TextView paymentStatusName;
        @BindView(R.id.payment_symbol)
        TextView paymentSymbol;
        @BindView(R.id.payment_integer_price)
        TextView paymentIntegerPrice;
        @BindView(R.id.payment_decimal_price)
        TextView paymentDecimalPrice;
        @BindView(R.id.order_price_container)
        RelativeLayout orderPriceContainer;
        @BindView(R.id.order_create_time)
        TextView orderCreateTime;


        public ViewHolder(View view) {
            // Fills every bound field from the row view. The returned Unbinder is discarded, so
            // the fields are never cleared.
            ButterKnife.bind(this, view);

        }
    }

    /**
     * Shows a picker with 1 to 10 days. On selection it sends delayReceiveTermTime for the given
     * order and opens the result screen on success.
     */
    private void selectDelayDays(String actionName, Long orderId, TextView btnText7) {
        // 1 到 10 天
        ArrayList days = new ArrayList();
        // Builds the strings "1" to "10". Index 0 is one day.
        for (int i = 0; i < 10; i++) {
            days.add(String.valueOf(i + 1));
        }
        // The picker and its item list are set up only once. Later calls reuse the same ten
        // entries.
        if (optionsPicker == null) {
            optionsPicker = new OptionsPickerView(activity);
            optionsPicker.setPicker(days);
            optionsPicker.setCyclic(false);
        }
        // 每次重新设置，使回调使用当前订单的参数
        optionsPicker.setOnOptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // options1 is the selected index into the same ten-entry list. Selecting index 2
                // sends 3 days.
                String day = (String) days.get(options1);
                FlowActionParam param = new FlowActionParam();
                param.actionName = actionName;
                param.orderId = orderId;
                Map<String, Object> map = new HashMap<>();
                // The chosen day count travels in the param's map under sellerReceiveDelayDays.
                map.put("sellerReceiveDelayDays", Integer.valueOf(day));
                param.map = map;

                // Disabled only after a day is picked. Dismissing the picker leaves the button
                // enabled.
                btnText7.setEnabled(false);

                //成功就跳转完成
                Net.subscribe(Net.getService(OrderApi.class, true).delayReceiveTermTime(param), new SimpleObserver<Result<Integer>>((BaseActivity) activity) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        btnText7.setEnabled(true);
                        MsgUtil.netErrorDialog(activity, activity.getResources().getString(R.string.network_error_string));
                    }

                    @Override
                    public void onNext(Result<Integer> result) {
                        super.onNext(result);
                        btnText7.setEnabled(true);
                        if (result.success) {
                            Bundle bundle = new Bundle();
                            bundle.putString("titleText", "延长收货成功");
                            bundle.putBoolean("isBuyer", false);
                            if (isRsUser) {
                                bundle.putString("userType", "RS");
                            }
                            // The day count returned by the server, not the picked value, is
                            // passed to the result screen as delayDays.
                            bundle.putInt("delayDays", result.data);
                            ((BaseActivity) activity).pushActivityForResult(OrderCompleteActivity.class, bundle, 0);
                        } else {
                            MsgUtil.netErrorDialog(activity, result.errorMsg);
                        }
                    }
                });

            }

        });
        optionsPicker.show();
    }

    /**
     * A holder for one goods row, created per row on each bind and used only to reach its data
     * binding.
     */
    class ViewHolderItem {
        private ViewDataBinding binding;

        public ViewHolderItem(View parent) {
            // Binds the already inflated goods layout. getView casts the result to
            // SkuViewItemLayoutBinding.
            binding = DataBindingUtil.bind(parent);
        }
    }

    /**
     * The only way to set the fragment. With it, loading and refresh calls go to the fragment
     * instead of the activity.
     */
    public ShopOrderListAdapter(Activity activity, boolean isRsUser, ShopOrderListFragment fragment) {
        this(activity, isRsUser);
        this.fragment = fragment;
    }
}
