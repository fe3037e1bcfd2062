/*
 * Keeps three TextViews showing comment, order and store-level award amounts, each formatted by
 * FaunaCommonUtil.getFormatMoney, in step with a StoreRewardYesterdayViewModel and its observed
 * StoreRewardInfo. setViewModel and property changes on the info object only set bits in
 * dirtyFlags and request a rebind. executeBindings later takes and clears those bits under the
 * lock and refreshes just the texts whose masks match. Bit 0x1 is a whole-info change, 0x2 a new
 * view model, 0x4, 0x8 and 0x10 single info properties, and 0x20 a full invalidation.
 */
package com.galbeto.fauna.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galbeto.fauna.R;
import com.galbeto.fauna.activity.storeReward.viewModel.StoreRewardYesterdayViewModel;
import com.galbeto.fauna.api.entity.StoreRewardInfo;
import com.galbeto.fauna.util.FaunaCommonUtil;
import com.galbeto.fauna.widget.CommonToolBar;

import java.math.BigDecimal;

public class StoreRewardYesterdayActivityBindingImpl extends StoreRewardYesterdayActivityBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The toolbar is located by id and lands in slot 5; slots 0 to 4 hold the views the
        // constructor reads by index.
        sViewsWithIds.put(R.id.toolbar, 5);
    }
    // views
    @NonNull
    private final LinearLayout rowOneLayout;
    @NonNull
    private final LinearLayout rowTwoLayout;
    @NonNull
    private final TextView commentAwardText;
    @NonNull
    private final TextView orderAwardText;
    @NonNull
    private final TextView storeLevelAwardText;

    public StoreRewardYesterdayActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 6 slots, indices 0 to 5, which the private constructor unpacks.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private StoreRewardYesterdayActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field: the StoreRewardInfo registered under id 0 in executeBindings.
        super(bindingComponent, root, 1
            , (CommonToolBar) bindings[5]
            );
        this.rowOneLayout = (LinearLayout) bindings[0];
        // Clears the binding tag once the view has been located, so nothing is left on it.
        this.rowOneLayout.setTag(null);
        this.rowTwoLayout = (LinearLayout) bindings[1];
        this.rowTwoLayout.setTag(null);
        this.commentAwardText = (TextView) bindings[2];
        this.commentAwardText.setTag(null);
        this.orderAwardText = (TextView) bindings[3];
        this.orderAwardText.setTag(null);
        this.storeLevelAwardText = (TextView) bindings[4];
        this.storeLevelAwardText.setTag(null);
        setRootTag(root);
        // Sets the full-invalidation bit so the first executeBindings fills all three texts.
        invalidateAll();
    }
    /**
     * Pending-change bits; -1 lasts only until the constructor's invalidateAll sets 0x20. Every
     * access goes through synchronized(this).
     */
    private long dirtyFlags = -1;
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs: 0x20 is part of each mask 0x27, 0x2b and 0x33, so on its
            // own it forces all three texts to refresh and earlier bits add nothing.
            dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit waits for executeBindings, which zeroes them.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any other id returns false, telling the caller this layout has no such variable.
        boolean variableSet = true;
        // 83 is the binding id of the view model variable
        if (83 == variableId) {
            setViewModel((StoreRewardYesterdayViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable StoreRewardYesterdayViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x2 sits in all three masks, so a new view model, or null, re-registers its
            // rewardInfo and rewrites every text.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(83);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only observed object; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeInfo((StoreRewardInfo) object, fieldId);
        }
        return false;
    }
    /**
     * Returning true tells the caller a rebind is needed; property ids other than 0, 22, 84 and 25
     * are ignored and return false.
     */
    private boolean onChangeInfo(StoreRewardInfo Info, int fieldId) {
        // 0 means the whole object changed; the other ids are single properties
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 22) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 84) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 25) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing happen in one locked step, so a change arriving mid-pass sets fresh
        // bits for the next pass instead of being wiped unseen.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        StoreRewardInfo voRewardInfo = null;
        String voRewardInfoCommentAwardTDGetFormatMoneyVoRewardInfoGetStoreLevelAward = null;
        BigDecimal voRewardInfoCommentAwardTD = null;
        BigDecimal voRewardInfoOrderAwardTD = null;
        String voRewardInfoOrderAwardTDGetFormatMoneyVoRewardInfoCommentAwardTD = null;
        StoreRewardYesterdayViewModel viewModel = this.viewModel;
        BigDecimal voRewardInfoStoreLevelAward = null;
        String voRewardInfoCommentAwardTDGetFormatMoney = null;

        // 0x3f covers all six bits, so any pending change re-reads rewardInfo.
        if ((dirtyFlags & 0x3fL) != 0) {

                if (viewModel != null) {
                    // rewardInfo is read as a plain field and is not observed here, so assigning a
                    // new object to it only shows after setViewModel or invalidateAll.
                    voRewardInfo = viewModel.rewardInfo;
                }
                // Moves the field-0 observer to the current info object and drops the previous
                // one; with a null view model or a null rewardInfo nothing stays observed.
                updateRegistration(0, voRewardInfo);

                if ((dirtyFlags & 0x27L) != 0) {

                        if (voRewardInfo != null) {
                            voRewardInfoCommentAwardTD = voRewardInfo.getCommentAwardTD();
                        }
                        // With no info object the amount stays null and is still passed to
                        // getFormatMoney.
                        voRewardInfoCommentAwardTDGetFormatMoney = FaunaCommonUtil.getInstance().getFormatMoney(voRewardInfoCommentAwardTD);
                }
                if ((dirtyFlags & 0x33L) != 0) {

                        if (voRewardInfo != null) {
                            voRewardInfoStoreLevelAward = voRewardInfo.getStoreLevelAward();
                        }
                        voRewardInfoCommentAwardTDGetFormatMoneyVoRewardInfoGetStoreLevelAward = FaunaCommonUtil.getInstance().getFormatMoney(voRewardInfoStoreLevelAward);
                }
                if ((dirtyFlags & 0x2bL) != 0) {

                        if (voRewardInfo != null) {
                            voRewardInfoOrderAwardTD = voRewardInfo.getOrderAwardTD();
                        }
                        voRewardInfoOrderAwardTDGetFormatMoneyVoRewardInfoCommentAwardTD = FaunaCommonUtil.getInstance().getFormatMoney(voRewardInfoOrderAwardTD);
                }
        }
        // Texts are applied only after every value is computed, under the same masks. For example,
        // a change to property 84 leaves 0x8: 0x8 & 0x2b is nonzero while 0x27 and 0x33 give 0, so
        // only orderAwardText is set.
        if ((dirtyFlags & 0x27L) != 0) {

            TextViewBindingAdapter.setText(this.commentAwardText, voRewardInfoCommentAwardTDGetFormatMoney);
        }
        if ((dirtyFlags & 0x2bL) != 0) {

            TextViewBindingAdapter.setText(this.orderAwardText, voRewardInfoOrderAwardTDGetFormatMoneyVoRewardInfoCommentAwardTD);
        }
        if ((dirtyFlags & 0x33L) != 0) {

            TextViewBindingAdapter.setText(this.storeLevelAwardText, voRewardInfoCommentAwardTDGetFormatMoneyVoRewardInfoGetStoreLevelAward);
        }
    }

}
