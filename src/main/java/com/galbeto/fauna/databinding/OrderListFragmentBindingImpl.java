/*
 * Binds the order-list screen's views to an OrderListFragmentViewModel. Six observables of the
 * view model's ViewStyle (has-more, refreshing, error info, empty, loaded, loading) and the view
 * model itself each own one bit in dirtyFlags. Setters and field-change callbacks only set bits
 * and ask for a rebind. executeBindings then takes and clears those bits under the lock, re-reads
 * only the values whose bits are set, and pushes them into the list, the load-more container, the
 * pull-to-refresh layout, the error panel and two included progress bindings. The included
 * bindings are invalidated, given the lifecycle owner and flushed along with this one.
 */
package com.galbeto.fauna.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galbeto.fauna.R;
import com.galbeto.fauna.api.entity.NetworkErrorInfo;
import com.galbeto.fauna.kotlin.fragment.order.viewModel.OrderListFragmentViewModel;
import com.galbeto.fauna.loadmore.LoadMoreListViewContainer;
import com.galbeto.fauna.mvvmtool.bindingadapter.listview.ViewBindingAdapter;
import com.galbeto.fauna.mvvmtool.command.ReplyCommand;
import com.galbeto.fauna.ptrview.PtrClassicFrameLayout;

import kotlin.Unit;

/**
 * Adds the root RelativeLayout, a status ImageView and the two included progress bindings to the
 * views that the parent exposes.
 */
