/*
 * Binds one MainPageSuspendItemInfo to a guide item: the item name becomes the text, and the chose
 * flag picks either the selected or the normal background drawable. setSuspendItemInfo stores the
 * value, sets dirty bit 0x1 and requests a rebind. executeBindings later reads the value, clears
 * the flags and updates both views. invalidateAll sets bit 0x2, which also triggers the update,
 * and the constructor calls it so that the first pass always applies the current value.
 */
package com.galbeto.fauna.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galbeto.fauna.R;
import com.galbeto.fauna.kotlin.api.entity.MainPageSuspendItemInfo;

public class NewMainPageGuideItem1212LayoutBindingImpl extends NewMainPageGuideItem1212LayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // With both tables null, mapBindings finds all three views through their binding tags
        // alone and puts them in slots 0 to 2.
        sIncludes = null;
        sViewsWithIds = null;
    }

    public NewMainPageGuideItem1212LayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private NewMainPageGuideItem1212LayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root layout, slot 2 the text and slot 1 the item layout; the cast order
        // follows the parent constructor.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[0]
            , (TextView) bindings[2]
            , (LinearLayout) bindings[1]
            );
        // All three views were located by tag, so each tag is cleared once the fields hold the
        // view.
        this.rootLayout.setTag(null);
        this.itemText.setTag(null);
        this.itemLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 81 is the only accepted id; any other id stores nothing and returns false.
        if (81 == variableId) {
            setSuspendItemInfo((MainPageSuspendItemInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSuspendItemInfo(@Nullable MainPageSuspendItemInfo SuspendItemInfo) {
        // The field is written before the dirty bit, so the scheduled pass sees the new value;
        // null is accepted.
        this.mSuspendItemInfo = SuspendItemInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(81);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a setter that runs during this pass
        // sets its own bit and gets its own rebind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        MainPageSuspendItemInfo suspendItemInfo = mSuspendItemInfo;
        // suspendItemInfo.chose
        boolean suspendItemInfoChose = false;
        // suspendItemInfo.itemName
        String suspendItemInfoItemName = null;
        // suspendItemInfo.chose ? suspend_item_selected_bg : suspend_item_bg
        Drawable itemLayoutBackground = null;
        // 0x3 covers both the variable bit and invalidate all. Example: an info with itemName "A"
        // and chose true gives the text A and suspend_item_selected_bg; a null info leaves the
        // name null and chose false, so the text is cleared and suspend_item_bg is used.
        if ((dirtyFlags & 0x3L) != 0) {
                if(suspendItemInfo != null) {
                    // read suspendItemInfo.itemName
                    suspendItemInfoItemName = suspendItemInfo.getItemName();
                    // read suspendItemInfo.chose
                    suspendItemInfoChose = suspendItemInfo.isChose();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(suspendItemInfoChose) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            // The drawable is loaded through the item layout's resources on each pass that updates
            // the views.
            itemLayoutBackground = ViewDataBinding.getDrawableFromResource(itemLayout, suspendItemInfoChose ? R.drawable.suspend_item_selected_bg : R.drawable.suspend_item_bg);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Text and background are set in the same step, under the same mask, as the values
            // read above.
            TextViewBindingAdapter.setText(this.itemText, suspendItemInfoItemName);
            ViewBindingAdapter.setBackground(this.itemLayout, itemLayoutBackground);
        }
    }
    // dirty flags: 0x1L suspendItemInfo, 0x2L invalidate all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
