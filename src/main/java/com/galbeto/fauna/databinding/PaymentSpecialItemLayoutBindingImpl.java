/*
 * Fills a five-view payment row from a ShopOrderFeeInfo and a ReplyCommand: the fee info decides
 * whether the icon is shown and supplies the name and value texts, and the command is attached as
 * the click handler of the inner LinearLayout. Setters record the new value, OR a dirty bit into
 * dirtyFlags under the object's lock and ask for a rebind. executeBindings takes and clears the
 * bits, then writes only the views whose mask matches. Bit 0x1 marks the fee info, 0x2 the command
 * and 0x4 a full invalidation, which is part of both masks.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galbeto.fauna.kotlin.api.entity.ShopOrderFeeInfo;
import com.galbeto.fauna.mvvmtool.bindingadapter.view.ViewBindingAdapter;
import com.galbeto.fauna.mvvmtool.command.ReplyCommand;

public class PaymentSpecialItemLayoutBindingImpl extends PaymentSpecialItemLayoutBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * No included layouts and no id table, so no view here is looked up by resource id.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * -1 makes hasPendingBindings true from construction; the constructor's invalidateAll then
     * sets it to exactly 0x4.
     */
    private long dirtyFlags = -1L;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final LinearLayout commandLayout;
    /**
     * The two text views are held privately; only iconView is public, through the superclass.
     */
    @NonNull
    private final TextView displayNameView;
    @NonNull
    private final TextView displayValueView;

    public PaymentSpecialItemLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View aView) {
        // Five binding slots: 0 is the root, 1 the command layout, 2 and 3 the texts and 4 the
        // icon, as the private constructor reads them.
        this(bindingComponent, aView, mapBindings(bindingComponent, aView, 5, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable ids 72 and 44 go to the two setters; any other id returns false, so the caller
        // knows this layout has no such variable.
        if (72 == variableId) {
            setOrderFeeInfo((ShopOrderFeeInfo) variable);
        } else if (44 == variableId) {
            setReplyCommand((ReplyCommand) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs; 0x4 alone is enough for the next pass to update every
            // view, since both masks test it.
            this.dirtyFlags = 0x4;
        }
        requestRebind();
    }

    private PaymentSpecialItemLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Only the icon goes to the superclass, and the other four slots become this class's
        // private fields. invalidateAll runs after all of them are set.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[4]
        );
        this.iconView.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.commandLayout = (android.widget.LinearLayout) bindings[1];
        this.commandLayout.setTag(null);
        this.displayNameView = (android.widget.TextView) bindings[2];
        this.displayNameView.setTag(null);
        this.displayValueView = (android.widget.TextView) bindings[3];
        this.displayValueView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setOrderFeeInfo(@Nullable ShopOrderFeeInfo orderFeeInfo) {
        // Stored outside the lock; only the dirty bit is guarded, because executeBindings reads
        // and clears it under the same lock.
        this.orderFeeInfo = orderFeeInfo;
        synchronized (this) {
            dirtyFlags |= 0x1;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }

    @Override
    public void setReplyCommand(@Nullable ReplyCommand replyCommand) {
        this.replyCommand = replyCommand;
        synchronized (this) {
            dirtyFlags |= 0x2;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and reset happen together, so a bit set by a setter during this pass
            // survives for the next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The fields are read once into locals after the snapshot, and the rest of the pass uses
        // only these.
        final ShopOrderFeeInfo orderFeeInfo = this.orderFeeInfo;
        final ReplyCommand replyCommand = this.replyCommand;

        java.lang.String pageIdOrderFeeInfoGetPageId = null;
        java.lang.String orderFeeInfoGetDisplayName = null;
        java.lang.String orderFeeInfoGetDisplayValue = null;
        int pageIdOrderFeeInfoPageIdIsEmptyVISIBLEGONE = 0;
        boolean pageIdOrderFeeInfoPageIdIsEmpty = false;

        // Entered on 0x1 or 0x4. A fee info with pageId "abc", displayName "Fee" and displayValue
        // "5.00" gives a VISIBLE icon and those two texts. A null fee info leaves every string
        // null, so isEmpty is true, the icon becomes GONE and both texts are set from null.
        if ((dirtyFlags & 0x5L) != 0) {


            if (orderFeeInfo != null) {
                // read orderFeeInfo.pageId
                pageIdOrderFeeInfoGetPageId = orderFeeInfo.getPageId();
                // read orderFeeInfo.displayName
                orderFeeInfoGetDisplayName = orderFeeInfo.getDisplayName();
                // read orderFeeInfo.displayValue
                orderFeeInfoGetDisplayValue = orderFeeInfo.getDisplayValue();
            }


            // read TextUtils.isEmpty(orderFeeInfo.pageId)
            pageIdOrderFeeInfoPageIdIsEmpty = TextUtils.isEmpty(pageIdOrderFeeInfoGetPageId);
            if ((dirtyFlags & 0x5L) != 0) {
                if(pageIdOrderFeeInfoPageIdIsEmpty) {
                    dirtyFlags |= 0x10L;
                }
                else {
                    dirtyFlags |= 0x8L;
                }
            }


            // read TextUtils.isEmpty(orderFeeInfo.pageId) ? View.GONE : View.VISIBLE
            pageIdOrderFeeInfoPageIdIsEmptyVISIBLEGONE = ((pageIdOrderFeeInfoPageIdIsEmpty) ? (View.GONE) : (View.VISIBLE));
        }

        // Uses the same 0x5 mask, so a change to the command alone never rewrites the icon or the
        // texts.
        if ((dirtyFlags & 0x5L) != 0) {

            this.iconView.setVisibility(pageIdOrderFeeInfoPageIdIsEmptyVISIBLEGONE);
            TextViewBindingAdapter.setText(this.displayNameView, orderFeeInfoGetDisplayName);
            TextViewBindingAdapter.setText(this.displayValueView, orderFeeInfoGetDisplayValue);
        }
        // 0x6 means the command changed or everything was invalidated; the command is handed to
        // clickCommand even when null.
        if ((dirtyFlags & 0x6L) != 0) {

            ViewBindingAdapter.clickCommand(this.commandLayout, replyCommand);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a field change never asks for a rebind.
        return false;
    }
}
