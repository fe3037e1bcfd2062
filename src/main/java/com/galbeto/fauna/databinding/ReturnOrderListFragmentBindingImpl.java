/*
 * Binds a return-order list screen's views to a ReturnOrderListFragmentViewModel, its ViewStyle
 * observables and two included progress layouts. Observable changes and setViewModel set bits in
 * mDirtyFlags. executeBindings takes and clears those bits under a lock, reads only the
 * observables whose bits are dirty, and pushes the values into the list, the load-more container,
 * the pull-to-refresh layout, the error views and the included bindings. Bits 0x1 to 0x20 stand
 * for local fields 0 to 5, 0x40 for a new view model and 0x80 for a full invalidation, so every
 * section mask contains 0xc0 and reruns after either of those two.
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
import com.galbeto.fauna.kotlin.fragment.order.viewModel.ReturnOrderListFragmentViewModel;
import com.galbeto.fauna.loadmore.LoadMoreListViewContainer;
import com.galbeto.fauna.mvvmtool.bindingadapter.listview.ViewBindingAdapter;
import com.galbeto.fauna.mvvmtool.command.ReplyCommand;
import com.galbeto.fauna.ptrview.PtrClassicFrameLayout;

import kotlin.Unit;

public class ReturnOrderListFragmentBindingImpl extends ReturnOrderListFragmentBinding {

    /**
     * Records that the root, slot 0, includes two layouts whose bindings land in slots 9 and 10 of
     * the 11-slot array built by mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(0, new String[]{"progress_layout_mvvm", "progress_dialog_mvvm"},
                new int[]{9, 10},
                new int[]{R.layout.progress_layout_mvvm, R.layout.progress_dialog_mvvm});
        sViewsWithIds = null;
    }
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces that with 0x80; each
     * read and write of it happens inside synchronized(this).
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final RelativeLayout rootLayout;
    /**
     * Both included bindings follow this binding for pending state, invalidation, lifecycle owner
     * and the rebind pass.
     */
    @Nullable
    private final ProgressLayoutMvvmBinding progressLayoutBinding;
    @Nullable
    private final ProgressDialogMvvmBinding progressDialogBinding;
    /**
     * Slot 6 has no field on the base class; it shows the custom error icon when NetworkErrorInfo
     * supplies one.
     */
    @NonNull
    private final ImageView secondaryEmptyImage;

    /**
     * Maps the inflated tree into 11 slots and hands the array to the private constructor.
     */
    public ReturnOrderListFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    /**
     * The slots follow the layout: 1 refresh layout, 2 load-more container, 3 list, 4 content
     * container, 5 empty image, 6 secondary image, 7 title, 8 button, 9 and 10 the included
     * bindings; the 6 passed to super is the number of observable local fields dispatched in
     * onFieldChange.
     */
    private ReturnOrderListFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 6
            , (ListView) bindings[3]
            , (LoadMoreListViewContainer) bindings[2]
            , (Button) bindings[8]
            , (ImageView) bindings[5]
            , (TextView) bindings[7]
            , (LinearLayout) bindings[4]
            , (PtrClassicFrameLayout) bindings[1]
            );
        // Once each view has been mapped, its tag is cleared.
        this.listView.setTag(null);
        this.loadMoreContainer.setTag(null);
        this.actionButton.setTag(null);
        this.emptyImage.setTag(null);
        this.titleText.setTag(null);
        this.contentContainer.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.progressLayoutBinding = (ProgressLayoutMvvmBinding) bindings[9];
        setContainedBinding(progressLayoutBinding);
        this.progressDialogBinding = (ProgressDialogMvvmBinding) bindings[10];
        setContainedBinding(progressDialogBinding);
        this.secondaryEmptyImage = (ImageView) bindings[6];
        this.secondaryEmptyImage.setTag(null);
        this.refreshLayout.setTag(null);
        // Ties the root view to this binding; the closing invalidateAll makes the first
        // executeBindings apply every section.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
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
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x80L;
        }
        progressLayoutBinding.invalidateAll();
        progressDialogBinding.invalidateAll();
        requestRebind();
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onStyleOneChanged((ObservableBoolean) object, fieldId);
            case 1 :
                return onStyleTwoChanged((ObservableBoolean) object, fieldId);
            case 2 :
                return onErrorInfoChanged((ObservableField<NetworkErrorInfo>) object, fieldId);
            case 3 :
                return onSecondaryStyleChanged((ObservableBoolean) object, fieldId);
            case 4 :
                return onStyleFourChanged((ObservableBoolean) object, fieldId);
            case 5 :
                return onStyleFiveChanged((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Local field 0 is the getEmptyVisible observable, read into hasMore. Only a fieldId of 0
     * counts as a change; any other id leaves the flags alone and returns false.
     */
    private boolean onStyleOneChanged(ObservableBoolean ViewStyleOne, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 1 is the getListVisible observable that drives the progress dialog.
     */
    private boolean onStyleTwoChanged(ObservableBoolean ViewStyleTwo, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 2 is the error info field; bit 0x4 reruns the whole error-view section.
     */
    private boolean onErrorInfoChanged(ObservableField<NetworkErrorInfo> ViewStyleErrorInfo, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 3 is the getEmptyResult observable, which shares the loadMoreFinish section with
     * field 0.
     */
    private boolean onSecondaryStyleChanged(ObservableBoolean ViewStyleSecondaryStyle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onStyleFourChanged(ObservableBoolean ViewStyleFooterVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 5 is the getProgressVisible observable for the progress layout.
     */
    private boolean onStyleFiveChanged(ObservableBoolean ViewStyleProgressVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        progressLayoutBinding.setLifecycleOwner(lifecycleOwner);
        progressDialogBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (83 == variableId) {
            setViewModel((ReturnOrderListFragmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ReturnOrderListFragmentViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(83);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ReturnOrderListFragmentViewModel viewModel = this.mViewModel;
        boolean hasMore = false;
        boolean emptyResult = false;
        boolean dialogVisible = false;
        boolean refreshComplete = false;
        boolean progressVisible = false;
        String buttonText = null;
        String errorText = null;
        int errorIconRes = 0;
        Drawable errorDrawable = null;
        int errorImageVisibility = 0;
        int secondaryEmptyImageVisibility = 0;
        int errorLayoutVisibility = 0;
        ReplyCommand<Integer> itemClickCommand = null;
        ReplyCommand<Unit> loadMoreCommand = null;
        ReplyCommand<Unit> errorButtonCommand = null;
        ReplyCommand retryCommand = null;
        ReplyCommand<Unit> refreshCommand = null;

        // Any bit from 0x1 to 0x80 means something must be read; the view style is fetched once
        // and shared by every section below.
        if ((dirtyFlags & 0xffL) != 0) {
                ReturnOrderListFragmentViewModel.ViewStyle viewStyle = null;
                if (viewModel != null) {
                    viewStyle = viewModel.getViewStyle();
                }

                // Mask 0xc9 covers fields 0 and 3 plus 0x40 and 0x80; both values feed one
                // loadMoreFinish call, so a change to either rereads both.
                if ((dirtyFlags & 0xc9L) != 0) {
                        ObservableBoolean hasMoreObservable = null;
                        ObservableBoolean emptyResultObservable = null;
                        if (viewStyle != null) {
                            hasMoreObservable = viewStyle.getEmptyVisible();
                            emptyResultObservable = viewStyle.getEmptyResult();
                        }
                        // Registering null drops any earlier listener for that id, so after a view
                        // model swap the old observables stop marking this binding dirty.
                        updateRegistration(0, hasMoreObservable);
                        updateRegistration(3, emptyResultObservable);
                        if (hasMoreObservable != null) {
                            hasMore = hasMoreObservable.get();
                        }
                        if (emptyResultObservable != null) {
                            emptyResult = emptyResultObservable.get();
                        }
                }
                if ((dirtyFlags & 0xc2L) != 0) {
                        ObservableBoolean dialogVisibleObservable = null;
                        if (viewStyle != null) {
                            dialogVisibleObservable = viewStyle.getListVisible();
                        }
                        updateRegistration(1, dialogVisibleObservable);
                        if (dialogVisibleObservable != null) {
                            dialogVisible = dialogVisibleObservable.get();
                        }
                }
                if ((dirtyFlags & 0xc4L) != 0) {
                        ObservableField<NetworkErrorInfo> errorInfoField = null;
                        if (viewStyle != null) {
                            errorInfoField = viewStyle.getErrorInfo();
                        }
                        updateRegistration(2, errorInfoField);
                        NetworkErrorInfo errorInfo = null;
                        if (errorInfoField != null) {
                            errorInfo = errorInfoField.get();
                        }
                        // safeUnbox turns null into false or 0, so missing error info counts as
                        // not an error and not shown, with no icon.
                        Boolean isError = null;
                        Boolean showView = null;
                        Integer errorIconResValue = null;
                        if (errorInfo != null) {
                            buttonText = errorInfo.btnText;
                            isError = errorInfo.isError;
                            errorText = errorInfo.errorText;
                            showView = errorInfo.showView;
                            errorIconResValue = errorInfo.errorIconRes;
                        }
                        boolean isErrorTrue = safeUnbox(isError);
                        boolean showViewTrue = safeUnbox(showView);
                        errorIconRes = safeUnbox(errorIconResValue);
                        // A null icon, not a value of 0, decides which image shows. Example: with
                        // errorIconRes null, emptyImage is VISIBLE with the default drawable and
                        // secondaryEmptyImage is GONE; with an icon given, the reverse.
                        boolean errorIconResNull = errorIconResValue == null;
                    if((dirtyFlags & 0xc4L) != 0) {
                        if(isErrorTrue) {
                                dirtyFlags |= 0x8000L;
                        }
                        else {
                                dirtyFlags |= 0x4000L;
                        }
                    }
                    if((dirtyFlags & 0xc4L) != 0) {
                        if(showViewTrue) {
                                dirtyFlags |= 0x800L;
                        }
                        else {
                                dirtyFlags |= 0x400L;
                        }
                    }
                    if((dirtyFlags & 0xc4L) != 0) {
                        if(errorIconResNull) {
                                dirtyFlags |= 0x200L;
                                dirtyFlags |= 0x2000L;
                        }
                        else {
                                dirtyFlags |= 0x100L;
                                dirtyFlags |= 0x1000L;
                        }
                    }
                        // isError true picks ico_error; false or null picks ico_network. The
                        // drawable is resolved against emptyImage.
                        errorDrawable = getDrawableFromResource(this.emptyImage,
                                isErrorTrue ? R.drawable.ico_error : R.drawable.ico_network);
                        // showView alone decides whether the whole content container is shown.
                        errorLayoutVisibility = showViewTrue ? View.VISIBLE : View.GONE;
                        // the default error image shows only when no custom icon is given
                        errorImageVisibility = errorIconResNull ? View.VISIBLE : View.GONE;
                        secondaryEmptyImageVisibility = errorIconResNull ? View.GONE : View.VISIBLE;
                }
                if ((dirtyFlags & 0xd0L) != 0) {
                        ObservableBoolean refreshCompleteObservable = null;
                        if (viewStyle != null) {
                            refreshCompleteObservable = viewStyle.getFooterVisible();
                        }
                        updateRegistration(4, refreshCompleteObservable);
                        if (refreshCompleteObservable != null) {
                            refreshComplete = refreshCompleteObservable.get();
                        }
                }
                if ((dirtyFlags & 0xe0L) != 0) {
                        ObservableBoolean progressVisibleObservable = null;
                        if (viewStyle != null) {
                            progressVisibleObservable = viewStyle.getProgressVisible();
                        }
                        updateRegistration(5, progressVisibleObservable);
                        if (progressVisibleObservable != null) {
                            progressVisible = progressVisibleObservable.get();
                        }
                }
                // Commands are rewired only on a new view model or a full invalidation; with a
                // null view model they stay null and null is passed to the adapters.
                if ((dirtyFlags & 0xc0L) != 0 && viewModel != null) {
                        loadMoreCommand = viewModel.getLoadMoreCommand();
                        errorButtonCommand = viewModel.getButtonClickCommand();
                        // The view model's public command field is given to both included layouts.
                        retryCommand = viewModel.command;
                        refreshCommand = viewModel.getRefreshCommand();
                        itemClickCommand = viewModel.getItemClickCommand();
                }
        }
        // Each apply block uses the same mask as its read section, so views whose inputs are not
        // dirty are left untouched.
        if ((dirtyFlags & 0xc0L) != 0) {
            ViewBindingAdapter.onItemClickCommand(this.listView, itemClickCommand);
            com.galbeto.fauna.util.mvvmtool.loadmorecontainer.ViewBindingAdapter.loadMoreHandler(this.loadMoreContainer, loadMoreCommand);
            com.galbeto.fauna.mvvmtool.bindingadapter.view.ViewBindingAdapter.clickCommand(this.actionButton, errorButtonCommand);
            this.progressLayoutBinding.setReplyCommand(retryCommand);
            this.progressDialogBinding.setReplyCommand(retryCommand);
            com.galbeto.fauna.util.mvvmtool.ptrlayout.ViewBindingAdapter.setPtrHandler(this.refreshLayout, 1000, false, refreshCommand);
        }
        if ((dirtyFlags & 0xc9L) != 0) {
            com.galbeto.fauna.util.mvvmtool.loadmorecontainer.ViewBindingAdapter.loadMoreFinish(this.loadMoreContainer, emptyResult, hasMore);
        }
        // All error views are updated together from one NetworkErrorInfo snapshot.
        if ((dirtyFlags & 0xc4L) != 0) {
            TextViewBindingAdapter.setText(this.actionButton, buttonText);
            ImageViewBindingAdapter.setImageDrawable(this.emptyImage, errorDrawable);
            this.emptyImage.setVisibility(errorImageVisibility);
            TextViewBindingAdapter.setText(this.titleText, errorText);
            this.contentContainer.setVisibility(errorLayoutVisibility);
            // When no icon is given this receives 0, and the next line hides the view.
            com.galbeto.fauna.mvvmtool.bindingadapter.imageview.ViewBindingAdapter.setImageResource(this.secondaryEmptyImage, errorIconRes);
            this.secondaryEmptyImage.setVisibility(secondaryEmptyImageVisibility);
        }
        if ((dirtyFlags & 0xe0L) != 0) {
            // The progress layout follows getProgressVisible, and the dialog below follows
            // getListVisible.
            this.progressLayoutBinding.setVisible(Boolean.valueOf(progressVisible));
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            this.progressDialogBinding.setVisible(Boolean.valueOf(dialogVisible));
        }
        if ((dirtyFlags & 0xd0L) != 0) {
            com.galbeto.fauna.util.mvvmtool.ptrlayout.ViewBindingAdapter.refreshComplete(this.refreshLayout, refreshComplete);
        }
        // The included bindings run last so they bind the setVisible and setReplyCommand values
        // from this same pass.
        executeBindingsOn(progressLayoutBinding);
        executeBindingsOn(progressDialogBinding);
    }
}
