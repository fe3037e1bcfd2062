/*
 * Binds a StoreRewardViewModel's rewardInfo to a layout with a toolbar and five text views: the
 * total award is split into an integer text and a decimal text, and the comment, order and
 * store-level awards are shown as formatted money. setViewModel and the property callbacks from
 * the observed StoreRewardInfo OR a bit into mDirtyFlags under the instance lock. executeBindings
 * later takes and clears those bits in one step and rewrites only the views whose mask overlaps
 * them. The single observable slot 0 is pointed at the current rewardInfo again on each pass that
 * has a bit set, so a new view model also moves the change listener to its info object.
 */
package com.galbeto.fauna.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.galbeto.fauna.R;
import com.galbeto.fauna.activity.storeReward.viewModel.StoreRewardViewModel;
import com.galbeto.fauna.api.entity.StoreRewardInfo;
import com.galbeto.fauna.util.FaunaCommonUtil;

import java.math.BigDecimal;

public class StoreRewardAccumulatedActivityBindingImpl extends StoreRewardAccumulatedActivityBinding  {

    /**
     * The layout includes no other binding layouts, so there is no include table.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The toolbar is the only view found by its id rather than by a binding tag, and it is
        // stored at index 7 of the bindings array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.TextView totalAwardView;
    @NonNull
    private final android.widget.TextView totalAmountView;
    @NonNull
    private final android.widget.LinearLayout awardLayout;
    @NonNull
    private final android.widget.TextView commentAwardView;
    @NonNull
    private final android.widget.TextView orderAwardView;
    @NonNull
    private final android.widget.TextView storeLevelAwardView;

    public StoreRewardAccumulatedActivityBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills an 8-slot array, with the tagged views at
        // 0–6 and the toolbar at 7; the private constructor then reads its views from that array
        // by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private StoreRewardAccumulatedActivityBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable slots this binding tracks, and only slot 0
        // (rewardInfo) is used.
        super(bindingComponent, root, 1
            , (com.galbeto.fauna.widget.CommonToolBar) bindings[7]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Each view's tag is cleared once its reference has been taken from the array.
        this.rootLayout.setTag(null);
        this.totalAwardView = (android.widget.TextView) bindings[1];
        this.totalAwardView.setTag(null);
        this.totalAmountView = (android.widget.TextView) bindings[2];
        this.totalAmountView.setTag(null);
        this.awardLayout = (android.widget.LinearLayout) bindings[3];
        this.awardLayout.setTag(null);
        this.commentAwardView = (android.widget.TextView) bindings[4];
        this.commentAwardView.setTag(null);
        this.orderAwardView = (android.widget.TextView) bindings[5];
        this.orderAwardView.setTag(null);
        this.storeLevelAwardView = (android.widget.TextView) bindings[6];
        this.storeLevelAwardView.setTag(null);
        // setRootTag ties the root view to this binding, and invalidateAll then schedules the
        // first full binding pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, which replaces the all-ones start value. Bit 0x80
                // is in every view mask in executeBindings (0x87, 0x93, 0xa3, 0xc3), so this one
                // bit is enough to refresh all five text views.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit still waiting for executeBindings counts as pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any variable id other than the view model's returns false, so the caller learns that
        // this layout has no such variable; a value of the wrong type fails at the cast.
        boolean variableSet = true;
        // 83: viewModel variable id
        if (83 == variableId) {
            setViewModel((com.galbeto.fauna.activity.storeReward.viewModel.StoreRewardViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.galbeto.fauna.activity.storeReward.viewModel.StoreRewardViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 is in every view mask, so a new or null view model redraws all five texts,
            // and notifyPropertyChanged tells listeners on the binding's own viewModel property.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(83);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the one registered with rewardInfo in executeBindings; a change reported for
        // any other slot returns false and causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeAwardInfo((com.galbeto.fauna.api.entity.StoreRewardInfo) object, fieldId);
        }
        return false;
    }
    /**
     * Maps a property id of the observed info object to one dirty bit and returns true so that the
     * framework schedules a rebind; an unknown property id returns false and the views stay as
     * they are.
     */
    private boolean onChangeAwardInfo(com.galbeto.fauna.api.entity.StoreRewardInfo AwardInfo, int fieldId) {
        // 0: whole object changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // 17: totalAward
        else if (fieldId == 17) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // 78: totalAmount
        else if (fieldId == 78) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // 109: commentAward
        else if (fieldId == 109) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // 96: orderAward
        else if (fieldId == 96) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        // 25: storeLevelAward
        else if (fieldId == 25) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are snapshotted and cleared together under the lock. A bit raised while the
        // views are being written lands in the now-empty field and triggers another pass, so it is
        // not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        StoreRewardViewModel viewModel = mViewModel;
        String totalAmountDecimalText = null;
        String orderAwardString = null;
        String commentAwardString = null;
        String totalAwardString = null;
        String storeLevelAwardString = null;
        StoreRewardInfo AwardInfo = null;

        if ((dirtyFlags & 0xffL) != 0) {

            // With no view model, AwardInfo stays null and each amount below is passed as null to
            // the formatter or splitter.
            if (viewModel != null) {
                // read viewModel.rewardInfo
                AwardInfo = viewModel.rewardInfo;
            }
            // The slot is re-pointed on each pass so that a replaced rewardInfo or view model
            // stops feeding callbacks from the old object.
            updateRegistration(0, AwardInfo);

            // The mask 0x93 is 0x80 | 0x10 | 0x2 | 0x1: invalidate-all, commentAward, the view
            // model or the whole rewardInfo.
            if ((dirtyFlags & 0x93L) != 0) {
                    BigDecimal commentAward = AwardInfo != null ? AwardInfo.getCommentAward() : null;
                    commentAwardString = FaunaCommonUtil.getInstance().getFormatMoney(commentAward);
            }
            if ((dirtyFlags & 0xa3L) != 0) {
                    BigDecimal orderAward = AwardInfo != null ? AwardInfo.getOrderAward() : null;
                    orderAwardString = FaunaCommonUtil.getInstance().getFormatMoney(orderAward);
            }
            if ((dirtyFlags & 0x87L) != 0) {
                    BigDecimal totalAward = AwardInfo != null ? AwardInfo.getTotalAward() : null;
                    // integer part of the split amount
                    String[] totalAwardParts = FaunaCommonUtil.getInstance().splitAmount(totalAward);
                // If splitAmount returns null, totalAwardString stays null and the view is given
                // null text.
                if (totalAwardParts != null) {
                    totalAwardString = getFromArray(totalAwardParts, 0);
                }
            }
            if ((dirtyFlags & 0x87L) != 0) {
                    BigDecimal totalAmount = AwardInfo != null ? AwardInfo.getTotalAward() : null;
                    // decimal part of the split total award (the integer part above is the same amount)
                    String[] totalAmountParts = FaunaCommonUtil.getInstance().splitAmount(totalAmount);
                    String totalAmountDecimal = totalAmountParts != null ? getFromArray(totalAmountParts, 1) : null;
                    // The decimal part is formatted into the price_decimal_with_point resource
                    // even when it is null.
                    totalAmountDecimalText = totalAmountView.getResources().getString(R.string.price_decimal_with_point, totalAmountDecimal);
            }
            if ((dirtyFlags & 0xc3L) != 0) {
                    BigDecimal storeLevelAward = AwardInfo != null ? AwardInfo.getStoreLevelAward() : null;
                    storeLevelAwardString = FaunaCommonUtil.getInstance().getFormatMoney(storeLevelAward);
            }
        }
        // All strings are computed before any view is written, and each view is written under the
        // same mask that computed its string, so a view is never set from a default that was left
        // unfilled.
        if ((dirtyFlags & 0x87L) != 0) {
            TextViewBindingAdapter.setText(this.totalAwardView, totalAwardString);
        }
        if ((dirtyFlags & 0x87L) != 0) {
            TextViewBindingAdapter.setText(this.totalAmountView, totalAmountDecimalText);
        }
        if ((dirtyFlags & 0x93L) != 0) {
            TextViewBindingAdapter.setText(this.commentAwardView, commentAwardString);
        }
        if ((dirtyFlags & 0xa3L) != 0) {
            TextViewBindingAdapter.setText(this.orderAwardView, orderAwardString);
        }
        if ((dirtyFlags & 0xc3L) != 0) {
            TextViewBindingAdapter.setText(this.storeLevelAwardView, storeLevelAwardString);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.rewardInfo
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): viewModel.rewardInfo.totalAward
        flag 3 (0x8L): viewModel.rewardInfo.totalAmount
        flag 4 (0x10L): viewModel.rewardInfo.commentAward
        flag 5 (0x20L): viewModel.rewardInfo.orderAward
        flag 6 (0x40L): viewModel.rewardInfo.storeLevelAward
        flag 7 (0x80L): null
    flag mapping end*/
}
