/*
 * Handles a logout request's result. After the base observer runs, a successful result fires
 * FaunaCommonUtil's logout event with false. If the Weex instance's context is a WeexActivity,
 * that activity is also notified.
 */
package com.galbeto.fauna.kotlin.weex

import com.galbeto.fauna.api.entity.Result
import com.galbeto.fauna.api.progressUtil.SimpleObserver
import com.galbeto.fauna.base.BaseActivity
import com.galbeto.fauna.util.FaunaCommonUtil

class HandleEventLogoutObserver(private val module: FaunaWeexModule, activity: BaseActivity) : SimpleObserver<Result<Any>>(activity) {
    override fun onNext(result: Result<Any>) {
        super.onNext(result)
        if (result.success) {
            FaunaCommonUtil.getInstance().logoutEvent(false)
            if (module.mWXSDKInstance.context is WeexActivity) {
                (module.mWXSDKInstance.context as WeexActivity).onLogoutSuccess()
            }
        }
    }
}
