/*
 * Binds the shopping-cart fragment layout to its view model: title bar actions and texts,
 * pull-to-refresh, load-more on the list, and three included layouts for the progress dialog,
 * loading error and bottom bar. Six observables from the model are registered under ids 0 to 5.
 * Each change sets one dirty bit, 0x1 to 0x20, through onFieldChange; setViewModel sets 0x40 and
 * invalidateAll sets 0x80. executeBindings takes the flags, re-reads only the values whose mask is
 * hit, applies them to views and child bindings, and then flushes the children. invalidateAll,
 * hasPendingBindings and setLifecycleOwner each also act on the three children.
 */
package com.galbeto.fauna.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.galbeto.fauna.R;
import com.galbeto.fauna.api.entity.NetworkErrorInfo;
import com.galbeto.fauna.fragment.shoppingCart.viewModel.NewShoppingCartFragmentBottomViewModel;
import com.galbeto.fauna.fragment.shoppingCart.viewModel.NewShoppingCartFragmentViewModel;
import com.galbeto.fauna.mvvmtool.command.ReplyCommand;
import com.galbeto.fauna.util.mvvmtool.ptrlayout.ViewBindingAdapter;

public class NewShoppingCartFragmentBindingImpl extends NewShoppingCartFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Ten bound slots: 0 header (the root), 1 title bar, 2 relative layout, 3 footer, 4
        // refresh layout, 5 recycler view, 6 to 8 the included bindings, 9 the coordinator.
        includedLayouts = new ViewDataBinding.IncludedLayouts(10);
        // The progress and error layouts are included inside slot 2 and land in slots 7 and 8; the
        // bottom layout is included inside slot 3 and lands in slot 6.
        includedLayouts.setIncludes(2,
            new String[] {"progress_dialog_mvvm", "loading_error_mvvm"},
            new int[] {7, 8},
            new int[] {com.galbeto.fauna.R.layout.progress_dialog_mvvm,
                    com.galbeto.fauna.R.layout.loading_error_mvvm});
        includedLayouts.setIncludes(3,
            new String[] {"new_shopping_cart_bottom_layout"},
            new int[] {6},
            new int[] {com.galbeto.fauna.R.layout.new_shopping_cart_bottom_layout});
        sViewsWithIds = new SparseIntArray();
        // The coordinator is found by its view id rather than a binding tag, which is why the
        // constructor does not clear its tag.
        sViewsWithIds.put(R.id.coordinator_layout, 9);
    }
    @Nullable
    private final ProgressDialogMvvmBinding progressDialogMvvm;
    @Nullable
    private final LoadingErrorMvvmBinding loadingErrorMvvm;
    @Nullable
    private final NewShoppingCartBottomLayoutBinding newShoppingCartBottomLayout;

    public NewShoppingCartFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, includedLayouts, sViewsWithIds));
    }
    private NewShoppingCartFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Six local observable fields, matching the registration ids 0 to 5 used in
        // executeBindings and onFieldChange.
        super(bindingComponent, root, 6
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[3]
            , (android.support.design.widget.CoordinatorLayout) bindings[9]
            , (com.galbeto.fauna.ptrview.PtrClassicFrameLayout) bindings[4]
            , (android.support.v7.widget.RecyclerView) bindings[5]
            , (com.galbeto.fauna.widget.CommonTitleBar) bindings[1]
            );
        this.relativeLayout.setTag(null);
        this.headerLayout.setTag(null);
        this.footerLayout.setTag(null);
        this.progressDialogMvvm = (ProgressDialogMvvmBinding) bindings[7];
        // Makes this binding the container of the child, so the child's rebind requests run
        // through this one.
        setContainedBinding(this.progressDialogMvvm);
        this.loadingErrorMvvm = (LoadingErrorMvvmBinding) bindings[8];
        setContainedBinding(this.loadingErrorMvvm);
        this.newShoppingCartBottomLayout = (NewShoppingCartBottomLayoutBinding) bindings[6];
        setContainedBinding(this.newShoppingCartBottomLayout);
        this.refreshLayout.setTag(null);
        this.recyclerView.setTag(null);
        this.titleBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 is part of every mask tested in executeBindings, so this single bit makes
                // every block run.
                mDirtyFlags = 0x80L;
        }
        // The children are invalidated too, so a full rebind here also redraws every included
        // layout.
        newShoppingCartBottomLayout.invalidateAll();
        progressDialogMvvm.invalidateAll();
        loadingErrorMvvm.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in any child counts as pending work for this binding.
        if (newShoppingCartBottomLayout.hasPendingBindings()) {
            return true;
        }
        if (progressDialogMvvm.hasPendingBindings()) {
            return true;
        }
        if (loadingErrorMvvm.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (83 == variableId) {
            setViewModel((com.galbeto.fauna.fragment.shoppingCart.viewModel.NewShoppingCartFragmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.galbeto.fauna.fragment.shoppingCart.viewModel.NewShoppingCartFragmentViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x40 is also in every mask, so a new model refreshes every value and re-registers
            // every observable.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(83);
        super.requestRebind();
    }
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The children get the same owner, so they observe under the same lifecycle as this
        // binding.
        this.newShoppingCartBottomLayout.setLifecycleOwner(lifecycleOwner);
        this.progressDialogMvvm.setLifecycleOwner(lifecycleOwner);
        this.loadingErrorMvvm.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The case number is the registration id given to updateRegistration, not the bit in the
        // helper's name: 0 isRefreshing (0x1), 1 errorInfo (0x2), 2 isProcessing (0x4), 3
        // isTransferMode (0x8), 4 hasGoods (0x10), 5 isEditing (0x20).
        switch (localFieldId) {
            case 0 :
                return onChangeStyleFlag1((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeErrorInfo((ObservableField<com.galbeto.fauna.api.entity.NetworkErrorInfo>) object, fieldId);
            case 2 :
                return onChangeStyleFlag4((ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeStyleFlag8((ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeStyleFlag16((ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeFlag32((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeStyleFlag1(ObservableBoolean ViewStyleFlag1, int fieldId) {
        // Only field id 0, the whole-value change sent by ObservableBoolean and ObservableField,
        // marks the bit; returning true asks for a rebind and false ignores the event.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeErrorInfo(ObservableField<com.galbeto.fauna.api.entity.NetworkErrorInfo> ErrorInfo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStyleFlag4(ObservableBoolean ViewStyleFlag4, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStyleFlag8(ObservableBoolean ViewStyleFlag8, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStyleFlag16(ObservableBoolean ViewStyleFlag16, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFlag32(ObservableBoolean ViewStyleFlag32, int fieldId) {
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
            dirtyFlags = mDirtyFlags;
            // Copying and zeroing under the lock keeps any change made during the bind for the
            // next pass.
            mDirtyFlags = 0;
        }
        String titleBarViewDataBindingCommonTitleBarTitleBarViewModelTitleRightText = null;
        Drawable titleBarViewDataBindingCommonTitleBarTitleBarViewModelTitleLeftBg = null;
        ReplyCommand titleBarViewModelToggleEditCommand = null;
        ReplyCommand titleBarViewModelBackCommand = null;
        NewShoppingCartFragmentBottomViewModel newShoppingCartBottomLayoutViewModel = null;
        ReplyCommand progressDialogMvvmReplyCommand = null;
        NetworkErrorInfo loadingErrorMvvmErrorInfo = null;
        boolean viewStyleSpreadHasGoods = false;
        ReplyCommand viewModelReloadCommand = null;
        ReplyCommand<Integer> viewModelLoadMoreCommand = null;
        ReplyCommand viewModelLoginCommand = null;
        boolean viewStyleSpreadIsRefreshing = false;
        NewShoppingCartFragmentViewModel viewModel = this.viewModel;
        boolean viewStyleIsEditing = false;
        boolean viewStyleIsTransferMode = false;
        boolean viewStyleSpreadIsProcessing = false;
        ObservableField<NetworkErrorInfo> errorInfoField = null;
        NewShoppingCartFragmentViewModel.ViewStyle viewStyle = null;
        ObservableBoolean isRefreshingField = null;
        ObservableBoolean isProcessingField = null;
        ObservableBoolean isTransferModeField = null;
        ObservableBoolean hasGoodsField = null;
        ObservableBoolean isEditingField = null;

        if ((dirtyFlags & 0xffL) != 0) {


            // 0xc2 is errorInfo, model or full rebind; the field is re-registered even when null,
            // so an observable from a replaced model is unhooked.
            if ((dirtyFlags & 0xc2L) != 0) {

                    if (viewModel != null) {
                        errorInfoField = viewModel.errorInfo;
                    }
                    updateRegistration(1, errorInfoField);


                    if (errorInfoField != null) {
                        loadingErrorMvvmErrorInfo = errorInfoField.get();
                    }
            }
            // 0xfd is every low bit except errorInfo's 0x2; viewStyle is read whenever any of
            // those bits is set.
            if ((dirtyFlags & 0xfdL) != 0) {

                    if (viewModel != null) {
                        viewStyle = viewModel.viewStyle;
                    }


                // Each block below follows one pattern: its own bit plus 0x40 and 0x80, read the
                // field from viewStyle, re-register it under its id, then read its value, which
                // stays false when the style or field is missing.
                if ((dirtyFlags & 0xc1L) != 0) {

                        if (viewStyle != null) {
                            isRefreshingField = viewStyle.isRefreshing;
                        }
                        updateRegistration(0, isRefreshingField);


                        if (isRefreshingField != null) {
                            viewStyleSpreadIsRefreshing = isRefreshingField.get();
                        }
                }
                if ((dirtyFlags & 0xc4L) != 0) {

                        if (viewStyle != null) {
                            isProcessingField = viewStyle.isProcessing;
                        }
                        updateRegistration(2, isProcessingField);


                        if (isProcessingField != null) {
                            viewStyleSpreadIsProcessing = isProcessingField.get();
                        }
                }
                if ((dirtyFlags & 0xc8L) != 0) {

                        if (viewStyle != null) {
                            isTransferModeField = viewStyle.isTransferMode;
                        }
                        updateRegistration(3, isTransferModeField);


                        if (isTransferModeField != null) {
                            viewStyleIsTransferMode = isTransferModeField.get();
                        }
                        if((dirtyFlags & 0xc8L) != 0) {
                            if(viewStyleIsTransferMode) {
                                    dirtyFlags |= 0x800L;
                            }
                            else {
                                    dirtyFlags |= 0x400L;
                            }
                        }

                        // the back icon is only shown in transfer mode
                        if(viewStyleIsTransferMode) {
                            titleBarViewDataBindingCommonTitleBarTitleBarViewModelTitleLeftBg = ViewDataBinding.getDrawableFromResource(titleBar, R.drawable.ico_back);
                        }
                }
                // 0xf0 couples hasGoods (0x10) with isEditing (0x20): both feed the right-hand
                // title action, so a change to either re-reads both.
                if ((dirtyFlags & 0xf0L) != 0) {

                        if (viewStyle != null) {
                            hasGoodsField = viewStyle.hasGoods;
                        }
                        updateRegistration(4, hasGoodsField);


                        if (hasGoodsField != null) {
                            viewStyleSpreadHasGoods = hasGoodsField.get();
                        }
                }
            }
            // The commands and the bottom view model are plain fields rather than observables, so
            // they are re-read only on a model change or a full rebind.
            if ((dirtyFlags & 0xc0L) != 0) {


                    if (viewModel != null) {
                        viewModelLoadMoreCommand = viewModel.loadMoreCommand;
                        viewModelLoginCommand = viewModel.loginCommand;
                        progressDialogMvvmReplyCommand = viewModel.command;
                        newShoppingCartBottomLayoutViewModel = viewModel.bottomViewModel;
                        viewModelReloadCommand = viewModel.reloadCommand;
                    }
            }
            if ((dirtyFlags & 0xf0L) != 0) {


                    if (viewModel != null) {
                        titleBarViewModelToggleEditCommand = viewModel.toggleEditCommand;
                        isEditingField = viewModel.isEditing;
                    }
                    updateRegistration(5, isEditingField);


                    if (isEditingField != null) {
                        viewStyleIsEditing = isEditingField.get();
                    }
                    if((dirtyFlags & 0xf0L) != 0) {
                        if(viewStyleIsEditing) {
                                dirtyFlags |= 0x200L;
                        }
                        else {
                                dirtyFlags |= 0x100L;
                        }
                    }

                    // Example: isEditing true yields R.string.edit and false yields
                    // R.string.complete; with no model or no isEditing field the value stays
                    // false, so the complete text is used.
                    if(viewStyleIsEditing) {
                        titleBarViewDataBindingCommonTitleBarTitleBarViewModelTitleRightText = titleBar.getResources().getString(R.string.edit);
                    }
                    else {
                        titleBarViewDataBindingCommonTitleBarTitleBarViewModelTitleRightText = titleBar.getResources().getString(R.string.complete);
                    }
            }
            // The back command shares mask 0xc8 with isTransferMode, so it goes out in one adapter
            // call together with the left drawable.
            if ((dirtyFlags & 0xc8L) != 0) {


                    if (viewModel != null) {
                        titleBarViewModelBackCommand = viewModel.backCommand;
                    }
            }
        }
        // Example: isProcessing flips and onFieldChange sets 0x4; on the next pass only the 0xfd
        // and 0xc4 tests pass, so viewStyle and isProcessing are re-read and only the progress
        // dialog's visibility changes.
        if ((dirtyFlags & 0xc4L) != 0) {

            this.progressDialogMvvm.setVisible(viewStyleSpreadIsProcessing);
        }
        if ((dirtyFlags & 0xc0L) != 0) {

            this.progressDialogMvvm.setReplyCommand(progressDialogMvvmReplyCommand);
            this.loadingErrorMvvm.setRetryCommand(viewModelLoginCommand);
            this.newShoppingCartBottomLayout.setViewModel(newShoppingCartBottomLayoutViewModel);
            // The reload command is installed as the pull-to-refresh handler, together with the
            // fixed arguments 1000 and true.
            ViewBindingAdapter.setPtrHandler(this.refreshLayout, 1000, true, viewModelReloadCommand);
            com.galbeto.fauna.mvvmtool.bindingadapter.recyclerview.ViewBindingAdapter.onLoadMoreCommand(this.recyclerView, viewModelLoadMoreCommand);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            this.loadingErrorMvvm.setErrorInfo(loadingErrorMvvmErrorInfo);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            // Whenever isRefreshing changes, its current value is passed to refreshComplete on the
            // refresh layout.
            ViewBindingAdapter.refreshComplete(this.refreshLayout, viewStyleSpreadIsRefreshing);
        }
        if ((dirtyFlags & 0xf0L) != 0) {

            com.galbeto.fauna.util.mvvmtool.commontitlebar.ViewBindingAdapter.onRightLayoutClickCommand(this.titleBar, titleBarViewModelToggleEditCommand, titleBarViewDataBindingCommonTitleBarTitleBarViewModelTitleRightText, viewStyleSpreadHasGoods);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            com.galbeto.fauna.util.mvvmtool.commontitlebar.ViewBindingAdapter.onLeftLayoutClickCommand(this.titleBar, titleBarViewModelBackCommand, titleBarViewDataBindingCommonTitleBarTitleBarViewModelTitleLeftBg);
        }
        // The setters on the children above only mark them dirty; these calls run the children's
        // bindings now, in the same pass.
        ViewDataBinding.executeBindingsOn(this.newShoppingCartBottomLayout);
        ViewDataBinding.executeBindingsOn(this.progressDialogMvvm);
        ViewDataBinding.executeBindingsOn(this.loadingErrorMvvm);
    }
    // one bit per observed field (0x1..0x20), 0x40: view model changed, 0x80: full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
