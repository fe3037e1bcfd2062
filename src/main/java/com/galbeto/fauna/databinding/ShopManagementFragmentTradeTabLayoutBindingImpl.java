/*
 * Fills four counters of a trade tab with numbers from a SupplyCountInfo entity.
 * setSupplyCountInfo stores the entity, marks a dirty bit and requests a rebind. The data binding
 * framework later calls executeBindings, which snapshots and clears the bits, turns each int count
 * into its decimal string and writes the strings into textOne to textFour. A null entity shows "0"
 * in all four. The five RelativeLayout sections carry no bound values; they are found by id only
 * so the base class can expose them as fields.
 */
package com.galbeto.fauna.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.galbeto.fauna.R;

public class ShopManagementFragmentTradeTabLayoutBindingImpl extends ShopManagementFragmentTradeTabLayoutBinding {

    /**
     * No included layouts, so mapBindings resolves only this layout's own views.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static  {
        // Views without binding expressions are found by resource id and placed in slots 5 to 9 of
        // the bindings array; slots 0 to 4 hold the root and the four tagged TextViews.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.publish_supply_layout, 5);
        sViewsWithIds.put(R.id.supply_bill_layout, 6);
        sViewsWithIds.put(R.id.quotation_layout, 7);
        sViewsWithIds.put(R.id.handling_contract_layout, 8);
        sViewsWithIds.put(R.id.handled_contract_layout, 9);
    }
    // bit flags of the bindings that still need to be evaluated
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Ten slots, five id-located views plus the root and four bound TextViews; mapBindings walks
     * the view tree once and fills them.
     */
    public ShopManagementFragmentTradeTabLayoutBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ShopManagementFragmentTradeTabLayoutBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable local fields, so no listener slots exist and onFieldChange has nothing
        // to dispatch. Each array slot is cast into the base class's view fields, so the slot
        // order must match the base constructor's parameter order.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            );
        // Removes the binding tags that mapBindings used to locate these views, leaving the tags
        // free for other uses.
        this.textOne.setTag(null);
        this.textTwo.setTag(null);
        this.textThree.setTag(null);
        this.textFour.setTag(null);
        this.containerLayout.setTag(null);
        // Associates this binding with the root view so the framework can look the binding up from
        // that view.
        setRootTag(root);
        // Replaces the all-ones initial flags with the single invalidate-all bit and schedules the
        // first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Bit 0x4 means re-evaluate everything; executeBindings tests mask 0x6, so this bit alone
        // refreshes all four texts.
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any non-zero bit means executeBindings still has work; there are no nested bindings to
        // consult.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Routes a value by its variable id: 41 goes to tradeVisible and 2 to supplyCountInfo, and
        // any other id returns false so callers know this layout lacks that variable. A value of
        // the wrong type throws ClassCastException, and a null for id 41 throws
        // NullPointerException on unboxing.
        boolean variableSet = true;
            if (41 == variableId) {
                setTradeVisible((boolean) variable);
            }
            else if (2 == variableId) {
                setSupplyCountInfo((com.galbeto.fauna.api.entity.SupplyCountInfo) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setTradeVisible(boolean TradeVisible) {
        this.tradeVisible = TradeVisible;
    }
    @Override
    public void setSupplyCountInfo(@Nullable com.galbeto.fauna.api.entity.SupplyCountInfo SupplyCountInfo) {
        this.supplyCountInfo = SupplyCountInfo;
        synchronized(this) {
            // Bit 0x2 marks the entity as changed. It is ORed in under the same lock that
            // executeBindings uses to read and clear the flags, so a change made during a pass is
            // kept for the next one.
            mDirtyFlags |= 0x2L;
        }
        // Reports the change to callbacks registered on this binding under the same id 2 that
        // setVariable uses.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change can mark anything dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags as one step; bits set after this point cause a further pass
        // instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.galbeto.fauna.api.entity.SupplyCountInfo supplyCountInfo = this.supplyCountInfo;

        int supplyCountInfoSupplyNum = 0;
        int supplyCountInfoUnHandleOrderNum = 0;
        int supplyCountInfoRequireReplyNum = 0;
        java.lang.String supplyCountInfoSupplyNumJavaLangString = null;
        java.lang.String supplyCountInfoUnHandleOrderNumJavaLangString = null;
        java.lang.String supplyCountInfoRequireReplyNumJavaLangString = null;
        java.lang.String supplyCountInfoHandleOrderNumJavaLangString = null;
        int supplyCountInfoHandleOrderNum = 0;
        boolean supplyCountInfoSupplyNumJavaLangStringBoolean = false;
        boolean supplyCountInfoUnHandleOrderNumJavaLangStringBoolean = false;
        boolean supplyCountInfoRequireReplyNumJavaLangStringBoolean = false;
        boolean supplyCountInfoHandleOrderNumJavaLangStringBoolean = false;

        // Mask 0x6 covers the entity bit 0x2 and the invalidate-all bit 0x4. With a null entity
        // each count falls back to 0, so all four texts become "0".
        if ((dirtyFlags & 0x6L) != 0) {
            // read supplyCountInfo.unHandleOrderNum
            supplyCountInfoUnHandleOrderNum = supplyCountInfo != null ? supplyCountInfo.unHandleOrderNum : 0;
            // read String.valueOf(supplyCountInfo.unHandleOrderNum)
            supplyCountInfoUnHandleOrderNumJavaLangString = java.lang.String.valueOf(supplyCountInfoUnHandleOrderNum);
            // read String.valueOf(supplyCountInfo.unHandleOrderNum) == null
            supplyCountInfoUnHandleOrderNumJavaLangStringBoolean = supplyCountInfoUnHandleOrderNumJavaLangString == null;
            // read supplyCountInfo.requireReplyNum
            supplyCountInfoRequireReplyNum = supplyCountInfo != null ? supplyCountInfo.requireReplyNum : 0;
            // read String.valueOf(supplyCountInfo.requireReplyNum)
            supplyCountInfoRequireReplyNumJavaLangString = java.lang.String.valueOf(supplyCountInfoRequireReplyNum);
            // read String.valueOf(supplyCountInfo.requireReplyNum) == null
            supplyCountInfoRequireReplyNumJavaLangStringBoolean = supplyCountInfoRequireReplyNumJavaLangString == null;
            // read supplyCountInfo.handleOrderNum
            supplyCountInfoHandleOrderNum = supplyCountInfo != null ? supplyCountInfo.handleOrderNum : 0;
            // read String.valueOf(supplyCountInfo.handleOrderNum)
            supplyCountInfoHandleOrderNumJavaLangString = java.lang.String.valueOf(supplyCountInfoHandleOrderNum);
            // read String.valueOf(supplyCountInfo.handleOrderNum) == null
            supplyCountInfoHandleOrderNumJavaLangStringBoolean = supplyCountInfoHandleOrderNumJavaLangString == null;
            // read supplyCountInfo.supplyNum
            supplyCountInfoSupplyNum = supplyCountInfo != null ? supplyCountInfo.supplyNum : 0;
            // read String.valueOf(supplyCountInfo.supplyNum)
            supplyCountInfoSupplyNumJavaLangString = java.lang.String.valueOf(supplyCountInfoSupplyNum);
            // read String.valueOf(supplyCountInfo.supplyNum) == null
            supplyCountInfoSupplyNumJavaLangStringBoolean = supplyCountInfoSupplyNumJavaLangString == null;
            // String.valueOf(int) never returns null, so each test below picks the non-null bit
            // (0x80, 0x200, 0x8, 0x20). These bits live only in the local copy and are not read
            // again in this method.
            if((dirtyFlags & 0x6L) != 0) {
                if(supplyCountInfoSupplyNumJavaLangStringBoolean) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(supplyCountInfoUnHandleOrderNumJavaLangStringBoolean) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(supplyCountInfoRequireReplyNumJavaLangStringBoolean) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(supplyCountInfoHandleOrderNumJavaLangStringBoolean) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
        }

        // Each null fallback keeps the computed string: a supplyNum of 7 yields "7", and a
        // negative count such as -3 is shown as "-3".
        if ((dirtyFlags & 0x6L) != 0) {
            // read String.valueOf(supplyCountInfo.supplyNum) == null ? "0" : String.valueOf(supplyCountInfo.supplyNum)
            supplyCountInfoSupplyNumJavaLangString = (supplyCountInfoSupplyNumJavaLangStringBoolean) ? "0" : supplyCountInfoSupplyNumJavaLangString;
            // read String.valueOf(supplyCountInfo.unHandleOrderNum) == null ? "0" : String.valueOf(supplyCountInfo.unHandleOrderNum)
            supplyCountInfoUnHandleOrderNumJavaLangString = (supplyCountInfoUnHandleOrderNumJavaLangStringBoolean) ? "0" : supplyCountInfoUnHandleOrderNumJavaLangString;
            // read String.valueOf(supplyCountInfo.requireReplyNum) == null ? "0" : String.valueOf(supplyCountInfo.requireReplyNum)
            supplyCountInfoRequireReplyNumJavaLangString = (supplyCountInfoRequireReplyNumJavaLangStringBoolean) ? "0" : supplyCountInfoRequireReplyNumJavaLangString;
            // read String.valueOf(supplyCountInfo.handleOrderNum) == null ? "0" : String.valueOf(supplyCountInfo.handleOrderNum)
            supplyCountInfoHandleOrderNumJavaLangString = (supplyCountInfoHandleOrderNumJavaLangStringBoolean) ? "0" : supplyCountInfoHandleOrderNumJavaLangString;
        }
        // textOne to textFour receive handleOrderNum, unHandleOrderNum, requireReplyNum and
        // supplyNum in that order; TextViewBindingAdapter.setText skips the update when the new
        // text equals the current one.
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.textOne, supplyCountInfoHandleOrderNumJavaLangString);
            TextViewBindingAdapter.setText(this.textTwo, supplyCountInfoUnHandleOrderNumJavaLangString);
            TextViewBindingAdapter.setText(this.textThree, supplyCountInfoRequireReplyNumJavaLangString);
            TextViewBindingAdapter.setText(this.textFour, supplyCountInfoSupplyNumJavaLangString);
        }
    }
}
