/*
 * Observer that drives one shared NetView overlay during a request. Each constructor finds the
 * NetView already in the activity content frame or fragment container, or adds a new one, and
 * hides its error panel. onSubscribe picks a loading layout. onNext and onError hand the value or
 * error to the SimpleNetworkCallback together with the NetView. onComplete and onError then clear
 * the loading layouts unless hideOnFinish was turned off. The Disposable kept at subscription lets
 * cancel stop the request, and detach removes the overlay from whichever parent the constructor
 * used.
 */
package com.galbeto.fauna.api.netUtil;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.galbeto.fauna.R;
import com.galbeto.fauna.api.progressUtil.SimpleNetworkCallback;
import com.galbeto.fauna.api.progressUtil.SimpleObserver;
import com.galbeto.fauna.base.BaseActivity;

import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;

public class NetSubscriber<T> extends SimpleObserver<T> {
    /**
     * Receives each value and each error together with netView, so the caller can fill or switch
     * the overlay itself.
     */
    private SimpleNetworkCallback callback;
    private boolean showProgress = true;
    /**
     * Chooses the parent that detach removes netView from: fragmentLayout when true, rootLayout
     * otherwise.
     */
    private boolean inFragment = false;
    /**
     * When false, onComplete and onError leave the loading layouts as they are, for callers that
     * switch them themselves.
     */
    private boolean hideOnFinish = true;
    private NetView netView;
    /**
     * Held weakly so the subscriber does not keep the activity alive; detach clears it.
     */
    public WeakReference<Context> contextRef;
    private FrameLayout rootLayout;
    private RelativeLayout fragmentLayout;
    /**
     * Set in onSubscribe; it stays null before subscription, so cancel does nothing until then.
     */
    private Disposable disposable;

    /**
     * The context must be an Activity whose content view is a FrameLayout, or the casts throw
     * ClassCastException.
     */
    public NetSubscriber(Context context, boolean showProgress, SimpleNetworkCallback callback) {
        this.contextRef = new WeakReference<Context>(context);
        this.callback = callback;
        this.showProgress = showProgress;
        rootLayout = (FrameLayout) ((Activity) context).getWindow()
                .getDecorView()
                .findViewById(
                        android.R.id.content);

        // NetView sets this id on itself, so finding it here reuses one overlay for several
        // requests on a screen instead of stacking new views.
        View subView = rootLayout.findViewById(R.id.net_view_container);
        if (subView != null) {
            netView = (NetView) subView;
        }else {
            netView = new NetView(context);
            rootLayout.addView(netView);
        }

        netView.setErrorVisibility(View.GONE);

        // Only a BaseActivity is registered; for any other activity the cast fails and the
        // exception is ignored.
        try {
            setActivity(((BaseActivity) context));
        } catch (Exception ignored) {
        }

        inFragment = false;
    }

    /**
     * Same setup as the three-argument constructor, plus an optional title on the overlay.
     */
    public NetSubscriber(Context context, boolean showProgress, String title,
            SimpleNetworkCallback callback) {
        this.contextRef = new WeakReference<Context>(context);
        this.callback = callback;
        this.showProgress = showProgress;
        rootLayout = (FrameLayout) ((Activity) context).getWindow()
                .getDecorView()
                .findViewById(
                        android.R.id.content);

        View subView = rootLayout.findViewById(R.id.net_view_container);
        if (subView != null) {
            netView = (NetView) subView;
        }else {
            netView = new NetView(context);
            rootLayout.addView(netView);
        }
        netView.setErrorVisibility(View.GONE);

        try {
            setActivity(((BaseActivity) context));
        } catch (Exception ignored) {
        }

        inFragment = false;

        // A null or empty title leaves the title bar as it was.
        if (!TextUtils.isEmpty(title)) netView.setTitle(title);
    }


    public NetSubscriber(Fragment fragment, boolean showProgress, SimpleNetworkCallback callback) {
        this(fragment, showProgress, callback, R.id.container);
    }

    /**
     * fragment.getView() must be non-null, and the view with containerId must be a RelativeLayout,
     * or this constructor throws.
     */
    public NetSubscriber(Fragment fragment, boolean showProgress, SimpleNetworkCallback callback,
            @IdRes int containerId) {
        this.contextRef = new WeakReference<Context>(fragment.getContext());
        this.callback = callback;
        this.showProgress = showProgress;

        fragmentLayout = (RelativeLayout) fragment.getView().findViewById(containerId);

        View subView = fragmentLayout.findViewById(R.id.net_view_container);
        if (subView != null) {
            netView = (NetView) subView;
        }else {
            netView = new NetView(contextRef.get());
            // A new overlay fills the container and is centred in it.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            fragmentLayout.addView(netView, layoutParams);
        }
        netView.setErrorVisibility(View.GONE);
        try {
            setActivity(((BaseActivity) fragment.getActivity()));
        } catch (Exception ignored) {
        }
        inFragment = true;
    }

    public void setShowProgress(boolean showProgress) {
        this.showProgress = showProgress;
    }

    @Override
    public void onComplete() {
        if (showProgress) {
            // Cleared so that if this subscriber is subscribed again, onSubscribe takes its other
            // branch.
            showProgress = false;
        }
        if (hideOnFinish) {
            // finishLoading hides both loading layouts and, when no error panel is showing, the
            // title bar too.
            netView.finishLoading();
        }
    }

    @Override
    public void onError(Throwable throwable) {
        // The callback runs before the loading layouts are hidden; hideLoading leaves any error
        // panel the callback opened visible.
        callback.onResponseError(throwable, netView);
        if (hideOnFinish) {
            netView.hideLoading();
        }
    }

    @Override
    public void onNext(T t) {
        callback.onResponse(t, netView);
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        // Runs before any value arrives; the layout chosen here stays until onComplete or onError
        // hides it.
        super.onSubscribe(disposable);
        this.disposable = disposable;
        if (showProgress) {
            netView.setProgressVisibility(View.GONE);
            netView.setEmptyVisibility(View.VISIBLE);
        }else {
            netView.setEmptyVisibility(View.GONE);
            netView.setProgressVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns this for chaining; NetView.setTitle also makes the title bar visible.
     */
    public NetSubscriber withTitle(String title) {
        netView.setTitle(title);
        return this;
    }

    public NetSubscriber withLeftImage(@DrawableRes int imageResId) {
        netView.setLeftImage(imageResId);
        return this;
    }

    /** Stops the pending request, so none of its callbacks run. */
    public void cancel() {
        if (disposable != null) {
            disposable.dispose();
        }
    }

    public NetView getNetView() {
        return netView;
    }

    public void setHideOnFinish(boolean hideOnFinish) {
        this.hideOnFinish = hideOnFinish;
    }

    /**
     * Removes the overlay from the parent chosen at construction and clears the weak context, so
     * later subscribers on that screen add a fresh NetView.
     */
    @Deprecated
    public void detach() {
        if (inFragment) {
            fragmentLayout.removeView(netView);
        } else {
            rootLayout.removeView(netView);
        }
        contextRef.clear();
    }
}
