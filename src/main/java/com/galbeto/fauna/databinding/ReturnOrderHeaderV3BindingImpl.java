/*
 * Concrete binding for return_order_header_v3 that locates its views once, hands them to the base
 * class in field order, and then updates nothing of its own. The public constructor asks
 * mapBindings for a 42-slot array, with slots 6 to 41 filled from the id table below and slots 0
 * to 5 from view tags. The private constructor casts each slot into place and clears those tags.
 * mDirtyFlags records whether a rebind is pending, and executeBindings only resets it because
 * nothing here reads variables or expressions.
 */
package com.galbeto.fauna.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.galbeto.fauna.R;

public class ReturnOrderHeaderV3BindingImpl extends ReturnOrderHeaderV3Binding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the bindings array; for example, R.id.copy_btn goes to slot
     * 41, which the constructor passes as copyBtn. sIncludes is null because no included layouts
     * are mapped.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.first_line_container, 6);
        sViewsWithIds.put(R.id.status_tip_container, 7);
        sViewsWithIds.put(R.id.status_tip_text, 8);
        sViewsWithIds.put(R.id.logistics_info_text, 9);
        sViewsWithIds.put(R.id.logistics_time_text, 10);
        sViewsWithIds.put(R.id.return_address_icon, 11);
        sViewsWithIds.put(R.id.return_address_detail, 12);
        sViewsWithIds.put(R.id.seller_return_address_tip_layout, 13);
        sViewsWithIds.put(R.id.seller_contact, 14);
        sViewsWithIds.put(R.id.seller_mobile, 15);
        sViewsWithIds.put(R.id.seller_address_text, 16);
        sViewsWithIds.put(R.id.return_address_null, 17);
        sViewsWithIds.put(R.id.return_address_arrow, 18);
        sViewsWithIds.put(R.id.return_fee_tip_container, 19);
        sViewsWithIds.put(R.id.text1, 20);
        sViewsWithIds.put(R.id.return_money_tip_text, 21);
        sViewsWithIds.put(R.id.return_fee_inner_container, 22);
        sViewsWithIds.put(R.id.price_integer_text, 23);
        sViewsWithIds.put(R.id.price_decimal_text, 24);
        sViewsWithIds.put(R.id.cur_status_tip_text_container, 25);
        sViewsWithIds.put(R.id.header_btn_container, 26);
        sViewsWithIds.put(R.id.return_explain, 27);
        sViewsWithIds.put(R.id.return_right_btn_wrapper, 28);
        sViewsWithIds.put(R.id.refuse_return_btn, 29);
        sViewsWithIds.put(R.id.agree_return_btn, 30);
        sViewsWithIds.put(R.id.fill_logistics, 31);
        sViewsWithIds.put(R.id.alter_apply, 32);
        sViewsWithIds.put(R.id.undo_apply, 33);
        sViewsWithIds.put(R.id.user_info_wrapper, 34);
        sViewsWithIds.put(R.id.user_name, 35);
        sViewsWithIds.put(R.id.user_mobile, 36);
        sViewsWithIds.put(R.id.store_name_container, 37);
        sViewsWithIds.put(R.id.store_name, 38);
        sViewsWithIds.put(R.id.address_text, 39);
        sViewsWithIds.put(R.id.check_order_detail, 40);
        sViewsWithIds.put(R.id.copy_btn, 41);
    }
    /**
     * Starts with every bit set, so the binding counts as pending even before invalidation; the
     * constructor's invalidateAll then sets it to 0x1.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final LinearLayout bottomContainer;
    /**
     * bottomContainer (slot 0) and bottomActionContainer (slot 1) are kept privately because the
     * base class has no field for them.
     */
    @NonNull
    private final LinearLayout bottomActionContainer;

    public ReturnOrderHeaderV3BindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 42 slots: the six tagged views in slots 0 to 5 plus the 36 ids in sViewsWithIds,
        // numbered 6 to 41.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 42, sIncludes, sViewsWithIds));
    }
    private ReturnOrderHeaderV3BindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 as localFieldCount, so no observable fields are watched. Each bindings index
        // must line up with the base constructor's parameter order; for example, slot 2 becomes
        // mainContainer and slots 5 and 4 become priceContainer and amountContainer.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[41]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.TextView) bindings[31]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[29]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[27]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.RelativeLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[21]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[38]
            , (android.widget.LinearLayout) bindings[37]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[33]
            , (android.widget.LinearLayout) bindings[34]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[35]
            );
        // Slots 0 to 5 were located by their tags rather than by id, and those tags are returned
        // to null once the views are mapped.
        this.mainContainer.setTag(null);
        this.bottomContainer = (android.widget.LinearLayout) bindings[0];
        this.bottomContainer.setTag(null);
        this.bottomActionContainer = (android.widget.LinearLayout) bindings[1];
        this.bottomActionContainer.setTag(null);
        this.priceContainer.setTag(null);
        this.amountContainer.setTag(null);
        this.sellerContainer.setTag(null);
        // Stores this binding on the root view, so a later lookup of the binding for that view
        // finds this instance.
        setRootTag(root);
        // Marks the binding dirty and schedules a rebind, which through executeBindings just
        // clears the flag again.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // Nothing is read from variables or views, so clearing the flags under the lock is the
        // whole rebind.
        synchronized(this) {
                mDirtyFlags = 0x0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same instance lock that invalidateAll and executeBindings use
        // to write them.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
