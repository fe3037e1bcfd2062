/*
 * Binds a personal-information screen to a PersonalInfoViewModel: nickname text, gender text, an
 * avatar image URL, three click commands and the visibility of an included progress layout. Each
 * trigger (setViewModel, invalidateAll, or a change in one of three observed sources) only ORs
 * bits into mDirtyFlags under the object's lock and asks for a rebind. executeBindings later
 * copies and clears those bits, then re-reads only the view-model paths whose masks they hit.
 * Observer slots 0–2 hold the UserInfo object, the Boolean loading field and the ObservableField
 * that holds the UserInfo, and each is re-registered on every pass that reads it. Two included
 * layout bindings are invalidated, given the lifecycle owner and executed together with this one.
 */
package com.galbeto.fauna.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class PersonalInformationActivityBindingImpl extends PersonalInformationActivityBinding {

    /**
     * Describes the layouts included under the view at binding index 1: progress_layout_mvvm goes
     * to slot 8 and loading_error to slot 9 of the bindings array.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views that have an id but no binding expression, mapped to slots 10–13 so that mapBindings
     * can find them by id.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static{
        // The count of 14 must match the array size passed to mapBindings in the public
        // constructor.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(1, new String[]{"progress_layout_mvvm", "loading_error"},
            new int[]{8, 9},
            new int[]{com.galbeto.fauna.R.layout.progress_layout_mvvm,
                com.galbeto.fauna.R.layout.loading_error});
        sViewsWithIds = new android.util.SparseIntArray();
        // The title bar and the three arrow images are reached only through these id mappings.
        sViewsWithIds.put(com.galbeto.fauna.R.id.title, 10);
        sViewsWithIds.put(com.galbeto.fauna.R.id.information_my_icon_arrow, 11);
        sViewsWithIds.put(com.galbeto.fauna.R.id.information_my_nickname_arrow, 12);
        sViewsWithIds.put(com.galbeto.fauna.R.id.information_my_gender_arrow, 13);
    }
    /**
     * Root of the layout, held in bindings slot 0.
     */
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    /**
     * View at slot 1 that holds the two included layouts.
     */
    @NonNull
    private final android.widget.RelativeLayout contentLayout;
    @Nullable
    private final ProgressLayoutMvvmBinding progressLayout;
    @Nullable
    private final LoadingErrorBinding loadingErrorLayout;

    /**
     * mapBindings walks the inflated view tree and fills a 14-slot array, indexed as declared in
     * sIncludes and sViewsWithIds; the private constructor then casts each slot.
     */
    public PersonalInformationActivityBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private PersonalInformationActivityBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 3 reserves the observer slots 0, 1 and 2 that onFieldChange
        // handles; slots 10–13 are the id-only views.
        super(bindingComponent, root, 3
            , (android.widget.ImageView) bindings[13]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (com.easemob.easeui.widget.CircleImageView) bindings[3]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (com.galbeto.fauna.widget.CommonTitleBar) bindings[10]
            );
        // Clears the lookup tags that the mapping step read from each bound view; the id-only
        // views at 10–13 are not tagged this way, so they are skipped.
        this.genderLayout.setTag(null);
        this.genderText.setTag(null);
        this.avatarImage.setTag(null);
        this.avatarLayout.setTag(null);
        this.nicknameLayout.setTag(null);
        this.avatarLabel.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentLayout = (android.widget.RelativeLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.progressLayout = (com.galbeto.fauna.databinding.ProgressLayoutMvvmBinding) bindings[8];
        // Registers the included binding as a child of this one.
        setContainedBinding(this.progressLayout);
        this.loadingErrorLayout = (com.galbeto.fauna.databinding.LoadingErrorBinding) bindings[9];
        setContainedBinding(this.loadingErrorLayout);
        // Stores this binding on the root view so a later bind on the same view returns it.
        setRootTag(root);
        // Schedules the first full bind.
        invalidateAll();
    }

    /**
     * Replaces all pending bits with 0x10 alone. That bit lies inside every mask executeBindings
     * tests (0x1f, 0x1a, 0x18, 0x1d), so every block runs on the next pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        progressLayout.invalidateAll();
        loadingErrorLayout.invalidateAll();
        requestRebind();
    }

    /**
     * Reports work pending if this binding has dirty bits or if either included binding still has
     * its own.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (progressLayout.hasPendingBindings()) {
            return true;
        }
        if (loadingErrorLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Only variable id 83 is accepted and routed to setViewModel; any other id returns false
     * without changing anything.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (83 == variableId) {
            setViewModel((com.galbeto.fauna.activity.user.viewModel.PersonalInfoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x8 falls in masks 0x1a, 0x18 and 0x1d, so a new view model re-reads the loading state,
     * the commands and the user info together.
     */
    @Override
    public void setViewModel(@Nullable com.galbeto.fauna.activity.user.viewModel.PersonalInfoViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(83);
        super.requestRebind();
    }

    /**
     * Passes the owner down so the included layouts observe the same lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        progressLayout.setLifecycleOwner(lifecycleOwner);
        loadingErrorLayout.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * localFieldId is the slot number given to updateRegistration in executeBindings. It returns
     * true only when a dirty bit was set, and unknown slots return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeUserInfo((com.galbeto.fauna.kotlin.api.entity.UserInfo) object, fieldId);
            case 1 :
                return onChangeStatusField((android.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeUserInfoField((android.databinding.ObservableField<com.galbeto.fauna.kotlin.api.entity.UserInfo>) object, fieldId);
        }
        return false;
    }
    /**
     * Only notifications with fieldId 0 mark bit 0x1; any other property id returns false and
     * leaves the views as they are.
     */
    private boolean onChangeUserInfo(com.galbeto.fauna.kotlin.api.entity.UserInfo ViewModelUserInfo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule as above, marking bit 0x2 for the Boolean loading field.
     */
    private boolean onChangeStatusField(android.databinding.ObservableField<java.lang.Boolean> ViewModelStatusField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule, marking bit 0x4 when the field holding the UserInfo is given a new value.
     */
    private boolean onChangeUserInfoField(android.databinding.ObservableField<com.galbeto.fauna.kotlin.api.entity.UserInfo> ViewModelUserInfoField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copies and clears the bits inside the lock, so a change that arrives during this pass sets
     * fresh bits for the next one instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // All locals start as null or false, so with no view model every view is still set, to
        // empty values.
        com.galbeto.fauna.mvvmtool.command.ReplyCommand viewModelPhotoCommand = null;
        com.galbeto.fauna.mvvmtool.command.ReplyCommand viewModelNicknameCommand = null;
        java.lang.String viewModelUserInfoGetNickName = null;
        java.lang.Integer viewModelUserInfoGetSex = null;
        java.lang.String viewModelUserInfoGetUserPhoto = null;
        java.lang.String stringFormatViewModelUserInfoGetUserPhoto = null;
        com.galbeto.fauna.activity.user.viewModel.PersonalInfoViewModel viewModel = this.viewModel;
        com.galbeto.fauna.mvvmtool.command.ReplyCommand viewModelGenderCommand = null;
        com.galbeto.fauna.activity.user.viewModel.PersonalInfoViewModel.ViewStyle viewModelStatus = null;
        boolean viewModelUserInfoGetSexField = false;
        android.databinding.ObservableField<com.galbeto.fauna.kotlin.api.entity.UserInfo> viewModelUserInfoField = null;
        java.lang.Boolean viewModelStatusFieldGet = null;
        android.databinding.ObservableField<java.lang.Boolean> viewModelStatusField = null;
        java.lang.String viewModelUserInfoGetSexText = null;
        java.lang.String viewModelUserInfoGenderText = null;
        com.galbeto.fauna.kotlin.api.entity.UserInfo viewModelUserInfo1 = null;
        boolean viewModelUserInfoGetNicknameField = false;

        // 0x1f covers bits 0–4; the later 0x20–0x100 bits are only ever set on the local copy.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x1a is bits 1, 3 and 4: the loading field changed, the view model was replaced, or
            // everything was invalidated.
            if ((dirtyFlags & 0x1aL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.status
                        viewModelStatus = viewModel.viewStyle;
                }
                    if (viewModelStatus != null) {
                        // read viewModel.status.showProgress
                        viewModelStatusField = viewModelStatus.loading;
                    }
                // Points slot 1 at whatever field is current now, so a later set on it reaches
                // onChangeStatusField.
                updateRegistration(1, viewModelStatusField);


                    if (viewModelStatusField != null) {
                        // read viewModel.status.showProgress.get()
                        viewModelStatusFieldGet = viewModelStatusField.get();
                    }
            }
            // 0x18 is bits 3 and 4 only. The commands are plain fields that nothing observes, so
            // they are read again only for a new view model or a full invalidation.
            if ((dirtyFlags & 0x18L) != 0) {



                    if (viewModel != null) {
                        // read viewModel.photoCommand
                        viewModelPhotoCommand = viewModel.photoCommand;
                        // read viewModel.nicknameCommand
                        viewModelNicknameCommand = viewModel.nicknameCommand;
                        // read viewModel.genderCommand
                        viewModelGenderCommand = viewModel.sexCommand;
                }
            }
            // 0x1d is bits 0, 2, 3 and 4: every path that can change the user info, but not the
            // loading bit 1.
            if ((dirtyFlags & 0x1dL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.mUserInfo
                        viewModelUserInfoField = viewModel.userInfo;
                }
                // Slot 2 follows the ObservableField itself, so a new UserInfo set on it sets bit
                // 0x4.
                updateRegistration(2, viewModelUserInfoField);


                    if (viewModelUserInfoField != null) {
                        // read viewModel.mUserInfo.get()
                        viewModelUserInfo1 = viewModelUserInfoField.get();
                }
                // Slot 0 follows the UserInfo object, so its own whole-object notifications set
                // bit 0x1.
                updateRegistration(0, viewModelUserInfo1);


                    if (viewModelUserInfo1 != null) {
                        // read viewModel.mUserInfo.get().sex
                        viewModelUserInfoGetSex = viewModelUserInfo1.getSex();
                        // read viewModel.mUserInfo.get().nickName
                        viewModelUserInfoGetNickName = viewModelUserInfo1.getNickName();
                        // read viewModel.mUserInfo.get().userPhoto
                        viewModelUserInfoGetUserPhoto = viewModelUserInfo1.getUserPhoto();
                    }


                    // read viewModel.mUserInfo.get().sex == null
                    viewModelUserInfoGetSexField = (viewModelUserInfoGetSex) == (null);
                    // read viewModel.mUserInfo.get().nickName == null
                    viewModelUserInfoGetNicknameField = (viewModelUserInfoGetNickName) == (null);
                    // read viewModel.mUserInfo.get().userPhoto + "!S"
                    stringFormatViewModelUserInfoGetUserPhoto = viewModelUserInfoGetUserPhoto + "!S";
                // Records on the local copy whether sex was null (0x100) or not (0x80), so the
                // gender-text block below unboxes sex only when it exists. The photo path has also
                // been given the suffix "!S", so "a.jpg" becomes "a.jpg!S".
                if((dirtyFlags & 0x1dL) != 0) {
                    if(viewModelUserInfoGetSexField) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                if((dirtyFlags & 0x1dL) != 0) {
                    if(viewModelUserInfoGetNicknameField) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
            }
        }
        // Runs only when sex is non-null, so safeUnbox never sees a null here.
        if ((dirtyFlags & 0x80L) != 0) {
            // sex is set here
            viewModelUserInfoGetSexText = com.galbeto.fauna.util.FaunaCommonUtil.getGenderText(android.databinding.ViewDataBinding.safeUnbox(viewModelUserInfoGetSex));
        }
        // A null sex falls back to getGenderText(0). For example, sex 1 gives getGenderText(1),
        // and no UserInfo at all gives getGenderText(0).
        if ((dirtyFlags & 0x1dL) != 0) {
            viewModelUserInfoGenderText = ((viewModelUserInfoGetSexField) ? (com.galbeto.fauna.util.FaunaCommonUtil.getGenderText(0)) : (viewModelUserInfoGetSexText));
        }
        if ((dirtyFlags & 0x1dL) != 0) {
            // avatarLabel receives the nickname, and a null nickname is shown as an empty string.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.avatarLabel, ((viewModelUserInfoGetNicknameField) ? "" : viewModelUserInfoGetNickName));
        }
        if ((dirtyFlags & 0x1dL) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.genderText, viewModelUserInfoGenderText);
            // Hands the suffixed photo path and the ico_touxiang drawable to the project's
            // loadImage adapter.
            com.galbeto.fauna.mvvmtool.bindingadapter.imageview.ViewBindingAdapter.loadImage(this.avatarImage, stringFormatViewModelUserInfoGetUserPhoto, 0, null, null, android.databinding.ViewDataBinding.getDrawableFromResource(avatarImage, com.galbeto.fauna.R.drawable.ico_touxiang));
        }
        // Without a view model all three commands are null and are bound as such.
        if ((dirtyFlags & 0x18L) != 0) {
            com.galbeto.fauna.mvvmtool.bindingadapter.view.ViewBindingAdapter.clickCommand(this.avatarLayout, viewModelPhotoCommand);
            com.galbeto.fauna.mvvmtool.bindingadapter.view.ViewBindingAdapter.clickCommand(this.nicknameLayout, viewModelNicknameCommand);
            com.galbeto.fauna.mvvmtool.bindingadapter.view.ViewBindingAdapter.clickCommand(this.genderLayout, viewModelGenderCommand);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // The Boolean may be null when the view model or its loading field is missing.
            this.progressLayout.setVisible(viewModelStatusFieldGet);
        }
        // Runs the included bindings' pending work in this same pass, after this binding's own
        // views are set.
        android.databinding.ViewDataBinding.executeBindingsOn(progressLayout);
        android.databinding.ViewDataBinding.executeBindingsOn(loadingErrorLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.mUserInfo.get()
        flag 1 (0x2L): viewModel.status.showProgress
        flag 2 (0x4L): viewModel.mUserInfo
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): invalidate all
        flag 5 (0x20L): viewModel.mUserInfo.get().nickName != null
        flag 6 (0x40L): viewModel.mUserInfo.get().nickName == null
        flag 7 (0x80L): viewModel.mUserInfo.get().sex != null
        flag 8 (0x100L): viewModel.mUserInfo.get().sex == null
    flag mapping end*/
}
