/*
 * Fills one feedback list row from a WorkOrderParam: the text view shows woContent, and the image
 * is visible only for unread orders. setWorkOrderParam or invalidateAll marks mDirtyFlags and
 * requests a rebind, and executeBindings later snapshots and clears the flags, derives both values
 * and applies them. No observable fields are watched, so changes inside a WorkOrderParam that is
 * already set show only after it is set again or the binding is invalidated.
 */
package com.galbeto.fauna.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galbeto.fauna.api.entity.WorkOrderParam;

public class MyFeedBackAdapterItemBindingImpl extends MyFeedBackAdapterItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Every view here is tagged, so mapBindings gets no id map.
        sViewsWithIds = null;
    }
    /**
     * 0x1 marks the work order and 0x2 a full invalidation; both fall in the 0x3 mask used by
     * executeBindings.
     */
    private long mDirtyFlags = -1L;

    public MyFeedBackAdapterItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three views are collected: the container at 0, the content text at 1 and the image at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private MyFeedBackAdapterItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are no observable slots, which is why onFieldChange never asks for a rebind.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[0]
            , (ImageView) bindings[2]
            , (TextView) bindings[1]
            );
        this.itemContainer.setTag(null);
        this.itemImage.setTag(null);
        this.itemContent.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This sets rather than ORs, so a pending 0x1 is replaced by 0x2, which still
                // rebinds every view.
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
        // 51 is the id that setWorkOrderParam also reports; other ids return false.
        if (51 == variableId) {
            setWorkOrderParam((WorkOrderParam) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setWorkOrderParam(@Nullable WorkOrderParam workOrderParam) {
        this.workOrderParam = workOrderParam;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags in one locked step keeps a set that arrives mid-pass for
        // the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String workOrderParamIsRead = null;
        boolean unread = false;
        WorkOrderParam workOrderParam = this.workOrderParam;
        String workOrderParamWoContent = null;
        int ViewVISIBLEViewGONE = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null work order leaves both strings null, so the text is cleared and the image
                // hidden.
                if (workOrderParam != null) {
                    // read workOrderParam.isRead
                    workOrderParamIsRead = workOrderParam.isRead;
                    // read workOrderParam.woContent
                    workOrderParamWoContent = workOrderParam.woContent;
                }


                // "N" marks an unread work order
                unread = TextUtils.equals(workOrderParamIsRead, "N");
            if((dirtyFlags & 0x3L) != 0) {
                if(unread) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
                // read unread ? View.VISIBLE : View.GONE
                ViewVISIBLEViewGONE = ((unread) ? (View.VISIBLE) : (View.GONE));
        }
        // For example, isRead "N" makes unread true and the image VISIBLE, while "Y" or null gives
        // GONE, because TextUtils.equals is null-safe and case-sensitive.
        if ((dirtyFlags & 0x3L) != 0) {

            this.itemImage.setVisibility(ViewVISIBLEViewGONE);
            TextViewBindingAdapter.setText(this.itemContent, workOrderParamWoContent);
        }
    }
}
