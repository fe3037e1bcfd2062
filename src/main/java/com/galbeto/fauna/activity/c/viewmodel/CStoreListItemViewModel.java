/*
 * Turns one BuyerStoreInfo into the display fields of a store list row and into a StoreInfo for
 * the map screen. The constructor builds the StoreInfo first, then derives the name, certification
 * visibility, address, distance text and photo URL from it and from the raw record.
 * storeDetailCommand opens the store information screen with the store id and skips fast double
 * clicks. storeMapCommand opens the map screen with the built StoreInfo. Both commands cast the
 * context to BaseActivity, so the context passed in must be one.
 */
package com.galbeto.fauna.activity.c.viewmodel;

import android.content.Context;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.os.Bundle;
import android.view.View;

import com.galbeto.fauna.activity.c.CStoreInformationActivity;
import com.galbeto.fauna.activity.store.StoreMapActivity;
import com.galbeto.fauna.api.entity.BuyerStoreInfo;
import com.galbeto.fauna.api.entity.StoreInfo;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.base.BaseViewModel;
import com.galbeto.fauna.mvvmtool.command.ReplyCommand;
import com.galbeto.fauna.util.FaunaCommonUtil;

public class CStoreListItemViewModel extends BaseViewModel {

    private Context context;

    private BuyerStoreInfo buyerStore;

    /**
     * Built once in the constructor from buyerStore and reused by storeMapCommand and the display
     * fields.
     */
    private StoreInfo storeInfo;

    public final ObservableField<String> address = new ObservableField<>();

    public final ObservableField<String> storeName = new ObservableField<>();

    public final ObservableField<String> distanceText = new ObservableField<>();

    public final ObservableField<String> photoUrl = new ObservableField<>();

    /**
     * VISIBLE when the store has a certification level, GONE otherwise.
     */
    public final ObservableInt certVisibility = new ObservableInt();

    public final ReplyCommand storeDetailCommand = new ReplyCommand<>(() -> {
        if (FaunaCommonUtil.isFastDoubleClick()) {
            return;
        }
        Bundle bundle = new Bundle();
        // The id travels as a string, so a storeId of 42 is stored as "42" under the key storeId.
        bundle.putString("storeId", String.valueOf(buyerStore.storeId));
        ((BaseActivity) context).pushView(CStoreInformationActivity.class, bundle);
    });

    public final ReplyCommand storeMapCommand = new ReplyCommand<>(() -> {
        Bundle bundle = new Bundle();
        // The whole StoreInfo, including any copied coordinates, goes to the map screen as a
        // Serializable.
        bundle.putSerializable("store_info", storeInfo);
        ((BaseActivity) context).pushView(StoreMapActivity.class, bundle);
    });

    public CStoreListItemViewModel(Context context, BuyerStoreInfo buyerStoreInfo) {
        this.context = context;
        this.buyerStore = buyerStoreInfo;
        // Must run before the lines below, since the name and address are read from the built
        // StoreInfo.
        this.storeInfo = buildStoreInfo();
        // The simplified name is computed from the nickname and the full name together.
        storeName.set(FaunaCommonUtil.getInstance().getSimplifyStoreName(storeInfo.storeNickName, storeInfo.storeName));
        certVisibility.set(buyerStoreInfo.certLevel != null ? View.VISIBLE : View.GONE);
        address.set(FaunaCommonUtil.showAddress(storeInfo.storeProvinceName, storeInfo.storeCityName
                , storeInfo.storeDistrictName, storeInfo.storeStreetName, storeInfo.storeAddress, true));
        // Distance is formatted for display from the raw value in the buyer record, not from the
        // StoreInfo.
        distanceText.set(FaunaCommonUtil.transformDistance(buyerStoreInfo.distance));
        photoUrl.set(buyerStoreInfo.buyerStorePhoto);
    }

    private StoreInfo buildStoreInfo() {
        StoreInfo storeInfo = new StoreInfo();
        // Each coordinate is copied as a string only when present; a buyerLat of 31.2 becomes
        // "31.2", and a null one leaves storeLat unassigned.
        if (buyerStore.buyerLat != null) {
            storeInfo.storeLat = String.valueOf(buyerStore.buyerLat);
        }
        if (buyerStore.buyerLon != null) {
            storeInfo.storeLon = String.valueOf(buyerStore.buyerLon);
        }
        // The remaining fields map buyer-prefixed names to the StoreInfo's store-prefixed names,
        // one to one.
        storeInfo.id = buyerStore.storeId;
        storeInfo.storeName = buyerStore.buyerStoreName;
        storeInfo.storeNickName = buyerStore.storeNickName;
        storeInfo.storeProvinceName = buyerStore.buyerStoreProvinceName;
        storeInfo.storeCityName = buyerStore.buyerStoreCityName;
        storeInfo.storeDistrictName = buyerStore.buyerStoreDistrictName;
        storeInfo.storeStreetName = buyerStore.buyerStoreStreetName;
        storeInfo.storeAddress = buyerStore.buyerStoreAddress;
        return storeInfo;
    }
}
