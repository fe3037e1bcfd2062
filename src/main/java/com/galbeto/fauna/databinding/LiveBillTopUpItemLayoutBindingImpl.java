/*
 * Binds one coin-bill record to a row of three text views: the display amount, the creation time,
 * and the amount formatted through a plus-sign string resource. Setting the record through
 * setVariable or setCoinBillInfo marks dirty bit 0x1 and asks for a rebind, while invalidateAll
 * marks bit 0x2 so a first pass runs even with no record. executeBindings takes and clears the
 * dirty flags under the object lock, then reads the record's fields and writes them to the views
 * when either bit is set.
 */
package com.galbeto.fauna.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.galbeto.fauna.R;

public class LiveBillTopUpItemLayoutBindingImpl extends LiveBillTopUpItemLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mRootLayout;
    @NonNull
    private final android.widget.TextView mAmountText;
    @NonNull
    private final android.widget.TextView mDateText;
    @NonNull
    private final android.widget.TextView mPlusAmountText;

    /**
     * Starts with every bit set so hasPendingBindings reports work before the constructor's
     * invalidateAll narrows the value to 0x2.
     */
    private long mDirtyFlags = -1L;

    public LiveBillTopUpItemLayoutBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks mapBindings for four slots, matching the four views the private constructor reads
        // from indexes 0 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LiveBillTopUpItemLayoutBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mRootLayout = (android.widget.LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.mAmountText = (android.widget.TextView) bindings[1];
        this.mAmountText.setTag(null);
        this.mDateText = (android.widget.TextView) bindings[2];
        this.mDateText.setTag(null);
        this.mPlusAmountText = (android.widget.TextView) bindings[3];
        this.mPlusAmountText.setTag(null);
        setRootTag(root);
        // Schedules the first binding pass so the views are written even if no record is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, leaving only bit 0x2. executeBindings tests mask 0x3,
                // so this bit counts the same as a changed record.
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
        // 36 is the id this class also passes to notifyPropertyChanged in the setter. Any other id
        // returns false so the caller knows the value was not taken.
        if (36 == variableId) {
            setCoinBillInfo((com.galbeto.fauna.api.entity.LiveCoinBillInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCoinBillInfo(@Nullable com.galbeto.fauna.api.entity.LiveCoinBillInfo CoinBillInfo) {
        this.coinBillInfo = CoinBillInfo;
        synchronized(this) {
            // The bit is set under the same lock executeBindings uses to read and clear it, so a
            // set that races a binding pass is not lost.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(36);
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
            dirtyFlags = mDirtyFlags;
            // Copying and clearing in one locked block means a setter called during the view
            // updates below marks fresh bits for the next pass.
            mDirtyFlags = 0;
        }
        java.lang.String stringValueDispTradeAmount = null;
        java.lang.String stringFormatStringCoinBillInfoDispTradeAmount = null;
        java.lang.String coinBillInfoGmtCreate = null;
        com.galbeto.fauna.api.entity.LiveCoinBillInfo coinBillInfo = this.coinBillInfo;

        if ((dirtyFlags & 0x3L) != 0) {


            // With a null record both texts stay null, and the plus string is still formatted,
            // with a null argument.
            if (coinBillInfo != null) {
                // read coinBillInfo.dispTradeAmount
                stringValueDispTradeAmount = coinBillInfo.dispTradeAmount;
                // read coinBillInfo.gmtCreate
                coinBillInfoGmtCreate = coinBillInfo.gmtCreate;
            }


                // read @string/diamond_amount_with_plus
                stringFormatStringCoinBillInfoDispTradeAmount = mPlusAmountText.getResources().getString(R.string.diamond_amount_with_plus, stringValueDispTradeAmount);
        }
        // Same 0x3 mask as the block above, so the views are written only in passes where the
        // strings were computed.
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mAmountText, stringValueDispTradeAmount);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mDateText, coinBillInfoGmtCreate);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mPlusAmountText, stringFormatStringCoinBillInfoDispTradeAmount);
        }
    }
    /* flag mapping
        flag 0 (0x1L): coinBillInfo
        flag 1 (0x2L): null
    flag mapping end*/
}
