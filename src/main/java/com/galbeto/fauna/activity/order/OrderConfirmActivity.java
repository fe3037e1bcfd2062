/*
 * Drives the order confirmation screen. It reads one of three purchase inputs from the launching
 * intent, asks the server for an order preview, and turns that preview into create-order requests;
 * the order ids those requests return are handed to the payment screen. Common mode keeps one
 * CreateOrderParam, while super mode keeps one per activity and numbers stores across all of them.
 * Store and system coupon lists are indexed by that store position and shared with the adapter;
 * the coupon methods mutate them in place, adjust each store's orderAmount and recompute the
 * displayed total. Choosing a new address clears this state and reloads.
 */
package com.galbeto.fauna.activity.order;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galbeto.fauna.R;
import com.galbeto.fauna.activity.address.AddressCreateActivity;
import com.galbeto.fauna.activity.address.AddressListActivity;
import com.galbeto.fauna.activity.goods.GoodsDetailActivity;
import com.galbeto.fauna.activity.pay.PreparePayActivity;
import com.galbeto.fauna.activity.resultUi.OrderCompleteActivity;
import com.galbeto.fauna.adapter.OrderConfirmAdapter;
import com.galbeto.fauna.api.ActivityApi;
import com.galbeto.fauna.api.OrderApi;
import com.galbeto.fauna.api.base.Net;
import com.galbeto.fauna.api.entity.ActivityGoodsInfoParam;
import com.galbeto.fauna.api.entity.ActivityJSGoodsInfo;
import com.galbeto.fauna.api.entity.ActivityJSParam;
import com.galbeto.fauna.api.entity.BalanceOrderInfo;
import com.galbeto.fauna.api.entity.BalanceOrderParam;
import com.galbeto.fauna.api.entity.CouponInfo;
import com.galbeto.fauna.api.entity.CreateOrderParam;
import com.galbeto.fauna.api.entity.GoodsInfoParam;
import com.galbeto.fauna.api.entity.OrderStoreInfo;
import com.galbeto.fauna.api.entity.OrderStoreParam;
import com.galbeto.fauna.api.entity.PayParam;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.api.entity.SkuView;
import com.galbeto.fauna.api.entity.SuperBalanceOrderInfo;
import com.galbeto.fauna.api.entity.UserAddressInfo;
import com.galbeto.fauna.api.progressUtil.SimpleObserver;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.config.SharedPreferencesManager;
import com.galbeto.fauna.kotlin.utils.TraceUtil;
import com.galbeto.fauna.util.BehaviourTrace;
import com.galbeto.fauna.util.FaunaCommonUtil;
import com.galbeto.fauna.util.MsgUtil;
import com.galbeto.fauna.util.NumberUtil;
import com.galbeto.fauna.util.ULog;
import com.galbeto.fauna.widget.ListRecyclerView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 订单确认页
 */

public class OrderConfirmActivity extends BaseActivity {

    /**
     * Shows the payable amount. Only calculateTotalAmount and calculateSuperTotalAmount write it,
     * after coupons, points and coins have been taken off.
     */
    @BindView(R.id.total_amount_text)
    TextView totalAmountText;
    @BindView(R.id.create_order_btn)
    Button createOrderBtn;
    @BindView(R.id.list_view)
    ListRecyclerView listView;
    /**
     * Overlay that submitOrder shows while the create-order request runs; hideProgressBar hides it
     * again on either outcome.
     */
    @BindView(com.easemob.chat.R.id.progress)
    LinearLayout mProgressBar;
    @BindView(R.id.loading_error_img)
    ImageView loadingErrorImg;
    @BindView(R.id.loading_error_msg_text)
    TextView loadingErrorMsgText;
    /**
     * Its text doubles as the mode flag read by clickListener. The close-page string closes the
     * screen, and the reload string reruns the preview request.
     */
    @BindView(R.id.loading_error_btn)
    Button loadingErrorBtn;
    /**
     * Shown or hidden only by updateLoadingState, according to loadingError.
     */
    @BindView(R.id.loading_error_view)
    LinearLayout loadingErrorView;
    /**
     * Shown at the start of each preview request and hidden by updateLoadingState once a response
     * or an error arrives. A tap on it reaches clickListener but falls through to the default
     * case.
     */
    @BindView(R.id.progress_view)
    LinearLayout progressView;

    /**
     * Rebuilt by every loadOrderData call: as "common" for activity and plain goods purchases, as
     * "super" for multi-activity purchases. Nothing set on an earlier adapter survives a reload.
     */
    private OrderConfirmAdapter adapter;

    /**
     * Read from the "activityParam" extra. When present it wins over both other inputs, in
     * loadOrderData and in the retry path of clickListener.
     */
    private ActivityJSParam activityParam;

    /**
     * Read from the "goodsInfoParamList" extra and sent as the preview goods list itself.
     * loadOrderData clears each spuId in place before the request goes out.
     */
    private List<GoodsInfoParam> goodsInfoParams;

    /**
     * Read from the "activityInfoParamList" extra. loadSuperBalance writes the address and
     * logistic type into these objects, and entry i supplies the activityId of createOrderParams
     * entry i.
     */
    private List<ActivityGoodsInfoParam> activityGoodsParams;

    /**
     * Common-mode preview result. calculateTotalAmount reads its point and coin totals, and the
     * submit click copies its allPointAmount into the request. It stays null in super mode.
     */
    private BalanceOrderInfo balanceOrderInfo;

    /**
     * Super-mode preview. After filtering, its tempOrderList lines up by index with
     * createOrderParams, and its own point and coin totals feed calculateSuperTotalAmount.
     */
    private SuperBalanceOrderInfo superBalanceOrderInfo;

    /**
     * Common-mode request. Its orderParamList holds one OrderStoreParam per store, in the same
     * order as the coupon slots, so a store position pos names the same store in both.
     */
    private CreateOrderParam createOrderParam = new CreateOrderParam();

    /**
     * Super-mode requests, one per activity. Store positions run across all of them in list order.
     * Example: if the first request has two stores, pos 3 means the second store of the second
     * request.
     */
    private List<CreateOrderParam> createOrderParams = new ArrayList<>();

    /**
     * Address from the last preview or from the address screens. openAddressList reads its id, so
     * it must be set before that call.
     */
    private UserAddressInfo userAddress;

    private boolean loadingError = false;

    /**
     * Picks which request state every coupon, total and submit path works on.
     */
    private boolean isCommonOrder = true;  //true为普通订单，false为超级购订单

    /**
     * Set by handleBalanceResult when any store has orderType "logistics", and then turned into a
     * confirm dialog on submit. resetOrderState leaves it unchanged.
     */
    private boolean hasLogisticsGoods = false;

    /**
     * Taken from the "logisticType" extra and copied into the preview and create requests only
     * when non-empty.
     */
    private String logisticType;

    /**
     * Key into the BehaviourTrace maps; its "goodsOrigin" value fills in the goods origin when the
     * preview omits one. Only loadOrderData sets it, and only for the two common inputs, so in
     * super mode it stays null and the lookup is skipped.
     */
    private String tracePointKey;

    /**
     * Null on the first preview, so the first request carries no address id. onActivityResult sets
     * it to the chosen address just before reloading.
     */
    private Long userAddressId;

    /**
     * One slot per store position. A store without store coupons gets a null slot so that later
     * positions stay aligned. The slots are the store infos' own lists, so flag changes made here
     * are what the adapter shows.
     */
    private List<List<CouponInfo>> storeCouponLists = new ArrayList<>();

    /**
     * Same layout as storeCouponLists, for system coupons.
     */
    private List<List<CouponInfo>> systemCouponLists = new ArrayList<>();

    /**
     * Store coupons applied in any store. A coupon whose id is in this list is marked isUsed in
     * every store's list, which keeps one id from being applied to two stores.
     */
    private List<CouponInfo> selectedStoreCoupons = new ArrayList<>();

    /**
     * Same role as selectedStoreCoupons, for system coupons.
     */
    private List<CouponInfo> selectedSystemCoupons = new ArrayList<>();

    /**
     * Reacts to the pay-result broadcast. The same steps run whether payResult is true or false:
     * announce a cart change, open the completion screen as buyer with request code 0, then send
     * the login broadcast.
     */
    private BroadcastReceiver payResultReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing extra reads as false.
            Boolean success = intent.getBooleanExtra("payResult", false);
            if (success) {
                sendCartBroadcast();
                Bundle bundle = new Bundle();
                bundle.putBoolean("isBuyer", true);
                pushActivityForResult(OrderCompleteActivity.class, bundle, 0);
                sendLoginBroadcast();
            } else {
                sendCartBroadcast();
                Bundle bundle = new Bundle();
                bundle.putBoolean("isBuyer", true);
                pushActivityForResult(OrderCompleteActivity.class, bundle, 0);
                sendLoginBroadcast();
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.order_confirm_activity;
    }

    /**
     * 选择或取消优惠券，选择时默认使用这家店第一张未被使用的优惠券
     *
     * @param pos       店铺下标
     * @param isGeneral true为系统优惠券，false为店铺优惠券
     * @param isSelect  true为选择，false为取消
     */
    public void selectCoupon(int pos, boolean isGeneral, boolean isSelect) {
        // The default pick must skip coupons already applied anywhere. First, every coupon of
        // store pos whose id is in selectedSystemCoupons gets isUsed set; then the first coupon
        // still unused becomes the pick. Example: store pos lists A then B, and A is applied at
        // store 0, so A turns used and B is picked. If every coupon is used the pick stays null,
        // and applyCoupon then leaves everything as it was.
        if (isGeneral) {
            if (isSelect) {
                CouponInfo selectedCoupon = null;
                // pos must be a valid index into systemCouponLists. When this store's slot fails
                // the listIsNotNull check, the search is skipped and the pick stays null.
                if (FaunaCommonUtil.getInstance().listIsNotNull(systemCouponLists.get(pos))) {
                    if (FaunaCommonUtil.getInstance().listIsNotNull(selectedSystemCoupons)) {
                        for (int j = 0; j < systemCouponLists.get(pos).size(); j++) {    //遍历这家店的优惠券，将已被选择的置为已用状态
                            for (int k = 0; k < selectedSystemCoupons.size(); k++) {    //已选择的优惠券id
                                if (systemCouponLists.get(pos).get(j).id.equals(selectedSystemCoupons.get(k).id)) {    //如果优惠券已被选择
                                    systemCouponLists.get(pos).get(j).isUsed = true;
                                    break;    //一张优惠券已被选择，直接跳到下一张优惠券
                                }
                            }
                        }
                    }
                    for (int i = 0; i < systemCouponLists.get(pos).size(); i++) {    //默认选第一张未使用的优惠券
                        if (!systemCouponLists.get(pos).get(i).isUsed) {
                            selectedCoupon = systemCouponLists.get(pos).get(i);    //被默认选中的优惠券
                            break;
                        }
                    }
                }
                // Handed on even when null; applyCoupon ignores a null pick.
                applyCoupon(pos, true, true, selectedCoupon);
            } else {
                // Deselecting needs no pick, because applyCoupon finds the current coupon itself.
                applyCoupon(pos, true, false, null);
            }
        } else {
            // Store-coupon twin of the branch above, working on storeCouponLists and
            // selectedStoreCoupons.
            if (isSelect) {
                CouponInfo selectedCoupon = null;
                if (FaunaCommonUtil.getInstance().listIsNotNull(storeCouponLists.get(pos))) {
                    if (FaunaCommonUtil.getInstance().listIsNotNull(selectedStoreCoupons)) {
                        for (int j = 0; j < storeCouponLists.get(pos).size(); j++) {    //遍历这家店的优惠券，将已被选择的置为已用状态
                            for (int k = 0; k < selectedStoreCoupons.size(); k++) {    //已选择的优惠券id
                                if (storeCouponLists.get(pos).get(j).id.equals(selectedStoreCoupons.get(k).id)) {    //如果优惠券已被选择
                                    storeCouponLists.get(pos).get(j).isUsed = true;
                                    break;    //一张优惠券已被选择，直接跳到下一张优惠券
                                }
                            }
                        }
                    }
                    for (int i = 0; i < storeCouponLists.get(pos).size(); i++) {    //默认选第一张未使用的优惠券
                        if (!storeCouponLists.get(pos).get(i).isUsed) {
                            selectedCoupon = storeCouponLists.get(pos).get(i);    //被默认选中的优惠券
                            break;
                        }
                    }
                }
                applyCoupon(pos, false, true, selectedCoupon);
            } else {
                applyCoupon(pos, false, false, null);
            }
        }
    }

