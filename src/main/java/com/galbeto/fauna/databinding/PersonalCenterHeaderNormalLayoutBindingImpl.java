/*
 * Concrete binding for the normal personal center header layout, which evaluates no expressions.
 * The constructor maps the root and ten id-bearing views into a slot array, hands the ten views to
 * the superclass, stores itself on the root and marks itself dirty. After that, the only state is
 * mDirtyFlags, which invalidateAll() sets, hasPendingBindings() reads and executeBindings()
 * clears, each under the instance lock.
 */
package com.galbeto.fauna.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.easemob.easeui.widget.CircleImageView;
import com.galbeto.fauna.R;
import com.galbeto.fauna.widget.WaveView;

public class PersonalCenterHeaderNormalLayoutBindingImpl extends PersonalCenterHeaderNormalLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Null, so mapBindings looks for no included layouts.
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is kept for the root, so the
        // ten ids fill slots 1 to 10; for example, R.id.label goes to slot 10 and becomes the
        // label field.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header_container, 1);
        sViewsWithIds.put(R.id.wave_view, 2);
        sViewsWithIds.put(R.id.user_avatar_container, 3);
        sViewsWithIds.put(R.id.user_avatar, 4);
        sViewsWithIds.put(R.id.user_avatar_coin, 5);
        sViewsWithIds.put(R.id.avatar_level_container, 6);
        sViewsWithIds.put(R.id.level_num, 7);
        sViewsWithIds.put(R.id.vip_level, 8);
        sViewsWithIds.put(R.id.user_name, 9);
        sViewsWithIds.put(R.id.label, 10);
    }
    /**
     * Starts with every bit set, until invalidateAll() in the constructor narrows it to 0x1.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public PersonalCenterHeaderNormalLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the array size: the root in slot 0 plus the ten slots named in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private PersonalCenterHeaderNormalLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast reads one slot and reorders it to the superclass parameter order. For example,
        // slot 6 (avatar_level_container) becomes the first view argument, and slot 2 (wave_view)
        // becomes the last.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[7]
            , (com.easemob.easeui.widget.CircleImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (com.galbeto.fauna.widget.WaveView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the root's tag removes the layout marker it carried, and setRootTag then stores
        // this binding on the root so it can be looked up from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after every view field is assigned, so the pass it schedules sees a fully built
        // binding.
        invalidateAll();
    }

    /**
     * Sets the single dirty bit 0x1 under the lock, then calls requestRebind().
     */
    @Override
    public void invalidateAll() {
        // The lock guards mDirtyFlags, which hasPendingBindings() and executeBindings() also touch.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // requestRebind() schedules a pass that will end in executeBindings().
        requestRebind();
    }

    /**
     * True while any dirty bit is set, that is, from invalidateAll() until executeBindings() clears it.
     */
    @Override
    public boolean hasPendingBindings() {
        // Nothing but invalidateAll() sets a bit, so this is true from construction until the
        // first executeBindings() runs.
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
        // No observable fields are registered, because the local field count is 0, so no change is
        // ever handled here.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only clears the flags, since there are no expression results to write into views.
            mDirtyFlags = 0;
        }
    }
}
