/*
 * Keeps the first add-card step's views in step with the view model's verifyInfo entity, and
 * copies typed text back into that entity. Changes are recorded as bits in mDirtyFlags by
 * setViewModel, invalidateAll and onChangeInfo, and each of these ends in a rebind that calls
 * executeBindings. executeBindings takes the bits, clears them, and refreshes only the views whose
 * mask overlaps them. The two inverse listeners carry data the other way: they copy the name and
 * id-card text into verifyInfo when the user edits a field. The text watchers that fire those
 * listeners are attached only on a full invalidation, which the constructor performs.
 */
package com.galbeto.fauna.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.galbeto.fauna.R;

public class WalletAddCardStepOneActivityBindingImpl extends WalletAddCardStepOneActivityBinding  {

    /**
     * There are no included layouts, so mapBindings is given null here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    private static final SparseIntArray VIEWS_WITH_IDS;
    static {
        INCLUDES = null;
        // The toolbar has an id but no binding expression, so mapBindings finds it through this
        // map. It lands in slot 6 of the bindings array, and the constructor hands that slot to
        // the superclass.
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.toolbar, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout containerLayout;
    @NonNull
    private final android.widget.LinearLayout statusLayout;
    @NonNull
    private final android.widget.TextView failReasonText;
    @NonNull
    private final com.galbeto.fauna.widget.FaunaEditText nameInput;
    @NonNull
    private final com.galbeto.fauna.widget.FaunaEditText idCardInput;
    @NonNull
    private final android.widget.Button submitButton;
    // Inverse Binding Event Handlers
    private android.databinding.InverseBindingListener nameChangedListener = new android.databinding.InverseBindingListener() {
        // Runs when nameInput's text changes and stores the text as verifyInfo's name. If the view
        // model or its verifyInfo is null, the edit is dropped and stored nowhere.
        @Override
        public void onChange() {
            // Inverse of viewModel.info.name
            //         is viewModel.info.setName((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(nameInput);
            // viewModel.info != null
            boolean viewModelInfoJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.galbeto.fauna.activity.wallet.viewModel.WalletAddCardStepOneViewModel viewModel = mViewModel;
            // viewModel.info
            com.galbeto.fauna.api.entity.WithdrawCardVerifyInfo viewModelInfo = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                // verifyInfo is read at the moment of each edit. If the view model's entity is
                // replaced, later edits go to the new entity without re-registering this listener.
                viewModelInfo = viewModel.verifyInfo;

                viewModelInfoJavaLangObjectNull = (viewModelInfo) != (null);
                if (viewModelInfoJavaLangObjectNull) {




                    viewModelInfo.setName(callbackArg_0);
                }
            }
        }
    };
    /**
     * Mirrors idCardInput into setIdCard, with the same null handling as the name listener above.
     */
    private android.databinding.InverseBindingListener idCardChangedListener = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.info.idCard
            //         is viewModel.info.setIdCard((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(idCardInput);
            // viewModel.info != null
            boolean viewModelInfoJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.info
            com.galbeto.fauna.api.entity.WithdrawCardVerifyInfo viewModelInfo = null;
            // viewModel
            com.galbeto.fauna.activity.wallet.viewModel.WalletAddCardStepOneViewModel viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelInfo = viewModel.verifyInfo;

