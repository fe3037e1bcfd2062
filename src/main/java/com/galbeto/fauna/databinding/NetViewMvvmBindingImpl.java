/*
 * Binds a NetViewModel's style observables and click commands onto a network-state layout made of
 * a toolbar, a retry button, an error image and text, and three containers. Each of the eleven
 * tracked observables owns one dirty bit from 0x1 to 0x400, the view-model variable owns 0x800 and
 * a full invalidation owns 0x1000. onFieldChange, setNetViewModel and invalidateAll only set bits
 * and ask for a rebind. executeBindings then takes the bits under the lock, re-reads only the
 * fields whose mask matches and re-registers listeners on them. It also substitutes resource
 * defaults for a null icon, title or message text before pushing the values onto the views.
 */
package com.galbeto.fauna.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.galbeto.fauna.R;
import com.galbeto.fauna.api.netUtil.mvvm.NetViewModel;
import com.galbeto.fauna.mvvmtool.command.ReplyCommand;
import com.galbeto.fauna.util.mvvmtool.commontoolbar.ViewBindingAdapter;

public class NetViewMvvmBindingImpl extends NetViewMvvmBinding  {

    /**
     * Null because every view is found through its binding tag, so mapBindings needs no table of
     * included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    /**
     * Null for the same reason: no view is located by its id alone.
     */
    @Nullable
    private static final SparseIntArray VIEW_IDS = null;

    /**
     * All bits set until the constructor's invalidateAll replaces the value with 0x1000.
     */
    private long dirtyFlags = -1;
    @NonNull
    private final RelativeLayout rootLayout;

