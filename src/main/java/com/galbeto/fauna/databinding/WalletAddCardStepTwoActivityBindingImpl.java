/*
 * Binds a WalletAddCardStepTwoViewModel to the second add-card step. It shows the error text, the
 * chosen card, the region and the mobile number, and disables the Next button while loading is
 * true. setViewModel sets bit 0x1, invalidateAll sets 0x2 and a change in a watched object sets
 * 0x4. executeBindings takes these bits, re-registers the error message, the loading flag and
 * verifyInfo as watched objects, and rewrites every text. Only a pass carrying 0x1 or 0x2 rebuilds
 * the click commands and the mobile input's watcher, which writes typed text back to verifyInfo.
 */
package com.galbeto.fauna.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.galbeto.fauna.R;

/**
 * Add-card step two: the error message, the card (number and bank), the bank's region, the bound mobile
 * (two-way) and the next button, all driven by the view model and its verifyInfo.
 */
public class WalletAddCardStepTwoActivityBindingImpl extends WalletAddCardStepTwoActivityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.toolbar, 5);
        sViewsWithIds.put(R.id.bind_mobile_text, 6);
    }
    /**
     * The constructor's invalidateAll replaces this -1 start with 0x2.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.Button mboundView4;
    @NonNull
    private final android.widget.EditText bindMobileText;
    @Nullable
    private android.text.TextWatcher bindMobileTextWatcher;

    public WalletAddCardStepTwoActivityBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Creates seven slots. Slots 5 and 6 are the toolbar and the mobile input, found through
        // the ids mapped above. Slots 0-4 are the views whose tags are cleared below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private WalletAddCardStepTwoActivityBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The three local fields match the registration ids 0-2 used in executeBindings. Only the
        // toolbar is passed to the base class.
        super(bindingComponent, root, 3
            , (com.galbeto.fauna.widget.CommonToolBar) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.Button) bindings[4];
        this.mboundView4.setTag(null);
        this.bindMobileText = (android.widget.EditText) bindings[6];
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
        // 83 is the only variable id this layout routes to setViewModel. Any other id is reported
        // back as not set.
        if (83 == variableId) {
            setViewModel((com.galbeto.fauna.activity.wallet.viewModel.WalletAddCardStepTwoViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.galbeto.fauna.activity.wallet.viewModel.WalletAddCardStepTwoViewModel viewModel) {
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
            // A field change refreshes only the texts and the button state. This bit fails the 0x3
            // test in executeBindings, so listeners are kept.
            mDirtyFlags |= 0x4L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are taken and cleared under the lock. A change that arrives mid-bind
            // therefore sets fresh bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final com.galbeto.fauna.activity.wallet.viewModel.WalletAddCardStepTwoViewModel viewModel = mViewModel;
        // With no model nothing is written or attached, so the views keep what they last showed.
        if (viewModel != null) {
            updateRegistration(0, viewModel.errorMessage);
            updateRegistration(1, viewModel.viewStyle.loading);
            final com.galbeto.fauna.api.entity.WithdrawCardVerifyInfo info = viewModel.verifyInfo;
            updateRegistration(2, info);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModel.errorMessage.get());
            this.mboundView4.setEnabled(!viewModel.viewStyle.loading.get());
            if (info != null) {
                // With an empty card number the choose-bank prompt is shown and the bank name is
                // ignored. Otherwise the name and number are joined by two spaces, so a name B
                // with number 1234 gives "B  1234".
                android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, android.text.TextUtils.isEmpty(info.getCardNo())
                        ? this.mboundView2.getResources().getString(R.string.wallet_add_card_choose_bank_text)
                        : info.getBankName() + "  " + info.getCardNo());
                // Only the province decides whether the region prompt is shown. A non-empty
                // province is joined to the city with one space.
                android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, android.text.TextUtils.isEmpty(info.getBankProvince())
                        ? this.mboundView3.getResources().getString(R.string.wallet_add_card_choose_region_text)
                        : info.getBankProvince() + " " + info.getBankCity());
                // On the first pass this runs before the watcher is added, so filling in the
                // initial number causes no write-back.
                android.databinding.adapters.TextViewBindingAdapter.setText(this.bindMobileText, info.getBindMobile());
            }
            // After setViewModel the flags are 0x1, and 0x1 & 0x3 is nonzero, so listeners are
            // rebuilt. After a field change alone the flags are 0x4, and 0x4 & 0x3 is 0, so
            // listeners are left in place.
            if ((dirtyFlags & 0x3L) != 0) {
                com.galbeto.fauna.mvvmtool.bindingadapter.view.ViewBindingAdapter.clickCommand(this.mboundView2, viewModel.bankIdDialogCommand);
                com.galbeto.fauna.mvvmtool.bindingadapter.view.ViewBindingAdapter.clickCommand(this.mboundView3, viewModel.selectRegionCommand);
                com.galbeto.fauna.mvvmtool.bindingadapter.view.ViewBindingAdapter.clickCommand(this.mboundView4, viewModel.nextCommand);
                // @={viewModel.verifyInfo.bindMobile}
                if (bindMobileTextWatcher != null) {
                    this.bindMobileText.removeTextChangedListener(bindMobileTextWatcher);
                }
                bindMobileTextWatcher = new android.text.TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(android.text.Editable s) {
                        // The watcher reads viewModel.verifyInfo at edit time, so a replaced
                        // verifyInfo still receives the text. The equality test skips writing back
                        // a value the field already holds, such as one the binding just set.
                        if (viewModel.verifyInfo != null && !s.toString().equals(viewModel.verifyInfo.getBindMobile())) {
                            viewModel.verifyInfo.setBindMobile(s.toString());
                        }
                    }
                };
                this.bindMobileText.addTextChangedListener(bindMobileTextWatcher);
            }
        }
    }
}
