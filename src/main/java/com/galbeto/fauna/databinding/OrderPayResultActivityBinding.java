/*
 * Declares the typed views of the order pay-result layout (root, icons, pull-to-refresh container,
 * list and tool bar) and an OrderPayResultModel slot that a concrete binding fills in. The one-
 * and three-argument inflate and the one-argument bind pass DataBindingUtil's default component to
 * the deprecated overloads. Those overloads inflate or bind R.layout.order_pay_result_activity and
 * cast the result to this type.
 */
package com.galbeto.fauna.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.galbeto.fauna.R;
import com.galbeto.fauna.activity.resultUi.viewmodel.OrderPayResultModel;
import com.galbeto.fauna.ptrview.PtrClassicFrameLayout;
import com.galbeto.fauna.widget.CommonToolBar;

/**
 * Every public view is final and non-null, and each is assigned once in the constructor.
 */
public abstract class OrderPayResultActivityBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final ImageView resultIcon;

    @NonNull
    public final ImageView backgroundImage;

    @NonNull
    public final PtrClassicFrameLayout ptrLayout;

    @NonNull
    public final ImageView decorImage;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final CommonToolBar toolBar;

    /**
     * getViewModel reads this field; setViewModel is abstract, so writing it is left to a
     * subclass.
     */
    @Bindable
    protected OrderPayResultModel mViewModel;

    /**
     * The list view arrives as mListGoods and is stored in recyclerView. The order of these
     * parameters must match the order the subclass passes its views in.
     */
    protected OrderPayResultActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                            RelativeLayout rootLayout, ImageView resultIcon, ImageView backgroundImage, PtrClassicFrameLayout ptrLayout, ImageView decorImage, RecyclerView mListGoods, CommonToolBar toolBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.resultIcon = resultIcon;
        this.backgroundImage = backgroundImage;
        this.ptrLayout = ptrLayout;
        this.decorImage = decorImage;
        this.recyclerView = mListGoods;
        this.toolBar = toolBar;
    }

    @NonNull
    public static OrderPayResultActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout parameters; with true, the inflated
        // view is also added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static OrderPayResultActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the caller must attach the returned root view itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static OrderPayResultActivityBinding bind(@NonNull View view) {
        // The view must already be inflated from the pay-result layout, because that layout id is
        // what the delegated bind uses.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static OrderPayResultActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
        // The cast holds because the binding produced for order_pay_result_activity extends this
        // class.
        return (OrderPayResultActivityBinding) ViewDataBinding.inflateInternal(inflater, R.layout.order_pay_result_activity, root, attachToRoot, _bindingComponent);
    }

    @NonNull
    @Deprecated
    public static OrderPayResultActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object _bindingComponent) {
        return (OrderPayResultActivityBinding) ViewDataBinding.inflateInternal(inflater, R.layout.order_pay_result_activity, null, false, _bindingComponent);
    }

    @Deprecated
    public static OrderPayResultActivityBinding bind(@NonNull View view, @Nullable Object _bindingComponent) {
        // ViewDataBinding.bind receives the pay-result layout id, so the view passed in must be
        // the root of that layout.
        return (OrderPayResultActivityBinding) ViewDataBinding.bind(_bindingComponent, view, R.layout.order_pay_result_activity);
    }

    /**
     * Null is accepted; how a model is stored and applied to the views is decided by the
     * implementation.
     */
    public abstract void setViewModel(@Nullable OrderPayResultModel viewModel);

    @Nullable
    public OrderPayResultModel getViewModel() {
        return mViewModel;
    }
}
