/*
 * Concrete binding for the coupon history fragment layout, which includes a loading_error layout
 * that has its own binding. The constructor maps six slots, keeps the included binding in
 * mboundView1 and registers it as contained. After that, invalidateAll(), hasPendingBindings(),
 * setLifecycleOwner() and executeBindings() each act on this binding and then pass the call on to
 * the included one. This layout has no expressions of its own, so its own work is only setting and
 * clearing mDirtyFlags.
 */
package com.galbeto.fauna.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galbeto.fauna.R;

public class PersonalCouponHistoryFragmentBindingImpl extends PersonalCouponHistoryFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The size 6 matches the slot count later passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        // The include sits under the view in slot 0, which is the root; its binding goes to slot 1
        // and is built from R.layout.loading_error.
        sIncludes.setIncludes(0,
            new String[] {"loading_error"},
            new int[] {1},
            new int[] {R.layout.loading_error});
        // Slots 2 to 5 follow the include, one per id. The slot-3 entry is the one cast to
        // LinearLayout and passed on as couponContainer.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.listView, 2);
        sViewsWithIds.put(2131298068, 3);
        sViewsWithIds.put(R.id.no_coupon_img, 4);
        sViewsWithIds.put(R.id.no_coupon_text, 5);
    }
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @Nullable
    private final com.galbeto.fauna.databinding.LoadingErrorBinding mboundView1;

    public PersonalCouponHistoryFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root, the include and four id-bearing views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private PersonalCouponHistoryFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ListView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[5]
            );
        // Slot 1 holds the binding created for the include, not a view.
        this.mboundView1 = (com.galbeto.fauna.databinding.LoadingErrorBinding) bindings[1];
        // The included binding is passed to setContainedBinding() before the root is, keeping the order used for its
        // own views.
        setContainedBinding(this.mboundView1);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Marks this binding dirty and forwards invalidateAll() to the included binding, so both start with
     * pending work.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // The included binding is invalidated before requestRebind(), so its flags are already set
        // when the scheduled pass reaches it.
        mboundView1.invalidateAll();
        requestRebind();
    }

    /**
     * Pending if either this binding's bits or the included binding's hasPendingBindings() report changes.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // For example, after this binding's own bits are cleared, a pending include still makes
        // this method return true.
        if (mboundView1.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included layout uses the same lifecycle owner as this binding.
        mboundView1.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(
        int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable is registered and no change is handled.
        return false;
    }

    /**
     * Own bits are cleared first, then the included binding is handed to ViewDataBinding.executeBindingsOn.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs the included binding's pending work as part of this pass.
        ViewDataBinding.executeBindingsOn(mboundView1);
    }
}
