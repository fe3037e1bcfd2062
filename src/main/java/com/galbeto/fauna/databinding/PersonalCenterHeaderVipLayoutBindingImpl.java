/*
 * Concrete binding for the VIP header layout, which evaluates no expressions. Its constructor maps
 * the root and two id-bearing views, stores itself on the root and marks itself dirty, while
 * executeBindings() only clears that flag. invalidateAll(), hasPendingBindings() and
 * executeBindings() share mDirtyFlags under the instance lock.
 */
package com.galbeto.fauna.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.easemob.easeui.widget.CircleImageView;
import com.galbeto.fauna.R;

public class PersonalCenterHeaderVipLayoutBindingImpl extends PersonalCenterHeaderVipLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Null, so mapBindings looks for no included layouts.
        sIncludes = null;
        // Slot 0 is the root, which becomes rootLayout, so vip_header_img and vip_name take slots
        // 1 and 2.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.vip_header_img, 1);
        sViewsWithIds.put(R.id.vip_name, 2);
    }
    /**
     * Every bit is set until the constructor's invalidateAll() sets 0x1.
     */
    private long mDirtyFlags = -1L;

    public PersonalCenterHeaderVipLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root plus the two ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private PersonalCenterHeaderVipLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (com.easemob.easeui.widget.CircleImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // bindings[0] is the root view, so this clears the root's layout tag before setRootTag
        // stores this binding there.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets dirty bit 0x1 under the lock, then calls requestRebind().
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from construction until the first executeBindings() clears the 0x1 set by
        // invalidateAll().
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
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(
        int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so nothing is observed and no change is handled.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing to write into views, so clearing the flags is the whole pass.
            mDirtyFlags = 0;
        }
    }
}
