/*
 * Fills a today-activities list row from one ActivityInfo. setActivityInfo marks dirty bit 0x1 and
 * requests a rebind, and executeBindings then copies the activity name into activityNameView. No
 * observable fields are watched, so the row updates only when a new ActivityInfo is set or
 * invalidateAll runs. Construction maps three views, clears their tags and invalidates, so the
 * first pass always runs.
 */
package com.galbeto.fauna.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.galbeto.fauna.R;
import com.galbeto.fauna.api.entity.ActivityInfo;

public class TodayActivitiesListItemBindingImpl extends TodayActivitiesListItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 2 is the row layout found by id; the constructor casts slot 1 to the name TextView
        // and slot 0 to the root LinearLayout.
        sViewsWithIds.put(R.id.activity_item_layout, 2);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public TodayActivitiesListItemBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private TodayActivitiesListItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: changes inside an ActivityInfo are not observed, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.activityNameView.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 lies inside the 0x3 mask, so a full pass sets the name text even when no
                // ActivityInfo has been given.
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
        // 33 is the activityInfo variable id, matching the notifyPropertyChanged call below; other
        // ids return false.
        if (33 == variableId) {
            setActivityInfo((ActivityInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivityInfo(@Nullable ActivityInfo ActivityInfo) {
        this.mActivityInfo = ActivityInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(33);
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
            // Taking and clearing the bits under the lock keeps a setter call made during this
            // pass for the next rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.galbeto.fauna.api.entity.ActivityInfo activityInfo = mActivityInfo;
        java.lang.String activityInfoActivityName = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null ActivityInfo the name stays null and setText receives null.
                if (activityInfo != null) {
                    // read activityInfo.activityName
                    activityInfoActivityName = activityInfo.activityName;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Example: setActivityInfo sets 0x1, and 0x1 & 0x3 is nonzero, so the stored
            // activity's name is written to the row.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.activityNameView, activityInfoActivityName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): activityInfo
        flag 1 (0x2L): null
    */
}
