/*
 * Shows one BankInfo in a bank list row: logo, bank name, card type, card number, a status line, a
 * failure icon and a flow id line. setBankInfo and invalidateAll set bits in a shared dirtyFlags
 * mask and request a rebind. executeBindings then takes and clears the mask, derives every text,
 * color and visibility from the current BankInfo in one pass, and writes them to the views. No
 * observables are registered, so a change inside a BankInfo after it is set shows only after
 * setBankInfo or invalidateAll is called again.
 */
package com.galbeto.fauna.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import com.galbeto.fauna.R;
import com.galbeto.fauna.api.entity.BankInfo;
import com.galbeto.fauna.mvvmtool.bindingadapter.imageview.ViewBindingAdapter;
import com.galbeto.fauna.util.FaunaCommonUtil;

public class BankListItemLayoutBindingImpl extends BankListItemLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts and no id-only views, so all 8 views are found through
        // their binding tags.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView verifyEntranceFlowIdText;
    /**
     * 0x1 marks a new BankInfo and 0x2 a full rebind. The value -1 lasts only until the
     * constructor's invalidateAll.
     */
    private long dirtyFlags = -1L;

    public BankListItemLayoutBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private BankListItemLayoutBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base class gets slot 1 (logo), 2 (name), 3 (card type), 6 (card number) and 7
        // (failure icon). Slots 4 and 5, the status and flow id texts, are kept in this class. The
        // 0 means there are no observable slots.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            );
        this.BankLogo.setTag(null);
        this.BankNameText.setTag(null);
        this.CardTypeText.setTag(null);
        this.cardNoText.setTag(null);
        this.failIcon.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.verifyEntranceFlowIdText = (android.widget.TextView) bindings[5];
        this.verifyEntranceFlowIdText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 73 is the same id that setBankInfo notifies. Other ids return false.
        if (73 == variableId) {
            setBankInfo((com.galbeto.fauna.api.entity.BankInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBankInfo(@Nullable com.galbeto.fauna.api.entity.BankInfo BankInfo) {
        this.mBankInfo = BankInfo;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(73);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered, so no observable change can reach this binding.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking the snapshot and clearing it under the lock means that a setBankInfo during
            // binding schedules another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // field variables
        BankInfo bankInfo = mBankInfo;
        // 0x3 covers both a new BankInfo and a full rebind, and every view below is rewritten
        // whenever either bit is set.
        long dirtyFlagsBankInfo = dirtyFlags & 0x3L;
        Long bankInfoVerifyFlowInstanceId = null;
        String bankInfoBankNameString = null;
        String bankInfoVerifyFlowStatusString = null;
        String bankInfoCardNoString = null;
        String bankInfoCardTypeString = null;
        String bankInfoBankImageStringParamconcatenate = null;
        int bankInfoVerifyFlowIdViewStyle = 0;
        int bankInfoVerifyFlowStatusColor = 0;
        int bankInfoVerifyFlowStatusViewStyle = 0;
        int bankInfoVerifyFlowStatusFailViewStyle = 0;

        if (dirtyFlagsBankInfo != 0) {
            String bankInfoVerifyFlowStatus = null;
            String bankInfoCardNo = null;
            String bankInfoBankImage = null;
            String bankInfoSqCardType = null;

                // With a null BankInfo every field stays null. Neither status then matches, so the
                // status color is red and both the failure icon and the flow id line are hidden.
                if (bankInfo != null) {
                    // read bankInfo.verifyFlowInstanceId
                    bankInfoVerifyFlowInstanceId = bankInfo.verifyFlowInstanceId;
                    // read bankInfo.verifyFlowStatus
                    bankInfoVerifyFlowStatus = bankInfo.verifyFlowStatus;
                    // read bankInfo.cardNo
                    bankInfoCardNo = bankInfo.cardNo;
                    // read bankInfo.bankName
                    bankInfoBankNameString = bankInfo.bankName;
                    // read bankInfo.bankImage
                    bankInfoBankImage = bankInfo.bankImage;
                    // read bankInfo.sqCardType
                    bankInfoSqCardType = bankInfo.sqCardType;
                }
                boolean bankInfoVerifyFlowIdNotNull = bankInfoVerifyFlowInstanceId != null;
                bankInfoVerifyFlowStatusString = FaunaCommonUtil.getInstance().transformVerifyFlowStatus(bankInfoVerifyFlowStatus);
                // TextUtils.equals treats null against a string as unequal, so a missing status is
                // neither pending nor fail.
                boolean bankInfoVerifyFlowStatusPending = TextUtils.equals(bankInfoVerifyFlowStatus, "pending");
                boolean bankInfoVerifyFlowStatusFail = TextUtils.equals(bankInfoVerifyFlowStatus, "fail");
                bankInfoCardNoString = FaunaCommonUtil.getInstance().transformCardNo(bankInfoCardNo);
                // A fixed suffix is appended to the image path before it is loaded into the logo.
                bankInfoBankImageStringParamconcatenate = bankInfoBankImage + "!S";
                bankInfoCardTypeString = FaunaCommonUtil.getInstance().transformCardType(bankInfoSqCardType);
            if (dirtyFlagsBankInfo != 0) {
                dirtyFlags |= bankInfoVerifyFlowIdNotNull ? 0x80L : 0x40L;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= bankInfoVerifyFlowStatusPending ? 0x200L : 0x100L;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= bankInfoVerifyFlowStatusFail ? 0x8L : 0x4L;
            }
                // read bankInfo.verifyFlowInstanceId != null ? 0 : 8
                bankInfoVerifyFlowIdViewStyle = ((bankInfoVerifyFlowIdNotNull) ? (0) : (8));
                // The visibility values are View.VISIBLE (0) and View.GONE (8). The flow id line
                // shows only when verifyFlowInstanceId is set, the failure icon only when the
                // status is exactly fail, and the status line only when transformVerifyFlowStatus
                // returns non-empty text.
                boolean bankInfoVerifyFlowStatusStringEmpty = TextUtils.isEmpty(bankInfoVerifyFlowStatusString);
                // status text is orange while pending, red otherwise
                bankInfoVerifyFlowStatusColor = getColorFromResource(this.mboundView4, bankInfoVerifyFlowStatusPending ? R.color.orange_1 : R.color.red_1);
                // read bankInfoVerifyFlowStatusFail ? 0 : 8
                bankInfoVerifyFlowStatusFailViewStyle = ((bankInfoVerifyFlowStatusFail) ? (0) : (8));
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= bankInfoVerifyFlowStatusStringEmpty ? 0x20L : 0x10L;
            }
                // read bankInfoVerifyFlowStatusString.isEmpty() ? 8 : 0
                bankInfoVerifyFlowStatusViewStyle = ((bankInfoVerifyFlowStatusStringEmpty) ? (8) : (0));
        }
        // All views are written from the locals in one block. For example, a status of fail gives
        // red status text and a visible failure icon, while pending gives orange text with the
        // icon hidden.
        if ((dirtyFlags & 0x3L) != 0) {
            ViewBindingAdapter.loadImage(this.BankLogo, bankInfoBankImageStringParamconcatenate, 0, null, null, null);
            TextViewBindingAdapter.setText(this.BankNameText, bankInfoBankNameString);
            TextViewBindingAdapter.setText(this.CardTypeText, bankInfoCardTypeString);
            TextViewBindingAdapter.setText(this.cardNoText, bankInfoCardNoString);
            this.failIcon.setVisibility(bankInfoVerifyFlowStatusFailViewStyle);
            this.mboundView4.setTextColor(bankInfoVerifyFlowStatusColor);
            this.mboundView4.setVisibility(bankInfoVerifyFlowStatusViewStyle);
            TextViewBindingAdapter.setText(this.mboundView4, bankInfoVerifyFlowStatusString);
            this.verifyEntranceFlowIdText.setVisibility(bankInfoVerifyFlowIdViewStyle);
        }
    }
}
