/*
 * Keeps the login screen's views and a LoginViewModel in sync in both directions. The model's
 * observables (phone number, password, and the viewStyle's loading flag and clear-button
 * visibility) are registered in slots 0 to 3. A change to one of them sets its own dirty bit
 * through onFieldChange, and executeBindings then rereads only the parts whose bits are set.
 * Commands from the model become click, text-changed and editor-action handlers, and two
 * InverseBindingListeners copy typed text back into the model. The dirty bits are 0x1 loading, 0x2
 * phone, 0x4 clear visibility, 0x8 password, 0x10 new view model and 0x20 full refresh.
 */
package com.galbeto.fauna.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.util.SparseIntArray;
import android.view.View;

import com.galbeto.fauna.activity.login.viewModel.LoginViewModel;
import com.galbeto.fauna.mvvmtool.bindingadapter.view.ViewBindingAdapter;
import com.galbeto.fauna.mvvmtool.command.ReplyCommand;

public class LoginActivityBindingImpl extends LoginActivityBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // These views have no binding expressions, so they are found by id and put in slots 11 to
        // 20; slots 0 to 10 hold the tagged views that carry expressions.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.galbeto.fauna.R.id.background_img, 11);
        sViewsWithIds.put(com.galbeto.fauna.R.id.scroll_view, 12);
        sViewsWithIds.put(com.yalantis.ucrop.R.id.container, 13);
        sViewsWithIds.put(com.galbeto.fauna.R.id.layout_0, 14);
        sViewsWithIds.put(com.galbeto.fauna.R.id.ico_logo_img, 15);
        sViewsWithIds.put(com.galbeto.fauna.R.id.layout_1, 16);
        sViewsWithIds.put(com.galbeto.fauna.R.id.pre_name_text, 17);
        sViewsWithIds.put(com.galbeto.fauna.R.id.pre_password_text, 18);
        sViewsWithIds.put(com.galbeto.fauna.R.id.layout_2, 19);
        sViewsWithIds.put(com.galbeto.fauna.R.id.layout_3, 20);
    }
    // Inverse Binding Event Handlers
    private InverseBindingListener usernameListener = new InverseBindingListener() {
        // Runs when the text of usernameEdit changes once the watcher is installed. It writes the
        // text into viewModel.phoneNum and does nothing if the model or that field is null.
        @Override
        public void onChange() {
            // text of usernameEdit, written back to viewModel.username
            String viewModelUsernameSet = TextViewBindingAdapter.getTextString(usernameEdit);
            // viewModel.username != null
            boolean viewModelUsernameJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            LoginViewModel viewModel = mViewModel;
            // viewModel.username
            ObservableField<String> viewModelUsername = null;
            // viewModel != null
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                // This is phoneNum, the same field executeBindings pushes into usernameEdit, so
                // typed text and model updates share one field.
                viewModelUsername = viewModel.phoneNum;

                // viewModel.username != null
                viewModelUsernameJavaLangObjectNull = (viewModelUsername) != (null);
                if (viewModelUsernameJavaLangObjectNull) {

                    // Setting the field fires its change callback, which sets bit 0x2 and
                    // schedules the usernameEdit text binding to run again with the value just
                    // typed.
                    viewModelUsername.set(viewModelUsernameSet);
                }
            }
        }
    };
    private InverseBindingListener passwordListener = new InverseBindingListener() {
        // Same pattern for passwordEdit, which feeds viewModel.password and in turn sets bit 0x8.
        @Override
        public void onChange() {
            // text of passwordEdit, written back to viewModel.password
            String viewModelPasswordSet2 = TextViewBindingAdapter.getTextString(passwordEdit);
            // viewModel.password != null
            boolean viewModelPasswordSet1JavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            LoginViewModel viewModel = mViewModel;
            // viewModel.password
            ObservableField<String> viewModelPassword = null;
            // viewModel != null
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelPassword = viewModel.password;

                // viewModel.password != null
                viewModelPasswordSet1JavaLangObjectNull = (viewModelPassword) != (null);
                if (viewModelPasswordSet1JavaLangObjectNull) {

                    viewModelPassword.set(viewModelPasswordSet2);
                }
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    public LoginActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Scans the tree into 21 slots, matching the indices used in the constructor's list of
        // casts.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private LoginActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four observable slots: 0 for loading, 1 for phoneNum, 2 for clearBtnVisibility and 3 for
        // password, matching updateRegistration and onFieldChange.
        super(bindingComponent, root, 4
            , (android.widget.ImageView) bindings[11]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.Button) bindings[5]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.ScrollView) bindings[12]
            , (android.widget.TextView) bindings[6]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.EditText) bindings[1]
            , (android.widget.EditText) bindings[3]
            , (android.widget.TextView) bindings[8]
            );
        // Clears the binding tag on each of the eleven tagged views, slots 0 to 10, before
        // setRootTag ties the root view to this binding.
        this.loginTitle.setTag(null);
        this.layoutTop.setTag(null);
        this.loginButton.setTag(null);
        this.registerText.setTag(null);
        this.forgetText.setTag(null);
        this.rootLayout.setTag(null);
        this.agreementText.setTag(null);
        this.layoutPassword.setTag(null);
        this.usernameEdit.setTag(null);
        this.passwordEdit.setTag(null);
        this.codeText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 alone is enough because every mask in executeBindings includes it, and it
                // is the only bit that installs the two text watchers.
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
        // 83 is the generated id for viewModel; any other id returns false.
        if (83 == variableId) {
            setViewModel((LoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable LoginViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x10 is in every mask except the watcher-only 0x20, so a new model rereads all
            // commands and observables; the watchers stay in place because they read mViewModel
            // each time they fire.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(83);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning true tells the base class that a rebind is needed; an unknown slot returns
        // false and causes nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelViewStyleEnabled((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelUsername((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeViewModelViewStyleClearBtnVisibility((ObservableInt) object, fieldId);
            case 3 :
                return onChangeViewModelPassword((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelViewStyleEnabled(ObservableBoolean ViewModelViewStyleEnabled, int fieldId) {
        // Only fieldId 0 marks the binding dirty; ObservableBoolean, ObservableInt and
        // ObservableField report a changed value with that id.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 2: a new clear-button visibility sets bit 0x4, which reruns only the layoutPassword
     * visibility.
     */
    private boolean onChangeViewModelViewStyleClearBtnVisibility(ObservableInt ViewModelViewStyleClearBtnVisibility, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 3: a password change sets bit 0x8.
     */
    private boolean onChangeViewModelPassword(ObservableField<String> ViewModelPassword, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 1: a phoneNum change sets bit 0x2.
     */
    private boolean onChangeViewModelUsername(ObservableField<String> ViewModelUsername, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and resets the flags under the lock, so a change raised while the views are
            // being updated sets new bits and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelPasswordGet = null;
        int viewModelViewStyleClearBtnVisibilityGet = 0;
        ObservableBoolean viewModelViewStyleEnabled = null;
        ObservableInt viewModelViewStyleClearBtnVisibility = null;
        ReplyCommand viewModelClearPhoneCommandClearPhoneCommand = null;
        ReplyCommand<Editable> viewModelOnPhoneTextChangedCommandPhoneTextChangedCommand = null;
        ReplyCommand viewModelBackCommand = null;
        ReplyCommand viewModelRegProtocolCommandRegProtocolCommand = null;
        ReplyCommand viewModelVerifyCodeLoginCommandVerifyCodeLoginCommand = null;
        ReplyCommand viewModelForgetCommand = null;
        ReplyCommand viewModelNeedHelpCommand = null;
        ReplyCommand viewModelRegisterCommand = null;
        ReplyCommand viewModelLoginCommandLoginCommand = null;
        ObservableField<String> viewModelPassword = null;
        String viewModelUsernameGet = null;
        LoginViewModel.ViewStyle viewModelViewStyle = null;
        ObservableField<String> viewModelUsername = null;
        boolean viewModelViewStyleViewStyleEnabledGet = false;
        LoginViewModel viewModel = mViewModel;

        // Example: after only password.set(...), dirtyFlags is 0x8. Of the inner masks only 0x38
        // matches, so the password is reread and the text of passwordEdit is set. The commands,
        // the viewStyle reads and the phone text are all skipped.
        if ((dirtyFlags & 0x3fL) != 0) {

                // Commands are read only when the model itself changes or on a full refresh; with
                // a null model they stay null and are passed to the adapters as null.
                if ((dirtyFlags & 0x30L) != 0 && viewModel != null) {
                    // read viewModel.clearPhoneCommand
                    viewModelClearPhoneCommandClearPhoneCommand = viewModel.clearPhoneCommand;
                    // read viewModel.forgetPasswordCommand
                    viewModelForgetCommand = viewModel.forgetPasswordCommand;
                    // read viewModel.verifyCodeLoginCommand
                    viewModelVerifyCodeLoginCommandVerifyCodeLoginCommand = viewModel.verifyCodeLoginCommand;
                    // read viewModel.loginCommand
                    viewModelLoginCommandLoginCommand = viewModel.loginCommand;
                    // read viewModel.regProtocolCommand
                    viewModelRegProtocolCommandRegProtocolCommand = viewModel.regProtocolCommand;
                    // read viewModel.closeCommand
                    viewModelBackCommand = viewModel.closeCommand;
                    // read viewModel.phoneTextChangedCommand
                    viewModelOnPhoneTextChangedCommandPhoneTextChangedCommand = viewModel.phoneTextChangedCommand;
                    // read viewModel.needHelpCommand
                    viewModelNeedHelpCommand = viewModel.needHelpCommand;
                    // read viewModel.registerCommand
                    viewModelRegisterCommand = viewModel.registerCommand;
                }


                // viewStyle is read when either of its observables or the model has changed; each
                // of its two values is then checked under its own mask.
                if ((dirtyFlags & 0x35L) != 0) {



                    if (viewModel != null) {
                        // read viewModel.viewStyle
                        viewModelViewStyle = viewModel.viewStyle;
                    }
                    if ((dirtyFlags & 0x31L) != 0) {

                            if (viewModelViewStyle != null) {
                                // read viewModel.viewStyle.loading
                                viewModelViewStyleEnabled = viewModelViewStyle.loading;
                            }
                            // Registering the current value, null included, keeps slot 0 pointed
                            // at the flag of the current viewStyle rather than at an earlier one.
                            updateRegistration(0, viewModelViewStyleEnabled);


                        // A null model, viewStyle or flag leaves the value false, so the login
                        // button ends up disabled.
                        if (viewModelViewStyleEnabled != null) {
                            // read viewModel.viewStyle.enabled.get()
                            viewModelViewStyleViewStyleEnabledGet = viewModelViewStyleEnabled.get();
                        }
                    }
                    if ((dirtyFlags & 0x34L) != 0) {

                            if (viewModelViewStyle != null) {
                                // read viewModel.viewStyle.clearBtnVisibility
                                viewModelViewStyleClearBtnVisibility = viewModelViewStyle.clearBtnVisibility;
                            }
                            // Slot 2 follows the clearBtnVisibility of the current viewStyle in
                            // the same way.
                            updateRegistration(2, viewModelViewStyleClearBtnVisibility);


                        // A null anywhere along the chain leaves 0, which is View.VISIBLE, so
                        // layoutPassword is shown.
                        if (viewModelViewStyleClearBtnVisibility != null) {
                            // read viewModel.viewStyle.clearBtnVisibility.get()
                            viewModelViewStyleClearBtnVisibilityGet = viewModelViewStyleClearBtnVisibility.get();
                        }
                    }
                }
                if ((dirtyFlags & 0x32L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.phoneNum
                            viewModelUsername = viewModel.phoneNum;
                        }
                        // Slot 1 follows phoneNum, so its changes arrive in onFieldChange with id
                        // 1.
                        updateRegistration(1, viewModelUsername);


                    if (viewModelUsername != null) {
                        // read viewModel.username.get()
                        viewModelUsernameGet = viewModelUsername.get();
                    }
                }
                if ((dirtyFlags & 0x38L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.password
                            viewModelPassword = viewModel.password;
                        }
                        // Slot 3 follows password; a new model swaps the registration over to its
                        // field.
                        updateRegistration(3, viewModelPassword);


                    if (viewModelPassword != null) {
                        // read viewModel.password.get()
                        viewModelPasswordGet = viewModelPassword.get();
                    }
                }
        }
        if ((dirtyFlags & 0x30L) != 0) {

            // The handlers are attached only in this block, so a change to a single observable
            // never touches them.
            ViewBindingAdapter.clickCommand(this.loginTitle, viewModelNeedHelpCommand);
            ViewBindingAdapter.clickCommand(this.layoutTop, viewModelBackCommand);
            ViewBindingAdapter.clickCommand(this.loginButton, viewModelLoginCommandLoginCommand);
            ViewBindingAdapter.clickCommand(this.registerText, viewModelRegisterCommand);
            ViewBindingAdapter.clickCommand(this.forgetText, viewModelForgetCommand);
            ViewBindingAdapter.clickCommand(this.agreementText, viewModelRegProtocolCommandRegProtocolCommand);
            ViewBindingAdapter.clickCommand(this.layoutPassword, viewModelClearPhoneCommandClearPhoneCommand);
            com.galbeto.fauna.mvvmtool.bindingadapter.edittext.ViewBindingAdapter.textChangedCommand(this.usernameEdit, null, null, viewModelOnPhoneTextChangedCommandPhoneTextChangedCommand);
            // The password field's editor action runs the same loginCommand as the login button.
            com.galbeto.fauna.mvvmtool.bindingadapter.edittext.ViewBindingAdapter.editorActionCommand(this.passwordEdit, viewModelLoginCommandLoginCommand);
            ViewBindingAdapter.clickCommand(this.codeText, viewModelVerifyCodeLoginCommandVerifyCodeLoginCommand);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // The button's enabled state takes the value of viewStyle.loading directly.
            this.loginButton.setEnabled(viewModelViewStyleViewStyleEnabledGet);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // The int is used as a View visibility constant; layoutPassword is also the view whose
            // click runs clearPhoneCommand.
            this.layoutPassword.setVisibility(viewModelViewStyleClearBtnVisibilityGet);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // Pushes the model's value into the edit text; the watcher installed below sends the
            // user's edits back through usernameListener.
            TextViewBindingAdapter.setText(this.usernameEdit, viewModelUsernameGet);
        }
        if ((dirtyFlags & 0x20L) != 0) {

            // Runs only on a full refresh, at construction or after invalidateAll, because the
            // listeners look up mViewModel when they fire and do not depend on which model was
            // bound.
            TextViewBindingAdapter.setTextWatcher(this.usernameEdit, null, null, null, usernameListener);
            TextViewBindingAdapter.setTextWatcher(this.passwordEdit, null, null, null, passwordListener);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            // Runs after the watcher block, so on the first pass the password watcher is already
            // attached when the text is set.
            TextViewBindingAdapter.setText(this.passwordEdit, viewModelPasswordGet);
        }
    }
}
