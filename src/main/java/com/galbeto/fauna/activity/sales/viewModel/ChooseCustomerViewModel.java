/*
 * Drives a customer-picking screen that opens on the locally stored search history and fills one
 * bound list, searchResults, with either that history or server results. The search command asks
 * the server for the user's buyer stores, or, in "storeInfoManager" mode, looks up one store by
 * mobile number. With no mode, tapping a row asks for confirmation, logs in on that customer's
 * behalf, records the customer in history, stores the customer's credit flags and closes the
 * screen. With any mode set, tapping a row opens the store editor. The mode, fixed in the
 * constructor, chooses the labels and the branch each command takes. The subscriber field holds
 * the latest request, and some paths detach it before starting another.
 */
package com.galbeto.fauna.activity.sales.viewModel;

import android.content.DialogInterface;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableList;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;

import com.galbeto.fauna.R;
import com.galbeto.fauna.activity.sales.ChooseCustomerActivity;
import com.galbeto.fauna.activity.store.ModifyStoreDataActivity;
import com.galbeto.fauna.api.BuyerStoreApi;
import com.galbeto.fauna.api.InstallmentApi;
import com.galbeto.fauna.api.UserApi;
import com.galbeto.fauna.api.base.Net;
import com.galbeto.fauna.api.entity.BuyerStoreInfo;
import com.galbeto.fauna.api.entity.CreditAccountInfo;
import com.galbeto.fauna.api.entity.MyBuyerStoreInfo;
import com.galbeto.fauna.api.entity.PageParam;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.api.netUtil.NetSubscriber;
import com.galbeto.fauna.api.netUtil.NetView;
import com.galbeto.fauna.api.netUtil.RxNet;
import com.galbeto.fauna.api.progressUtil.SimpleNetworkCallback;
import com.galbeto.fauna.api.progressUtil.SimpleObserver;
import com.galbeto.fauna.config.SharedPreferencesManager;
import com.galbeto.fauna.db.SaleSearchHistoryService;
import com.galbeto.fauna.kotlin.api.entity.UserInfo;
import com.galbeto.fauna.mvvmtool.base.ViewModel;
import com.galbeto.fauna.mvvmtool.command.ReplyCommand;
import com.galbeto.fauna.util.FaunaCommonUtil;
import com.galbeto.fauna.util.MsgUtil;
import com.galbeto.fauna.util.ULog;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

public class ChooseCustomerViewModel implements ViewModel {

    /**
     * Null selects the order-on-behalf flow. Any non-null value makes item taps open the store
     * editor, but only "storeInfoManager" also switches the search to a mobile lookup and changes
     * the labels.
     */
    private String mode;

    /**
     * The defaults suit the order-on-behalf flow. The constructor overwrites searchHint and
     * actionLabel in "storeInfoManager" mode.
     */
    public class ViewStyle {
        //搜索模式是否激活
        public ObservableBoolean searchActive = new ObservableBoolean(false);
        public ObservableField<String> searchHint = new ObservableField<String>("请输入手机号或门店名称");
        //选择后的操作名
        public ObservableField<String> actionLabel = new ObservableField<String>("代下单");
    }

    ChooseCustomerActivity activity;

    /**
     * Holds whichever set the screen shows, either history rows or server results. Each change
     * replaces its contents with clear plus add rather than swapping the list.
     */
    public final ObservableList<BuyerStoreInfo> searchResults = new ObservableArrayList<>();
    public final ItemBinding itemBinding = ItemBinding.of(3, R.layout.choose_customer_item);

    public ObservableField<String> searchKey = new ObservableField<String>("");
    /**
     * Text above the list: "历史记录" while history is shown, the server's errorMsg after a failed
     * store lookup, the narrow-search message when more than 10 customers match, or empty.
     */
    public ObservableField<String> hint = new ObservableField<String>("");
    public ViewStyle viewStyle = new ViewStyle();

    /**
     * Reassigned by every request, so it only refers to the most recent one.
     */
    NetSubscriber subscriber;
    /**
     * Most recent entries sit first, and trimHistory caps the list at 20. Each change is mirrored
     * in SaleSearchHistoryService, and loadHistory replaces the constructor's empty list with
     * whatever the service returns.
     */
    List<BuyerStoreInfo> history;

    public ChooseCustomerViewModel(ChooseCustomerActivity activity, String mode) {
        this.activity = activity;
        this.mode = mode;
        history = new ArrayList<BuyerStoreInfo>();

        if (mode != null && TextUtils.equals("storeInfoManager", mode)) {
            //查询门店信息
            viewStyle.searchHint.set("请输入手机号码");
            viewStyle.actionLabel.set("店铺信息查询");
        }
        // Runs after the labels are set, so the screen opens with stored history already listed
        // under the history hint.
        loadHistory();
    }

