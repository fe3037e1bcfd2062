/*
 * Binds a one-button layout to a clear-button view model by wiring the button's click to the
 * model's clearCommand. Setting the model marks dirty bit 0x1 and queues a rebind. executeBindings
 * then takes the flags under the lock, clears them and passes the command to the click adapter, or
 * null when there is no model. The constructor maps the two views, clears their tags and forces a
 * first full bind through invalidateAll.
 */
package com.galbeto.fauna.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.galbeto.fauna.fragment.shoppingCart.viewModel.NewShoppingCartClearButtonViewModel;
import com.galbeto.fauna.mvvmtool.bindingadapter.view.ViewBindingAdapter;
import com.galbeto.fauna.mvvmtool.command.ReplyCommand;

public class NewShoppingCartClearButtonLayoutBindingImpl extends NewShoppingCartClearButtonLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        includedLayouts = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final LinearLayout rootLayout;

    public NewShoppingCartClearButtonLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree for two bound slots: index 0 is the root LinearLayout
        // and index 1 is the button handed to the superclass.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includedLayouts, sViewsWithIds));
    }
    private NewShoppingCartClearButtonLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local observable fields, so no change listeners are ever registered and
        // onFieldChange has nothing to handle.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            );
        this.clearButton.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flags are overwritten rather than ORed; 0x2 alone is enough because
                // executeBindings tests the combined mask 0x3.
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
        // Only variable id 83 is accepted, as the view model; any other id returns false so the
        // caller knows it was not applied.
        if (83 == variableId) {
            setViewModel((NewShoppingCartClearButtonViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable NewShoppingCartClearButtonViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners on this binding hear that the view model property changed before the rebind is
        // queued.
        notifyPropertyChanged(83);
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
            // Copying and zeroing in one synchronized block keeps a flag set during the bind for
            // the next pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        NewShoppingCartClearButtonViewModel viewModel = mViewModel;
        ReplyCommand viewModelOnClick = null;

        if ((dirtyFlags & 0x3L) != 0) {


                if (viewModel != null) {
                    viewModelOnClick = viewModel.clearCommand;
                }
        }
        // Example: after setViewModel the flags are 0x1, and 0x1 & 0x3 is non-zero, so the click
        // command is rebound; a null model rebinds the button with null.
        if ((dirtyFlags & 0x3L) != 0) {

            ViewBindingAdapter.onClickCommand(this.clearButton, viewModelOnClick);
        }
    }
    // 0x1: view model changed, 0x2: full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
