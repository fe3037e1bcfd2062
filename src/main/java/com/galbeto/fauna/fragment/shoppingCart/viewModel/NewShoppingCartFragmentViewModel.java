/*
 * Drives the shopping-cart screen: it checks login, loads the cart and the ad list, pages in a
 * "guess you like" goods list, and keeps selection state and prices in sync as the user edits. A
 * successful cart load stores the data in cartInfo and rebuilds two sets of BridgeWebViews. One
 * set is keyed by activity id and one by step-priced SPU id, and each runs a rule script. The
 * calculate methods later send the chosen quantities to those scripts and write the results back
 * into the SPU rows. Each result then refreshes the bottom bar's totals and tells the fragment
 * which rows to redraw. The adapter, fragment and bottomViewModel are shared with these callbacks,
 * so most results end by refreshing all three.
 */
package com.galbeto.fauna.fragment.shoppingCart.viewModel;

import android.content.Intent;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableList;
import android.support.v4.util.LongSparseArray;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.galbeto.fauna.R;
import com.galbeto.fauna.activity.TransferCartActivity;
import com.galbeto.fauna.activity.login.LoginActivity;
import com.galbeto.fauna.adapter.NewShoppingCartListAdapter;
import com.galbeto.fauna.api.AdApi;
import com.galbeto.fauna.api.CartApi;
import com.galbeto.fauna.api.MainPageApi;
import com.galbeto.fauna.api.base.Net;
import com.galbeto.fauna.api.entity.ActivityInfo;
import com.galbeto.fauna.api.entity.ActivityJSResultInfo;
import com.galbeto.fauna.api.entity.ActivitySpuView;
import com.galbeto.fauna.api.entity.AdInfo;
import com.galbeto.fauna.api.entity.FullReduction;
import com.galbeto.fauna.api.entity.NetworkErrorInfo;
import com.galbeto.fauna.api.entity.PageParam;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.api.entity.ShoppingCartOrderStoreView;
import com.galbeto.fauna.api.entity.SkuView;
import com.galbeto.fauna.api.entity.SpuView;
import com.galbeto.fauna.api.entity.StepPriceHandlerResult;
import com.galbeto.fauna.api.entity.SuperCartInfoV2;
import com.galbeto.fauna.api.progressUtil.SimpleObserver;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.base.BaseViewModel;
import com.galbeto.fauna.config.SharedPreferencesManager;
import com.galbeto.fauna.fragment.shoppingCart.NewShoppingCartFragment;
import com.galbeto.fauna.jsbridge.BridgeWebView;
import com.galbeto.fauna.jsbridge.DefaultHandler;
import com.galbeto.fauna.kotlin.api.entity.SpuActivityJSItemParam;
import com.galbeto.fauna.kotlin.api.entity.SpuActivityJSParam;
import com.galbeto.fauna.kotlin.api.entity.SpuActivityJSSkuParam;
import com.galbeto.fauna.kotlin.api.entity.UserInfo;
import com.galbeto.fauna.kotlin.utils.TraceUtil;
import com.galbeto.fauna.mvvmtool.command.ReplyCommand;
import com.galbeto.fauna.util.FaunaCommonUtil;
import com.galbeto.fauna.util.MsgUtil;
import com.galbeto.fauna.util.NumberUtil;
import com.galbeto.fauna.util.ULog;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds screen state bound to the layout, plus the paging cursor and the rule-script web views
 * that the price calculations reuse between calls.
 */
public class NewShoppingCartFragmentViewModel extends BaseViewModel {
    /**
     * Flags for the layout. isRefreshing is set false while a cart request is in flight and true
     * once it finishes or fails.
     */
    public class ViewStyle {
        public ObservableBoolean isRefreshing = new ObservableBoolean(true);
        public ObservableBoolean isProcessing = new ObservableBoolean(false);//是否处于非刷新加载中状态
        public ObservableBoolean isTransferMode = new ObservableBoolean(false);//是否处于转单时选商品模式
        public ObservableBoolean hasGoods = new ObservableBoolean(true);//购物车是否有商品
    }

    /**
     * Short message text for the layout; showTip sets it.
     */
    public ObservableField<String> tipText = new ObservableField<>();

    /**
     * Starts true, and isEditMode reads it. The guess list is only loaded while it is true, and an
     * empty cart forces it back to true.
     */
    public ObservableBoolean isEditing = new ObservableBoolean(true);

    /**
     * Drives the error view. Its btnText is compared with the login string to decide whether the
     * button opens login or retries the load.
     */
    public ObservableField<NetworkErrorInfo> errorInfo = new ObservableField<>();

    /**
     * 购物车数据
     */
    public ObservableField<SuperCartInfoV2> cartInfo = new ObservableField<>();

    public ViewStyle viewStyle;

    /**
     * Key of the one-entry JSON map sent to a step-price script; onStepPriceResult reads the same
     * key back to multiply the returned unit price.
     */
    private final String goodsNumKey = "goodsNum";

    /**
     * 底部状态
     */
    public NewShoppingCartFragmentBottomViewModel bottomViewModel;

