/*
 * Binds a ShopManagementContentViewModel to the shop management content layout. The constructor
 * pulls the layout's views and two included bindings out of one mapped array. setViewModel and the
 * observable callbacks record what changed as bits in mDirtyFlags, and executeBindings later reads
 * those bits to push only the affected values onto views. Five observables reached through the
 * view model are tracked under local ids 0 to 4, each with its own bit. The payment and tab
 * included bindings get their sub view models from this binding and are invalidated, queried,
 * given a lifecycle owner and executed alongside it.
 */
package com.galbeto.fauna.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class ZoomShopManagerContentLayoutBindingImpl extends ZoomShopManagerContentLayoutBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized to the 23 slots of the mapped array; setIncludes on slot 0 says the root view
        // holds the payment and tab layouts, whose bindings go to slots 13 and 14.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(23);
        sIncludes.setIncludes(0, 
            new String[] {"shop_management_fragment_payment_layout", "shop_management_fragment_tab_layout"},
            new int[] {13, 14},
            new int[] {com.galbeto.fauna.R.layout.shop_management_fragment_payment_layout,
                com.galbeto.fauna.R.layout.shop_management_fragment_tab_layout});
        // Views located by id are placed at slots 15 through 22 of the mapped array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.galbeto.fauna.R.id.shop_management_layout, 15);
        sViewsWithIds.put(com.galbeto.fauna.R.id.ico_shangchuan, 16);
        sViewsWithIds.put(com.galbeto.fauna.R.id.upload_text, 17);
        sViewsWithIds.put(com.galbeto.fauna.R.id.ico_manager, 18);
        sViewsWithIds.put(com.galbeto.fauna.R.id.product_manage_text, 19);
        sViewsWithIds.put(com.galbeto.fauna.R.id.ico_dianpu, 20);
        sViewsWithIds.put(com.galbeto.fauna.R.id.my_shop_text, 21);
        sViewsWithIds.put(com.galbeto.fauna.R.id.modify_store_data, 22);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Included payment binding at slot 13; it receives viewModel.paymentViewModel and runs its own
     * pending bindings after this binding's views are written.
     */
    @Nullable
    private final com.galbeto.fauna.databinding.ShopManagementFragmentPaymentLayoutBinding mboundView13;
    /**
     * Included tab binding at slot 14; it receives viewModel.tabViewModel in the same step as the
     * payment binding.
     */
    @Nullable
    private final com.galbeto.fauna.databinding.ShopManagementFragmentTabLayoutBinding mboundView14;
    /**
     * The LinearLayouts at slots 10 and 8 only have their tags cleared in the constructor; no
     * value is bound to them.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView10;
    @NonNull
    private final android.widget.LinearLayout mboundView8;

    /**
     * Maps the root's view tree into a 23-slot array and hands it to the private constructor,
     * which does the actual unpacking.
     */
    public ZoomShopManagerContentLayoutBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    /**
     * The 5 passed to super is the number of observable slots, matching onFieldChange cases 0 to
     * 4. Each cast must match the view type at that slot, or construction throws
     * ClassCastException.
     */
    private ZoomShopManagerContentLayoutBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 5
            , (android.widget.LinearLayout) bindings[1]
            , (com.galbeto.fauna.convenientbanner.ConvenientBanner) bindings[12]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[22]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.TextView) bindings[21]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.TextView) bindings[19]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.TextView) bindings[17]
            );
        this.contentLayout.setTag(null);
        this.banner.setTag(null);
        this.firstText.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView13 = (com.galbeto.fauna.databinding.ShopManagementFragmentPaymentLayoutBinding) bindings[13];
        // Registering each included binding as contained ties it to this binding, so its rebinding
        // is handled together with this one.
        setContainedBinding(this.mboundView13);
        this.mboundView14 = (com.galbeto.fauna.databinding.ShopManagementFragmentTabLayoutBinding) bindings[14];
        setContainedBinding(this.mboundView14);
        this.mboundView10 = (android.widget.LinearLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView8 = (android.widget.LinearLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.eighthLayout.setTag(null);
        this.thirdLayout.setTag(null);
        this.fourthLayout.setTag(null);
        this.secondLayout.setTag(null);
        this.seventhLayout.setTag(null);
        this.sixthLayout.setTag(null);
        this.firstLayout.setTag(null);
        // setRootTag links the root view to this binding; invalidateAll then marks everything
        // dirty so the first executeBindings pass writes every bound view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flags are replaced rather than ORed: 0x40 alone is enough, because every mask in
        // executeBindings includes it.
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        // The included bindings keep their own dirty flags, so they are invalidated separately.
        mboundView13.invalidateAll();
        mboundView14.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Work is pending if this binding has any dirty bit or if either included binding still
        // has its own.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView13.hasPendingBindings()) {
            return true;
        }
        if (mboundView14.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 84, the id that setViewModel also notifies, is accepted. Any other id
        // returns false and changes nothing. A value of the wrong class throws ClassCastException
        // on the cast.
        if (84 == variableId) {
            setViewModel((com.galbeto.fauna.fragment.shopManagement.viewModel.ShopManagementContentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.galbeto.fauna.fragment.shopManagement.viewModel.ShopManagementContentViewModel ViewModel) {
        // Bit 0x20 is in every executeBindings mask, so a new or null view model re-reads all
        // observables and commands; the base class then schedules a rebind.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(84);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        // Forwarded to both included bindings so that they use the same lifecycle owner as this
        // binding.
        super.setLifecycleOwner(lifecycleOwner);
        mboundView13.setLifecycleOwner(lifecycleOwner);
        mboundView14.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings: 0
        // flagshipVisibility, 1 annualFeeLevelText, 2 adLoaded, 3 vipVisibility, 4 authVisibility.
        // Returning true asks the base class to rebind; an unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelViewStyleFlagshipVisibility((android.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeViewModelAnnualFeeLevelText((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelViewStyleAdLoaded((android.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewModelViewStyleVipVisibility((android.databinding.ObservableInt) object, fieldId);
            case 4 :
                return onChangeViewModelViewStyleAuthVisibility((android.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 is what the observable reports when its whole value changes, and other ids are
     * ignored. Bit 0x1 makes the next pass update only fourthLayout's visibility.
     */
    private boolean onChangeViewModelViewStyleFlagshipVisibility(android.databinding.ObservableInt ViewModelViewStyleFlagshipVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern for annualFeeLevelText: bit 0x2 drives only firstText's text.
     */
    private boolean onChangeViewModelAnnualFeeLevelText(android.databinding.ObservableField<java.lang.String> ViewModelAnnualFeeLevelText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * An adLoaded change sets bit 0x4, which only the banner visibility step tests.
     */
    private boolean onChangeViewModelViewStyleAdLoaded(android.databinding.ObservableBoolean ViewModelViewStyleAdLoaded, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * vipVisibility maps to bit 0x8, which drives only thirdLayout's visibility.
     */
    private boolean onChangeViewModelViewStyleVipVisibility(android.databinding.ObservableInt ViewModelViewStyleVipVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * authVisibility maps to bit 0x10, which drives only contentLayout's visibility.
     */
    private boolean onChangeViewModelViewStyleAuthVisibility(android.databinding.ObservableInt ViewModelViewStyleAuthVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs in two phases. It first reads values and refreshes observable registrations for every
     * dirty group, then writes to the views, guarding each write with the same mask as its read.
     * Example: if only annualFeeLevelText changed, dirtyFlags is 0x2. 0x2 & 0x7d is 0, so
     * viewStyle is not read; 0x2 & 0x62 is nonzero, so the text is read and firstText is set;
     * every other mask misses.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        int viewModelViewStyleFlagshipVisibility = 0;
        int viewModelViewStyleAdLoadedViewVISIBLEViewGONE = 0;
        boolean viewModelViewStyleAdLoaded = false;
        java.lang.String viewModelAnnualFeeLevelTextJavaLangObjectNull = null;
        int viewModelViewStyleVipVisibility = 0;
        int viewModelViewStyleAuthVisibility = 0;
        android.databinding.ObservableField<java.lang.String> viewModelAnnualFeeLevelText = null;
        com.galbeto.fauna.fragment.shopManagement.viewModel.ShopManagementContentViewModel.ViewStyle viewModelViewStyle = null;
        android.databinding.ObservableInt viewModelViewStyleFlagshipVisibilityObservable = null;
        android.databinding.ObservableBoolean viewModelViewStyleAdLoadedObservable = null;
        android.databinding.ObservableInt viewModelViewStyleVipVisibilityObservable = null;
        android.databinding.ObservableInt viewModelViewStyleAuthVisibilityObservable = null;
        com.galbeto.fauna.mvvmtool.command.ReplyCommand viewModelUploadGoodsCommand = null;
        com.galbeto.fauna.mvvmtool.command.ReplyCommand viewModelStorePageCommand = null;
        com.galbeto.fauna.fragment.shopManagement.viewModel.ShopManagementContentViewModel.ShopManagementFragmentTabViewModel viewModelTabViewModel = null;
        com.galbeto.fauna.mvvmtool.command.ReplyCommand viewModelNoviceTaskCommand = null;
        com.galbeto.fauna.mvvmtool.command.ReplyCommand viewModelModifyStoreDataCommand = null;
        com.galbeto.fauna.mvvmtool.command.ReplyCommand viewModelStoreRewardCommand = null;
        com.galbeto.fauna.mvvmtool.command.ReplyCommand viewModelAgentManageCommand = null;
        com.galbeto.fauna.mvvmtool.command.ReplyCommand viewModelApplyClickCommand = null;
        com.galbeto.fauna.fragment.shopManagement.viewModel.ShopManagementContentViewModel.ShopManagementFragmentPaymentViewModel viewModelPaymentViewModel = null;
        com.galbeto.fauna.mvvmtool.command.ReplyCommand viewModelProductManageCommand = null;
        com.galbeto.fauna.fragment.shopManagement.viewModel.ShopManagementContentViewModel viewModel = null;

        // Flags are copied and cleared under the lock, so a change arriving during this pass sets
        // bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        viewModel = mViewModel;
        if ((dirtyFlags & 0x7fL) != 0) {


            // 0x7d covers every bit whose value hangs off viewStyle (0x1, 0x4, 0x8, 0x10) plus
            // view model and invalidate-all. It leaves out 0x2 because annualFeeLevelText is read
            // from the view model directly.
            if ((dirtyFlags & 0x7dL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.viewStyle
                        viewModelViewStyle = viewModel.viewStyle;
                    }
            }
            if ((dirtyFlags & 0x61L) != 0) {

                    if (viewModelViewStyle != null) {
                        // read viewModel.viewStyle.flagshipVisibility
                        viewModelViewStyleFlagshipVisibilityObservable = viewModelViewStyle.flagshipVisibility;
                    }
                    // Registers the observable under slot 0 so that its changes reach
                    // onFieldChange; when viewModel or viewStyle is null, null is registered and
                    // slot 0 has nothing to observe.
                    updateRegistration(0, viewModelViewStyleFlagshipVisibilityObservable);

                    if (viewModelViewStyleFlagshipVisibilityObservable != null) {
                        // With no observable the value stays 0, which is View.VISIBLE, so fourthLayout is
                        // shown when viewModel or viewStyle is null.
                        viewModelViewStyleFlagshipVisibility = viewModelViewStyleFlagshipVisibilityObservable.get();
                    }
            }
            if ((dirtyFlags & 0x62L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.annualFeeLevelText
                        viewModelAnnualFeeLevelText = viewModel.annualFeeLevelText;
                    }
                    updateRegistration(1, viewModelAnnualFeeLevelText);

                    // With no observable the text stays null, and firstText is set with null.
                    if (viewModelAnnualFeeLevelText != null) {
                        // read viewModel.annualFeeLevelText.get()
                        viewModelAnnualFeeLevelTextJavaLangObjectNull = viewModelAnnualFeeLevelText.get();
                    }
            }
            if ((dirtyFlags & 0x64L) != 0) {

                        if (viewModelViewStyle != null) {
                            // read viewModel.viewStyle.adLoaded
                            viewModelViewStyleAdLoadedObservable = viewModelViewStyle.adLoaded;
                        }
                        updateRegistration(2, viewModelViewStyleAdLoadedObservable);

                        // A missing viewModel, viewStyle or adLoaded leaves this false, so the
                        // banner becomes GONE, unlike the visibility fields, which default to 0.
                        if (viewModelViewStyleAdLoadedObservable != null) {
                            viewModelViewStyleAdLoaded = viewModelViewStyleAdLoadedObservable.get();
                        }
                        // Bits 0x100 and 0x80 record which branch adLoaded took, and only in the
                        // local copy; mDirtyFlags is not touched.
                        if((dirtyFlags & 0x64L) != 0) {
                            if(viewModelViewStyleAdLoaded) {
                                    dirtyFlags |= 0x100L;
                            }
                            else {
                                    dirtyFlags |= 0x80L;
                            }
                        }
                    // read ViewStyleAdLoadedViewVISIBLEViewGONE ? View.VISIBLE : View.GONE
                    viewModelViewStyleAdLoadedViewVISIBLEViewGONE = ((viewModelViewStyleAdLoaded) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x68L) != 0) {

                    if (viewModelViewStyle != null) {
                        // read viewModel.viewStyle.vipVisibility
                        viewModelViewStyleVipVisibilityObservable = viewModelViewStyle.vipVisibility;
                    }
                    updateRegistration(3, viewModelViewStyleVipVisibilityObservable);

                    // With no observable this stays 0, View.VISIBLE, so thirdLayout is shown.
                    if (viewModelViewStyleVipVisibilityObservable != null) {
                        viewModelViewStyleVipVisibility = viewModelViewStyleVipVisibilityObservable.get();
                    }
            }
            if ((dirtyFlags & 0x70L) != 0) {

                    if (viewModelViewStyle != null) {
                        // read viewModel.viewStyle.authVisibility
                        viewModelViewStyleAuthVisibilityObservable = viewModelViewStyle.authVisibility;
                    }
                    updateRegistration(4, viewModelViewStyleAuthVisibilityObservable);

                    // With no observable this stays 0, View.VISIBLE, so contentLayout is shown.
                    if (viewModelViewStyleAuthVisibilityObservable != null) {
                        viewModelViewStyleAuthVisibility = viewModelViewStyleAuthVisibilityObservable.get();
                    }
            }
            // 0x60 is only view model or invalidate-all: commands and sub view models are plain
            // fields, not observables, so only a new view model or a full invalidate re-reads
            // them.
            if ((dirtyFlags & 0x60L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.storePageCommand
                        viewModelStorePageCommand = viewModel.storePageCommand;
                        // read viewModel.tabViewModel
                        viewModelTabViewModel = viewModel.tabViewModel;
                        // read viewModel.noviceTaskCommand
                        viewModelNoviceTaskCommand = viewModel.noviceTaskCommand;
                        // read viewModel.modifyStoreDataCommand
                        viewModelModifyStoreDataCommand = viewModel.modifyStoreDataCommand;
                        // read viewModel.storeRewardCommand
                        viewModelStoreRewardCommand = viewModel.storeRewardCommand;
                        // read viewModel.agentManageCommand
                        viewModelAgentManageCommand = viewModel.agentManageCommand;
                        // read viewModel.applyClickCommand
                        viewModelApplyClickCommand = viewModel.applyClickCommand;
                        // read viewModel.paymentViewModel
                        viewModelPaymentViewModel = viewModel.paymentViewModel;
                        // read viewModel.productManageCommand
                        viewModelProductManageCommand = viewModel.productManageCommand;
                        // read viewModel.uploadGoodsCommand
                        viewModelUploadGoodsCommand = viewModel.uploadGoodsCommand;
                    }
            }
        }
        // Example: a flagship change alone gives 0x1, which only 0x61 matches among the write
        // masks, so fourthLayout's visibility is the sole view written.
        if ((dirtyFlags & 0x68L) != 0) {

            this.thirdLayout.setVisibility(viewModelViewStyleVipVisibility);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            this.banner.setVisibility(viewModelViewStyleAdLoadedViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x60L) != 0) {

            // Each layout gets one command; with a null view model every command passed here is
            // null.
            com.galbeto.fauna.mvvmtool.bindingadapter.view.ViewBindingAdapter.bindCommand(this.contentLayout, viewModelApplyClickCommand);
            // The sub view models are handed over before the executeBindingsOn calls at the end,
            // so the included bindings can bind them in this same pass.
            this.mboundView13.setViewModel(viewModelPaymentViewModel);
            this.mboundView14.setViewModel(viewModelTabViewModel);
            com.galbeto.fauna.mvvmtool.bindingadapter.view.ViewBindingAdapter.bindCommand(this.eighthLayout, viewModelNoviceTaskCommand);
            com.galbeto.fauna.mvvmtool.bindingadapter.view.ViewBindingAdapter.bindCommand(this.secondLayout, viewModelAgentManageCommand);
            com.galbeto.fauna.mvvmtool.bindingadapter.view.ViewBindingAdapter.bindCommand(this.fourthLayout, viewModelProductManageCommand);
            com.galbeto.fauna.mvvmtool.bindingadapter.view.ViewBindingAdapter.bindCommand(this.seventhLayout, viewModelStoreRewardCommand);
            com.galbeto.fauna.mvvmtool.bindingadapter.view.ViewBindingAdapter.bindCommand(this.thirdLayout, viewModelUploadGoodsCommand);
            com.galbeto.fauna.mvvmtool.bindingadapter.view.ViewBindingAdapter.bindCommand(this.sixthLayout, viewModelStorePageCommand);
            com.galbeto.fauna.mvvmtool.bindingadapter.view.ViewBindingAdapter.bindCommand(this.firstLayout, viewModelModifyStoreDataCommand);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.firstText, viewModelAnnualFeeLevelTextJavaLangObjectNull);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            this.contentLayout.setVisibility(viewModelViewStyleAuthVisibility);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            this.fourthLayout.setVisibility(viewModelViewStyleFlagshipVisibility);
        }
        // The included bindings run their own pending work after this binding's views are set.
        executeBindingsOn(mboundView13);
        executeBindingsOn(mboundView14);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.viewStyle.flagshipVisibility
        flag 1 (0x2L): viewModel.annualFeeLevelText
        flag 2 (0x4L): viewModel.viewStyle.adLoaded
        flag 3 (0x8L): viewModel.viewStyle.vipVisibility
        flag 4 (0x10L): viewModel.viewStyle.authVisibility
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): invalidate all
        flag 7 (0x80L): viewModel.viewStyle.adLoaded is false
        flag 8 (0x100L): viewModel.viewStyle.adLoaded is true
    flag mapping end*/
}
