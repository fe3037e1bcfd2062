/*
 * Drives the shop management fragment from a ShopManagementViewModel. The model's chatCommand
 * becomes the click handler of messageLayout, and two ObservableBooleans in its viewStyle show or
 * hide an included progress layout and an included progress dialog. This binding owns both
 * included bindings: invalidateAll, hasPendingBindings and setLifecycleOwner forward to them, and
 * executeBindings runs their passes after pushing new visibility values. Dirty bits are 0x1 for a
 * changed dialog flag, 0x2 for a changed layout flag, 0x4 for a new model and 0x8 for full
 * invalidation, and each view update is guarded by just the bits it depends on.
 */
package com.galbeto.fauna.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.galbeto.fauna.R;

public class ZoomShopManagementFragmentBindingImpl extends ZoomShopManagementFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static  {
        // Eight slots: the two included layouts sit inside slot 1, the header, and take slots 3
        // and 4, while ids map the message text, banner and scroll view to slots 5 to 7.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(1, new String[] {"progress_layout_mvvm", "progress_dialog_mvvm"},
            new int[] {3, 4},
            new int[] {R.layout.progress_layout_mvvm, R.layout.progress_dialog_mvvm});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.new_message_text, 5);
        sViewsWithIds.put(R.id.new_message_banner, 6);
        sViewsWithIds.put(R.id.scroll_view, 7);
    }
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.RelativeLayout headerLayout;
    @Nullable
    private final ProgressDialogMvvmBinding progressDialogMvvm;
    @Nullable
    private final ProgressLayoutMvvmBinding progressLayout;
    // bit flags of the bindings that still need to be evaluated
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ZoomShopManagementFragmentBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ZoomShopManagementFragmentBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local field slots: 0 listens to showProgressDialog and 1 to showProgressLayout.
        super(bindingComponent, root, 2
            , (com.galbeto.fauna.convenientbanner.ConvenientBanner) bindings[6]
            , (android.widget.LinearLayout) bindings[2]
            , (com.galbeto.fauna.widget.MarqueeTextView) bindings[5]
            , (com.galbeto.fauna.widget.zoom_widget.PullToZoomScrollViewEx) bindings[7]
            );
        this.messageLayout.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.headerLayout = (android.widget.RelativeLayout) bindings[1];
        this.headerLayout.setTag(null);
        this.progressDialogMvvm = (ProgressDialogMvvmBinding) bindings[4];
        // Links the included binding to this one so a rebind requested by the child is routed
        // through this binding.
        setContainedBinding(this.progressDialogMvvm);
        this.progressLayout = (ProgressLayoutMvvmBinding) bindings[3];
        setContainedBinding(this.progressLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Resets to the single invalidate-all bit 0x8, then invalidates both children so a
                // full pass refreshes them too.
                mDirtyFlags = 0x8L;
        }
        progressDialogMvvm.invalidateAll();
        progressLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A child with pending work counts as pending here, because executeBindings runs the
        // children's passes.
        if (progressDialogMvvm.hasPendingBindings()) {
            return true;
        }
        if (progressLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Id 84 is the only variable this layout accepts; any other id returns false.
            if (84 == variableId) {
                setViewModel((com.galbeto.fauna.fragment.shopManagement.viewModel.ShopManagementViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.galbeto.fauna.fragment.shopManagement.viewModel.ShopManagementViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 re-reads chatCommand and both progress flags, because every mask used in
            // executeBindings (0xc, 0xd, 0xe) includes it.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(84);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The children get the same owner, so lifecycle-aware bindings in them follow the same
        // owner as this one.
        progressLayout.setLifecycleOwner(lifecycleOwner);
        progressDialogMvvm.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelViewStyleShowProgressDialog((android.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelViewStyleShowProgressLayout((android.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelViewStyleShowProgressDialog(android.databinding.ObservableBoolean ViewModelViewStyleShowProgressDialog, int fieldId) {
        // An ObservableBoolean reports its change with field id 0, and only then is bit 0x1 set;
        // the next pass touches the dialog but not the click handler.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelViewStyleShowProgressLayout(android.databinding.ObservableBoolean ViewModelViewStyleShowProgressLayout, int fieldId) {
        // The same rule holds for the progress layout flag, which sets bit 0x2.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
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
            mDirtyFlags = 0;
        }
        boolean viewModelViewStyleShowProgressDialogGet = false;
        boolean viewModelViewStyleShowProgressLayoutGet = false;
        android.databinding.ObservableBoolean viewModelViewStyleShowProgressDialog = null;
        android.databinding.ObservableBoolean viewModelViewStyleShowProgressLayout = null;
        com.galbeto.fauna.fragment.shopManagement.viewModel.ShopManagementViewModel.ViewStyle viewModelViewStyle = null;
        com.galbeto.fauna.fragment.shopManagement.viewModel.ShopManagementViewModel viewModel = mViewModel;
        com.galbeto.fauna.mvvmtool.command.ReplyCommand viewModelChatCommand = null;

        // viewStyle has no listener of its own and is read again whenever any bit is set, so a
        // replaced viewStyle object is noticed only on the next pass.
        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0xcL) != 0) {
                // read viewModel != null ? viewModel.chatCommand : null
                viewModelChatCommand = (viewModel != null) ? viewModel.chatCommand : null;
            }
            // read viewModel.viewStyle
            viewModelViewStyle = (viewModel != null) ? viewModel.viewStyle : null;

            // Mask 0xd means the dialog flag changed, a new model, or full invalidation. A null
            // model or viewStyle registers nothing in slot 0 and leaves the value false, which
            // hides the dialog.
            if ((dirtyFlags & 0xdL) != 0) {
                // read viewModel.viewStyle.showProgressDialog
                viewModelViewStyleShowProgressDialog = (viewModelViewStyle != null) ? viewModelViewStyle.showProgressDialog : null;
                updateRegistration(0, viewModelViewStyleShowProgressDialog);
                if (viewModelViewStyleShowProgressDialog != null) {
                    viewModelViewStyleShowProgressDialogGet = viewModelViewStyleShowProgressDialog.get();
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {
                // read viewModel.viewStyle.showProgressLayout
                viewModelViewStyleShowProgressLayout = (viewModelViewStyle != null) ? viewModelViewStyle.showProgressLayout : null;
                // Registering again moves the slot-1 listener onto the current ObservableBoolean,
                // dropping any listener left on one from an older model.
                updateRegistration(1, viewModelViewStyleShowProgressLayout);
                if (viewModelViewStyleShowProgressLayout != null) {
                    viewModelViewStyleShowProgressLayoutGet = viewModelViewStyleShowProgressLayout.get();
                }
            }
        }
        // For example, flipping showProgressLayout sets only bit 0x2, so only the slot-1 read and
        // this block run; the dialog and the click handler keep their previous values.
        if ((dirtyFlags & 0xeL) != 0) {
            this.progressLayout.setVisible(viewModelViewStyleShowProgressLayoutGet);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            this.progressDialogMvvm.setVisible(viewModelViewStyleShowProgressDialogGet);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // With a null model chatCommand is null and is passed to the adapter as is.
            com.galbeto.fauna.mvvmtool.bindingadapter.view.ViewBindingAdapter.clickCommand(this.messageLayout, viewModelChatCommand);
        }
        // The children run after setVisible has stored their new values, so the visibility change
        // takes effect in this same pass.
        executeBindingsOn(progressLayout);
        executeBindingsOn(progressDialogMvvm);
    }
}
