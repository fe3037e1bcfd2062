/*
 * Concrete binding for the top-up screen that writes only the amount string into amountView. The
 * toolbar, grid and button are collected for direct access, but nothing is bound to them.
 * setAmount, or setVariable with id 26, marks dirty bit 0x1, and invalidateAll marks 0x2.
 * executeBindings sets the text whenever either bit is set, and passes null through when no amount
 * was given.
 */
package com.galbeto.fauna.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.galbeto.fauna.R;

public class LiveDiamondTopUpActivityBindingImpl extends LiveDiamondTopUpActivityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps the three view IDs to fixed slots 2, 3 and 4 for the constructor's casts. The
        // constructor reads slots 0 and 1 as the root layout and the amount view.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.grid_view, 3);
        sViewsWithIds.put(R.id.top_up_btn, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mRootLayout;

    private long mDirtyFlags = -1L;

    public LiveDiamondTopUpActivityBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots cover indexes 0 through 4, which the private constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LiveDiamondTopUpActivityBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (com.galbeto.fauna.widget.NoScrollGridView) bindings[3]
            , (com.galbeto.fauna.widget.CommonToolBar) bindings[2]
            , (android.widget.Button) bindings[4]
            );
        this.amountView.setTag(null);
        this.mRootLayout = (android.widget.LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so a full refresh replaces a pending amount bit. Bit
                // 0x2 still passes the 0x3 test in executeBindings.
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
        // Any id other than 26 returns false and leaves the amount untouched.
        if (26 == variableId) {
            setAmount((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAmount(@Nullable String Amount) {
        this.amount = Amount;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(26);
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
            dirtyFlags = mDirtyFlags;
            // Flags are copied and cleared under the lock. A setAmount that arrives later marks a
            // new bit and schedules another pass.
            mDirtyFlags = 0;
        }
        java.lang.String amount = this.amount;

        // Either bit triggers the write, and a null amount goes straight to the adapter.
        if ((dirtyFlags & 0x3L) != 0) {


                // read amount

                android.databinding.adapters.TextViewBindingAdapter.setText(this.amountView, amount);
        }
    }
    /* flag mapping
        flag 0 (0x1L): amount
        flag 1 (0x2L): null
    flag mapping end*/
}
