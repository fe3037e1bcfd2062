/*
 * Keeps the topic square screen's views in step with a TopicFragmentViewModel. A change in any of
 * five observables reached through the model, or a new model, sets a bit in mDirtyFlags and
 * requests a rebind. executeBindings then copies and clears those bits under synchronized(this)
 * and reads only the model paths whose bits are set. It re-registers listeners on the observables
 * it has just read. It then pushes values into the floating button, view pager, tab layout and two
 * included layouts, one for progress and one for load errors, and runs their own bindings at the
 * end.
 */
package com.galbeto.fauna.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;

import com.galbeto.fauna.R;
import com.galbeto.fauna.api.entity.NetworkErrorInfo;
import com.galbeto.fauna.fragment.mainPage.viewModel.TopicFragmentViewModel;
import com.galbeto.fauna.mvvmtool.bindingadapter.view.ViewBindingAdapter;
import com.galbeto.fauna.mvvmtool.command.ReplyCommand;
import com.galbeto.fauna.widget.CommonToolBar;

public class NewTopicSquareParentLayoutBindingImpl extends NewTopicSquareParentLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Eight binding slots in all. The coordinator at slot 0 contains the two included layouts,
        // whose bindings are placed in slots 4 and 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, new String[] {"progress_dialog_mvvm", "loading_error_mvvm"}, new int[] {4, 5}, new int[] {R.layout.progress_dialog_mvvm, R.layout.loading_error_mvvm});
        sViewsWithIds = new SparseIntArray();
        // The app bar and toolbar are found by view id rather than by tag, so they land in slots 6
        // and 7 and their tags are left as they are.
        sViewsWithIds.put(R.id.app_bar_layout, 6);
        sViewsWithIds.put(R.id.toolbar, 7);
    }
    // views
    @Nullable
    private final ProgressDialogMvvmBinding progressDialogBinding;
    /**
     * Binding of the included error layout. executeBindings gives it the retry command and the
     * current error info.
     */
    @Nullable
    private final LoadingErrorMvvmBinding loadingErrorBinding;

    public NewTopicSquareParentLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and fills an array of eight slots that the private
        // constructor casts by index.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private NewTopicSquareParentLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Five observable slots, ids 0 to 4, matching the cases in onFieldChange.
        super(bindingComponent, root, 5
            , (AppBarLayout) bindings[6]
            , (CoordinatorLayout) bindings[0]
            , (FloatingActionButton) bindings[3]
            , (TabLayout) bindings[1]
            , (CommonToolBar) bindings[7]
            , (ViewPager) bindings[2]
            );
        // Clears the lookup tags only on views found by tag that receive bound values; they are
        // not needed once the views are held in fields.
        this.coordinatorLayout.setTag(null);
        this.floatingActionButton.setTag(null);
        this.progressDialogBinding = (ProgressDialogMvvmBinding) bindings[4];
        // Registering the include as a contained binding links it to this binding, so its own
        // rebinds run together with this one's.
        setContainedBinding(this.progressDialogBinding);
        this.loadingErrorBinding = (LoadingErrorMvvmBinding) bindings[5];
        setContainedBinding(this.loadingErrorBinding);
        this.tabLayout.setTag(null);
        this.viewPager.setTag(null);
        setRootTag(root);
        // Forces one full binding pass, so the views reflect the model as soon as one is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is included in every mask that executeBindings tests, so this single bit
                // makes the next pass recompute every value. Assigning rather than OR-ing is
                // enough because the other bits are covered by it.
                mDirtyFlags = 0x40L;
        }
        // Included layouts are invalidated too; otherwise their expressions would keep stale
        // values after a full refresh.
        progressDialogBinding.invalidateAll();
        loadingErrorBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either include also counts, because those bindings are executed from
        // within this binding's pass.
        if (progressDialogBinding.hasPendingBindings()) {
            return true;
        }
        if (loadingErrorBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner to both includes so any lifecycle-aware values they observe follow the
        // same lifecycle as this binding.
        progressDialogBinding.setLifecycleOwner(lifecycleOwner);
        loadingErrorBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        // localFieldId is the slot given to updateRegistration in executeBindings: 0 style flag, 1
        // error info, 2 titles, 3 loading flag, 4 fragments. An unknown slot returns false, so no
        // rebind is triggered.
        switch (localFieldId) {
            case 0 :
                return onChangeStyleFlag((ObservableBoolean) variable, variableId);
            case 1 :
                return onChangeErrorInfo((ObservableField<NetworkErrorInfo>) variable, variableId);
            case 2 :
                return onChangeStringList((ObservableArrayList<String>) variable, variableId);
            case 3 :
                return onChangeLoadingFlag((ObservableBoolean) variable, variableId);
            case 4 :
                return onChangeFragmentList((ObservableArrayList<Fragment>) variable, variableId);
        }
        return false;
    }
    private boolean onChangeStyleFlag(ObservableBoolean StyleFlag, int fieldId) {
        // Only variableId 0 sets the bit and returns true. For any other id the method returns
        // false and the change is ignored. The same rule holds in the four handlers below.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeErrorInfo(ObservableField<NetworkErrorInfo> ErrorInfo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStringList(ObservableArrayList<String> StringList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoadingFlag(ObservableBoolean LoadingFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentList(ObservableArrayList<Fragment> FragmentList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable TopicFragmentViewModel ViewModel) {
        // Stored first, so that the pass triggered by requestRebind reads the new model. Bit 0x20
        // appears in every branch mask, so changing the model recomputes all values.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        // Property id 83 is the same id that setVariable accepts for this model.
        notifyPropertyChanged(83);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id leaves the binding unchanged and returns false, so callers can tell the
        // variable does not belong to this layout.
        if (83 == variableId) {
            setViewModel((TopicFragmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        // Takes a snapshot of the bits and clears them under the lock. Changes that arrive during
        // the pass set fresh bits, and those bits schedule another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean loadingFlagGet = false;
        NetworkErrorInfo errorInfoGet = null;
        int tabLayoutVisibility = 0;
        boolean styleFlagGet = false;
        boolean loadingFlagGetBooleanTrue = false;
        TopicFragmentViewModel viewModel = mViewModel;
        ReplyCommand viewModelReloadDataCommand = null;
        ObservableBoolean styleFlag = null;
        ReplyCommand<Integer> viewModelTabSelectCommand = null;
        ObservableArrayList<String> stringList = null;
        ReplyCommand viewModelCreateTopic = null;
        ObservableBoolean loadingFlag = null;
        ObservableField<NetworkErrorInfo> errorInfo = null;
        ObservableArrayList<Fragment> fragmentList = null;
        TopicFragmentViewModel.ViewStyle viewModelStyle = null;

        // 0x7f covers bits 0 to 6. With no bit set, nothing is read, and only the included
        // bindings run below.
        if ((dirtyFlags & 0x7fL) != 0) {


            // The three commands have no observable of their own. They are read again only when
            // the model is replaced (0x20) or everything is invalidated (0x40). With a null model
            // they stay null.
            if ((dirtyFlags & 0x60L) != 0) {
                    // read viewModel != null
                    boolean viewModelJavaLangObjectNull = (viewModel) != (null);

                if (viewModelJavaLangObjectNull) {
                    // read viewModel.reloadData
                    viewModelReloadDataCommand = viewModel.reloadCommand;
                    // read viewModel.createTopic
                    viewModelCreateTopic = viewModel.createTopicCommand;
                    // read viewModel.tabSelectCommand
                    viewModelTabSelectCommand = viewModel.tabSelectCommand;
                }
            }
            // 0x62 is the error-info bit plus 0x60. If the model is null, errorInfo stays null,
            // the registration for slot 1 is dropped, and a null error is passed on.
            if ((dirtyFlags & 0x62L) != 0) {

                    // read viewModel != null
                    boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // read viewModel.errorInfo
                    errorInfo = viewModel.errorInfo;
                }

                // Moves the slot 1 listener to the current ObservableField, so later changes to
                // its value come back through onChangeErrorInfo.
                updateRegistration(1, errorInfo);


                if (errorInfo != null) {
                    // read viewModel.errorInfo.get()
                    errorInfoGet = errorInfo.get();
                }
            }
            // 0x69 joins the style-flag bit 0x1 and the loading bit 0x8 with 0x60, because both
            // flags are reached through viewStyle. For example, a loading change alone (0x8)
            // enters here but skips the 0x61 branch.
            if ((dirtyFlags & 0x69L) != 0) {

                    // read viewModel != null
                    boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // read viewModel.style
                    viewModelStyle = viewModel.viewStyle;
                }


                // Only the style-flag bit or a full change reaches here. That refreshes the slot 0
                // registration and recomputes the tab visibility.
                if ((dirtyFlags & 0x61L) != 0) {


                    if (viewModelStyle != null) {
                        // read viewModel.style.flag
                        styleFlag = viewModelStyle.contentVisible;
                    }

                    updateRegistration(0, styleFlag);


                    if (styleFlag != null) {
                        // read viewModel.style.flag.get()
                        styleFlagGet = styleFlag.get();
                    }
                if((dirtyFlags & 0x61L) != 0) {
                    if(styleFlagGet) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }


                    // read viewModel.style.flag.get() ? View.VISIBLE : View.GONE
                    tabLayoutVisibility = ((styleFlagGet) ? (View.VISIBLE) : (View.GONE));
                }
                // 0x68: loading bit or full change. The slot 3 listener is moved to the current
                // loadingVisible, and a null style or model yields false.
                if ((dirtyFlags & 0x68L) != 0) {


                    if (viewModelStyle != null) {
                        // read viewModel.style.loadingFlag
                        loadingFlag = viewModelStyle.loadingVisible;
                    }

                    updateRegistration(3, loadingFlag);


                    if (loadingFlag != null) {
                        // read viewModel.style.loadingFlag.get()
                        loadingFlagGet = loadingFlag.get();
                    }


                    // read viewModel.style.loadingFlag.get() == true
                    loadingFlagGetBooleanTrue = (loadingFlagGet) == (true);
                }
            }
            // 0x74 joins the titles bit 0x4 and fragments bit 0x10 with 0x60. Both lists are
            // re-registered and passed on together, even when only one of them changed.
            if ((dirtyFlags & 0x74L) != 0) {

                    // read viewModel != null
                    boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // read viewModel.stringList
                    stringList = viewModel.titles;
                    // read viewModel.fragmentList
                    fragmentList = viewModel.fragments;
                }

                updateRegistration(2, stringList);
                updateRegistration(4, fragmentList);
            }
        }
        // Each write below uses the same mask as the read above it, so a view is touched only when
        // one of its inputs was marked dirty. A change to only the loading flag updates just the
        // progress include.
        if ((dirtyFlags & 0x60L) != 0) {

            ViewBindingAdapter.clickCommand(this.floatingActionButton, viewModelCreateTopic);
            this.loadingErrorBinding.setRetryCommand(viewModelReloadDataCommand);
            // Only the tab-select command is passed, in the middle argument; the other two
            // arguments are null.
            com.galbeto.fauna.mvvmtool.bindingadapter.viewpager.ViewBindingAdapter.setPageCommands(this.viewPager, null, viewModelTabSelectCommand, null);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            // A null model or null loading flag hides the progress include, because the value
            // defaults to false.
            this.progressDialogBinding.setVisible(loadingFlagGetBooleanTrue);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            this.loadingErrorBinding.setErrorInfo(errorInfoGet);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            this.tabLayout.setVisibility(tabLayoutVisibility);
        }
        if ((dirtyFlags & 0x74L) != 0) {

            // Titles and fragments are handed over as a pair, and either may be null when the
            // model is null.
            com.galbeto.fauna.mvvmtool.bindingadapter.viewpager.ViewBindingAdapter.setFragmentPages(this.viewPager, stringList, fragmentList);
        }
        // Included bindings run last, after their variables were set above, so their views show
        // this pass's values without waiting for a separate frame.
        ViewDataBinding.executeBindingsOn(progressDialogBinding);
        ViewDataBinding.executeBindingsOn(loadingErrorBinding);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.style.flag
        flag 1 (0x2L): viewModel.errorInfo
        flag 2 (0x4L): viewModel.stringList
        flag 3 (0x8L): viewModel.style.loadingFlag
        flag 4 (0x10L): viewModel.fragmentList
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
        flag 7 (0x80L): viewModel.style.flag.get() ? View.VISIBLE : View.GONE
        flag 8 (0x100L): viewModel.style.flag.get() ? View.VISIBLE : View.GONE
    flag mapping end*/
}
