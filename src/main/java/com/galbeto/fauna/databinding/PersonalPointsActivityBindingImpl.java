/*
 * Binds the personal-points screen to a PersonalPointsActivityModel. It fills the pay-points and
 * rank texts from an observed PointUserInfo field, hides the rank row when the rank text is empty,
 * and attaches four click commands, one of them to the title bar's right-hand area. setViewModel,
 * invalidateAll and changes to the single observed field (slot 0) only set bits in mDirtyFlags and
 * request a rebind. executeBindings consumes those bits through masks 0x7 (user-info texts and
 * visibility) and 0x6 (commands).
 */
package com.galbeto.fauna.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.galbeto.fauna.R;

public class PersonalPointsActivityBindingImpl extends PersonalPointsActivityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static{
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // big_round_img has no binding expression and is found by id at slot 8.
        sViewsWithIds.put(R.id.big_round_img, 8);
    }
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.LinearLayout rank_info_layout;

    public PersonalPointsActivityBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // A 9-slot array covers binding slots 0–7 plus the id-only slot 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private PersonalPointsActivityBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observer slot, for the PointUserInfo field.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (com.galbeto.fauna.widget.CommonTitleBar) bindings[1]
            );
        // The root view and the rank row are private here because no public field exposes them.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.rank_info_layout = (android.widget.LinearLayout) bindings[3];
        this.rank_info_layout.setTag(null);
        // bigRoundImg is not in this list because it was found by id, not by tag.
        this.payPoints.setTag(null);
        this.pointsDetail.setTag(null);
        this.pointsGet.setTag(null);
        this.pointsTask.setTag(null);
        this.rankInfo.setTag(null);
        this.titleBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Bit 0x4 falls in both 0x7 and 0x6, so a full invalidation refreshes texts, visibility and
     * commands.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * No included bindings here, so only this binding's own bits count.
     */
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
        // Only variable id 6 is accepted; any other id returns false.
        if (6 == variableId) {
            setViewModel((com.galbeto.fauna.activity.points.viewModel.PersonalPointsActivityModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x2 also falls in both masks, so a new model re-reads everything.
     */
    @Override
    public void setViewModel(@Nullable com.galbeto.fauna.activity.points.viewModel.PersonalPointsActivityModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangePointUserInfoField((android.databinding.ObservableField<com.galbeto.fauna.api.entity.PointUserInfo>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 notifications mark bit 0x1, which triggers the 0x7 block but not the command
     * block.
     */
    private boolean onChangePointUserInfoField(android.databinding.ObservableField<com.galbeto.fauna.api.entity.PointUserInfo> viewModelPointUserInfoField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copies and clears the bits under the lock, so changes during the pass queue another one.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String stringValueOfViewModelPointUserInfoPayPoint = null;
        java.lang.String viewModelPointUserInfoRankInfo = null;
        com.galbeto.fauna.mvvmtool.command.ReplyCommand viewModelChangeHistoryCommand = null;
        com.galbeto.fauna.mvvmtool.command.ReplyCommand viewModelDetailsChangeCommand = null;
        com.galbeto.fauna.mvvmtool.command.ReplyCommand viewModelEarnPointsCommand = null;
        android.databinding.ObservableField<com.galbeto.fauna.api.entity.PointUserInfo> viewModelPointUserInfoField = null;
        com.galbeto.fauna.activity.points.viewModel.PersonalPointsActivityModel viewModel = this.viewModel;
        java.lang.Integer viewModelPointUserInfoPayPoint = null;
        com.galbeto.fauna.api.entity.PointUserInfo viewModelPointUserInfo = null;
        int viewModelPointUserInfoRankInfoField0 = 0;
        com.galbeto.fauna.mvvmtool.command.ReplyCommand viewModelUseGiftsCommand = null;
        boolean viewModelPointUserInfoRankInfoField = false;

        if ((dirtyFlags & 0x7L) != 0) {
            // Commands are plain fields and are re-read only for a new view model or a full
            // invalidation (bits 0x2 or 0x4).
            if ((dirtyFlags & 0x6L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.changeHistoryCommand
                        viewModelChangeHistoryCommand = viewModel.historyCommand;
                        // read viewModel.detailsChangeCommand
                        viewModelDetailsChangeCommand = viewModel.detailCommand;
                        // read viewModel.earnPointsCommand
                        viewModelEarnPointsCommand = viewModel.earnCommand;
                        // read viewModel.useGiftsCommand
                        viewModelUseGiftsCommand = viewModel.consumeCommand;
                }
            }
            // This test always passes inside the outer 0x7 block, so the user info is re-read on
            // any of the three bits.
            if ((dirtyFlags & 0x7L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.pointUserInfo
                        viewModelPointUserInfoField = viewModel.userInfo;
                }
                // Moves slot 0 onto the current field, so its next set calls
                // onChangePointUserInfoField.
                updateRegistration(0, viewModelPointUserInfoField);


                    if (viewModelPointUserInfoField != null) {
                        // read viewModel.pointUserInfo.get()
                        viewModelPointUserInfo = viewModelPointUserInfoField.get();
                }


                    if (viewModelPointUserInfo != null) {
                        // read viewModel.pointUserInfo.get().rankInfo
                        viewModelPointUserInfoRankInfo = viewModelPointUserInfo.rankInfo;
                        // read viewModel.pointUserInfo.get().payPoint
                        viewModelPointUserInfoPayPoint = viewModelPointUserInfo.payPoint;
                    }


                    // read TextUtils.isEmpty(viewModel.pointUserInfo.get().rankInfo)
                    viewModelPointUserInfoRankInfoField = android.text.TextUtils.isEmpty(viewModelPointUserInfoRankInfo);
                // Sets 0x10 (empty rank text) or 0x8 (non-empty) on the local copy only;
                // mDirtyFlags never carries these bits.
                if((dirtyFlags & 0x7L) != 0) {
                    if(viewModelPointUserInfoRankInfoField) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }


                    // read viewModel.pointUserInfo.get().payPoint?.toString()
                    stringValueOfViewModelPointUserInfoPayPoint = viewModelPointUserInfoPayPoint != null ? viewModelPointUserInfoPayPoint.toString() : null;
                    // read TextUtils.isEmpty(viewModel.pointUserInfo.get().rankInfo) ? View.GONE : View.VISIBLE
                    viewModelPointUserInfoRankInfoField0 = ((viewModelPointUserInfoRankInfoField) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
        }
        // TextUtils.isEmpty treats null and "" alike, so either hides the rank row with GONE. A
        // payPoint of 120 is shown as "120", and a null payPoint leaves the text null.
        if ((dirtyFlags & 0x7L) != 0) {
            this.rank_info_layout.setVisibility(viewModelPointUserInfoRankInfoField0);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.payPoints, stringValueOfViewModelPointUserInfoPayPoint);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.rankInfo, viewModelPointUserInfoRankInfo);
        }
        // The title bar's right-hand click goes to historyCommand through the project's adapter,
        // with its two extra arguments null.
        if ((dirtyFlags & 0x6L) != 0) {
            com.galbeto.fauna.mvvmtool.bindingadapter.view.ViewBindingAdapter.clickCommand(this.pointsDetail, viewModelDetailsChangeCommand);
            com.galbeto.fauna.mvvmtool.bindingadapter.view.ViewBindingAdapter.clickCommand(this.pointsGet, viewModelEarnPointsCommand);
            com.galbeto.fauna.mvvmtool.bindingadapter.view.ViewBindingAdapter.clickCommand(this.pointsTask, viewModelUseGiftsCommand);
            com.galbeto.fauna.util.mvvmtool.commontitlebar.ViewBindingAdapter.onRightLayoutClickCommand(this.titleBar, viewModelChangeHistoryCommand, null, null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.pointUserInfo
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): invalidate all
        flag 3 (0x8L): rankInfo is not empty
        flag 4 (0x10L): rankInfo is empty
    flag mapping end*/
}
