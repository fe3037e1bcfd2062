/*
 * Concrete binding that connects the four bindable values to five views of the sign grid item, and
 * setVariable() routes generic variable ids to the typed setters. Each setter stores its value,
 * sets its own bit in dirtyFlags under the object lock, fires a property change and asks for a
 * rebind. executeBindings() later takes and clears the flags and rewrites only the views whose
 * masks match. The constructor picks the views out of the array built by mapBindings and ends by
 * scheduling a full rebind, and because no observable fields are registered, only the setters
 * trigger updates.
 */
package com.galbeto.fauna.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galbeto.fauna.R;

/**
 * Bit layout of dirtyFlags: 0x1 secondVisibility, 0x2 subtitle, 0x4 title, 0x8 firstVisibility,
 * 0x10 full rebind. Every view check in executeBindings() includes 0x10 alongside its own bit.
 */
public class SignGridItemLayoutBindingImpl extends SignGridItemLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views found by id fill slots 5 and 6 of the 7-slot bindings array, and slots 0 to 4 hold
        // the views that receive bound values.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.item_layout, 5);
        sViewsWithIds.put(R.id.image, 6);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final TextView titleView;
    @NonNull
    private final TextView subtitleView;
    @NonNull
    private final ImageView firstBadge;
    @NonNull
    private final ImageView secondBadge;


    /**
     * Starts with every bit set, but the constructor's invalidateAll() replaces it with 0x10
     * before any pass runs.
     */
    private long dirtyFlags = -1L;

    public SignGridItemLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private SignGridItemLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is observed, which is why onFieldChange() always
        // returns false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[6]
            , (android.widget.RelativeLayout) bindings[5]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Each view's binding tag was only needed by mapBindings to place it in the array, so it
        // is cleared once the view is held in a field.
        this.rootLayout.setTag(null);
        this.titleView = (android.widget.TextView) bindings[1];
        this.titleView.setTag(null);
        this.subtitleView = (android.widget.TextView) bindings[2];
        this.subtitleView.setTag(null);
        this.firstBadge = (android.widget.ImageView) bindings[3];
        this.firstBadge.setTag(null);
        this.secondBadge = (android.widget.ImageView) bindings[4];
        this.secondBadge.setTag(null);
        setRootTag(root);
        // Runs last, so the first pass sees every view field already assigned.
        invalidateAll();
    }

    /**
     * True while any change, including the initial full rebind, has not yet been applied by executeBindings().
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Replaces any pending bits with 0x10 only. That bit is in every mask in executeBindings(), so all four
     * views are rewritten on the next pass.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Dispatches a generated variable id to its typed setter. A value of the wrong type fails
        // the cast with ClassCastException, and an unknown id returns false without changing any
        // state.
        if (32 == variableId) {
            setSecondVisibility((Integer) variable);
        }
        else if (90 == variableId) {
            setSubtitle((String) variable);
        }
        else if (88 == variableId) {
            setTitle((String) variable);
        }
        else if (21 == variableId) {
            setFirstVisibility((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTitle(@Nullable String Title) {
        // The field is written before the bit is set, so a pass triggered by requestRebind reads
        // the new title. The other three setters follow the same order with their own bits.
        this.title = Title;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(88);
        super.requestRebind();
    }
    @Override
    public void setSubtitle(@Nullable String Subtitle) {
        this.subtitle = Subtitle;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(90);
        super.requestRebind();
    }
    @Override
    public void setFirstVisibility(@Nullable Integer FirstVisibility) {
        this.firstVisibility = FirstVisibility;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    @Override
    public void setSecondVisibility(@Nullable Integer SecondVisibility) {
        this.secondVisibility = SecondVisibility;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copy and zero the flags under the lock, so a setter that runs during this pass sets a
        // fresh bit and earns another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final java.lang.Integer secondVisibility = this.secondVisibility;
        final java.lang.String subtitle = this.subtitle;
        final java.lang.String title = this.title;
        final java.lang.Integer firstVisibility = this.firstVisibility;
        // safeUnbox maps a null Integer to 0, which is View.VISIBLE, so a badge with no value is
        // shown. The 0 fallback is never applied, because the same mask guards the setVisibility
        // call.
        final int secondVisibilityViewVISIBLEViewGONE = (dirtyFlags & 0x11L) != 0 ? ViewDataBinding.safeUnbox(secondVisibility) : 0;
        final int firstVisibilityViewVISIBLEViewGONE = (dirtyFlags & 0x18L) != 0 ? ViewDataBinding.safeUnbox(firstVisibility) : 0;

        if ((dirtyFlags & 0x11L) != 0) {
            this.secondBadge.setVisibility(secondVisibilityViewVISIBLEViewGONE);
        }
        // Example: after setTitle() alone the flags are 0x4. Since 0x4 & 0x14 is nonzero, the
        // title is rewritten, while 0x4 & 0x11, 0x4 & 0x18 and 0x4 & 0x12 are all 0, so the other
        // three views keep their state.
        if ((dirtyFlags & 0x14L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, title);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            this.firstBadge.setVisibility(firstVisibilityViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleView, subtitle);
        }
    }
}
