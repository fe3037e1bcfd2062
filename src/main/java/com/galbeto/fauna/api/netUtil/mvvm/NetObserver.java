/*
 * Data-binding counterpart of NetSubscriber: it finds or adds a NetViewMvvm on the activity
 * content frame or fragment container and drives that view's NetViewModel style fields during a
 * request. It also watches the view model's message field, shows each change as a short snackbar,
 * and removes that watcher when the request completes or fails. Values and errors go to the
 * MvvmNetCallback together with the view model.
 */
package com.galbeto.fauna.api.netUtil.mvvm;

import android.app.Activity;
import android.content.Context;
import android.databinding.Observable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.galbeto.fauna.R;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.api.progressUtil.SimpleObserver;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.mvvmtool.command.ReplyCommand;
import com.galbeto.fauna.util.SnackbarUtil;

import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;

public class NetObserver<T> extends SimpleObserver<T> {
    private MvvmNetCallback callback;
    /**
     * Copied from showProgress and consumed by the first onSubscribe, which sets it false.
     */
    private boolean loading;
    private String message;
    public NetViewModel viewModel;
    /**
     * Held weakly so the observer does not keep the activity alive; read by the snackbar handler
     * and attachActivity.
     */
    private WeakReference<Context> contextRef;
    /**
     * When true, onComplete hides the icon; when false, it shows it.
     */
    private boolean showEmpty = true;
    private boolean retryEnabled = true;
    /**
     * The one callback this observer registers on viewModel.message, kept so it can be removed or
     * replaced.
     */
    private Observable.OnPropertyChangedCallback errorHandler;

    public NetObserver(Context context, boolean showProgress, MvvmNetCallback<T> callback) {
        this.contextRef = new WeakReference<Context>(context);
        this.callback = callback;
        this.loading = showProgress;

        // The context must be an Activity whose content view is a FrameLayout.
        FrameLayout rootLayout = (FrameLayout) ((Activity) context).getWindow()
                .getDecorView()
                .findViewById(
                        android.R.id.content);

        NetViewMvvm netViewMvvm;

        // Reusing the NetViewMvvm found by its id means every observer on that screen shares the
        // same view model.
        View subView = rootLayout.findViewById(R.id.net_view_mvvm_container);
        if (subView == null) {
            netViewMvvm = new NetViewMvvm(context);
            rootLayout.addView(netViewMvvm);
        } else {
            netViewMvvm = (NetViewMvvm) subView;
        }
        /**
         * 将netViewMvvm中记录的viewModel注册到observer中，
         * 以后的数据流控制都交给observer来完成
         */
        viewModel = netViewMvvm.getNetViewModel();
        // Registers this observer's callback on the shared message field. It is removed when the
        // request completes or fails.
        bindErrorHandler(null);
        // The activity must be a BaseActivity, since attachActivity casts it without a check.
        attachActivity();
    }

    public NetObserver(Fragment fragment, boolean showProgress, MvvmNetCallback<T> callback) {
        // The context is the fragment's activity, which attachActivity likewise requires to be a
        // BaseActivity.
        this.contextRef = new WeakReference<>(fragment.getActivity());

        this.callback = callback;
        this.loading = showProgress;


        RelativeLayout fragmentLayout = (RelativeLayout) fragment.getView()
                .findViewById(R.id.container);

        // getView() must already be non-null; a missing container fails here with a message
        // instead of later.
        if (fragmentLayout == null) {
            throw new RuntimeException("can't find child by id R.id.container");
        }
        NetViewMvvm netViewMvvm;

        View subView = fragmentLayout.findViewById(R.id.net_view_mvvm_container);
        if (subView == null) {
            netViewMvvm = new NetViewMvvm(fragment.getActivity());
            fragmentLayout.addView(netViewMvvm);
        } else {
            netViewMvvm = (NetViewMvvm) subView;
        }

        viewModel = netViewMvvm.getNetViewModel();
        bindErrorHandler(null);
        attachActivity();
    }

