/*
 * Binds a shop photo into imageView. setViewModel stores the model; executeBindings reads the
 * model's storePhoto ObservableField, registers a listener on it and passes its value with "!L"
 * appended to a loadImage adapter that uses store_default_pic as the placeholder drawable. Later
 * changes to the field arrive through onFieldChange, set bit 0x1 and schedule another pass, so the
 * image follows the field without a new setViewModel call.
 */
package com.galbeto.fauna.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.galbeto.fauna.R;

public class ShopManagerZoomViewLayoutBindingImpl extends ShopManagerZoomViewLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static  {
        // No views are looked up by id; the root and the image are found through binding tags in
        // two slots.
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // bit flags of the bindings that still need to be evaluated
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ShopManagerZoomViewLayoutBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ShopManagerZoomViewLayoutBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot, index 0, holds the listener on storePhoto.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            );
        this.imageView.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 is the invalidate-all bit; 0x2 marks a new model and 0x1 a change inside
                // storePhoto, and mask 0x7 in executeBindings reacts to any of them.
                mDirtyFlags = 0x4L;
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
            if (84 == variableId) {
                setViewModel((com.galbeto.fauna.fragment.shopManagement.viewModel.ShopManagementZoomViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.galbeto.fauna.fragment.shopManagement.viewModel.ShopManagementZoomViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 is ORed in under the lock that executeBindings uses to read and clear the
            // flags, so a model set during a pass is picked up by the next one.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(84);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelImageUrl((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelImageUrl(android.databinding.ObservableField<java.lang.String> ViewModelImageUrl, int fieldId) {
        // ObservableField reports its changes with field id 0, so only that id marks the image
        // dirty; any other id returns false and causes no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
            com.galbeto.fauna.fragment.shopManagement.viewModel.ShopManagementZoomViewModel viewModel = mViewModel;
        java.lang.String viewModelImageUrl = null;

        if ((dirtyFlags & 0x7L) != 0) {
            // read viewModel.imageUrl
            android.databinding.ObservableField<java.lang.String> viewModelImageUrlField = (viewModel != null) ? viewModel.storePhoto : null;
            // Registering on each pass moves the listener from an old field to the current one; a
            // null field leaves slot 0 with no listener.
            updateRegistration(0, viewModelImageUrlField);
            if (viewModelImageUrlField != null) {
                viewModelImageUrl = viewModelImageUrlField.get();
            }
            // read viewModel.imageUrl + "!L"
            viewModelImageUrl = viewModelImageUrl + "!L";
        }
        if ((dirtyFlags & 0x7L) != 0) {
            com.galbeto.fauna.mvvmtool.bindingadapter.imageview.ViewBindingAdapter.loadImage(this.imageView, viewModelImageUrl, 0, null, null, ViewDataBinding.getDrawableFromResource(imageView, R.drawable.store_default_pic));
        }
    }
}
