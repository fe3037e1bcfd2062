/*
 * Binds a DialogViewModel to the verify-mobile dialog. It shows the masked mobile, the resend
 * button's text and enabled state, and wires the code input and the three buttons back to the
 * model. executeBindings takes the dirty bits, registers mobileText, buttonText and sendEnabled as
 * watched fields, and writes their values. Only when a new model (0x1) or a full invalidation
 * (0x2) is pending does it rebuild the code watcher and the click commands. A watched-field change
 * (0x4) refreshes only the text and the enabled state.
 */
package com.galbeto.fauna.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.galbeto.fauna.R;

/**
 * Verify-mobile dialog: the masked mobile, the code input (written back to verifyInfo), resend with its countdown text, cancel and confirm.
 */
public class WalletAddCardVerifyMobileDialogBindingImpl extends WalletAddCardVerifyMobileDialogBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
    }
    private long mDirtyFlags = -1L;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.EditText mboundView2;
    @NonNull
    private final android.widget.Button mboundView3;
    @NonNull
    private final android.widget.Button mboundView4;
    @NonNull
    private final android.widget.Button mboundView5;
    @Nullable
    private android.text.TextWatcher mboundView2Watcher;

    public WalletAddCardVerifyMobileDialogBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Creates six slots, one for each bound view at indices 0-5. No view is found by id and no
        // layout is included.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private WalletAddCardVerifyMobileDialogBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.EditText) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.Button) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.Button) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.Button) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs. 0x2 alone passes the 0x3 test in executeBindings, so a full
            // pass also rebuilds listeners.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 83 is the only id handled. It goes to setViewModel, and any other id returns false.
        if (83 == variableId) {
            setViewModel((com.galbeto.fauna.activity.wallet.viewModel.WalletAddCardStepThreeViewModel.DialogViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.galbeto.fauna.activity.wallet.viewModel.WalletAddCardStepThreeViewModel.DialogViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(83);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized(this) {
            // Any of the three registered fields lands here. The result true asks for a rebind,
            // which rewrites the text and enabled state but keeps listeners.
            mDirtyFlags |= 0x4L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are taken and cleared under the lock. A change arriving during binding then
            // sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.galbeto.fauna.activity.wallet.viewModel.WalletAddCardStepThreeViewModel.DialogViewModel viewModel = mViewModel;
        if (viewModel != null) {
            // Registering ids 0-2 makes later changes to these observables call onFieldChange. The
            // ids stay within the three local fields given to super.
            updateRegistration(0, viewModel.mobileText);
            updateRegistration(1, viewModel.viewStyle.buttonText);
            updateRegistration(2, viewModel.viewStyle.sendEnabled);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModel.mobileText.get());
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModel.viewStyle.buttonText.get());
            this.mboundView3.setEnabled(viewModel.viewStyle.sendEnabled.get());
            // After setViewModel the flags are 0x1, so listeners are rebuilt. After only a field
            // change the flags are 0x4, and 0x4 & 0x3 is 0, so the existing watcher and commands
            // stay.
            if ((dirtyFlags & 0x3L) != 0) {
                // verifyInfo is read once here. The watcher keeps writing to this object until the
                // next model or full rebind, even if the model's field is replaced.
                final com.galbeto.fauna.api.entity.WithdrawCardVerifyInfo info = viewModel.verifyInfo;
                // The old watcher is removed first so the input keeps exactly one. Without this,
                // each rebuilding pass would add another writer.
                if (this.mboundView2Watcher != null) {
                    this.mboundView2.removeTextChangedListener(this.mboundView2Watcher);
                }
                this.mboundView2Watcher = new android.text.TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(android.text.Editable s) {
                        // Each edit copies the whole current text into the verify code. If
                        // verifyInfo was null at bind time, edits are not stored.
                        if (info != null) {
                            info.setVerifyCode(s.toString());
                        }
                    }
                };
                this.mboundView2.addTextChangedListener(this.mboundView2Watcher);
                com.galbeto.fauna.mvvmtool.bindingadapter.view.ViewBindingAdapter.clickCommand(this.mboundView3, viewModel.onResendClick);
                com.galbeto.fauna.mvvmtool.bindingadapter.view.ViewBindingAdapter.clickCommand(this.mboundView4, viewModel.onCancelClick);
                com.galbeto.fauna.mvvmtool.bindingadapter.view.ViewBindingAdapter.clickCommand(this.mboundView5, viewModel.onConfirmClick);
            }
        }
    }
}
