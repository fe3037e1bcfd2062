/*
 * Binds the third add-card step screen, where four image slots and an included progress layout
 * follow the view model's verifyInfo entity and its viewStyle.loading flag. Two observed slots
 * turn changes into bits in mDirtyFlags: slot 0 watches verifyInfo through onChangeInfo, and slot
 * 1 watches the loading flag through onChangeLoading. setViewModel and invalidateAll set bits
 * directly. executeBindings takes the bits, clears them, re-reads only the values whose masks
 * match, and then updates images, layout visibility, click commands and the progress layout.
 * Invalidation, the lifecycle owner and pending-binding checks are forwarded to the included
 * binding, and its bindings run at the end of each pass.
 */
package com.galbeto.fauna.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

public class WalletAddCardStepThreeActivityBindingImpl extends WalletAddCardStepThreeActivityBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    private static final SparseIntArray VIEWS_WITH_IDS;
    static {
        // Eighteen slots, matching the mapBindings call below. The progress_layout_mvvm include
        // sits inside the view at index 1, and its binding goes into slot 16.
        INCLUDES = new ViewDataBinding.IncludedLayouts(18);
        INCLUDES.setIncludes(1
            , new String[] {"progress_layout_mvvm"}
            , new int[] {16}
            , new int[] {com.galbeto.fauna.R.layout.progress_layout_mvvm});
        VIEWS_WITH_IDS = new SparseIntArray();
        // The toolbar has only an id, so mapBindings finds it through this map and places it in
        // slot 17.
        VIEWS_WITH_IDS.put(com.galbeto.fauna.R.id.toolbar, 17);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.RelativeLayout headerLayout;
    @NonNull
    private final android.widget.ImageView personPhotoImage;
    @NonNull
    private final android.widget.RelativeLayout personPhotoLayout;
    @NonNull
    private final android.widget.LinearLayout personPhotoContainer;
    @NonNull
    private final android.widget.ImageView bankCardFrontImage;
    @NonNull
    private final android.widget.RelativeLayout bankCardFrontLayout;
    @NonNull
    private final android.widget.Button submitButton;
    /**
     * Holds the binding of the included progress layout, not a plain view. The constructor
     * registers it as a contained binding of this one.
     */
    @Nullable
    private final com.galbeto.fauna.databinding.ProgressLayoutMvvmBinding progressLayout;
    @NonNull
    private final android.widget.LinearLayout idCardLayoutOne;
    @NonNull
    private final android.widget.LinearLayout idCardContainerOne;
    @NonNull
    private final android.widget.ImageView idCardFrontImage;
    @NonNull
    private final android.widget.RelativeLayout idCardFrontLayout;
    @NonNull
    private final android.widget.LinearLayout idCardContainerTwo;
    @NonNull
    private final android.widget.ImageView idCardBackImage;
    @NonNull
    private final android.widget.RelativeLayout idCardBackLayout;
    @NonNull
    private final android.widget.LinearLayout idCardContainerThree;

    /**
     * Every bit stays set until the constructor's invalidateAll replaces the value with 0x80.
     */
    private long mDirtyFlags = -1L;
    public WalletAddCardStepThreeActivityBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, INCLUDES, VIEWS_WITH_IDS));
    }
    private WalletAddCardStepThreeActivityBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots: 0 for verifyInfo and 1 for viewStyle.loading.
        super(bindingComponent, root, 2
            , (com.galbeto.fauna.widget.CommonToolBar) bindings[17]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.headerLayout = (android.widget.RelativeLayout) bindings[1];
        this.headerLayout.setTag(null);
        this.personPhotoImage = (android.widget.ImageView) bindings[10];
        this.personPhotoImage.setTag(null);
        this.personPhotoLayout = (android.widget.RelativeLayout) bindings[11];
        this.personPhotoLayout.setTag(null);
        this.personPhotoContainer = (android.widget.LinearLayout) bindings[12];
        this.personPhotoContainer.setTag(null);
        this.bankCardFrontImage = (android.widget.ImageView) bindings[13];
        this.bankCardFrontImage.setTag(null);
        this.bankCardFrontLayout = (android.widget.RelativeLayout) bindings[14];
        this.bankCardFrontLayout.setTag(null);
        this.submitButton = (android.widget.Button) bindings[15];
        this.submitButton.setTag(null);
        // The included binding comes ready-made from mapBindings. Unlike the plain views it gets
        // no tag reset; it is attached as a contained binding instead.
        this.progressLayout = (com.galbeto.fauna.databinding.ProgressLayoutMvvmBinding) bindings[16];
        setContainedBinding(this.progressLayout);
        this.idCardLayoutOne = (android.widget.LinearLayout) bindings[2];
        this.idCardLayoutOne.setTag(null);
        this.idCardContainerOne = (android.widget.LinearLayout) bindings[3];
        this.idCardContainerOne.setTag(null);
        this.idCardFrontImage = (android.widget.ImageView) bindings[4];
        this.idCardFrontImage.setTag(null);
        this.idCardFrontLayout = (android.widget.RelativeLayout) bindings[5];
        this.idCardFrontLayout.setTag(null);
        this.idCardContainerTwo = (android.widget.LinearLayout) bindings[6];
        this.idCardContainerTwo.setTag(null);
        this.idCardBackImage = (android.widget.ImageView) bindings[7];
        this.idCardBackImage.setTag(null);
        this.idCardBackLayout = (android.widget.RelativeLayout) bindings[8];
        this.idCardBackLayout.setTag(null);
        this.idCardContainerThree = (android.widget.LinearLayout) bindings[9];
        this.idCardContainerThree.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
                if (mDirtyFlags != 0) {
                    return true;
                }
            }
        // Pending work in the included progress layout also counts, even when this binding's own
        // bits are clear.
        if (progressLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x80 alone is enough, because every mask in executeBindings includes it. The
            // included layout is invalidated too, so both bindings redraw fully.
            mDirtyFlags = 0x80L;
        }
        progressLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only the view-model variable id is accepted; any other id returns false and changes
        // nothing.
        boolean variableSet = true;
        // variable id of viewModel
        if (83 == variableId) {
            setViewModel((com.galbeto.fauna.activity.wallet.viewModel.WalletAddCardStepThreeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.galbeto.fauna.activity.wallet.viewModel.WalletAddCardStepThreeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 is in every mask in executeBindings. A new view model therefore re-reads all
            // four URLs, the six commands and the loading flag.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(83);
        super.requestRebind();
    }
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Gives the included layout the same owner as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        this.progressLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is verifyInfo and slot 1 is the loading ObservableBoolean; any other slot is
        // ignored.
        switch (localFieldId) {
        case 0 :
            return onChangeInfo((com.galbeto.fauna.api.entity.WithdrawCardVerifyInfo) object, fieldId);
        case 1 :
            return onChangeLoading((android.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Each recognised property id sets one bit, and exactly one image mask below tests that bit.
     * An unrecognised id returns false, so no rebind is requested.
     */
    private boolean onChangeInfo(com.galbeto.fauna.api.entity.WithdrawCardVerifyInfo Info, int fieldId) {
        // whole object
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
            return true;
        }
        // idCardFrontUrl
        else if (fieldId == 106) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
            return true;
        }
        // idCardBackUrl
        else if (fieldId == 53) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
                }
            return true;
        }
        // personPhotoUrl
        else if (fieldId == 102) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
                }
            return true;
        }
        // bankCardFrontUrl
        else if (fieldId == 49) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
                }
            return true;
        }
        return false;
    }
    /**
     * Value changes arrive with field id 0 and set 0x2; any other id is ignored.
     */
    private boolean onChangeLoading(android.databinding.ObservableBoolean Loading, int fieldId) {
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
        // The snapshot and clear happen under the lock, so each pass handles only the bits present
        // at its start. Later changes start a new pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String infoPersonPhotoUrl = null;
        com.galbeto.fauna.activity.wallet.viewModel.WalletAddCardStepThreeViewModel viewModel = mViewModel;
        com.galbeto.fauna.activity.wallet.viewModel.WalletAddCardStepThreeViewModel.ViewStyle viewModelViewStyle = null;
        android.databinding.ObservableBoolean viewModelViewStyleLoading = null;
        com.galbeto.fauna.api.entity.WithdrawCardVerifyInfo info = null;
        com.galbeto.fauna.mvvmtool.command.ReplyCommand viewModelSelectCameraIdCardFront = null;
        com.galbeto.fauna.mvvmtool.command.ReplyCommand viewModelSelectCameraIdCardBack = null;
        java.lang.String infoIdCardBackUrl = null;
        com.galbeto.fauna.mvvmtool.command.ReplyCommand viewModelSelectCameraPersonPhoto = null;
        java.lang.String infoIdCardFrontUrl = null;
        com.galbeto.fauna.mvvmtool.command.ReplyCommand viewModelSelectCameraBankCardFront = null;
        boolean viewModelViewStyleLoadingGet = false;
        com.galbeto.fauna.mvvmtool.command.ReplyCommand viewModelBaseCommand = null;
        com.galbeto.fauna.mvvmtool.command.ReplyCommand viewModelSubmit = null;
        java.lang.String infoBankCardFrontUrl = null;
        java.lang.String personPhotoImageUrl = null;
        java.lang.String bankCardFrontImageUrl = null;
        java.lang.String idCardFrontImageUrl = null;
        java.lang.String idCardBackImageUrl = null;
        int personPhotoLayoutVisibility = 0;
        int bankCardFrontLayoutVisibility = 0;
        int idCardFrontLayoutVisibility = 0;
        int idCardBackLayoutVisibility = 0;

        if ((dirtyFlags & 0xffL) != 0) {


            // 0xfd is every bit except the loading bit 0x2, so toggling loading never re-reads
            // verifyInfo. Example: a loading change gives 0x2, which passes only 0xff and 0x86. So
            // only viewStyle.loading is re-read and the progress layout's visibility set.
            if ((dirtyFlags & 0xfdL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.info
                        info = viewModel.verifyInfo;
                    }
                // Re-registers slot 0 against the current entity, so the observer follows a
                // replaced verifyInfo. A null view model or null entity registers null.
                updateRegistration(0, info);


                // Mask 0xc5 combines 0x80, 0x40, 0x4 and 0x1. The suffixed URL is passed to the
                // image adapter whether or not it is empty. TextUtils.isEmpty treats null and
                // empty alike, so bankCardFrontLayout is VISIBLE while the URL is missing and GONE
                // once one is set.
                if ((dirtyFlags & 0xc5L) != 0) {

                        if (info != null) {
                            // read viewModel.info.bankCardFrontUrl
                            infoBankCardFrontUrl = info.getBankCardFrontUrl();
                        }
                        // url with the "!M" suffix
                        bankCardFrontImageUrl = infoBankCardFrontUrl+"!M";


                        // read TextUtils.isEmpty(infoBankCardFrontUrl)
                        boolean bankCardFrontUrlEmpty = android.text.TextUtils.isEmpty(infoBankCardFrontUrl);
                        if((dirtyFlags & 0xc5L) != 0) {
                            if(bankCardFrontUrlEmpty) {
                                    dirtyFlags |= 0x8000L;
                            }
                            else {
                                    dirtyFlags |= 0x4000L;
                            }
                        }


                        // read TextUtils.isEmpty(infoBankCardFrontUrl) ? View.VISIBLE : View.GONE
                        bankCardFrontLayoutVisibility = ((bankCardFrontUrlEmpty) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                // The person photo follows the same rule under mask 0xa5, which is 0x80, 0x20, 0x4
                // and 0x1.
                if ((dirtyFlags & 0xa5L) != 0) {

                        if (info != null) {
                            // read viewModel.info.personPhotoUrl
                            infoPersonPhotoUrl = info.getPersonPhotoUrl();
                        }
                        // url with the "!M" suffix
                        personPhotoImageUrl = infoPersonPhotoUrl+"!M";


                        // read TextUtils.isEmpty(infoPersonPhotoUrl)
                        boolean personPhotoUrlEmpty = android.text.TextUtils.isEmpty(infoPersonPhotoUrl);
                        if((dirtyFlags & 0xa5L) != 0) {
                            if(personPhotoUrlEmpty) {
                                    dirtyFlags |= 0x2000L;
                            }
                            else {
                                    dirtyFlags |= 0x1000L;
                            }
                        }


                        // read TextUtils.isEmpty(infoPersonPhotoUrl) ? View.VISIBLE : View.GONE
                        personPhotoLayoutVisibility = ((personPhotoUrlEmpty) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                // The id-card back uses mask 0x95, which is 0x80, 0x10, 0x4 and 0x1. A lone
                // idCardBackUrl change gives 0x10, and of the four image masks only this one
                // matches it.
                if ((dirtyFlags & 0x95L) != 0) {

                        if (info != null) {
                            // read viewModel.info.idCardBackUrl
                            infoIdCardBackUrl = info.getIdCardBackUrl();
                        }
                        // url with the "!M" suffix
                        idCardBackImageUrl = infoIdCardBackUrl+"!M";


                        // read TextUtils.isEmpty(infoIdCardBackUrl)
                        boolean idCardBackUrlEmpty = android.text.TextUtils.isEmpty(infoIdCardBackUrl);
                        if((dirtyFlags & 0x95L) != 0) {
                            if(idCardBackUrlEmpty) {
                                    dirtyFlags |= 0x200L;
                            }
                            else {
                                    dirtyFlags |= 0x100L;
                            }
                        }


                        // read TextUtils.isEmpty(infoIdCardBackUrl) ? View.VISIBLE : View.GONE
                        idCardBackLayoutVisibility = ((idCardBackUrlEmpty) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                // The id-card front uses mask 0x8d, which is 0x80, 0x8, 0x4 and 0x1, with the same
                // visibility rule.
                if ((dirtyFlags & 0x8dL) != 0) {

                        if (info != null) {
                            // read viewModel.info.idCardFrontUrl
                            infoIdCardFrontUrl = info.getIdCardFrontUrl();
                        }
                        // url with the "!M" suffix
                        idCardFrontImageUrl = infoIdCardFrontUrl+"!M";


                        // read TextUtils.isEmpty(infoIdCardFrontUrl)
                        boolean idCardFrontUrlEmpty = android.text.TextUtils.isEmpty(infoIdCardFrontUrl);
                        if((dirtyFlags & 0x8dL) != 0) {
                            if(idCardFrontUrlEmpty) {
                                    dirtyFlags |= 0x800L;
                            }
                            else {
                                    dirtyFlags |= 0x400L;
                            }
                        }


                        // read TextUtils.isEmpty(infoIdCardFrontUrl) ? View.VISIBLE : View.GONE
                        idCardFrontLayoutVisibility = ((idCardFrontUrlEmpty) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
            }
            // The six commands are read together and depend only on the view model, so mask 0x84
            // holds just the full-refresh and view-model bits. A null view model leaves all six
            // null.
            if ((dirtyFlags & 0x84L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.selectCameraIdCardFront
                        viewModelSelectCameraIdCardFront = viewModel.onIdCardFrontClick;
                        // read viewModel.selectCameraIdCardBack
                        viewModelSelectCameraIdCardBack = viewModel.onIdCardBackClick;
                        // read viewModel.submit
                        viewModelSubmit = viewModel.onSubmitClick;
                        // read viewModel.baseCommand
                        viewModelBaseCommand = viewModel.command;
                        // read viewModel.selectCameraPersonPhoto
                        viewModelSelectCameraPersonPhoto = viewModel.onPersonPhotoClick;
                        // read viewModel.selectCameraBankCardFront
                        viewModelSelectCameraBankCardFront = viewModel.onBankCardFrontClick;
                    }
            }
            // Walks from viewModel to viewStyle to loading, checking each step for null. If any
            // link is null, the progress layout is given false.
            if ((dirtyFlags & 0x86L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.viewStyle
                        viewModelViewStyle = viewModel.viewStyle;
                    }
                    if (viewModelViewStyle != null) {
                        // read viewModel.viewStyle.loading
                        viewModelViewStyleLoading = viewModelViewStyle.loading;
                    }
                // Registering the flag in slot 1 means a later set on it raises bit 0x2 and
                // triggers a pass.
                updateRegistration(1, viewModelViewStyleLoading);


                    if (viewModelViewStyleLoading != null) {
                        // read viewModel.viewStyle.loading.get()
                        viewModelViewStyleLoadingGet = viewModelViewStyleLoading.get();
                    }
            }
        }
        // The person-photo image and its layout's visibility share mask 0xa5, so they always
        // change together.
        if ((dirtyFlags & 0xa5L) != 0) {

            com.galbeto.fauna.mvvmtool.bindingadapter.imageview.ViewBindingAdapter.setImageUri(this.personPhotoImage, personPhotoImageUrl, 0, null, null, null);
            this.personPhotoLayout.setVisibility(personPhotoLayoutVisibility);
        }
        // The four containers and the submit button each receive one of the commands read above.
        // The progress layout gets command through its setReplyCommand.
        if ((dirtyFlags & 0x84L) != 0) {

            com.galbeto.fauna.mvvmtool.bindingadapter.view.ViewBindingAdapter.clickCommand(this.personPhotoContainer, viewModelSelectCameraBankCardFront);
            com.galbeto.fauna.mvvmtool.bindingadapter.view.ViewBindingAdapter.clickCommand(this.submitButton, viewModelSubmit);
            this.progressLayout.setReplyCommand(viewModelBaseCommand);
            com.galbeto.fauna.mvvmtool.bindingadapter.view.ViewBindingAdapter.clickCommand(this.idCardContainerOne, viewModelSelectCameraIdCardFront);
            com.galbeto.fauna.mvvmtool.bindingadapter.view.ViewBindingAdapter.clickCommand(this.idCardContainerTwo, viewModelSelectCameraIdCardBack);
            com.galbeto.fauna.mvvmtool.bindingadapter.view.ViewBindingAdapter.clickCommand(this.idCardContainerThree, viewModelSelectCameraPersonPhoto);
        }
        if ((dirtyFlags & 0xc5L) != 0) {

            com.galbeto.fauna.mvvmtool.bindingadapter.imageview.ViewBindingAdapter.setImageUri(this.bankCardFrontImage, bankCardFrontImageUrl, 0, null, null, null);
            this.bankCardFrontLayout.setVisibility(bankCardFrontLayoutVisibility);
        }
        if ((dirtyFlags & 0x86L) != 0) {

            // The flag is boxed for the included binding's setter.
            this.progressLayout.setVisible(Boolean.valueOf(viewModelViewStyleLoadingGet));
        }
        if ((dirtyFlags & 0x8dL) != 0) {

            com.galbeto.fauna.mvvmtool.bindingadapter.imageview.ViewBindingAdapter.setImageUri(this.idCardFrontImage, idCardFrontImageUrl, 0, null, null, null);
            this.idCardFrontLayout.setVisibility(idCardFrontLayoutVisibility);
        }
        if ((dirtyFlags & 0x95L) != 0) {

            com.galbeto.fauna.mvvmtool.bindingadapter.imageview.ViewBindingAdapter.setImageUri(this.idCardBackImage, idCardBackImageUrl, 0, null, null, null);
            this.idCardBackLayout.setVisibility(idCardBackLayoutVisibility);
        }
        // Runs the included layout's pending bindings after setVisible and setReplyCommand above,
        // so it draws with the values set in this pass.
        executeBindingsOn(progressLayout);
    }
}
