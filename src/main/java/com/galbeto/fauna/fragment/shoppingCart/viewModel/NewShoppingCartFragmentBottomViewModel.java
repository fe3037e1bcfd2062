/*
 * Drives the shopping cart's bottom bar. It keeps the selected-line count, the combined total and
 * the full-reduction text in observable fields, flips every item's selection at once, and turns
 * the chosen cart lines into order parameters. Each pass reads the adapter's two lists: activity
 * entries, grouped by activity, and plain entries, grouped by store. Group-level flags come from
 * each group's first entry and group totals from its last. submitCheckout checks purchase limits,
 * activity eligibility and car selection, fills the two parameter lists, then opens a plain order,
 * an activity order or a chooser pop-up when both kinds are chosen.
 */
package com.galbeto.fauna.fragment.shoppingCart.viewModel;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.google.gson.Gson;
import com.galbeto.fauna.R;
import com.galbeto.fauna.activity.order.OrderConfirmActivity;
import com.galbeto.fauna.adapter.NewShoppingCartListAdapter;
import com.galbeto.fauna.api.entity.ActivityGoodsInfoParam;
import com.galbeto.fauna.api.entity.ActivitySpuView;
import com.galbeto.fauna.api.entity.GoodsInfoParam;
import com.galbeto.fauna.api.entity.SkuView;
import com.galbeto.fauna.api.entity.SpuView;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.base.BaseViewModel;
import com.galbeto.fauna.fragment.shoppingCart.NewShoppingCartFragment;
import com.galbeto.fauna.kotlin.utils.TraceUtil;
import com.galbeto.fauna.mvvmtool.command.ReplyCommand;
import com.galbeto.fauna.util.FaunaCommonUtil;
import com.galbeto.fauna.util.MsgUtil;
import com.galbeto.fauna.util.NumberUtil;
import com.galbeto.fauna.util.ULog;
import com.galbeto.fauna.widget.GoodsPresaleWindow;
import com.galbeto.fauna.widget.ShoppingCartPopWindow;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds the bar state bound through data binding and the parameter lists rebuilt on each checkout.
 * It relies on the fragment for the adapter, messages, per-group recalculation and the delete
 * request.
 */
public class NewShoppingCartFragmentBottomViewModel extends BaseViewModel {

    /**
     * 选中的条目数
     */
    public final ObservableField<String> selectedCount = new ObservableField<>("0");
    /**
     * 商品总金额
     */
    public final ObservableField<BigDecimal> totalPrice = new ObservableField<>(new BigDecimal(0));
    /**
     * 减免总金额
     */
    public final ObservableField<String> totalText = new ObservableField<>("0");
    /**
     * Selection and mode flags for the bar; checkoutMode decides whether the two refresh methods
     * do anything and which branch deleteCommand takes.
     */
    public ViewStyle viewStyle = new ViewStyle();
    /**
     * 物流方式
     */
    public String logisticType;

    /**
     * 提交结算
     */
    public ReplyCommand checkoutCommand = new ReplyCommand(() -> {
        // Passes true so the order bundle may also carry logisticType; the double-click guard and
        // all validation happen inside submitCheckout.
        submitCheckout(true);
    });

    /**
     * 结算或删除选中商品
     */
    public ReplyCommand deleteCommand = new ReplyCommand(() -> {
        // isEditMode reads checkoutMode, so while it is true this command also goes through
        // checkout, but with isCheckout false, which keeps logisticType out of the bundle; only
        // when checkoutMode is false does it delete.
        if (isEditMode()) {
            submitCheckout(false);
        } else {
            if (this.listAdapter != null) {
                // Collects the cart id of every chosen SKU from both lists; selection is read per
                // SKU, so a chosen product or store header without a chosen SKU adds nothing.
                List<Long> cartIds = new ArrayList<>();
                List<ActivitySpuView> recordsActivity = this.listAdapter.getActivitySpuList();
                List<SpuView> recordsStore = this.listAdapter.getStoreSpuList();
                if (FaunaCommonUtil.getInstance().listIsNotNull(recordsActivity)) {
                    for (ActivitySpuView spuView : recordsActivity) {
                        if (FaunaCommonUtil.getInstance().listIsNotNull(spuView.getSpuView().goodsViewList)) {
                            for (SkuView skuView : spuView.getSpuView().goodsViewList) {
                                if (skuView.isChose()) {
                                    cartIds.add(skuView.cartId);
                                }
                            }
                        }
                    }
                }
                if (FaunaCommonUtil.getInstance().listIsNotNull(recordsStore)) {
                    for (SpuView spuView : recordsStore) {
                        if (FaunaCommonUtil.getInstance().listIsNotNull(spuView.goodsViewList)) {
                            for (SkuView skuView : spuView.goodsViewList) {
                                if (skuView.isChose()) {
                                    cartIds.add(skuView.cartId);
                                }
                            }
                        }
                    }
                }

                ULog.i("===========================: " + new Gson().toJson(cartIds));
                // An empty selection sends no delete request; the deletion itself is handed to the
                // fragment's main view model.
                if (FaunaCommonUtil.getInstance().listIsNotNull(cartIds)) {
                    this.fragment.viewModel.deleteGoods(cartIds);
                }
            }
        }
    });

