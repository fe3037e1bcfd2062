/*
 * Renders a NetworkErrorInfo into the error layout and wires the retry button to a ReplyCommand.
 * Each setter ORs its own dirty bit (0x1 for the command, 0x2 for the error info) and requests a
 * rebind, while invalidateAll sets 0x4 to refresh everything. executeBindings copies and clears
 * the flags. It derives the texts, icon choice and visibilities when bit 0x2 or 0x4 is set, and
 * binds the click command again when bit 0x1 or 0x4 is set. When the error info is null, its
 * fields count as null or false, which gives null texts, the network icon, the default icon shown
 * and a hidden root.
 */
package com.galbeto.fauna.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.galbeto.fauna.R;
import com.galbeto.fauna.api.entity.NetworkErrorInfo;
import com.galbeto.fauna.mvvmtool.bindingadapter.imageview.ViewBindingAdapter;
import com.galbeto.fauna.mvvmtool.command.ReplyCommand;

public class LoadingErrorMvvmBindingImpl extends LoadingErrorMvvmBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No view is looked up by ID, so all five slots the constructor reads come from
        // mapBindings alone.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.ImageView mCustomErrorIcon;

    private long mDirtyFlags = -1L;

    public LoadingErrorMvvmBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: root, two image views, error text and retry button at indexes 0 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LoadingErrorMvvmBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[0]
            );
        this.retryButton.setTag(null);
        this.errorIcon.setTag(null);
        this.errorText.setTag(null);
        this.rootLayout.setTag(null);
        this.mCustomErrorIcon = (android.widget.ImageView) bindings[2];
        this.mCustomErrorIcon.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is neither variable's bit but lies inside both masks 0x6 and 0x5, so a full
                // refresh rebinds both the error views and the click command.
                mDirtyFlags = 0x4L;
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
        // 29 and 31 match the ids this class passes to notifyPropertyChanged for the command and
        // the error info. Any other id returns false.
        if (29 == variableId) {
            setRetryCommand((com.galbeto.fauna.mvvmtool.command.ReplyCommand) variable);
        }
        else if (31 == variableId) {
            setErrorInfo((com.galbeto.fauna.api.entity.NetworkErrorInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setRetryCommand(@Nullable ReplyCommand RetryCommand) {
        this.retryCommand = RetryCommand;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }
    @Override
    public void setErrorInfo(@Nullable NetworkErrorInfo ErrorInfo) {
        this.errorInfo = ErrorInfo;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The variables are read after the flags are cleared. A setter that races this pass marks
        // a fresh bit, so its value is applied on the next pass.
        ReplyCommand retryCommand = this.retryCommand;
        NetworkErrorInfo errorInfo = this.errorInfo;
        java.lang.Integer errorInfoErrorIconRes = null;
        java.lang.String errorInfoBtnText = null;
        java.lang.String errorInfoErrorText = null;
        Drawable errorIconDrawable = null;
        int errorIconVisibility = 0;
        int rootLayoutVisibility = 0;
        int customErrorIconRes = 0;
        int customErrorIconVisibility = 0;

        // Mask 0x6 covers the error-info bit and the full-refresh bit.
        if ((dirtyFlags & 0x6L) != 0) {
            java.lang.Boolean errorInfoIsError = null;
            java.lang.Boolean errorInfoShowView = null;

                if (errorInfo != null) {
                    // read errorInfo.btnText
                    errorInfoBtnText = errorInfo.btnText;
                    // read errorInfo.errorText
                    errorInfoErrorText = errorInfo.errorText;
                    // read errorInfo.errorIconRes
                    errorInfoErrorIconRes = errorInfo.errorIconRes;
                    // read errorInfo.isError
                    errorInfoIsError = errorInfo.isError;
                    // read errorInfo.showView
                    errorInfoShowView = errorInfo.showView;
                }

                // safeUnbox turns a null Integer into 0 and a null Boolean into false. For
                // example, a null errorIconRes gives customErrorIconRes 0 while errorIconResIsNull
                // stays true.
                customErrorIconRes = ViewDataBinding.safeUnbox(errorInfoErrorIconRes);
                // read errorInfo.errorIconRes == null
                boolean errorIconResIsNull = errorInfoErrorIconRes == null;
                boolean isError = ViewDataBinding.safeUnbox(errorInfoIsError);
                boolean showView = ViewDataBinding.safeUnbox(errorInfoShowView);

            if((dirtyFlags & 0x6L) != 0) {
                if(errorIconResIsNull) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(isError) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(showView) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
                // the custom icon replaces the default one when a resource is given
                customErrorIconVisibility = ((errorIconResIsNull) ? (View.GONE) : (View.VISIBLE));
                // Both visibilities come from the same null test, so exactly one icon is shown. A
                // null resource, or a null errorInfo, shows errorIcon and hides the custom view.
                errorIconVisibility = ((errorIconResIsNull) ? (View.VISIBLE) : (View.GONE));
                // read errorInfo.isError ? @drawable/ico_error : @drawable/ico_network
                errorIconDrawable = ((isError) ? (getDrawableFromResource(errorIcon, R.drawable.ico_error)) : (getDrawableFromResource(errorIcon, R.drawable.ico_network)));
                // read errorInfo.showView ? View.VISIBLE : View.GONE
                rootLayoutVisibility = ((showView) ? (View.VISIBLE) : (View.GONE));
        }
        // The views are written only in passes where the values above were derived. Otherwise the
        // initial nulls and zeros would overwrite them.
        if ((dirtyFlags & 0x6L) != 0) {

            TextViewBindingAdapter.setText(this.retryButton, errorInfoBtnText);
            // The drawable is set even when a custom resource has hidden errorIcon.
            ImageViewBindingAdapter.setImageDrawable(this.errorIcon, errorIconDrawable);
            this.errorIcon.setVisibility(errorIconVisibility);
            TextViewBindingAdapter.setText(this.errorText, errorInfoErrorText);
            this.rootLayout.setVisibility(rootLayoutVisibility);
            // Receives 0 when no resource was given, and the next line hides the custom view in
            // that case.
            ViewBindingAdapter.setImageResource(this.mCustomErrorIcon, customErrorIconRes);
            this.mCustomErrorIcon.setVisibility(customErrorIconVisibility);
        }
        // Mask 0x5 means a command change or a full refresh. A change to the error info alone
        // leaves the current click command in place.
        if ((dirtyFlags & 0x5L) != 0) {

            // A null retryCommand is passed to the adapter as it is.
            com.galbeto.fauna.mvvmtool.bindingadapter.view.ViewBindingAdapter.setClickCommand(this.retryButton, retryCommand);
        }
    }
}
