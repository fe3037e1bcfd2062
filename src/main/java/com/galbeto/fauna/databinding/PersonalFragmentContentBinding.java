/*
 * Defines the binding for the personal_fragment_content layout. It holds nine views captured once
 * at construction and six bindable variables, each with a getter and an abstract setter. Static
 * factories inflate the layout or wrap an existing view. Each factory ends in a ViewDataBinding
 * call with this layout id and casts the result to this type. Callers then push data through the
 * setters, and the concrete subclass decides which views each setter refreshes. The protected
 * m-fields are the state that the getters read and the subclass writes.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galbeto.fauna.R;
import com.galbeto.fauna.api.entity.OrderNumInfo;
import com.galbeto.fauna.api.entity.PersonalCenterInfo;
import com.galbeto.fauna.kotlin.api.entity.UserInfo;
import com.galbeto.fauna.widget.MyScrollView;

/**
 * Abstract so that a subclass supplies the setters and the rebinding logic. Each public view field
 * is final and is filled exactly once, by the constructor.
 */
public abstract class PersonalFragmentContentBinding extends ViewDataBinding {
    @NonNull
    public final TextView headerName;

    @NonNull
    public final ImageView msgImage;

    @NonNull
    public final RelativeLayout msgLayout;

    @NonNull
    public final TextView msgNum;

    @NonNull
    public final RelativeLayout qizhiContainer;

    @NonNull
    public final ImageView redPoint;

    @NonNull
    public final MyScrollView scrollView;

    @NonNull
    public final TextView settingText1;

    @NonNull
    public final RelativeLayout titleContainer;

    /**
     * Each bindable field holds the last value passed to its setter. It stays null until that
     * setter runs, and the getters below return it as it is.
     */
    @Bindable
    protected UserInfo mUserInfo;

    @Bindable
    protected OrderNumInfo mOrderNumInfo;

    @Bindable
    protected Boolean mCreditEnabled;

    @Bindable
    protected PersonalCenterInfo mPersonalCenterInfo;

    @Bindable
    protected Integer mNormalVisibility;

    @Bindable
    protected Integer mVipVisibility;

    /**
     * The views arrive already located in the inflated hierarchy and are stored unchanged.
     * _localFieldCount tells the base class how many observable fields the subclass may register.
     */
    protected PersonalFragmentContentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView headerName, ImageView msgImage, RelativeLayout msgLayout, TextView msgNum, RelativeLayout qizhiContainer
        , ImageView redPoint, MyScrollView scrollView, TextView settingText1, RelativeLayout titleContainer
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headerName = headerName;
        this.msgImage = msgImage;
        this.msgLayout = msgLayout;
        this.msgNum = msgNum;
        this.qizhiContainer = qizhiContainer;
        this.redPoint = redPoint;
        this.scrollView = scrollView;
        this.settingText1 = settingText1;
        this.titleContainer = titleContainer;
    }

    @Nullable
    public Boolean getCreditEnabled() {
        return mCreditEnabled;
    }

    @Nullable
    public OrderNumInfo getOrderNumInfo() {
        return mOrderNumInfo;
    }

    @Nullable
    public PersonalCenterInfo getPersonalCenterInfo() {
        return mPersonalCenterInfo;
    }

    @Nullable
    public Integer getNormalVisibility() {
        return mNormalVisibility;
    }

    @Nullable
    public Integer getVipVisibility() {
        return mVipVisibility;
    }

    @Nullable
    public UserInfo getUserInfo() {
        return mUserInfo;
    }

    /**
     * Whether a call marks views for rebinding is decided by the override, not here.
     */
    public abstract void setOrderNumInfo(@Nullable OrderNumInfo orderNumInfo);

    public abstract void setPersonalCenterInfo(@Nullable PersonalCenterInfo personalCenterInfo);

    public abstract void setUserInfo(@Nullable UserInfo userInfo);

    public abstract void setCreditEnabled(@Nullable Boolean creditEnabled);

    public abstract void setNormalVisibility(@Nullable Integer normalVisibility);

    public abstract void setVipVisibility(@Nullable Integer vipVisibility);

    /**
     * Fills in the default binding component, then defers to the four-argument overload.
     */
    @NonNull
    public static PersonalFragmentContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Wraps a view that is already inflated from this layout instead of inflating a new one.
     */
    public static PersonalFragmentContentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The cast holds because the layout inflated here is personal_fragment_content itself.
     */
    @Deprecated
    @NonNull
    public static PersonalFragmentContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (PersonalFragmentContentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.personal_fragment_content, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static PersonalFragmentContentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Passes a null parent and false, so the returned root is never attached to any view.
     */
    @Deprecated
    @NonNull
    public static PersonalFragmentContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (PersonalFragmentContentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.personal_fragment_content, null, false, bindingComponent);
    }
    /**
     * The given view must come from personal_fragment_content, because the layout id passed to
     * ViewDataBinding.bind is fixed.
     */
    @Deprecated
    public static PersonalFragmentContentBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (PersonalFragmentContentBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.personal_fragment_content);
    }
}
