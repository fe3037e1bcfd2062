/*
 * Loads the user's withdrawal bank cards into an observable list that the list layout renders
 * through itemBinding, and handles taps on that list. When filterFlag is "Y", only cards with a
 * verifyFlowInstanceId are kept. viewStyle.errorInfo drives the error view, and onBackClick reads
 * its button text to choose between retrying and closing. Tapping a card whose review failed
 * fetches its verification record and reopens the add-card flow. In select mode, tapping a
 * verified card hands it back to the caller. A delete is confirmed first, and a successful delete
 * reloads the list.
 */
package com.galbeto.fauna.activity.wallet.viewModel;

import android.app.Activity;
import android.content.Intent;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableList;
import android.os.Bundle;
import android.text.TextUtils;

import com.galbeto.fauna.R;
import com.galbeto.fauna.activity.wallet.WalletAddCardStepOneActivity;
import com.galbeto.fauna.api.PayApi;
import com.galbeto.fauna.api.WalletApi;
import com.galbeto.fauna.api.base.Net;
import com.galbeto.fauna.api.entity.BankInfo;
import com.galbeto.fauna.api.entity.NetworkErrorInfo;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.api.progressUtil.SimpleObserver;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.base.BaseViewModel;
import com.galbeto.fauna.mvvmtool.command.ReplyCommand;
import com.galbeto.fauna.util.FaunaCommonUtil;
import com.galbeto.fauna.util.MsgUtil;

import java.util.List;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

public class BankListViewModel extends BaseViewModel {
    /**
     * Set once by the constructor; when true, tapping a card whose verifyFlowStatus is "success"
     * returns that card to the calling screen instead of doing nothing.
     */
    public final ObservableBoolean selectMode = new ObservableBoolean(false);
    public final ObservableField<String> message = new ObservableField<>();
    public final ObservableList<BankInfo> bankList = new ObservableArrayList<>();
    // 73 为列表项布局中银行卡变量的绑定 id
    public final ItemBinding itemBinding = ItemBinding.of(73, R.layout.bank_list_item_layout);
    public ViewStyle viewStyle = new ViewStyle();

    private BaseActivity activity;
    /**
     * Only the exact value "Y" turns on filtering by verifyFlowInstanceId; null, empty or any
     * other value keeps every card the server returns.
     */
    private String filterFlag;

    public class ViewStyle {
        public final ObservableBoolean loading = new ObservableBoolean(false);
        public final ObservableField<NetworkErrorInfo> errorInfo = new ObservableField<>();
    }

    public BankListViewModel(BaseActivity activity, boolean selectMode, String filterFlag) {
        this.activity = activity;
        this.filterFlag = filterFlag;
        this.selectMode.set(selectMode);
        // The load starts as soon as the model is built, so errorInfo already holds a value before
        // onBackClick can call get() on it.
        loadBankList();
    }