    /**
     * 选中所有商品
     */
    public ReplyCommand clearCommand = new ReplyCommand(() -> {
        // Bound to the select-all control; each call inverts allChose and spreads the new value to
        // every item.
        toggleSelectAll();
    });

    /**
     * Writes the inverted allChose into every product, SKU and group header of both lists, then
     * asks the fragment to recompute each group. Example: with allChose false, two entries of one
     * activity and one store entry, every flag becomes true, updateItemNumber runs once for that
     * activity and updateSpuNumber once for the store.
     */
    private void toggleSelectAll() {

        // The flip comes first so every later write reads the same new value.
        viewStyle.allChose.set(!viewStyle.allChose.get());

        // The adapter may have been null when the view model was built, so it is fetched again
        // here; the same step opens each method that reads the lists.
        if (listAdapter == null) {
            listAdapter = fragment.getAdapter();
        }

        if (listAdapter != null) {
            List<ActivitySpuView> recordsActivity = listAdapter.getActivitySpuList();
            List<SpuView> recordsStore = listAdapter.getStoreSpuList();
            if (FaunaCommonUtil.getInstance().listIsNotNull(recordsActivity)) {
                /**
                 * 更新活动商品列表所有选中状态
                 */
                for (ActivitySpuView spuView : recordsActivity) {
                    spuView.getSpuView().isChose = viewStyle.allChose.get();
                    // Only an activity's first entry carries the activity-level checkbox, so only
                    // that entry is updated.
                    if (spuView.isFirst()) {
                        spuView.setActivityChose(viewStyle.allChose.get());
                    }
                    if (FaunaCommonUtil.getInstance().listIsNotNull(spuView.getSpuView().goodsViewList)) {
                        for (SkuView skuView : spuView.getSpuView().goodsViewList) {
                            skuView.setChose(viewStyle.allChose.get());
                        }
                    }
                }

                /**
                 * 执行活动价格计算规则
                 */
                for (ActivitySpuView spuView : recordsActivity) {
                    // Recalculation runs in a second pass, after every flag is set, and once per
                    // activity by keying on its first entry, so no group is priced while some of
                    // its entries still hold the old state.
                    if (spuView.isFirst()) {
                        fragment.updateItemNumber(spuView.getActivityId());
                    }
                }
            }

            /**
             * 更新普通商品列表所有选中状态
             */
            if (FaunaCommonUtil.getInstance().listIsNotNull(recordsStore)) {
                for (SpuView spuView : recordsStore) {
                    spuView.isChose = viewStyle.allChose.get();
                    // As with activities, the store-level checkbox lives only on each store's
                    // first entry.
                    if (spuView.isFirst) {
                        spuView.isStoreChose = viewStyle.allChose.get();
                    }
                    if (FaunaCommonUtil.getInstance().listIsNotNull(spuView.goodsViewList)) {
                        for (SkuView skuView : spuView.goodsViewList) {
                            skuView.setChose(viewStyle.allChose.get());
                        }
                    }
                }

                /**
                 * 执行每家店铺的金额计算
                 */
                for (SpuView spuView : recordsStore) {
                    // One updateSpuNumber call per store, keyed on its first entry, after all
                    // flags are written.
                    if (spuView.isFirst) {
                        fragment.updateSpuNumber(spuView.storeId);
                    }
                }
            }

            /**
             * 更新选中数量
             */
            if (isEditMode()) {
                // Only the count is refreshed here; the per-group recalculation calls above handle
                // prices.
                refreshSelectedCount();
            }
        }
    }

