/*
 * Fills one address row from the bound UserAddressInfo. setAddress marks the binding dirty and
 * requests a rebind, and executeBindings later writes the consignee, the mobile, the address text
 * and the default icon. The dirty flags are read and cleared under a lock, so a change made during
 * a pass triggers another.
 */
package com.galbeto.fauna.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.galbeto.fauna.R;

/**
 * Shows one address row: consignee, mobile, the full address and the default mark of the bound
 * UserAddressInfo.
 */
public class AddressListManagerItemBindingImpl extends AddressListManagerItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 4 to 7 of the mapped array are the views with ids. Slots 0 to 3 and 8 are the bound
     * views that have no ids, and mapBindings fills nine slots.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.address_manager_item_layout, 4);
        sViewsWithIds.put(R.id.delete_image_layout, 5);
        sViewsWithIds.put(R.id.edit_image_layout, 6);
        sViewsWithIds.put(R.id.set_default_address_layout, 7);
    }
    /**
     * Bit 0x1 means the address changed and 0x2 means everything must be redone; -1 starts with
     * every bit set.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.ImageView mboundView8;

    public AddressListManagerItemBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private AddressListManagerItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the tags the layout carried for binding leaves the views untagged.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView8 = (android.widget.ImageView) bindings[8];
        this.mboundView8.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Only 0x2 is set, and executeBindings' 0x3 mask still sees it.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 11 is the id this binding uses for the address, the same one it sends to
        // notifyPropertyChanged; any other id returns false.
        if (11 == variableId) {
            setAddress((com.galbeto.fauna.api.entity.UserAddressInfo) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setAddress(@Nullable com.galbeto.fauna.api.entity.UserAddressInfo address) {
        this.mAddress = address;
        synchronized(this) {
            // Views aren't touched here; the dirty bit makes the next executeBindings rewrite
            // them.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, since the field count passed up is 0, so no field
        // change leads to a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are taken and cleared together, so a setAddress during this pass sets new bits
        // for another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.galbeto.fauna.api.entity.UserAddressInfo address = mAddress;
        java.lang.String consignee = null;
        java.lang.String mobile = null;
        java.lang.String fullAddress = null;
        boolean isDefault = false;
        if ((dirtyFlags & 0x3L) != 0) {
            // A null address writes null to all three texts and shows the unconfirmed icon.
            if (address != null) {
                consignee = address.consignee;
                mobile = address.consigneeMobile;
                // The address line is built by FaunaCommonUtil.showAddress from the province,
                // city, district, street and detail parts.
                fullAddress = com.galbeto.fauna.util.FaunaCommonUtil.showAddress(address.provinceName, address.cityName,
                        address.districtName, address.streetName, address.address, true);
                // Only isDefault equal to 1 counts as default. Null, 0 or any other value shows
                // ico_unconfirmed.
                isDefault = address.isDefault != null && address.isDefault == 1;
            }
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, consignee);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, mobile);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, fullAddress);
            this.mboundView8.setImageResource(isDefault ? R.drawable.ico_confirm_red : R.drawable.ico_unconfirmed);
        }
    }
}
