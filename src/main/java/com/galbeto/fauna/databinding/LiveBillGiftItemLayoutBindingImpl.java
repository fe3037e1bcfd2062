/*
 * Fills a reward row from a UserInfo and a LiveRewardRecordInfo using a three-bit dirty mask.
 * setUserInfo and setRewardRecord store their argument, set bit 0x1 or 0x2 and request a rebind.
 * executeBindings then builds the avatar address and two formatted strings, and writes only the
 * views whose inputs changed. UserInfo is registered as an observable in slot 0, so a change it
 * reports triggers a rebind. The reward record is re-read only when it is set again or when
 * everything is invalidated.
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

import com.easemob.easeui.widget.CircleImageView;
import com.galbeto.fauna.R;
import com.galbeto.fauna.api.entity.LiveRewardRecordInfo;
import com.galbeto.fauna.kotlin.api.entity.UserInfo;
import com.galbeto.fauna.mvvmtool.bindingadapter.imageview.ViewBindingAdapter;

public class LiveBillGiftItemLayoutBindingImpl extends LiveBillGiftItemLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Both are null: the six views are found through their tags in slots 0 to 5, and no layout
        // is included.
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final CircleImageView avatarImage;
    @NonNull
    private final TextView detailText;
    @NonNull
    private final TextView rewardNameText;
    @NonNull
    private final TextView timeText;
    @NonNull
    private final TextView amountText;

    /**
     * Every bit is set until invalidateAll in the constructor replaces the mask with 0x4.
     */
    private long dirtyFlags = -1L;
    public LiveBillGiftItemLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private LiveBillGiftItemLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, used only for UserInfo.
        super(bindingComponent, root, 1
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.avatarImage = (CircleImageView) bindings[1];
        this.avatarImage.setTag(null);
        this.detailText = (TextView) bindings[2];
        this.detailText.setTag(null);
        this.rewardNameText = (TextView) bindings[3];
        this.rewardNameText.setTag(null);
        this.timeText = (TextView) bindings[4];
        this.timeText.setTag(null);
        this.amountText = (TextView) bindings[5];
        this.amountText.setTag(null);
        setRootTag(root);
        // Runs last, so the first bind sees every view field assigned.
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
                if (dirtyFlags != 0) {
                    return true;
                }
            }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 is in both masks 0x5 and 0x6, so this single bit redraws the avatar and every
            // text.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean variableSet = true;
        // Ids 112 and 37 route to the two setters; any other id returns false.
        if (112 == variableId) {
            setUserInfo((UserInfo) value);
        }
        else if (37 == variableId) {
            setRewardRecord((LiveRewardRecordInfo) value);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUserInfo(@Nullable UserInfo userInfo) {
        // Registration comes first, so the listener moves from the old UserInfo to the new one, or
        // is removed when null is passed.
        updateRegistration(0, userInfo);
        this.userInfo = userInfo;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(112);
        super.requestRebind();
    }
    @Override
    public void setRewardRecord(@Nullable LiveRewardRecordInfo rewardRecord) {
        // Not registered: later changes to the record's fields reach the views only when
        // setRewardRecord is called again or everything is invalidated.
        this.rewardRecord = rewardRecord;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeUserInfo((UserInfo) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUserInfo(UserInfo UserInfo, int fieldId) {
        // Only fieldId 0 is handled; it sets the same bit as setUserInfo, so the avatar is
        // reloaded.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
                }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshot and clear under the lock, so updates arriving during the pass schedule another
        // pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String userInfoGetUserPhoto = null;
        String rewardRecordTradeNumberRewardRecordDispTradeAmount = null;
        String rewardNameText = null;
        String detailText = null;
        UserInfo userInfo = this.userInfo;
        LiveRewardRecordInfo rewardRecord = this.rewardRecord;
        String userInfoGetUserPhoto1 = null;
        String amountText = null;
        String rewardRecordAnchorNickName = null;
        String rewardRecordGmtCreate = null;
        Integer rewardRecordTradeNumber = null;

        // 0x5 is userInfo or invalidate-all; a reward-record change alone skips this block.
        if ((dirtyFlags & 0x5L) != 0) {



                // With a null userInfo or photo the concatenation still yields a string, the text
                // null followed by the suffix, and that string goes to loadImage.
                if (userInfo != null) {
                    // read userInfo.getUserPhoto()
                    userInfoGetUserPhoto = userInfo.getUserPhoto();
                }
                // read (userInfo.getUserPhoto()) + (!S)
                userInfoGetUserPhoto1 = (userInfoGetUserPhoto) + ("!S");
        }
        if ((dirtyFlags & 0x6L) != 0) {



                // Without a record all five values stay null, yet both format strings below are
                // still built from them.
                if (rewardRecord != null) {
                    // read rewardRecord.rewardName
                    rewardNameText = rewardRecord.rewardName;
                    // read rewardRecord.anchorNickName
                    rewardRecordAnchorNickName = rewardRecord.anchorNickName;
                    // read rewardRecord.tradeNumber
                    rewardRecordTradeNumber = rewardRecord.tradeNumber;
                    // read rewardRecord.dispTradeAmount
                    rewardRecordTradeNumberRewardRecordDispTradeAmount = rewardRecord.dispTradeAmount;
                    // read rewardRecord.gmtCreate
                    rewardRecordGmtCreate = rewardRecord.gmtCreate;
                }

                // read @string/reward_detail_text
                detailText = this.detailText.getResources().getString(R.string.reward_detail_text, rewardRecordAnchorNickName, rewardRecordTradeNumber);
                // read @string/diamond_amount_with_minus
                amountText = this.amountText.getResources().getString(R.string.diamond_amount_with_minus, rewardRecordTradeNumberRewardRecordDispTradeAmount);
        }
        // Example: setRewardRecord alone sets 0x2. 0x2 & 0x5 is 0, so the avatar is left alone,
        // while 0x2 & 0x6 is nonzero, so the four texts are rewritten.
        if ((dirtyFlags & 0x5L) != 0) {
            // The computed address goes to loadImage together with a drawable resource loaded
            // through the avatar view.
            ViewBindingAdapter.loadImage(this.avatarImage, userInfoGetUserPhoto1, 0, null, null, getDrawableFromResource(avatarImage, R.drawable.ico_touxiang));
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // timeText shows gmtCreate as is; the detail and amount texts use the strings
            // formatted above.
            TextViewBindingAdapter.setText(this.detailText, detailText);
            TextViewBindingAdapter.setText(this.rewardNameText, rewardNameText);
            TextViewBindingAdapter.setText(this.timeText, rewardRecordGmtCreate);
            TextViewBindingAdapter.setText(this.amountText, amountText);
        }
    }
    /* flag mapping
        flag 0 (0x1L): userInfo
        flag 1 (0x2L): rewardRecord
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