    /**
     * Applies or removes one coupon at store position pos. The coupon already chosen there is the
     * one with isChose set. Selecting swaps it for preChosenCoupon: the old coupon's amount is
     * added back to the store's orderAmount, the new one is subtracted, and the result is floored
     * at zero. Example: 90 after an old 10 coupon, with a new 20 coupon, gives 90 + 10 - 20 = 80;
     * an amount of 5 with no old coupon and a 20 coupon floors to 0. Removing adds the old amount
     * back. Either path then recomputes the totals.
     */
    public void applyCoupon(int pos, boolean isGeneral, boolean isSelect, CouponInfo preChosenCoupon) {
        if (isGeneral) {
            // Stays null when this store has no chosen system coupon or its slot fails the list
            // check.
            CouponInfo selectedSystemCoupon = null;
            if (FaunaCommonUtil.getInstance().listIsNotNull(systemCouponLists) &&
                    FaunaCommonUtil.getInstance().listIsNotNull(systemCouponLists.get(pos))) {
                //获取这家店已选择的系统优惠券
                for (CouponInfo couponInfo : systemCouponLists.get(pos)) {
                    if (couponInfo.isChose) {
                        selectedSystemCoupon = couponInfo;
                        break;
                    }
                }
            }
            if (isSelect) {
                if (preChosenCoupon != null) {
                    // Re-picking the coupon already chosen changes nothing, and neither does a
                    // null pick.
                    if (selectedSystemCoupon == null || !(preChosenCoupon.id.compareTo(selectedSystemCoupon.id) == 0)) {
                        if (selectedSystemCoupon != null) {
                            // Takes the old coupon's entry out of the selected list and adds the
                            // new coupon in its place.
                            for (int k = 0; k < selectedSystemCoupons.size(); k++) {
                                if (selectedSystemCoupons.get(k).id.equals(selectedSystemCoupon.id)) {
                                    selectedSystemCoupons.remove(k);                //该优惠券从已选优惠券list中删除
                                    selectedSystemCoupons.add(preChosenCoupon);                //使用新的优惠券
                                }
                            }
                        } else {
                            // With no old coupon, the new one is simply added.
                            selectedSystemCoupons.add(preChosenCoupon);    //使用新的优惠券
                        }
                        // The same coupon id can appear in several stores' lists. Every copy of
                        // the old id becomes unused and every copy of the new id becomes used, but
                        // isChose moves only at pos, so other stores show the new coupon as taken
                        // rather than chosen.
                        for (int j = 0; j < systemCouponLists.size(); j++) {    //遍历所有店的优惠券，更新新旧优惠券的使用状态
                            if (FaunaCommonUtil.getInstance().listIsNotNull(systemCouponLists.get(j))) {
                                for (int k = 0; k < systemCouponLists.get(j).size(); k++) {    //该店的每张优惠券
                                    if (selectedSystemCoupon != null && systemCouponLists.get(j).get(k).id.compareTo(selectedSystemCoupon.id) == 0) {    //如果所选的优惠券id，与原使用的优惠券id相同
                                        systemCouponLists.get(j).get(k).isUsed = false;    //该优惠券未被选择用，勾选去除
                                        if (j == pos) {    //如果是当前这家店
                                            systemCouponLists.get(j).get(k).isChose = false;    //取消选择优惠券
                                        }
                                    }
                                    if (systemCouponLists.get(j).get(k).id.compareTo(preChosenCoupon.id) == 0) {    //如果所选的优惠券id，与新使用的优惠券id相同
                                        systemCouponLists.get(j).get(k).isUsed = true;    //该优惠券已被选择用
                                        if (j == pos) {    //如果是当前这家店
                                            systemCouponLists.get(j).get(k).isChose = true;    //选择优惠券
                                        }
                                    }
                                }
                            }
                        }
                        // Common mode: pos indexes orderParamList directly.
                        if (isCommonOrder) {    //如果是普通购，只有一个createOrderParam
                            createOrderParam.orderParamList.get(pos).systemCouponsId = preChosenCoupon.id;
                            BigDecimal orderAmount;
                            if (selectedSystemCoupon != null) {
                                orderAmount = createOrderParam.orderParamList.get(pos).orderAmount.add(selectedSystemCoupon.couponsAmount).subtract(preChosenCoupon.couponsAmount);
                            } else {
                                orderAmount = createOrderParam.orderParamList.get(pos).orderAmount.subtract(preChosenCoupon.couponsAmount);
                            }
                            // compareTo returns 1 only for an amount above zero, so a zero or
                            // negative result is stored as 0.
                            if (orderAmount.compareTo(new BigDecimal(0)) == 1) {    //抵扣后金额大于0
                                createOrderParam.orderParamList.get(pos).orderAmount = orderAmount;
                            } else {
                                createOrderParam.orderParamList.get(pos).orderAmount = new BigDecimal(0);
                            }
                            // Writes back the same object and recomputes the displayed total,
                            // including the point and coin checks.
                            updateCreateOrderParam(createOrderParam, true);
                        } else {    //如果是超级购，createOrderParams中有多个orderParamList
                            // Super mode: i counts stores across all requests in order, and only
                            // the store whose running count equals pos is changed. Example: with
                            // requests of 2 and 3 stores, pos 3 reaches j = 1, k = 1.
                            int i = 0;
                            for (int j = 0; j < createOrderParams.size(); j++) {
                                for (int k = 0; k < createOrderParams.get(j).orderParamList.size(); k++) {
                                    if (i == pos) {
                                        createOrderParams.get(j).orderParamList.get(k).systemCouponsId = preChosenCoupon.id;
                                        BigDecimal orderAmount;
                                        if (selectedSystemCoupon != null) {
                                            orderAmount = createOrderParams.get(j).orderParamList.get(k).orderAmount.add(selectedSystemCoupon.couponsAmount).subtract(preChosenCoupon.couponsAmount);
                                        } else {
                                            orderAmount = createOrderParams.get(j).orderParamList.get(k).orderAmount.subtract(preChosenCoupon.couponsAmount);
                                        }
                                        if (orderAmount.compareTo(new BigDecimal(0)) == 1) {    //抵扣后金额大于0
                                            createOrderParams.get(j).orderParamList.get(k).orderAmount = orderAmount;
                                        } else {
                                            createOrderParams.get(j).orderParamList.get(k).orderAmount = new BigDecimal(0);
                                        }
                                    }
                                    i++;
                                }
                            }
                            // Recomputes the super total; the list passed in is the one already
                            // held.
                            updateCreateOrderParams(createOrderParams, true);
                        }
                        // Hands the adapter the same inner lists again so that the new check marks
                        // are drawn.
                        adapter.getSqmallCouponLists().clear();
                        adapter.getSqmallCouponLists().addAll(systemCouponLists);    //只改变优惠券勾选状态
                        adapter.notifyDataSetChanged();
                    }
                }
            } else {
                // Deselect: every coupon of store pos first loses both flags.
                for (int i = 0; i < systemCouponLists.get(pos).size(); i++) {    //取消选择优惠券后下标为已取消的那一个list，将该list取消用券
                    systemCouponLists.get(pos).get(i).isUsed = false;
                    systemCouponLists.get(pos).get(i).isChose = false;
                }
                // Drops the old coupon from the selected list so that other stores can pick it
                // again.
                if (selectedSystemCoupon != null) {    //取消使用已选择的优惠券
                    for (int m = 0; m < selectedSystemCoupons.size(); m++) {
                        if (selectedSystemCoupons.get(m).id.equals(selectedSystemCoupon.id)) {
                            selectedSystemCoupons.remove(m);    //该优惠券从已选优惠券list中删除
                        }
                    }
                }
                // Coupons of this store that another store still applies go back to used, so this
                // store cannot reuse them.
                for (int m = 0; m < systemCouponLists.get(pos).size(); m++) {    //这一家店被取消用券，遍历这一店的所有优惠券
                    for (int n = 0; n < selectedSystemCoupons.size(); n++) {    //已选择的优惠券id
                        if (systemCouponLists.get(pos).get(m).id.equals(selectedSystemCoupons.get(n).id)) {    //如果优惠券被另一家店选择
                            systemCouponLists.get(pos).get(m).isUsed = true;    //该优惠券仍是已用状态
                            break;    //一张优惠券已被选择，直接跳到下一张优惠券
                        }
                    }
                }
                // Clears the coupon id and adds the old coupon's amount back. Example: 80 with a
                // 20 coupon removed gives 100.
                if (isCommonOrder) {
                    createOrderParam.orderParamList.get(pos).systemCouponsId = null;
                    BigDecimal orderAmount;
                    if (selectedSystemCoupon != null) {
                        orderAmount = createOrderParam.orderParamList.get(pos).orderAmount.add(selectedSystemCoupon.couponsAmount);
                    } else {
                        orderAmount = createOrderParam.orderParamList.get(pos).orderAmount;
                    }
                    if (orderAmount.compareTo(new BigDecimal(0)) == 1) {    //金额大于0
                        createOrderParam.orderParamList.get(pos).orderAmount = orderAmount;
                    } else {
                        createOrderParam.orderParamList.get(pos).orderAmount = new BigDecimal(0);
                    }
                    updateCreateOrderParam(createOrderParam, true);
                } else {
                    // Same running store count as in the select branch.
                    int i = 0;
                    for (int j = 0; j < createOrderParams.size(); j++) {
                        for (int k = 0; k < createOrderParams.get(j).orderParamList.size(); k++) {
                            if (i == pos) {
                                createOrderParams.get(j).orderParamList.get(k).systemCouponsId = null;
                                BigDecimal orderAmount;
                                if (selectedSystemCoupon != null) {
                                    orderAmount = createOrderParams.get(j).orderParamList.get(k).orderAmount.add(selectedSystemCoupon.couponsAmount);
                                } else {
                                    orderAmount = createOrderParams.get(j).orderParamList.get(k).orderAmount;
                                }
                                if (orderAmount.compareTo(new BigDecimal(0)) == 1) {    //金额大于0
                                    createOrderParams.get(j).orderParamList.get(k).orderAmount = orderAmount;
                                } else {
                                    createOrderParams.get(j).orderParamList.get(k).orderAmount = new BigDecimal(0);
                                }
                            }
                            i++;
                        }
                    }
                    updateCreateOrderParams(createOrderParams, true);
                }
                adapter.getSqmallCouponLists().clear();
                // refreshSystemCouponUsage recomputes isUsed for every store from the selected
                // list before the adapter receives the lists.
                adapter.getSqmallCouponLists().addAll(refreshSystemCouponUsage());    //只改变优惠券勾选状态
            }
        } else {
            //找到这家店已选择的优惠券
            CouponInfo selectedStoreCoupon = null;
            // Store-coupon half. It mirrors the system half above, using storeCouponLists,
            // selectedStoreCoupons and storeCouponsId.
            if (FaunaCommonUtil.getInstance().listIsNotNull(storeCouponLists) &&
                    FaunaCommonUtil.getInstance().listIsNotNull(storeCouponLists.get(pos))) {
                for (CouponInfo couponInfo : storeCouponLists.get(pos)) {
                    if (couponInfo.isChose) {
                        selectedStoreCoupon = couponInfo;
                        break;
                    }
                }
            }

            if (isSelect) {
                if (preChosenCoupon != null) {
                    // As for system coupons, re-picking the chosen coupon or passing a null pick
                    // changes nothing.
                    if (selectedStoreCoupon == null || !(preChosenCoupon.id.compareTo(selectedStoreCoupon.id) == 0)) {
                        if (selectedStoreCoupon != null) {
                            for (int k = 0; k < selectedStoreCoupons.size(); k++) {
                                if (selectedStoreCoupons.get(k).id.equals(selectedStoreCoupon.id)) {
                                    selectedStoreCoupons.remove(k);                //该优惠券从已选优惠券list中删除
                                    selectedStoreCoupons.add(preChosenCoupon);                //使用新的优惠券
                                }
                            }
                        } else {
                            selectedStoreCoupons.add(preChosenCoupon);    //使用新的优惠券
                        }
                        // Old and new coupon ids are updated in every store, with isChose moved
                        // only at pos.
                        for (int j = 0; j < storeCouponLists.size(); j++) {    //遍历所有店的优惠券，更新新旧优惠券的使用状态
                            if (FaunaCommonUtil.getInstance().listIsNotNull(storeCouponLists.get(j))) {
                                for (int k = 0; k < storeCouponLists.get(j).size(); k++) {    //该店的每张优惠券
                                    if (selectedStoreCoupon != null && storeCouponLists.get(j).get(k).id.compareTo(selectedStoreCoupon.id) == 0) {    //如果所选的优惠券id，与原使用的优惠券id相同
                                        storeCouponLists.get(j).get(k).isUsed = false;    //该优惠券未被选择用，勾选去除
                                        if (j == pos) {    //如果是当前这家店
                                            storeCouponLists.get(j).get(k).isChose = false;    //取消选择优惠券
                                        }
                                    }
                                    if (storeCouponLists.get(j).get(k).id.compareTo(preChosenCoupon.id) == 0) {    //如果所选的优惠券id，与新使用的优惠券id相同
                                        storeCouponLists.get(j).get(k).isUsed = true;    //该优惠券已被选择用
                                        if (j == pos) {    //如果是当前这家店
                                            storeCouponLists.get(j).get(k).isChose = true;    //选择优惠券
                                        }
                                    }
                                }
                            }
                        }
                        // Common mode writes storeCouponsId and applies the same
                        // add-back-then-subtract rule, floored at zero.
                        if (isCommonOrder) {    //如果是普通购，只有一个createOrderParam
                            createOrderParam.orderParamList.get(pos).storeCouponsId = preChosenCoupon.id;
                            BigDecimal orderAmount;
                            if (selectedStoreCoupon != null) {
                                orderAmount = createOrderParam.orderParamList.get(pos).orderAmount.add(selectedStoreCoupon.couponsAmount).subtract(preChosenCoupon.couponsAmount);
                            } else {
                                orderAmount = createOrderParam.orderParamList.get(pos).orderAmount.subtract(preChosenCoupon.couponsAmount);
                            }
                            if (orderAmount.compareTo(new BigDecimal(0)) == 1) {    //抵扣后金额大于0
                                createOrderParam.orderParamList.get(pos).orderAmount = orderAmount;
                            } else {
                                createOrderParam.orderParamList.get(pos).orderAmount = new BigDecimal(0);
                            }
                            updateCreateOrderParam(createOrderParam, true);
                        } else {    //如果是超级购，createOrderParams中有多个orderParamList
                            // Same flattened store count as for system coupons.
                            int i = 0;
                            for (int j = 0; j < createOrderParams.size(); j++) {
                                for (int k = 0; k < createOrderParams.get(j).orderParamList.size(); k++) {
                                    if (i == pos) {
                                        createOrderParams.get(j).orderParamList.get(k).storeCouponsId = preChosenCoupon.id;
                                        BigDecimal orderAmount;
                                        if (selectedStoreCoupon != null) {
                                            orderAmount = createOrderParams.get(j).orderParamList.get(k).orderAmount.add(selectedStoreCoupon.couponsAmount).subtract(preChosenCoupon.couponsAmount);
                                        } else {
                                            orderAmount = createOrderParams.get(j).orderParamList.get(k).orderAmount.subtract(preChosenCoupon.couponsAmount);
                                        }
                                        if (orderAmount.compareTo(new BigDecimal(0)) == 1) {    //抵扣后金额大于0
                                            createOrderParams.get(j).orderParamList.get(k).orderAmount = orderAmount;
                                        } else {
                                            createOrderParams.get(j).orderParamList.get(k).orderAmount = new BigDecimal(0);
                                        }
                                    }
                                    i++;
                                }
                            }
                            updateCreateOrderParams(createOrderParams, true);
                        }
                        adapter.getStoreCouponLists().clear();
                        adapter.getStoreCouponLists().addAll(storeCouponLists);    //只改变优惠券勾选状态
                        adapter.notifyDataSetChanged();
                    }
                }
            } else {
                // Deselecting a store coupon follows the same steps as the system-coupon deselect
                // above.
                for (int i = 0; i < storeCouponLists.get(pos).size(); i++) {    //取消选择优惠券后下标为已取消的那一个list，将该list取消用券
                    storeCouponLists.get(pos).get(i).isUsed = false;
                    storeCouponLists.get(pos).get(i).isChose = false;
                }
                if (selectedStoreCoupon != null) {    //取消使用已选择的优惠券
                    for (int m = 0; m < selectedStoreCoupons.size(); m++) {
                        if (selectedStoreCoupons.get(m).id.equals(selectedStoreCoupon.id)) {
                            selectedStoreCoupons.remove(m);    //该优惠券从已选优惠券list中删除
                        }
                    }
                }
                for (int m = 0; m < storeCouponLists.get(pos).size(); m++) {    //这一家店被取消用券，遍历这一店的所有优惠券
                    for (int n = 0; n < selectedStoreCoupons.size(); n++) {    //已选择的优惠券id
                        if (storeCouponLists.get(pos).get(m).id.equals(selectedStoreCoupons.get(n).id)) {    //如果优惠券被另一家店选择
                            storeCouponLists.get(pos).get(m).isUsed = true;    //该优惠券仍是已用状态
                            break;    //一张优惠券已被选择，直接跳到下一张优惠券
                        }
                    }
                }
                // The store's coupon id is cleared and the old coupon amount returned to its
                // orderAmount.
                if (isCommonOrder) {
                    createOrderParam.orderParamList.get(pos).storeCouponsId = null;
                    BigDecimal orderAmount;
                    if (selectedStoreCoupon != null) {
                        orderAmount = createOrderParam.orderParamList.get(pos).orderAmount.add(selectedStoreCoupon.couponsAmount);
                    } else {
                        orderAmount = createOrderParam.orderParamList.get(pos).orderAmount;
                    }
                    if (orderAmount.compareTo(new BigDecimal(0)) == 1) {    //金额大于0
                        createOrderParam.orderParamList.get(pos).orderAmount = orderAmount;
                    } else {
                        createOrderParam.orderParamList.get(pos).orderAmount = new BigDecimal(0);
                    }
                    updateCreateOrderParam(createOrderParam, true);
                } else {
                    int i = 0;
                    for (int j = 0; j < createOrderParams.size(); j++) {
                        for (int k = 0; k < createOrderParams.get(j).orderParamList.size(); k++) {
                            if (i == pos) {
                                createOrderParams.get(j).orderParamList.get(k).storeCouponsId = null;
                                BigDecimal orderAmount;
                                if (selectedStoreCoupon != null) {
                                    orderAmount = createOrderParams.get(j).orderParamList.get(k).orderAmount.add(selectedStoreCoupon.couponsAmount);
                                } else {
                                    orderAmount = createOrderParams.get(j).orderParamList.get(k).orderAmount;
                                }
                                if (orderAmount.compareTo(new BigDecimal(0)) == 1) {    //金额大于0
                                    createOrderParams.get(j).orderParamList.get(k).orderAmount = orderAmount;
                                } else {
                                    createOrderParams.get(j).orderParamList.get(k).orderAmount = new BigDecimal(0);
                                }
                            }
                            i++;
                        }
                    }
                    updateCreateOrderParams(createOrderParams, true);
                }
                adapter.getStoreCouponLists().clear();
                // refreshStoreCouponUsage rebuilds the used marks across all stores before the
                // adapter receives them.
                adapter.getStoreCouponLists().addAll(refreshStoreCouponUsage());    //只改变优惠券勾选状态
            }
        }
        // The deselect branches rely on this single refresh; the select branches have already
        // refreshed.
        adapter.notifyDataSetChanged();
    }

