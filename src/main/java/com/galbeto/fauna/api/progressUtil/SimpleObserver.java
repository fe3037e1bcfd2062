/*
 * An Observer that logs errors and ignores values and completion. On subscribe, it adds the
 * Disposable to the attached activity's disposables list when an activity and that list are both
 * present.
 */
package com.galbeto.fauna.api.progressUtil;

import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.util.ULog;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * @desc use to observer network callback
 */

public class SimpleObserver<T> implements Observer<T> {

    private BaseActivity mActivity;

    @Deprecated
    public SimpleObserver() {
    }


    @Override
    public void onError(Throwable e) {
        // Only the error's message is logged, not its stack trace.
        ULog.e(e.getMessage());
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onNext(T value) {
    }

    @Override
    public void onSubscribe(Disposable d) {
        // With no activity set (the no-arg constructor and no setActivity call) or a null list,
        // the Disposable is not recorded anywhere.
        if (mActivity != null) {
            List<Disposable> disposables = mActivity.disposables;
            if (disposables != null) {
                disposables.add(d);
            }
        }
    }

    /**
     * This must be called before subscribing, because the activity is read only in onSubscribe.
     */
    public void setActivity(BaseActivity activity) {
        this.mActivity = activity;
    }

    public SimpleObserver(BaseActivity activity) {
        this.mActivity = activity;
    }
}