    public void setRetryEnabled(boolean retryEnabled) {
        this.retryEnabled = retryEnabled;
    }

    @Override
    public void onComplete() {
        super.onComplete();
        // showEmpty true hides the icon and false shows it, and retryEnabled decides the retry
        // button the same way; removing errorHandler stops snackbars from this observer once the
        // request ends.
        viewModel.style.iconVisibility.set(showEmpty ? View.GONE : View.VISIBLE);
        viewModel.style.retryVisibility.set(retryEnabled ? View.VISIBLE : View.GONE);
        viewModel.message.removeOnPropertyChangedCallback(errorHandler);
    }

    @Override
    public void onError(Throwable throwable) {
        super.onError(throwable);
        // The callback runs before icon and retry are hidden, so values it sets on those two
        // fields are overridden.
        callback.onFailure(throwable, viewModel);
        viewModel.style.iconVisibility.set(View.GONE);
        viewModel.style.retryVisibility.set(View.GONE);
        viewModel.message.removeOnPropertyChangedCallback(errorHandler);
    }


    @Override
    public void onNext(T t) {
        // Progress is hidden on every item, and a successful Result with non-null data also hides
        // the content field before the callback runs.
        viewModel.style.progressVisibility.set(View.GONE);
        if (t != null && t instanceof Result) {
            Result result = (Result) t;
            if (result.success && result.data != null) {
                viewModel.style.contentVisibility.set(View.GONE);
            }
        }
        callback.onSuccess(t, viewModel);
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        super.onSubscribe(disposable);

        viewModel.style.progressVisibility.set(View.GONE);

        // Icon shown with retry hidden, or the reverse; clearing loading makes a resubscription
        // take the second branch.
        if (loading) {
            loading = false;
            viewModel.style.iconVisibility.set(View.VISIBLE);
            viewModel.style.retryVisibility.set(View.GONE);
        }else {
            viewModel.style.retryVisibility.set(View.VISIBLE);
            viewModel.style.iconVisibility.set(View.GONE);
        }
    }

    /**
     * Setting message fires errorHandler and shows a snackbar, but ObservableField.set notifies
     * only when the value changes, so a repeated message does not.
     */
    public void setMessage(String message) {
        viewModel.message.set(message);
    }

    /**
     * Shows the content field with this error text; onNext hides the same field for successful
     * data.
     */
    public void showErrorText(String message){
        viewModel.style.contentVisibility.set(View.VISIBLE);
        viewModel.style.errorText.set(message);
    }

    public void setShowEmpty(boolean showEmpty) {
        this.showEmpty = showEmpty;
    }

    public void setReplyCommand(ReplyCommand retryCommand) {
        viewModel.setRetryCommand(retryCommand);
    }

    /**
     * Returns the style's messageText, not its title field.
     */
    public String getTitle() {
        return viewModel.style.messageText.get();
    }

    @Deprecated
    public void attachActivity() {
        setActivity(((BaseActivity) contextRef.get()));
    }

    /**
     * A null view shows the snackbar through the BaseActivity in contextRef, ignoring any failure
     * such as a cleared reference; a non-null view anchors it with SnackbarUtil. Any earlier
     * handler is removed first, so each observer keeps only one registered.
     */
    public void bindErrorHandler(final View view) {
        if (errorHandler != null) {
            viewModel.message.removeOnPropertyChangedCallback(errorHandler);
        }
        errorHandler = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                if (view == null) {
                    try {
                        ((BaseActivity) contextRef.get())
                                .showShortSnackbar(viewModel.message.get());
                    }catch (Exception e) {
                    }
                }else {
                    SnackbarUtil.getInstance()
                            .showShortMessage(view, viewModel.message.get());
                }
            }
        };
        viewModel.message.addOnPropertyChangedCallback(errorHandler);
    }

}
