/*
 * Keeps the views of the ad banner layout in step with a NewShoppingCartAdBannerViewModel. The
 * banner view and the LinearLayout at binding index 2 follow two ObservableInt visibility values
 * from the model's style, and the Button at index 3 gets the model's return-home command as its
 * click handler. Changes reach the views in two stages. First, setViewModel, invalidateAll and the
 * observable callbacks routed through onFieldChange set bits in mDirtyFlags under the object lock
 * and request a rebind. Then executeBindings takes and clears those bits and writes only the views
 * whose mask matches. The updateRegistration calls in executeBindings make later observable
 * changes come back through onFieldChange.
 */
package com.galbeto.fauna.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Local observable slot 0 holds style.bannerVisibility and slot 1 holds style.cartVisibility.
 * These slot numbers must agree between the updateRegistration calls and the cases of
 * onFieldChange.
 */
public class NewShoppingCartAdBannerLayoutBindingImpl extends NewShoppingCartAdBannerLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @NonNull
    private final android.widget.Button mboundView3;

    public NewShoppingCartAdBannerLayoutBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the tagged views of the layout into a four-slot array indexed by
        // binding position. No included layouts or id-only views are involved, so both static
        // tables are null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private NewShoppingCartAdBannerLayoutBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable slots, matching the two cases handled in
        // onFieldChange. bindings[1] is the ConvenientBanner the base class stores as mBanner.
        super(bindingComponent, root, 2
            , (com.galbeto.fauna.convenientbanner.ConvenientBanner) bindings[1]
            );
        // Each bound view's tag is cleared before setRootTag attaches this binding to the root
        // view.
        this.mBanner.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.Button) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Forces a complete first bind: invalidateAll replaces the all-ones initial flags with
        // 0x8, which every mask in executeBindings includes.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Plain assignment is enough here because 0x8 alone already selects every view update.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including one from a change that arrived after the last executeBindings
            // snapshot, means some view is stale.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 83 is the only variable id this binding accepts, and it is the same id setViewModel
        // passes to notifyPropertyChanged. Any other id leaves state untouched and returns false.
        if (83 == variableId) {
            setViewModel((com.galbeto.fauna.fragment.shoppingCart.viewModel.NewShoppingCartAdBannerViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.galbeto.fauna.fragment.shoppingCart.viewModel.NewShoppingCartAdBannerViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 matches all three masks used later (0xd, 0xe, 0xc), so a new model, or null,
            // rewrites both visibilities and the click command.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(83);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // The cast must match what updateRegistration stored in slot 0. The boolean result
                // tells the base class whether a rebind is needed.
                return onChangeViewModelBannerVisibility((android.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeViewModelCartVisibility((android.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelBannerVisibility(android.databinding.ObservableInt ViewModelBannerVisibility, int fieldId) {
        // Only fieldId 0, a change of the observable's whole value, marks the view dirty. Any
        // other id returns false and triggers nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCartVisibility(android.databinding.ObservableInt ViewModelCartVisibility, int fieldId) {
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
            // Snapshot and clear under the lock, so a change arriving while views are being
            // written sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.galbeto.fauna.fragment.shoppingCart.viewModel.NewShoppingCartAdBannerViewModel viewModel = mViewModel;
        android.databinding.ObservableInt viewModelCartVisibility = null;
        com.galbeto.fauna.mvvmtool.command.ReplyCommand viewModelReturnHomeCommand = null;
        android.databinding.ObservableInt viewModelBannerVisibility = null;
        int viewModelBannerVisibilityGet = 0;
        com.galbeto.fauna.fragment.shoppingCart.viewModel.NewShoppingCartAdBannerViewModel.ViewStyle viewModelStyle = null;
        int viewModelCartVisibilityGet = 0;

        if ((dirtyFlags & 0xfL) != 0) {



                // With a null model every read below keeps its default, so both visibilities
                // become 0 (View.VISIBLE) and the click command is null.
                if (viewModel != null) {
                    // read viewModel.style
                    viewModelStyle = viewModel.style;
                }


                if ((dirtyFlags & 0xdL) != 0) {


                        if (viewModelStyle != null) {
                            // read viewModel.style.bannerVisibility
                            viewModelBannerVisibility = viewModelStyle.bannerVisibility;
                        }
                        // Registering on every pass moves the listener to whatever observable
                        // style now holds. Passing null drops the old listener when the style or
                        // model is gone.
                        updateRegistration(0, viewModelBannerVisibility);


                        if (viewModelBannerVisibility != null) {
                            // read viewModel.style.bannerVisibility.get()
                            viewModelBannerVisibilityGet = viewModelBannerVisibility.get();
                        }
                }
                // Example: cartVisibility.set(View.GONE) produces dirtyFlags 0x2. Then 0x2 & 0xd
                // and 0x2 & 0xc are both 0, so only this block and the mboundView2 write run.
                if ((dirtyFlags & 0xeL) != 0) {


                        if (viewModelStyle != null) {
                            // read viewModel.style.cartVisibility
                            viewModelCartVisibility = viewModelStyle.cartVisibility;
                        }
                        updateRegistration(1, viewModelCartVisibility);


                        if (viewModelCartVisibility != null) {
                            // read viewModel.style.cartVisibility.get()
                            viewModelCartVisibilityGet = viewModelCartVisibility.get();
                        }
                }
                // The command depends only on the model reference, so it is re-read only for bit
                // 0x4 or 0x8.
                if ((dirtyFlags & 0xcL) != 0) {



                    if (viewModel != null) {
                        // read viewModel.returnHomeCommand
                        viewModelReturnHomeCommand = viewModel.returnHomeCommand;
                    }
                }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // The banner follows bannerVisibility and the empty-cart view (mboundView2) follows
            // cartVisibility. Each write uses the mask of the flag it reads.
            this.mBanner.setVisibility(viewModelBannerVisibilityGet);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            this.mboundView2.setVisibility(viewModelCartVisibilityGet);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // The project's clickCommand adapter attaches the ReplyCommand to the button; it is
            // handed null when no model is set.
            com.galbeto.fauna.mvvmtool.bindingadapter.view.ViewBindingAdapter.clickCommand(this.mboundView3, viewModelReturnHomeCommand);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.style.bannerVisibility
        flag 1 (0x2L): viewModel.style.cartVisibility
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): invalidateAll
    flag mapping end*/
}
