/*
 * Backs the shop management screen with bindable state and click commands. The outer view model
 * reads the cached user and store info from SharedPreferencesManager to set visibilities and the
 * fee level label. It then builds a payment sub-model and an order tab sub-model and requests ad
 * data. Both inner classes share the outer activity and fragment, and each starts network requests
 * from its own constructor, so the outer constructor must assign activity before creating them.
 * Responses arrive through SimpleObserver callbacks and write into observable fields the layout
 * binds to, while the click commands open other screens through the activity, checking login first
 * where needed.
 */
package com.galbeto.fauna.fragment.shopManagement.viewModel;

import android.databinding.ObservableArrayList;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ObservableList;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.galbeto.fauna.R;
import com.galbeto.fauna.activity.common.WebPageActivity;
import com.galbeto.fauna.activity.goodsPayment.BillListActivity;
import com.galbeto.fauna.activity.goodsPayment.PaymentOnTheWayActivity;
import com.galbeto.fauna.activity.login.LoginActivity;
import com.galbeto.fauna.activity.order.ShopOrderListActivity;
import com.galbeto.fauna.activity.product.StoreProductManageActivity;
import com.galbeto.fauna.activity.product.UploadGoodsActivity;
import com.galbeto.fauna.activity.resultUi.CheckStoreLimitResultActivity;
import com.galbeto.fauna.activity.store.ModifyBuyerStoreDataActivity;
import com.galbeto.fauna.activity.storeReward.StoreRewardActivity;
import com.galbeto.fauna.activity.vipStore.AnnualFeeMembersActivity;
import com.galbeto.fauna.activity.vipStore.JoinAnnualFeeActivity;
import com.galbeto.fauna.activity.wallet.ConfirmContractActivity;
import com.galbeto.fauna.activity.wallet.WalletInformationActivity;
import com.galbeto.fauna.api.AdApi;
import com.galbeto.fauna.api.PaymentApi;
import com.galbeto.fauna.api.StoreApi;
import com.galbeto.fauna.api.StoreApplyApi;
import com.galbeto.fauna.api.WalletApi;
import com.galbeto.fauna.api.base.Net;
import com.galbeto.fauna.api.entity.AdInfo;
import com.galbeto.fauna.api.entity.CheckStoreLimitBean;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.api.entity.ShopOrderCountInfo;
import com.galbeto.fauna.api.entity.StoreInfo;
import com.galbeto.fauna.api.entity.WalletAccountInfo;
import com.galbeto.fauna.api.progressUtil.SimpleObserver;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.base.BaseViewModel;
import com.galbeto.fauna.config.SharedPreferencesManager;
import com.galbeto.fauna.fragment.shopManagement.ShopManagementFragment;
import com.galbeto.fauna.kotlin.activity.returnOrder.ReturnOrderListActivityV3;
import com.galbeto.fauna.kotlin.api.SOrderApi;
import com.galbeto.fauna.kotlin.api.entity.ContractInfo;
import com.galbeto.fauna.kotlin.api.entity.UserInfo;
import com.galbeto.fauna.kotlin.weex.WeexActivity;
import com.galbeto.fauna.mvvmtool.command.ReplyCommand;
import com.galbeto.fauna.util.Base64Util;
import com.galbeto.fauna.util.CacheUtil;
import com.galbeto.fauna.util.FaunaCommonUtil;
import com.galbeto.fauna.util.MsgUtil;
import com.galbeto.fauna.util.ULog;

import java.util.List;

/**
 * Screen state lives in Observable fields and ReplyCommand lambdas. The lambdas capture this and
 * read activity, fragment and userInfo when clicked rather than when the fields are initialised,
 * so they see the values the constructor assigns later.
 */
public class ShopManagementContentViewModel extends BaseViewModel {

    /**
     * Starts empty and stays empty when the cached user has no annual fee level; otherwise it is
     * set by the constructor or by updateUserInfo.
     */
    public final ObservableField<String> annualFeeLevelText = new ObservableField<>("");