    /**
     * mapBindings returns an array of eight views: slot 0 is the root RelativeLayout and slots 1
     * to 7 are the tagged children.
     */
    public NetViewMvvmBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, INCLUDES, VIEW_IDS));
    }
    private NetViewMvvmBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 11 is the number of observable slots used in onFieldChange and updateRegistration. The
        // views are taken from slots 7, 4, 2, 3, 1, 6 and 5 in the order the base constructor
        // expects, and the root comes from slot 0 below.
        super(bindingComponent, root, 11
            , (com.galbeto.fauna.widget.CommonToolBar) bindings[7]
            , (android.widget.Button) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[5]
            );
        // Clears the binding tags now that mapBindings has found each view, so the views carry no
        // stale tag.
        this.toolBar.setTag(null);
        this.retryButton.setTag(null);
        this.errorImage.setTag(null);
        this.errorText.setTag(null);
        this.loadingLayout.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.errorLayout.setTag(null);
        this.netLayout.setTag(null);
        // Links the root view to this binding, then schedules the first full bind.
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing. 0x1000 is in every mask tested in executeBindings, so
                // the next pass re-reads every field and re-sets every view.
                dirtyFlags = 0x1000L;
        }
        requestRebind() ;
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 83 is accepted, and it is routed to setNetViewModel. Any other id returns false
        // so the caller learns the layout has no such variable.
        if (83 == variableId) {
            setNetViewModel((com.galbeto.fauna.api.netUtil.mvvm.NetViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setNetViewModel(@Nullable NetViewModel NetViewModel) {
        // Bit 0x800 is in every mask, so a new model, including null, refreshes every view and the
        // click commands. notifyPropertyChanged(83) informs listeners on this binding before the
        // rebind is requested.
        this.netViewModel = NetViewModel;
        synchronized(this) {
            dirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(83);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration in executeBindings, whatever the
        // handler is named. For example, slot 0 is style.progressVisibility. A true result tells
        // the library to schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onIconVisibilityChanged((android.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onErrorTextChanged((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onIconChanged((android.databinding.ObservableField<android.graphics.drawable.Drawable>) object, fieldId);
            case 3 :
                return onSubTextChanged((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onRetryVisibilityChanged((android.databinding.ObservableInt) object, fieldId);
            case 5 :
                return onContentVisibilityChanged((android.databinding.ObservableInt) object, fieldId);
            case 6 :
                return onProgressVisibilityChanged((android.databinding.ObservableInt) object, fieldId);
            case 7 :
                return onTitleChanged((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 8 :
                return onExtraVisibilityChanged((android.databinding.ObservableInt) object, fieldId);
            case 9 :
                return onMessageTextChanged((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 10 :
                return onLeftImageResChanged((android.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 is the id an ObservableInt or ObservableField reports when its value is set. Any
     * other id returns false and marks nothing. The handlers below follow the same pattern,
     * mapping slot n to bit 1 << n, for example slot 7 to 0x80.
     */
    private boolean onIconVisibilityChanged(android.databinding.ObservableInt netViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onErrorTextChanged(android.databinding.ObservableField<java.lang.String> netViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onIconChanged(android.databinding.ObservableField<android.graphics.drawable.Drawable> netViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onSubTextChanged(android.databinding.ObservableField<java.lang.String> netViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onRetryVisibilityChanged(android.databinding.ObservableInt netViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onContentVisibilityChanged(android.databinding.ObservableInt netViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onProgressVisibilityChanged(android.databinding.ObservableInt netViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onTitleChanged(android.databinding.ObservableField<java.lang.String> netViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onExtraVisibilityChanged(android.databinding.ObservableInt netViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onMessageTextChanged(android.databinding.ObservableField<java.lang.String> netViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Last per-field bit. 0x800 and 0x1000 sit just above it, so a mask such as 0x1c00 means that
     * slot 10, the model or a full invalidation changed.
     */
    private boolean onLeftImageResChanged(android.databinding.ObservableInt netViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes and clears the bits under the lock. A change that arrives while views are being
        // set then marks fresh bits for another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        NetViewModel netViewModel = this.netViewModel;
        // These defaults are used when the model or its style is null: commands stay null,
        // visibilities stay 0 (View.VISIBLE), and text and drawable stay null, which later
        // triggers the resource fallbacks.
        ReplyCommand rightClickCommand = null;
        ReplyCommand retryCommand = null;
        ReplyCommand layoutClickCommand = null;
        int netVisibility = 0;
        String titleText = null;
        Drawable errorIcon = null;
        boolean errorIconMissing = false;
        String rightText = null;
        int errorVisibility = 0;
        int toolBarVisibility = 0;
        int loadingVisibility = 0;
        String errorMessage = null;
        boolean errorMessageMissing = false;
        int rightTextColor = 0;
        String retryText = null;
        boolean retryTextMissing = false;
        int retryVisibility = 0;

        // 0x1fff covers bits 0 through 12, which are every field bit plus the variable and
        // invalidation bits.
        if ((dirtyFlags & 0x1fffL) != 0) {
            // The commands are plain fields, not observables. They are re-read only when the model
            // is replaced or everything is invalidated, never on a style change.
            if ((dirtyFlags & 0x1800L) != 0 && netViewModel != null) {
                rightClickCommand = netViewModel.rightClickCommand;
                retryCommand = netViewModel.retryCommand;
                layoutClickCommand = netViewModel.emptyCommand;
            }
            // Each block below reads one field of style, which stays null when the model is null.
            NetViewModel.ViewStyle viewStyle = null;
            if (netViewModel != null) {
                viewStyle = netViewModel.style;
            }
            // 0x1801 matches slot 0, the model or a full invalidation. updateRegistration(0, x)
            // moves the slot 0 listener to the current style.progressVisibility, or drops it when
            // x is null, so a later set() reaches onFieldChange with slot 0.
            if ((dirtyFlags & 0x1801L) != 0) {
                ObservableInt netVisibilityField = null;
                if (viewStyle != null) {
                    netVisibilityField = viewStyle.progressVisibility;
                }
                updateRegistration(0, netVisibilityField);
                if (netVisibilityField != null) {
                    netVisibility = netVisibilityField.get();
                }
            }
            if ((dirtyFlags & 0x1802L) != 0) {
                ObservableField<String> titleTextField = null;
                if (viewStyle != null) {
                    titleTextField = viewStyle.errorText;
                }
                updateRegistration(1, titleTextField);
                if (titleTextField != null) {
                    titleText = titleTextField.get();
                }
            }
            if ((dirtyFlags & 0x1804L) != 0) {
                ObservableField<Drawable> errorIconField = null;
                if (viewStyle != null) {
                    errorIconField = viewStyle.icon;
                }
                updateRegistration(2, errorIconField);
                if (errorIconField != null) {
                    errorIcon = errorIconField.get();
                }
                // errorIconMissing is set only inside this block, and the fallback below tests the
                // same mask, so it is never read stale.
                errorIconMissing = errorIcon == null;
                // records which side of the fallback is in use
                dirtyFlags |= errorIconMissing ? 0x10000L : 0x8000L;
            }
            if ((dirtyFlags & 0x1808L) != 0) {
                ObservableField<String> rightTextField = null;
                if (viewStyle != null) {
                    rightTextField = viewStyle.subText;
                }
                updateRegistration(3, rightTextField);
                if (rightTextField != null) {
                    rightText = rightTextField.get();
                }
            }
            if ((dirtyFlags & 0x1810L) != 0) {
                ObservableInt errorVisibilityField = null;
                if (viewStyle != null) {
                    errorVisibilityField = viewStyle.extraVisibility;
                }
                updateRegistration(4, errorVisibilityField);
                if (errorVisibilityField != null) {
                    errorVisibility = errorVisibilityField.get();
                }
            }
            if ((dirtyFlags & 0x1820L) != 0) {
                ObservableInt toolBarVisibilityField = null;
                if (viewStyle != null) {
                    toolBarVisibilityField = viewStyle.contentVisibility;
                }
                updateRegistration(5, toolBarVisibilityField);
                if (toolBarVisibilityField != null) {
                    toolBarVisibility = toolBarVisibilityField.get();
                }
            }
            if ((dirtyFlags & 0x1840L) != 0) {
                ObservableInt loadingVisibilityField = null;
                if (viewStyle != null) {
                    loadingVisibilityField = viewStyle.iconVisibility;
                }
                updateRegistration(6, loadingVisibilityField);
                if (loadingVisibilityField != null) {
                    loadingVisibility = loadingVisibilityField.get();
                }
            }
            // Trace: style.title.set("X") calls onFieldChange(7, ..., 0), which sets 0x80. Only
            // the blocks masked with 0x1880 run, so errorText shows "X" and nothing else is
            // touched.
            if ((dirtyFlags & 0x1880L) != 0) {
                ObservableField<String> errorMessageField = null;
                if (viewStyle != null) {
                    errorMessageField = viewStyle.title;
                }
                updateRegistration(7, errorMessageField);
                if (errorMessageField != null) {
                    errorMessage = errorMessageField.get();
                }
                // A null title switches errorText to the page_error_string resource below.
                errorMessageMissing = errorMessage == null;
                // records which side of the fallback is in use
                dirtyFlags |= errorMessageMissing ? 0x40000L : 0x20000L;
            }
            if ((dirtyFlags & 0x1900L) != 0) {
                ObservableInt rightTextColorField = null;
                if (viewStyle != null) {
                    rightTextColorField = viewStyle.rightTextColor;
                }
                updateRegistration(8, rightTextColorField);
                if (rightTextColorField != null) {
                    rightTextColor = rightTextColorField.get();
                }
            }
            if ((dirtyFlags & 0x1a00L) != 0) {
                ObservableField<String> retryTextField = null;
                if (viewStyle != null) {
                    retryTextField = viewStyle.messageText;
                }
                updateRegistration(9, retryTextField);
                if (retryTextField != null) {
                    retryText = retryTextField.get();
                }
                // A null messageText switches the retry button text to close_page_string below.
                retryTextMissing = retryText == null;
                // records which side of the fallback is in use
                dirtyFlags |= retryTextMissing ? 0x4000L : 0x2000L;
            }
            if ((dirtyFlags & 0x1c00L) != 0) {
                ObservableInt retryVisibilityField = null;
                if (viewStyle != null) {
                    retryVisibilityField = viewStyle.retryVisibility;
                }
                updateRegistration(10, retryVisibilityField);
                if (retryVisibilityField != null) {
                    retryVisibility = retryVisibilityField.get();
                }
            }
        }
        // Uses the same 0x1a00 mask as the block that computed retryTextMissing, so the flag is
        // fresh whenever it is read here.
        if ((dirtyFlags & 0x1a00L) != 0) {
            if (retryTextMissing) {
                retryText = retryButton.getResources().getString(R.string.close_page_string);
            }
        }
        Drawable shownErrorIcon = null;
        if ((dirtyFlags & 0x1804L) != 0) {
            // For example, if style.icon holds null, the ico_error drawable is loaded through
            // errorImage; otherwise the observed drawable is used.
            shownErrorIcon = errorIconMissing ? ViewDataBinding.getDrawableFromResource(errorImage, R.drawable.ico_error) : errorIcon;
        }
        String shownErrorMessage = null;
        if ((dirtyFlags & 0x1880L) != 0) {
            // The title falls back to the page_error_string resource, read through errorText's
            // resources.
            shownErrorMessage = errorMessageMissing ? errorText.getResources().getString(R.string.page_error_string) : errorMessage;
        }
        // The toolbar's visibility comes from style.contentVisibility.
        if ((dirtyFlags & 0x1820L) != 0) {
            this.toolBar.setVisibility(toolBarVisibility);
        }
        if ((dirtyFlags & 0x1808L) != 0) {
            // This ViewBindingAdapter is the imported toolbar adapter; the click bindings below
            // use the other, fully qualified ViewBindingAdapter.
            ViewBindingAdapter.setRightText(this.toolBar, rightText);
        }
        // The same emptyCommand is bound to all three containers. With a null model, every target
        // here gets a null command.
        if ((dirtyFlags & 0x1800L) != 0) {
            ViewBindingAdapter.onRightClickCmd(this.toolBar, rightClickCommand);
            com.galbeto.fauna.mvvmtool.bindingadapter.view.ViewBindingAdapter.clickCommand(this.retryButton, retryCommand);
            com.galbeto.fauna.mvvmtool.bindingadapter.view.ViewBindingAdapter.clickCommand(this.loadingLayout, layoutClickCommand);
            com.galbeto.fauna.mvvmtool.bindingadapter.view.ViewBindingAdapter.clickCommand(this.errorLayout, layoutClickCommand);
            com.galbeto.fauna.mvvmtool.bindingadapter.view.ViewBindingAdapter.clickCommand(this.netLayout, layoutClickCommand);
        }
        if ((dirtyFlags & 0x1900L) != 0) {
            ViewBindingAdapter.setRightTextColor(this.toolBar, rightTextColor);
        }
        if ((dirtyFlags & 0x1802L) != 0) {
            // The toolbar title text comes from style.errorText.
            ViewBindingAdapter.setTitleText(this.toolBar, titleText);
        }
        // The retry button's text is either messageText or its fallback, and its visibility comes
        // from style.retryVisibility.
        if ((dirtyFlags & 0x1a00L) != 0) {
            TextViewBindingAdapter.setText(this.retryButton, retryText);
        }
        if ((dirtyFlags & 0x1c00L) != 0) {
            this.retryButton.setVisibility(retryVisibility);
        }
        if ((dirtyFlags & 0x1804L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.errorImage, shownErrorIcon);
        }
        if ((dirtyFlags & 0x1880L) != 0) {
            TextViewBindingAdapter.setText(this.errorText, shownErrorMessage);
        }
        // loadingLayout follows style.iconVisibility, errorLayout follows style.extraVisibility
        // and netLayout follows style.progressVisibility.
        if ((dirtyFlags & 0x1840L) != 0) {
            this.loadingLayout.setVisibility(loadingVisibility);
        }
        if ((dirtyFlags & 0x1810L) != 0) {
            this.errorLayout.setVisibility(errorVisibility);
        }
        if ((dirtyFlags & 0x1801L) != 0) {
            this.netLayout.setVisibility(netVisibility);
        }
    }
}