    /**
     * Rebuilds isUsed for every store coupon from selectedStoreCoupons. Each coupon is reset, then
     * set again when its id matches any selected coupon; isChose is left as it is. With nothing
     * selected, both flags are cleared everywhere. It returns the field itself, so callers that
     * ignore the result still see the change.
     */
    public List<List<CouponInfo>> refreshStoreCouponUsage() {
        if (FaunaCommonUtil.getInstance().listIsNotNull(selectedStoreCoupons)) {
            if (FaunaCommonUtil.getInstance().listIsNotNull(selectedStoreCoupons)) {
                for (int j = 0; j < storeCouponLists.size(); j++) {    //商店的list
                    // Slots that fail the list check, such as stores without store coupons, are
                    // skipped.
                    if (FaunaCommonUtil.getInstance().listIsNotNull(storeCouponLists.get(j))) {
                        for (int k = 0; k < storeCouponLists.get(j).size(); k++) {    //每个商店下的优惠券
                            storeCouponLists.get(j).get(k).isUsed = false;    //先将该优惠券未“使用“
                            if (FaunaCommonUtil.getInstance().listIsNotNull(selectedStoreCoupons)) {
                                for (int m = 0; m < selectedStoreCoupons.size(); m++) {    //遍历已选优惠券的list
                                    if (storeCouponLists.get(j).get(k).id.equals(selectedStoreCoupons.get(m).id)) {    //如果两个优惠券id相同
                                        storeCouponLists.get(j).get(k).isUsed = true;    //将该优惠券为已“使用“
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } else {
            // No coupon is applied anywhere, so no coupon can be chosen either.
            for (int j = 0; j < storeCouponLists.size(); j++) {    //商店的list
                if (FaunaCommonUtil.getInstance().listIsNotNull(storeCouponLists.get(j))) {
                    for (int k = 0; k < storeCouponLists.get(j).size(); k++) {    //每个商店下的优惠券
                        storeCouponLists.get(j).get(k).isUsed = false;
                        storeCouponLists.get(j).get(k).isChose = false;
                    }
                }
            }
        }
        return storeCouponLists;
    }

    /**
     * System-coupon twin of refreshStoreCouponUsage, driven by selectedSystemCoupons.
     */
    public List<List<CouponInfo>> refreshSystemCouponUsage() {
        if (FaunaCommonUtil.getInstance().listIsNotNull(selectedSystemCoupons)) {
            // Each coupon is reset first, so a coupon that is no longer selected anywhere ends up
            // unused.
            for (int j = 0; j < systemCouponLists.size(); j++) {    //商店的list
                if (FaunaCommonUtil.getInstance().listIsNotNull(systemCouponLists.get(j))) {
                    for (int k = 0; k < systemCouponLists.get(j).size(); k++) {    //每个商店下的优惠券
                        systemCouponLists.get(j).get(k).isUsed = false;    //先将该优惠券未“使用“
                        if (FaunaCommonUtil.getInstance().listIsNotNull(selectedSystemCoupons)) {
                            for (int m = 0; m < selectedSystemCoupons.size(); m++) {    //遍历已选优惠券的list
                                if (systemCouponLists.get(j).get(k).id.equals(selectedSystemCoupons.get(m).id)) {    //如果两个优惠券id相同
                                    systemCouponLists.get(j).get(k).isUsed = true;    //将该优惠券为已“使用“
                                }
                            }
                        }
                    }
                }
            }
        } else {
            for (int j = 0; j < systemCouponLists.size(); j++) {    //商店的list
                if (FaunaCommonUtil.getInstance().listIsNotNull(systemCouponLists.get(j))) {
                    for (int k = 0; k < systemCouponLists.get(j).size(); k++) {    //每个商店下的优惠券
                        systemCouponLists.get(j).get(k).isUsed = false;
                        systemCouponLists.get(j).get(k).isChose = false;
                    }
                }
            }
        }
        return systemCouponLists;
    }

    /**
     * Picks the purchase mode from whichever input is set, checking activity, then plain goods,
     * then multi-activity. It builds a fresh adapter for that mode and starts the matching preview
     * request. It runs at first focus and again after an address change, once userAddressId is
     * set.
     */
    private void loadOrderData() {
        if (activityParam != null) {    //立即购
            isCommonOrder = true;
            adapter = new OrderConfirmAdapter(this, "common");
            // The trace key first names this activity's page. When no values were recorded under
            // it, the first goods' detail page is used instead, so goodsList must hold at least
            // one item.
            tracePointKey = buildPageKey(String.valueOf(activityParam.activityId));
            if (BehaviourTrace.getTracePointValueMap(tracePointKey) == null) {
                tracePointKey = buildClassPageKey(GoodsDetailActivity.class, String.valueOf(activityParam.goodsList.get(0).spuId));
            }
            loadActivityBalance();
        } else if (goodsInfoParams != null) {    //普通购买
            isCommonOrder = true;
            // The key follows the first item's spuId, or its goodsId when spuId is null.
            if (goodsInfoParams.size() >= 1) {
                if (goodsInfoParams.get(0).spuId != null) {
                    tracePointKey = buildClassPageKey(GoodsDetailActivity.class, String.valueOf(goodsInfoParams.get(0).spuId));
                } else if (goodsInfoParams.get(0).goodsId != null) {
                    tracePointKey = buildClassPageKey(GoodsDetailActivity.class, String.valueOf(goodsInfoParams.get(0).goodsId));
                }
            }
            // spuId is cleared on every item before the preview. A later reload therefore finds it
            // null and keys the trace on goodsId.
            for (GoodsInfoParam param : goodsInfoParams) {
                param.spuId = null;
            }
            adapter = new OrderConfirmAdapter(this, "common");
            loadGoodsBalance();
        } else if (activityGoodsParams != null) {    //超级购买
            isCommonOrder = false;
            adapter = new OrderConfirmAdapter(this, "super");
            loadSuperBalance();
        }

        // The adapter is attached to the list once the request has been started.
        listView.setAdapter(adapter);
    }

    @OnClick({R.id.create_order_btn, R.id.loading_error_btn, R.id.head_left_text, R.id.progress_view})
    void clickListener(View view) {
        switch (view.getId()) {
            case R.id.create_order_btn:

                // Points are decided afresh on every tap. The request params are cleared first and
                // filled again only while the points toggle is on.
                if (!FaunaCommonUtil.isFastDoubleClick()) {

                    if (FaunaCommonUtil.getInstance().listIsNotNull(createOrderParams)) {
                        for (CreateOrderParam param : createOrderParams) {
                            param.allPointAmount = null;
                        }
                    }
                    createOrderParam.allPointAmount = null;

                    // With the adapter's points toggle on, common mode takes the preview's
                    // allPointAmount. Super mode copies each preview order's amount into the
                    // request at the same index, which relies on tempOrderList and
                    // createOrderParams staying in step.
                    if (adapter.isPointToggleOn()) {
                        if (isCommonOrder) {    //普通购
                            //拿到所有积分
                            createOrderParam.allPointAmount = balanceOrderInfo.allPointAmount;
                        } else if (superBalanceOrderInfo != null) {
                            if (FaunaCommonUtil.getInstance().listIsNotNull(superBalanceOrderInfo.tempOrderList)) {
                                for (int i = 0; i < superBalanceOrderInfo.tempOrderList.size(); i++) {
                                    //拿到所有积分
                                    BalanceOrderInfo temp = superBalanceOrderInfo.tempOrderList.get(i);
                                    createOrderParams.get(i).allPointAmount = temp.allPointAmount;
                                }
                            }
                        }
                    }
                    // Logistics orders get a confirm dialog first; submitOrder then runs from the
                    // dialog's click listener after it is dismissed.
                    if (hasLogisticsGoods) {
                        MsgUtil.confirm(context, "注意：您购买的是物流类商品，具体费用如（过路过桥费）请在和司机协商确认后下单！", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                submitOrder();
                            }
                        });
                    } else {
                        submitOrder();
                    }
                }

                break;
            case R.id.loading_error_btn:
                // The button text tells which error mode is active: showLoadingError sets the
                // close-page text, handleBalanceError sets the reload text.
                if (getResources().getString(R.string.close_page_string).equals(loadingErrorBtn.getText().toString())) {
                    popView();
                }

                if (getResources().getString(R.string.loading_again_string).equals(loadingErrorBtn.getText().toString())) {
                    // Retries call the loader directly rather than loadOrderData, so the current
                    // adapter and trace key are kept.
                    if (!FaunaCommonUtil.isFastDoubleClick()) {
                        if (activityParam != null) {
                            loadActivityBalance();
                        } else if (goodsInfoParams != null) {
                            loadGoodsBalance();
                        } else if (activityGoodsParams != null) {
                            loadSuperBalance();
                        }
                    }
                }
                break;
            case R.id.head_left_text:
                // The title bar's left button and the back key also set result 9 before closing.
                setResult(9);
                popView();
                break;

            default:
                break;
        }
    }

    /**
     * Hides the preview spinner, and shows the error view only while loadingError is set. The
     * loaders call it after every response, after showLoadingError has changed the flag.
     */
    private void updateLoadingState() {
        if (progressView != null && progressView.getVisibility() == View.VISIBLE) {
            progressView.setVisibility(View.GONE);
        }
        if (loadingError) {
            loadingErrorView.setVisibility(View.VISIBLE);
        } else {
            loadingErrorView.setVisibility(View.GONE);
        }
    }

    private void loadActivityBalance() {

        // Stays visible until updateLoadingState runs from the response or from
        // handleBalanceError.
        progressView.setVisibility(View.VISIBLE);
        BalanceOrderParam balanceOrderParam = new BalanceOrderParam();
        balanceOrderParam.activityId = activityParam.activityId;
        balanceOrderParam.totalGoodsNumber = activityParam.totalGoodsNumber;
        // The activity goods are copied into plain GoodsInfoParam entries with id, count and user
        // car fields. An activity goods list that fails the check sends an empty goods list.
        balanceOrderParam.goodsList = new ArrayList<>();
        if (FaunaCommonUtil.getInstance().listIsNotNull(activityParam.goodsList)) {
            for (ActivityJSGoodsInfo temp : activityParam.goodsList) {
                GoodsInfoParam goodsInfoParam = new GoodsInfoParam();
                goodsInfoParam.goodsId = temp.goodsId;
                goodsInfoParam.goodsNumber = temp.goodsNumber;
                goodsInfoParam.userCarId = temp.userCarId;
                goodsInfoParam.userCarName = temp.userCarName;
                balanceOrderParam.goodsList.add(goodsInfoParam);
            }
        }
        // Optional fields are left unset when they have no value.
        if (!TextUtils.isEmpty(logisticType)) {
            balanceOrderParam.logisticType = logisticType;
        }
        if (userAddressId != null) {
            balanceOrderParam.userAddressId = userAddressId;
        }

        // Previews an activity purchase through ActivityApi.queryBalanceOrder. A success result
        // goes to handleBalanceResult; a failure result goes to showLoadingError with the server
        // message and a close-page button; a network error goes to handleBalanceError with a retry
        // button.
        Net.subscribe(Net.getApi(ActivityApi.class, true).queryBalanceOrder(balanceOrderParam),
                new SimpleObserver<Result<BalanceOrderInfo>>(this) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        handleBalanceError(t);
                    }

                    @Override
                    public void onNext(Result<BalanceOrderInfo> result) {
                        if (result.success) {
                            handleBalanceResult(result);
                        } else {
                            showLoadingError(result.errorMsg);
                        }
                        updateLoadingState();
                    }
                });
    }

    /**
     * Previews a plain goods purchase through OrderApi.previewBalanceOrder. It sends the intent's
     * goods list itself, with the spuIds already cleared by loadOrderData. Responses take the same
     * three paths as in loadActivityBalance.
     */
    private void loadGoodsBalance() {

        progressView.setVisibility(View.VISIBLE);
        BalanceOrderParam balanceOrderParam = new BalanceOrderParam();
        balanceOrderParam.goodsList = goodsInfoParams;
        if (!TextUtils.isEmpty(logisticType)) {
            balanceOrderParam.logisticType = logisticType;
        }
        if (userAddressId != null) {
            balanceOrderParam.userAddressId = userAddressId;
        }

        Net.subscribe(Net.getApi(OrderApi.class, true).previewBalanceOrder(balanceOrderParam),
                new SimpleObserver<Result<BalanceOrderInfo>>(this) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        handleBalanceError(t);
                    }

                    @Override
                    public void onNext(Result<BalanceOrderInfo> result) {
                        if (result.success) {
                            handleBalanceResult(result);
                        } else {
                            showLoadingError(result.errorMsg);
                        }
                        updateLoadingState();
                    }
                });

    }

    /**
     * Previews a multi-activity purchase. The response is filtered down to stores that still have
     * goods, and failed goods are gathered for the adapter. One CreateOrderParam is built per
     * activity with default coupons, filling the shared coupon lists in flattened store order. The
     * adapter then receives stores, labels, coupons and requests, and the total is recomputed.
     */
    private void loadSuperBalance() {

        progressView.setVisibility(View.VISIBLE);

        // The logistic type and address id are written into the intent's own objects, so a retry
        // carries them too.
        if (!TextUtils.isEmpty(logisticType)) {
            for (ActivityGoodsInfoParam param : activityGoodsParams) {
                param.logisticType = logisticType;
            }
        }

        if (userAddressId != null) {
            for (ActivityGoodsInfoParam param : activityGoodsParams) {
                param.userAddressId = userAddressId;
            }
        }

        Net.subscribe(Net.getApi(OrderApi.class, true).superBalanceOrderV2(activityGoodsParams),
                new SimpleObserver<Result<SuperBalanceOrderInfo>>(this) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        handleBalanceError(t);
                    }

                    @Override
                    public void onNext(Result<SuperBalanceOrderInfo> result) {
                        // Success also needs a preview with at least one order; anything else
                        // shows the server message with a close-page button.
                        if (result.success && (result.data != null && result.data.tempOrderList.size() > 0)) {
                            loadingError = false;
                            superBalanceOrderInfo = result.data;

                            List<BalanceOrderInfo> orderInfos = new ArrayList<>();

                            List<SkuView> invalidGoodsList = new ArrayList<>();

                            if (FaunaCommonUtil.getInstance().listIsNotNull(superBalanceOrderInfo.tempOrderList)) {
                                for (BalanceOrderInfo orderInfo : superBalanceOrderInfo.tempOrderList) {
                                    // An order whose store list fails the check is left out of the
                                    // rebuilt list entirely.
                                    if (FaunaCommonUtil.getInstance().listIsNotNull(orderInfo.orderStoreViewList)) {
                                        List<OrderStoreInfo> validGoodsStore = new ArrayList<>();
                                        for (OrderStoreInfo store : orderInfo.orderStoreViewList) {
                                            //只收集有商品的店铺
                                            if (FaunaCommonUtil.getInstance().listIsNotNull(store.goodsViewList)) {
                                                validGoodsStore.add(store);
                                            }
                                            //收集失效商品
                                            if (FaunaCommonUtil.getInstance().listIsNotNull(store.invalidGoodsViewList)) {
                                                //设置标签
                                                if (orderInfo.activityView != null) {
                                                    // Failed goods are tagged with their activity's name
                                                    // before being pooled across all orders.
                                                    for (SkuView skuView : store.invalidGoodsViewList) {
                                                        skuView.activityName = orderInfo.activityView.activityName;
                                                    }
                                                }
                                                invalidGoodsList.addAll(store.invalidGoodsViewList);
                                            }
                                        }

                                        //重新设置下单集合数据
                                        orderInfo.orderStoreViewList.clear();
                                        // The order keeps only the stores that have goods, in
                                        // their original order.
                                        orderInfo.orderStoreViewList.addAll(validGoodsStore);
                                        orderInfos.add(orderInfo);

                                    }
                                }
                            }

                            // tempOrderList is replaced in place by the orders kept above.
                            superBalanceOrderInfo.tempOrderList.clear();
                            //添加可以正常下单的商品集合
                            superBalanceOrderInfo.tempOrderList.addAll(orderInfos);
                            //将商品本身的失效商品传递到失效集合中
                            if (FaunaCommonUtil.getInstance().listIsNotNull(invalidGoodsList)) {
                                // The adapter's failed-goods list is replaced only when something
                                // failed; otherwise it keeps its contents.
                                adapter.getInvalidGoodsList().clear();
                                adapter.getInvalidGoodsList().addAll(invalidGoodsList);
                            }

                            // Ordering is allowed only when at least one order remains and every
                            // remaining order still has a store.
                            boolean hasGoods = true;     //默认有可下单商品

                            if (FaunaCommonUtil.getInstance().listIsNotNull(superBalanceOrderInfo.tempOrderList)) {
                                for (BalanceOrderInfo o : superBalanceOrderInfo.tempOrderList) {
                                    if (!FaunaCommonUtil.getInstance().listIsNotNull(o.orderStoreViewList)) {
                                        hasGoods = false;
                                        break;
                                    }
                                }
                            } else {
                                hasGoods = false;
                            }

                            if (!hasGoods) {
                                createOrderBtn.setEnabled(false);
                            } else {
                                createOrderBtn.setEnabled(true);
                            }

                            List<BalanceOrderInfo> tempInfos = superBalanceOrderInfo.tempOrderList;

                            adapter.setSuperBalanceOrderInfo(superBalanceOrderInfo);

                            List<OrderStoreInfo> storeInfos = new ArrayList<>();

                            List<String> labelList = new ArrayList<>();
                            List<Boolean> pointCheckedList = new ArrayList<>();
                            List<Boolean> coinCheckedList = new ArrayList<>();

                            // Each pass builds the request for one activity. Stores are appended
                            // to storeInfos, labelList and both coupon lists in the same order,
                            // which fixes the flattened store position used by applyCoupon.
                            for (int i = 0; i < tempInfos.size(); i++) {
                                BalanceOrderInfo orderInfo = tempInfos.get(i);

                                CreateOrderParam tempParam = new CreateOrderParam();
                                List<OrderStoreParam> tempOrderParams = new ArrayList<>();
                                for (OrderStoreInfo storeInfo : orderInfo.orderStoreViewList) {
                                    storeInfos.add(storeInfo);

                                    // One label per store: the name of that store's activity.
                                    labelList.add(orderInfo.activityView.activityName);

                                    OrderStoreParam orderStoreParam = new OrderStoreParam();
                                    orderStoreParam.storeId = storeInfo.storeId;
                                    orderStoreParam.goodsAmount = storeInfo.goodsAmount;
                                    orderStoreParam.shipFee = storeInfo.shipFee;
                                    List<GoodsInfoParam> goodsInfoParams = new ArrayList<>();
                                    for (SkuView goodsInfo : storeInfo.goodsViewList) {
                                        GoodsInfoParam goodsInfoParam = new GoodsInfoParam();
                                        // Cart ids are converted through their string form, so
                                        // they must fit in an int or Integer.valueOf throws.
                                        goodsInfoParam.goodsId = goodsInfo.id.intValue();
                                        goodsInfoParam.goodsNumber = goodsInfo.goodsNumber;
                                        if (goodsInfo.cartId != null) {
                                            goodsInfoParam.id = Integer.valueOf(String.valueOf(goodsInfo.cartId));
                                        }
                                        // The goods' own origin is used only when both type and
                                        // value are present. Otherwise the recorded "goodsOrigin"
                                        // value is split on ":". Example: "a:b" gives type a and
                                        // value b; a value without ":" sets only the type; more
                                        // than one ":" sets neither.
                                        if (TextUtils.isEmpty(goodsInfo.originType) || TextUtils.isEmpty(goodsInfo.originValue)) {
                                            if (BehaviourTrace.getValueMap() != null &&
                                                    !TextUtils.isEmpty(tracePointKey) &&
                                                    BehaviourTrace.getTracePointValueMap(tracePointKey) != null) {
                                                Map<String, String> map = BehaviourTrace.getValueMap().get(tracePointKey);
                                                String originGoods = map.get("goodsOrigin");
                                                String[] originData = originGoods.split(":");
                                                if (originData.length == 2) {
                                                    goodsInfoParam.originType = originData[0];
                                                    goodsInfoParam.originValue = originData[1];
                                                } else if (originData.length == 1) {
                                                    goodsInfoParam.originType = originData[0];
                                                }
                                            }
                                        } else {
                                            goodsInfoParam.originType = goodsInfo.originType;
                                            goodsInfoParam.originValue = goodsInfo.originValue;
                                        }
                                        goodsInfoParam.userCarId = goodsInfo.userCarId;
                                        goodsInfoParam.userCarName = goodsInfo.userCarName;
                                        goodsInfoParams.add(goodsInfoParam);
                                    }
                                    orderStoreParam.goodsList = goodsInfoParams;
                                    BigDecimal orderAmount = storeInfo.orderAmount;

                                    // With the coupon preference on, a coupon already used by an
                                    // earlier store is marked used here. The first unused coupon
                                    // is then applied, its amount is subtracted from orderAmount,
                                    // and its id goes into the request. Example: store 0 lists X,
                                    // store 1 lists X then Y; store 0 takes X, and store 1 sees X
                                    // used and takes Y.
                                    if (FaunaCommonUtil.getInstance().listIsNotNull(storeInfo.systemCouponsList)) {
                                        if (SharedPreferencesManager.getInstance().isOrderConfirmUseCoupon()) {
                                            for (int j = 0; j < systemCouponLists.size(); j++) {
                                                if (FaunaCommonUtil.getInstance().listIsNotNull(systemCouponLists.get(j))) {
                                                    for (int k = 0; k < systemCouponLists.get(j).size(); k++) {
                                                        for (int m = 0; m < storeInfo.systemCouponsList.size(); m++) {
                                                            if (systemCouponLists.get(j).get(k).isUsed &&
                                                                    systemCouponLists.get(j).get(k).id.equals(storeInfo.systemCouponsList.get(m).id)) {
                                                                storeInfo.systemCouponsList.get(m).isUsed = true;
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                            int chosenCouponPos = -1;
                                            for (int k = 0; k < storeInfo.systemCouponsList.size(); k++) {    //遍历所有系统券list找到第一张未使用系统券
                                                if (!storeInfo.systemCouponsList.get(k).isUsed) {
                                                    chosenCouponPos = k;
                                                    break;
                                                }
                                            }
                                            // When every coupon is taken, all are left used and
                                            // unchosen, and the amount is unchanged.
                                            if (chosenCouponPos == -1) {    //没有未使用的优惠券
                                                for (int k = 0; k < storeInfo.systemCouponsList.size(); k++) {
                                                    storeInfo.systemCouponsList.get(k).isChose = false;
                                                    storeInfo.systemCouponsList.get(k).isUsed = true;
                                                }
                                            } else {
                                                selectedSystemCoupons.add(storeInfo.systemCouponsList.get(chosenCouponPos));
                                                storeInfo.systemCouponsList.get(chosenCouponPos).isUsed = true;
                                                storeInfo.systemCouponsList.get(chosenCouponPos).isChose = true;
                                                orderAmount = orderAmount.subtract(storeInfo.systemCouponsList.get(chosenCouponPos).couponsAmount);
                                                orderStoreParam.systemCouponsId = storeInfo.systemCouponsList.get(chosenCouponPos).id;
                                                // Every other coupon of the store is cleared, which
                                                // also undoes the used marks set by the scan above.
                                                for (int k = 0; k < storeInfo.systemCouponsList.size(); k++) {
                                                    if (k != chosenCouponPos) {
                                                        storeInfo.systemCouponsList.get(k).isUsed = false;
                                                        storeInfo.systemCouponsList.get(k).isChose = false;
                                                    }
                                                }
                                            }
                                        } else {
                                            // With the preference off, no coupon is applied and
                                            // all flags start clear.
                                            for (CouponInfo couponInfo : storeInfo.systemCouponsList) {
                                                couponInfo.isChose = false;
                                                couponInfo.isUsed = false;
                                            }
                                        }
                                        // A null slot keeps positions aligned for a store without
                                        // system coupons.
                                        systemCouponLists.add(storeInfo.systemCouponsList);
                                    } else {
                                        systemCouponLists.add(null);
                                    }

                                    // Store coupons go through the same default pick as system
                                    // coupons, checked against earlier stores' store coupons.
                                    if (FaunaCommonUtil.getInstance().listIsNotNull(storeInfo.storeCouponsList)) {
                                        if (SharedPreferencesManager.getInstance().isOrderConfirmUseCoupon()) {
                                            for (int j = 0; j < storeCouponLists.size(); j++) {
                                                if (FaunaCommonUtil.getInstance().listIsNotNull(storeCouponLists.get(j))) {
                                                    for (int k = 0; k < storeCouponLists.get(j).size(); k++) {
                                                        for (int m = 0; m < storeInfo.storeCouponsList.size(); m++) {
                                                            if (storeCouponLists.get(j).get(k).isUsed &&
                                                                    storeCouponLists.get(j).get(k).id.equals(storeInfo.storeCouponsList.get(m).id)) {
                                                                storeInfo.storeCouponsList.get(m).isUsed = true;
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                            int chosenCouponPos = -1;
                                            for (int k = 0; k < storeInfo.storeCouponsList.size(); k++) {    //遍历所有店铺券list找到第一张未使用店铺券
                                                if (!storeInfo.storeCouponsList.get(k).isUsed) {
                                                    chosenCouponPos = k;
                                                    break;
                                                }
                                            }
                                            if (chosenCouponPos == -1) {    //没有未使用的优惠券
                                                for (int k = 0; k < storeInfo.storeCouponsList.size(); k++) {
                                                    storeInfo.storeCouponsList.get(k).isUsed = true;
                                                    storeInfo.storeCouponsList.get(k).isChose = false;
                                                }
                                            } else {
                                                selectedStoreCoupons.add(storeInfo.storeCouponsList.get(chosenCouponPos));
                                                storeInfo.storeCouponsList.get(chosenCouponPos).isUsed = true;
                                                storeInfo.storeCouponsList.get(chosenCouponPos).isChose = true;
                                                orderAmount = orderAmount.subtract(storeInfo.storeCouponsList.get(chosenCouponPos).couponsAmount);
                                                orderStoreParam.storeCouponsId = storeInfo.storeCouponsList.get(chosenCouponPos).id;
                                                for (int k = 0; k < storeInfo.storeCouponsList.size(); k++) {
                                                    if (k != chosenCouponPos) {
                                                        storeInfo.storeCouponsList.get(k).isUsed = false;
                                                        storeInfo.storeCouponsList.get(k).isChose = false;
                                                    }
                                                }
                                            }
                                        } else {
                                            for (CouponInfo couponInfo : storeInfo.storeCouponsList) {
                                                couponInfo.isChose = false;
                                                couponInfo.isUsed = false;
                                            }
                                        }
                                        storeCouponLists.add(storeInfo.storeCouponsList);
                                    } else {
                                        storeCouponLists.add(null);
                                    }
                                    adapter.getStoreCouponLists().clear();
                                    adapter.getStoreCouponLists().add(storeInfo.storeCouponsList);
                                    // The request amount is the preview amount less any default
                                    // coupons.
                                    orderStoreParam.orderAmount = orderAmount;
                                    tempOrderParams.add(orderStoreParam);

                                    // Both check lists follow the coupon preference, with one
                                    // entry per store.
                                    if (SharedPreferencesManager.getInstance().isOrderConfirmUseCoupon()) {
                                        pointCheckedList.add(true);
                                        coinCheckedList.add(true);
                                    } else {
                                        pointCheckedList.add(false);
                                        coinCheckedList.add(false);
                                    }
                                }

                                // The first order's address is used for every activity's request.
                                userAddress = tempInfos.get(0).userAddressVO;
                                if (userAddress != null) {
                                    adapter.setAddressInfo(userAddress);
                                    tempParam.userAddressId = userAddress.id;
                                }
                                // Entry i of activityGoodsParams gives the activityId of request
                                // i.
                                tempParam.activityId = activityGoodsParams.get(i).activityId;
                                tempParam.orderParamList = tempOrderParams;
                                // Kept here for now; the submit click clears this field and
                                // refills it from the toggle each time.
                                tempParam.allPointAmount = orderInfo.allPointAmount;
                                createOrderParams.add(tempParam);
                            }
                            adapter.getSqmallCouponChecked().clear();
                            adapter.getSqmallCouponChecked().addAll(pointCheckedList);

                            adapter.getStoreCouponChecked().clear();
                            adapter.getStoreCouponChecked().addAll(coinCheckedList);

                            // The business mobile field is shown only when the first order's flag
                            // equals "Y".
                            if (FaunaCommonUtil.getInstance().listIsNotNull(tempInfos) &&
                                    !TextUtils.isEmpty(tempInfos.get(0).showManagerMobile) &&
                                    TextUtils.equals("Y", tempInfos.get(0).showManagerMobile)) {
                                adapter.setBizMobileVisible(true);
                            } else {
                                adapter.setBizMobileVisible(false);
                            }

                            //设置优惠券的数据
                            adapter.getSqmallCouponLists().clear();
                            // The adapter gets the full coupon lists, replacing the single store
                            // list set during the loop.
                            adapter.getSqmallCouponLists().addAll(systemCouponLists);
                            //设置优惠券的数据
                            adapter.getStoreCouponLists().clear();
                            adapter.getStoreCouponLists().addAll(storeCouponLists);

                            adapter.setSuperOrderParams(createOrderParams);
                            // Stores the list and recomputes the super total, which also fills in
                            // the coin amounts.
                            updateCreateOrderParams(createOrderParams, true);

                            adapter.getStoreInfoList().clear();
                            // Flattened stores in the same order as the coupon slots and labels.
                            adapter.getStoreInfoList().addAll(storeInfos);

                            adapter.setLabelList(labelList);

                            adapter.notifyDataSetChanged();

                            listView.smoothScrollToPosition(0);
                        } else {
                            showLoadingError(result.errorMsg);
                        }
                        updateLoadingState();
                    }
                });
    }

    /**
     * 计算总支付金额
     *
     * @return 总支付金额
     */
    private BigDecimal calculateTotalAmount() {
        // Works out the common-mode payable amount. Store amounts, already net of coupons, are
        // summed; points come off when the toggle is on; then coins are capped so that about one
        // cent stays. It also writes createOrderParam.allCoinAmount and may switch the toggles
        // off, so it must run after every coupon change. Example: stores of 30 and 20 with 10 in
        // points give 40; 5 in coins then gives 35, and 100 in coins is capped just under 39.99.
        BigDecimal totalAmount = new BigDecimal(0);
        //各店铺订单金额之和
        if(createOrderParam != null && FaunaCommonUtil.getInstance().listIsNotNull(createOrderParam.orderParamList)) {
            for(OrderStoreParam orderStoreParam : createOrderParam.orderParamList) {
                totalAmount = totalAmount.add(orderStoreParam.orderAmount);
            }
        }

        // new BigDecimal(0.01) holds the exact binary value of the double, slightly above one
        // cent, so a total of exactly 0.01 also lands here. With nothing left to discount, both
        // toggles go off and the coin text shows 0.00.
        if (totalAmount.compareTo(new BigDecimal(0.01)) <= 0) {
            if (adapter != null) {
                if (adapter.isPointToggleOn()) {
                    adapter.setPointToggleOn(false);
                    showLongSnackbar(formatString(R.string.order_confirm_use_coupon_hint));
                }
                if (adapter.isCoinToggleOn()) {
                    adapter.setCoinChecked(false);
                }
                adapter.setCoinDesc(formatString(R.string.order_confirm_coin_text, "0.00"));
            }
        } else {
            if (adapter != null && adapter.isPointToggleOn()) {
                BigDecimal pointAmount = BigDecimal.ZERO;
                // Points count only when the preview has a positive amount.
                if(balanceOrderInfo != null && balanceOrderInfo.allPointAmount != null && balanceOrderInfo.allPointAmount.compareTo(BigDecimal.ZERO) > 0) {
                    pointAmount = balanceOrderInfo.allPointAmount;
                }

                // Points that would leave less than the cent floor switch the toggle off with a
                // hint instead of being taken. Example: a total of 5 with 10 in points gives -5,
                // so the points are dropped.
                if (totalAmount.subtract(pointAmount).compareTo(new BigDecimal(0.01)) < 0) {
                    adapter.setPointToggleOn(false);
                    showLongSnackbar(formatString(R.string.order_confirm_use_coupon_hint));
                } else {
                    totalAmount = totalAmount.subtract(pointAmount);
                }
            }

            // Coins count only when the preview has a positive coin balance.
            if(adapter != null && balanceOrderInfo != null && balanceOrderInfo.allCoinAmount != null && balanceOrderInfo.allCoinAmount.compareTo(BigDecimal.ZERO) > 0) {
                BigDecimal allCoin = balanceOrderInfo.allCoinAmount;

                // The points step may already have brought the total down to the floor, in which
                // case no coins are sent.
                if(totalAmount.compareTo(new BigDecimal(0.01)) <= 0) {
                    createOrderParam.allCoinAmount = null;
                    adapter.setCoinDesc(formatString(R.string.order_confirm_coin_text, "0.00"));
                } else {
                    // The coin cap is the total less the cent floor. The smaller of cap and
                    // balance is shown and, with the coin toggle on, written to the request and
                    // subtracted.
                    BigDecimal tempTotalAmount = totalAmount.subtract(new BigDecimal(0.01));
                    if(tempTotalAmount.compareTo(allCoin) <= 0) {
                        allCoin = tempTotalAmount;
                        adapter.setCoinDesc(formatString(R.string.order_confirm_coin_text, NumberUtil.transformAmount(allCoin)));
                        if(adapter.isCoinToggleOn()) {
                            createOrderParam.allCoinAmount = allCoin;
                            totalAmount = totalAmount.subtract(allCoin);
                        } else {
                            createOrderParam.allCoinAmount = null;
                        }
                    } else {
                        adapter.setCoinDesc(formatString(R.string.order_confirm_coin_text, NumberUtil.transformAmount(allCoin)));
                        if(adapter.isCoinToggleOn()) {
                            createOrderParam.allCoinAmount = allCoin;
                            totalAmount = totalAmount.subtract(allCoin);
                        } else {
                            createOrderParam.allCoinAmount = null;
                        }
                    }

                }
            } else if(adapter != null) {
                // Without a coin balance the request carries no coins.
                createOrderParam.allCoinAmount = null;
                adapter.setCoinDesc(formatString(R.string.order_confirm_coin_text, "0.00"));
            }
        }

        // Floors the total at zero before display.
        if (totalAmount.compareTo(new BigDecimal(0)) < 0) {
            totalAmount = new BigDecimal(0);
        }

        totalAmountText.setText(NumberUtil.transformMoney(totalAmount));
        return totalAmount;
    }

    /**
     * 计算多笔订单总支付金额
     *
     */
    private void calculateSuperTotalAmount() {

        // Works out the super-mode payable amount. The floor is one cent per store across all
        // requests; points are checked per activity and then for the whole order; coins are capped
        // at the total less that floor. Example: 3 stores give a floor of about 0.03, so a total
        // of 100 with 150 in coins caps the coins just under 99.97, and that same coin value is
        // written to every request.
        BigDecimal totalPackagePriceWrapper = BigDecimal.ZERO;
        if (FaunaCommonUtil.getInstance().listIsNotNull(createOrderParams)) {
            for (CreateOrderParam createOrderParam : createOrderParams) {
                if (FaunaCommonUtil.getInstance().listIsNotNull(createOrderParam.orderParamList)) {
                    for (OrderStoreParam orderStoreParam : createOrderParam.orderParamList) {
                        totalPackagePriceWrapper = totalPackagePriceWrapper.add(new BigDecimal(0.01));
                    }
                }
            }
        }

        BigDecimal totalOrderAmount = BigDecimal.ZERO;
        if (FaunaCommonUtil.getInstance().listIsNotNull(createOrderParams)) {
            for (CreateOrderParam createOrderParam : createOrderParams) {
                if (FaunaCommonUtil.getInstance().listIsNotNull(createOrderParam.orderParamList)) {
                    // Each request's store amounts are summed separately for the per-activity
                    // point check.
                    BigDecimal tempOrderAmount = BigDecimal.ZERO;
                    for (OrderStoreParam orderStoreParam : createOrderParam.orderParamList) {
                        tempOrderAmount = tempOrderAmount.add(orderStoreParam.orderAmount);
                    }

                    //积分抵扣处理
                    if (adapter.isPointToggleOn()) {
                        // The points toggle goes off when an activity's sum is no more than one
                        // cent per store, or is smaller than that activity's allPointAmount.
                        // Example: 2 stores summing 0.02 fail the first test.
                        if (tempOrderAmount.compareTo(new BigDecimal(createOrderParam.orderParamList.size() * 0.01)) <= 0
                                || tempOrderAmount.compareTo(createOrderParam.allPointAmount) < 0) {
                            adapter.setPointToggleOn(false);
                            showLongSnackbar(formatString(R.string.order_confirm_use_coupon_hint));
                        }
                    }

                    // The activity's sum is added to the grand total whether or not its point
                    // check passed.
                    totalOrderAmount = totalOrderAmount.add(tempOrderAmount);
                }

            }
        }

        // When the total is at or under the floor, points and coins are switched off and the coins
        // shown as 0.00.
        if (totalOrderAmount.compareTo(totalPackagePriceWrapper) <= 0) {
            if (adapter != null) {
                if (adapter.isPointToggleOn()) {
                    adapter.setPointToggleOn(false);
                    showLongSnackbar(formatString(R.string.order_confirm_use_coupon_hint));
                }
                if (adapter.isCoinToggleOn()) {
                    adapter.setCoinChecked(false);
                }
                adapter.setCoinDesc(formatString(R.string.order_confirm_coin_text, "0.00"));
            }
        } else {
            if (adapter != null && adapter.isPointToggleOn()) {
                BigDecimal allPointAmount = BigDecimal.ZERO;
                if(superBalanceOrderInfo != null && superBalanceOrderInfo.allPointAmount != null && superBalanceOrderInfo.allPointAmount.compareTo(BigDecimal.ZERO) > 0) {
                    allPointAmount = superBalanceOrderInfo.allPointAmount;
                }

                // Points are taken off the whole only if the floor still remains afterwards.
                if (totalOrderAmount.subtract(allPointAmount).compareTo(totalPackagePriceWrapper) < 0) {
                    adapter.setPointToggleOn(false);
                    showLongSnackbar(formatString(R.string.order_confirm_use_coupon_hint));
                } else {
                    totalOrderAmount = totalOrderAmount.subtract(allPointAmount);
                }
            }

            if (adapter != null && createOrderParams != null && superBalanceOrderInfo != null && superBalanceOrderInfo.allCoinAmount != null && superBalanceOrderInfo.allCoinAmount.compareTo(BigDecimal.ZERO) > 0) {
                BigDecimal allCoin = superBalanceOrderInfo.allCoinAmount;

                if (totalOrderAmount.compareTo(totalPackagePriceWrapper) <= 0) {
                    for (CreateOrderParam createOrderParam : createOrderParams) {
                        createOrderParam.allCoinAmount = null;
                    }
                    adapter.setCoinDesc(formatString(R.string.order_confirm_coin_text, "0.00"));
                } else {
                    // Coins are capped at the total less the floor. The capped or full balance is
                    // shown and, with the toggle on, subtracted once from the total.
                    BigDecimal tempTotalAmount = totalOrderAmount.subtract(totalPackagePriceWrapper);
                    if (tempTotalAmount.compareTo(allCoin) <= 0) {
                        allCoin = tempTotalAmount;
                        adapter.setCoinDesc(formatString(R.string.order_confirm_coin_text, NumberUtil.transformAmount(allCoin)));
                        if (adapter.isCoinToggleOn()) {
                            totalOrderAmount = totalOrderAmount.subtract(allCoin);
                            for (CreateOrderParam createOrderParam : createOrderParams) {
                                createOrderParam.allCoinAmount = allCoin;
                            }
                        } else {
                            for (CreateOrderParam createOrderParam : createOrderParams) {
                                createOrderParam.allCoinAmount = null;
                            }
                        }
                    } else {
                        adapter.setCoinDesc(formatString(R.string.order_confirm_coin_text, NumberUtil.transformAmount(allCoin)));
                        if (adapter.isCoinToggleOn()) {
                            totalOrderAmount = totalOrderAmount.subtract(allCoin);
                            for (CreateOrderParam createOrderParam : createOrderParams) {
                                createOrderParam.allCoinAmount = allCoin;
                            }
                        } else {
                            for (CreateOrderParam createOrderParam : createOrderParams) {
                                createOrderParam.allCoinAmount = null;
                            }
                        }
                    }
                }
            } else if (adapter != null && createOrderParams != null) {
                for (CreateOrderParam createOrderParam : createOrderParams) {
                    createOrderParam.allCoinAmount = null;
                }
                adapter.setCoinDesc(formatString(R.string.order_confirm_coin_text, "0.00"));
            }
        }

        // Floors the total at zero before display; unlike calculateTotalAmount, nothing is
        // returned.
        if (totalOrderAmount.compareTo(BigDecimal.ZERO) < 0) {
            totalOrderAmount = BigDecimal.ZERO;
        }

        totalAmountText.setText(NumberUtil.transformMoney(totalOrderAmount));
    }

    /**
     * Subscribes payResultReceiver to broadcasts with the "WXPay" action.
     */
    private void registerPayReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("WXPay");
        registerReceiver(payResultReceiver, filter);
    }

    /**
     * Broadcasts the "login_receiver_action" action with no extras.
     */
    private void sendLoginBroadcast() {
        Intent intent = new Intent();
        intent.setAction("login_receiver_action");
        sendBroadcast(intent);
    }

    private void submitOrder() {
        // Tracing is wrapped so that a failure there is only logged and never stops the
        // submission.
        try {
            TraceUtil.Companion.getInstance().sendEventTrace(
                    TraceUtil.Companion.getInstance().buildEventParams(2902, null, currentActivity.getClass(), currentActivity.getIntent()));
        } catch (Exception e) {
            ULog.e(e.getMessage());
        }
        // Common mode requires an address id on the single request before anything is sent.
        if (isCommonOrder) {    //普通购
            //检查地址是否为空
            if (createOrderParam.userAddressId == null) {
                showShortSnackbar("请选择收货地址");
                return;
            }

            //检查是否有输错手机号的店铺
            for (int i = 0; i < createOrderParam.orderParamList.size(); i++) {
                if (!TextUtils.isEmpty(createOrderParam.orderParamList.get(i).bizMobile)) {
                    showShortSnackbar("请输入正确手机号");
                    return;
                }
            }

        } else {    //超级购
            // Super mode requires an address id on every request.
            for (int i = 0; i < createOrderParams.size(); i++) {
                //检查地址是否为空
                if (createOrderParams.get(i).userAddressId == null) {
                    showShortSnackbar("请选择收货地址");
                    return;
                }

                //检查是否有输错手机号的店铺
                for (int j = 0; j < createOrderParams.get(i).orderParamList.size(); j++) {
                    if (!TextUtils.isEmpty(createOrderParams.get(i).orderParamList.get(j).bizMobile)) {
                        showShortSnackbar("请输入正确手机号");
                        return;
                    }
                }
            }
        }
        // The button stays disabled and the spinner shown until handleCreateOrderResult or
        // handleCreateOrderError runs.
        createOrderBtn.setEnabled(false);
        mProgressBar.setVisibility(View.VISIBLE);
        if (isCommonOrder) {    //普通购

            // The logistic type is added to the request only when the intent supplied one.
            if (!TextUtils.isEmpty(logisticType)) {
                createOrderParam.logisticType = logisticType;
            }

            // Activity purchases go to ActivityApi.createActivityOrder, plain goods to
            // OrderApi.createOrder; both return a list of order ids.
            if (activityParam != null) {    //立即购买
                Net.subscribe(Net.getApi(ActivityApi.class, true).createActivityOrder(createOrderParam),
                        new SimpleObserver<Result<List<Long>>>(this) {
                            @Override
                            public void onError(Throwable t) {
                                super.onError(t);
                                handleCreateOrderError(t);
                            }

                            @Override
                            public void onNext(Result<List<Long>> result) {
                                handleCreateOrderResult(result);
                            }
                        });
            } else {
                Net.subscribe(Net.getApi(OrderApi.class, true).createOrder(createOrderParam),
                        new SimpleObserver<Result<List<Long>>>(this) {
                            @Override
                            public void onError(Throwable t) {
                                super.onError(t);
                                handleCreateOrderError(t);
                            }

                            @Override
                            public void onNext(Result<List<Long>> result) {
                                handleCreateOrderResult(result);
                            }
                        });
            }

        } else {
            // Super mode stamps the logistic type on each request and sends all of them in one
            // superCreateOrder call.
            if (!TextUtils.isEmpty(logisticType)) {
                for (CreateOrderParam param : createOrderParams) {
                    param.logisticType = logisticType;
                }
            }
            Net.subscribe(Net.getApi(OrderApi.class, true).superCreateOrder(createOrderParams),
                    new SimpleObserver<Result<List<Long>>>(this) {

                        @Override
                        public void onError(Throwable t) {
                            handleCreateOrderError(t);
                            super.onError(t);
                        }

                        @Override
                        public void onNext(Result<List<Long>> result) {
                            handleCreateOrderResult(result);
                        }
                    });
        }
    }

    /**
     * On success, the cart change is announced and the returned order ids are wrapped in a
     * PayParam for PreparePayActivity, opened with request code 0. Otherwise the server message is
     * shown in a dialog. The button is enabled again in both cases.
     */
    private void handleCreateOrderResult(Result<List<Long>> result) {
        hideProgressBar();
        createOrderBtn.setEnabled(true);
        if (result.success) {

            sendCartBroadcast();

            PayParam payParam = new PayParam();
            payParam.orderList = result.data;
            Bundle bundle = new Bundle();
            bundle.putSerializable("payParam", payParam);
            pushActivityForResult(PreparePayActivity.class, bundle, 0);
        } else {
            MsgUtil.netErrorDialog(context, result.errorMsg);
        }
    }

    /**
     * Puts the error view into retry mode, with the network message, icon and reload text, and
     * shows it at once, since no onNext follows an error.
     */
    private void handleBalanceError(Throwable t) {
        loadingError = true;
        loadingErrorMsgText.setText(getResources().getString(R.string.network_error_string));
        loadingErrorImg.setImageResource(R.drawable.ico_network);
        loadingErrorBtn.setText(getResources().getString(R.string.loading_again_string));
        ULog.d(t.getMessage());
        updateLoadingState();
    }

    /**
     * Builds the common-mode request from a successful preview. It filters the stores, collects
     * failed goods, and builds an OrderStoreParam per store with default coupons; then it hands
     * the lists, request and address to the adapter and recomputes the total. It appends to the
     * shared coupon lists, so they must be empty beforehand, as resetOrderState leaves them.
     */
    private void handleBalanceResult(Result<BalanceOrderInfo> result) {
        balanceOrderInfo = result.data;
        List<SkuView> invalids = new ArrayList<>();
        // Only stores with goods are kept, and failed goods are tagged with the activity name when
        // there is one.
        if(balanceOrderInfo != null) {    //只保留有商品的店铺，并收集失效商品
            if(FaunaCommonUtil.getInstance().listIsNotNull(balanceOrderInfo.orderStoreViewList)) {
                List<OrderStoreInfo> validStores = new ArrayList<>();
                for (OrderStoreInfo store : balanceOrderInfo.orderStoreViewList) {
                    //只收集有商品的店铺
                    if (FaunaCommonUtil.getInstance().listIsNotNull(store.goodsViewList)) {
                        validStores.add(store);
                    }

                    if (FaunaCommonUtil.getInstance().listIsNotNull(store.invalidGoodsViewList)) {
                        //设置标签
                        if (balanceOrderInfo.activityView != null) {
                            for (SkuView skuView : store.invalidGoodsViewList) {
                                skuView.activityName = balanceOrderInfo.activityView.activityName;
                            }
                        }
                        invalids.addAll(store.invalidGoodsViewList);
                    }
                }
                balanceOrderInfo.orderStoreViewList.clear();
                balanceOrderInfo.orderStoreViewList.addAll(validStores);
            }
        }
        loadingError = false;
        adapter.setBalanceOrderInfo(balanceOrderInfo);
        //设置失效商品的数据
        if(FaunaCommonUtil.getInstance().listIsNotNull(invalids)) {
            adapter.getInvalidGoodsList().clear();
            adapter.getInvalidGoodsList().addAll(invalids);
        }

        // With no store left nothing can be ordered, so the button is disabled.
        if(!FaunaCommonUtil.getInstance().listIsNotNull(balanceOrderInfo.orderStoreViewList)) {
            createOrderBtn.setEnabled(false);
        } else {
            createOrderBtn.setEnabled(true);
        }

        if(!TextUtils.isEmpty(balanceOrderInfo.showManagerMobile) &&
                TextUtils.equals("Y", balanceOrderInfo.showManagerMobile)) {
            adapter.setBizMobileVisible(true);
        } else {
            adapter.setBizMobileVisible(false);
        }
        List<OrderStoreParam> tempOrderParams = new ArrayList<>();
        List<Boolean> pointCheckedList = new ArrayList<>();
        List<Boolean> coinCheckedList = new ArrayList<>();
        for (int i = 0; i < balanceOrderInfo.orderStoreViewList.size(); i++) {
            OrderStoreInfo orderStoreInfo = balanceOrderInfo.orderStoreViewList.get(i);

            // A single logistics store is enough to require the confirm dialog on submit.
            if (TextUtils.equals(orderStoreInfo.orderType, "logistics")) {
                hasLogisticsGoods = true;
            }

            OrderStoreParam orderStoreParam = new OrderStoreParam();
            orderStoreParam.storeId = orderStoreInfo.storeId;
            orderStoreParam.goodsAmount = orderStoreInfo.goodsAmount;
            orderStoreParam.shipFee = orderStoreInfo.shipFee;
            List<GoodsInfoParam> goodsInfoParams = new ArrayList<>();
            // Each goods view becomes a GoodsInfoParam. The goods id is narrowed with intValue,
            // and the cart id, when present, must fit in an int.
            for (int j = 0; j < orderStoreInfo.goodsViewList.size(); j++) {
                SkuView goodsInfo = orderStoreInfo.goodsViewList.get(j);
                GoodsInfoParam goodsInfoParam = new GoodsInfoParam();
                goodsInfoParam.goodsId = goodsInfo.id.intValue();
                goodsInfoParam.goodsNumber = goodsInfo.goodsNumber;
                if (goodsInfo.cartId != null) {
                    goodsInfoParam.id = Integer.valueOf(String.valueOf(goodsInfo.cartId));
                }
                // Same origin rule as in loadSuperBalance: the preview's own pair is used only
                // when both parts are present.
                if (TextUtils.isEmpty(goodsInfo.originType) || TextUtils.isEmpty(goodsInfo.originValue)) {
                    if (BehaviourTrace.getValueMap() != null &&
                            !TextUtils.isEmpty(tracePointKey) &&
                            BehaviourTrace.getTracePointValueMap(tracePointKey) != null) {
                        Map<String, String> map = BehaviourTrace.getValueMap().get(tracePointKey);
                        String originGoods = map.get("goodsOrigin");
                        String[] originData = originGoods.split(":");
                        if (originData.length == 2) {
                            goodsInfoParam.originType = originData[0];
                            goodsInfoParam.originValue = originData[1];
                        } else if (originData.length == 1) {
                            goodsInfoParam.originType = originData[0];
                        }
                    }
                } else {
                    goodsInfoParam.originType = goodsInfo.originType;
                    goodsInfoParam.originValue = goodsInfo.originValue;
                }
                goodsInfoParam.userCarId = goodsInfo.userCarId;
                goodsInfoParam.userCarName = goodsInfo.userCarName;
                goodsInfoParams.add(goodsInfoParam);

            }
            orderStoreParam.goodsList = goodsInfoParams;
            BigDecimal orderAmount = orderStoreInfo.orderAmount;

            // Default system coupon pick, as in loadSuperBalance. Coupons used by earlier stores
            // are marked, the first unused one is applied with its amount taken off, and a null
            // slot stands in for a store without coupons.
            if (FaunaCommonUtil.getInstance().listIsNotNull(orderStoreInfo.systemCouponsList)) {
                if (SharedPreferencesManager.getInstance().isOrderConfirmUseCoupon()) {
                    for (int j = 0; j < systemCouponLists.size(); j++) {
                        if (FaunaCommonUtil.getInstance().listIsNotNull(systemCouponLists.get(j))) {
                            for (int k = 0; k < systemCouponLists.get(j).size(); k++) {
                                for (int m = 0; m < orderStoreInfo.systemCouponsList.size(); m++) {
                                    if (systemCouponLists.get(j).get(k).isUsed &&
                                            systemCouponLists.get(j).get(k).id.equals(orderStoreInfo.systemCouponsList.get(m).id)) {
                                        orderStoreInfo.systemCouponsList.get(m).isUsed = true;
                                    }
                                }
                            }
                        }
                    }
                    int chosenCouponPos = -1;
                    for (int k = 0; k < orderStoreInfo.systemCouponsList.size(); k++) {    //遍历所有系统券list找到第一张未使用系统券
                        if (!orderStoreInfo.systemCouponsList.get(k).isUsed) {
                            chosenCouponPos = k;
                            break;
                        }
                    }
                    if (chosenCouponPos == -1) {    //没有未使用的优惠券
                        for (int k = 0; k < orderStoreInfo.systemCouponsList.size(); k++) {
                            orderStoreInfo.systemCouponsList.get(k).isChose = false;
                            orderStoreInfo.systemCouponsList.get(k).isUsed = true;
                        }
                    } else {
                        selectedSystemCoupons.add(orderStoreInfo.systemCouponsList.get(chosenCouponPos));
                        orderStoreInfo.systemCouponsList.get(chosenCouponPos).isUsed = true;
                        orderStoreInfo.systemCouponsList.get(chosenCouponPos).isChose = true;
                        orderAmount = orderAmount.subtract(orderStoreInfo.systemCouponsList.get(chosenCouponPos).couponsAmount);
                        orderStoreParam.systemCouponsId = orderStoreInfo.systemCouponsList.get(chosenCouponPos).id;
                        for (int k = 0; k < orderStoreInfo.systemCouponsList.size(); k++) {
                            if (k != chosenCouponPos) {
                                orderStoreInfo.systemCouponsList.get(k).isUsed = false;
                                orderStoreInfo.systemCouponsList.get(k).isChose = false;
                            }
                        }
                    }
                } else {
                    for (CouponInfo couponInfo : orderStoreInfo.systemCouponsList) {
                        couponInfo.isChose = false;
                        couponInfo.isUsed = false;
                    }
                }
                systemCouponLists.add(orderStoreInfo.systemCouponsList);
            } else {
                systemCouponLists.add(null);
            }
            // Store coupons get the same default pick, checked against earlier stores' store
            // coupons.
            if (FaunaCommonUtil.getInstance().listIsNotNull(orderStoreInfo.storeCouponsList)) {
                if (SharedPreferencesManager.getInstance().isOrderConfirmUseCoupon()) {
                    for (int j = 0; j < storeCouponLists.size(); j++) {
                        if (FaunaCommonUtil.getInstance().listIsNotNull(storeCouponLists.get(j))) {
                            for (int k = 0; k < storeCouponLists.get(j).size(); k++) {
                                for (int m = 0; m < orderStoreInfo.storeCouponsList.size(); m++) {
                                    if (storeCouponLists.get(j).get(k).isUsed &&
                                            storeCouponLists.get(j).get(k).id.equals(orderStoreInfo.storeCouponsList.get(m).id)) {
                                        orderStoreInfo.storeCouponsList.get(m).isUsed = true;
                                    }
                                }
                            }
                        }
                    }
                    int chosenCouponPos = -1;
                    for (int k = 0; k < orderStoreInfo.storeCouponsList.size(); k++) {    //遍历所有店铺券list找到第一张未使用店铺券
                        if (!orderStoreInfo.storeCouponsList.get(k).isUsed) {
                            chosenCouponPos = k;
                            break;
                        }
                    }
                    if (chosenCouponPos == -1) {    //没有未使用的优惠券
                        for (int k = 0; k < orderStoreInfo.storeCouponsList.size(); k++) {
                            orderStoreInfo.storeCouponsList.get(k).isChose = false;
                            orderStoreInfo.storeCouponsList.get(k).isUsed = true;
                        }
                    } else {
                        selectedStoreCoupons.add(orderStoreInfo.storeCouponsList.get(chosenCouponPos));
                        orderStoreInfo.storeCouponsList.get(chosenCouponPos).isUsed = true;
                        orderStoreInfo.storeCouponsList.get(chosenCouponPos).isChose = true;
                        orderAmount = orderAmount.subtract(orderStoreInfo.storeCouponsList.get(chosenCouponPos).couponsAmount);
                        orderStoreParam.storeCouponsId = orderStoreInfo.storeCouponsList.get(chosenCouponPos).id;
                        for (int k = 0; k < orderStoreInfo.storeCouponsList.size(); k++) {
                            if (k != chosenCouponPos) {
                                orderStoreInfo.storeCouponsList.get(k).isUsed = false;
                                orderStoreInfo.storeCouponsList.get(k).isChose = false;
                            }
                        }
                    }
                } else {
                    for (CouponInfo couponInfo : orderStoreInfo.storeCouponsList) {
                        couponInfo.isChose = false;
                        couponInfo.isUsed = false;
                    }
                }
                storeCouponLists.add(orderStoreInfo.storeCouponsList);
            } else {
                storeCouponLists.add(null);
            }
            // The request amount is the preview amount less any default coupons; it is not floored
            // here.
            orderStoreParam.orderAmount = orderAmount;
            tempOrderParams.add(orderStoreParam);

            if (SharedPreferencesManager.getInstance().isOrderConfirmUseCoupon()) {
                pointCheckedList.add(true);
                coinCheckedList.add(true);
            } else {
                pointCheckedList.add(false);
                coinCheckedList.add(false);
            }
        }

        // Only activity purchases carry an activityId.
        if (activityParam != null) {
            createOrderParam.activityId = activityParam.activityId;
        }
        // Recomputes isUsed across all stores from the selected lists. The lists are changed in
        // place, so the return values are not needed.
        refreshSystemCouponUsage();
        refreshStoreCouponUsage();

        //设置优惠券的数据
        adapter.getSqmallCouponLists().clear();
        adapter.getSqmallCouponLists().addAll(systemCouponLists);
        //设置优惠券的数据
        adapter.getStoreCouponLists().clear();
        adapter.getStoreCouponLists().addAll(storeCouponLists);

        // One check flag per store, both following the coupon preference.
        adapter.getSqmallCouponChecked().clear();
        adapter.getSqmallCouponChecked().addAll(pointCheckedList);

        adapter.getStoreCouponChecked().clear();
        adapter.getStoreCouponChecked().addAll(coinCheckedList);

        // The store params replace the request's list, in the same order as the coupon slots.
        createOrderParam.orderParamList = tempOrderParams;
        adapter.setOrderParam(createOrderParam);
        // The preview's address becomes the default, and its id goes into the request.
        userAddress = balanceOrderInfo.userAddressVO;
        if (userAddress != null) {
            adapter.setAddressInfo(userAddress);
            createOrderParam.userAddressId = userAddress.id;
        }

        // Recomputes the total with the new request.
        updateCreateOrderParam(createOrderParam, true);
        adapter.getStoreInfoList().clear();
        adapter.getStoreInfoList().addAll(balanceOrderInfo.orderStoreViewList);

        adapter.notifyDataSetChanged();

        listView.smoothScrollToPosition(0);
    }

    /**
     * Stores a non-null request and recomputes the common total when asked. A null argument keeps
     * the current request.
     */
    public void updateCreateOrderParam(CreateOrderParam createOrderParam, boolean recalculate) {
        if (createOrderParam != null) {
            this.createOrderParam = createOrderParam;
        }
        if (recalculate) {
            calculateTotalAmount();
        }
    }

    /**
     * A null or empty list keeps the current requests; the recalculation still runs when asked.
     */
    public void updateCreateOrderParams(List<CreateOrderParam> createOrderParams, boolean recalculate) {
        if (FaunaCommonUtil.getInstance().listIsNotNull(createOrderParams)) {
            this.createOrderParams = createOrderParams;
        }
        if (recalculate) {
            calculateSuperTotalAmount();
        }
    }

    /**
     * Handles a network failure while creating orders: the spinner is hidden, the button enabled
     * again, and a generic network error dialog shown.
     */
    private void handleCreateOrderError(Throwable t) {
        hideProgressBar();
        createOrderBtn.setEnabled(true);
        ULog.d(t.getMessage());
        MsgUtil.netErrorDialog(context, getResources().getString(R.string.network_error_string));
    }

    private void hideProgressBar() {
        // Hides the submit spinner only when it is bound and visible.
        if (mProgressBar != null && mProgressBar.getVisibility() == View.VISIBLE) {
            mProgressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Sends trace event 2901, then opens the address creation screen in "add" mode for a user
     * address with request code 1. Its result comes back through onActivityResult.
     */
    public void initLoginFilter() {
        try {
            TraceUtil.Companion.getInstance().sendEventTrace(
                    TraceUtil.Companion.getInstance().buildEventParams(2901, null, currentActivity.getClass(), currentActivity.getIntent()));
        } catch (Exception e) {
            ULog.e(e.getMessage());
        }

        Bundle bundle = new Bundle();
        bundle.putString("pageFrom", "page_from_orderCreate");
        bundle.putString("type", "add");
        bundle.putString("addressType", "userAddress");
        pushActivityForResult(AddressCreateActivity.class, bundle, 1);
    }

    /**
     * Sends the same trace event and opens the address list with the current address id, so
     * userAddress must be set.
     */
    public void openAddressList() {
        try {
            TraceUtil.Companion.getInstance().sendEventTrace(
                    TraceUtil.Companion.getInstance().buildEventParams(2901, null, currentActivity.getClass(), currentActivity.getIntent()));
        } catch (Exception e) {
            ULog.e(e.getMessage());
        }

        Bundle bundle = new Bundle();
        bundle.putString("pageFrom", "page_from_orderCreate");
        bundle.putString("addressType", "userAddress");
        bundle.putLong("userAddressId", userAddress.id);
        pushActivityForResult(AddressListActivity.class, bundle, 1);
    }

    /**
     * On first focus, wires the title bar's back button to result 9, reads the three purchase
     * inputs and the logistic type from the intent, and starts loading. Absent extras read as
     * null, and loadOrderData uses that to pick the mode.
     */
    @Override
    protected void onFirstFocus() {
        isMainStack = true;

        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(9);
                popView();
            }
        });

        activityParam = (ActivityJSParam) getIntent().getSerializableExtra("activityParam");
        // Unchecked cast of the serialized list from the intent.
        goodsInfoParams = (List<GoodsInfoParam>) getIntent().getSerializableExtra("goodsInfoParamList");
        activityGoodsParams = (List<ActivityGoodsInfoParam>) getIntent().getSerializableExtra("activityInfoParamList");

        logisticType = getIntent().getStringExtra("logisticType");

        loadOrderData();
    }

    @Override
    protected String getPageName() {
        return formatString(R.string.confirm_order);
    }

    /**
     * Either login outcome closes this screen.
     */
    @Override
    protected void onLoginSuccess() {
        popView();
    }

    @Override
    protected void onLoginCancelled() {
        popView();
    }

    /**
     * Puts the error view into close-page mode with the server message. The caller then shows it
     * through updateLoadingState.
     */
    private void showLoadingError(String msg) {
        loadingError = true;
        loadingErrorMsgText.setText(msg);
        loadingErrorImg.setImageResource(R.drawable.ico_error);
        loadingErrorBtn.setText(getResources().getString(R.string.close_page_string));
    }

    /**
     * Returns the activity name from the common-mode preview, or null when there is none. In super
     * mode it is always null, because balanceOrderInfo is never set there.
     */
    public String getActivityName() {

        if (balanceOrderInfo != null && balanceOrderInfo.activityView != null) {
            return balanceOrderInfo.activityView.activityName;
        }

        return null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key sets result 9 and closes, and the event still goes on to the default
        // handling.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            setResult(9);
            popView();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results 1 and 2 carry a "userAddressInfo" extra, so data must not be null. The new
        // address id is kept in userAddressId, the state is cleared and the preview reloaded,
        // which builds a new adapter and fresh requests with that address id.
        if (resultCode == 1 || resultCode == 2) {
            userAddress = (UserAddressInfo) data.getSerializableExtra("userAddressInfo");
            if (isCommonOrder) {
                createOrderParam.userAddressId = userAddress.id;
                adapter.setOrderParam(createOrderParam);
            } else {
                for (int i = 0; i < createOrderParams.size(); i++) {
                    createOrderParams.get(i).userAddressId = userAddress.id;
                    adapter.setSuperOrderParams(createOrderParams);
                }
            }
            adapter.clear();

            adapter.notifyDataSetChanged();

            // Clearing is needed because the coupon lists and requests are appended store by
            // store. Without it, the new stores would sit after the old ones and positions would
            // no longer match.
            resetOrderState();
            userAddressId = userAddress.id;
            loadOrderData();
        } else if (resultCode == 7) {
            // Codes 7, 8, 9 and 13 are passed on unchanged to this screen's caller before it
            // finishes.
            setResult(7);
            finish();
        } else if (resultCode == 8) {
            setResult(8);
            finish();
        } else if (resultCode == 9) {
            setResult(9);
            finish();
        } else if (resultCode == 13) {
            setResult(13);
            finish();
        } else if (resultCode == 30) {
            if (data != null) {
                // The coupon picker returns a store position and a coupon; code 30 applies a
                // system coupon. A missing "pos" reads as -1, which is not a valid index, so the
                // picker must send it.
                int pos = data.getIntExtra("pos", -1);
                CouponInfo coupon = (CouponInfo) data.getSerializableExtra("couponInfo");
                applyCoupon(pos, true, true, coupon);
            }
        } else if (resultCode == 31) {    //是否选择优惠券
            if (data != null) {
                int pos = data.getIntExtra("pos", -1);
                CouponInfo coupon = (CouponInfo) data.getSerializableExtra("couponInfo");
                // Store-coupon counterpart of the branch above, for code 31.
                applyCoupon(pos, false, true, coupon);
            }
        } else if (resultCode == 38) {
            if (data != null) {
                // Code 38 passes a delivery name to the adapter for display.
                String expressName = data.getStringExtra("delivery_name");
                adapter.setExpressText(expressName);
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Clears all per-preview state so that a reload starts from store position 0 with no coupons
     * applied. hasLogisticsGoods, tracePointKey and the address fields are not touched.
     */
    private void resetOrderState() {
        storeCouponLists.clear();
        systemCouponLists.clear();
        selectedStoreCoupons.clear();
        selectedSystemCoupons.clear();
        createOrderParam = null;
        // A fresh request replaces the old one, so the request still held by the old adapter is no
        // longer written.
        createOrderParam = new CreateOrderParam();
        createOrderParams.clear();
        balanceOrderInfo = null;
        superBalanceOrderInfo = null;
    }

}