public class OrderListFragmentBindingImpl extends OrderListFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        // Eleven binding slots are mapped. Slot 0, the root, includes two layouts whose bindings
        // land in slots 9 and 10, and the constructor casts those to the progress layout and
        // progress dialog bindings.
        includedLayouts = new ViewDataBinding.IncludedLayouts(11);
        includedLayouts.setIncludes(0, new String[]{"progress_layout_mvvm", "progress_dialog_mvvm"}, new int[]{9, 10}, new int[]{R.layout.progress_layout_mvvm, R.layout.progress_dialog_mvvm});
        // No extra views are mapped by id, so every view used here comes from a numbered slot of
        // the bindings array.
        viewsWithIds = null;
    }

    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    private final ImageView statusImage;
    @Nullable
    private final ProgressLayoutMvvmBinding progressLayoutBinding;
    @Nullable
    private final ProgressDialogMvvmBinding progressDialogBinding;
    // Bits 0x1-0x20 mark the observed fields, 0x40 the view model, 0x80 a full invalidation.
    private long dirtyFlags = -1;

    public OrderListFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and returns the views and included bindings
        // indexed by slot; the private constructor then unpacks them.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, includedLayouts, viewsWithIds));
    }

    private OrderListFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Six is the number of observables tracked, local ids 0 to 5, one for each case in
        // onFieldChange. Slots 1 to 8 supply the parent's public views; for example, slot 3 is the
        // ListView and slot 1 the pull-to-refresh layout.
        super(bindingComponent, root, 6, (ListView) bindings[3], (LoadMoreListViewContainer) bindings[2], (Button) bindings[8], (ImageView) bindings[5], (TextView) bindings[7], (LinearLayout) bindings[4], (PtrClassicFrameLayout) bindings[1]);
        // Each view's tag is cleared once the view has been found, since mapBindings used those
        // tags to locate the slots.
        this.listView.setTag(null);
        this.loadMoreContainer.setTag(null);
        this.actionButton.setTag(null);
        this.errorIcon.setTag(null);
        this.errorText.setTag(null);
        this.errorLayout.setTag(null);
        rootLayout = (RelativeLayout) bindings[0];
        rootLayout.setTag(null);
        progressLayoutBinding = (ProgressLayoutMvvmBinding) bindings[9];
        // setContainedBinding links the included binding to this one so that it is rebound
        // together with it.
        setContainedBinding(progressLayoutBinding);
        progressDialogBinding = (ProgressDialogMvvmBinding) bindings[10];
        setContainedBinding(progressDialogBinding);
        statusImage = (ImageView) bindings[6];
        this.statusImage.setTag(null);
        this.ptrLayout.setTag(null);
        // setRootTag stores this binding on the root view, so a later bind on that root finds it
        // instead of mapping the views again.
        setRootTag(root);
        // The first invalidateAll marks everything dirty, so the first executeBindings pushes
        // every value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x80 alone is enough, because every mask tested in executeBindings includes it, so
            // every group is recomputed.
            dirtyFlags = 0x80;
        }
        // The included bindings keep their own dirty state, so they are invalidated separately.
        progressLayoutBinding.invalidateAll();
        progressDialogBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // There is work pending if this binding has any dirty bit, or if either included binding
        // still reports work of its own.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (progressLayoutBinding.hasPendingBindings()) {
            return true;
        }
        if (progressDialogBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only the view model variable is recognised, under id 83, the same id that setViewModel
        // notifies. Any other id returns false so the caller can tell the variable was not taken.
        if (83 == variableId) {
            setViewModel((OrderListFragmentViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable OrderListFragmentViewModel viewModel) {
        // The field is written before the bit is set, so the rebind that follows reads the new
        // view model. Bit 0x40 is in every mask, so all values, listeners and commands are
        // refreshed.
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x40;
        }
        // Tells observers of this binding that the @Bindable viewModel property changed.
        notifyPropertyChanged(83);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Passes the same lifecycle owner on to both included bindings.
        super.setLifecycleOwner(lifecycleOwner);
        progressLayoutBinding.setLifecycleOwner(lifecycleOwner);
        progressDialogBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings: 0 has-more, 1
        // refreshing, 2 error info, 3 empty, 4 loaded, 5 loading. Returning true tells the base
        // class to schedule a rebind; an unknown id returns false and nothing is redrawn.
        switch (localFieldId) {
            case 0:
                return onChangeStateBool0((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeStateBool1((ObservableBoolean) object, fieldId);
            case 2:
                return onChangeNetworkErrorInfo((ObservableField<NetworkErrorInfo>) object, fieldId);
            case 3:
                return onChangeStateBool3((ObservableBoolean) object, fieldId);
            case 4:
                return onChangeStateBool4((ObservableBoolean) object, fieldId);
            case 5:
                return onChangeStateBool5((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeStateBool0(ObservableBoolean StateBool, int fieldId) {
        // fieldId 0 is the whole-value change that ObservableBoolean.set reports, and any other
        // property id is ignored. Bit 0x1 later selects mask 0xc9 together with the empty flag.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeStateBool1(ObservableBoolean StateBool, int fieldId) {
        // Bit 0x2 selects mask 0xc2, the refreshing group that drives the progress dialog.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeNetworkErrorInfo(ObservableField<NetworkErrorInfo> networkErrorInfo, int fieldId) {
        // Bit 0x4 selects mask 0xc4, which rebuilds the whole error panel from the new
        // NetworkErrorInfo.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeStateBool3(ObservableBoolean StateBool, int fieldId) {
        // Bit 0x8 shares mask 0xc9 with has-more, because loadMoreFinish takes both values.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeStateBool4(ObservableBoolean StateBool, int fieldId) {
        // Bit 0x10 selects mask 0xd0, the group that ends with refreshComplete.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeStateBool5(ObservableBoolean StateBool, int fieldId) {
        // Bit 0x20 selects mask 0xe0, the group that sets the progress layout's visibility.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x20;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Bits are taken and cleared in one locked step. A field change that arrives while the
        // views are being set marks a fresh bit and triggers another pass, so it is not lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        OrderListFragmentViewModel viewModel = this.viewModel;
        boolean stateBoolLoadmorehasmore;
        boolean stateBoolEmpty;
        String networkErrorInfoBtnText;
        String networkErrorInfoErrorText;
        int networkErrorInfoErrorIconRes;
        Drawable errorIconDrawable;
        int statusImageVisibility;
        int errorIconVisibility;
        ReplyCommand<Unit> loadMoreContainerOnLoadMoreViewModelLoadMoreCommand;
        ReplyCommand<Integer> viewModelItemClickCommand;
        boolean stateBoolLoaded;
        ReplyCommand<Unit> ptrLayoutOnRefreshViewModelRefreshCommand;
        ReplyCommand progressLayoutBindingReplyCommandViewModelCommand;
        ReplyCommand<Unit> actionButtonOnClickViewModelErrorButtonCommand;
        boolean stateBoolRefreshing;
        int errorLayoutVisibility;
        boolean stateBoolLoading;

        // Any set bit means at least one value must be recomputed. Each group below tests its own
        // mask and otherwise keeps its defaults; the view updates further down never read those
        // defaults, because they test the same masks.
        if ((dirtyFlags & 0xff) != 0) {
            OrderListFragmentViewModel.ViewStyle viewModelViewStyle;
            if (viewModel != null) {
                // A null view model gives a null style, so every observable below is null, every
                // flag false and every text null.
                viewModelViewStyle = viewModel.getViewStyle();
            } else {
                viewModelViewStyle = null;
            }
            if ((dirtyFlags & 0xc9) != 0) {
                ObservableBoolean hasMoreField;
                ObservableBoolean emptyField;
                if (viewModelViewStyle != null) {
                    hasMoreField = viewModelViewStyle.getHasMore();
                    emptyField = viewModelViewStyle.getEmpty();
                } else {
                    hasMoreField = null;
                    emptyField = null;
                }
                // updateRegistration moves the listener for each local id to the current
                // observable, or removes it when the observable is null, so a replaced ViewStyle
                // stops triggering rebinds.
                updateRegistration(0, hasMoreField);
                updateRegistration(3, emptyField);
                // Example: if only empty changed, dirtyFlags is 0x8. 0x8 & 0xc9 is nonzero, so
                // both has-more and empty are read again and passed together to loadMoreFinish.
                stateBoolLoadmorehasmore = hasMoreField != null ? hasMoreField.get() : false;
                if (emptyField != null) {
                    stateBoolEmpty = emptyField.get();
                } else {
                    stateBoolEmpty = false;
                }
            } else {
                stateBoolLoadmorehasmore = false;
                stateBoolEmpty = false;
            }
            // Example: setting refreshing gives dirtyFlags 0x2. Only this group and the
            // progress-dialog update at the end pass their masks, so the dialog's visibility
            // changes and nothing else is touched.
            if ((dirtyFlags & 0xc2) != 0) {
                ObservableBoolean refreshingField;
                if (viewModelViewStyle != null) {
                    refreshingField = viewModelViewStyle.getRefreshing();
                } else {
                    refreshingField = null;
                }
                updateRegistration(1, refreshingField);
                if (refreshingField != null) {
                    stateBoolRefreshing = refreshingField.get();
                } else {
                    stateBoolRefreshing = false;
                }
            } else {
                stateBoolRefreshing = false;
            }
            // The error-panel mask is kept in a local, since the same group of bits is tested
            // again for the view updates.
            long networkErrorDirtyFlags = dirtyFlags & 0xc4;
            if (networkErrorDirtyFlags != 0) {
                ObservableField<NetworkErrorInfo> networkErrorInfoField;
                if (viewModelViewStyle != null) {
                    networkErrorInfoField = viewModelViewStyle.getErrorInfo();
                } else {
                    networkErrorInfoField = null;
                }
                updateRegistration(2, networkErrorInfoField);
                NetworkErrorInfo networkErrorInfo;
                if (networkErrorInfoField != null) {
                    networkErrorInfo = networkErrorInfoField.get();
                } else {
                    networkErrorInfo = null;
                }
                Boolean isError;
                Boolean showView;
                Integer errorIconRes;
                // With no NetworkErrorInfo every field stays null, which safeUnbox below turns
                // into false or 0, so the panel ends up GONE.
                if (networkErrorInfo != null) {
                    networkErrorInfoBtnText = networkErrorInfo.btnText;
                    isError = networkErrorInfo.isError;
                    networkErrorInfoErrorText = networkErrorInfo.errorText;
                    showView = networkErrorInfo.showView;
                    errorIconRes = networkErrorInfo.errorIconRes;
                } else {
                    showView = null;
                    errorIconRes = null;
                    isError = null;
                    networkErrorInfoErrorText = null;
                    networkErrorInfoBtnText = null;
                }
                // safeUnbox maps a null Boolean to false and a null Integer to 0, so the values
                // used below are never null.
                boolean networkErrorInfoIsError = ViewDataBinding.safeUnbox(isError);
                boolean networkErrorInfoShowView = ViewDataBinding.safeUnbox(showView);
                networkErrorInfoErrorIconRes = ViewDataBinding.safeUnbox(errorIconRes);
                boolean errorIconResMissing = errorIconRes == null;
                if (networkErrorDirtyFlags != 0) {
                    dirtyFlags |= networkErrorInfoIsError ? 0x8000L : 0x4000L;
                }
                if ((dirtyFlags & 0xc4) != 0) {
                    dirtyFlags |= networkErrorInfoShowView ? 0x800L : 0x400L;
                }
                if ((dirtyFlags & 0xc4) != 0) {
                    if (errorIconResMissing) {
                        dirtyFlags |= 0x200L | 0x2000L;
                    } else {
                        dirtyFlags |= 0x100L | 0x1000L;
                    }
                }
                // Without an icon resource, the built-in errorIcon shows ico_error when isError is
                // true and ico_network otherwise, and statusImage is hidden. With a resource,
                // statusImage shows it and errorIcon is hidden. Example: showView true, isError
                // false and errorIconRes null give the panel VISIBLE, errorIcon VISIBLE with
                // ico_network, and statusImage GONE.
                errorIconDrawable = ViewDataBinding.getDrawableFromResource(errorIcon,
                        networkErrorInfoIsError ? R.drawable.ico_error : R.drawable.ico_network);
                // showView alone decides whether the whole error panel is visible; null counts as
                // hidden.
                errorLayoutVisibility = networkErrorInfoShowView ? View.VISIBLE : View.GONE;
                errorIconVisibility = errorIconResMissing ? View.VISIBLE : View.GONE;
                statusImageVisibility = errorIconResMissing ? View.GONE : View.VISIBLE;
            } else {
                errorLayoutVisibility = 0;
                errorIconDrawable = null;
                statusImageVisibility = 0;
                networkErrorInfoErrorText = null;
                networkErrorInfoErrorIconRes = 0;
                networkErrorInfoBtnText = null;
                errorIconVisibility = 0;
            }
            // The loaded flag only feeds refreshComplete on the pull-to-refresh layout.
            if ((dirtyFlags & 0xd0) != 0) {
                ObservableBoolean loadedField;
                if (viewModelViewStyle != null) {
                    loadedField = viewModelViewStyle.getLoaded();
                } else {
                    loadedField = null;
                }
                updateRegistration(4, loadedField);
                if (loadedField != null) {
                    stateBoolLoaded = loadedField.get();
                } else {
                    stateBoolLoaded = false;
                }
            } else {
                stateBoolLoaded = false;
            }
            // The loading flag only feeds the progress layout's visibility.
            if ((dirtyFlags & 0xe0) != 0) {
                ObservableBoolean loadingField;
                if (viewModelViewStyle != null) {
                    loadingField = viewModelViewStyle.getLoading();
                } else {
                    loadingField = null;
                }
                updateRegistration(5, loadingField);
                if (loadingField != null) {
                    stateBoolLoading = loadingField.get();
                } else {
                    stateBoolLoading = false;
                }
            } else {
                stateBoolLoading = false;
            }
            // Commands are read only when the view model changed or everything was invalidated.
            // With a null view model all five are null, and they are still handed to the adapters
            // below.
            if ((dirtyFlags & 0xc0) != 0 && viewModel != null) {
                loadMoreContainerOnLoadMoreViewModelLoadMoreCommand = viewModel.getLoadMoreCommand();
                actionButtonOnClickViewModelErrorButtonCommand = viewModel.getErrorButtonCommand();
                progressLayoutBindingReplyCommandViewModelCommand = viewModel.command;
                ptrLayoutOnRefreshViewModelRefreshCommand = viewModel.getRefreshCommand();
                viewModelItemClickCommand = viewModel.getItemClickCommand();
            } else {
                viewModelItemClickCommand = null;
                actionButtonOnClickViewModelErrorButtonCommand = null;
                progressLayoutBindingReplyCommandViewModelCommand = null;
                ptrLayoutOnRefreshViewModelRefreshCommand = null;
                loadMoreContainerOnLoadMoreViewModelLoadMoreCommand = null;
            }
        } else {
            viewModelItemClickCommand = null;
            actionButtonOnClickViewModelErrorButtonCommand = null;
            progressLayoutBindingReplyCommandViewModelCommand = null;
            ptrLayoutOnRefreshViewModelRefreshCommand = null;
            errorIconDrawable = null;
            errorLayoutVisibility = 0;
            stateBoolLoadmorehasmore = false;
            statusImageVisibility = 0;
            networkErrorInfoErrorText = null;
            networkErrorInfoErrorIconRes = 0;
            stateBoolEmpty = false;
            networkErrorInfoBtnText = null;
            stateBoolLoading = false;
            errorIconVisibility = 0;
            loadMoreContainerOnLoadMoreViewModelLoadMoreCommand = null;
            stateBoolRefreshing = false;
            stateBoolLoaded = false;
        }
        // Listeners are rebound only under 0xc0, so a plain observable change never replaces the
        // click, load-more or refresh handlers. Both progress bindings receive the same command
        // object.
        if ((dirtyFlags & 0xc0) != 0) {
            ViewBindingAdapter.onItemClickCommand(listView, viewModelItemClickCommand);
            com.galbeto.fauna.util.mvvmtool.loadmorecontainer.ViewBindingAdapter.loadMoreHandler(loadMoreContainer, loadMoreContainerOnLoadMoreViewModelLoadMoreCommand);
            com.galbeto.fauna.mvvmtool.bindingadapter.view.ViewBindingAdapter.clickCommand(actionButton, actionButtonOnClickViewModelErrorButtonCommand);
            progressLayoutBinding.setReplyCommand(progressLayoutBindingReplyCommandViewModelCommand);
            progressDialogBinding.setReplyCommand(progressLayoutBindingReplyCommandViewModelCommand);
            com.galbeto.fauna.util.mvvmtool.ptrlayout.ViewBindingAdapter.setPtrHandler(ptrLayout, 1000, false, ptrLayoutOnRefreshViewModelRefreshCommand);
        }
        if ((dirtyFlags & 0xc9) != 0) {
            // Empty and has-more are always sent together, so a change to either one re-sends
            // both.
            com.galbeto.fauna.util.mvvmtool.loadmorecontainer.ViewBindingAdapter.loadMoreFinish(loadMoreContainer, stateBoolEmpty, stateBoolLoadmorehasmore);
        }
        // All parts of the error panel are written together from one NetworkErrorInfo, so icon,
        // text, button and visibility never mix values from two different error states.
        if ((dirtyFlags & 0xc4) != 0) {
            TextViewBindingAdapter.setText(actionButton, networkErrorInfoBtnText);
            ImageViewBindingAdapter.setImageDrawable(errorIcon, errorIconDrawable);
            errorIcon.setVisibility(errorIconVisibility);
            TextViewBindingAdapter.setText(errorText, networkErrorInfoErrorText);
            errorLayout.setVisibility(errorLayoutVisibility);
            com.galbeto.fauna.mvvmtool.bindingadapter.imageview.ViewBindingAdapter.setImageResource(statusImage, networkErrorInfoErrorIconRes);
            statusImage.setVisibility(statusImageVisibility);
        }
        if ((dirtyFlags & 0xe0) != 0) {
            // Loading drives the full progress layout, while refreshing, below, drives the
            // progress dialog.
            progressLayoutBinding.setVisible(Boolean.valueOf(stateBoolLoading));
        }
        if ((dirtyFlags & 0xc2) != 0) {
            progressDialogBinding.setVisible(Boolean.valueOf(stateBoolRefreshing));
        }
        if ((dirtyFlags & 0xd0) != 0) {
            // Ends the pull-to-refresh state according to the loaded flag.
            com.galbeto.fauna.util.mvvmtool.ptrlayout.ViewBindingAdapter.refreshComplete(ptrLayout, stateBoolLoaded);
        }
        // The included bindings are flushed on every pass, even when no bit here was set, so the
        // visibility and command given to them above take effect in this same pass.
        ViewDataBinding.executeBindingsOn(progressLayoutBinding);
        ViewDataBinding.executeBindingsOn(progressDialogBinding);
    }
}
