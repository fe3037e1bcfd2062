/*
 * An RxJava Observer that pairs a network stream with the small progress dialog: onSubscribe posts
 * SHOW_WHAT to its ProgressDialogHandler, and onComplete or onError posts DISMISS_WHAT. Values go
 * to the next listener. Errors go to the error listener when present; otherwise a short message is
 * shown. After the first dismiss the handler reference is null, so later show or dismiss calls do
 * nothing.
 */
package com.galbeto.fauna.api.progressUtil;

import android.content.Context;

import com.galbeto.fauna.R;
import com.galbeto.fauna.util.MsgUtil;
import com.galbeto.fauna.util.ULog;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

/**
 *
 * Receive message from Network
 */

public class ProgressSubscriber<T> implements Observer<T>, ProgressCancelListener{

    private SubscriberOnNextListener nextListener;
    private SubscriberOnErrorListener errorListener;
    private ProgressDialogHandler progressHandler;
    private Context context;

    public ProgressSubscriber(Context context, SubscriberOnNextListener nextListener, SubscriberOnErrorListener errorListener) {
        this.nextListener = nextListener;
        this.context = context;
        this.errorListener = errorListener;
        // Built in the constructor, the handler binds to the constructing thread's looper, and
        // dialog work runs there.
        progressHandler = new ProgressDialogHandler(context, this);
    }

    /**
     * With no error listener, onError shows its own short message instead.
     */
    public ProgressSubscriber(Context context, SubscriberOnNextListener nextListener) {
        this.nextListener = nextListener;
        this.context =  context;
        progressHandler = new ProgressDialogHandler(context, this);

    }

    private void dismissProgress(){
        if (progressHandler != null){
            progressHandler.obtainMessage(ProgressDialogHandler.DISMISS_WHAT).sendToTarget();
            // Nulling makes a second dismiss a no-op: for example, onError followed by onComplete
            // sends only one DISMISS_WHAT.
            progressHandler = null;
        }
    }

    private void showProgress() {
        if (progressHandler != null) {
            // A SHOW is queued ahead of any later DISMISS and handled in order, so a fast response
            // still closes the dialog.
            progressHandler.obtainMessage(ProgressDialogHandler.SHOW_WHAT).sendToTarget();
        }
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onComplete() {
        dismissProgress();
        ULog.i("Net Request has completed.");
    }

    @Override
    public void onError(Throwable e) {
        if (errorListener != null){
            errorListener.onError(e);
        }else {
            // Socket timeouts and connect failures map to the generic network error string; other
            // errors show their own message.
            if (e instanceof SocketTimeoutException || e instanceof ConnectException){
                MsgUtil.showShortMessage(context, context.getResources().getString(R.string.network_error_string));
            }else {
                MsgUtil.showShortMessage(context, e.getMessage());
            }
        }
        // The dismiss runs after either error branch.
        dismissProgress();
    }

    @Override
    public void onNext(T t) {
        // Values are dropped when no next listener was given.
        if (nextListener != null){
            nextListener.onNext(t);
        }
    }

    @Override
    public void onSubscribe(Disposable d) {
        showProgress();
    }
}
