/*
 * Connects a SettingViewModel to the settings views by recording what changed in a long bitmask
 * and applying only the affected updates. Setters and observable callbacks OR bits into dirtyFlags
 * and request a rebind. executeBindings then snapshots and clears the mask under the object's
 * lock, reads the model and re-registers the five observables it reads into local slots 0 to 4. It
 * finishes by writing text, visibility and click commands to the views. The included progress
 * layout is a child binding, and this binding forwards invalidation, lifecycle owner, pending
 * checks and execution to it.
 */
package com.galbeto.fauna.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galbeto.fauna.R;
import com.galbeto.fauna.kotlin.activity.setting.viewModel.SettingViewModel;
import com.galbeto.fauna.mvvmtool.bindingadapter.view.ViewBindingAdapter;
import com.galbeto.fauna.mvvmtool.command.ReplyCommand;
import com.galbeto.fauna.widget.CommonToolBar;

import kotlin.Unit;

public class KtSettingActivityBindingImpl extends KtSettingActivityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Sixteen view slots in all; the view in slot 1 includes progress_layout_mvvm, whose
        // binding lands in slot 11.
        sIncludes = new ViewDataBinding.IncludedLayouts(16);
        sIncludes.setIncludes(1, new String[] {"progress_layout_mvvm"}, new int[] {11}, new int[] {R.layout.progress_layout_mvvm});
        // These views are looked up by resource id and take slots 12 to 15; every slot number is
        // an index into the array cast in the private constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 12);
        sViewsWithIds.put(R.id.feedback_layout, 13);
        sViewsWithIds.put(R.id.clear_cache_img, 14);
        sViewsWithIds.put(R.id.version_head, 15);
    }
    /**
     * Slot 1, the parent that holds the included progress layout.
     */
    @NonNull
    private final RelativeLayout rootLayout;
    /**
     * Child binding from slot 11; pending checks, invalidation, lifecycle changes and each bind
     * pass are forwarded to it.
     */
    @Nullable
    private final ProgressLayoutMvvmBinding progressLayout;
    /**
     * Slot 3; clicks run the model's login command, and its visibility comes from the view style's
     * ObservableInt.
     */
    @NonNull
    private final LinearLayout messageLayout;

    /**
     * Starts with every bit set, so the binding counts as dirty until the constructor's
     * invalidateAll replaces the mask with 0x40.
     */
    private long dirtyFlags = -1L;
    public KtSettingActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    /**
     * The bindings array holds the views at the slot indices set in the static block. The 5 passed
     * to super is the number of observable slots used in executeBindings.
     */
    private KtSettingActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 5
            , (TextView) bindings[6]
            , (RelativeLayout) bindings[4]
            , (TextView) bindings[9]
            , (RelativeLayout) bindings[5]
            , (ImageView) bindings[14]
            , (RelativeLayout) bindings[13]
            , (LinearLayout) bindings[10]
            , (LinearLayout) bindings[2]
            , (LinearLayout) bindings[0]
            , (CommonToolBar) bindings[12]
            , (RelativeLayout) bindings[7]
            , (TextView) bindings[15]
            , (TextView) bindings[8]
            );
        // Once mapBindings has built the array, each captured view's tag is reset to null.
        this.cacheSizeText.setTag(null);
        this.accountLayout.setTag(null);
        this.logoutText.setTag(null);
        this.aboutLayout.setTag(null);
        this.cacheLayout.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[1];
        this.rootLayout.setTag(null);
        this.progressLayout = (ProgressLayoutMvvmBinding) bindings[11];
        // Registers the included binding as a child, so the base class treats it as part of this
        // binding.
        setContainedBinding(this.progressLayout);
        this.messageLayout = (LinearLayout) bindings[3];
        this.messageLayout.setTag(null);
        this.avatarLayout.setTag(null);
        this.listLayout.setTag(null);
        this.switchLayout.setTag(null);
        this.versionText.setTag(null);
        // Stores this binding on the root view so it can be recovered from that view later.
        setRootTag(root);
        // Must come last: it marks everything dirty and schedules the first bind only after every
        // field is assigned.
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        // Checks its own bits under the lock and then the child, so a change pending only in the
        // progress layout still counts as pending.
        synchronized(this) {
                if (dirtyFlags != 0) {
                    return true;
                }
            }
        if (progressLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, because 0x40 is part of every mask tested in
            // executeBindings (0x61, 0x60, 0x62, 0x64, 0x68, 0x70), so this single bit replays all
            // updates.
            dirtyFlags = 0x40L;
        }
        progressLayout.invalidateAll();
        requestRebind();
    }
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        progressLayout.setLifecycleOwner(lifecycleOwner);
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean variableSet = true;
        // 83 is the only variable id this binding accepts. Any other id returns false, so the
        // caller learns the variable does not belong to this layout.
        if (83 == variableId) {
            setViewModel((SettingViewModel) value);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable SettingViewModel viewModel) {
        // The model itself is not registered as an observable; executeBindings tracks only the
        // observable fields it reads from the model.
        this.viewModel = viewModel;
        synchronized(this) {
            // Like 0x40, bit 0x20 appears in every mask, so a new model, or null, refreshes every
            // view.
            dirtyFlags |= 0x20L;
        }
        // Notifies listeners under the same id 83 that setVariable accepts.
        notifyPropertyChanged(83);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings: 0 version text,
        // 1 cache visibility, 2 message visibility, 3 loading state, 4 cache size. Any other slot
        // is ignored and returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeTextField((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeVisibleField((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeIntField((ObservableInt) object, fieldId);
            case 3 :
                return onChangeEnabledField((ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeTitleField((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTextField(ObservableField<String> ObservableString, int fieldId) {
        // Only fieldId 0 sets the bit; returning true makes the base class request a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
                }
            return true;
        }
        return false;
    }
    private boolean onChangeVisibleField(ObservableBoolean ObservableBoolean, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
                }
            return true;
        }
        return false;
    }
    private boolean onChangeIntField(ObservableInt ObservableInt, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
                }
            return true;
        }
        return false;
    }
    /**
     * Slot 3 holds the ObservableBoolean returned by getLoading, so bit 0x8 set here drives the
     * progress layout.
     */
    private boolean onChangeEnabledField(ObservableBoolean ObservableBoolean, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
                }
            return true;
        }
        return false;
    }
    private boolean onChangeTitleField(ObservableField<String> ObservableString, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
                }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing under the lock means a change that arrives during this pass sets
        // fresh bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String viewModelCacheSizeGet = null;
        SettingViewModel.ViewStyle viewModelViewStyle = null;
        ObservableField<String> viewModelVersionText = null;
        int cacheLayoutVisibility = 0;
        ReplyCommand<Unit> viewModelAvatarCommand = null;
        ObservableField<String> viewModelCacheSize = null;
        ReplyCommand<Unit> viewModelSwitchCommand = null;
        ObservableBoolean viewModelViewStyleCacheVisible = null;
        ReplyCommand<Unit> viewModelAccountCommand = null;
        boolean viewModelViewStyleCacheVisibleGet = false;
        ReplyCommand<Unit> viewModelAboutCommand = null;
        ReplyCommand<Unit> viewModelMessageCommand = null;
        ReplyCommand<Unit> viewModelCacheCommand = null;
        ObservableInt viewModelViewStyleMessageVisibility = null;
        int viewModelViewStyleMessageVisibilityGet = 0;
        ObservableBoolean viewModelViewStyleShowProgress = null;
        boolean viewModelViewStyleShowProgressGet = false;
        String viewModelVersionTextGet = null;
        ReplyCommand<Unit> viewModelLogoutCommand = null;

        // Read once, so the whole pass works on one model even if setViewModel runs meanwhile.
        SettingViewModel viewModel = this.viewModel;
        // 0x7f covers bits 0x1 through 0x40; if none is set, nothing is read and every local keeps
        // its default.
        if ((dirtyFlags & 0x7fL) != 0) {


            // 0x61 is 0x40, 0x20 and 0x1, so the version text is re-read after invalidateAll, on a
            // new model, or when the versionText field changes. For example, a cacheSize change
            // alone sets 0x10, and 0x10 & 0x61 is 0, so this block is skipped.
            if ((dirtyFlags & 0x61L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.versionText
                        viewModelVersionText = viewModel.getVersionText();
                    }
                    // Called even with null, so the listener on a previous model's field is
                    // dropped. Registering before the read means a later set() on the field
                    // reaches onFieldChange with slot 0.
                    updateRegistration(0, viewModelVersionText);


                    if (viewModelVersionText != null) {
                        // read viewModel.versionText.get()
                        viewModelVersionTextGet = viewModelVersionText.get();
                    }
            }
            if ((dirtyFlags & 0x60L) != 0) {


                    // With a null model every command stays null and is still passed to the click
                    // adapters below.
                    if (viewModel != null) {
                        viewModelCacheCommand = viewModel.getClearCacheCommand();
                        viewModelAvatarCommand = viewModel.getFeedbackCommand();
                        viewModelAccountCommand = viewModel.getAccountInfoCommand();
                        viewModelAboutCommand = viewModel.getUpdateCommand();
                        viewModelLogoutCommand = viewModel.getLogoutCommand();
                        viewModelMessageCommand = viewModel.getLoginCommand();
                        viewModelSwitchCommand = viewModel.getPrivacyCommand();
                    }
            }
            // 0x6e joins the three view-style masks 0x62, 0x64 and 0x68, so viewStyle is fetched
            // once when any of them applies.
            if ((dirtyFlags & 0x6eL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.viewStyle
                        viewModelViewStyle = viewModel.getViewStyle();
                    }


                if ((dirtyFlags & 0x62L) != 0) {

                        if (viewModelViewStyle != null) {
                            // read viewModel.viewStyle.cacheVisible
                            viewModelViewStyleCacheVisible = viewModelViewStyle.getCacheVisible();
                        }
                    updateRegistration(1, viewModelViewStyleCacheVisible);


                    if (viewModelViewStyleCacheVisible != null) {
                        // read viewModel.viewStyle.cacheVisible.get()
                        viewModelViewStyleCacheVisibleGet = viewModelViewStyleCacheVisible.get();
                    }
                    if((dirtyFlags & 0x62L) != 0) {
                        if(viewModelViewStyleCacheVisibleGet) {
                                dirtyFlags |= 0x100L;
                        }
                        else {
                                dirtyFlags |= 0x80L;
                        }
                    }


                        // the cache layout is gone unless cacheVisible is set
                        cacheLayoutVisibility = viewModelViewStyleCacheVisibleGet ? View.VISIBLE : View.GONE;
                }
                if ((dirtyFlags & 0x64L) != 0) {

                        // The value comes from getLogoutVisibility; its int is used directly as
                        // the message layout's visibility.
                        if (viewModelViewStyle != null) {
                            // read viewModel.viewStyle.messageVisibility
                            viewModelViewStyleMessageVisibility = viewModelViewStyle.getLogoutVisibility();
                        }
                    updateRegistration(2, viewModelViewStyleMessageVisibility);


                    // A null style or field leaves the value at 0, which equals View.VISIBLE, so
                    // the message layout shows by default.
                    if (viewModelViewStyleMessageVisibility != null) {
                        // read viewModel.viewStyle.messageVisibility.get()
                        viewModelViewStyleMessageVisibilityGet = viewModelViewStyleMessageVisibility.get();
                    }
                }
                if ((dirtyFlags & 0x68L) != 0) {

                        if (viewModelViewStyle != null) {
                            // read viewModel.viewStyle.showProgress
                            viewModelViewStyleShowProgress = viewModelViewStyle.getLoading();
                        }
                    updateRegistration(3, viewModelViewStyleShowProgress);


                    // A null style or field leaves false here, and false is what the progress
                    // layout receives.
                    if (viewModelViewStyleShowProgress != null) {
                        // read viewModel.viewStyle.showProgress.get()
                        viewModelViewStyleShowProgressGet = viewModelViewStyleShowProgress.get();
                    }
                }
            }
            // 0x70 is 0x40, 0x20 and 0x10: the cache size is re-read only for these causes.
            if ((dirtyFlags & 0x70L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.cacheSize
                        viewModelCacheSize = viewModel.getCacheSize();
                    }
                    updateRegistration(4, viewModelCacheSize);


                    if (viewModelCacheSize != null) {
                        // read viewModel.cacheSize.get()
                        viewModelCacheSizeGet = viewModelCacheSize.get();
                    }
            }
        }

        // The write phase tests the same masks as the read phase, so a view is touched only when
        // its inputs were just refreshed.
        if ((dirtyFlags & 0x61L) != 0) {
            TextViewBindingAdapter.setText(this.versionText, viewModelVersionTextGet);
        }
        if ((dirtyFlags & 0x60L) != 0) {
            // Wiring by getter: account info to accountLayout, logout to logoutText, update to
            // aboutLayout, clear cache to cacheLayout, login to messageLayout and feedback to
            // avatarLayout. The privacy command goes to switchLayout through replyCommand.
            ViewBindingAdapter.clickCommand(this.accountLayout, viewModelAccountCommand);
            ViewBindingAdapter.clickCommand(this.logoutText, viewModelLogoutCommand);
            ViewBindingAdapter.clickCommand(this.aboutLayout, viewModelAboutCommand);
            ViewBindingAdapter.clickCommand(this.cacheLayout, viewModelCacheCommand);
            ViewBindingAdapter.clickCommand(this.messageLayout, viewModelMessageCommand);
            ViewBindingAdapter.clickCommand(this.avatarLayout, viewModelAvatarCommand);
            ViewBindingAdapter.replyCommand(this.switchLayout, viewModelSwitchCommand);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            this.cacheLayout.setVisibility(cacheLayoutVisibility);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            this.progressLayout.setVisible(Boolean.valueOf(viewModelViewStyleShowProgressGet));
        }
        if ((dirtyFlags & 0x64L) != 0) {
            this.messageLayout.setVisibility(viewModelViewStyleMessageVisibilityGet);
        }
        if ((dirtyFlags & 0x70L) != 0) {
            TextViewBindingAdapter.setText(this.cacheSizeText, viewModelCacheSizeGet);
        }
        // Runs the child binding's pending updates after this binding's own, in the same pass.
        executeBindingsOn(progressLayout);
    }
    /* dirty flags
        0x1L: viewModel.versionText
        0x2L: viewModel.viewStyle.cacheVisible
        0x4L: viewModel.viewStyle.messageVisibility
        0x8L: viewModel.viewStyle.showProgress
        0x10L: viewModel.cacheSize
        0x20L: viewModel
        0x40L: invalidate all
        0x80L: cache layout hidden
        0x100L: cache layout shown
    */
}