    /**
     * loadAds only appends to this list; it is not cleared anywhere in this class.
     */
    public final ObservableList<AdInfo> adList = new ObservableArrayList<>();

    /**
     * Outer visibility flags. The tab sub-model has its own field of a different nested class,
     * also called ViewStyle, with separate flags.
     */
    public ViewStyle viewStyle = new ViewStyle();

    //点击申请
    public ReplyCommand applyClickCommand = new ReplyCommand(() -> {
        // Requires a cached user and ignores rapid repeat taps before asking the server for the
        // contract page.
        if (this.userInfo != null && !FaunaCommonUtil.isFastDoubleClick())
            requestContract();
    });

    public ReplyCommand storeRewardCommand = new ReplyCommand(() -> this.activity.pushViewForResult(StoreRewardActivity.class, null, 0));

    //上传货品
    public ReplyCommand uploadGoodsCommand = new ReplyCommand(() -> {
        // Logged-in users go through the server-side product limit check, which hides the loading
        // indicator in its own callbacks. Otherwise the login page opens and the indicator is
        // hidden here instead.
        if (SharedPreferencesManager.getInstance().isLogin())
            checkStoreLimit();
        else {
            this.activity.pushView(LoginActivity.class, null);
            this.fragment.hideLoading();
        }
    });

    //新手任务
    public ReplyCommand noviceTaskCommand = new ReplyCommand(() -> {
        Bundle bundle = new Bundle();
        bundle.putString("pageId", "noviceTask/mainPage.weex.js");
        this.activity.pushView(WeexActivity.class, bundle);
    });

    //代理管理
    public ReplyCommand agentManageCommand = new ReplyCommand(() -> {
        // Same Weex route as the novice task, but opened for result with request code 0.
        Bundle bundle = new Bundle();
        bundle.putString("pageId", "sqdd/manage/agentManage.weex.js");
        this.activity.pushViewForResult(WeexActivity.class, bundle, 0);
    });

    //产品管理
    public ReplyCommand productManageCommand = new ReplyCommand(() -> {
        if (SharedPreferencesManager.getInstance().isLogin()) {
            this.activity.pushViewForResult(StoreProductManageActivity.class, null, 0);
        } else {
            this.activity.pushView(LoginActivity.class, null);
        }
    });

    //查看个人店铺/旗舰店商品
    public ReplyCommand storePageCommand = new ReplyCommand(() -> {
        if (SharedPreferencesManager.getInstance().isLogin()) {
            // The store id comes from the current userInfo, which updateUserInfo may have replaced
            // since construction.
            Long storeId = this.userInfo.getStoreId();
            FaunaCommonUtil.pushToWhichStorePage(this.activity, storeId, 0);
        } else {
            this.activity.pushView(LoginActivity.class, null);
        }
    });

    public ReplyCommand modifyStoreDataCommand = new ReplyCommand(() -> this.activity.pushView(ModifyBuyerStoreDataActivity.class, null));

    /**
     * Owning fragment, used by the network callbacks to show or hide the loading indicator and to
     * show snackbars.
     */
    private ShopManagementFragment fragment;

    //当前用户信息
    private UserInfo userInfo;
    //支付Model
    public ShopManagementFragmentPaymentViewModel paymentViewModel;
    //待处理订单Model，即导航
    public ShopManagementFragmentTabViewModel tabViewModel;

