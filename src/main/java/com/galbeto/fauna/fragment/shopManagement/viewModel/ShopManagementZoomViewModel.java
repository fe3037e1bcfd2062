/*
 * Exposes the stored user's store photo as an observable string for a zoomed view. It is read once
 * in the constructor; with no stored user info the field stays null, and later changes to the
 * stored info are not picked up.
 */
package com.galbeto.fauna.fragment.shopManagement.viewModel;

import android.databinding.ObservableField;

import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.base.BaseViewModel;
import com.galbeto.fauna.config.SharedPreferencesManager;
import com.galbeto.fauna.fragment.shopManagement.ShopManagementFragment;

public class ShopManagementZoomViewModel extends BaseViewModel {

    public final ObservableField<String> storePhoto = new ObservableField();

    private ShopManagementFragment fragment;
    private BaseActivity activity;

    public ShopManagementZoomViewModel(ShopManagementFragment fragment) {
        this.fragment = fragment;
        activity = (BaseActivity) fragment.getActivity();

        if (SharedPreferencesManager.getInstance().getUserInfo() != null) {
            storePhoto.set(SharedPreferencesManager.getInstance().getUserInfo().getStorePhoto());
        }
    }

}
