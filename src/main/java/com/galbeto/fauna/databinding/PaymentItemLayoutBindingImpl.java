/*
 * Pushes a ShopOrderFeeInfo and a ReplyCommand into a row of five views: the fee info sets the
 * icon's visibility and the two texts, and the command becomes the click handler of the inner
 * LinearLayout. Each setter stores its value, ORs a bit into dirtyFlags under the object's lock
 * and requests a rebind. executeBindings later takes and clears those bits and updates only the
 * views whose mask they hit. Bit 0x1 stands for the fee info, 0x2 for the command and 0x4 for
 * invalidateAll; both masks include 0x4, so a full invalidation refreshes everything.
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

import com.galbeto.fauna.kotlin.api.entity.ShopOrderFeeInfo;
import com.galbeto.fauna.mvvmtool.bindingadapter.view.ViewBindingAdapter;
import com.galbeto.fauna.mvvmtool.command.ReplyCommand;

public class PaymentItemLayoutBindingImpl extends PaymentItemLayoutBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Both tables are null: this layout includes no other layout, and no view is looked up by
     * resource id.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * Starts as -1 (all bits set), so hasPendingBindings reports true from construction; the
     * constructor's invalidateAll then replaces it with 0x4.
     */
    private long dirtyFlags = -1L;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final LinearLayout commandLayout;

    public PaymentItemLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View aView) {
        // 5 is the size of the bindings array, and the private constructor reads each of slots 0
        // to 4.
        this(bindingComponent, aView, mapBindings(bindingComponent, aView, 5, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Routes variable id 72 to setFeeInfo and id 44 to setReplyCommand; any other id returns
        // false and changes nothing. A value of the wrong type throws ClassCastException at the
        // cast.
        boolean variableSet = true;
        if (72 == variableId) {
            setFeeInfo((ShopOrderFeeInfo) variable);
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
            // Assigns rather than ORs, so 0x4 replaces any pending bits. Because both masks in
            // executeBindings contain 0x4, the next pass rewrites every bound view.
            this.dirtyFlags = 0x4;
        }
        requestRebind();
    }

    private PaymentItemLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[4]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[3]
        );
        // The views' tags are cleared once mapBindings has used them to fill the slots; rootLayout
        // and commandLayout get the same treatment below.
        this.statusIcon.setTag(null);
        this.titleText.setTag(null);
        this.amountText.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.commandLayout = (android.widget.LinearLayout) bindings[1];
        this.commandLayout.setTag(null);
        setRootTag(root);
        // Runs last so that every final field is assigned before the first rebind is scheduled.
        invalidateAll();
    }

    @Override
    public void setFeeInfo(@Nullable ShopOrderFeeInfo feeInfo) {
        this.mFeeInfo = feeInfo;
        synchronized (this) {
            // The value is stored before the bit is set. The lock guards only dirtyFlags, which
            // executeBindings reads and clears under the same lock.
            dirtyFlags |= 0x1;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }

    @Override
    public void setReplyCommand(@Nullable ReplyCommand replyCommand) {
        this.mReplyCommand = replyCommand;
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
            // Copies and clears in one locked step, so a setter that runs during this pass sets
            // its bit again afterward and the next pass picks it up instead of losing it.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final ShopOrderFeeInfo feeInfo = this.mFeeInfo;
        final ReplyCommand replyCommand = this.mReplyCommand;

        java.lang.String pageIdfeeInfoGetPageId = null;
        int pageIdfeeInfoPageIdIsEmptyVISIBLEGONE = 0;
        java.lang.String feeInfoGetDisplayName = null;
        java.lang.String feeInfoGetDisplayValue = null;
        boolean pageIdfeeInfoPageIdIsEmpty = false;

        // Mask 0x5 means the fee info changed or everything was invalidated. With a null feeInfo
        // the three strings stay null and TextUtils.isEmpty(null) is true, so the icon goes GONE
        // and both texts are set from null. With pageId "p1" the icon is VISIBLE, and with pageId
        // "" it is GONE.
        if ((dirtyFlags & 0x5L) != 0) {


            if (feeInfo != null) {
                // read feeInfo.pageId
                pageIdfeeInfoGetPageId = feeInfo.getPageId();
                // read feeInfo.displayName
                feeInfoGetDisplayName = feeInfo.getDisplayName();
                // read feeInfo.displayValue
                feeInfoGetDisplayValue = feeInfo.getDisplayValue();
            }


            // read TextUtils.isEmpty(feeInfo.pageId)
            pageIdfeeInfoPageIdIsEmpty = TextUtils.isEmpty(pageIdfeeInfoGetPageId);
            if ((dirtyFlags & 0x5L) != 0) {
                if(pageIdfeeInfoPageIdIsEmpty) {
                    dirtyFlags |= 0x10L;
                }
                else {
                    dirtyFlags |= 0x8L;
                }
            }


            // read TextUtils.isEmpty(feeInfo.pageId) ? View.GONE : View.VISIBLE
            pageIdfeeInfoPageIdIsEmptyVISIBLEGONE = ((pageIdfeeInfoPageIdIsEmpty) ? (View.GONE) : (View.VISIBLE));
        }

        // Visibility and both texts are written only when the fee-info bit or the invalidate bit
        // is set, so a command-only change leaves them untouched.
        if ((dirtyFlags & 0x5L) != 0) {

            this.statusIcon.setVisibility(pageIdfeeInfoPageIdIsEmptyVISIBLEGONE);
            TextViewBindingAdapter.setText(this.titleText, feeInfoGetDisplayName);
            TextViewBindingAdapter.setText(this.amountText, feeInfoGetDisplayValue);
        }
        // Mask 0x6 means the command changed or everything was invalidated; replyCommand may be
        // null here and is passed on as is.
        if ((dirtyFlags & 0x6L) != 0) {

            ViewBindingAdapter.clickCommand(this.commandLayout, replyCommand);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because the binding tracks no observable fields; the constructor passes a
        // local field count of 0.
        return false;
    }
}