    /**
     * 广告列表
     */
    public ObservableList<AdInfo> adList = new ObservableArrayList<>();

    /**
     * 分页first index - 请求的start
     */
    private int pageStart = 0;

    /**
     * 已加载完全部分页
     */
    private boolean noMoreData = false;

    /**
     * Source of the list adapter, including its guess list, and of row-change notifications.
     */
    private NewShoppingCartFragment fragment;

    /**
     * 重新加载购物车指令
     */
    public ReplyCommand reloadCommand;

    /**
     * 去登录指令
     */
    public ReplyCommand loginCommand;

    /**
     * 切换是否编辑状态的指令
     */
    public ReplyCommand toggleEditCommand;

    /**
     * 返回指令
     */
    public ReplyCommand backCommand;

    /**
     * 所在的Activity
     */
    BaseActivity activity;

    /**
     * 可玩法活动的js
     */
    private LongSparseArray<BridgeWebView> activityWebViews;

    /**
     * 阶梯价商品的js
     */
    private LongSparseArray<BridgeWebView> goodsWebViews;

    /**
     * Creates the commands first, then sets fragment, activity and bottomViewModel, and only then
     * calls checkLoginAndLoad. The load path needs activity for strings and bottomViewModel in its
     * callbacks.
     */
    public NewShoppingCartFragmentViewModel(NewShoppingCartFragment f) {
        viewStyle = new ViewStyle();
        reloadCommand = new ReplyCommand(this::checkLoginAndLoad);
        loginCommand = new ReplyCommand(() -> {
            if (!FaunaCommonUtil.isFastDoubleClick()) {
                // The error button means "log in" only when checkLoginAndLoad put the login label
                // on it; any other label, such as the retry text, reloads the cart instead.
                if (errorInfo != null && TextUtils.equals(errorInfo.get().btnText, activity.formatString(R.string.login))) {
                    activity.pushView(LoginActivity.class, null);
                } else {
                    checkLoginAndLoad();
                }
            }
        });
        toggleEditCommand = new ReplyCommand(this::toggleEdit);
        // Back only pops the view when the cart is hosted by TransferCartActivity, which is the
        // case that turns on transfer mode below.
        backCommand = new ReplyCommand(() -> {
            if (activity != null && viewStyle.isTransferMode.get()) {
                activity.popView();
            }
        });
        fragment = f;
        // Transfer mode depends only on the host activity type and is fixed for the life of this
        // view model.
        activity = (BaseActivity) f.getActivity();
        if (activity instanceof TransferCartActivity) {
            viewStyle.isTransferMode.set(true);
        } else {
            viewStyle.isTransferMode.set(false);
        }
        bottomViewModel = new NewShoppingCartFragmentBottomViewModel(f);

        checkLoginAndLoad();
    }

    /**
     * Field initialisers run before the constructor body, but this lambda only reads fragment when
     * the list asks for more. The next start offset is the size of the guess list already shown,
     * not pageStart. No request is made once a short page has set noMoreData.
     */
    public ReplyCommand<Integer> loadMoreCommand = new ReplyCommand<>((adapterCount) -> {
        Integer guessCount = fragment.getAdapter().getGuessList().size();
        if (!noMoreData) {
            loadGoodsPage(guessCount);
        }
    });

    /**
     * Used with noMoreData = false so a reload starts again from offset 0.
     */
    private void resetPageStart() {
        pageStart = 0;
    }

