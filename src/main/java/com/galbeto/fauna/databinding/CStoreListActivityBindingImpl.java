/*
 * Binds the store list screen to a CStoreListActivityModel. The RecyclerView gets a linear layout
 * manager on full rebinds and an adapter built from the model's item binding and storeItems list.
 * setModel, invalidateAll and changes to the registered list each set a bit in mDirtyFlags.
 * executeBindings takes and clears the bits under the lock and reapplies the adapter when any bit
 * is set.
 */
package com.galbeto.fauna.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.galbeto.fauna.R;
import com.galbeto.fauna.activity.c.viewmodel.CStoreListActivityModel;

public class CStoreListActivityBindingImpl extends CStoreListActivityBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The toolbar has an id but no binding tag, so it is placed in slot 2 by id; slots 0 and 1
        // come from tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 2);
    }
    /**
     * 0x1 means the list changed, 0x2 the model was replaced, and 0x4 a full rebind was requested.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public CStoreListActivityBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private CStoreListActivityBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There is one observable slot, slot 0, which is used for the model's list.
        super(bindingComponent, root, 1
            , (android.support.v7.widget.RecyclerView) bindings[1]
            , (com.galbeto.fauna.widget.CommonToolBar) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the only bit that installs the layout manager, so it is set on
                // construction and on every later invalidateAll.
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
        // 83 is the same id that setModel notifies. Anything else returns false.
        if (83 == variableId) {
            setModel((CStoreListActivityModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable CStoreListActivityModel model) {
        this.mModel = model;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(83);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 holds the list registered in executeBindings. Only fieldId 0 marks it
                // dirty and asks for a rebind.
                return onListChanged((android.databinding.ObservableArrayList<com.galbeto.fauna.activity.c.viewmodel.CStoreListItemViewModel>) object, fieldId);
        }
        return false;
    }
    private boolean onListChanged(android.databinding.ObservableArrayList<com.galbeto.fauna.activity.c.viewmodel.CStoreListItemViewModel> List, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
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
        // field variables
        me.tatarka.bindingcollectionadapter2.ItemBinding modelItemBinding = null;
        com.galbeto.fauna.activity.c.viewmodel.CStoreListActivityModel model = mModel;
        android.databinding.ObservableArrayList modelList = null;

        if ((dirtyFlags & 0x7L) != 0) {


                // With no model, both values stay null and the adapter is set with no item binding
                // and no items.
                if (model != null) {
                    // read model.itemBinding
                    modelItemBinding = model.itemBinding;
                    // read model.list
                    modelList = model.storeItems;
                }
                // Re-registering on each pass moves the listener to the current model's list, or
                // drops it when there is no list.
                updateRegistration(0, modelList);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Runs only on full rebinds, so swapping the model keeps the existing layout manager.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setLayoutManager(this.recyclerView, me.tatarka.bindingcollectionadapter2.LayoutManagers.linear());
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Runs for any of the three bits, so a list change also reapplies the adapter.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.recyclerView, modelItemBinding, modelList, null, null, null);
        }
    }
}