    public BaseActivity activity;
    /**
     * Order matters here. userInfo and activity are read first because the payment and tab
     * sub-models start requests with activity as soon as they are constructed, and loadAds runs
     * last.
     */
    public ShopManagementContentViewModel(ShopManagementFragment fragment) {
        super();
        this.fragment = fragment;

        userInfo = SharedPreferencesManager.getInstance().getUserInfo();
        activity = (BaseActivity) fragment.getActivity();

        // Without a cached user the fee label stays empty, and the flagship and VIP flags keep
        // their ViewStyle defaults: visible and gone.
        if (userInfo != null) {
            if (!TextUtils.isEmpty(userInfo.getAnnualFeeLevel())) {
                annualFeeLevelText.set(userInfo.getAnnualFeeLevelDisplayName());
            }

            StoreInfo storeInfo = SharedPreferencesManager.getInstance().getStoreInfo();
            // The flagship section shows only when the cached store's flagship value is exactly
            // "Y". Missing store info or any other value hides it.
            if (storeInfo != null && TextUtils.equals("Y", storeInfo.flagship)) {
                viewStyle.flagshipVisibility.set(View.VISIBLE);
            } else {
                viewStyle.flagshipVisibility.set(View.GONE);
            }

            if (SharedPreferencesManager.getInstance().isRaySeller()) {
                viewStyle.vipVisibility.set(View.VISIBLE);
            } else {
                viewStyle.vipVisibility.set(View.GONE);
            }
        }

        paymentViewModel = new ShopManagementFragmentPaymentViewModel();
        tabViewModel = new ShopManagementFragmentTabViewModel();
        // The auth block is hidden once any auth info is cached and shown otherwise; unlike the
        // checks above, this runs even when no user is cached.
        if (SharedPreferencesManager.getInstance().getAuthInfo() != null) {
            viewStyle.authVisibility.set(View.GONE);
        } else {
            viewStyle.authVisibility.set(View.VISIBLE);
        }

        loadAds();
    }

    /**
     * 检查用户是否达到新增商品数量上限
     **/
    private void checkStoreLimit() {
        // When isLimit is set, the limit result page opens with the server message under tipMsg;
        // otherwise the upload page opens for result. A failed result shows its errorMsg in a
        // dialog. Every path, including onError, ends by hiding the fragment's loading indicator.
        Net.startRequest(Net.createApi(StoreApi.class, true).checkSpuLimit(),
                new SimpleObserver<Result<CheckStoreLimitBean>>(activity) {
            @Override
            public void onError(Throwable e) {
                MsgUtil.netErrorDialog(activity, activity.getResString(R.string.network_error_string));
                fragment.hideLoading();
            }

            @Override
            public void onNext(Result<CheckStoreLimitBean> result) {
                if (result.success) {
                    CheckStoreLimitBean res = result.data;
                    if (res.isLimit) {
                        Bundle bundle = new Bundle();
                        bundle.putString("tipMsg", res.msg);
                        activity.pushView(CheckStoreLimitResultActivity.class,
                                bundle);
                    } else {
                        activity.pushViewForResult(UploadGoodsActivity.class, null, 0);
                    }
                } else {
                    MsgUtil.netErrorDialog(activity, result.errorMsg);
                }

                fragment.hideLoading();
            }
        });

    }

    /**
     * 申请
     **/
    @Deprecated
    private void requestContract() {
        // Loading is shown before the request, and both callbacks hide it, so every outcome clears
        // the indicator.
        fragment.showLoading();
        Net.startRequest(Net.createApi(StoreApplyApi.class, true).getDoContractUrl("NFFWBZJ", "common", null),
                new SimpleObserver<Result<ContractInfo>>(activity) {
            @Override
            public void onNext(Result<ContractInfo> result) {
                if (result.success && result.data != null) {
                    ContractInfo contractInfo = result.data;

                    Bundle bundle = new Bundle();

                    // A non-empty weexUrl wins and opens the Weex page, with initParams added only
                    // when weexParam is non-empty. Otherwise webviewUrl is compared with two
                    // sentinel values that open native screens, and any other value loads in the
                    // web page. If both URLs are empty, nothing opens.
                    if (!TextUtils.isEmpty(contractInfo.getWeexUrl())) {
                        bundle.putString("pageId", contractInfo.getWeexUrl());
                        if (!TextUtils.isEmpty(contractInfo.getWeexParam())) {
                            bundle.putString("initParams", contractInfo.getWeexParam());
                        }

                        activity.pushViewForResult(WeexActivity.class, bundle, 0);
                    } else if (!TextUtils.isEmpty(contractInfo.getWebviewUrl())) {
                        if (TextUtils.equals(contractInfo.getWebviewUrl(), "jumpToNativeCenter")) {
                            activity.pushView(AnnualFeeMembersActivity.class, null);
                        } else if(TextUtils.equals(contractInfo.getWebviewUrl(), "jumpNativeJoin")){
                            activity.pushViewForResult(JoinAnnualFeeActivity.class, null, 0);
                        }else {
                            bundle.putString("webUrl", contractInfo.getWebviewUrl());
                            activity.pushView(WebPageActivity.class, bundle);
                        }
                    }
                } else {
                    // Falls back to the activity's generic network error text when the server
                    // sends no errorMsg.
                    fragment.showShortSnackbar(result.errorMsg == null ?
                            activity.networkErrorString : result.errorMsg);
                }
                fragment.hideLoading();
            }

            @Override
            public void onError(Throwable throwable) {
                // The activity is checked for null before its error string is read; loading is
                // hidden either way.
                if (activity != null) {
                    fragment.showShortSnackbar(activity.networkErrorString);
                }
                fragment.hideLoading();
            }
        });
    }

