/*
 * Binds the invoice form screen in both directions: InvoiceInfo fields fill seven EditTexts and an
 * image, and text typed into those EditTexts is copied back into the same InvoiceInfo by inverse
 * listeners. The VipInvoiceViewModel supplies click commands for four views and an observable
 * amountText shown in a header TextView, whose changes arrive through onFieldChange. Setters and
 * the observable callback set bits in mDirtyFlags: 0x1 for amountText, 0x2 for the invoice info,
 * 0x4 for the view model and 0x8 for a full invalidation. executeBindings reads and clears those
 * bits and updates only the affected views, and it attaches the text watchers only on a full
 * invalidation.
 */
package com.galbeto.fauna.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.galbeto.fauna.R;
import com.galbeto.fauna.activity.invoice.viewmodel.VipInvoiceViewModel;
import com.galbeto.fauna.api.entity.InvoiceInfo;
import com.galbeto.fauna.mvvmtool.command.ReplyCommand;
import com.galbeto.fauna.widget.CommonTitleBar;

public class InvoiceMvvmActivityBindingImpl extends InvoiceMvvmActivityBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title, 15);
        sViewsWithIds.put(R.id.address_img, 16);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.LinearLayout innerLayout;
    @NonNull
    private final android.widget.TextView titleText;
    // Inverse Binding Event Handlers
    private InverseBindingListener companyAddressEditandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(companyAddressEdit);
            InvoiceInfo info = invoiceInfo;
            if (info != null) {
                info.companyAddress = callbackArg_0;
            }
        }
    };
    private InverseBindingListener accountNumEditandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(accountNumEdit);
            InvoiceInfo info = invoiceInfo;
            if (info != null) {
                info.accountNum = callbackArg_0;
            }
        }
    };
    private InverseBindingListener accountBankEditandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(accountBankEdit);
            InvoiceInfo info = invoiceInfo;
            if (info != null) {
                info.accountBank = callbackArg_0;
            }
        }
    };
    private InverseBindingListener companyNameEditandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(companyNameEdit);
            InvoiceInfo info = invoiceInfo;
            if (info != null) {
                info.companyName = callbackArg_0;
            }
        }
    };
    private InverseBindingListener markCodeEditandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(markCodeEdit);
            InvoiceInfo info = invoiceInfo;
            if (info != null) {
                info.markCode = callbackArg_0;
            }
        }
    };
    private InverseBindingListener mobilePhoneEditandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(mobilePhoneEdit);
            InvoiceInfo info = invoiceInfo;
            if (info != null) {
                info.mobilePhone = callbackArg_0;
            }
        }
    };
    private InverseBindingListener mailAddressEditandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(mailAddressEdit);
            InvoiceInfo info = invoiceInfo;
            if (info != null) {
                info.mailAddress = callbackArg_0;
            }
        }
    };

    public InvoiceMvvmActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 17 slots: the bound views at 0 to 14 plus the two id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private InvoiceMvvmActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reserves one local field slot for the view model's amountText observable; slot 16 is
        // passed as addressContainer and slot 15 as titleBar.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.EditText) bindings[7]
            , (android.widget.EditText) bindings[10]
            , (android.widget.EditText) bindings[9]
            , (android.widget.EditText) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.Button) bindings[14]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.EditText) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.EditText) bindings[8]
            , (android.widget.EditText) bindings[11]
            , (CommonTitleBar) bindings[15]
            );
        this.companyAddressEdit.setTag(null);
        this.accountNumEdit.setTag(null);
        this.accountBankEdit.setTag(null);
        this.companyNameEdit.setTag(null);
        this.companyLayout.setTag(null);
        this.confirmButton.setTag(null);
        this.addressImage.setTag(null);
        this.pickerLayout.setTag(null);
        this.markCodeEdit.setTag(null);
        this.phoneLayout.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.innerLayout = (android.widget.LinearLayout) bindings[1];
        this.innerLayout.setTag(null);
        this.titleText = (android.widget.TextView) bindings[2];
        this.titleText.setTag(null);
        this.mobilePhoneEdit.setTag(null);
        this.mailAddressEdit.setTag(null);
        setRootTag(root);
        // The first full bind sets 0x8, so it also attaches the text watchers.
        invalidateAll();
    }

    private long mDirtyFlags = -1L;

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x8 matches the 0xa, 0xc and 0xd masks and is the only bit that attaches the text
            // watchers.
            mDirtyFlags = 0x8L;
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
        // Routes ids 99 and 83 to the typed setters; any other id returns false.
        if (99 == variableId) {
            setInvoiceInfo((com.galbeto.fauna.api.entity.InvoiceInfo) variable);
        }
        else if (83 == variableId) {
            setViewModel((com.galbeto.fauna.activity.invoice.viewmodel.VipInvoiceViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setInvoiceInfo(@Nullable InvoiceInfo InvoiceInfo) {
        this.invoiceInfo = InvoiceInfo;
        synchronized(this) {
            // Sets only bit 0x2, so a new InvoiceInfo refreshes the form fields and the image but
            // leaves the watchers and commands as they are.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(99);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable VipInvoiceViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 refreshes both the commands (mask 0xc) and the amount text (mask 0xd),
            // because the new view model may hold a different amountText observable.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(83);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the amountText observable registered in executeBindings; changes on any
        // other slot are ignored.
        switch (localFieldId) {
            case 0 :
                return onObservableChange((ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onObservableChange(ObservableField<java.lang.String> AmountText, int fieldId) {
        // fieldId 0 is the catch-all id that ObservableField sends when its value is set;
        // returning true tells the base class to schedule a rebind for bit 0x1.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and clears the flags in one locked step, so changes made during binding set
            // new bits for a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        InvoiceInfo info = this.invoiceInfo;
        VipInvoiceViewModel viewModel = this.viewModel;
        java.lang.String infoCompanyAddress = null;
        java.lang.String infoAccountNum = null;
        java.lang.String infoAccountBank = null;
        java.lang.String infoCompanyName = null;
        java.lang.String infoMarkCode = null;
        java.lang.String infoMobilePhone = null;
        java.lang.String infoMailAddress = null;
        java.lang.String infoCertificatesBusinessImg = null;
        int infoCertificatesBusinessImgVisibility = 0;
        java.lang.String infoCertificatesBusinessImgS = null;
        ObservableField<java.lang.String> viewModelAmountText = null;
        java.lang.String viewModelAmountTextGet = null;
        ReplyCommand viewModelSubmitCommand = null;
        ReplyCommand viewModelNameTipCommand = null;
        ReplyCommand viewModelPhotoCommand = null;
        ReplyCommand viewModelTaxIdTipCommand = null;

        // Mask 0xa matches a new InvoiceInfo or a full invalidation.
        if ((dirtyFlags & 0xaL) != 0) {

                if (info != null) {
                    // read info.accountBank
                    infoAccountBank = info.accountBank;
                    // read info.mobilePhone
                    infoMobilePhone = info.mobilePhone;
                    // read info.certificatesBusinessImg
                    infoCertificatesBusinessImg = info.certificatesBusinessImg;
                    // read info.markCode
                    infoMarkCode = info.markCode;
                    // read info.companyAddress
                    infoCompanyAddress = info.companyAddress;
                    // read info.accountNum
                    infoAccountNum = info.accountNum;
                    // read info.mailAddress
                    infoMailAddress = info.mailAddress;
                    // read info.companyName
                    infoCompanyName = info.companyName;
                }

                // A null image path hides addressImage; otherwise the path with "!S" appended is
                // passed to setImageUri, so "a.jpg" becomes "a.jpg!S".
                boolean infoCertificatesBusinessImgIsNull = infoCertificatesBusinessImg == null;
                // read info.certificatesBusinessImg + "!S"
                infoCertificatesBusinessImgS = infoCertificatesBusinessImg + "!S";
            if((dirtyFlags & 0xaL) != 0) {
                if(infoCertificatesBusinessImgIsNull) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }

                // read info.certificatesBusinessImg == null ? View.GONE : View.VISIBLE
                infoCertificatesBusinessImgVisibility = ((infoCertificatesBusinessImgIsNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Mask 0xd matches an amountText change, a new view model or a full invalidation; all
        // three refresh the registration and the header text.
        if ((dirtyFlags & 0xdL) != 0) {

                if (viewModel != null) {
                    // read viewModel.amountText
                    viewModelAmountText = viewModel.amountText;
                }
            // Registers the amountText observable at local slot 0 so its changes reach
            // onFieldChange; passing null when there is no view model drops any earlier
            // registration.
            updateRegistration(0, viewModelAmountText);

                if (viewModelAmountText != null) {
                    // read viewModel.amountText.get()
                    viewModelAmountTextGet = viewModelAmountText.get();
                }
            // The commands are read only for a new view model or a full invalidation, since an
            // amountText change alone does not replace them.
            if ((dirtyFlags & 0xcL) != 0) {

                if (viewModel != null) {
                    // read viewModel.submitCommand
                    viewModelSubmitCommand = viewModel.submitCommand;
                    // read viewModel.nameTipCommand
                    viewModelNameTipCommand = viewModel.nameTipCommand;
                    // read viewModel.photoCommand
                    viewModelPhotoCommand = viewModel.photoCommand;
                    // read viewModel.taxIdTipCommand
                    viewModelTaxIdTipCommand = viewModel.taxIdTipCommand;
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0xaL) != 0) {
            TextViewBindingAdapter.setText(this.companyAddressEdit, infoCompanyAddress);
            TextViewBindingAdapter.setText(this.accountNumEdit, infoAccountNum);
            TextViewBindingAdapter.setText(this.accountBankEdit, infoAccountBank);
            TextViewBindingAdapter.setText(this.companyNameEdit, infoCompanyName);
            this.addressImage.setVisibility(infoCertificatesBusinessImgVisibility);
            // Passes the suffixed path to the app's image adapter, with the remaining arguments
            // set to 0 and null; the visibility set just before keeps a missing path hidden.
            com.galbeto.fauna.mvvmtool.bindingadapter.imageview.ViewBindingAdapter.setImageUri(this.addressImage, infoCertificatesBusinessImgS, 0, null, null, null);
            TextViewBindingAdapter.setText(this.markCodeEdit, infoMarkCode);
            TextViewBindingAdapter.setText(this.mobilePhoneEdit, infoMobilePhone);
            TextViewBindingAdapter.setText(this.mailAddressEdit, infoMailAddress);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Watchers are attached only on a full invalidation; later InvoiceInfo changes keep
            // them, and they always write to whichever InvoiceInfo is current.
            TextViewBindingAdapter.setTextWatcher(this.companyAddressEdit, null, null, null, companyAddressEditandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.accountNumEdit, null, null, null, accountNumEditandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.accountBankEdit, null, null, null, accountBankEditandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.companyNameEdit, null, null, null, companyNameEditandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.markCodeEdit, null, null, null, markCodeEditandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.mobilePhoneEdit, null, null, null, mobilePhoneEditandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.mailAddressEdit, null, null, null, mailAddressEditandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // Without a view model every command is null, and that null is passed to
            // setClickCommand as is.
            com.galbeto.fauna.mvvmtool.bindingadapter.view.ViewBindingAdapter.setClickCommand(this.companyLayout, viewModelNameTipCommand);
            com.galbeto.fauna.mvvmtool.bindingadapter.view.ViewBindingAdapter.setClickCommand(this.confirmButton, viewModelSubmitCommand);
            com.galbeto.fauna.mvvmtool.bindingadapter.view.ViewBindingAdapter.setClickCommand(this.pickerLayout, viewModelPhotoCommand);
            com.galbeto.fauna.mvvmtool.bindingadapter.view.ViewBindingAdapter.setClickCommand(this.phoneLayout, viewModelTaxIdTipCommand);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // Shows the observable's current value, which is null when no view model or amountText
            // is set.
            TextViewBindingAdapter.setText(this.titleText, viewModelAmountTextGet);
        }
    }
}
