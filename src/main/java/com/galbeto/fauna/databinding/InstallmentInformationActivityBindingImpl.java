/*
 * Binds an installment account screen: a Boolean flag picks the title bar text and a summary
 * string, and an InstallmentAccountInfo fills four amount text views, while an included
 * loading_error layout is bound alongside. Setters store a value, set a bit in mDirtyFlags and
 * request a rebind. executeBindings later takes and clears those bits under the object lock and
 * updates only the views whose inputs changed. Bit 0x1 marks the flag, 0x2 the account info and
 * 0x4 a full invalidation, so the masks 0x5 and 0x6 each select one group of views. The included
 * binding is invalidated, checked for pending work, given the lifecycle owner and executed
 * together with this one.
 */
package com.galbeto.fauna.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.content.res.Resources;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.galbeto.fauna.R;
import com.galbeto.fauna.api.entity.InstallmentAccountInfo;
import com.galbeto.fauna.widget.CommonTitleBar;

public class InstallmentInformationActivityBindingImpl extends InstallmentInformationActivityBinding  {

    /**
     * Describes the included layout: the view at slot 2 holds a loading_error layout whose binding
     * is stored at slot 8, out of 16 slots in total.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids that carry no binding expressions to slots 9 to 15, so mapBindings can still
     * hand those views to the base class constructor.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(16);
        sIncludes.setIncludes(2,
            new String[]{"loading_error"},
            new int[]{8},
            new int[]{R.layout.loading_error});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.top_layout, 9);
        sViewsWithIds.put(R.id.bottom_img, 10);
        sViewsWithIds.put(R.id.can_use_text, 11);
        sViewsWithIds.put(R.id.increase_btn, 12);
        sViewsWithIds.put(R.id.current_month_repayment, 13);
        sViewsWithIds.put(R.id.all_repayment, 14);
        sViewsWithIds.put(R.id.all_amount_text, 15);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.RelativeLayout contentLayout;
    @Nullable
    private final LoadingErrorBinding loadingError;

    public InstallmentInformationActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and returns the 16-element array of views and
        // included bindings that the private constructor unpacks by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private InstallmentInformationActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[11]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[12]
            , (CommonTitleBar) bindings[1]
            , (android.widget.RelativeLayout) bindings[9]
            );
        // Clears the tags that were used to locate the bound views, once mapBindings has found
        // those views.
        this.installmentLabel.setTag(null);
        this.installmentTitle.setTag(null);
        this.amountLabel.setTag(null);
        this.summaryLabel.setTag(null);
        this.summaryValue.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentLayout = (android.widget.RelativeLayout) bindings[2];
        this.contentLayout.setTag(null);
        this.loadingError = (LoadingErrorBinding) bindings[8];
        // Registers the included binding as a child of this one, so it is tied to this binding's
        // rebind cycle.
        setContainedBinding(this.loadingError);
        this.titleBar.setTag(null);
        setRootTag(root);
        // Schedules the first full bind; until it runs, the views show only their layout defaults.
        invalidateAll();
    }

    /**
     * Starts with every bit set, so the binding counts as pending until the constructor's
     * invalidateAll narrows the bits to 0x4.
     */
    private long mDirtyFlags = -1L;

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 is matched by both the 0x5 and the 0x6 mask in executeBindings, so every view is
            // refreshed on the next pass.
            mDirtyFlags = 0x4L;
        }
        loadingError.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included loading_error binding also counts, so a caller sees this
        // binding and its child as one unit.
        if (loadingError.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Routes generic variable ids to the typed setters; any other id returns false, so the
        // caller can tell the layout has no such variable.
        if (70 == variableId) {
            setFlag((java.lang.Boolean) variable);
        }
        else if (97 == variableId) {
            setAccountInfo((com.galbeto.fauna.api.entity.InstallmentAccountInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFlag(@Nullable java.lang.Boolean Flag) {
        // Null is accepted here; executeBindings unboxes a null flag as false.
        this.mFlag = Flag;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(70);
        // The bit is set before requestRebind, so the scheduled pass always sees this change, even
        // when several setters run before it.
        super.requestRebind();
    }
    @Override
    public void setAccountInfo(@Nullable com.galbeto.fauna.api.entity.InstallmentAccountInfo AccountInfo) {
        this.mAccountInfo = AccountInfo;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(97);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        loadingError.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        default:
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing the flags in one locked step means a setter called during binding
        // sets fresh bits and schedules another pass, rather than having its change lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean flag = this.mFlag;
        InstallmentAccountInfo accountInfo = this.mAccountInfo;
        java.lang.String titleText = null;
        java.lang.String summaryText = null;
        java.lang.String accountInfoFrozenAmountStr = null;
        java.lang.String accountInfoCurAvailableAmountStr = null;
        java.lang.String accountInfoPreRepayAmountStr = null;
        java.lang.String accountInfoMaxAvailableAmountStr = null;
        boolean accountInfoFrozenAmountStrIsNull = false;
        boolean accountInfoCurAvailableAmountStrIsNull = false;
        boolean accountInfoPreRepayAmountStrIsNull = false;
        boolean accountInfoMaxAvailableAmountStrNotEmpty = false;
        java.lang.String maxAvailableAmountText = null;

        if ((dirtyFlags & 0x5L) != 0) {
            // A null flag unboxes to false, which selects installment_text and
            // month_stay_also_str; true selects credit_text and frozen_fee_tip_str.
            boolean flagValue = safeUnbox(flag);
            if ((dirtyFlags & 0x5L) != 0) {
                if (flagValue) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x800L;
                }
            }

                // read flag ? @string/credit_text : @string/installment_text
                titleText = titleBar.getResources().getString(flagValue ? R.string.credit_text : R.string.installment_text);
                // read flag ? @string/frozen_fee_tip_str : @string/month_stay_also_str
                Resources resources;
                int summaryResId;
                if (flagValue) {
                    resources = summaryValue.getResources();
                    summaryResId = R.string.frozen_fee_tip_str;
                }
                else {
                    resources = summaryValue.getResources();
                    summaryResId = R.string.month_stay_also_str;
                }
                summaryText = resources.getString(summaryResId);
        }
        if ((dirtyFlags & 0x6L) != 0) {

                // With no account info every amount stays null, and the steps below turn each null
                // into empty text.
                if (accountInfo != null) {
                    // read accountInfo.frozenAmountStr
                    accountInfoFrozenAmountStr = accountInfo.frozenAmountStr;
                    // read accountInfo.curAvailableAmountStr
                    accountInfoCurAvailableAmountStr = accountInfo.curAvailableAmountStr;
                    // read accountInfo.preRepayAmountStr
                    accountInfoPreRepayAmountStr = accountInfo.preRepayAmountStr;
                    // read accountInfo.maxAvailableAmountStr
                    accountInfoMaxAvailableAmountStr = accountInfo.maxAvailableAmountStr;
                }

                accountInfoFrozenAmountStrIsNull = accountInfoFrozenAmountStr == null;
                accountInfoCurAvailableAmountStrIsNull = accountInfoCurAvailableAmountStr == null;
                accountInfoPreRepayAmountStrIsNull = accountInfoPreRepayAmountStr == null;
                // read accountInfo.maxAvailableAmountStr.isEmpty()
                boolean accountInfoMaxAvailableAmountStrIsEmpty = TextUtils.isEmpty(accountInfoMaxAvailableAmountStr);
            if((dirtyFlags & 0x6L) != 0) {
                if(accountInfoFrozenAmountStrIsNull) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(accountInfoCurAvailableAmountStrIsNull) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(accountInfoPreRepayAmountStrIsNull) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
                accountInfoMaxAvailableAmountStrNotEmpty = !accountInfoMaxAvailableAmountStrIsEmpty;
            if((dirtyFlags & 0x6L) != 0) {
                if(accountInfoMaxAvailableAmountStrNotEmpty) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
                // missing amounts are shown as empty text
                if (accountInfoPreRepayAmountStrIsNull) {
                    accountInfoPreRepayAmountStr = "";
                }
                if (accountInfoFrozenAmountStrIsNull) {
                    accountInfoFrozenAmountStr = "";
                }
                if (accountInfoCurAvailableAmountStrIsNull) {
                    accountInfoCurAvailableAmountStr = "";
                }
        }
        // Bit 0x100 is set above only when maxAvailableAmountStr is non-empty, so the formatted
        // string is built only then; for example, "5000" is passed as the format argument of
        // R.string.maxAvailableAmountStr.
        if ((dirtyFlags & 0x100L) != 0) {
                // read @string/maxAvailableAmountStr with accountInfo.maxAvailableAmountStr
                maxAvailableAmountText = installmentTitle.getResources().getString(R.string.maxAvailableAmountStr, accountInfoMaxAvailableAmountStr);
        }
        if ((dirtyFlags & 0x6L) != 0) {
                // read accountInfo.maxAvailableAmountStr.isEmpty() ? "" : @string/maxAvailableAmountStr
                if (!accountInfoMaxAvailableAmountStrNotEmpty) {
                    maxAvailableAmountText = "";
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Writes preRepayAmountStr, the formatted max line, curAvailableAmountStr and
            // frozenAmountStr into the four text views whenever the account info changed or
            // everything was invalidated.
            TextViewBindingAdapter.setText(installmentLabel, accountInfoPreRepayAmountStr);
            TextViewBindingAdapter.setText(installmentTitle, maxAvailableAmountText);
            TextViewBindingAdapter.setText(amountLabel, accountInfoCurAvailableAmountStr);
            TextViewBindingAdapter.setText(summaryLabel, accountInfoFrozenAmountStr);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(summaryValue, summaryText);
            // The title goes through CommonTitleBar.setTitleTitle, not a plain TextView setter.
            titleBar.setTitleTitle(titleText);
        }
        // Runs the included binding's pending work last, after this layout's own views are set.
        executeBindingsOn(loadingError);
    }


}
