/*
 * An RxJava observer that accepts any item and hands each one to onResult as T. It logs only the
 * message of an error and ignores completion, so subclasses override onResult.
 */
package com.galbeto.fauna.kotlin.api.progressUtil

import com.galbeto.fauna.base.BaseActivity
import com.galbeto.fauna.util.ULog

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

open class SimpleObserver<T : Any> : Observer<Any> {

    private var activity: BaseActivity? = null

    constructor(mActivity: BaseActivity) {
        activity = mActivity
    }

    constructor()

    fun setActivity(mActivity: BaseActivity) {
        activity = mActivity
    }

    override fun onError(e: Throwable) {
        ULog.e(e.message)
    }

    override fun onNext(t: Any) {
        onResult(t as T)
    }

    override fun onComplete() {

    }

    /**
     * The Disposable is tracked only if an activity was set before subscribing, and it is then
     * added to that activity's disposables.
     */
    override fun onSubscribe(d: Disposable) {
        activity?.disposables?.let { it.add(d) }
    }

    open fun onResult(result: T) {

    }
}
