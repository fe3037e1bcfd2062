/*
 * Backs the wallet home screen. loadAccount runs from the constructor and from refreshCommand; it
 * fetches the deposit account and, depending on the account's flags, chains requests for interest
 * rates and for withdrawal cards. Results land in observable fields that the layout reads, while
 * accountInfo and bankList are kept for withdrawCommand, which chooses between withdrawing,
 * picking a card and adding one. firstLoad decides whether a load shows the full loading state or
 * the refresh indicator. The other commands record a trace event and then open a screen.
 */
package com.galbeto.fauna.activity.wallet.viewModel;

import android.databinding.ObservableArrayList;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableList;
import android.os.Bundle;
import android.text.TextUtils;

import com.galbeto.fauna.R;
import com.galbeto.fauna.activity.wallet.BankListActivity;
import com.galbeto.fauna.activity.wallet.WalletAddCardStepOneActivity;
import com.galbeto.fauna.activity.wallet.WalletBillListActivity;
import com.galbeto.fauna.activity.wallet.WalletInformationActivity;
import com.galbeto.fauna.activity.wallet.WalletSettingActivity;
import com.galbeto.fauna.activity.wallet.WalletTopUpActivity;
import com.galbeto.fauna.activity.wallet.WalletWithdrawActivity;
import com.galbeto.fauna.api.WalletApi;
import com.galbeto.fauna.api.base.Net;
import com.galbeto.fauna.api.entity.BankInfo;
import com.galbeto.fauna.api.entity.InterestRateInfo;
import com.galbeto.fauna.api.entity.NetworkErrorInfo;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.api.entity.WalletAccountInfo;
import com.galbeto.fauna.api.progressUtil.SimpleObserver;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.base.BaseViewModel;
import com.galbeto.fauna.kotlin.utils.TraceUtil;
import com.galbeto.fauna.mvvmtool.command.ReplyCommand;
import com.galbeto.fauna.util.DateUtils;
import com.galbeto.fauna.util.FaunaCommonUtil;
import com.galbeto.fauna.util.ULog;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 钱包主页
 */
public class WalletInformationViewModel extends BaseViewModel {
    private BaseActivity activity;

    /**
     * Set only by showOverdue. Whether the overdue view appears is controlled by
     * viewStyle.overdueVisible.
     */
    public final ObservableField<BigDecimal> overdueAmount = new ObservableField<>();
    public final ObservableField<String> availableAmount = new ObservableField<>();
    /**
     * Cleared and refilled on each successful rate response, so bound views keep the same list
     * instance.
     */
    public ObservableList<InterestRateInfo> interestRates = new ObservableArrayList<>();

    /**
     * Null until the first successful account response that carries data. withdrawCommand treats
     * null the same as having no withdrawal card.
     */
    public WalletAccountInfo accountInfo;
    /**
     * Holds only cards that have a verifyFlowInstanceId. It stays null until a response contains
     * such a card, and it is cleared at the start of each reload.
     */
    private List<BankInfo> bankList;
    /**
     * Set to false only in onNext, so after a failed first request the next load still shows the
     * full loading state.
     */
    private boolean firstLoad = true;

    public WalletInformationViewModel(BaseActivity activity) {
        this.activity = activity;
        loadAccount();
    }

    public class ViewStyle {
        /** 加载状态 */
        public final ObservableBoolean loading = new ObservableBoolean(false);
        /** 刷新状态 */
        public final ObservableBoolean emptyState = new ObservableBoolean(false);
        /** 网络错误状态 */
        public final ObservableField<NetworkErrorInfo> networkError = new ObservableField<>();
        /** 逾期信息 */
        public final ObservableBoolean overdueVisible = new ObservableBoolean(false);
        /** 请求结束后显示内容 */
        public final ObservableBoolean contentVisible = new ObservableBoolean(false);
    }
    public ViewStyle viewStyle = new ViewStyle();