    /**
     * Sets allChose to the AND of every SKU's chosen flag in both lists. The Boolean starts null
     * to mean no SKU seen yet, so an empty cart leaves allChose unchanged. Example: SKUs chosen
     * true, true, false go null, true, true, false, so the box ends unchecked.
     */
    public void refreshSelectAll() {
        if (listAdapter == null) {
            listAdapter = fragment.getAdapter();
        }
        if (listAdapter != null) {
            Boolean allChosed = null;
            List<ActivitySpuView> recordsActivity = listAdapter.getActivitySpuList();
            List<SpuView> recordsStore = listAdapter.getStoreSpuList();
            if (FaunaCommonUtil.getInstance().listIsNotNull(recordsActivity)) {
                for (ActivitySpuView spuView : recordsActivity) {
                    if (FaunaCommonUtil.getInstance().listIsNotNull(spuView.getSpuView().goodsViewList)) {
                        for (SkuView skuView : spuView.getSpuView().goodsViewList) {
                            // The first SKU seeds the result; every later SKU can only turn it
                            // false.
                            if (allChosed == null) {
                                allChosed = skuView.isChose();
                            } else {
                                allChosed = allChosed && skuView.isChose();
                            }
                        }
                    }
                }
            }

            if (FaunaCommonUtil.getInstance().listIsNotNull(recordsStore)) {
                for (SpuView spuView : recordsStore) {
                    if (FaunaCommonUtil.getInstance().listIsNotNull(spuView.goodsViewList)) {
                        for (SkuView skuView : spuView.goodsViewList) {
                            if (allChosed == null) {
                                allChosed = skuView.isChose();
                            } else {
                                allChosed = allChosed && skuView.isChose();
                            }
                        }
                    }
                }
            }

            // Null means neither list held any SKU; the flag is then left as it was.
            if (allChosed != null) {
                viewStyle.allChose.set(allChosed);
            }
        }
    }

    /**
     * Package-private and possibly null after construction; toggleSelectAll, refreshSelectAll,
     * both refresh methods and submitCheckout fetch it from the fragment when it is null.
     */
    NewShoppingCartListAdapter listAdapter;

    private NewShoppingCartFragment fragment;
    /**
     * Cast from the fragment's host; used for resources, dialogs, anchoring pop-ups and starting
     * OrderConfirmActivity.
     */
    private BaseActivity activity;

    public NewShoppingCartFragmentBottomViewModel(NewShoppingCartFragment fragment) {
        super();
        this.fragment = fragment;
        this.activity = ((BaseActivity) fragment.getActivity());
        // May still be null here; later methods fetch it again when needed.
        this.listAdapter = fragment.getAdapter();
    }


    /**
     * 是否为编辑模式
     */
    boolean isEditMode() {
        // Edit mode here means checkoutMode is true, which is also its starting value.
        return viewStyle.checkoutMode.get();
    }


    /**
     * Recomputes price, count and select-all state from the current lists; the first two do
     * nothing unless checkoutMode is true, while refreshSelectAll always runs.
     */
    public void refreshTotal() {
        refreshTotalPrice();
        refreshSelectedCount();
        refreshSelectAll();
    }

    /**
     * 统计选中商品数量
     */
    public void refreshSelectedCount() {
        // Outside checkoutMode the displayed count keeps its previous value.
        if (isEditMode()) {
            // Counts chosen SKU lines, not quantities: two chosen SKUs with goodsNumber 3 and 1
            // show "2".
            long count = 0;
            if (listAdapter == null) {
                listAdapter = fragment.getAdapter();
            }
            if (listAdapter != null) {
                List<ActivitySpuView> recordsActivity = listAdapter.getActivitySpuList();
                List<SpuView> recordsStore = listAdapter.getStoreSpuList();

                if (FaunaCommonUtil.getInstance().listIsNotNull(recordsActivity)) {
                    for (ActivitySpuView spuView : recordsActivity) {
                        if (FaunaCommonUtil.getInstance().listIsNotNull(spuView.getSpuView().goodsViewList)) {
                            for (SkuView skuView : spuView.getSpuView().goodsViewList) {
                                if (skuView.isChose()) {
                                    count = count + 1;
                                }
                            }
                        }
                    }
                }

                if (FaunaCommonUtil.getInstance().listIsNotNull(recordsStore)) {
                    for (SpuView spuView : recordsStore) {
                        if (FaunaCommonUtil.getInstance().listIsNotNull(spuView.goodsViewList)) {
                            for (SkuView skuView : spuView.goodsViewList) {
                                if (skuView.isChose()) {
                                    count = count + 1;
                                }
                            }
                        }
                    }
                }
            }
            // If the adapter is still null, the count is set to "0".
            selectedCount.set(String.valueOf(count));
        }
    }

