/*
 * Binds one BuyerStoreInfo into a row of three TextViews inside a LinearLayout, using the Android
 * data binding library. setItem (or setVariable) stores the item and sets a dirty bit, and
 * requestRebind schedules executeBindings. executeBindings takes a snapshot of the bits, clears
 * them under the object lock, and copies three of the item's strings into the views. invalidateAll
 * sets a separate bit so that the first pass runs even if no item was ever set. mDirtyFlags is the
 * only shared state, and each read or write of it is synchronized on this.
 */
package com.galbeto.fauna.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galbeto.fauna.api.entity.BuyerStoreInfo;

public class ChooseCustomerItemBindingImpl extends ChooseCustomerItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Both are null, so mapBindings finds the four views by their binding tags rather than by
        // view id.
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ChooseCustomerItemBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: index 0 is the root LinearLayout and 1 to 3 are the TextViews, matching the
        // casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ChooseCustomerItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the binding tags on the views once they have been mapped; the root gets its own
        // tag from setRootTag instead.
        this.nameText.setTag(null);
        this.priceText.setTag(null);
        this.container.setTag(null);
        this.codeText.setTag(null);
        setRootTag(root);
        // Sets bit 0x2 so the first executeBindings writes the views even before setItem is
        // called; with a null item they receive null text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR is enough, because every mask in executeBindings
                // includes 0x2.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Only id 3 is accepted, which is the same id setItem passes to notifyPropertyChanged;
            // any other id leaves state untouched and returns false.
            if (3 == variableId) {
                setItem((com.galbeto.fauna.api.entity.BuyerStoreInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable BuyerStoreInfo Item) {
        // The item field is written outside the lock; only the dirty bit is guarded.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and then clear under the lock, so a setItem arriving during the pass sets a new
            // bit for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BuyerStoreInfo item = mItem;
        java.lang.String itemBuyerContactName = null;
        java.lang.String itemBuyerStoreName = null;
        java.lang.String itemBuyerContactMobile = null;

        // Example: after setItem alone, dirtyFlags is 0x1, and 0x1 & 0x3 is nonzero, so the
        // strings are read; a null item leaves all three null.
        if ((dirtyFlags & 0x3L) != 0) {
                if (item != null) {
                    // read item.buyerStoreName
                    itemBuyerStoreName = item.buyerStoreName;
                    // read item.buyerContactName
                    itemBuyerContactName = item.buyerContactName;
                    // read item.buyerContactMobile
                    itemBuyerContactMobile = item.buyerContactMobile;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // nameText receives buyerContactMobile, priceText receives buyerContactName and
            // codeText receives buyerStoreName.
            TextViewBindingAdapter.setText(this.nameText, itemBuyerContactMobile);
            TextViewBindingAdapter.setText(this.priceText, itemBuyerContactName);
            TextViewBindingAdapter.setText(this.codeText, itemBuyerStoreName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
