/*
 * Declares the typed view fields and the viewModel variable for the login screen's layout, plus
 * static factories that inflate or bind that layout. The factories hand off to ViewDataBinding,
 * which builds the binding for login_activity and returns it cast to this type. setViewModel is
 * abstract, so storing the model and scheduling a rebind are left to the concrete class. Each view
 * field is assigned once in the constructor from a view found in the inflated tree and does not
 * change afterwards.
 */
package com.galbeto.fauna.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.galbeto.fauna.activity.login.viewModel.LoginViewModel;

public abstract class LoginActivityBinding extends ViewDataBinding {
    @NonNull
    public final ImageView backgroundImg;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final TextView loginTitle;
    @NonNull
    public final ImageView icoLogoImg;
    @NonNull
    public final RelativeLayout layoutTop;
    @NonNull
    public final RelativeLayout layout0;
    @NonNull
    public final LinearLayout layout1;
    @NonNull
    public final LinearLayout layout2;
    @NonNull
    public final LinearLayout layout3;
    @NonNull
    public final Button loginButton;
    @NonNull
    public final TextView preNameText;
    @NonNull
    public final TextView prePasswordText;
    @NonNull
    public final TextView registerText;
    @NonNull
    public final TextView forgetText;
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final TextView agreementText;
    @NonNull
    public final RelativeLayout layoutPassword;
    @NonNull
    public final EditText usernameEdit;
    @NonNull
    public final EditText passwordEdit;
    @NonNull
    public final TextView codeText;
    @Bindable
    protected LoginViewModel mViewModel;

    /**
     * _localFieldCount tells the base class how many observable slots the subclass will register;
     * the view arguments arrive already resolved from the layout and are stored as given.
     */
    protected LoginActivityBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView backgroundImg, LinearLayout container, TextView loginTitle, ImageView icoLogoImg
        , RelativeLayout layoutTop, RelativeLayout layout0, LinearLayout layout1, LinearLayout layout2
        , LinearLayout layout3, Button loginButton, TextView preNameText, TextView prePasswordText
        , TextView registerText, TextView forgetText, RelativeLayout rootLayout, ScrollView scrollView
        , TextView agreementText, RelativeLayout layoutPassword, EditText usernameEdit, EditText passwordEdit
        , TextView codeText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backgroundImg = backgroundImg;
        this.container = container;
        this.loginTitle = loginTitle;
        this.icoLogoImg = icoLogoImg;
        this.layoutTop = layoutTop;
        this.layout0 = layout0;
        this.layout1 = layout1;
        this.layout2 = layout2;
        this.layout3 = layout3;
        this.loginButton = loginButton;
        this.preNameText = preNameText;
        this.prePasswordText = prePasswordText;
        this.registerText = registerText;
        this.forgetText = forgetText;
        this.rootLayout = rootLayout;
        this.scrollView = scrollView;
        this.agreementText = agreementText;
        this.layoutPassword = layoutPassword;
        this.usernameEdit = usernameEdit;
        this.passwordEdit = passwordEdit;
        this.codeText = codeText;
    }

    /**
     * An implementation must store the model and trigger a rebind; getViewModel only returns what
     * was stored.
     */
    public abstract void setViewModel(@Nullable LoginViewModel viewModel);

    @Nullable
    public LoginViewModel getViewModel() {
        // Returns null until setViewModel has been called.
        return mViewModel;
    }

    @NonNull
    public static LoginActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default component; with attachToRoot false, root only supplies layout
        // params and the new view is not added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static LoginActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast holds because login_activity is the layout that maps to this binding class.
        return (LoginActivityBinding)ViewDataBinding.inflateInternal(inflater, com.galbeto.fauna.R.layout.login_activity, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static LoginActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root view gets no parent layout params and is not
        // attached anywhere.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static LoginActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Same as the overload that takes a parent, with root null and attachToRoot false.
        return (LoginActivityBinding)ViewDataBinding.inflateInternal(inflater, com.galbeto.fauna.R.layout.login_activity, null, false, bindingComponent);
    }
    public static LoginActivityBinding bind(@NonNull View view) {
        // Binds a view that is already inflated; it must be the root of a login_activity layout
        // for the cast to hold.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LoginActivityBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The layout id lets ViewDataBinding pick the matching binding class for the view.
        return (LoginActivityBinding)ViewDataBinding.bind(bindingComponent, view, com.galbeto.fauna.R.layout.login_activity);
    }
}