    /**
     * 合计结算金额(普通商品和活动商品的合并)
     */
    public void refreshTotalPrice() {
        // Outside checkoutMode both totalPrice and totalText keep their previous values.
        if (isEditMode()) {
            BigDecimal totalPrice = new BigDecimal(0);
            BigDecimal fullReductionAmount = BigDecimal.ZERO;
            if (listAdapter == null) {
                listAdapter = fragment.getAdapter();
            }
            if (listAdapter != null) {
                List<ActivitySpuView> recordsActivity = listAdapter.getActivitySpuList();
                List<SpuView> recordsStore = listAdapter.getStoreSpuList();

                if (FaunaCommonUtil.getInstance().listIsNotNull(recordsActivity)) {
                    for (ActivitySpuView spuView : recordsActivity) {
                        // Each activity's total and reduction are read only from its last entry,
                        // so every activity is added exactly once however many entries it has.
                        if (spuView.isLast()) {
                            // The activity total is wrapped with new BigDecimal, while store
                            // totals below are already BigDecimal.
                            totalPrice = totalPrice.add(new BigDecimal(spuView.getActivityTotalPrice()));
                            // A null reduction counts as zero.
                            if (spuView.fullReductionAmount != null) {
                                fullReductionAmount = fullReductionAmount.add(spuView.fullReductionAmount);
                            }
                        }
                    }
                }

                if (FaunaCommonUtil.getInstance().listIsNotNull(recordsStore)) {
                    for (SpuView spuView : recordsStore) {
                        // Each store likewise contributes its storeTotalAmount once, from its last
                        // entry. Example: an activity total of 120 with reduction 20 plus store
                        // totals 50 and 30 give totalPrice 200 and totalText showing the formatted
                        // 20.
                        if (spuView.isLast) {
                            totalPrice = totalPrice.add(spuView.storeTotalAmount);
                        }
                    }
                }
            }

            // Only a positive reduction is formatted; zero or a negative value shows a plain "0".
            if (fullReductionAmount.compareTo(BigDecimal.ZERO) > 0) {
                totalText.set(NumberUtil.transformMoney(fullReductionAmount));
            } else {
                totalText.set("0");
            }
            this.totalPrice.set(totalPrice);
        }
    }

    /**
     * Clears the count, the total and select-all, sets the mode and hides the bar; totalText and
     * the items' own flags are left as they are.
     */
    void resetView(boolean isEdit) {
        selectedCount.set("0");
        totalPrice.set(new BigDecimal(0));
        viewStyle.allChose.set(false);
        viewStyle.checkoutMode.set(isEdit);
        viewStyle.visibility.set(View.GONE);

    }

    /**
     * allChose is set to true just before toggleSelectAll inverts it, so every item in both lists
     * ends up unselected with allChose false and the fragment recalculates each group; visibility
     * is not changed.
     */
    void resetAndSelectAll(boolean isEdit) {
        selectedCount.set("0");
        totalPrice.set(new BigDecimal(0));
        viewStyle.checkoutMode.set(isEdit);
        viewStyle.allChose.set(true);
        toggleSelectAll();
    }

    /**
     * 商品实体类
     */
    private List<GoodsInfoParam> goodsInfoParams = new ArrayList<>();
    /**
     * 活动商品实体类
     */
    private List<ActivityGoodsInfoParam> activityGoodsParams = new ArrayList<>();


