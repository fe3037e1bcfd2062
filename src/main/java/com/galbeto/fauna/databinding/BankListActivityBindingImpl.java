/*
 * Binds the bank list screen to a BankListViewModel. It finds the screen's views and two included
 * layouts, a progress overlay and an error panel, then pushes the model's commands, item layout
 * and bank list into them and keeps the included bindings in step. One dirtyFlags bitmask is
 * shared by the change callbacks, setModel and invalidateAll, and each ORs in its own bit.
 * executeBindings takes and clears the mask under the object lock and redoes only the parts whose
 * bits are set. Observables read during binding are registered by slot, so later changes come back
 * through onFieldChange into the mask.
 */
package com.galbeto.fauna.databinding;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableList;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.galbeto.fauna.R;
import com.galbeto.fauna.activity.wallet.viewModel.BankListViewModel;
import com.galbeto.fauna.api.entity.BankInfo;
import com.galbeto.fauna.api.entity.NetworkErrorInfo;
import com.galbeto.fauna.mvvmtool.bindingadapter.listview.ViewBindingAdapter;
import com.galbeto.fauna.mvvmtool.command.ReplyCommand;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

public class BankListActivityBindingImpl extends BankListActivityBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are eight view slots. Slot 1, the RelativeLayout, holds the two included layouts,
        // whose bindings land in slots 4 and 5 of the bindings array.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(1, 
            new String[] {"progress_dialog_mvvm", "loading_error_mvvm"},
            new int[] {4, 5}, 
            new int[] {com.galbeto.fauna.R.layout.progress_dialog_mvvm,
                com.galbeto.fauna.R.layout.loading_error_mvvm});
        // These views have ids but no binding tag, so they are placed by id: the title bar in slot
        // 6 and the coordinator layout in slot 7.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 6);
        sViewsWithIds.put(R.id.banklist_add_bottom_coordinator_layout, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.RelativeLayout mboundView1;
    @Nullable
    private final com.galbeto.fauna.databinding.ProgressDialogMvvmBinding progressDialogBinding;
    @Nullable
    private final com.galbeto.fauna.databinding.LoadingErrorMvvmBinding loadingErrorBinding;
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    /**
     * Bit meanings are 0x1 error info changed, 0x2 bank list changed, 0x4 loading flag changed,
     * 0x8 model replaced and 0x10 full rebind. The value -1 lasts only until the constructor's
     * invalidateAll sets the mask to 0x10.
     */
    private long dirtyFlags = -1L;

    public BankListActivityBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and returns the 8-slot array that the private
        // constructor casts from.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private BankListActivityBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observable slots used with updateRegistration: 0 for error info,
        // 1 for the bank list and 2 for the loading flag.
        super(bindingComponent, root, 3
            , (android.support.design.widget.CoordinatorLayout) bindings[7]
            , (android.widget.ListView) bindings[2]
            , (com.galbeto.fauna.widget.CommonTitleBar) bindings[6]
            );
        // Clears the tag that mapBindings used to find this view, which leaves the tag free for
        // other use.
        this.listView.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.progressDialogBinding = (com.galbeto.fauna.databinding.ProgressDialogMvvmBinding) bindings[4];
        // Registering the included binding as contained lets this binding drive its rebinds.
        setContainedBinding(progressDialogBinding);
        this.loadingErrorBinding = (com.galbeto.fauna.databinding.LoadingErrorMvvmBinding) bindings[5];
        setContainedBinding(loadingErrorBinding);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Schedules the first full bind; nothing is written to the views until executeBindings
        // runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This replaces the mask instead of ORing into it. 0x10 on its own matches every
                // mask in executeBindings, so every part rebinds.
                dirtyFlags = 0x10L;
        }
        // The included layouts keep their own flags, so they must be invalidated separately.
        progressDialogBinding.invalidateAll();
        loadingErrorBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
                if (dirtyFlags != 0) {
                    return true;
                }
        }
        // The screen also counts as pending when either included layout has unapplied changes,
        // because they are bound in the same pass.
        if (progressDialogBinding.hasPendingBindings()) {
            return true;
        }
        if (loadingErrorBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed on so the included bindings share this screen's lifecycle owner.
        this.progressDialogBinding.setLifecycleOwner(lifecycleOwner);
        this.loadingErrorBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot that was given to updateRegistration, so each cast matches the
        // observable registered in that slot.
        switch (localFieldId) {
            case 0 :
                return onErrorInfoChanged((android.databinding.ObservableField<com.galbeto.fauna.api.entity.NetworkErrorInfo>) object, fieldId);
            case 1 :
                return onBankListChanged((android.databinding.ObservableList<com.galbeto.fauna.api.entity.BankInfo>) object, fieldId);
            case 2 :
                return onProgressChanged((android.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onErrorInfoChanged(android.databinding.ObservableField<com.galbeto.fauna.api.entity.NetworkErrorInfo> ErrorInfo, int fieldId) {
        // Only fieldId 0, the whole-object change, marks the slot dirty. Returning true asks the
        // base class for a rebind, and returning false ignores the event.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onBankListChanged(android.databinding.ObservableList<com.galbeto.fauna.api.entity.BankInfo> BankList, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onProgressChanged(android.databinding.ObservableBoolean Progress, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 83 must be the same id that setModel notifies. Any other id returns false.
        if (83 == variableId) {
            setModel((com.galbeto.fauna.activity.wallet.viewModel.BankListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.galbeto.fauna.activity.wallet.viewModel.BankListViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // 0x8 selects everything read from the model: the commands, the list and the view
            // style observables.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(83);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking a snapshot and clearing it under the lock means that changes arriving
            // mid-bind set fresh bits for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // field variables
        boolean modelProgressGet = false;
        NetworkErrorInfo modelErrorInfoGet = null;
        ItemBinding modelItemBinding = null;
        // The locals stay null or false when the model is null, so the views below get empty
        // commands and no list rather than stale ones.
        BankListViewModel model = mModel;
        ReplyCommand modelRetryCommand = null;
        ReplyCommand modelClickCommand = null;
        ReplyCommand<Integer> modelItemClickCommand = null;
        ReplyCommand<Integer> modelItemLongClickCommand = null;
        BankListViewModel.ViewStyle modelViewStyle = null;
        ObservableField<NetworkErrorInfo> modelViewStyleErrorInfo = null;
        ObservableBoolean modelViewStyleIsLoading = null;
        ObservableList<BankInfo> modelBankList = null;

        // 0x1f is every bit. When none is set, the reads are skipped and every write below fails
        // its mask.
        if ((dirtyFlags & 0x1fL) != 0) {


            // Commands change only when the model is replaced or everything is invalidated (0x8 |
            // 0x10).
            if ((dirtyFlags & 0x18L) != 0) {
                    if (model != null) {
                        modelRetryCommand = model.onBackClick;
                        modelItemLongClickCommand = model.onDeleteClick;
                        modelItemClickCommand = model.onItemClick;
                        modelClickCommand = model.onAddClick;
                    }
            }
            // 0x1a means the list changed, the model was set, or a full rebind was requested.
            if ((dirtyFlags & 0x1aL) != 0) {
                    if (model != null) {
                        modelItemBinding = model.itemBinding;
                        modelBankList = model.bankList;
                    }
                    // Registers the current list in slot 1 even when it is null, which drops any
                    // listener on a previous list.
                    updateRegistration(1, modelBankList);
            }
            // viewStyle is re-read if either of its observables changed or the model changed. For
            // example, a loading change alone gives 0x4, which passes 0x1d and 0x1c but fails
            // 0x19, so only the loading flag is re-read and only the progress overlay is updated.
            if ((dirtyFlags & 0x1dL) != 0) {
                    if (model != null) {
                        // read model.viewStyle
                        modelViewStyle = model.viewStyle;
                    }
                if ((dirtyFlags & 0x19L) != 0) {
                        if (modelViewStyle != null) {
                            // read model.viewStyle.errorInfo
                            modelViewStyleErrorInfo = modelViewStyle.errorInfo;
                        }
                        // Re-registered on each pass, so a new viewStyle's errorInfo replaces the
                        // old one in slot 0.
                        updateRegistration(0, modelViewStyleErrorInfo);
                        if (modelViewStyleErrorInfo != null) {
                            modelErrorInfoGet = modelViewStyleErrorInfo.get();
                        }
                }
                if ((dirtyFlags & 0x1cL) != 0) {
                        if (modelViewStyle != null) {
                            // read model.viewStyle.isLoading
                            modelViewStyleIsLoading = modelViewStyle.loading;
                        }
                        updateRegistration(2, modelViewStyleIsLoading);
                        if (modelViewStyleIsLoading != null) {
                            modelProgressGet = modelViewStyleIsLoading.get();
                        }
                }
            }
        }
        if ((dirtyFlags & 0x18L) != 0) {
            ViewBindingAdapter.onItemClickCommand(this.listView, modelItemClickCommand);
            ViewBindingAdapter.onItemLongClickCommand(this.listView, modelItemLongClickCommand);
            this.loadingErrorBinding.setRetryCommand(modelRetryCommand);
            // The add area is the LinearLayout in slot 3. It is wired through the view package's
            // ViewBindingAdapter, not the list one.
            com.galbeto.fauna.mvvmtool.bindingadapter.view.ViewBindingAdapter.clickCommand(this.mboundView3, modelClickCommand);
        }
        // Before the model is set there is no item layout to bind the list with.
        if ((dirtyFlags & 0x1aL) != 0 && modelItemBinding != null) {
            me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters.setAdapter(this.listView, modelItemBinding, null, modelBankList, null, 0, null, null);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // The loading flag is boxed because the progress layout's setter takes a Boolean.
            this.progressDialogBinding.setVisible(Boolean.valueOf(modelProgressGet));
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // A null error info is passed through when there is no model or viewStyle.
            this.loadingErrorBinding.setErrorInfo(modelErrorInfoGet);
        }
        // Applies the included layouts' pending changes now, so the overlay and the error panel
        // update in the same pass as this screen.
        executeBindingsOn(progressDialogBinding);
        executeBindingsOn(loadingErrorBinding);
    }
}
