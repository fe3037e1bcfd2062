/*
 * Binds the loading-failure layout to a NetworkErrorInfo. The error flag picks the image in the
 * ImageView: the error icon when isError is true, the network icon otherwise. The title text both
 * fills the title bar and decides whether the title bar is visible. setErrorInfo and invalidateAll
 * only set bits in mDirtyFlags under the object lock and ask for a rebind. executeBindings later
 * takes and clears those bits and pushes the values to the views. Bit 0x1 means the error info
 * changed and 0x2 means a full refresh, and every view update here runs when either bit is set.
 */
package com.galbeto.fauna.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.galbeto.fauna.R;
import com.galbeto.fauna.api.entity.NetworkErrorInfo;
import com.galbeto.fauna.widget.CommonTitleBar;

public class LoadingFailWithBindingBindingImpl extends LoadingFailWithBindingBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The button has no binding expression, so it is found by its id rather than by a binding
        // tag and placed in slot 3 of the bindings array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.loading_fail_btn, 3);
    }
    // views
    @NonNull
    private final ImageView mboundView2;

    public LoadingFailWithBindingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Scans the inflated tree into a four-slot array: slots 0 to 2 hold the tagged root, title
        // bar and image, and slot 3 holds the button found through sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LoadingFailWithBindingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing observable is registered, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (Button) bindings[3]
            , (LinearLayout) bindings[0]
            , (CommonTitleBar) bindings[1]
            );
        // Clears the binding tags the layout put on these views, then setRootTag ties the root
        // view to this binding.
        this.rootLayout.setTag(null);
        this.mboundView2 = (ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.titleBar.setTag(null);
        setRootTag(root);
        // Makes the first executeBindings apply every value, even while mErrorInfo is still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than ORing replaces the all-ones starting value; 0x2 alone is
                // enough because every update block tests the mask 0x3.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts as pending, including the all-ones starting value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 31 is the generated id for errorInfo; any other id returns false.
        if (31 == variableId) {
            setErrorInfo((NetworkErrorInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setErrorInfo(@Nullable NetworkErrorInfo ErrorInfo) {
        // The field is written before the dirty bit is set, so the next executeBindings, which
        // reads mErrorInfo after taking the bits, sees the new object.
        this.mErrorInfo = ErrorInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // requestRebind schedules executeBindings instead of running it here, so several setter
        // calls can be served by one pass.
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
            // Copies and clears the flags under the lock, so a setErrorInfo call made while the
            // views are being updated sets fresh bits and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        NetworkErrorInfo errorInfo = mErrorInfo;
        String errorInfoTitleText = null;
        int errorInfoTitleTextVisibility = 0;
        Drawable errorInfoIsErrorDrawable = null;
        boolean errorInfoTitleTextEmpty = false;
        Boolean errorInfoIsError = null;
        boolean errorInfoIsErrorNotNull = false;
        String titleText = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // A null errorInfo leaves both the title and isError null, which leads to a hidden
                // title bar and the network icon.
                if (errorInfo != null) {
                    // read errorInfo.titleText
                    errorInfoTitleText = errorInfo.titleText;
                    // read errorInfo.isError
                    errorInfoIsError = errorInfo.isError;
                }

                // read TextUtils.isEmpty(errorInfo.titleText)
                errorInfoTitleTextEmpty = TextUtils.isEmpty(errorInfoTitleText);
                // read (errorInfo.isError) != (null)
                errorInfoIsErrorNotNull = (errorInfoIsError) != (null);
            if((dirtyFlags & 0x3L) != 0) {
                if(errorInfoTitleTextEmpty) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(errorInfoIsErrorNotNull) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }

            // read TextUtils.isEmpty(errorInfo.titleText) ? (View.GONE) : (View.VISIBLE)
            errorInfoTitleTextVisibility = errorInfoTitleTextEmpty ? View.GONE : View.VISIBLE;
        }
        // Example: a titleText of "" or null gives GONE visibility and the fixed fallback string
        // as the title; a titleText of "Timeout" gives VISIBLE and "Timeout".
        if ((dirtyFlags & 0x3L) != 0) {
            // fall back to the default title when none is given
            titleText = errorInfoTitleTextEmpty ? "\u793a\u4f8b\u5e94\u7528" : errorInfoTitleText;
            // This is true only when isError is non-null and true; a null isError counts as false,
            // so a null Boolean is never unboxed.
            boolean errorInfoIsErrorValue = ViewDataBinding.safeUnbox(errorInfoIsErrorNotNull ? errorInfoIsError.booleanValue() : false);
            if((dirtyFlags & 0x3L) != 0) {
                if(errorInfoIsErrorValue) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            // read (errorInfo.isError) ? (R.drawable.ico_error) : (R.drawable.ico_network)
            if (errorInfoIsErrorValue) {
                // The drawable is loaded again on every pass that matches the mask; nothing is
                // cached between passes.
                errorInfoIsErrorDrawable = ViewDataBinding.getDrawableFromResource(this.mboundView2, R.drawable.ico_error);
            }
            else {
                errorInfoIsErrorDrawable = ViewDataBinding.getDrawableFromResource(this.mboundView2, R.drawable.ico_network);
            }
        }

        if ((dirtyFlags & 0x3L) != 0) {
            // All three view writes share one condition, so a change to either field of errorInfo
            // refreshes the icon, the visibility and the title together.
            ImageViewBindingAdapter.setImageDrawable(this.mboundView2, errorInfoIsErrorDrawable);
            this.titleBar.setVisibility(errorInfoTitleTextVisibility);
            this.titleBar.setTitleTitle(titleText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