    /** 提现 */
    public ReplyCommand withdrawCommand = new ReplyCommand<>(() -> {
        // The trace call casts activity to WalletInformationActivity. Any exception, a failed cast
        // included, is logged, and the navigation below still runs; the other commands follow the
        // same pattern.
        try {
            TraceUtil.Companion.getInstance().uploadTrace(TraceUtil.Companion.getInstance().buildTraceInfo(2303, null, ((WalletInformationActivity)activity).getClass(), ((WalletInformationActivity)activity).getIntent()));
        } catch (Exception ex) {
            ULog.e(ex.getMessage());
        }
        // Three outcomes. If hasWithdrawCard is "Y", the withdrawal screen opens with the display
        // amount. Otherwise, if listIsNotNull accepts bankList, the card list opens with items not
        // clickable and flagged for withdrawal. Otherwise adding a card starts at step one with
        // request code 1999. Until loadBankList's response arrives, bankList may be null or empty,
        // which leads to the third path.
        if (accountInfo != null && !TextUtils.isEmpty(accountInfo.hasWithdrawCard)
                && TextUtils.equals(accountInfo.hasWithdrawCard, "Y")) {
            Bundle bundle = new Bundle();
            bundle.putString("allAvailableAmountStr", accountInfo.dispAvailableAmount);
            activity.pushActivityForResult(WalletWithdrawActivity.class, bundle, 0);
        } else {
            if (FaunaCommonUtil.getInstance().listIsNotNull(bankList)) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("itemCanClick", false);
                bundle.putString("isToWithdraw", "Y");
                activity.pushActivityForResult(BankListActivity.class, bundle, 0);
            } else {
                activity.pushActivityForResult(WalletAddCardStepOneActivity.class, null, 1999);
            }
        }
    });
    /** 充值 */
    public ReplyCommand topUpCommand = new ReplyCommand<>(() -> {
        try {
            TraceUtil.Companion.getInstance().uploadTrace(TraceUtil.Companion.getInstance().buildTraceInfo(2304, null, ((WalletInformationActivity)activity).getClass(), ((WalletInformationActivity)activity).getIntent()));
        } catch (Exception ex) {
            ULog.e(ex.getMessage());
        }
        activity.pushActivityForResult(WalletTopUpActivity.class, null, 0);
    });
    /** 账户设置 */
    public ReplyCommand settingCommand = new ReplyCommand<>(() -> {
        try {
            TraceUtil.Companion.getInstance().uploadTrace(TraceUtil.Companion.getInstance().buildTraceInfo(2302, null, ((WalletInformationActivity)activity).getClass(), ((WalletInformationActivity)activity).getIntent()));
        } catch (Exception ex) {
            ULog.e(ex.getMessage());
        }
        activity.pushView(WalletSettingActivity.class, null);
    });
    /** 账单明细 */
    public ReplyCommand billListCommand = new ReplyCommand<>(() -> {
        try {
            TraceUtil.Companion.getInstance().uploadTrace(TraceUtil.Companion.getInstance().buildTraceInfo(2301, null, ((WalletInformationActivity)activity).getClass(), ((WalletInformationActivity)activity).getIntent()));
        } catch (Exception ex) {
            ULog.e(ex.getMessage());
        }
        activity.pushView(WalletBillListActivity.class, null);
    });
    /** 返回 */
    public ReplyCommand backCommand = new ReplyCommand<>(() -> activity.popView());

    /**
     * Reuses loadAccount. Because firstLoad is false after a successful load, a refresh shows the
     * refresh indicator rather than the loading state.
     */
    public ReplyCommand refreshCommand = new ReplyCommand<>(() -> loadAccount());

    private void loadBankList() {
        // Cleared before the request so cards from an earlier load do not linger. The list is
        // refilled only when the response succeeds.
        if (bankList != null) {
            bankList.clear();
        }
        Net.startRequest(Net.getApi(WalletApi.class, true).getBankCardListForWithdraw(null, "N"), new SimpleObserver<Result<List<BankInfo>>>(activity) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNext(Result<List<BankInfo>> result) {
                super.onNext(result);
                if (result.success) {
                    if (FaunaCommonUtil.getInstance().listIsNotNull(result.data)) {
                        for (BankInfo bankInfo : result.data) {
                            // Entries without a verifyFlowInstanceId are dropped.
                            if (bankInfo.verifyFlowInstanceId != null) {
                                if (bankList == null) {
                                    bankList = new ArrayList<>();
                                }
                                bankList.add(bankInfo);
                            }
                        }
                    }
                } else {
                    ULog.e(result.errorMsg);
                }
            }
        });
    }

    private void loadInterestRates() {
        Date endTime = new Date();
        Date startTime = DateUtils.getDateBefore(endTime, 7);
        String startDateStr = DateUtils.convertDateToYMD(startTime);
        String endDateStr = DateUtils.convertDateToYMD(endTime);
        Net.startRequest(Net.getApi(WalletApi.class, true).getInterestRateList(startDateStr, endDateStr), new SimpleObserver<Result<List<InterestRateInfo>>>(activity) {
            @Override
            public void onNext(Result<List<InterestRateInfo>> result) {
                super.onNext(result);
                if (result.success) {
                    // A null list leaves the previous rates in place, while an empty list clears
                    // them. A failed result is only logged.
                    if (result.data != null) {
                        interestRates.clear();
                        interestRates.addAll(result.data);
                    }
                } else {
                    ULog.e(result.errorMsg);
                }
            }
        });
    }

    public void loadAccount() {
        // A first load shows the full loading state and later loads show the refresh indicator.
        // Either callback turns both of them off.
        if (firstLoad) {
            //显示loading
            viewStyle.loading.set(true);
        } else {
            //刷新
            viewStyle.emptyState.set(true);
        }
        //初始化网络错误
        viewStyle.networkError.set(new NetworkErrorInfo("", "", false, false));
        // The content stays hidden, and the network error stays reset, until a callback decides
        // what to show.
        viewStyle.contentVisible.set(false);
        Net.startRequest(Net.getApi(WalletApi.class, true).getDepositAccountInfo(), new SimpleObserver<Result<WalletAccountInfo>>(activity) {
            @Override
            public void onError(Throwable e) {
                // A failed request shows the content area with a network error built from string
                // resources and the flags false, true. A failure reported by the server instead
                // uses its own message with the flags true, true.
                super.onError(e);
                //显示内容
                viewStyle.contentVisible.set(true);
                //隐藏loading
                viewStyle.loading.set(false);
                //隐藏刷新状态
                viewStyle.emptyState.set(false);
                //显示网络错误
                viewStyle.networkError.set(new NetworkErrorInfo(activity.getResources().getString(R.string.network_error_string), activity.getResources().getString(R.string.close_page_string), false, true));
            }

            @Override
            public void onNext(Result<WalletAccountInfo> result) {
                //隐藏loading
                viewStyle.loading.set(false);
                //隐藏刷新状态
                viewStyle.emptyState.set(false);
                //显示内容
                viewStyle.contentVisible.set(true);
                if (firstLoad) {
                    firstLoad = false;
                }
                if (result.success) {
                    // A successful result with null data changes nothing beyond the indicators.
                    if (result.data != null) {
                        accountInfo = result.data;
                        availableAmount.set(accountInfo.dispAvailableAmount);
                        // Interest rates are fetched only when this flag is "Y". The overdue view
                        // follows whether dispOverdueAmount is empty. Cards are fetched only when
                        // hasWithdrawCard is empty or "N", which is exactly when withdrawCommand
                        // relies on bankList.
                        if (!TextUtils.isEmpty(result.data.isDepositProductCountInterest)
                                && TextUtils.equals(result.data.isDepositProductCountInterest, "Y")) {
                            loadInterestRates();
                        }
                        if (!TextUtils.isEmpty(result.data.dispOverdueAmount)) {
                            showOverdue(result.data);
                        } else {
                            viewStyle.overdueVisible.set(false);
                        }
                        //hasWithdrawCard 是否有可用卡
                        if (TextUtils.isEmpty(accountInfo.hasWithdrawCard) || TextUtils.equals(accountInfo.hasWithdrawCard, "N")) {
                            loadBankList();
                        }
                    }
                } else {
                    //显示网络错误
                    viewStyle.networkError.set(new NetworkErrorInfo(result.errorMsg, activity.getResources().getString(R.string.close_page_string), true, true));
                }
            }
        });
    }

    private void showOverdue(WalletAccountInfo data) {
        //显示逾期视图
        viewStyle.overdueVisible.set(true);
        // dispOverdueAmount must parse as a plain decimal, because the BigDecimal string
        // constructor throws NumberFormatException otherwise.
        overdueAmount.set(new BigDecimal(data.dispOverdueAmount));
    }
}
