/*
 * Loads the stores for the city saved in shared preferences and exposes them as item view models
 * for a bound list. The constructor calls loadStores. loadStores builds a NetObserver whose
 * callback either fills storeItems or sets up an empty, error or failure display on the
 * NetViewModel, then subscribes the store query to it. closeCommand is attached to that observer.
 * It compares the observer's title with the activity's close-page text, closing the page on a
 * match and otherwise loading again.
 */
package com.galbeto.fauna.activity.c.viewmodel;

import android.databinding.ObservableArrayList;
import android.databinding.ObservableBoolean;
import android.text.TextUtils;
import android.view.View;

import com.galbeto.fauna.R;
import com.galbeto.fauna.activity.c.CStoreListActivity;
import com.galbeto.fauna.api.CApi;
import com.galbeto.fauna.api.base.Net;
import com.galbeto.fauna.api.entity.BuyerStoreInfo;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.api.entity.StoreQueryParams;
import com.galbeto.fauna.api.netUtil.RxNet;
import com.galbeto.fauna.api.netUtil.mvvm.MvvmNetCallback;
import com.galbeto.fauna.api.netUtil.mvvm.NetObserver;
import com.galbeto.fauna.api.netUtil.mvvm.NetViewModel;
import com.galbeto.fauna.base.BaseViewModel;
import com.galbeto.fauna.config.SharedPreferencesManager;
import com.galbeto.fauna.mvvmtool.command.ReplyCommand;

import java.util.List;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

public class CStoreListActivityModel extends BaseViewModel {

    private CStoreListActivity activity;

    public ViewStyle viewStyle = new ViewStyle();

    /**
     * Observable view state for the layout; loading starts false.
     */
    public class ViewStyle {

        public final ObservableBoolean loading = new ObservableBoolean(false);

    }

    private int selectedIndex = 0;
    private int pageSize = 10;
    private NetObserver netObserver;
    private boolean showLoading = true;

    public final ObservableArrayList<CStoreListItemViewModel> storeItems = new ObservableArrayList<>();

    /**
     * Each entry of storeItems is rendered with the c_store_list_item_view layout.
     */
    public final ItemBinding itemBinding = ItemBinding.of(83, R.layout.c_store_list_item_view);

    /**
     * Does nothing until loadStores has created an observer; after that it checks the most recent
     * observer.
     */
    public final ReplyCommand closeCommand = new ReplyCommand<>(() -> {
        if (netObserver != null) {
            if (TextUtils.equals(netObserver.getTitle(), activity.closePageString)) {
                activity.popView();
            } else {
                loadStores();
            }
        }
    });

    /**
     * Records the selected index, assigning only when it differs from the current one.
     */
    public final ReplyCommand<Integer> selectedIndexCommand = new ReplyCommand<>(index -> {
        if (selectedIndex != index) {
            selectedIndex = index;
        }
    });


    public CStoreListActivityModel(CStoreListActivity activity) {
        this.activity = activity;
        loadStores();
    }

    /**
     * Each call creates a new observer and replaces the one held in netObserver, so closeCommand
     * always sees the latest request.
     */
    private void loadStores(){
        netObserver = new NetObserver<>(activity, showLoading, new MvvmNetCallback<Result<List<BuyerStoreInfo>>>() {
            @Override
            public void onSuccess(Result<List<BuyerStoreInfo>> result, NetViewModel netViewModel) {
                if (result.success) {
                    // A null list and an empty list are treated the same: error icon, a fixed
                    // title and the close-page text as the message.
                    if (result.data == null || result.data.size() <= 0) {
                        netViewModel.setProgressVisibility(View.VISIBLE).setContentVisibility(View.VISIBLE)
                                .setTitle("没有查询到相关数据")
                                .setIcon(activity.getDrawableRes(R.drawable.ico_error))
                                .setMessageText(activity.closePageString);
                    } else {
                        // Appends one item view model per store, in the order the response lists
                        // them.
                        for (BuyerStoreInfo buyerStoreInfo : result.data) {
                            storeItems.add(new CStoreListItemViewModel(activity, buyerStoreInfo));
                        }
                    }
                } else {
                    // The server answered but reported failure, so its errorMsg becomes the title
                    // and the close-page text the message.
                    netViewModel.setProgressVisibility(View.VISIBLE)
                            .setIcon(activity.getDrawableRes(R.drawable.ico_error))
                            .setTitle(result.errorMsg)
                            .setMessageText(activity.closePageString);
                }
            }

            @Override
            public void onFailure(Throwable e, NetViewModel netViewModel) {
                // The request itself failed, so the display shows the network icon and the reload
                // text instead of a title.
                netViewModel.setProgressVisibility(View.VISIBLE)
                        .setMessageText(activity.loadingAgainString)
                        .setIcon(activity.getDrawableRes(R.drawable.ico_network));
            }
        });
        // The observer is attached, given its error text and linked to closeCommand before the
        // request is subscribed.
        netObserver.attachActivity();
        netObserver.showErrorText(activity.formatString(R.string.goods_shop));
        netObserver.setReplyCommand(closeCommand);
        StoreQueryParams params = new StoreQueryParams();
        // Only the city name is set on the query, taken from the stored map city.
        params.cityName = SharedPreferencesManager.getInstance().getTencentCity();
        RxNet.subscribeMvvm(Net.createService(CApi.class, true).queryLocalCityStore(params), netObserver);
    }

}