    /**
     * The index refers to the row in searchResults, whether that row came from history or from a
     * search. Any pending request is detached before the tapped row is handled.
     */
    public ReplyCommand<Integer> itemClickCommand = new ReplyCommand<>((index) -> {
        activity.hiddenKeyboard();
        if (subscriber != null) {
            subscriber.detach();
        }
        BuyerStoreInfo info = searchResults.get(index);
        if (this.mode == null) {
            MsgUtil.confirm(activity, "确认要替客户" + info.buyerStoreName + "(" + info.buyerContactMobile + ")代下单吗？", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    subscriber = new NetSubscriber<>(activity, false, viewStyle.actionLabel.get(), new SimpleNetworkCallback<Result<UserInfo>>() {
                        @Override
                        public void onResponse(Result<UserInfo> result, NetView netView) {
                            if (result.success) {
                                //检索历史记录
                                if (history != null) {
                                    // Deleting by userId before adding keeps one stored entry per
                                    // customer.
                                    SaleSearchHistoryService.deleteSearchHistoryByUser(info.userId);
                                    SaleSearchHistoryService.addSearchHistory(info);
                                    // The in-memory list is only prepended when the entry is not
                                    // already present, so an existing entry keeps its place. With
                                    // history [A, B], tapping B leaves [A, B], while tapping a new
                                    // C gives [C, A, B].
                                    if (history.indexOf(info) == -1) {
                                        history.add(0, info);
                                    }
                                    // Trimming runs after the insertion, so a 21st entry pushes
                                    // out the oldest.
                                    trimHistory();
                                }
                                //保存信用账户信息
                                loadCreditAccount();

                                SharedPreferencesManager.getInstance().saveUserSales(result.data);
                                SharedPreferencesManager.getInstance().setUserStore(info.buyerStoreName);
                                //更新当前门店信息
                                FaunaCommonUtil.getInstance().updateCurrentStoreInfo();

                                activity.showShortSnackbar(activity.getResources().getString(R.string.login_substitute_mode));
                                // Returns result code 14 to the caller, then closes this screen.
                                activity.setResult(14);
                                activity.popView();
                            } else {
                                MsgUtil.netErrorDialog(activity, result.errorMsg);
                            }
                        }

                        @Override
                        public void onResponseError(Throwable throwable, NetView netView) {
                            ULog.e(throwable.getMessage());
                            activity.showShortSnackbar(activity.getResources().getString(R.string.network_error_string));
                        }
                    });

                    RxNet.subscribe2(Net.getApi(UserApi.class, true).loginHelpToOrder(info.userId), subscriber);
                }
            });
        } else {
            // In any non-null mode the tap opens the store editor without a confirm dialog,
            // passing the trimmed search text and the tapped store under these exact keys.
            Bundle b = new Bundle();
            //将原手机号码给修改门店信息页面。
            b.putString("searchMobilePhone", searchKey.get().trim());
            b.putSerializable("serachBuyerStoreInfo", info);
            activity.pushView(ModifyStoreDataActivity.class, b);
        }
    });

    public ReplyCommand searchCommand = new ReplyCommand(() -> {
        activity.hiddenKeyboard();
        // Clears messages longer than two characters, such as the four-character "历史记录", so a
        // stale label does not sit above new results.
        if (hint.get().length() > 2) {
            hint.set("");
        }

        String btnAction = this.mode;
        if (btnAction != null && TextUtils.equals("storeInfoManager", btnAction)) {
            //店铺信息查询
            searchStore();
        } else {
            activity.hiddenKeyboard();
            searchCustomers();
        }
    });

    /**
     * Only checks that the trimmed text is non-empty; the number's format is not checked here. On
     * success with data, the list is replaced by that single store. On success without data, a
     * snackbar shows and the list stays as it was. On failure, the server's message goes into hint
     * instead of a snackbar.
     */
    private void searchStore() {
        String mobilephone = searchKey.get().trim();

        if (TextUtils.isEmpty(mobilephone)) {
            activity.showShortSnackbar("请输入正确手机号！");
            return;
        }

        subscriber = new NetSubscriber<>(activity, false, viewStyle.actionLabel.get(), new SimpleNetworkCallback<Result<BuyerStoreInfo>>() {
            @Override
            public void onResponse(Result<BuyerStoreInfo> result, NetView netView) {
                if (result.success) {
                    if (result.data != null) {
                        searchResults.clear();
                        searchResults.add(result.data);
                    } else {
                        activity.showShortSnackbar(activity.getResources().getString(R.string.no_such_customer));
                    }
                } else {
                    hint.set(result.errorMsg);
                }
            }

            @Override
            public void onResponseError(Throwable throwable, NetView netView) {
                activity.showShortSnackbar(activity.getResources().getString(R.string.network_error_string));
            }
        });

        RxNet.subscribe2(Net.getApi(BuyerStoreApi.class, true).queryByMobilePhone(mobilephone), subscriber);
    }

    /**
     * The index is checked against history, not searchResults. After the confirmed deletion, the
     * shown list is rebuilt from history, so a screen that showed search results switches back to
     * history.
     */
    public ReplyCommand<Integer> deleteCommand = new ReplyCommand<>((index) -> {
        if (index < history.size()) {
            MsgUtil.confirm(activity, "确认删除这调记录？", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    BuyerStoreInfo info = history.get(index);
                    // intValue() makes this call remove(int), which removes by position, rather
                    // than remove(Object), which would look for an equal Integer.
                    history.remove(index.intValue());
                    searchResults.clear();
                    searchResults.addAll(history);

                    SaleSearchHistoryService.deleteSearchHistoryByUser(info.userId);
                    dialog.dismiss();
                    // An empty history leaves no label to show, so the hint is cleared.
                    if (history.isEmpty()) {
                        hint.set("");
                    }
                }
            });
        }
    });

    //清除检索词
    public ReplyCommand clearCommand = new ReplyCommand(() -> {
        searchKey.set("");
    });

    /**
     * Every entry from position 20 onward is removed from memory and from the store. Decrementing
     * i re-checks the same slot after the list shifts left: with 22 entries, index 20 is removed
     * twice, and the loop ends at size 20.
     */
    final void trimHistory() {
        for (int i = 0; i < history.size(); i++) {
            if (i >= 20) {
                BuyerStoreInfo info = history.get(i);
                history.remove(i);
                SaleSearchHistoryService.deleteSearchHistoryByUser(info.userId);
                i--;
            }
        }
    }

    final void loadCreditAccount() {
        Net.subscribe(Net.getApi(InstallmentApi.class, true).getCreditInfo(), new SimpleObserver<Result<CreditAccountInfo>>(activity) {
            @Override
            public void onNext(Result<CreditAccountInfo> result) {
                // The three flags are left untouched when the request fails or returns no data.
                if (result.success && (result.data != null)) {
                    CreditAccountInfo info = result.data;
                    SharedPreferencesManager.getInstance().saveCreditAccountInfo(info);

                    //是否开通信用账户分期
                    if (TextUtils.equals("Y", info.isVerified)) {
                        SharedPreferencesManager.getInstance().setVerified(true);
                    } else {
                        SharedPreferencesManager.getInstance().setVerified(false);
                    }
                    //保存是否有剩余可分期的额度
                    if (info.creditAmount != null && info.creditAmount.compareTo(new BigDecimal(0)) == 1) {
                        SharedPreferencesManager.getInstance().setIsCredit(true);
                    } else {
                        SharedPreferencesManager.getInstance().setIsCredit(false);
                    }
                    //是否存在未还清分期欠款
                    if (TextUtils.equals("Y", info.isExistLoanAccount)) {
                        SharedPreferencesManager.getInstance().setHaveLoanAccount(true);
                    } else {
                        SharedPreferencesManager.getInstance().setHaveLoanAccount(false);

                    }
                }
            }
        });
    }

    /**
     * The command is declared raw, so the argument arrives untyped and must be cast to Editable.
     * Emptying the text leaves search mode and shows history, but only when the list is empty; any
     * listed results stay on screen.
     */
    public ReplyCommand<Editable> textChangedCommand = new ReplyCommand((text) -> {
        if (TextUtils.isEmpty(((Editable)text).toString())) {
            viewStyle.searchActive.set(false);
            if (searchResults.isEmpty()) {
                hint.set("历史记录");
                searchResults.addAll(history);
            }
        } else {
            viewStyle.searchActive.set(true);
        }
    });

    /**
     * The hint and the list are only touched when stored history exists, so an empty store leaves
     * both as they were.
     */
    private void loadHistory() {
        history = SaleSearchHistoryService.getSearchHistory();
        if (history != null && history.size() > 0) {
            hint.set("历史记录");
            searchResults.clear();
            searchResults.addAll(history);
        }
    }

    /**
     * The search text is sent untrimmed, unlike the store lookup. Any pending request is detached
     * first.
     */
    private void searchCustomers() {
        PageParam pageParam = new PageParam();
        pageParam.searchKey = searchKey.get();
        if (subscriber != null) {
            subscriber.detach();
        }
        subscriber = new NetSubscriber<>(activity, false, viewStyle.actionLabel.get(), new SimpleNetworkCallback<Result<MyBuyerStoreInfo>>() {
            @Override
            public void onResponse(Result<MyBuyerStoreInfo> result, NetView netView) {
                if (result.success) {
                    if (result.data.buyerStores.size() == 0) {
                        activity.showShortSnackbar(activity.getResources().getString(R.string.no_such_customer));
                        hint.set("");
                        searchResults.clear();
                    } else {
                        // Results are still listed when there are too many matches; the hint only
                        // asks the user to narrow the search. For example, a totalCount of 25
                        // shows the returned stores together with the narrow-search message.
                        if (result.data.totalCount > 10) {
                            hint.set(activity.getResources().getString(R.string.narrow_search_area));
                        } else {
                            hint.set("");
                        }

                        searchResults.clear();
                        searchResults.addAll(result.data.buyerStores);
                    }
                } else {
                    activity.showShortSnackbar(result.errorMsg);
                }
            }

            @Override
            public void onResponseError(Throwable throwable, NetView netView) {
                activity.showShortSnackbar(activity.getResources().getString(R.string.network_error_string));
            }
        });

        RxNet.subscribe2(Net.getApi(BuyerStoreApi.class, true).queryMyBuyerStores(pageParam), subscriber);
    }
}
