/*
 * Binds the choose-customer screen to its view model in both directions. Observables and commands
 * on the view model flow into the title bar, search box, clear icon, list and buttons. Text typed
 * into searchInput flows back into viewModel.searchKey through an inverse binding listener. Six
 * observables use registration ids 0 to 5 with dirty bits 0x1 to 0x20, plus 0x40 for a new view
 * model and 0x80 for a full invalidation. setViewModel and the change handlers only set bits and
 * request a rebind. executeBindings consumes the bits, reads values from viewModel.viewStyle and
 * the view model, re-registers listeners, then updates only the views whose mask matched.
 */
package com.galbeto.fauna.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

public class ChooseCustomerActivityBindingImpl extends ChooseCustomerActivityBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Both are null, so every view is found by its binding tag.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.RelativeLayout mboundView7;
    // Inverse Binding Event Handlers
    private android.databinding.InverseBindingListener searchInputandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        // Runs on each text change in searchInput and copies the text into viewModel.searchKey; it
        // does nothing when the view model or searchKey is null. Because the view model is read at
        // call time, the listener keeps working after setViewModel without being installed again.
        @Override
        public void onChange() {
            // Inverse of viewModel.searchKey.get()
            //         is viewModel.searchKey.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(searchInput);
            // localize variables for thread safety
            // viewModel
            com.galbeto.fauna.activity.sales.viewModel.ChooseCustomerViewModel viewModel = ChooseCustomerActivityBindingImpl.this.viewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                // viewModel.searchKey
                android.databinding.ObservableField<java.lang.String> viewModelSearchKey = viewModel.searchKey;
                if (viewModelSearchKey != null) {
                    viewModelSearchKey.set(callbackArg_0);
                }
            }
        }
    };

    public ChooseCustomerActivityBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 9 slots, one per tagged view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ChooseCustomerActivityBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Six local fields match registration ids 0 to 5. Slots do not follow the parameter order:
        // titleText is 6, listView 8, confirmButton 5, clearIcon 4, searchBar 3, searchInput 2,
        // titleBar 1.
        super(bindingComponent, root, 6
            , (android.widget.TextView) bindings[6]
            , (android.widget.ListView) bindings[8]
            , (android.widget.Button) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.EditText) bindings[2]
            , (com.galbeto.fauna.widget.CommonTitleBar) bindings[1]
            );
        // Each tag read by mapBindings is cleared once the view is held in a field.
        this.titleText.setTag(null);
        this.listView.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView7 = (android.widget.RelativeLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.confirmButton.setTag(null);
        this.clearIcon.setTag(null);
        this.searchBar.setTag(null);
        this.searchInput.setTag(null);
        this.titleBar.setTag(null);
        // Links the root view back to this binding so the binding can be looked up from the view
        // later.
        setRootTag(root);
        // Marks everything dirty, so the first pass fills every view even before a view model is
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 is in every mask in executeBindings, including the 0x80-only mask that
                // installs the text watcher; in this class only invalidateAll sets that bit.
                mDirtyFlags = 0x80L;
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
        // Only variable id 83 is handled; others return false.
        if (83 == variableId) {
            setViewModel((com.galbeto.fauna.activity.sales.viewModel.ChooseCustomerViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.galbeto.fauna.activity.sales.viewModel.ChooseCustomerViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x40 matches every mask except the 0x80-only one, so a new view model refreshes all
            // values and registrations without adding a second text watcher.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(83);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Registration ids map to viewStyle.actionLabel (0), viewStyle.searchHint (1), searchKey
        // (2), viewStyle.searchActive (3), viewModel.hint (4) and searchResults (5).
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTitle((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelHint((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelSearchKey((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelSearchActive((android.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeViewModelFooterText((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelSearchResults((android.databinding.ObservableList<com.galbeto.fauna.api.entity.BuyerStoreInfo>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTitle(android.databinding.ObservableField<java.lang.String> ViewModelTitle, int fieldId) {
        // Only a whole-value change (fieldId 0) sets the bit; returning true asks the base class
        // for a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHint(android.databinding.ObservableField<java.lang.String> ViewModelHint, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSearchKey(android.databinding.ObservableField<java.lang.String> ViewModelSearchKey, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSearchActive(android.databinding.ObservableBoolean ViewModelSearchActive, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFooterText(android.databinding.ObservableField<java.lang.String> ViewModelFooterText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSearchResults(android.databinding.ObservableList<com.galbeto.fauna.api.entity.BuyerStoreInfo> ViewModelSearchResults, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared under the lock, so changes during this pass set fresh
        // bits for a later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.galbeto.fauna.activity.sales.viewModel.ChooseCustomerViewModel viewModel = this.viewModel;
        java.lang.String viewModelViewStyleTitleGet = null;
        java.lang.String viewModelViewStyleSearchHintGet = null;
        com.galbeto.fauna.mvvmtool.command.ReplyCommand<java.lang.Integer> viewModelItemClickCommand = null;
        com.galbeto.fauna.mvvmtool.command.ReplyCommand viewModelSearchCommand = null;
        com.galbeto.fauna.mvvmtool.command.ReplyCommand<android.text.Editable> viewModelTextChangedCommand = null;
        com.galbeto.fauna.mvvmtool.command.ReplyCommand viewModelClearCommand = null;
        com.galbeto.fauna.mvvmtool.command.ReplyCommand viewModelDeleteCommand = null;
        java.lang.String viewModelFooterTextGet = null;
        java.lang.String viewModelSearchKeyGet = null;
        me.tatarka.bindingcollectionadapter2.ItemBinding viewModelItemBinding = null;
        android.databinding.ObservableList<com.galbeto.fauna.api.entity.BuyerStoreInfo> viewModelSearchResults = null;
        int viewModelViewStyleSearchActiveViewVISIBLEViewGONE = 0;
        com.galbeto.fauna.activity.sales.viewModel.ChooseCustomerViewModel.ViewStyle viewModelViewStyle = null;
        android.databinding.ObservableField<java.lang.String> viewModelViewStyleTitle = null;
        android.databinding.ObservableField<java.lang.String> viewModelViewStyleSearchHint = null;
        android.databinding.ObservableBoolean viewModelViewStyleSearchActive = null;
        boolean viewModelViewStyleSearchActiveGet = false;
        android.databinding.ObservableField<java.lang.String> viewModelSearchKey = null;
        android.databinding.ObservableField<java.lang.String> viewModelFooterText = null;

        if ((dirtyFlags & 0xffL) != 0) {


                // 0xcb joins 0x80, 0x40, 0x8, 0x2 and 0x1, the three values taken from viewStyle,
                // so viewStyle is read once for all three.
                if ((dirtyFlags & 0xcbL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.viewStyle
                            viewModelViewStyle = viewModel.viewStyle;
                        }


                        if ((dirtyFlags & 0xc1L) != 0) {

                                // The title value comes from viewStyle.actionLabel and later goes
                                // to titleBar through setTitleTitle.
                                if (viewModelViewStyle != null) {
                                    // read viewModel.viewStyle.title
                                    viewModelViewStyleTitle = viewModelViewStyle.actionLabel;
                                }
                                updateRegistration(0, viewModelViewStyleTitle);


                                if (viewModelViewStyleTitle != null) {
                                    // read viewModel.viewStyle.title.get()
                                    viewModelViewStyleTitleGet = viewModelViewStyleTitle.get();
                                }
                        }
                        if ((dirtyFlags & 0xc2L) != 0) {

                                if (viewModelViewStyle != null) {
                                    // read viewModel.viewStyle.searchHint
                                    viewModelViewStyleSearchHint = viewModelViewStyle.searchHint;
                                }
                                // A null observable unregisters id 1, dropping any listener left
                                // from an older viewStyle.
                                updateRegistration(1, viewModelViewStyleSearchHint);


                                if (viewModelViewStyleSearchHint != null) {
                                    // read viewModel.viewStyle.searchHint.get()
                                    viewModelViewStyleSearchHintGet = viewModelViewStyleSearchHint.get();
                                }
                        }
                        if ((dirtyFlags & 0xc8L) != 0) {

                                if (viewModelViewStyle != null) {
                                    // read viewModel.viewStyle.searchActive
                                    viewModelViewStyleSearchActive = viewModelViewStyle.searchActive;
                                }
                                updateRegistration(3, viewModelViewStyleSearchActive);


                                // A null viewStyle or searchActive leaves the flag false, so the
                                // clear icon gets View.GONE; true gives View.VISIBLE.
                                if (viewModelViewStyleSearchActive != null) {
                                    // read viewModel.viewStyle.searchActive.get()
                                    viewModelViewStyleSearchActiveGet = viewModelViewStyleSearchActive.get();
                                }
                                // Records in the local copy of the bits which branch the
                                // visibility choice takes: 0x200 for true, 0x100 for false.
                                if ((dirtyFlags & 0xc8L) != 0) {
                                    if (viewModelViewStyleSearchActiveGet) {
                                        dirtyFlags |= 0x200L;
                                    }
                                    else {
                                        dirtyFlags |= 0x100L;
                                    }
                                }


                                // read viewModel.viewStyle.searchActive.get() ? View.VISIBLE : View.GONE
                                viewModelViewStyleSearchActiveViewVISIBLEViewGONE = (viewModelViewStyleSearchActiveGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
                        }
                }
                // The commands are plain fields with no listener, so they are read only when the
                // view model is new or everything is invalidated.
                if ((dirtyFlags & 0xc0L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.itemClickCommand
                            viewModelItemClickCommand = viewModel.itemClickCommand;
                            // read viewModel.searchCommand
                            viewModelSearchCommand = viewModel.searchCommand;
                            // read viewModel.textChangedCommand
                            viewModelTextChangedCommand = viewModel.textChangedCommand;
                            // read viewModel.clearCommand
                            viewModelClearCommand = viewModel.clearCommand;
                            // read viewModel.deleteCommand
                            viewModelDeleteCommand = viewModel.deleteCommand;
                        }
                }
                // 0xe0 brings the item binding and the list back together because setAdapter takes
                // both; a change in the list's contents (0x20) also re-runs setAdapter.
                if ((dirtyFlags & 0xe0L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.itemBinding
                            viewModelItemBinding = viewModel.itemBinding;
                            // read viewModel.searchResults
                            viewModelSearchResults = viewModel.searchResults;
                        }
                        // Registering the list under id 5 makes changes to its contents mark 0x20.
                        updateRegistration(5, viewModelSearchResults);
                }
                if ((dirtyFlags & 0xc4L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.searchKey
                            viewModelSearchKey = viewModel.searchKey;
                        }
                        updateRegistration(2, viewModelSearchKey);


                        if (viewModelSearchKey != null) {
                            // read viewModel.searchKey.get()
                            viewModelSearchKeyGet = viewModelSearchKey.get();
                        }
                }
                // The footer value is read from viewModel.hint and is shown in titleText below.
                if ((dirtyFlags & 0xd0L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.footerText
                            viewModelFooterText = viewModel.hint;
                        }
                        updateRegistration(4, viewModelFooterText);


                        if (viewModelFooterText != null) {
                            // read viewModel.footerText.get()
                            viewModelFooterTextGet = viewModelFooterText.get();
                        }
                }
        }
        // batch finished
        if ((dirtyFlags & 0xd0L) != 0) {

            // A null view model gives null text here.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelFooterTextGet);
        }
        if ((dirtyFlags & 0xc0L) != 0) {

            // Delete and item-click commands are attached to the list together, from the same
            // read.
            com.galbeto.fauna.mvvmtool.bindingadapter.listview.ViewBindingAdapter.itemDeleteCommand(this.listView, viewModelDeleteCommand);
            com.galbeto.fauna.mvvmtool.bindingadapter.listview.ViewBindingAdapter.onItemClickCommand(this.listView, viewModelItemClickCommand);
            // searchCommand is wired twice: to clicks on confirmButton and to the editor action of
            // searchInput.
            com.galbeto.fauna.mvvmtool.bindingadapter.view.ViewBindingAdapter.clickCommand(this.confirmButton, viewModelSearchCommand);
            // clearCommand fires on clicks anywhere on searchBar.
            com.galbeto.fauna.mvvmtool.bindingadapter.view.ViewBindingAdapter.clickCommand(this.searchBar, viewModelClearCommand);
            com.galbeto.fauna.mvvmtool.bindingadapter.edittext.ViewBindingAdapter.editorActionCommand(this.searchInput, viewModelSearchCommand);
            // Only the text-changed command is supplied; the two other arguments are null.
            com.galbeto.fauna.mvvmtool.bindingadapter.edittext.ViewBindingAdapter.textChangedCommand(this.searchInput, null, null, viewModelTextChangedCommand);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            // Binds the results list with the view model's item binding; the other adapter
            // arguments are null or 0.
            me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters.setAdapter(this.listView, viewModelItemBinding, null, viewModelSearchResults, null, 0, null, null);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            this.clearIcon.setVisibility(viewModelViewStyleSearchActiveViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            // setHint takes the raw value, so a null hint clears it.
            this.searchInput.setHint(viewModelViewStyleSearchHintGet);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            // Typing sets searchKey, which marks 0x4 and reaches this line again;
            // TextViewBindingAdapter.setText leaves the view alone when the text is unchanged, so
            // the cursor is not reset.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.searchInput, viewModelSearchKeyGet);
        }
        if ((dirtyFlags & 0x80L) != 0) {

            // Installs the inverse listener as the text watcher, with no before, on or after
            // callbacks.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.searchInput, null, null, null, searchInputandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            // The actionLabel value read at id 0 becomes the title bar text.
            this.titleBar.setTitleTitle(viewModelViewStyleTitleGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.viewStyle.title
        flag 1 (0x2L): viewModel.viewStyle.searchHint
        flag 2 (0x4L): viewModel.searchKey
        flag 3 (0x8L): viewModel.viewStyle.searchActive
        flag 4 (0x10L): viewModel.footerText
        flag 5 (0x20L): viewModel.searchResults
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): null
        flag 8 (0x100L): viewModel.viewStyle.searchActive.get() ? View.VISIBLE : View.GONE
        flag 9 (0x200L): viewModel.viewStyle.searchActive.get() ? View.VISIBLE : View.GONE
    flag mapping end*/
}