    /**
     * 一次加载10条
     *
     * @param start 传给商城中心的筛选起始序号
     */
    private void loadGoodsPage(int start) {
        // Asks for the next page of suggested goods, tagged with origin "cart". A page shorter
        // than pageSize marks the end. For example, 7 results out of 10 set noMoreData and advance
        // pageStart by 7.
        PageParam pageParam = new PageParam();

        pageParam.pageSize = 10;
        pageParam.start = start;
        pageParam.origin = "cart";

        Net.subscribe(
                Net.getApi(MainPageApi.class, true)
                        .queryLikeSpu(pageParam),
                new SimpleObserver<Result<List<SpuView>>>(activity) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(Result<List<SpuView>> result) {
                        if (result.success) {
                            if (FaunaCommonUtil.getInstance().listIsNotNull(result.data)) {
                                // Only a request from offset 0 clears the old guess list, so a
                                // reload replaces it while load-more appends. The clear runs only
                                // when the new page has data, so an empty first page leaves the
                                // old list shown.
                                if (start == 0 && FaunaCommonUtil.getInstance().listIsNotNull(fragment.getAdapter().getGuessList()))
                                    fragment.getAdapter().getGuessList().clear();

                                // A page with fewer than 10 items is the last one.
                                if(result.data.size()<pageParam.pageSize) {
                                    noMoreData = true;
                                }

                                fragment.getAdapter().getGuessList().addAll(result.data);
                                NewShoppingCartListAdapter adapter = fragment.getAdapter();

                                adapter.notifyDataSetChanged();

                                // pageStart only moves by the number of items actually received.
                                advancePage(result.data.size());
                            }
                        } else {
                            // A failed result only logs and leaves the guess list and paging as
                            // they were.
                            ULog.d(result.errorMsg);
                        }
                    }
                }
        );

    }

    /**
     * Moves the paging cursor forward by the count just received.
     */
    private void advancePage(int delta) {
        pageStart += delta;
    }

    /**
     * 清理并重建可玩法活动相关的BridgeWebView
     */
    private void rebuildActivityWebViews(List<ActivityInfo> list) {
        // Destroys every web view from the previous cart load before building new ones, so each
        // activity has at most one script engine at a time.
        if (activityWebViews == null) {
            activityWebViews = new LongSparseArray<>();
        } else {
            for (int i = 0; i < activityWebViews.size(); i++) {
                BridgeWebView webView = activityWebViews.get(activityWebViews.keyAt(i));
                if (webView != null) {
                    webView.destroy();
                }
            }
            activityWebViews.clear();
        }

        // Creates one BridgeWebView per activity and loads its rule script URL. An activity
        // without a script still gets a web view, but nothing is loaded into it.
        if (FaunaCommonUtil.getInstance().listIsNotNull(list)) {
            for (int i = 0; i < list.size(); i++) {
                ActivityInfo activityInfo = list.get(i);
                //活动初始化webview
                BridgeWebView mWebView = new BridgeWebView(activity);
                mWebView.setDefaultHandler(new DefaultHandler());
                if (!TextUtils.isEmpty(activityInfo.ruleHandlerScript)) {
                    mWebView.loadUrl(activityInfo.ruleHandlerScript);
                } else {
                    ULog.e("activityInfo.ruleHandlerScript ========================== null");
                }
                // When two activities share an id, the first web view put in the map is the one
                // kept and used by calculateActivityPrice.
                if (activityWebViews.get(activityInfo.id) == null) {
                    activityWebViews.put(activityInfo.id, mWebView);
                }
            }
        }
    }

    /**
     * 清理和重建 只要是设置为这类可算阶梯价的商品id相关的BridgeWebView
     */
    private void rebuildGoodsWebViews(List<ShoppingCartOrderStoreView> list) {
        // Same pattern as rebuildActivityWebViews, but keyed by SPU id. It only covers SPUs whose
        // beStepPrice is true, so calculateStoreTotal finds no entry for normally priced goods.
        if (goodsWebViews == null) {
            goodsWebViews = new LongSparseArray<>();
        } else {
            for (int i = 0; i < goodsWebViews.size(); i++) {
                BridgeWebView webView = goodsWebViews.get(goodsWebViews.keyAt(i));
                if (webView != null) {
                    webView.destroy();
                }
            }
            goodsWebViews.clear();
        }

        if (FaunaCommonUtil.getInstance().listIsNotNull(list)) {

            for (ShoppingCartOrderStoreView storeView : list) {
                if (FaunaCommonUtil.getInstance().listIsNotNull(storeView.spuViewList)) {
                    for (SpuView spuView : storeView.spuViewList) {
                        // A null beStepPrice is treated as false, meaning an ordinary fixed-price
                        // SPU.
                        if (spuView.beStepPrice != null && spuView.beStepPrice) {
                            BridgeWebView mWebView = new BridgeWebView(activity);
                            mWebView.setDefaultHandler(new DefaultHandler());
                            if (!TextUtils.isEmpty(spuView.ruleHandlerScript)) {
                                mWebView.loadUrl(spuView.ruleHandlerScript);
                            } else {
                                ULog.e("spuView.ruleHandlerScript is null");
                            }
                            if (goodsWebViews.get(spuView.id) == null) {
                                goodsWebViews.put(spuView.id, mWebView);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * A stored user alone is not enough: a JSESSIONID cookie must also be present. Otherwise the
     * login error is shown and no request is made.
     */
    public void checkLoginAndLoad() {
        UserInfo info = SharedPreferencesManager.getInstance().getCurrentUser();

        if (info == null || TextUtils.isEmpty(Net.getCookie("JSESSIONID"))) {
            errorInfo.set(new NetworkErrorInfo(activity.formatString(R.string.have_not_login),
                    activity.formatString(R.string.login),
                    true, true));
        } else {
            // Marks a non-refresh load in progress; the loadCart callbacks clear it.
            viewStyle.isProcessing.set(true);
            loadCart();
        }
    }

    /**
     * Clears any error view, then loads the cart and the ads in parallel. The ad request is sent
     * right away and does not wait for the cart result.
     */
    private void loadCart() {
        errorInfo.set(new NetworkErrorInfo("", "", false, false));
        viewStyle.isRefreshing.set(false);

        Net.subscribe(
                Net.getApi(CartApi.class, true)
                        .querySuperCart(),
                new SimpleObserver<Result<SuperCartInfoV2>>(activity) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);

                        // On a network failure the cart is treated as empty. The bottom bar is
                        // hidden and reset, and the retry error is shown.
                        viewStyle.isRefreshing.set(true);
                        viewStyle.isProcessing.set(false);
                        viewStyle.hasGoods.set(false);
                        bottomViewModel.viewStyle.visibility.set(View.GONE);
                        bottomViewModel.resetView(isEditMode());

                        errorInfo.set(new NetworkErrorInfo(
                                activity.formatString(R.string.network_error_string),
                                activity.formatString(R.string.loading_again_string),
                                false, true));
                    }

                    @Override
                    public void onNext(Result<SuperCartInfoV2> result) {
                        super.onNext(result);

                        viewStyle.isRefreshing.set(true);
                        viewStyle.isProcessing.set(false);

                        // Resets the bottom bar for the current edit mode before any branch, so
                        // stale totals from the previous cart do not survive a reload.
                        bottomViewModel.resetView(isEditMode());

                        if (result.success) {
                            bottomViewModel.viewStyle.visibility.set(View.VISIBLE);

                            if (result.data != null) {
                                viewStyle.hasGoods.set(true);

                                // The direct-delivery part of the bottom bar is shown only for
                                // logisticType "straight". Any other or empty value hides it and
                                // leaves bottomViewModel.logisticType unchanged.
                                if (!TextUtils.isEmpty(result.data.logisticType) &&
                                        TextUtils.equals(result.data.logisticType, "straight")) {
                                    bottomViewModel.logisticType = result.data.logisticType;
                                    bottomViewModel.viewStyle.straightVisibility.set(View.VISIBLE);
                                } else {
                                    bottomViewModel.viewStyle.straightVisibility.set(View.GONE);
                                }

                                cartInfo.set(result.data);
                                // notifyChange makes observers rebind even when the same
                                // SuperCartInfoV2 object is set again.
                                cartInfo.notifyChange();
                                // The web views must be rebuilt for the new activity and store
                                // lists before any calculate method runs against this cart.
                                rebuildActivityWebViews(result.data.activityViewList);
                                rebuildGoodsWebViews(result.data.orderStoreViewList);
                            } else {
                                // With no cart data the bottom bar takes its checkout mode from
                                // the edit flag as it was before the flag is forced back to true
                                // below.
                                bottomViewModel.viewStyle.checkoutMode.set(isEditing.get());
                                bottomViewModel.resetAndSelectAll(isEditMode());
                                viewStyle.hasGoods.set(false);
                                bottomViewModel.viewStyle.visibility.set(View.GONE);
                                isEditing.set(true);
                                cartInfo.set(null);
                                cartInfo.notifyChange();
                            }

                            // In edit mode a successful load also restarts the suggested-goods
                            // list from offset 0, whether or not the cart had data.
                            if (isEditMode()) {
                                noMoreData = false;
                                resetPageStart();
                                loadGoodsPage(pageStart);
                            }
                        } else {
                            bottomViewModel.viewStyle.visibility.set(View.GONE);
                            viewStyle.hasGoods.set(false);
                            errorInfo.set(new NetworkErrorInfo(
                                    result.errorMsg,
                                    activity.formatString(R.string.loading_again_string),
                                    false, true));
                        }
                    }
                }
        );

        loadAds();
    }

    /**
     * Loads the ads for the "cartCenter" slot. The list is cleared on every response, so a failed
     * or empty response leaves no ads shown.
     */
    private void loadAds() {
        Net.subscribe(
                Net.getApi(AdApi.class, true)
                        .queryAdConfig("cartCenter"),
                new SimpleObserver<Result<List<AdInfo>>>(activity) {
                    @Override
                    public void onNext(Result<List<AdInfo>> result) {
                        super.onNext(result);

                        adList.clear();
                        if (result.success && FaunaCommonUtil.getInstance().listIsNotNull(result.data)) {
                            adList.addAll(result.data);
                        }
                    }
                }
        );
    }

    /**
     * Leaving isEditing clears the guess list. Returning reloads from offset 0 with paging reset.
     */
    public void toggleEdit() {
        // The branch reads the flag before it flips. Paging and noMoreData are reset only on the
        // way back, so the guess list reloads fully.
        if (isEditing.get()) {
            fragment.getAdapter().getGuessList().clear();
            fragment.getAdapter().notifyDataSetChanged();
        } else {
            noMoreData = false;
            resetPageStart();
            loadGoodsPage(pageStart);
        }

        // checkoutMode always ends up equal to the new isEditing value, and the bottom bar is
        // reset for the new mode.
        isEditing.set(!isEditing.get());

        bottomViewModel.viewStyle.checkoutMode.set(isEditing.get());
        bottomViewModel.resetAndSelectAll(isEditMode());
    }

    /**
     * notifyChange pushes the tip to observers even if set did not report a change, so repeating
     * the same message still shows it.
     */
    private void showTip(String tip) {
        tipText.set(tip);
        tipText.notifyChange();
    }

    public boolean isEditMode() {
        return isEditing.get();
    }

    /**
     * An empty or null id list only shows the "nothing chosen" tip. Otherwise the user must
     * confirm, with a count in the dialog, before the remove request is sent.
     */
    void deleteGoods(List<Long> goodsIdList) {
        if (FaunaCommonUtil.getInstance().listIsNotNull(goodsIdList)) {
            MsgUtil.confirm(
                    activity,
                    activity.formatString(R.string.delete_notice, goodsIdList.size()),
                    (dialog, which) -> {
                        //埋点 -- 删除商品
                        try {
                            // The trace event is wrapped in its own try so a tracking failure
                            // cannot stop the delete.
                            HashMap<String, Object> parms = new HashMap<>();
                            parms.put("goodsIdList", new Gson().toJson(goodsIdList));
                            TraceUtil.Companion.getInstance()
                                    .sendEventTrace(
                                            TraceUtil.Companion.getInstance()
                                                    .buildEventParams(1201, parms, fragment.getClass(), null)
                                    );
                        } catch (Exception e) {
                            ULog.e(e.getMessage());
                        }

                        viewStyle.isProcessing.set(true);
                        Net.subscribe(Net.getApi(CartApi.class, true).removeCart(goodsIdList),
                                new SimpleObserver<Result>(activity) {
                                    @Override
                                    public void onError(Throwable e) {
                                        super.onError(e);

                                        viewStyle.isProcessing.set(false);

                                        showTip(activity.formatString(R.string.network_error_string));
                                    }

                                    @Override
                                    public void onNext(Result result) {
                                        super.onNext(result);

                                        viewStyle.isProcessing.set(false);

                                        // After a successful delete the whole cart is reloaded
                                        // rather than patched locally. The "queryCartNumber"
                                        // broadcast lets other screens refresh their cart count.
                                        if (result.success) {
                                            // 重新加载cartInfo
                                            checkLoginAndLoad();
                                            Intent intent = new Intent();
                                            intent.setAction("queryCartNumber");
                                            activity.sendBroadcast(intent);
                                        } else {
                                            MsgUtil.netErrorDialog(activity, result.errorMsg);
                                        }
                                    }
                                });
                        // The dialog closes as soon as the request is sent; the result is reported
                        // through the tip, a reload or an error dialog.
                        dialog.dismiss();
                    });
        } else {
            showTip(activity.formatString(R.string.have_not_chose_goods));
        }
    }

    /**
     * 计算某个店没活动的总价并更新
     */
    public void calculateStoreTotal(NewShoppingCartListAdapter adapter, List<SpuView> spuViewList, final Long storeId, ShoppingCartOrderStoreView storeView) {
        // Sums the chosen SKUs of one store and stores the result on that store's SPU rows. Then
        // it refreshes the bottom bar and redraws the store's rows. Nothing happens if the list is
        // empty or storeId or storeView is null.
        if (FaunaCommonUtil.getInstance().listIsNotNull(spuViewList) &&
                storeId != null &&
                storeView != null) {
            // A one-element array so the step-price callback, which runs later, can keep adding to
            // the same running total.
            final BigDecimal[] totalPrice = {new BigDecimal(0)};

            for (SpuView spuView : spuViewList) {
                // Fixed-price SPUs, and step-priced SPUs with no web view, add quantity × unit
                // price per chosen SKU. For example, 3 × 2.50 + 2 × 4.00 gives 15.50.
                if (spuView.storeId.equals(storeId) && FaunaCommonUtil.getInstance().listIsNotNull(spuView.goodsViewList)) {
                    if (!(spuView.beStepPrice != null && spuView.beStepPrice)  //不是阶梯价
                            || goodsWebViews.get(spuView.id) == null    //阶梯价商品 但是js解析引擎丢失
                    ) {
                        for (SkuView skuView : spuView.goodsViewList) {
                            if (skuView.isChose()) {
                                totalPrice[0] = totalPrice[0].add(new BigDecimal(skuView.goodsNumber).multiply(skuView.goodsPrice));
                            }
                        }
                    } else {
                        // Step-priced SPUs add up chosen quantities across all their SKUs, because
                        // the script prices the SPU by total count. For example, SKUs of 3 and 2
                        // give {"goodsNum":5}.
                        int goodsCount = 0;
                        for (SkuView skuView : spuView.goodsViewList) {
                            if (skuView.isChose()) {
                                goodsCount += skuView.goodsNumber;
                            }
                        }
                        // 单个商品计算总数大于0  阶梯价商品计算时需要使用的实时参数
                        if (goodsCount != 0) {
                            Map<String, Number> valueMap = new HashMap<>();
                            valueMap.put(goodsNumKey, goodsCount);
                            goodsWebViews.get(spuView.id).callHandler(spuView.ruleHandlerName, new Gson().toJson(valueMap),
                                    value -> onStepPriceResult(totalPrice, valueMap, spuView, spuViewList, storeId, adapter, value));
                        } else {
                            // With no chosen SKU in a step-priced SPU, the script is not called.
                            // That SPU's storeTotalAmount is set to zero and the store is redrawn
                            // at once.
                            spuView.storeTotalAmount = new BigDecimal(0);
                            bottomViewModel.refreshTotalPrice();
                            bottomViewModel.refreshSelectedCount();
                            fragment.notifyItemsChanged(adapter.findPositions(null, storeId));
                        }
                    }

                    //最后一个商品算完总价格的时候存一下
                    if (spuView.isLast) {
                        spuView.storeTotalAmount = totalPrice[0];
                    }
                }
            }

            // Runs after the loop for every call, covering stores without step-priced goods whose
            // totals were all computed here.
            bottomViewModel.refreshTotalPrice();
            bottomViewModel.refreshSelectedCount();
            fragment.notifyItemsChanged(adapter.findPositions(null, storeId));
        }
    }

    /**
     * 阶梯价商品js计算价格的回调
     */
    public void onStepPriceResult(BigDecimal[] totalPrice, Map<String, Number> valueMap, SpuView spuView, List<SpuView> spuViewList, Long storeId, NewShoppingCartListAdapter adapter, String value) {
        // Handles a step-price script reply. The script's unit price times the count sent in
        // valueMap is added to the shared store total. For example, 1.80 for goodsNum 5 adds 9.00.
        StepPriceHandlerResult stepPriceHandlerResult = new Gson().fromJson(value, StepPriceHandlerResult.class);
        // A reply that does not parse to success, or that has no goodsPrice, leaves the total and
        // the rows unchanged.
        if (stepPriceHandlerResult != null && stepPriceHandlerResult.success) {
            if (stepPriceHandlerResult.goodsPrice != null) {

                totalPrice[0] = totalPrice[0].add(stepPriceHandlerResult.goodsPrice.multiply(new BigDecimal(valueMap.get(goodsNumKey).intValue())));

                // Every SKU of the SPU gets the same step unit price, since the script priced the
                // whole SPU by its total count.
                for (SkuView skuView : spuView.goodsViewList) {
                    skuView.goodsPricePos = stepPriceHandlerResult.goodsPrice;
                }
                //最后一件商品算完总价格的时候存一下
                for (SpuView inSpuView : spuViewList) {
                    if (inSpuView.storeId.equals(storeId) && inSpuView.isLast) {
                        inSpuView.storeTotalAmount = totalPrice[0];
                        bottomViewModel.refreshTotalPrice();
                        bottomViewModel.refreshSelectedCount();
                        fragment.notifyItemsChanged(adapter.findPositions(null, storeId));
                        break;
                    }
                }
            }
        } else {
            ULog.e("计算价格失败");
        }
    }

    /**
     * 计算某个活动的总价并更新
     */
    public void calculateActivityPrice(NewShoppingCartListAdapter adapter, List<ActivitySpuView> activitySpuViewList, final Long activityId, ActivityInfo activity) {
        // Runs only if the activity still has a rule web view from the last cart load. Inside this
        // method, activity is the ActivityInfo argument, not the host BaseActivity.
        if (FaunaCommonUtil.getInstance().listIsNotNull(activitySpuViewList) &&
                activityId != null &&
                activity != null &&
                activityWebViews.get(activityId) != null) {

            //最终参数
            SpuActivityJSParam param = new SpuActivityJSParam();
            int goodsNumberTotal = 0;
            List<SpuActivityJSItemParam> spuActivityJSItemParamList = new ArrayList<>();

            for (ActivitySpuView activitySpuView : activitySpuViewList) {
                // Only SPUs of this activity are sent. An SPU with no chosen SKU is left out of
                // spuList but still counts in no totals.
                if (activitySpuView.getActivityId().equals(activityId)) {
                    // 构造一个SPU
                    SpuActivityJSItemParam itemParam = new SpuActivityJSItemParam();
                    itemParam.setBuyMin(activitySpuView.getBuyMin());
                    itemParam.setBuyMax(activitySpuView.getBuyMax());
                    itemParam.setBuyStep(activitySpuView.getBuyStep());
                    itemParam.setSpuId(activitySpuView.getSpuId());
                    itemParam.setStoreId(activitySpuView.getSpuView().storeId);
                    // 接SKU
                    List<SpuActivityJSSkuParam> goodsList = null;

                    // 设置SKUList
                    if (activitySpuView.getSpuView() != null && FaunaCommonUtil.getInstance().listIsNotNull(activitySpuView.getSpuView().goodsViewList)) {
                        goodsList = new ArrayList<>();
                        // 添加skuList
                        for (SkuView skuView : activitySpuView.getSpuView().goodsViewList) {
                            if (skuView.isChose()) {
                                // totalGoodsNumber adds up chosen quantities across every SPU in
                                // the activity. For example, SKUs of 2 and 3 in two SPUs give 5.
                                goodsNumberTotal += skuView.goodsNumber.intValue();
                                SpuActivityJSSkuParam skuParam = new SpuActivityJSSkuParam();
                                skuParam.setGoodsId(skuView.id);
                                skuParam.setStoreId(skuView.storeId);
                                skuParam.setGoodsPrice(skuView.goodsPrice);
                                skuParam.setBasePrice(skuView.basePrice);
                                skuParam.setGoodsNumber(skuView.goodsNumber);
                                skuParam.setSpuId(activitySpuView.getSpuId());

                                goodsList.add(skuParam);
                            }
                        }
                    }

                    if (FaunaCommonUtil.getInstance().listIsNotNull(goodsList)) {
                        itemParam.setGoodsList(goodsList);
                        spuActivityJSItemParamList.add(itemParam);
                    }
                }
            }
            param.setSpuList(spuActivityJSItemParamList);
            param.setTotalGoodsNumber(goodsNumberTotal);

            // The script reply arrives asynchronously. It sets can-buy on the activity's first row
            // and the price on its last row, then refreshes the bottom bar and redraws the
            // activity's rows.
            activityWebViews.get(activityId).callHandler(activity.ruleHandlerName, new Gson().toJson(param), (value) -> {
                ActivityJSResultInfo activityJSResultInfo = new Gson().fromJson(value, ActivityJSResultInfo.class);
                if (activityJSResultInfo != null) {
                    Logger.json(value);

                    // A missing isCanBuy is treated as not buyable.
                    if (activityJSResultInfo.isCanBuy == null) {
                        activityJSResultInfo.isCanBuy = false;
                    }

                    // One pass writes can-buy on the first row and the price on the last row. It
                    // stops at the last row, so the first row must come before it in the list to
                    // get the flag.
                    for (ActivitySpuView spuView : activitySpuViewList) {
                        if (spuView.getActivityId().equals(activityId) && spuView.isFirst()) {
                            spuView.setActivityCanBuy(activityJSResultInfo.isCanBuy);
                        }
                        //最后一件商品算完总价格的时候存一下
                        if (spuView.getActivityId().equals(activityId) && spuView.isLast()) {
                            // The script's allOrderAmount is the starting total before any
                            // full-reduction discount.
                            BigDecimal activityTotalPrice = new BigDecimal(activityJSResultInfo.tempOrderVO.allOrderAmount);

                            // 满减活动，需要减免
                            if (TextUtils.equals(activity.activityTheme, "fullReduction")) {
                                if (activity.activityRuleParam != null && activity.activityRuleParam.fullReduction != null) {
                                    FullReduction fr = activity.activityRuleParam.fullReduction;
                                    try {
                                        if (activityTotalPrice.compareTo(fr.getFullPrice()) >= 0) {
                                            spuView.fullReductionAmount = fr.getLessPrice();
                                        } else {
                                            spuView.fullReductionAmount = BigDecimal.ZERO;
                                        }

                                        activityTotalPrice = activityTotalPrice.subtract(spuView.fullReductionAmount);
                                    } catch (Exception e) {
                                        ULog.e(e.getMessage());
                                    }
                                }
                            }

                            // The stored price is formatted by NumberUtil.transformMoney.
                            spuView.setActivityTotalPrice(NumberUtil.transformMoney(activityTotalPrice));
                            break;
                        }
                    }

                    bottomViewModel.refreshTotalPrice();
                    bottomViewModel.refreshSelectedCount();
                    fragment.notifyItemsChanged(adapter.findPositions(activityId, null));
                }
            });
        }
    }

    /**
     * 更新店铺内商品的选中状态
     *
     * @param originList 页面加载时原始的数据源
     * @param item       在列表中被操作的SPU
     * @param isInStore  是按整个店铺标记，还是按单个SPU标记
     */
    public void updateStoreChose(ObservableList<SpuView> originList, SpuView item, boolean isInStore) {
        // Applies a checkbox change to the original list. The whole-store path copies the store
        // flag to every SPU and SKU of that store. The single-SPU path copies SKU choices and then
        // recomputes each store's flag.
        if (FaunaCommonUtil.getInstance().listIsNotNull(originList) && item != null) {
            if (isInStore) {
                for (Object object : originList) {
                    SpuView originalSpuView = (SpuView) object;
                    if (originalSpuView.storeId.equals(item.storeId)) {
                        originalSpuView.isChose = item.isStoreChose;
                        if (FaunaCommonUtil.getInstance().listIsNotNull(originalSpuView.goodsViewList)) {
                            for (SkuView sku : originalSpuView.goodsViewList) {
                                sku.setChose(item.isStoreChose);
                            }
                        }
                    }
                }
            } else {
                for (Object object : originList) {
                    SpuView originalSpuView = (SpuView) object;
                    // 判断是不是同一种商品
                    if (originalSpuView.id.equals(item.id) &&
                            FaunaCommonUtil.getInstance().listIsNotNull(item.goodsViewList) &&
                            FaunaCommonUtil.getInstance().listIsNotNull(originalSpuView.goodsViewList) &&
                            item.goodsViewList.size() == originalSpuView.goodsViewList.size()) {

                        //默认选中
                        originalSpuView.isChose = item.goodsViewList.get(0).isChose();

                        for (int j = 0; j < item.goodsViewList.size(); j++) {
                            originalSpuView.goodsViewList.get(j).setChose(item.goodsViewList.get(j).isChose());
                            originalSpuView.isChose &= item.goodsViewList.get(j).isChose();
                        }
                    }
                }

                //店铺整体选中与否
                int positionOfFirst = -1;
                Boolean isAllChose = null;
                for (int k = 0; k < originList.size(); k++) {
                    if (originList.get(k).isFirst) {
                        positionOfFirst = k;
                    }

                    if (isAllChose == null) {
                        isAllChose = originList.get(k).isChose;
                    } else {
                        isAllChose = originList.get(k).isChose & isAllChose;
                    }

                    if (originList.get(k).isLast && positionOfFirst != -1) {
                        originList.get(positionOfFirst).isStoreChose = isAllChose;
                        isAllChose = null;
                        positionOfFirst = -1;
                    }
                }
            }
        }
    }

    /**
     * 更新活动内商品的选中状态
     *
     * @param originList   页面加载时原始的数据源
     * @param item         在列表中被操作的单个SPU
     * @param inActivityBy 是活动级别标记，还是某个SPU级别标记
     */
    public void updateActivityChose(ObservableList<ActivitySpuView> originList, ActivitySpuView item, boolean inActivityBy) {
        // Same logic as updateStoreChose, applied to activity blocks and the SPU inside each
        // ActivitySpuView; the block flag is written with setActivityChose.
        if (FaunaCommonUtil.getInstance().listIsNotNull(originList) && item != null) {
            if (inActivityBy) {
                for (ActivitySpuView originalSpuView : originList) {
                    if (originalSpuView.getActivityId().equals(item.getActivityId())) {
                        originalSpuView.getSpuView().isChose = item.isActivityChose();

                        if (FaunaCommonUtil.getInstance().listIsNotNull(originalSpuView.getSpuView().goodsViewList)) {
                            for (SkuView sku : originalSpuView.getSpuView().goodsViewList) {
                                sku.setChose(item.isActivityChose());
                            }
                        }
                    }
                }
            } else { // 是判断是不是同一种商品
                for (ActivitySpuView originalSpuView : originList) {
                    if (originalSpuView.getId().equals(item.getId()) &&
                            FaunaCommonUtil.getInstance().listIsNotNull(item.getSpuView().goodsViewList) &&
                            FaunaCommonUtil.getInstance().listIsNotNull(originalSpuView.getSpuView().goodsViewList) &&
                            item.getSpuView().goodsViewList.size() == originalSpuView.getSpuView().goodsViewList.size()) {

                        //默认选中
                        originalSpuView.getSpuView().isChose = item.getSpuView().goodsViewList.get(0).isChose();

                        for (int j = 0; j < item.getSpuView().goodsViewList.size(); j++) {
                            originalSpuView.getSpuView().goodsViewList.get(j).setChose(item.getSpuView().goodsViewList.get(j).isChose());
                            originalSpuView.getSpuView().isChose &= item.getSpuView().goodsViewList.get(j).isChose();
                        }
                    }
                }

                //活动整体选中与否
                int positionOfFirst = -1;
                Boolean isAllChose = null;
                for (int k = 0; k < originList.size(); k++) {
                    if (originList.get(k).isFirst()) {
                        positionOfFirst = k;
                    }

                    if (isAllChose == null) {
                        isAllChose = originList.get(k).getSpuView().isChose;
                    } else {
                        isAllChose = originList.get(k).getSpuView().isChose & isAllChose;
                    }

                    if (originList.get(k).isLast() && positionOfFirst != -1) {
                        (originList.get(positionOfFirst)).setActivityChose(isAllChose);
                        isAllChose = null;
                        positionOfFirst = -1;
                    }
                }
            }
        }
    }

    /**
     * 获取某个店的已选计数摘要
     *
     * @return 文本（商品总种类数），商品总数量
     */
    public String getChosenSummary(List<SpuView> spuViewList, Long storeId) {
        // Counts the store's chosen SKUs and adds up their quantities for the formatted text. For
        // example, chosen SKUs of 3 and 2 give kinds 2 and quantity 5. A null quantity still
        // counts as a kind but adds nothing.
        if (FaunaCommonUtil.getInstance().listIsNotNull(spuViewList) &&
                storeId != null) {
            int goodsCount = 0;
            int goodsNumber = 0;
            for (SpuView spuView : spuViewList) {
                if (spuView.storeId.equals(storeId)) {
                    for (SkuView skuView : spuView.goodsViewList) {
                        if (skuView.isChose()) {
                            goodsCount++;
                            if (skuView.goodsNumber != null) {
                                goodsNumber += skuView.goodsNumber;
                            }
                        }
                    }
                }
            }

            return activity.formatString(R.string.choose_sku_kind_num, goodsCount, goodsNumber);
        } else {
            // An empty list or null storeId gives an empty string rather than "0" counts.
            return "";
        }

    }

    /**
     * 获取某个活动的已选计数摘要
     *
     * @return 文本（商品总种类数），商品总数量
     */
    public String getActivityChosenSummary(List<ActivitySpuView> activitySpuViewList, Long activityId) {
        // Same counting as getChosenSummary, over the SPUs of one activity. Here each chosen
        // quantity is added directly, with no null check.
        if (FaunaCommonUtil.getInstance().listIsNotNull(activitySpuViewList) &&
                activityId != null) {
            int goodsCount = 0;
            int goodsNumber = 0;
            for (ActivitySpuView activitySpuView : activitySpuViewList) {
                if (activitySpuView.getActivityId().equals(activityId)) {
                    for (SkuView skuView : activitySpuView.getSpuView().goodsViewList) {
                        if (skuView.isChose()) {
                            goodsCount++;
                            goodsNumber += skuView.goodsNumber;
                        }
                    }
                }
            }

            return activity.formatString(R.string.choose_sku_kind_num, goodsCount, goodsNumber);
        } else {
            return "";
        }

    }
}
