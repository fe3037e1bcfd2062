/*
 * Drives the store reward screen from a StoreRewardViewModel. Six observables are registered in
 * slots 0–5: error info and the loading flag from its viewStyle, salesMobile, totalAwardTD,
 * totalAmount and customerServicePhone, and a change to each sets one low dirty bit.
 * executeBindings snapshots the bits, reads only the values whose masks match, and derives higher
 * bits in its local copy from null and empty checks to choose branch results; it then writes
 * texts, visibility and click commands. The progress dialog and loading error layouts are included
 * as child bindings, and invalidation, pending checks, the lifecycle owner and execution are all
 * forwarded to them.
 */
package com.galbeto.fauna.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import com.galbeto.fauna.R;
import com.galbeto.fauna.activity.storeReward.viewModel.StoreRewardViewModel;
import com.galbeto.fauna.api.entity.NetworkErrorInfo;
import com.galbeto.fauna.mvvmtool.bindingadapter.view.ViewBindingAdapter;
import com.galbeto.fauna.mvvmtool.command.ReplyCommand;
import com.galbeto.fauna.util.FaunaCommonUtil;

import java.math.BigDecimal;

public class StoreRewardActivityBindingImpl extends StoreRewardActivityBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are 18 binding slots. Both layouts are included inside the view at index 1
        // (contentLayout), and their bindings land at indices 14 and 15.
        sIncludes = new ViewDataBinding.IncludedLayouts(18);
        sIncludes.setIncludes(1, new String[]{"progress_dialog_mvvm", "loading_error_mvvm"},
            new int[]{14, 15},
            new int[]{R.layout.progress_dialog_mvvm, R.layout.loading_error_mvvm});
        sViewsWithIds = new SparseIntArray();
        // The toolbar and arrow are found by id and stored at indices 16 and 17, which the
        // constructor passes up to the base class.
        sViewsWithIds.put(R.id.toolbar, 16);
        sViewsWithIds.put(R.id.arrow, 17);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.RelativeLayout contentLayout;
    @NonNull
    private final android.widget.TextView titleView;
    @NonNull
    private final android.widget.LinearLayout phoneLayout;
    @NonNull
    private final android.widget.TextView helpPhoneView;
    @NonNull
    private final android.widget.TextView accountView;
    @Nullable
    private final com.galbeto.fauna.databinding.ProgressDialogMvvmBinding progressDialogBinding;
    @Nullable
    private final com.galbeto.fauna.databinding.LoadingErrorMvvmBinding loadingErrorBinding;
    @NonNull
    private final android.widget.LinearLayout infoLayout;
    @NonNull
    private final android.widget.TextView integerView;
    @NonNull
    private final android.widget.TextView decimalView;
    @NonNull
    private final android.widget.TextView ruleView;
    @NonNull
    private final android.widget.RelativeLayout callButton;
    @NonNull
    private final android.widget.RelativeLayout retryLayout;
    @NonNull
    private final android.widget.TextView balanceView;
    @NonNull
    private final android.widget.TextView phoneHintView;

    public StoreRewardActivityBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private StoreRewardActivityBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the number of observable slots, 0–5, that executeBindings registers with
        // updateRegistration.
        super(bindingComponent, root, 6
            , (android.widget.ImageView) bindings[17]
            , (com.galbeto.fauna.widget.CommonToolBar) bindings[16]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentLayout = (android.widget.RelativeLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.titleView = (android.widget.TextView) bindings[10];
        this.titleView.setTag(null);
        this.phoneLayout = (android.widget.LinearLayout) bindings[11];
        this.phoneLayout.setTag(null);
        this.helpPhoneView = (android.widget.TextView) bindings[12];
        this.helpPhoneView.setTag(null);
        this.accountView = (android.widget.TextView) bindings[13];
        this.accountView.setTag(null);
        this.progressDialogBinding = (com.galbeto.fauna.databinding.ProgressDialogMvvmBinding) bindings[14];
        // Each included layout's binding is registered as a child of this binding.
        setContainedBinding(this.progressDialogBinding);
        this.loadingErrorBinding = (com.galbeto.fauna.databinding.LoadingErrorMvvmBinding) bindings[15];
        setContainedBinding(this.loadingErrorBinding);
        this.infoLayout = (android.widget.LinearLayout) bindings[2];
        this.infoLayout.setTag(null);
        this.integerView = (android.widget.TextView) bindings[3];
        this.integerView.setTag(null);
        this.decimalView = (android.widget.TextView) bindings[4];
        this.decimalView.setTag(null);
        this.ruleView = (android.widget.TextView) bindings[5];
        this.ruleView.setTag(null);
        this.callButton = (android.widget.RelativeLayout) bindings[6];
        this.callButton.setTag(null);
        this.retryLayout = (android.widget.RelativeLayout) bindings[7];
        this.retryLayout.setTag(null);
        this.balanceView = (android.widget.TextView) bindings[8];
        this.balanceView.setTag(null);
        this.phoneHintView = (android.widget.TextView) bindings[9];
        this.phoneHintView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x80 is in every top-level mask in executeBindings, and both children are
                // invalidated too, so every view on the screen is redrawn.
                mDirtyFlags = 0x80L;
        }
            progressDialogBinding.invalidateAll();
            loadingErrorBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either included layout counts as pending work for this binding.
        if (progressDialogBinding.hasPendingBindings()) {
            return true;
        }
        if (loadingErrorBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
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
            // Bit 0x40 is in every view mask (0xc0, 0xc1, 0xd0, 0xe2, 0xc2, 0xc4, 0xc8), so a new
            // view model re-reads every value, rebinds every command and re-registers every
            // observer.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(83);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Both included bindings get the same owner as this binding.
        progressDialogBinding.setLifecycleOwner(lifecycleOwner);
        loadingErrorBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each slot goes to a handler that raises one bit: 0→0x1, 1→0x2, 2→0x4, 3→0x8, 4→0x10 and
        // 5→0x20. What a slot holds is decided by the updateRegistration calls in executeBindings;
        // for example, slot 2 holds totalAwardTD, so its handler's 0x4 feeds the balance block.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelErrorInfo((android.databinding.ObservableField<com.galbeto.fauna.api.entity.NetworkErrorInfo>) object, fieldId);
            case 1 :
                return onChangeViewModelText((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelAmount((android.databinding.ObservableField<java.math.BigDecimal>) object, fieldId);
            case 3 :
                return onChangeViewModelTotal((android.databinding.ObservableField<java.math.BigDecimal>) object, fieldId);
            case 4 :
                return onChangeViewModelFlag((android.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeViewModelLabel((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelErrorInfo(android.databinding.ObservableField<com.galbeto.fauna.api.entity.NetworkErrorInfo> ViewModelErrorInfo, int fieldId) {
        // Each handler reacts only to fieldId 0, the id ObservableField and ObservableBoolean
        // report when their value is set, and returns true to request a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelText(android.databinding.ObservableField<java.lang.String> ViewModelText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAmount(android.databinding.ObservableField<java.math.BigDecimal> ViewModelAmount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTotal(android.databinding.ObservableField<java.math.BigDecimal> ViewModelTotal, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFlag(android.databinding.ObservableBoolean ViewModelFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLabel(android.databinding.ObservableField<java.lang.String> ViewModelLabel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are taken and cleared under the lock, so changes that arrive while the
            // views are being written start a fresh pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        StoreRewardViewModel viewModel = mViewModel;
        boolean viewModelFlagGet = false;
        BigDecimal viewModelAmountGet = null;
        BigDecimal viewModelTotalGet = null;
        String viewModelPhoneGet = null;
        boolean viewModelTextEmpty = false;
        String phoneHintText = null;
        int phoneLayoutVisibility = 0;
        String helpPhoneText = null;
        NetworkErrorInfo viewModelErrorInfoGet = null;
        String viewModelLabelGet = null;
        ReplyCommand viewModelTotalRewardCommand = null;
        ReplyCommand viewModelYesterdayRewardCommand = null;
        ReplyCommand viewModelPhoneCommand = null;
        ReplyCommand viewModelText2Command = null;
        ReplyCommand viewModelRetryCommand = null;
        ReplyCommand viewModelRuleCommand = null;
        boolean viewModelAmountNotNull = false;
        boolean viewModelTotalNotNull = false;

        if ((dirtyFlags & 0xffL) != 0) {

            // The commands are plain fields with no observer, read only when the view model
            // changes or on invalidate-all. A command reassigned later reaches the views only
            // after the next setViewModel or invalidateAll.
            if ((dirtyFlags & 0xc0L) != 0) {

                    if (viewModel != null) {
                        viewModelPhoneCommand = viewModel.callServiceCommand;
                        viewModelRuleCommand = viewModel.ruleCommand;
                        viewModelRetryCommand = viewModel.refreshCommand;
                        viewModelTotalRewardCommand = viewModel.accumulatedCommand;
                        viewModelText2Command = viewModel.callSalesCommand;
                        viewModelYesterdayRewardCommand = viewModel.yesterdayCommand;
                    }
            }

            // The mask 0xd1 covers either style observable plus view-model and invalidate changes.
            // The inner 0xc1 and 0xd0 masks keep a loading toggle from re-reading the error info,
            // and the reverse.
            if ((dirtyFlags & 0xd1L) != 0) {
                    StoreRewardViewModel.ViewStyle viewModelStyle = null;

                    if (viewModel != null) {
                        // read viewModel.style
                        viewModelStyle = viewModel.viewStyle;
                    }

                if ((dirtyFlags & 0xc1L) != 0) {
                        ObservableField<NetworkErrorInfo> viewModelErrorInfo = null;

                        if (viewModelStyle != null) {
                            // read viewModel.style.errorInfo
                            viewModelErrorInfo = viewModelStyle.errorInfo;
                        }
                        // When the style or its errorInfo is null, null is registered in slot 0,
                        // which drops the listener on the earlier field.
                        updateRegistration(0, viewModelErrorInfo);

                        if (viewModelErrorInfo != null) {
                            // read viewModel.style.errorInfo.get()
                            viewModelErrorInfoGet = viewModelErrorInfo.get();
                        }
                }
                if ((dirtyFlags & 0xd0L) != 0) {
                        ObservableBoolean viewModelFlag = null;

                        if (viewModelStyle != null) {
                            // read viewModel.style.loading
                            viewModelFlag = viewModelStyle.loading;
                        }
                        updateRegistration(4, viewModelFlag);

                        if (viewModelFlag != null) {
                            // read viewModel.style.loading.get()
                            viewModelFlagGet = viewModelFlag.get();
                        }
                }
            }

            // The mask 0xe2 also holds 0x20 (customerServicePhone), so a change to that field
            // re-runs this block and salesMobile is read again to rebuild the title and account
            // texts.
            if ((dirtyFlags & 0xe2L) != 0) {
                    ObservableField<String> viewModelPhone = null;

                    if (viewModel != null) {
                        // read viewModel.phoneTitle
                        viewModelPhone = viewModel.salesMobile;
                    }
                    updateRegistration(1, viewModelPhone);

                    if (viewModelPhone != null) {
                        // read viewModel.phoneTitle.get()
                        viewModelPhoneGet = viewModelPhone.get();
                    }

                    // read TextUtils.isEmpty(viewModel.phoneTitle.get())
                    viewModelTextEmpty = TextUtils.isEmpty(viewModelPhoneGet);
                // The derived bits go only into the local copy and steer later steps of this pass.
                // Empty sets 0x800 and 0x800000, and non-empty sets 0x400 and 0x400000; one bit of
                // each pair falls in the later 0x800400 mask, so customerServicePhone is read in
                // either case.
                if((dirtyFlags & 0xe2L) != 0) {
                    if(viewModelTextEmpty) {
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x800000L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x400000L;
                    }
                }
                // The mask 0xc2 leaves out 0x20, so a customerServicePhone change alone does not
                // rebuild the hint, the help text or the phone row's visibility.
                if((dirtyFlags & 0xc2L) != 0) {
                    if(viewModelTextEmpty) {
                            dirtyFlags |= 0x2000L;
                            dirtyFlags |= 0x20000L;
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x10000L;
                            dirtyFlags |= 0x100000L;
                    }
                }
                // For a null or empty salesMobile, the phone row is GONE, the help text is "" and
                // the hint is please_contact_phone; otherwise the row is VISIBLE with
                // reward_help_phone_1 and the hint is reward_help_phone_0.
                if((dirtyFlags & 0xc2L) != 0) {

                    // read TextUtils.isEmpty(viewModel.phoneTitle.get()) ? @string/please_contact_phone : @string/reward_help_phone_0
                    phoneHintText = ((viewModelTextEmpty) ? (phoneHintView.getResources().getString(R.string.please_contact_phone)) : (phoneHintView.getResources().getString(R.string.reward_help_phone_0)));

                    // read TextUtils.isEmpty(viewModel.phoneTitle.get()) ? View.GONE : View.VISIBLE
                    phoneLayoutVisibility = ((viewModelTextEmpty) ? (View.GONE) : (View.VISIBLE));

                    // read TextUtils.isEmpty(viewModel.phoneTitle.get()) ? "" : @string/reward_help_phone_1
                    helpPhoneText = ((viewModelTextEmpty) ? ("") : (helpPhoneView.getResources().getString(R.string.reward_help_phone_1)));
                }
            }

            if ((dirtyFlags & 0xc4L) != 0) {
                    ObservableField<BigDecimal> viewModelTotal = null;

                    if (viewModel != null) {
                        // read viewModel.totalAward
                        viewModelTotal = viewModel.totalAwardTD;
                    }
                    updateRegistration(2, viewModelTotal);

                    if (viewModelTotal != null) {
                        // read viewModel.totalAward.get()
                        viewModelTotalGet = viewModelTotal.get();
                    }

                    // read viewModel.totalAward.get() != null
                    viewModelTotalNotNull = (viewModelTotalGet) != (null);

                // A null value gives 0x100 and a non-null value gives 0x200, and these bits pick
                // the balance text further down.
                if((dirtyFlags & 0xc4L) != 0) {
                    if(viewModelTotalNotNull) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
            }
            if ((dirtyFlags & 0xc8L) != 0) {
                    ObservableField<BigDecimal> viewModelAmount = null;

                    if (viewModel != null) {
                        // read viewModel.totalAmount
                        viewModelAmount = viewModel.totalAmount;
                    }
                    updateRegistration(3, viewModelAmount);

                    if (viewModelAmount != null) {
                        // read viewModel.totalAmount.get()
                        viewModelAmountGet = viewModelAmount.get();
                    }

                    // read viewModel.totalAmount.get() != null
                    viewModelAmountNotNull = (viewModelAmountGet) != (null);

                // A non-null amount sets both 0x8000 and 0x80000, which the split block's 0x88000
                // mask matches. A null amount sets only the 0x4000 and 0x40000 bits, so
                // splitAmount is skipped.
                if((dirtyFlags & 0xc8L) != 0) {
                    if(viewModelAmountNotNull) {
                            dirtyFlags |= 0x8000L;
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                            dirtyFlags |= 0x40000L;
                    }
                }
            }
        }

        String amountDecimalText = null;
        String amountIntegerText = null;
        if ((dirtyFlags & 0x88000L) != 0) {
                // split viewModel.totalAmount.get() into integer and decimal parts
                String[] amountParts = FaunaCommonUtil.getInstance().splitAmount(viewModelAmountGet);
            // The decimal part is formatted through price_decimal_with_point on the decimal view's
            // resources.
            if ((dirtyFlags & 0x80000L) != 0) {
                String amountDecimal = amountParts != null ? getFromArray(amountParts, 1) : null;
                amountDecimalText = decimalView.getResources().getString(R.string.price_decimal_with_point, amountDecimal);
            }
            // If splitAmount returns null, the integer text stays null.
            if ((dirtyFlags & 0x8000L) != 0 && amountParts != null) {
                amountIntegerText = getFromArray(amountParts, 0);
            }
        }

        if ((dirtyFlags & 0x800400L) != 0) {
                ObservableField<String> viewModelLabel = null;

                if (viewModel != null) {
                    // read viewModel.label
                    viewModelLabel = viewModel.customerServicePhone;
                }
                // Slot 5 is registered only on passes that reach this block, which needs a derived
                // bit from the phone block.
                updateRegistration(5, viewModelLabel);

                if (viewModelLabel != null) {
                    // read viewModel.label.get()
                    viewModelLabelGet = viewModelLabel.get();
                }
        }

        // For example, if totalAwardTD holds a value, 0x200 gives formatted money; if it holds
        // null, the text starts as null and the 0xc4 check turns it into "". A pass without 0xc4
        // leaves null, but balanceView is not written on that pass.
        String balanceText = (dirtyFlags & 0x200L) != 0 ? FaunaCommonUtil.getInstance().getFormatMoney(viewModelTotalGet) : null;
        if ((dirtyFlags & 0xc4L) != 0) {
            if (!viewModelTotalNotNull) {
                balanceText = "";
            }
        }
        else {
            balanceText = null;
        }

        String titleText = null;
        String accountText = null;
        if ((dirtyFlags & 0xe2L) != 0) {
            // For example, with salesMobile "" and customerServicePhone "A", the title is "A" and
            // the account is blank; with salesMobile "B", the title is "B" and the account is "A".
            accountText = viewModelTextEmpty ? "" : viewModelLabelGet;
            titleText = viewModelTextEmpty ? viewModelLabelGet : viewModelPhoneGet;
        }

        String integerText = null;
        String decimalText = null;
        if ((dirtyFlags & 0xc8L) != 0) {
            // A null totalAmount blanks both parts with "", while a non-null one uses the split
            // results, which may themselves be null.
            decimalText = viewModelAmountNotNull ? amountDecimalText : "";
            integerText = viewModelAmountNotNull ? amountIntegerText : "";
        }

        if ((dirtyFlags & 0xe2L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, titleText);
            TextViewBindingAdapter.setText(this.accountView, accountText);
        }
        if ((dirtyFlags & 0xc0L) != 0) {
            // The click commands go to five views, and the retry command goes to the loading error
            // include, all rebound only under 0xc0.
            ViewBindingAdapter.clickCommand(this.titleView, viewModelText2Command);
            ViewBindingAdapter.clickCommand(this.accountView, viewModelPhoneCommand);
            this.loadingErrorBinding.setRetryCommand(viewModelRetryCommand);
            ViewBindingAdapter.clickCommand(this.ruleView, viewModelRuleCommand);
            ViewBindingAdapter.clickCommand(this.callButton, viewModelTotalRewardCommand);
            ViewBindingAdapter.clickCommand(this.retryLayout, viewModelYesterdayRewardCommand);
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            this.phoneLayout.setVisibility(phoneLayoutVisibility);
            TextViewBindingAdapter.setText(this.helpPhoneView, helpPhoneText);
            TextViewBindingAdapter.setText(this.phoneHintView, phoneHintText);
        }
        if ((dirtyFlags & 0xd0L) != 0) {
            // The flag is boxed for the include's setter, and it is false when the style or its
            // loading field is null.
            this.progressDialogBinding.setVisible(Boolean.valueOf(viewModelFlagGet));
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            // A missing style or errorInfo passes null to the loading error include.
            this.loadingErrorBinding.setErrorInfo(viewModelErrorInfoGet);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            TextViewBindingAdapter.setText(this.integerView, integerText);
            TextViewBindingAdapter.setText(this.decimalView, decimalText);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            TextViewBindingAdapter.setText(this.balanceView, balanceText);
        }
        // The children run last so that the values set on them above take effect in this same
        // pass.
        executeBindingsOn(progressDialogBinding);
        executeBindingsOn(loadingErrorBinding);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.style.errorInfo
        flag 1 (0x2L): viewModel.phoneTitle
        flag 2 (0x4L): viewModel.totalAward
        flag 3 (0x8L): viewModel.totalAmount
        flag 4 (0x10L): viewModel.style.loading
        flag 5 (0x20L): viewModel.label
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): null
        flag 8 (0x100L): viewModel.totalAward.get() == null
        flag 9 (0x200L): viewModel.totalAward.get() != null
        flag 10 (0x400L): phoneTitle not empty (titleView)
        flag 11 (0x800L): phoneTitle empty (titleView)
        flag 12 (0x1000L), 16 (0x10000L), 20 (0x100000L): phoneTitle not empty
        flag 13 (0x2000L), 17 (0x20000L), 21 (0x200000L): phoneTitle empty
        flag 14 (0x4000L): viewModel.totalAmount.get() == null (integerView)
        flag 15 (0x8000L): viewModel.totalAmount.get() != null (integerView)
        flag 18 (0x40000L): viewModel.totalAmount.get() == null (decimalView)
        flag 19 (0x80000L): viewModel.totalAmount.get() != null (decimalView)
        flag 22 (0x400000L): phoneTitle not empty (accountView)
        flag 23 (0x800000L): phoneTitle empty (accountView)
    flag mapping end*/
}
