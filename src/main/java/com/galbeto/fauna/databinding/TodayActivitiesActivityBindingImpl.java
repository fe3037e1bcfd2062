/*
 * Binds a today-activities screen layout to a TodayActivitiesViewModel. The view model's
 * activities list and item binding drive the ListView adapter, and its itemClickCommand handles
 * item clicks. Setters and list-change callbacks only set bits in mDirtyFlags and request a
 * rebind. executeBindings later takes and clears those bits under the lock and applies only the
 * view updates whose bits are set. The activities list is watched as local field 0, so a change to
 * its contents marks bit 0x1 and refreshes the adapter.
 */
package com.galbeto.fauna.databinding;

import android.databinding.ObservableList;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.galbeto.fauna.R;
import com.galbeto.fauna.activity.sales.viewModel.TodayActivitiesViewModel;
import com.galbeto.fauna.api.entity.ActivityInfo;

public class TodayActivitiesActivityBindingImpl extends TodayActivitiesActivityBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // R.id.title is looked up into slot 2 of the bindings array, which the private constructor
        // casts to the title bar; slots 0 and 1 are found by mapBindings without an id lookup.
        sViewsWithIds.put(R.id.title, 2);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public TodayActivitiesActivityBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree into an array of 3 views, indexes 0 to 2, which the
        // private constructor unpacks by position.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private TodayActivitiesActivityBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields; only field 0, the activities list, is
        // handled in onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.ListView) bindings[1]
            , (com.galbeto.fauna.widget.CommonTitleBar) bindings[2]
            );
        this.listView.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the "null" flag in the mapping below and lies inside both the 0x7 and 0x6
                // masks, so a full pass rebinds both the adapter and the click command.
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
        // 83 is the id of the viewModel variable, the same id setViewModel passes to
        // notifyPropertyChanged; any other id returns false to report that nothing was applied.
        if (83 == variableId) {
            setViewModel((TodayActivitiesViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable TodayActivitiesViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 falls inside both masks 0x6 and 0x7, so a new view model refreshes the click
            // command as well as the adapter.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(83);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onActivitiesChanged((ObservableList<ActivityInfo>) object, fieldId);
        }
        return false;
    }
    private boolean onActivitiesChanged(ObservableList<ActivityInfo> Activities, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0, a change to the list itself, marks the binding dirty; any other id
            // returns false and schedules nothing.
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
            // Copying and clearing under the lock means a change that arrives during this pass
            // sets fresh bits for the next rebind instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.galbeto.fauna.activity.sales.viewModel.TodayActivitiesViewModel viewModel = mViewModel;
        android.databinding.ObservableList<com.galbeto.fauna.api.entity.ActivityInfo> viewModelActivities = null;
        com.galbeto.fauna.mvvmtool.command.ReplyCommand viewModelChooseActivityCommand = null;
        me.tatarka.bindingcollectionadapter2.ItemBinding<com.galbeto.fauna.api.entity.ActivityInfo> viewModelItemBinding = null;

        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.itemBinding
                    viewModelItemBinding = viewModel.itemBinding;
                    // read viewModel.activities
                    viewModelActivities = viewModel.activities;
                }
                // Registers the current list as local field 0 so that its changes reach
                // onActivitiesChanged; with a null view model, null is registered.
                updateRegistration(0, viewModelActivities);


                // Only the view-model bits 0x2 or 0x4 reach this read, so a list-only change (0x1)
                // leaves the command null and does not touch it.
                if ((dirtyFlags & 0x6L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.chooseActivityCommand
                            viewModelChooseActivityCommand = viewModel.itemClickCommand;
                        }
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            com.galbeto.fauna.mvvmtool.bindingadapter.listview.ViewBindingAdapter.onItemClickCommand(this.listView, viewModelChooseActivityCommand);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Example: a list content change sets only 0x1; 0x1 & 0x7 is nonzero, so the adapter
            // is rebound, while 0x1 & 0x6 is zero, so the click handler is not reset.
            me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters.setAdapter(this.listView, viewModelItemBinding, null, viewModelActivities, null, 0, null, null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.activities
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    */
}
