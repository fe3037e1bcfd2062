/*
 * Defines the binding for the personal_header_layout layout. It holds nine views captured at
 * construction and one bindable UserInfo with its getter and an abstract setter. Its static
 * factories inflate the layout or wrap an existing view. Each factory ends in ViewDataBinding with
 * this layout id and casts the result to this type. Callers then hand over the user info and leave
 * the refresh of the header views to the subclass.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.easemob.easeui.widget.CircleImageView;
import com.galbeto.fauna.R;
import com.galbeto.fauna.kotlin.api.entity.UserInfo;

/**
 * Abstract so that a subclass supplies setUserInfo. The nine public views are final and are set
 * once, in the constructor.
 */
public abstract class PersonalHeaderLayoutBinding extends ViewDataBinding {
    @NonNull
    public final TextView certifyText;

    @NonNull
    public final LinearLayout containerLayout;

    @NonNull
    public final TextView sellerTag;

    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final RelativeLayout qizhiContainer;

    @NonNull
    public final ImageView redPoint;

    @NonNull
    public final RelativeLayout showMessageLayout;

    @NonNull
    public final CircleImageView userAvatar;

    @NonNull
    public final TextView userName;

    /**
     * Holds the last value given to setUserInfo. It is null until then, and getUserInfo returns it
     * as it is.
     */
    @Bindable
    protected UserInfo mUserInfo;

    /**
     * The views come already located in the inflated layout and are stored without any change.
     */
    protected PersonalHeaderLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView certifyText, LinearLayout containerLayout, TextView sellerTag
        , RelativeLayout rootLayout, RelativeLayout qizhiContainer, ImageView redPoint
        , RelativeLayout showMessageLayout, CircleImageView userAvatar, TextView userName
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.certifyText = certifyText;
        this.containerLayout = containerLayout;
        this.sellerTag = sellerTag;
        this.rootLayout = rootLayout;
        this.qizhiContainer = qizhiContainer;
        this.redPoint = redPoint;
        this.showMessageLayout = showMessageLayout;
        this.userAvatar = userAvatar;
        this.userName = userName;
    }

    /**
     * The override decides how the header views react to a new user.
     */
    public abstract void setUserInfo(@Nullable UserInfo userInfo);

    @Nullable
    public UserInfo getUserInfo() {
        return mUserInfo;
    }

    @NonNull
    public static PersonalHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in the default binding component, then defers to the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static PersonalHeaderLayoutBinding bind(@NonNull View view) {
        // Wraps a view that is already inflated from personal_header_layout rather than inflating
        // it again.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static PersonalHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (PersonalHeaderLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.personal_header_layout, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static PersonalHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static PersonalHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Passes a null parent and false, so the new root is never attached.
        return (PersonalHeaderLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.personal_header_layout, null, false, bindingComponent);
    }
    @Deprecated
    public static PersonalHeaderLayoutBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Works only for a view from personal_header_layout, because that layout id is fixed here.
        return (PersonalHeaderLayoutBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.personal_header_layout);
    }
}