                viewModelInfoJavaLangObjectNull = (viewModelInfo) != (null);
                if (viewModelInfoJavaLangObjectNull) {




                    viewModelInfo.setIdCard(callbackArg_0);
                }
            }
        }
    };

    /**
     * Starts with every bit set, so hasPendingBindings already reports true before the
     * constructor's invalidateAll narrows the value to the full-refresh bit 0x40.
     */
    private long mDirtyFlags = -1L;
    public WalletAddCardStepOneActivityBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are seven slots: the six tagged views at indexes 0 to 5, and the toolbar at index
        // 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, INCLUDES, VIEWS_WITH_IDS));
    }
    private WalletAddCardStepOneActivityBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot is reserved, and executeBindings uses it to watch the verifyInfo
        // entity.
        super(bindingComponent, root, 1
            , (com.galbeto.fauna.widget.CommonToolBar) bindings[6]
            );
        this.containerLayout = (android.widget.LinearLayout) bindings[0];
        // The layout's tags mark views for mapBindings. Once a view is stored in its field, its
        // tag is set to null.
        this.containerLayout.setTag(null);
        this.statusLayout = (android.widget.LinearLayout) bindings[1];
        this.statusLayout.setTag(null);
        this.failReasonText = (android.widget.TextView) bindings[2];
        this.failReasonText.setTag(null);
        this.nameInput = (com.galbeto.fauna.widget.FaunaEditText) bindings[3];
        this.nameInput.setTag(null);
        this.idCardInput = (com.galbeto.fauna.widget.FaunaEditText) bindings[4];
        this.idCardInput.setTag(null);
        this.submitButton = (android.widget.Button) bindings[5];
        this.submitButton.setTag(null);
        setRootTag(root);
        // Sets bit 0x40 and schedules the first pass, which fills every view and attaches both
        // text watchers.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
                // Any non-zero bit is a change that executeBindings has not yet applied.
                if (mDirtyFlags != 0) {
                    return true;
                }
            }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This assigns rather than ORs. Bit 0x40 on its own is enough, because every mask
            // tested in executeBindings includes it.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only the view-model variable id is accepted. Any other id leaves state untouched and
        // returns false, so the caller learns the variable was not set.
        boolean variableSet = true;
        // variable id of viewModel
        if (83 == variableId) {
            setViewModel((com.galbeto.fauna.activity.wallet.viewModel.WalletAddCardStepOneViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.galbeto.fauna.activity.wallet.viewModel.WalletAddCardStepOneViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 is in every field and command mask, so a new view model re-reads all values
            // and re-binds the next-step command. It does not reattach the text watchers, which
            // need 0x40.
            mDirtyFlags |= 0x2L;
        }
        // Tells observers of this binding that its own viewModel property changed, then schedules
        // the rebind.
        notifyPropertyChanged(83);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 exists: the verifyInfo entity registered in executeBindings. Any other slot
        // reports no change.
        switch (localFieldId) {
        case 0 :
            return onChangeInfo((com.galbeto.fauna.api.entity.WithdrawCardVerifyInfo) object, fieldId);
        }
        return false;
    }
    /**
     * Each recognised property id on verifyInfo sets its own bit: 0x1 for the whole object, then
     * 0x4, 0x8, 0x10 and 0x20 for status, failReason, name and idCard. Returning true signals that
     * a rebind is needed. An unknown id returns false and nothing is redrawn.
     */
    private boolean onChangeInfo(com.galbeto.fauna.api.entity.WithdrawCardVerifyInfo Info, int fieldId) {
        // whole object
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
            return true;
        }
        // status
        else if (fieldId == 24) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
            return true;
        }
        // failReason
        else if (fieldId == 39) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
            return true;
        }
        // name
        else if (fieldId == 82) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
                }
            return true;
        }
        // idCard
        else if (fieldId == 2) {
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
        // Copying the bits and zeroing them under the lock means a change arriving while views are
        // updated sets fresh bits for another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String infoName = null;
        java.lang.String infoStatus = null;
        int infoVisible = 0;
        com.galbeto.fauna.mvvmtool.command.ReplyCommand viewModelCheckDataToNext = null;
        com.galbeto.fauna.activity.wallet.viewModel.WalletAddCardStepOneViewModel viewModel = mViewModel;
        java.lang.String infoFailReason = null;
        com.galbeto.fauna.api.entity.WithdrawCardVerifyInfo info = null;
        java.lang.String infoIdCard = null;

        // Example: a status change alone gives 0x4. It passes 0x7f and 0x47 but not 0x53, 0x4b,
        // 0x63 or 0x42. So only the status is re-read, and only statusLayout's visibility is set.
        if ((dirtyFlags & 0x7fL) != 0) {


                if (viewModel != null) {
                    // read viewModel.info
                    info = viewModel.verifyInfo;
                }
                // Slot 0 is re-registered against the current entity on each pass, so the observer
                // follows a replaced verifyInfo. A null view model or a null entity registers
                // null.
                updateRegistration(0, info);


                if ((dirtyFlags & 0x53L) != 0) {

                        if (info != null) {
                            // read viewModel.info.name
                            infoName = info.getName();
                        }
                }
                if ((dirtyFlags & 0x47L) != 0) {

                        if (info != null) {
                            // read viewModel.info.status
                            infoStatus = info.getStatus();
                        }


                        // A null status leaves this false, which hides the layout.
                        boolean infoStatusEqualsFail = false;
                        if (infoStatus != null) {
                            // read viewModel.info.status.equals("fail")
                            infoStatusEqualsFail = infoStatus.equals("fail");
                        }
                        if((dirtyFlags & 0x47L) != 0) {
                            if(infoStatusEqualsFail) {
                                    dirtyFlags |= 0x100L;
                            }
                            else {
                                    dirtyFlags |= 0x80L;
                            }
                        }


                        // read viewModel.info.status.equals("fail") ? View.VISIBLE : View.GONE
                        infoVisible = ((infoStatusEqualsFail) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                if ((dirtyFlags & 0x4bL) != 0) {

                        if (info != null) {
                            // read viewModel.info.failReason
                            infoFailReason = info.getFailReason();
                        }
                }
                if ((dirtyFlags & 0x63L) != 0) {

                        if (info != null) {
                            // read viewModel.info.idCard
                            infoIdCard = info.getIdCard();
                        }
                }
            // The command depends only on the view model, not on verifyInfo, so its mask 0x42
            // carries just the full-refresh and view-model bits.
            if ((dirtyFlags & 0x42L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.checkDataToNext
                        viewModelCheckDataToNext = viewModel.onNextClick;
                    }
            }
        }
        if ((dirtyFlags & 0x47L) != 0) {

            // The layout is VISIBLE only when status equals "fail" exactly, case included. Any
            // other status, or null, gives GONE.
            this.statusLayout.setVisibility(infoVisible);
        }
        if ((dirtyFlags & 0x4bL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.failReasonText, infoFailReason);
        }
        if ((dirtyFlags & 0x53L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameInput, infoName);
        }
        // The watchers are attached only on a full invalidation. Passing null for the before, on
        // and after callbacks leaves just the inverse listener on each field.
        if ((dirtyFlags & 0x40L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.nameInput, null, null, null, nameChangedListener);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.idCardInput, null, null, null, idCardChangedListener);
        }
        if ((dirtyFlags & 0x63L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.idCardInput, infoIdCard);
        }
        // One command serves both the keyboard's done action on the id-card field and the submit
        // button, so either one fires onNextClick. A null view model binds null to both.
        if ((dirtyFlags & 0x42L) != 0) {

            // 6 is EditorInfo.IME_ACTION_DONE
            com.galbeto.fauna.mvvmtool.bindingadapter.edittext.ViewBindingAdapter.editorActionCommand(this.idCardInput, 6, viewModelCheckDataToNext);
            com.galbeto.fauna.mvvmtool.bindingadapter.view.ViewBindingAdapter.clickCommand(this.submitButton, viewModelCheckDataToNext);
        }
    }
}
