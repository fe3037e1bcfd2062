/*
 * Binds a MainPageSuspendItemInfo to a single TextView that makes up the whole layout: the item
 * name becomes the text, and the chose flag selects red_18 or white_color as the text color.
 * setSuspendItemInfo stores the value, sets bit 0x1 and requests a rebind, while invalidateAll
 * sets bit 0x2. executeBindings clears the flags under the lock and applies the text and the color
 * when either bit is set. The constructor invalidates, so the first pass runs even before any
 * value is set.
 */
package com.galbeto.fauna.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.galbeto.fauna.R;
import com.galbeto.fauna.kotlin.api.entity.MainPageSuspendItemInfo;

public class NewMainPageGuideItemLayoutBindingImpl extends NewMainPageGuideItemLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public NewMainPageGuideItemLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There is one slot, the root TextView, which is found by its binding tag since no ids are
        // mapped.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private NewMainPageGuideItemLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[0]
            );
        // The tag used to find the view is cleared once the view is held in itemText.
        this.itemText.setTag(null);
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
        // The field is written before the dirty bit, so the scheduled pass reads the new value.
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
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a concurrent setter gets its own
            // bit and rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // suspendItemInfo
        MainPageSuspendItemInfo suspendItemInfo = mSuspendItemInfo;
        // suspendItemInfo.chose
        boolean suspendItemInfoChose = false;
        // suspendItemInfo.itemName
        String suspendItemInfoItemName = null;
        // suspendItemInfo.chose ? red_18 : white_color
        int itemTextColor = 0;

        // Example: chose true gives red_18 and chose false gives white_color; with a null info the
        // name stays null and chose stays false, so the text is cleared and drawn in white_color.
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
            // The color is resolved through the text view's resources on each pass that updates
            // it.
            itemTextColor = ViewDataBinding.getColorFromResource(itemText, suspendItemInfoChose ? R.color.red_18 : R.color.white_color);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Text and color are set together under the same mask, so both always come from the
            // same read of suspendItemInfo.
            TextViewBindingAdapter.setText(this.itemText, suspendItemInfoItemName);
            this.itemText.setTextColor(itemTextColor);
        }
    }
    // dirty flags: 0x1L suspendItemInfo, 0x2L invalidate all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
