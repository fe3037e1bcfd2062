/*
 * Binds a ShopManagementHeaderViewModel to the shop management header layout. The constructor maps
 * nine views into slots, and four observables of viewModel.viewStyle are watched under local ids 0
 * to 3. Each observable change or new view model sets a bit in mDirtyFlags. executeBindings then
 * copies and clears those bits and updates only the parts whose sources changed: title text,
 * subtitle text and visibility, red-point visibility, and the two click commands.
 */
package com.galbeto.fauna.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.galbeto.fauna.R;

public class ZoomShopManagerHeaderLayoutBindingImpl extends ZoomShopManagerHeaderLayoutBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts; three views located by id go to slots 6 to 8 of the
        // nine-slot array.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.show_message_layout, 6);
        sViewsWithIds.put(R.id.red_point, 7);
        sViewsWithIds.put(R.id.change_store_photo_layout, 8);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ZoomShopManagerHeaderLayoutBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps the root's view tree into 9 slots and hands them to the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ZoomShopManagerHeaderLayoutBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 passed to super matches onFieldChange cases 0 to 3. photoImage takes slot 7, which
        // holds the red_point view, and changePhotoLayout takes slot 8, the
        // change_store_photo_layout view.
        super(bindingComponent, root, 4
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.RelativeLayout) bindings[8]
            );
        this.sellerInfoLayout.setTag(null);
        this.changeStoreLayout.setTag(null);
        this.titleText.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.subtitleText.setTag(null);
        this.redPointLayout.setTag(null);
        // setRootTag links root to this binding; invalidateAll makes the first pass write every
        // bound view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 alone suffices because every mask in executeBindings contains it.
                mDirtyFlags = 0x20L;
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
        // Accepts only variable id 84, the id that setViewModel notifies; anything else returns
        // false.
        if (84 == variableId) {
            setViewModel((com.galbeto.fauna.fragment.shopManagement.viewModel.ShopManagementHeaderViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.galbeto.fauna.fragment.shopManagement.viewModel.ShopManagementHeaderViewModel ViewModel) {
        // Bit 0x10 is in every mask, so a new or null model re-reads every value and command.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(84);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots as registered in executeBindings: 0 serviceLabel, 1 badgeVisibility, 2 loggedIn, 3
        // badgeText. Returning true asks for a rebind; an unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelViewStyleServiceLabel((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelViewStyleBadgeVisibility((android.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeViewModelViewStyleLoggedIn((android.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewModelViewStyleBadgeText((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 is the observable's whole-value change, and other ids are ignored. Bit 0x1
     * refreshes titleText only.
     */
    private boolean onChangeViewModelViewStyleServiceLabel(android.databinding.ObservableField<java.lang.String> ViewModelViewStyleServiceLabel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 refreshes subtitleText's visibility only.
     */
    private boolean onChangeViewModelViewStyleBadgeVisibility(android.databinding.ObservableInt ViewModelViewStyleBadgeVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 refreshes redPointLayout's visibility only.
     */
    private boolean onChangeViewModelViewStyleLoggedIn(android.databinding.ObservableBoolean ViewModelViewStyleLoggedIn, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 refreshes subtitleText's text only.
     */
    private boolean onChangeViewModelViewStyleBadgeText(android.databinding.ObservableField<java.lang.String> ViewModelViewStyleBadgeText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Reads first, then writes, guarding each write with its read's mask. Example: loggedIn
     * changes to true, so dirtyFlags is 0x4. Only 0x34 and the outer 0x3f match, so loggedIn is
     * read and redPointLayout becomes VISIBLE, while title, subtitle and commands are left as they
     * were.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        java.lang.String viewModelViewStyleServiceLabelJavaLangObjectNull = null;
        com.galbeto.fauna.mvvmtool.command.ReplyCommand viewModelSelectPhotosCommand = null;
        int viewModelViewStyleBadgeVisibility = 0;
        java.lang.String viewModelViewStyleBadgeTextJavaLangObjectNull = null;
        int viewModelViewStyleLoggedInViewVISIBLEViewGONE = 0;
        boolean viewModelViewStyleLoggedIn = false;
        android.databinding.ObservableField<java.lang.String> viewModelViewStyleServiceLabel = null;
        android.databinding.ObservableInt viewModelViewStyleBadgeVisibilityObservable = null;
        android.databinding.ObservableBoolean viewModelViewStyleLoggedInObservable = null;
        android.databinding.ObservableField<java.lang.String> viewModelViewStyleBadgeText = null;
        com.galbeto.fauna.fragment.shopManagement.viewModel.ShopManagementHeaderViewModel.ViewStyle viewModelViewStyle = null;
        com.galbeto.fauna.fragment.shopManagement.viewModel.ShopManagementHeaderViewModel viewModel = null;
        com.galbeto.fauna.mvvmtool.command.ReplyCommand viewModelCallSupportCommand = null;

        // Copying and clearing under the lock keeps changes that arrive mid-pass for the next
        // pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        viewModel = mViewModel;
        if ((dirtyFlags & 0x3fL) != 0) {


            // viewStyle is read for any dirty bit, since every observable here hangs off it; the
            // commands come from viewModel itself.
            if (viewModel != null) {
                // read viewModel.viewStyle
                viewModelViewStyle = viewModel.viewStyle;
            }


            if ((dirtyFlags & 0x31L) != 0) {

                    if (viewModelViewStyle != null) {
                        // read viewModel.viewStyle.serviceLabel
                        viewModelViewStyleServiceLabel = viewModelViewStyle.serviceLabel;
                    }
                    updateRegistration(0, viewModelViewStyleServiceLabel);

                    // With no observable the title stays null, and titleText is set with null.
                    if (viewModelViewStyleServiceLabel != null) {
                        viewModelViewStyleServiceLabelJavaLangObjectNull = viewModelViewStyleServiceLabel.get();
                    }
            }
            if ((dirtyFlags & 0x32L) != 0) {

                    if (viewModelViewStyle != null) {
                        // read viewModel.viewStyle.badgeVisibility
                        viewModelViewStyleBadgeVisibilityObservable = viewModelViewStyle.badgeVisibility;
                    }
                    updateRegistration(1, viewModelViewStyleBadgeVisibilityObservable);

                    // The default 0 is View.VISIBLE, so subtitleText stays shown when viewModel or
                    // viewStyle is null.
                    if (viewModelViewStyleBadgeVisibilityObservable != null) {
                        viewModelViewStyleBadgeVisibility = viewModelViewStyleBadgeVisibilityObservable.get();
                    }
            }
            if ((dirtyFlags & 0x38L) != 0) {

                    if (viewModelViewStyle != null) {
                        // read viewModel.viewStyle.badgeText
                        viewModelViewStyleBadgeText = viewModelViewStyle.badgeText;
                    }
                    updateRegistration(3, viewModelViewStyleBadgeText);

                    if (viewModelViewStyleBadgeText != null) {
                        viewModelViewStyleBadgeTextJavaLangObjectNull = viewModelViewStyleBadgeText.get();
                    }
            }
            // Commands are plain fields, so only a new view model (0x10) or invalidate-all (0x20)
            // re-reads them.
            if ((dirtyFlags & 0x30L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.selectPhotosCommand
                        viewModelSelectPhotosCommand = viewModel.selectPhotosCommand;
                        // read viewModel.callSupportCommand
                        viewModelCallSupportCommand = viewModel.callSupportCommand;
                    }
            }
            if ((dirtyFlags & 0x34L) != 0) {

                        if (viewModelViewStyle != null) {
                            // read viewModel.viewStyle.loggedIn
                            viewModelViewStyleLoggedInObservable = viewModelViewStyle.loggedIn;
                        }
                        updateRegistration(2, viewModelViewStyleLoggedInObservable);

                        // A missing loggedIn leaves this false, which makes redPointLayout GONE.
                        if (viewModelViewStyleLoggedInObservable != null) {
                            viewModelViewStyleLoggedIn = viewModelViewStyleLoggedInObservable.get();
                        }
                        if((dirtyFlags & 0x34L) != 0) {
                            if(viewModelViewStyleLoggedIn) {
                                    dirtyFlags |= 0x80L;
                            }
                            else {
                                    dirtyFlags |= 0x40L;
                            }
                        }
                    // read ViewStyleLoggedInViewVISIBLEViewGONE ? View.VISIBLE : View.GONE
                    viewModelViewStyleLoggedInViewVISIBLEViewGONE = ((viewModelViewStyleLoggedIn) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        if ((dirtyFlags & 0x34L) != 0) {

            this.redPointLayout.setVisibility(viewModelViewStyleLoggedInViewVISIBLEViewGONE);
        }
        // changeStoreLayout gets callSupportCommand and sellerInfoLayout gets selectPhotosCommand;
        // both are null when there is no view model.
        if ((dirtyFlags & 0x30L) != 0) {

            com.galbeto.fauna.mvvmtool.bindingadapter.view.ViewBindingAdapter.bindCommand(this.changeStoreLayout, viewModelCallSupportCommand);
            com.galbeto.fauna.mvvmtool.bindingadapter.view.ViewBindingAdapter.bindCommand(this.sellerInfoLayout, viewModelSelectPhotosCommand);
        }
        // subtitleText has two sources: badgeText sets its text here and badgeVisibility sets its
        // visibility below, each under its own bit.
        if ((dirtyFlags & 0x38L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, viewModelViewStyleBadgeTextJavaLangObjectNull);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelViewStyleServiceLabelJavaLangObjectNull);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            this.subtitleText.setVisibility(viewModelViewStyleBadgeVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.viewStyle.serviceLabel
        flag 1 (0x2L): viewModel.viewStyle.badgeVisibility
        flag 2 (0x4L): viewModel.viewStyle.loggedIn
        flag 3 (0x8L): viewModel.viewStyle.badgeText
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): invalidate all
        flag 6 (0x40L): viewModel.viewStyle.loggedIn is false
        flag 7 (0x80L): viewModel.viewStyle.loggedIn is true
    flag mapping end*/
}
