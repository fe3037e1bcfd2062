/*
 * Binds the feedback screen to a SettingFeedbackViewModel. The feedback EditText stays two-way
 * synced with viewModel.content, the submit button gets its click command and enabled state, and
 * the included progress layout follows viewStyle.loading. A change arrives either through
 * setViewModel or through onFieldChange from one of the three observed fields, and each path ORs a
 * bit into mDirtyFlags and asks for a rebind. executeBindings later takes and clears those bits
 * under the lock, re-reads only the values whose bits are set, re-registers observers on them and
 * pushes the values into the views. The included progress binding shares this binding's lifecycle
 * owner and is invalidated, checked and executed together with it.
 */
package com.galbeto.fauna.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.galbeto.fauna.R;
import com.galbeto.fauna.activity.setting.viewModel.SettingFeedbackViewModel;
import com.galbeto.fauna.mvvmtool.bindingadapter.view.ViewBindingAdapter;
import com.galbeto.fauna.mvvmtool.command.ReplyCommand;
import com.galbeto.fauna.widget.CommonTitleBar;

public class SettingFeedbackActivityBindingImpl extends SettingFeedbackActivityBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Six binding slots: 0 to 3 are the tagged views, 4 holds the progress_layout_mvvm include
        // placed inside slot 1, and 5 is the title bar, which is found by its id rather than by a
        // tag.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(1, new String[]{"progress_layout_mvvm"}, new int[]{4}, new int[]{R.layout.progress_layout_mvvm});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 5);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final RelativeLayout mboundView1;
    @Nullable
    private final ProgressLayoutMvvmBinding mboundView11;
    // listeners
    private InverseBindingListener feedbackEditTextandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.content.get
            //         is viewModel.content.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(feedbackEditText);
            SettingFeedbackViewModel viewModel = mViewModel;
            if (viewModel != null) {
                ObservableField<String> viewModelContent = viewModel.content;
                if (viewModelContent != null) {
                    viewModelContent.set(callbackArg_0);
                }
            }
        }
    };

    // dirty flags: 0x1 viewStyle.enabled, 0x2 viewStyle.loading, 0x4 content, 0x8 viewModel, 0x10 all
    private  long mDirtyFlags = -1L;

    public SettingFeedbackActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and fills the six-slot array that the private
        // constructor unpacks by index.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private SettingFeedbackActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observables this binding can watch, matching local ids 0 to 2 in
        // onFieldChange and updateRegistration.
        super(bindingComponent, root, 3
            , (Button) bindings[3]
            , (EditText) bindings[2]
            , (CommonTitleBar) bindings[5]
            );
        // Clears the tags that mapBindings used to locate these views.
        this.submitButton.setTag(null);
        this.feedbackEditText.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (ProgressLayoutMvvmBinding) bindings[4];
        // Registers the include as a child binding so that its state follows this binding.
        setContainedBinding(this.mboundView11);
        setRootTag(root);
        // Sets every dirty bit so that the first rebind writes every view and installs the text
        // watcher.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the "all" bit. Every mask tested in executeBindings contains it, so a
                // full invalidation refreshes every view, and the text watcher is attached only
                // when this bit is set.
                mDirtyFlags = 0x10L;
        }
        // The include is invalidated with the parent because its visibility comes from this
        // binding.
        mboundView11.invalidateAll();

        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included progress binding also counts as pending here.
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the include observes the same lifecycle.
        mboundView11.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids match the updateRegistration calls in executeBindings: 0 is submitEnabled, 1
        // is loading and 2 is content. Any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelViewStyleEnabled((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelViewStyleLoading((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelContent((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelViewStyleEnabled(ObservableBoolean ViewModelViewStyleEnabled, int fieldId) {
        // fieldId 0 means the whole observable changed. Other property ids are ignored and return
        // false, so no rebind is requested for them.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelViewStyleLoading(ObservableBoolean ViewModelViewStyleLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelContent(ObservableField<String> ViewModelContent, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 83 is the same variable id that setViewModel passes to notifyPropertyChanged. Any other
        // id returns false, which tells the caller the variable was not accepted.
        if (83 == variableId) {
            setViewModel((SettingFeedbackViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable SettingFeedbackViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 appears in every view-model mask (0x18, 0x19, 0x1a, 0x1c), so a new model
            // re-reads submitCommand, viewStyle and content.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(83);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are snapshotted and cleared under the lock, so a change that arrives
            // mid-rebind sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelViewStyleEnabledLangBooleanGetten = false;
        boolean viewModelViewStyleLoadingLangBooleanGetten = false;
        String viewModelContentLangObservableFieldJavaLangStringGetten = null;
        ReplyCommand viewModelSubmitCommand = null;
        ObservableBoolean viewModelViewStyleEnabled = null;
        ObservableBoolean viewModelViewStyleLoading = null;
        ObservableField<String> viewModelContent = null;
        SettingFeedbackViewModel viewModel = mViewModel;
        SettingFeedbackViewModel.ViewStyle viewModelViewStyle = null;

        // Example: when only content changed, dirtyFlags is 0x4. The tests against 0x18 and 0x1b
        // fail and the test against 0x1c passes, so only content is re-read and only the EditText
        // text is set.
        if ((dirtyFlags & 0x1fL) != 0) {
            if ((dirtyFlags & 0x18L) != 0) {
                if (viewModel != null) {
                    // read viewModel.submitCommand
                    viewModelSubmitCommand = viewModel.submitCommand;
                }
            }
            if ((dirtyFlags & 0x1bL) != 0) {
                if (viewModel != null) {
                    // read viewModel.viewStyle
                    viewModelViewStyle = viewModel.viewStyle;
                }
                if ((dirtyFlags & 0x19L) != 0) {
                    if (viewModelViewStyle != null) {
                        // read viewModel.viewStyle.enabled
                        viewModelViewStyleEnabled = viewModelViewStyle.submitEnabled;
                    }
                    // Registering null drops the old listener. If viewModel or viewStyle is null,
                    // the enabled value stays false and the button ends up disabled.
                    updateRegistration(0, viewModelViewStyleEnabled);
                    if (viewModelViewStyleEnabled != null) {
                        // read viewModel.viewStyle.enabled.get()
                        viewModelViewStyleEnabledLangBooleanGetten = viewModelViewStyleEnabled.get();
                    }
                }
                if ((dirtyFlags & 0x1aL) != 0) {
                    if (viewModelViewStyle != null) {
                        // read viewModel.viewStyle.loading
                        viewModelViewStyleLoading = viewModelViewStyle.loading;
                    }
                    // A null loading field leaves the value false, so the progress include is
                    // shown as not visible.
                    updateRegistration(1, viewModelViewStyleLoading);
                    if (viewModelViewStyleLoading != null) {
                        // read viewModel.viewStyle.loading.get()
                        viewModelViewStyleLoadingLangBooleanGetten = viewModelViewStyleLoading.get();
                    }
                }
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                if (viewModel != null) {
                    // read viewModel.content
                    viewModelContent = viewModel.content;
                }
                // A null content field leaves the text null, and that null is written into the
                // EditText.
                updateRegistration(2, viewModelContent);
                if (viewModelContent != null) {
                    // read viewModel.content.get()
                    viewModelContentLangObservableFieldJavaLangStringGetten = viewModelContent.get();
                }
            }
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // The click command is rebound only when the view model is replaced or on a full
            // invalidation.
            ViewBindingAdapter.clickCommand(this.submitButton, viewModelSubmitCommand);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            this.submitButton.setEnabled(viewModelViewStyleEnabledLangBooleanGetten);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            TextViewBindingAdapter.setText(this.feedbackEditText, viewModelContentLangObservableFieldJavaLangStringGetten);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // The inverse listener reads mViewModel each time it fires, so it is attached once on
            // the "all" bit and is not reattached when the model changes.
            TextViewBindingAdapter.setTextWatcher(this.feedbackEditText, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, feedbackEditTextandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            this.mboundView11.setVisible(Boolean.valueOf(viewModelViewStyleLoadingLangBooleanGetten));
        }
        // Runs the include's own pending bindings in the same pass, after its visibility has been
        // set.
        ViewDataBinding.executeBindingsOn(mboundView11);
    }
}
