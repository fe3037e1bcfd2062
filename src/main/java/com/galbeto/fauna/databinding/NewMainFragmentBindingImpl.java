/*
 * Wires the new_main_fragment layout, which has no expressions of its own, and passes binding work
 * to the loading_error layout included in it. The static tables tell mapBindings where each view
 * goes in a ten-slot array. Slot 3 receives the included LoadingErrorBinding, slots 4 to 9 come
 * from view ids, and slots 0 to 2 are the tagged root, coordinator and app bar. invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings each pass through to that included
 * binding.
 */
package com.galbeto.fauna.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

public class NewMainFragmentBindingImpl extends NewMainFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    private static final SparseIntArray VIEW_IDS;
    static {
        // Sized to the ten slots. setIncludes(1, ...) says the view in slot 1 holds the
        // loading_error include, and the include's binding goes into slot 3.
        INCLUDES = new ViewDataBinding.IncludedLayouts(10);
        INCLUDES.setIncludes(1, 
            new String[]{"loading_error"},
            new int[]{3},
            new int[]{com.galbeto.fauna.R.layout.loading_error});
        // Maps view ids to slots for views found by id rather than by binding tag, such as
        // tab_container to slot 4 and suspend_container to slot 9.
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(com.galbeto.fauna.R.id.tab_container, 4);
        VIEW_IDS.put(com.galbeto.fauna.R.id.tab_layout, 5);
        VIEW_IDS.put(com.galbeto.fauna.R.id.right_arrow_layout, 6);
        VIEW_IDS.put(com.galbeto.fauna.R.id.view_pager, 7);
        VIEW_IDS.put(com.galbeto.fauna.R.id.fab, 8);
        VIEW_IDS.put(com.galbeto.fauna.R.id.suspend_container, 9);
    }

    /**
     * All bits set until the constructor's invalidateAll sets it to 1.
     */
    private long dirtyFlags = -1;
    @Nullable
    private final LoadingErrorBinding loadingError;

    public NewMainFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, INCLUDES, VIEW_IDS));
    }
    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        // Gives the included binding the same lifecycle owner as this one.
        loadingError.setLifecycleOwner(owner);
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending if this binding has its own bit set or the included binding still has work.
        if (loadingError.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    private NewMainFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0: no observables are tracked, which is why onFieldChange always
        // returns false.
        super(bindingComponent, root, 0
            , (android.support.design.widget.AppBarLayout) bindings[2]
            , (android.support.design.widget.CoordinatorLayout) bindings[1]
            , (com.galbeto.fauna.widget.DragViewGroup) bindings[0]
            , (android.support.design.widget.FloatingActionButton) bindings[8]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[4]
            , (android.support.design.widget.TabLayout) bindings[5]
            , (android.support.v4.view.ViewPager) bindings[7]
            );
        this.appbar.setTag(null);
        this.coord.setTag(null);
        this.dargviewgroup.setTag(null);
        // setContainedBinding makes the included binding a child of this one, so its rebind
        // requests are handled through this parent.
        this.loadingError = (com.galbeto.fauna.databinding.LoadingErrorBinding) bindings[3];
        setContainedBinding(this.loadingError);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the single own bit and also invalidates the included binding before
                // requesting a rebind.
                dirtyFlags = 0x1L;
        }
        loadingError.invalidateAll();
        requestRebind() ;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears the own bit; there are no expressions here, so the only work is running the
            // included binding's pending bindings.
            dirtyFlags = 0;
        }
        executeBindingsOn(loadingError);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports every id as set without storing the value.
        boolean variableSet = true;
            return variableSet;
    }
}