    public void loadBankList() {
        viewStyle.loading.set(true);
        // Any earlier error is replaced with one that carries no texts before the request starts.
        viewStyle.errorInfo.set(new NetworkErrorInfo(null, null, true, false));

        WalletApi api = Net.create(WalletApi.class, true);
        Net.execute(api.getBankCardListForWithdraw(null, "N"), new SimpleObserver<Result<List<BankInfo>>>(activity) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                viewStyle.loading.set(false);
                // The retry text set here is the button text that onBackClick compares against to
                // decide whether to reload.
                viewStyle.errorInfo.set(
                        new NetworkErrorInfo(activity.getResources().getString(R.string.network_error_string),
                                activity.getResources().getString(R.string.loading_again_string), false, true));
            }

            @Override
            public void onNext(Result<List<BankInfo>> result) {
                super.onNext(result);
                if (result.success) {
                    if (FaunaCommonUtil.getInstance().listIsNotNull(result.data)) {
                        // The list is refilled only when the server returns cards. An empty or
                        // null list clears the current items and shows the "no card" error.
                        if (bankList.size() > 0) {
                            bankList.clear();
                        }
                        // Example: the server returns three cards and only one has a
                        // verifyFlowInstanceId, so the list holds that one card; if none has one,
                        // the list stays empty and the "no card" error is shown.
                        if (!TextUtils.isEmpty(filterFlag) && TextUtils.equals(filterFlag, "Y")) {
                            for (BankInfo item : result.data) {
                                if (item.verifyFlowInstanceId != null) {
                                    bankList.add(item);
                                }
                            }
                            if (bankList.size() == 0) {
                                viewStyle.errorInfo.set(
                                        new NetworkErrorInfo("没有查询到银行卡！", "关闭此页", true, true));
                            }
                        } else {
                            bankList.addAll(result.data);
                        }
                    } else {
                        bankList.clear();
                        viewStyle.errorInfo.set(new NetworkErrorInfo("没有查询到银行卡！", "关闭此页", true, true));
                    }
                } else {
                    // On a server-side failure the current items stay in the list and the server's
                    // errorMsg is shown with a close button.
                    viewStyle.errorInfo.set(new NetworkErrorInfo(result.errorMsg, "关闭此页", true, true));
                }
                // Loading is cleared on every onNext path, whether cards, no cards or a failure
                // came back; onError clears it on its own.
                viewStyle.loading.set(false);
            }
        });
    }

    public ReplyCommand<Integer> onItemClick = new ReplyCommand<>(position -> {
        // The position indexes bankList directly, so it relies on the bound list showing the same
        // items in the same order.
        BankInfo bankInfo = bankList.get(position);
        if (!TextUtils.isEmpty(bankInfo.verifyFlowStatus) && TextUtils.equals(bankInfo.verifyFlowStatus, "fail")) {
            // 审核被拒，重新发起。
            loadVerifyInfo(bankInfo.id);
        } else if (selectMode.get() && !TextUtils.isEmpty(bankInfo.verifyFlowStatus) && TextUtils.equals(bankInfo.verifyFlowStatus, "success")) {
            Intent intent = new Intent();
            intent.putExtra("bankInfo", bankInfo);
            activity.setResult(Activity.RESULT_OK, intent);
            activity.popView();
        }
    });

    public ReplyCommand<Integer> onDeleteClick = new ReplyCommand<>(position -> {
        BankInfo bankInfo = bankList.get(position);
        // Only cards still under review ("pending") are blocked; any other status, null included,
        // goes to the confirmation dialog.
        if (!TextUtils.isEmpty(bankInfo.verifyFlowStatus) && TextUtils.equals(bankInfo.verifyFlowStatus, "pending")) {
            message.set("该卡正在审核中，暂不能删除");
            message.notifyChange();
        } else {
            MsgUtil.confirm(activity, "是否确认删除该银行卡", (dialog, which) -> {
                dialog.dismiss();
                deleteCard(bankInfo.id);
            });
        }
    });

    public ReplyCommand onBackClick = new ReplyCommand(() ->{
        // Only when the error button reads "重新加载" does a tap retry the load; otherwise the screen
        // closes with result code 34.
        if (!TextUtils.isEmpty(viewStyle.errorInfo.get().btnText) && TextUtils.equals(viewStyle.errorInfo.get().btnText, "重新加载")) {
            loadBankList();
        } else {
            activity.setResult(34);
            activity.popView();
        }
    });

    public ReplyCommand onAddClick = new ReplyCommand(() ->{
        activity.pushActivityForResult(WalletAddCardStepOneActivity.class, null, 1999);
    });

    private void deleteCard(Long id) {
        // On success, loading is not cleared here because loadBankList sets it again and clears it
        // once the refreshed list arrives; only the failure paths clear it in this method.
        viewStyle.loading.set(true);
        PayApi payApi = Net.create(PayApi.class, true);
        Net.execute(payApi.removeUserBank(id), new SimpleObserver<Result>(activity){
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                viewStyle.loading.set(false);
                MsgUtil.netErrorDialog(BankListViewModel.this.activity, activity.formatString(R.string.network_error_string));
            }

            @Override
            public void onNext(Result result) {
                super.onNext(result);
                if (result.success) {
                    message.set("删除成功");
                    message.notifyChange();
                    loadBankList(); //刷新列表
                } else {
                    viewStyle.loading.set(false);
                    MsgUtil.netErrorDialog(BankListViewModel.this.activity, result.errorMsg);
                }
            }
        });
    }

    /**
     * Fetches the rejected card's verification record and opens step one with it under
     * "verifyInfo"; a network error, a failure or a null record shows a generic error dialog and
     * leaves the list unchanged.
     */
    private void loadVerifyInfo(Long id) {
        WalletApi api = Net.create(WalletApi.class, true);
        Net.execute(api.getCardVerifyInfo(id), new SimpleObserver<Result<BankInfo>>(activity) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                MsgUtil.netErrorDialog(activity, "出错啦");
            }

            @Override
            public void onNext(Result<BankInfo> result) {
                super.onNext(result);
                if (result.success && result.data != null) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("verifyInfo", result.data);
                    activity.pushActivityForResult(WalletAddCardStepOneActivity.class, bundle, 1999);
                } else {
                    MsgUtil.netErrorDialog(activity, "出错啦");
                }
            }
        });
    }
}
