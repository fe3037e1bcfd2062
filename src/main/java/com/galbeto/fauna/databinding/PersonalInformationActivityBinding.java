/*
 * Declares the bindable views of the personal information screen and the PersonalInfoViewModel
 * they are bound to. The views are a back image, an avatar row with a label and a CircleImageView,
 * nickname and gender rows with their arrows, the gender text and a CommonTitleBar. The
 * constructor only stores views that a subclass has resolved; setViewModel is abstract and
 * getViewModel returns the last stored model, which may be null. The static inflate and bind
 * methods create instances for R.layout.personal_information_activity through ViewDataBinding and
 * fall back to DataBindingUtil's default component when none is passed.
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
import android.widget.TextView;

import com.easemob.easeui.widget.CircleImageView;
import com.galbeto.fauna.R;
import com.galbeto.fauna.activity.user.viewModel.PersonalInfoViewModel;
import com.galbeto.fauna.widget.CommonTitleBar;

public abstract class PersonalInformationActivityBinding extends ViewDataBinding {
    /**
     * Protected so a subclass setter can store it; getViewModel returns it unchanged.
     */
    @Bindable
    protected PersonalInfoViewModel viewModel;
    @NonNull
    public final ImageView backImage;
    @NonNull
    public final LinearLayout avatarLayout;
    @NonNull
    public final TextView avatarLabel;
    @NonNull
    public final CircleImageView avatarImage;
    @NonNull
    public final ImageView nicknameArrow;
    @NonNull
    public final LinearLayout nicknameLayout;
    @NonNull
    public final ImageView genderArrow;
    @NonNull
    public final LinearLayout genderLayout;
    @NonNull
    public final TextView genderText;
    @NonNull
    public final CommonTitleBar titleBar;

    /**
     * Each view argument is assigned to the public final field of the same name, and
     * _localFieldCount goes to ViewDataBinding unchanged.
     */
    protected PersonalInformationActivityBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView backImage
        , LinearLayout avatarLayout
        , TextView avatarLabel
        , CircleImageView avatarImage
        , ImageView nicknameArrow
        , LinearLayout nicknameLayout
        , ImageView genderArrow
        , LinearLayout genderLayout
        , TextView genderText
        , CommonTitleBar titleBar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backImage = backImage;
        this.avatarLayout = avatarLayout;
        this.avatarLabel = avatarLabel;
        this.avatarImage = avatarImage;
        this.nicknameArrow = nicknameArrow;
        this.nicknameLayout = nicknameLayout;
        this.genderArrow = genderArrow;
        this.genderLayout = genderLayout;
        this.genderText = genderText;
        this.titleBar = titleBar;
    }
    public abstract void setViewModel(@Nullable PersonalInfoViewModel viewModel);

    @Nullable
    public PersonalInfoViewModel getViewModel() {
        return viewModel;
    }

    /**
     * Delegates to the four-argument overload and passes root and attachToRoot through unchanged.
     */
    @NonNull
    public static PersonalInformationActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static PersonalInformationActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PersonalInformationActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static PersonalInformationActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and attachToRoot false, so the returned root is not attached to
        // any view group.
        return (PersonalInformationActivityBinding)ViewDataBinding.inflateInternal(inflater, R.layout.personal_information_activity, null, false, component);
    }

    @Deprecated
    @NonNull
    public static PersonalInformationActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates the same layout as the other overloads; only root and attachToRoot differ.
        return (PersonalInformationActivityBinding)ViewDataBinding.inflateInternal(inflater, R.layout.personal_information_activity, root, attachToRoot, component);
    }

    @Deprecated
    public static PersonalInformationActivityBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must come from personal_information_activity for the cast to this type to hold.
        return (PersonalInformationActivityBinding)ViewDataBinding.bind(component, view, R.layout.personal_information_activity);
    }
}
