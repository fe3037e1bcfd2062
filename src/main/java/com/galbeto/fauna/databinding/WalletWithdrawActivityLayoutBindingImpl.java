/*
 * Binds a WalletWithdrawViewModel to the withdraw screen. It shows the bank image, bank name and
 * masked card number from three watched observables, and feeds the amount input back into the
 * model. The model setter (0x1) and a full invalidation (0x2) rebuild the amount watcher and the
 * click commands for confirm and for the bank name. A change in a watched observable (0x4) only
 * refreshes the image and texts. The confirm button, amount input, root layout and title bar are
 * passed to the base class, and the other bound views stay private.
 */
package com.galbeto.fauna.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.galbeto.fauna.R;

/**
 * Withdraw screen: the chosen bank card (image, name, masked number), the amount input and the confirm button.
 */
public class WalletWithdrawActivityLayoutBindingImpl extends WalletWithdrawActivityLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.confirm_withdraw, 4);
        sViewsWithIds.put(R.id.edit_text, 5);
        sViewsWithIds.put(R.id.title_bar, 7);
    }
    private long mDirtyFlags = -1L;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @Nullable
    private android.text.TextWatcher mAmountWatcher;

    public WalletWithdrawActivityLayoutBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Creates eight slots. Slots 4, 5 and 7 are the views found by the ids mapped above, 0-3
        // are views whose tags are cleared below, and slot 6 is not read here.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private WalletWithdrawActivityLayoutBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3
            , (android.widget.Button) bindings[4]
            , (android.widget.EditText) bindings[5]
            , (android.widget.LinearLayout) bindings[0]
            , (com.galbeto.fauna.widget.CommonTitleBar) bindings[7]
            );
        // rootLayout is bindings[0], already assigned by the base constructor, so only its tag is
        // cleared here.
        this.rootLayout.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        if (83 == variableId) {
            setViewModel((com.galbeto.fauna.activity.wallet.viewModel.WalletWithdrawViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.galbeto.fauna.activity.wallet.viewModel.WalletWithdrawViewModel viewModel) {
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
            mDirtyFlags |= 0x4L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are taken and cleared under the lock, so bits set during this pass lead to
        // another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.galbeto.fauna.activity.wallet.viewModel.WalletWithdrawViewModel viewModel = mViewModel;
        // With no model nothing is written and no listener is attached, so the views keep what
        // they last showed.
        if (viewModel != null) {
            updateRegistration(0, viewModel.bankImage);
            updateRegistration(1, viewModel.bankName);
            updateRegistration(2, viewModel.maskedCardNo);
            com.galbeto.fauna.mvvmtool.bindingadapter.imageview.ViewBindingAdapter.loadImage(this.mboundView1, viewModel.bankImage.get(), 0, true, null, null);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModel.bankName.get());
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModel.maskedCardNo.get());
            // After setViewModel the flags are 0x1, and 0x1 & 0x3 is nonzero, so listeners are
            // rebuilt. After a field change alone the flags are 0x4, and 0x4 & 0x3 is 0, so they
            // are kept.
            if ((dirtyFlags & 0x3L) != 0) {
                // The command is captured at bind time. If the model's field is replaced later,
                // the watcher keeps calling the old command until the next model or full rebind.
                final com.galbeto.fauna.mvvmtool.command.ReplyCommand<android.text.Editable> amountCommand = viewModel.amountChangedCommand;
                // The old watcher is removed first so the input keeps exactly one. Otherwise each
                // rebuilding pass would run the command once more per edit.
                if (mAmountWatcher != null) {
                    this.editText.removeTextChangedListener(mAmountWatcher);
                }
                mAmountWatcher = new android.text.TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(android.text.Editable s) {
                        // The command runs before amount is assigned, so during the command
                        // viewModel.amount still holds the text from the previous edit.
                        amountCommand.execute(s);
                        // @={viewModel.amount}: the typed amount goes back to the view model.
                        viewModel.amount = s.toString();
                    }
                };
                this.editText.addTextChangedListener(mAmountWatcher);
                com.galbeto.fauna.mvvmtool.bindingadapter.view.ViewBindingAdapter.clickCommand(this.confirmWithdraw, viewModel.withdrawCommand);
                com.galbeto.fauna.mvvmtool.bindingadapter.view.ViewBindingAdapter.clickCommand(this.mboundView2, viewModel.bankListCommand);
            }
        }
    }
}