    /**
     * 结算提交
     */
    private void submitCheckout(boolean isCheckout) {
        // Both lists are emptied before the double-click check, so a rejected fast click also
        // leaves them empty; the pop-up listeners read whatever the last call built.
        if (FaunaCommonUtil.getInstance().listIsNotNull(this.goodsInfoParams)) {
            this.goodsInfoParams.clear();
        }
        if (FaunaCommonUtil.getInstance().listIsNotNull(this.activityGoodsParams)) {
            this.activityGoodsParams.clear();
        }

        // A call that follows the previous one too quickly does nothing further.
        if (!FaunaCommonUtil.isFastDoubleClick()) {

            if (listAdapter == null) {
                listAdapter = fragment.getAdapter();
            }
            if (listAdapter != null) {
                List<ActivitySpuView> recordsActivity = listAdapter.getActivitySpuList();
                List<SpuView> recordsStore = listAdapter.getStoreSpuList();

                // totalPrice gathers activity totals and totalPriceStore the plain-goods subtotal;
                // both are used only by the chooser pop-up shown when both kinds are selected.
                BigDecimal totalPrice = new BigDecimal(0);
                BigDecimal totalPriceStore = new BigDecimal(0);

                /**
                 * 未选择车型的商品名称
                 */
                List<String> needCarCateGoods = new ArrayList<>();

                /**
                 * 活动商品遍历添加至活动商品实体类中
                 */
                if (FaunaCommonUtil.getInstance().listIsNotNull(recordsActivity)) {

                    /**
                     * 活动列表整理,标记第一个为标准
                     */
                    List<Long> activityIdList = new ArrayList<>();
                    // Activity ids come from each group's first entry; each id then gets one pass
                    // over all entries, in list order.
                    for (ActivitySpuView spuView : recordsActivity) {
                        if (spuView.isFirst()) {
                            activityIdList.add(spuView.getActivityId());
                        }
                    }

                    if (FaunaCommonUtil.getInstance().listIsNotNull(activityIdList)) {
                        for (Long activityId : activityIdList) {
                            ActivityGoodsInfoParam activityGoodsParam = new ActivityGoodsInfoParam();
                            activityGoodsParam.activityId = (activityId);
                            List<GoodsInfoParam> activityGoods = new ArrayList<>();

                            BigDecimal activityPrice = new BigDecimal(0);
                            // Stays null until the group's first entry is met; a null value at the
                            // end counts as not buyable.
                            Boolean isActivityCanBuy = null;
                            for (ActivitySpuView spuView : recordsActivity) {
                                if (spuView.getActivityId().equals(activityId)) {
                                    // buyAmount and carNotChoose are reset for each entry, so the
                                    // min/max check applies per product, not to the whole
                                    // activity.
                                    long buyAmount = 0;
                                    boolean carNotChoose = false;
                                    if (FaunaCommonUtil.getInstance().listIsNotNull(spuView.getSpuView().goodsViewList)) {
                                        for (SkuView skuView : spuView.getSpuView().goodsViewList) {
                                            if (skuView.isChose()) {

                                                GoodsInfoParam goodsInfoParam = new GoodsInfoParam();
                                                // Cart id and goods id are narrowed from Long to int
                                                // for the parameter object.
                                                goodsInfoParam.id = (skuView.cartId.intValue());
                                                goodsInfoParam.goodsId = (skuView.id.intValue());
                                                goodsInfoParam.goodsNumber = (skuView.goodsNumber);
                                                goodsInfoParam.originType = (skuView.originType);
                                                goodsInfoParam.originValue = (skuView.originValue);
                                                // The SkuView is kept only so its presale text can
                                                // be found later; the navigate methods leave it out
                                                // of the copies they send.
                                                goodsInfoParam.skuView = skuView;

                                                /**
                                                 * 额外判断车型
                                                 */
                                                if (spuView.getSpuView().needCarCategory == 1) {
                                                    // A product that needs a car but has no car name
                                                    // still joins the order list; its name is recorded
                                                    // and later stops navigation.
                                                    if (skuView.userCarName == null) {
                                                        carNotChoose = true;
                                                    } else {
                                                        goodsInfoParam.userCarId = skuView.userCarId;
                                                        goodsInfoParam.userCarName = skuView.userCarName;
                                                    }
                                                }
                                                activityGoods.add(goodsInfoParam);
                                                buyAmount += skuView.goodsNumber;
                                            }
                                        }
                                    }
                                    // The price comes from the last entry, as in
                                    // refreshTotalPrice, and eligibility from the first.
                                    if (spuView.isLast()) {
                                        activityPrice = new BigDecimal(spuView.getActivityTotalPrice());
                                    }
                                    if (spuView.isFirst()) {
                                        isActivityCanBuy = spuView.isActivityCanBuy();
                                    }

                                    if (carNotChoose) {
                                        needCarCateGoods.add(spuView.getSpuView().goodsName);
                                    }

                                    // Applies only when something is chosen and both limits are
                                    // set. Example: buyMin 2, buyMax 5 and chosen quantities 1, 1
                                    // and 4 sum to 6, above 5, so a message names the product and
                                    // the whole checkout stops.
                                    if (buyAmount != 0 && (spuView.getBuyMin() != null && spuView.getBuyMax() != null) && (buyAmount < spuView.getBuyMin() || buyAmount > spuView.getBuyMax())) {
                                        fragment.showLongMessage("活动商品\"" + spuView.getSpuView().goodsName + "\"不满足活动下单条件");
                                        return;
                                    }
                                }
                            }
                            // An activity with no chosen SKU is skipped entirely, so its
                            // eligibility is never checked.
                            if (FaunaCommonUtil.getInstance().listIsNotNull(activityGoods)) {
                                // Eligibility is checked only after every entry of the activity
                                // has passed its limits; the activity name is looked up through
                                // the adapter.
                                if (isActivityCanBuy == null || !isActivityCanBuy) {
                                    fragment.showLongMessage("活动\"" + listAdapter.findActivityInfo(activityId).activityName + "\"不满足该活动下单条件");
                                    return;
                                }
                                // The activity joins the parameter list, and its price joins
                                // totalPrice, only once it is accepted.
                                activityGoodsParam.goodsList = new ArrayList<>();
                                activityGoodsParam.goodsList.addAll(activityGoods);
                                activityGoodsParams.add(activityGoodsParam);
                                totalPrice = totalPrice.add(activityPrice);
                            }
                        }
                    }
                }

                /**
                 * 普通商品遍历添加至普通商品实体类中
                 */
                if (FaunaCommonUtil.getInstance().listIsNotNull(recordsStore)) {
                    for (SpuView spuView : recordsStore) {
                        if (FaunaCommonUtil.getInstance().listIsNotNull(spuView.goodsViewList)) {
                            // buyMin is per product, and the count below sums the quantities of
                            // chosen SKUs. Example: buyMin 3 with chosen quantities 1 and 1 gives
                            // 2, so checkout stops with a message.
                            int buyMin = spuView.buyMin;
                            boolean thisHasSelected = false;
                            // Starts true and turns false if any chosen SKU of a car-dependent
                            // product has no car name.
                            boolean carChoosed = true;
                            int count = 0;
                            for (SkuView skuView : spuView.goodsViewList) {
                                if (skuView.isChose()) {
                                    count += skuView.goodsNumber;
                                    // 添加已选商品至结算对象中
                                    GoodsInfoParam info = new GoodsInfoParam();
                                    info.goodsId = (skuView.id.intValue());
                                    info.goodsNumber = (skuView.goodsNumber);
                                    info.id = (skuView.cartId.intValue());
                                    info.originValue = (skuView.originValue);
                                    info.originType = (skuView.originType);
                                    info.skuView = skuView;

                                    /**
                                     * 额外判断车型
                                     */
                                    if (spuView.needCarCategory == 1) {
                                        if (skuView.userCarName == null) {
                                            carChoosed = false;
                                        } else {
                                            info.userCarId = (skuView.userCarId);
                                            info.userCarName = skuView.userCarName;
                                        }
                                    }

                                    goodsInfoParams.add(info);
                                    // The subtotal adds unit price times quantity for each chosen
                                    // SKU.
                                    totalPriceStore = totalPriceStore.add((skuView.goodsPrice.multiply(new BigDecimal(skuView.goodsNumber))));
                                    thisHasSelected = true;
                                }
                            }
                            if (!carChoosed) {
                                needCarCateGoods.add(spuView.goodsName);
                            }
                            // Products with nothing chosen are not held to buyMin.
                            if (thisHasSelected && count < buyMin) {
                                fragment.showLongMessage("商品\"" + spuView.goodsName + "\"不满足下单条件");
                                return;
                            }
                        }
                    }
                }

                // With nothing selected in either list, only a short message is shown.
                if ((goodsInfoParams.size() < 1 && activityGoodsParams.size() < 1)) {
                    fragment.showShortMessage(activity.getResources().getString(R.string.have_not_chose_goods));
                } else {

                    // A missing car choice takes priority: the user gets a confirm-only dialog and
                    // no order screen opens.
                    if (FaunaCommonUtil.getInstance().listIsNotNull(needCarCateGoods)) {
                        // Builds at most three names, each longer than six characters cut to six
                        // plus "...", joined by a full-width comma; the message still reports the
                        // full count. Example: four names give name1，name2，name3 followed by the
                        // count 4.
                        String goods = "";
                        for (int i = 0, len = needCarCateGoods.size(); i < len; i++) {
                            String name = needCarCateGoods.get(i);
                            if (name.length() > 6) {
                                name = name.substring(0, 6).concat("...");
                            }
                            goods = goods.concat(name);
                            // Stops after the third name, before any separator is added.
                            if (i == 2) {
                                break;
                            }
                            // A separator is added only when another name will follow: after the
                            // first when there are at least two, after the second when there are
                            // at least three.
                            if ((i == 0 && needCarCateGoods.size() > 1) ||
                                    (i == 1 && needCarCateGoods.size() > 2)) {
                                goods = goods.concat("，");
                            }
                        }

                        String msg = "您的商品".concat(goods).concat("等").concat(String.valueOf(needCarCateGoods.size())).concat("件商品未选择车型，请重新加入购物车购买。");
                        MsgUtil.confirmWithoutCancel(activity, msg, (dialog, which) -> {
                            dialog.dismiss();
                        });
                    } else {
                        /**
                         * 区分普通商品和活动商品
                         *
                         * 普通商品:普通订单
                         * 活动商品:活动订单
                         */

                        if (goodsInfoParams.size() == 0 && activityGoodsParams.size() != 0) {
                            // A tracing failure is logged and swallowed so it never blocks
                            // navigation; this branch sends the whole activity parameter list as
                            // JSON.
                            try {
                                HashMap<String, Object> data = new HashMap<>();
                                data.put("goodsIdList", new Gson().toJson(activityGoodsParams));
                                TraceUtil.Companion.getInstance().sendEventTrace(TraceUtil.Companion.getInstance().buildEventParams(Integer.valueOf(1202),
                                        data, fragment.getClass(), null));
                            } catch (Exception e) {
                                ULog.e(e.getMessage());
                            }
                            navigateActivityOrder(isCheckout);
                        } else if (goodsInfoParams.size() != 0 && activityGoodsParams.size() == 0) {

                            try {
                                HashMap<String, Object> data = new HashMap<>();
                                // This branch sends only the goods ids.
                                List<Integer> allGoodsIds = new ArrayList<>();
                                for (GoodsInfoParam goodsInfoParam : this.goodsInfoParams) {
                                    allGoodsIds.add(goodsInfoParam.goodsId);
                                }
                                data.put("goodsIdList", new Gson().toJson(allGoodsIds));
                                TraceUtil.Companion.getInstance().sendEventTrace(TraceUtil.Companion.getInstance().buildEventParams(Integer.valueOf(1202),
                                        data, fragment.getClass(), null));
                            } catch (Exception e) {
                                ULog.e(e.getMessage());
                            }
                            navigateGoodsOrder(isCheckout);
                        } else {
                            // With both kinds selected, the user picks which order to place; the
                            // pop-up gets both subtotals and the two listeners below, which reuse
                            // the lists built here.
                            cartPopWindow = new ShoppingCartPopWindow(activity, totalPriceStore, totalPrice,
                                    goodsCheckoutListener, activityCheckoutListener, isCheckout);
                            // Anchored to the bottom of the window's content view.
                            cartPopWindow.showAtLocation((View) activity.findViewById(android.R.id.content),
                                    Gravity.BOTTOM | Gravity.CENTER, 0, 0);

                        }
                    }
                }
            }
        }
    }

