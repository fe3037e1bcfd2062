/*
 * Shows one OrderRemarkInfo as two text lines. setRemarkInfo stores the value and sets bit 0x1,
 * and invalidateAll sets bit 0x2. executeBindings copies and clears those bits under
 * synchronized(this), reads time and remark once, and writes both TextViews. No listener is
 * registered, so later changes inside a stored OrderRemarkInfo reach the screen only after
 * setRemarkInfo or invalidateAll is called again.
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

import com.galbeto.fauna.kotlin.api.entity.OrderRemarkInfo;

public class OrderDetailRemarkItemLayoutBindingImpl extends OrderDetailRemarkItemLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // With no included layouts and no ids, all three views are found through the tags left on
        // them, in slots 0 to 2.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final TextView timeText;
    @NonNull
    private final TextView remarkText;

    public OrderDetailRemarkItemLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the LinearLayout root at 0, the time text at 1 and the remark text at 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private OrderDetailRemarkItemLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots, which is why onFieldChange has no cases.
        super(bindingComponent, root, 0
            );
        this.rootLayout = (LinearLayout) bindings[0];
        // Each tag is cleared once its view has been found, because the fields now hold the
        // references.
        this.rootLayout.setTag(null);
        this.timeText = (TextView) bindings[1];
        this.timeText.setTag(null);
        this.remarkText = (TextView) bindings[2];
        this.remarkText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is part of the 0x3 mask in executeBindings, so invalidating rewrites both
                // texts with the current model.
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
    protected boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void setRemarkInfo(@Nullable OrderRemarkInfo RemarkInfo) {
        this.mRemarkInfo = RemarkInfo;
        synchronized(this) {
            // Sets only the model bit, but the 0x3 mask also covers it, so a new model always
            // rewrites both texts.
            mDirtyFlags |= 0x1L;
        }
        // Property id 5 is the same id that setVariable accepts.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Other ids return false and leave the stored model unchanged.
        if (5 == variableId) {
            setRemarkInfo((OrderRemarkInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are copied and cleared under the lock, so a setRemarkInfo arriving mid-pass
            // sets a new bit and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String remarkInfoTime = null;
        OrderRemarkInfo remarkInfo = mRemarkInfo;
        String remarkInfoRemark = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model both strings stay null, and both TextViews are given null,
                // which empties them. This matters for recycled rows, which would otherwise show
                // an old remark.
                if (remarkInfo != null) {
                    // read remarkInfo.time
                    remarkInfoTime = remarkInfo.getTime();
                    // read remarkInfo.remark
                    remarkInfoRemark = remarkInfo.getRemark();
                }
        }
        // Same mask as the read block, so values are read before either view is written; both
        // texts always change together.
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.timeText, remarkInfoTime);
            TextViewBindingAdapter.setText(this.remarkText, remarkInfoRemark);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): remarkInfo
        flag 1 (0x2L): null
    flag mapping end*/
}