    /**
     * Requests the ad config for the storeCenter slot. adLoaded becomes true only for a successful
     * result with non-null data, even when that list is empty. Errors, failed results and null
     * data all set it false.
     */
    private void loadAds() {
        Net.startRequest(Net.createApi(AdApi.class, true).queryAdConfig("storeCenter"),
                new SimpleObserver<Result<List<AdInfo>>>(activity) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                viewStyle.adLoaded.set(false);
            }

            @Override
            public void onNext(Result<List<AdInfo>> result) {
                super.onNext(result);
                if (result.success) {
                    if (result.data != null) {
                        viewStyle.adLoaded.set(true);
                        adList.addAll(result.data);
                    } else {
                        viewStyle.adLoaded.set(false);
                    }
                } else {
                    ULog.d(result.errorMsg);
                    viewStyle.adLoaded.set(false);
                }
            }
        });
    }

    /**
     * 更新用户信息
     **/
    public void updateUserInfo(UserInfo currentUser) {
        // Null input is ignored and keeps the current user. Unlike the constructor, the fee label
        // is set from the display name without checking that a level exists. Only the flagship
        // flag is re-evaluated; VIP and auth visibility keep their earlier values.
        if (currentUser != null) {
            this.userInfo = currentUser;
            annualFeeLevelText.set(currentUser.getAnnualFeeLevelDisplayName());

            StoreInfo storeInfo = SharedPreferencesManager.getInstance().getStoreInfo();
            if (storeInfo != null && TextUtils.equals("Y", storeInfo.flagship)) {
                viewStyle.flagshipVisibility.set(View.VISIBLE);
            } else {
                viewStyle.flagshipVisibility.set(View.GONE);
            }
        }
    }

    /**
     * 支付Model
     */
    public class ShopManagementFragmentPaymentViewModel extends BaseViewModel {
        /**
         * Snapshot of the cached wallet-opened flag, set only at the end of the constructor.
         */
        public final ObservableBoolean walletOpened = new ObservableBoolean(false);

        /**
         * These display strings start as 0.00. They are replaced by the server text, or by an
         * empty string when a request fails or returns nothing usable.
         */
        public final ObservableField<String> balanceText = new ObservableField<>("0.00");
        public final ObservableField<String> paymentAmountText = new ObservableField<>("0.00");
        public final ObservableField<String> pendingCountText = new ObservableField<>("0.00");

        /**
         * Re-reads the wallet flag at click time instead of using walletOpened. An opened wallet
         * shows its info page; otherwise the contract confirmation opens with pageFrom set to
         * Wallet and needToJumpDetailPage set to true.
         */
        public ReplyCommand walletCommand = new ReplyCommand(() -> {
            if (!FaunaCommonUtil.isFastDoubleClick()) {
                if (SharedPreferencesManager.getInstance().isWalletOpened()) {
                    activity.pushViewForResult(WalletInformationActivity.class, null, 0);
                } else {
                    Bundle b = new Bundle();
                    b.putString("pageFrom", "Wallet");
                    b.putBoolean("needToJumpDetailPage", true);
                    activity.pushViewForResult(ConfirmContractActivity.class, b, 0);
                }
            }
        });

        public ReplyCommand paymentOnTheWayCommand = new ReplyCommand(() -> activity.pushView(PaymentOnTheWayActivity.class, null));

        public ReplyCommand billListCommand = new ReplyCommand(() -> ShopManagementContentViewModel.this.activity.pushView(BillListActivity.class, null));

        /**
         * Balance is requested only for an opened wallet, so balanceText stays 0.00 otherwise. The
         * payment amount and pending count are requested for everyone.
         */
        public ShopManagementFragmentPaymentViewModel(){
            if(SharedPreferencesManager.getInstance().isWalletOpened()){
                loadBalance();
            }
            loadPaymentAmount();

            loadPendingCount();

            walletOpened.set(SharedPreferencesManager.getInstance().isWalletOpened());
        }

        /**
         * 加载钱包在途货款金额
         */
        private void loadPaymentAmount() {
            // The server returns the amount as ready-made text. An empty or failed result blanks
            // the field rather than keeping 0.00.
            Net.startRequest(Net.createApi(SOrderApi.class, true).getSumShopAmountOnTheWay("Y", "N"),
                    new SimpleObserver<Result<String>>(activity) {
                @Override
                public void onError(Throwable e) {
                    ULog.e(e.getMessage());
                    paymentAmountText.set("");
                }

                @Override
                public void onNext(Result<String> result) {
                    if (result.success && !TextUtils.isEmpty(result.data)) {
                        paymentAmountText.set(result.data);
                    } else {
                        paymentAmountText.set("");
                    }
                }
            });
        }

        /**
         * 加载待支付明细数量
         */
        private void loadPendingCount() {
            Net.startRequest(Net.createApi(PaymentApi.class, true).countSettlementList(),
                    new SimpleObserver<Result<Integer>>(activity) {
                @Override
                public void onError(Throwable e) {
                    ULog.e(e.getMessage());
                    pendingCountText.set("");
                }

                @Override
                public void onNext(Result<Integer> result) {
                    if (result.success && result.data != null) {
                        // The count is shown as its integer text, so 3 becomes "3"; null data or a
                        // failed result blanks it.
                        pendingCountText.set(result.data.toString());
                    } else {
                        pendingCountText.set("");
                    }
                }
            });
        }

        private void loadBalance(){
            Net.startRequest(Net.createApi(WalletApi.class, true).getDepositAccountInfo(),
                    new SimpleObserver<Result<WalletAccountInfo>>(activity){
                @Override
                public void onError(Throwable e) {
                    ULog.e(e.getMessage());
                    balanceText.set("");
                }

                @Override
                public void onNext(Result<WalletAccountInfo> result) {
                    if(result.success && result.data != null){
                        // A non-empty overdue amount takes precedence and is shown after a fixed
                        // prefix; for an overdue amount of 12.00, the label is that prefix
                        // followed by 12.00. Only when the overdue amount is empty is the
                        // available amount shown.
                        if(!TextUtils.isEmpty(result.data.dispOverdueAmount)){
                            balanceText.set("欠款" + result.data.dispOverdueAmount);
                        }else{
                            balanceText.set(result.data.dispAvailableAmount);
                        }
                    }else{
                        balanceText.set("");
                    }
                }
            });
        }
    }

    /**
     * 待处理订单Model，即导航
     */
    public class ShopManagementFragmentTabViewModel extends BaseViewModel {
        /**
         * This is the field the order tab binds to. It is pointed at buyerOrderCount while
         * tabExpanded is true and at sellerOrderCount while it is false.
         */
        public final ObservableField<ShopOrderCountInfo> orderCountInfo = new ObservableField<>();
        /**
         * Holds counts from the sellerFlag N request, which is shown when the tab is collapsed.
         */
        private final ObservableField<ShopOrderCountInfo> sellerOrderCount = new ObservableField<>();
        /**
         * Holds counts from the sellerFlag Y request, which is requested only when isRaySeller is
         * true and shown when the tab is expanded.
         */
        private final ObservableField<ShopOrderCountInfo> buyerOrderCount = new ObservableField<>();

        /**
         * Badge texts for the Y and N responses. Each is set only for a non-null, non-zero count,
         * so a later zero leaves the previous text in place.
         */
        public final ObservableField<String> flagshipReadySendText = new ObservableField<>();
        public final ObservableField<String> readySendText = new ObservableField<>();

        /**
         * The tab's own flags. Every command and callback in this class resolves viewStyle to this
         * field, not to the outer one.
         */
        public ViewStyle viewStyle = new ViewStyle();

        //待收款
        public ReplyCommand payPendingCommand = new ReplyCommand(() -> openOrderList("待付款", "DFK", viewStyle.tabExpanded.get()));

        //待发货
        public ReplyCommand readySendCommand = new ReplyCommand(() -> openOrderList("待发货", "DFH", viewStyle.tabExpanded.get()));

        //已发货
        public ReplyCommand shippedCommand = new ReplyCommand(() -> openOrderList("已发货", "YFH", viewStyle.tabExpanded.get()));

        //已收货
        public ReplyCommand receivedCommand = new ReplyCommand(() -> openOrderList("已收货", "YSH", viewStyle.tabExpanded.get()));

        //已完成
        public ReplyCommand completedCommand = new ReplyCommand(() -> openOrderList("已完成", "YWC", viewStyle.tabExpanded.get()));

        //全部订单
        public ReplyCommand allOrdersCommand = new ReplyCommand(() -> openOrderList("全部订单", "all", viewStyle.tabExpanded.get()));

        //退款管理
        public ReplyCommand refundingCommand = new ReplyCommand(() -> openReturnOrderList(false, "refunding", viewStyle.tabExpanded.get()));

        //全部退款
        public ReplyCommand allRefundCommand = new ReplyCommand(()
                -> openReturnOrderList(false, "all", viewStyle.tabExpanded.get()));

        public ReplyCommand presellDepositCommand = new ReplyCommand(() -> {
            Bundle bundle = new Bundle();
            bundle.putString("pageId", "activity/presell/presellDepositList.weex.js");
            activity.pushViewForResult(WeexActivity.class, bundle, 0);
        });

        //进行展开
        public ReplyCommand expandCommand = new ReplyCommand(() -> {
            // Acts only when collapsed: it sets tabExpanded, shows the expand icon and switches
            // the displayed counts to buyerOrderCount. notifyChange is called explicitly because
            // set does not notify when given the same value or the same object it already holds.
            if (!viewStyle.tabExpanded.get()) {
                viewStyle.tabExpanded.set(true);
                viewStyle.tabExpanded.notifyChange();
                viewStyle.expandIconVisibility.set(View.VISIBLE);
                viewStyle.expandIconVisibility.notifyChange();

                orderCountInfo.set(buyerOrderCount.get());
                orderCountInfo.notifyChange();
            }
        });

        //进行收起
        public ReplyCommand collapseCommand = new ReplyCommand(() -> {
            // Mirror of expand: acts only when expanded, hides the icon and shows
            // sellerOrderCount. If the N response has not arrived yet, orderCountInfo becomes
            // null.
            if (viewStyle.tabExpanded.get()) {
                viewStyle.tabExpanded.set(false);
                viewStyle.tabExpanded.notifyChange();
                viewStyle.expandIconVisibility.set(View.GONE);
                viewStyle.expandIconVisibility.notifyChange();

                orderCountInfo.set(sellerOrderCount.get());
                orderCountInfo.notifyChange();
            }
        });

        /**
         * Counts load as soon as the tab model exists. The outer constructor creates it after
         * activity is assigned.
         */
        public ShopManagementFragmentTabViewModel(){
            loadCounts();
        }

        /**
         * When isRaySeller is true, buyerOrderCount is replaced with a new empty
         * ShopOrderCountInfo, and while expanded that empty object is displayed with the expand
         * icon. When collapsed, only the icon is hidden. Other users see no change.
         */
        private void refreshCounts(){

            if(SharedPreferencesManager.getInstance().isRaySeller()){
                buyerOrderCount.set(new ShopOrderCountInfo());

                if(viewStyle.tabExpanded.get()){
                    orderCountInfo.set(buyerOrderCount.get());
                    orderCountInfo.notifyChange();

                    viewStyle.expandIconVisibility.set(View.VISIBLE);
                }else{
                    viewStyle.expandIconVisibility.set(View.GONE);
                }
            }
        }
        /**
         * 获取当前用户待收款和待发货订单数量
         */
        private void loadOrderCount(final String sellerFlag) {
            // One method serves both flags. Each successful non-null result is cached under the
            // same initShopOrderCount key, so whichever callback runs last overwrites the other's
            // cache entry.
            Net.startRequest(Net.createApi(StoreApi.class, true).getShopOrderCountList(sellerFlag),
                    new SimpleObserver<Result<ShopOrderCountInfo>>(activity) {
                @Override
                public void onError(Throwable e) {
                    // Errors hide loading and show a network dialog; the counts keep their
                    // previous values.
                    super.onError(e);
                    fragment.hideLoading();
                    MsgUtil.netErrorDialog(activity, activity.getResources().getString(R.string.network_error_string));
                }

                @Override
                public void onNext(Result<ShopOrderCountInfo> result) {
                    super.onNext(result);
                    if (result.success) {
                        if (result.data != null) {

                            CacheUtil.setUrlCache(Base64Util.objectToString(result.data), "initShopOrderCount");
                            ShopOrderCountInfo orderCountInfo = result.data;
                            // A Y response fills buyerOrderCount and displays it only while the
                            // tab is expanded. N responses are handled in the else branch.
                            if (TextUtils.equals(sellerFlag, "Y")) {
                                buyerOrderCount.set(orderCountInfo);

                                if (orderCountInfo.getReadySendOrderNum() != null && orderCountInfo.getReadySendOrderNum() != 0) {
                                    flagshipReadySendText.set(String.valueOf(orderCountInfo.getReadySendOrderNum()));
                                }

                                if (viewStyle.tabExpanded.get()) {
                                    ShopManagementFragmentTabViewModel.this.orderCountInfo.set(buyerOrderCount.get());
                                    ShopManagementFragmentTabViewModel.this.orderCountInfo.notifyChange();

                                    viewStyle.expandIconVisibility.set(View.VISIBLE);
                                } else {
                                    viewStyle.expandIconVisibility.set(View.GONE);
                                }
                            } else {
                                sellerOrderCount.set(orderCountInfo);

                                if (orderCountInfo.getReadySendOrderNum() != null && orderCountInfo.getReadySendOrderNum() != 0) {
                                    readySendText.set(String.valueOf(orderCountInfo.getReadySendOrderNum()));
                                }

                                // For users where isRaySeller is false, N counts are always
                                // displayed; otherwise only while collapsed. For example,
                                // loadCounts expands the tab for such a seller; the Y response is
                                // shown, and the N response is only stored in sellerOrderCount,
                                // appearing after collapseCommand.
                                if (!SharedPreferencesManager.getInstance().isRaySeller()) {
                                    ShopManagementFragmentTabViewModel.this.orderCountInfo.set(orderCountInfo);
                                    ShopManagementFragmentTabViewModel.this.orderCountInfo.notifyChange();
                                } else {
                                    if (!viewStyle.tabExpanded.get()) {
                                        ShopManagementFragmentTabViewModel.this.orderCountInfo.set(orderCountInfo);
                                        ShopManagementFragmentTabViewModel.this.orderCountInfo.notifyChange();
                                    }
                                }

                                // A null value leaves presellVisibility unchanged, and it starts
                                // as gone. Any value other than -1 shows the entry.
                                if (result.data.getPreOrderSaleNum() != null) {
                                    if (result.data.getPreOrderSaleNum() == -1) {//接口返回-1时不显示预售定金入口
                                        viewStyle.presellVisibility.set(View.GONE);
                                    } else {
                                        viewStyle.presellVisibility.set(View.VISIBLE);
                                    }
                                }
                            }
                        }
                    } else {
                        MsgUtil.netErrorDialog(activity, result.errorMsg);
                    }

                    // Runs after every onNext, so when both requests are in flight the first
                    // response to arrive hides the loading indicator.
                    fragment.hideLoading();
                }
            });
        }

        /**
         * 加载销售员订单数量
         */
        public void loadCounts() {
            // isRaySeller users start on the expanded seller tab and also send the Y request,
            // while others start collapsed. The N request is sent for everyone afterwards. The
            // notifyChange calls refresh bindings even when the flags already held those values.
            if (SharedPreferencesManager.getInstance().isRaySeller()) {
                viewStyle.sellerTabActive.set(true);
                viewStyle.tabExpanded.set(true);
                loadOrderCount("Y");
            } else {
                viewStyle.sellerTabActive.set(false);
                viewStyle.tabExpanded.set(false);
            }

            viewStyle.sellerTabActive.notifyChange();
            viewStyle.tabExpanded.notifyChange();

            loadOrderCount("N");
        }

        /**
         * The status commands call this with a title, a query type and the current tabExpanded
         * value as isRayOrder. The title extra is omitted when empty, and the list opens for
         * result with request code 0.
         */
        private void openOrderList(String titleText, String queryType, boolean isRayOrder) {
            Bundle bundle = new Bundle();

            if (!TextUtils.isEmpty(titleText)) {
                bundle.putString("titleText", titleText);
            }
            bundle.putBoolean("isRayOrder", isRayOrder);
            bundle.putString("queryType", queryType);
            activity.pushViewForResult(ShopOrderListActivity.class, bundle, 0);
        }

        /**
         * The refund commands pass isBuyer as false and tabExpanded as isRs, so userType is RS
         * while the tab is expanded and B while it is collapsed.
         */
        private void openReturnOrderList(boolean isBuyer, String queryType, boolean isRs) {
            Bundle bundle = new Bundle();

            bundle.putBoolean("isBuyer", isBuyer);
            bundle.putString("queryType", queryType);

            if (isRs) {
                bundle.putString("userType", "RS");
            } else {
                bundle.putString("userType", "B");
            }

            activity.pushViewForResult(ReturnOrderListActivityV3.class, bundle, 0);
        }

        /**
         * Starts expanded with the icon hidden. loadCounts overwrites tabExpanded and
         * sellerTabActive straight away in the constructor, because the field initialisers run
         * first.
         */
        public class ViewStyle {
            public final ObservableInt presellVisibility = new ObservableInt(View.GONE);

            public final ObservableBoolean sellerTabActive = new ObservableBoolean(false);
            public final ObservableBoolean tabExpanded = new ObservableBoolean(true);
            public final ObservableInt expandIconVisibility = new ObservableInt(View.GONE);
        }
    }

    /**
     * These defaults hold until the constructor runs: ads not loaded, auth and flagship visible,
     * VIP hidden. The constructor changes flagship and VIP only when a user is cached.
     */
    public class ViewStyle {
        public final ObservableBoolean adLoaded = new ObservableBoolean(false);
        public final ObservableInt authVisibility = new ObservableInt(View.VISIBLE);
        public final ObservableInt flagshipVisibility = new ObservableInt(View.VISIBLE);
        public final ObservableInt vipVisibility = new ObservableInt(View.GONE);
    }
}