    /**
     * Kept as a field so the chooser listeners can dismiss it.
     */
    private ShoppingCartPopWindow cartPopWindow;
    /**
     * Replaced each time a presale notice is needed; its confirm handler dismisses the current
     * instance.
     */
    private GoodsPresaleWindow presaleWindow;


    /**
     * Copies each plain-goods parameter into a new object without its SkuView, so the bundle
     * carries only ids, quantity, origin and car fields. If any chosen SKU has presale text,
     * OrderConfirmActivity opens only after the presale window's large confirm button is pressed;
     * otherwise it opens at once.
     */
    private void navigateGoodsOrder(boolean isCheckout) {
        List<GoodsInfoParam> infoParamList = new ArrayList<>();
        // An alias captured by the anonymous listener; it is the same list filled below, so the
        // listener sees every copied entry.
        final List<GoodsInfoParam> finalGoodsParamList = infoParamList;

        List<SkuView> goodsList = new ArrayList<>();
        for (GoodsInfoParam param : goodsInfoParams) {
            GoodsInfoParam info = new GoodsInfoParam();
            info.id = param.id;
            info.goodsId = param.goodsId;
            info.goodsNumber = param.goodsNumber;
            info.originType = param.originType;
            info.originValue = param.originValue;
            info.userCarId = param.userCarId;
            info.userCarName = param.userCarName;
            infoParamList.add(info);
            if (param.skuView != null) {
                if (!TextUtils.isEmpty(param.skuView.preSaleContent)) {
                    goodsList.add(param.skuView);
                }
            }
        }

        if (FaunaCommonUtil.getInstance().listIsNotNull(goodsList)) {
            // 每次按当前选中的商品重建预售提示窗
            presaleWindow = new GoodsPresaleWindow(activity, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (v.getId() == R.id.confirm_btn_large) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("goodsInfoParamList", (Serializable) finalGoodsParamList);
                        // logisticType is read when the button is clicked, not when the window is
                        // built, and is sent only for a checkout with a non-empty value.
                        if (isCheckout && !TextUtils.isEmpty(logisticType)) {
                            bundle.putString("logisticType", logisticType);
                        }
                        presaleWindow.dismiss();
                        activity.pushActivityForResult(OrderConfirmActivity.class, bundle, 0);
                    }
                }
            });
            // The window lists only the SKUs that have presale text.
            presaleWindow.setSkuList(goodsList);

            presaleWindow.showAtLocation((View) activity.findViewById(android.R.id.content), Gravity.BOTTOM, 0, 0);
        } else {
            Bundle bundle = new Bundle();
            bundle.putSerializable("goodsInfoParamList", (Serializable) infoParamList);
            if (isCheckout && !TextUtils.isEmpty(logisticType)) {
                bundle.putString("logisticType", logisticType);
            }
            activity.pushActivityForResult(OrderConfirmActivity.class, bundle, 0);
        }
    }

    /**
     * Follows the same flow as navigateGoodsOrder for activity orders: each activity is copied
     * with its goods, without SkuView, and sent under "activityInfoParamList".
     */
    private void navigateActivityOrder(boolean isCheckout) {
        List<ActivityGoodsInfoParam> infoParamList = new ArrayList<>();
        final List<ActivityGoodsInfoParam> finalGoodsParamList = infoParamList;

        List<SkuView> goodsList = new ArrayList<>();
        for (ActivityGoodsInfoParam param : activityGoodsParams) {
            ActivityGoodsInfoParam goodsInfo = new ActivityGoodsInfoParam();
            goodsInfo.activityId = param.activityId;

            // Activities built by submitCheckout always hold at least one goods item, since empty
            // ones are not added there.
            if (FaunaCommonUtil.getInstance().listIsNotNull(param.goodsList)) {
                List<GoodsInfoParam> goodsParams = new ArrayList<>();
                for (GoodsInfoParam goodsInfoParam : param.goodsList) {
                    GoodsInfoParam info = new GoodsInfoParam();
                    info.id = goodsInfoParam.id;
                    info.goodsId = goodsInfoParam.goodsId;
                    info.goodsNumber = goodsInfoParam.goodsNumber;
                    info.originType = goodsInfoParam.originType;
                    info.originValue = goodsInfoParam.originValue;
                    info.userCarId = goodsInfoParam.userCarId;
                    info.userCarName = goodsInfoParam.userCarName;
                    goodsParams.add(info);
                    if (goodsInfoParam.skuView != null) {
                        if (!TextUtils.isEmpty(goodsInfoParam.skuView.preSaleContent)) {
                            goodsList.add(goodsInfoParam.skuView);
                        }
                    }
                }
                goodsInfo.goodsList = (goodsParams);
            }

            infoParamList.add(goodsInfo);
        }

        // Presale SKUs from all activities are shown together in one window.
        if (FaunaCommonUtil.getInstance().listIsNotNull(goodsList)) {
            // 每次按当前选中的商品重建预售提示窗
            presaleWindow = new GoodsPresaleWindow(activity, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (v.getId() == R.id.confirm_btn_large) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("activityInfoParamList", (Serializable) finalGoodsParamList);
                        // As in the plain-goods flow, logisticType is added only for a checkout.
                        if (isCheckout && !TextUtils.isEmpty(logisticType)) {
                            bundle.putString("logisticType", logisticType);
                        }
                        presaleWindow.dismiss();
                        activity.pushActivityForResult(OrderConfirmActivity.class, bundle, 0);
                    }
                }
            });
            presaleWindow.setSkuList(goodsList);

            presaleWindow.showAtLocation((View) activity.findViewById(android.R.id.content), Gravity.BOTTOM, 0, 0);
        } else {
            Bundle bundle = new Bundle();
            bundle.putSerializable("activityInfoParamList", (Serializable) infoParamList);
            if (isCheckout && !TextUtils.isEmpty(logisticType)) {
                bundle.putString("logisticType", logisticType);
            }
            activity.pushActivityForResult(OrderConfirmActivity.class, bundle, 0);
        }
    }


    /**
     * Reached from the chooser pop-up; it always navigates with isCheckout false, so logisticType
     * is not sent on this path.
     */
    private View.OnClickListener goodsCheckoutListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // cartPopWindow is set by submitCheckout before this listener can fire.
            cartPopWindow.dismiss();
            navigateGoodsOrder(false);
        }
    };

    private View.OnClickListener activityCheckoutListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Same as goodsCheckoutListener, but opens the activity order.
            cartPopWindow.dismiss();
            navigateActivityOrder(false);
        }
    };

    /**
     * checkoutMode starts true, so counts and totals are kept up to date until resetView changes it.
     * The bar starts hidden.
     */
    public class ViewStyle {

        /**
         * 数量
         */
        public final ObservableInt count = new ObservableInt(0);

        /**
         * 是否全选
         */
        public final ObservableBoolean allChose = new ObservableBoolean(false);

        /**
         * 编辑模式
         */
        public final ObservableBoolean checkoutMode = new ObservableBoolean(true);

        /**
         * 可见性
         */
        public final ObservableInt visibility = new ObservableInt(View.GONE);

        /**
         * Starts as GONE, like visibility.
         */
        public final ObservableInt straightVisibility = new ObservableInt(View.GONE);

    }

}
