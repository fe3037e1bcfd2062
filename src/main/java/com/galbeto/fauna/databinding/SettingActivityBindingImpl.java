/*
 * Drives the setting screen from a SettingViewModel. It copies two string observables into text
 * views, hooks six commands to click targets, toggles the content and footer sections, and shows
 * or hides an included progress layout. Each observable read during executeBindings is registered
 * in one of five local slots, and onFieldChange turns a change in a slot into one dirty bit;
 * setViewModel and invalidateAll set two more bits. executeBindings snapshots and clears the bits
 * under the lock, recomputes only the values whose mask overlaps the snapshot, writes only those
 * views, and finally runs the included binding.
 */
package com.galbeto.fauna.databinding;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.galbeto.fauna.activity.setting.viewModel.SettingViewModel;
import com.galbeto.fauna.mvvmtool.bindingadapter.view.ViewBindingAdapter;
import com.galbeto.fauna.mvvmtool.command.ReplyCommand;

public class SettingActivityBindingImpl extends SettingActivityBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sized 15 to match the count passed to mapBindings. The view in slot 1 contains the
        // progress_layout_mvvm include, whose binding lands in slot 10.
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(
            1, new String[] {"progress_layout_mvvm"},
            new int[] {10},
            new int[] {com.galbeto.fauna.R.layout.progress_layout_mvvm});
        // Ids map only to slots 11 to 14. Slots 0 to 9 are views found by tag, and the constructor
        // clears every one of those tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.galbeto.fauna.R.id.toolbar, 11);
        // The id feedback_layout fills slot 12, which the constructor passes as versionLayout. The
        // feedbackLayout field comes from tagged slot 4 instead.
        sViewsWithIds.put(com.galbeto.fauna.R.id.feedback_layout, 12);
        sViewsWithIds.put(com.galbeto.fauna.R.id.clear_cache_img, 13);
        sViewsWithIds.put(com.galbeto.fauna.R.id.version_head, 14);
    }
    // views
    @NonNull
    private final RelativeLayout rootLayout3;
    /**
     * Included binding from slot 10. Its visibility follows viewStyle.loading during
     * executeBindings.
     */
    @Nullable
    private final ProgressLayoutMvvmBinding progressLayout;
    /**
     * Slot 2. Its visibility follows viewStyle.chatVisibility, and clicks on it go to chatCommand.
     */
    @NonNull
    private final LinearLayout footerLayout;

    /**
     * mapBindings fills all 15 slots in a single walk of the root's hierarchy.
     */
    public SettingActivityBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private SettingActivityBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 5 matches the five observables that executeBindings registers in
        // slots 0 to 4.
        super(bindingComponent, root, 5
            , (android.widget.TextView) bindings[5]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[0]
            , (com.galbeto.fauna.widget.CommonToolBar) bindings[11]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[7]
            );
        // Clears the tags of the views found by tag. The calls here and below cover all of slots 0
        // to 9.
        this.versionText.setTag(null);
        this.cacheLayout.setTag(null);
        this.clearCacheText.setTag(null);
        this.feedbackLayout.setTag(null);
        this.contentLayout.setTag(null);
        this.rootLayout3 = (android.widget.RelativeLayout) bindings[1];
        this.rootLayout3.setTag(null);
        this.progressLayout = (com.galbeto.fauna.databinding.ProgressLayoutMvvmBinding) bindings[10];
        // Linked as a contained binding before invalidateAll, which calls into it.
        setContainedBinding(this.progressLayout);
        this.footerLayout = (android.widget.LinearLayout) bindings[2];
        this.footerLayout.setTag(null);
        this.rootLayout.setTag(null);
        this.logoutLayout.setTag(null);
        this.logoutText.setTag(null);
        // Stores this binding on the root so DataBindingUtil can find it later from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x40, which every mask in executeBindings includes (0x7f, 0x61,
                // 0x60, 0x6e, 0x62, 0x64, 0x68, 0x70), so the next pass recomputes and rewrites
                // every value. During construction this also replaces the all-ones initial value.
                dirtyFlags = 0x40L;
        }
        progressLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending work means either a non-zero own flag word, read under the lock, or pending work
        // in the included progress binding.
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
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included progress binding gets the same lifecycle owner as this one.
        progressLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids follow the updateRegistration slots in executeBindings, whatever the
        // handler names say: 0 is cacheSize, 1 is viewStyle.loggedIn, 2 is
        // viewStyle.chatVisibility, 3 is viewStyle.loading and 4 is versionName. An unknown id
        // returns false, so no rebind is triggered.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTitle((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelVisible((android.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelCount((android.databinding.ObservableInt) object, fieldId);
            case 3 :
                return onChangeViewModelFlag((android.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeViewModelVersion((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    // field id 0 stands for a change of the whole observable
    private boolean onChangeViewModelTitle(android.databinding.ObservableField<java.lang.String> ViewModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x1 appears only in masks 0x61 and 0x7f, so a cacheSize change
                    // recomputes just the text written to logoutText.
                    dirtyFlags |= 0x1L;
            }
            // Returning true lets ViewDataBinding schedule a rebind. Any other field id returns
            // false and changes nothing.
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelVisible(android.databinding.ObservableBoolean ViewModelVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x2 is in mask 0x62, so only contentLayout's visibility is recomputed
                    // and written.
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCount(android.databinding.ObservableInt ViewModelCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x4 is in mask 0x64, so only footerLayout's visibility is recomputed and
                    // written.
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFlag(android.databinding.ObservableBoolean ViewModelFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x8 is in mask 0x68, so only the progress include's visibility is
                    // recomputed and written.
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelVersion(android.databinding.ObservableField<java.lang.String> ViewModelVersion, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x10 is in mask 0x70, so only versionText is recomputed and written.
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 84 is accepted, and it is passed to setViewModel. Any other id returns
        // false.
        if (84 == variableId) {
            setViewModel((SettingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable SettingViewModel ViewModel) {
        // Stores the model and sets bit 0x20, which every value mask contains, so the next pass
        // re-reads every member of the new model and re-registers its observables. It then
        // notifies property 84 and requests a rebind.
        this.mViewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(84);
        super.requestRebind();
    }

    /**
     * Dirty bits: 0x1 cacheSize, 0x2 loggedIn, 0x4 chatVisibility, 0x8 loading, 0x10 versionName,
     * 0x20 model replaced, 0x40 invalidateAll. A value is recomputed and its view written only
     * when the snapshot shares a bit with that value's mask.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot is taken and the field cleared under the lock, so changes arriving
            // mid-pass set fresh bits and trigger another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Read once into a local, so every access in this pass uses the same model even if
        // setViewModel runs concurrently.
        SettingViewModel viewModel = mViewModel;
        String viewModelTitle;
        ReplyCommand viewModelCacheCommand;
        ReplyCommand viewModelClearCacheCommand;
        ReplyCommand viewModelChatCommand;
        ReplyCommand viewModelLogoutCommand;
        ReplyCommand viewModelAccountCommand;
        ReplyCommand viewModelFeedbackCommand;
        int contentLayoutVisibility;
        int viewStyleChatVisibility;
        boolean viewStyleShowProgress;
        String viewModelVersion;

        // 0x7f covers all seven bits. When none is set, the else branch assigns defaults, and no
        // view write below runs, because every write mask lies inside 0x7f.
        if ((dirtyFlags & 0x7fL) != 0) {
            // Example: a cacheSize change alone gives 0x1. Since 0x1 & 0x61 is non-zero, the text
            // is read; since 0x1 & 0x60 is zero, the commands stay null and are not applied to any
            // view.
            if ((dirtyFlags & 0x61L) != 0) {
                ObservableField<String> title;
                if (viewModel != null) {
                    title = viewModel.cacheSize;
                } else {
                    title = null;
                }
                // Registers cacheSize in slot 0 and replaces whatever that slot watched before, so
                // the old model's observable stops triggering updates. A null value clears the
                // slot.
                updateRegistration(0, title);
                if (title != null) {
                    viewModelTitle = title.get();
                } else {
                    viewModelTitle = null;
                }
            } else {
                viewModelTitle = null;
            }
            // The commands are plain members rather than observables, so they are re-read only
            // when the model is replaced or everything is invalidated. A null model yields six
            // null commands.
            if ((dirtyFlags & 0x60L) != 0 && viewModel != null) {
                viewModelAccountCommand = viewModel.accountCommand;
                viewModelCacheCommand = viewModel.updateCommand;
                viewModelFeedbackCommand = viewModel.feedbackCommand;
                viewModelClearCacheCommand = viewModel.clearCacheCommand;
                viewModelChatCommand = viewModel.chatCommand;
                viewModelLogoutCommand = viewModel.logoutCommand;
            } else {
                viewModelFeedbackCommand = null;
                viewModelLogoutCommand = null;
                viewModelCacheCommand = null;
                viewModelAccountCommand = null;
                viewModelClearCacheCommand = null;
                viewModelChatCommand = null;
            }
            // Mask 0x6e matches any of the three viewStyle observables, a model change or a full
            // invalidation. viewStyle is fetched once and shared by all three reads.
            if ((dirtyFlags & 0x6eL) != 0) {
                SettingViewModel.ViewStyle viewStyle;
                if (viewModel != null) {
                    viewStyle = viewModel.viewStyle;
                } else {
                    viewStyle = null;
                }
                long loggedInFlags = dirtyFlags & 0x62L;
                if (loggedInFlags != 0) {
                    ObservableBoolean loggedIn;
                    if (viewStyle != null) {
                        loggedIn = viewStyle.loggedIn;
                    } else {
                        loggedIn = null;
                    }
                    updateRegistration(1, loggedIn);
                    boolean isLoggedIn;
                    if (loggedIn != null) {
                        isLoggedIn = loggedIn.get();
                    } else {
                        isLoggedIn = false;
                    }
                    if (loggedInFlags != 0) {
                        dirtyFlags |= isLoggedIn ? 0x100L : 0x80L;
                    }
                    // 8 is View.GONE and 0 is View.VISIBLE. A null model, null viewStyle or null
                    // loggedIn leaves isLoggedIn false, so contentLayout is hidden, for example
                    // before any model is set.
                    if (!isLoggedIn) {
                        contentLayoutVisibility = 8;
                    } else {
                        contentLayoutVisibility = 0;
                    }
                } else {
                    contentLayoutVisibility = 0;
                }
                if ((dirtyFlags & 0x64L) != 0) {
                    ObservableInt chatVisibility;
                    if (viewStyle != null) {
                        chatVisibility = viewStyle.chatVisibility;
                    } else {
                        chatVisibility = null;
                    }
                    // Slot 2 watches chatVisibility. Its integer is used directly as a View
                    // visibility, and a missing observable gives 0, which means visible.
                    updateRegistration(2, chatVisibility);
                    if (chatVisibility != null) {
                        viewStyleChatVisibility = chatVisibility.get();
                    } else {
                        viewStyleChatVisibility = 0;
                    }
                } else {
                    viewStyleChatVisibility = 0;
                }
                if ((dirtyFlags & 0x68L) != 0) {
                    ObservableBoolean showProgress;
                    if (viewStyle != null) {
                        showProgress = viewStyle.loading;
                    } else {
                        showProgress = null;
                    }
                    // Slot 3 watches loading. A missing observable gives false, so the progress
                    // layout is hidden.
                    updateRegistration(3, showProgress);
                    if (showProgress != null) {
                        viewStyleShowProgress = showProgress.get();
                    } else {
                        viewStyleShowProgress = false;
                    }
                } else {
                    viewStyleShowProgress = false;
                }
            } else {
                viewStyleChatVisibility = 0;
                contentLayoutVisibility = 0;
                viewStyleShowProgress = false;
            }
            if ((dirtyFlags & 0x70L) != 0) {
                ObservableField<String> version;
                if (viewModel != null) {
                    version = viewModel.versionName;
                } else {
                    version = null;
                }
                // Slot 4 watches versionName. A missing observable gives null text.
                updateRegistration(4, version);
                if (version != null) {
                    viewModelVersion = version.get();
                } else {
                    viewModelVersion = null;
                }
            } else {
                viewModelVersion = null;
            }
        } else {
            viewModelVersion = null;
            viewStyleChatVisibility = 0;
            viewModelTitle = null;
            viewModelFeedbackCommand = null;
            viewModelLogoutCommand = null;
            viewModelCacheCommand = null;
            viewModelAccountCommand = null;
            contentLayoutVisibility = 0;
            viewModelClearCacheCommand = null;
            viewModelChatCommand = null;
            viewStyleShowProgress = false;
        }
        // Each write uses the same mask as the computation of its value, so a default assigned
        // above never reaches a view unless that value was actually recomputed in this pass.
        if ((dirtyFlags & 0x70L) != 0) {
            TextViewBindingAdapter.setText(this.versionText, viewModelVersion);
        }
        if ((dirtyFlags & 0x60L) != 0) {
            ViewBindingAdapter.clickCommand(this.cacheLayout, viewModelCacheCommand);
            ViewBindingAdapter.clickCommand(this.clearCacheText, viewModelClearCacheCommand);
            ViewBindingAdapter.clickCommand(this.feedbackLayout, viewModelFeedbackCommand);
            ViewBindingAdapter.clickCommand(this.contentLayout, viewModelAccountCommand);
            ViewBindingAdapter.clickCommand(this.footerLayout, viewModelChatCommand);
            // logoutLayout goes through bindCommand while the other five targets use clickCommand,
            // so logout is wired through a different adapter method.
            ViewBindingAdapter.bindCommand(this.logoutLayout, viewModelLogoutCommand);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            this.contentLayout.setVisibility(contentLayoutVisibility);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            // The loading flag is boxed and handed to the included binding, which decides how the
            // progress layout is shown.
            this.progressLayout.setVisible(Boolean.valueOf(viewStyleShowProgress));
        }
        if ((dirtyFlags & 0x64L) != 0) {
            this.footerLayout.setVisibility(viewStyleChatVisibility);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            // logoutText receives the string read from cacheSize (held in viewModelTitle) whenever
            // bit 0x1, 0x20 or 0x40 is set.
            TextViewBindingAdapter.setText(this.logoutText, viewModelTitle);
        }
        // The included binding runs last, after its visible value has been set above, so it picks
        // up that change in the same pass.
        ViewDataBinding.executeBindingsOn(progressLayout);
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
