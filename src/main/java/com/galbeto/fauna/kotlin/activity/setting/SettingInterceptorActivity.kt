/*
 * Declares an empty settings placeholder screen: it inflates setting_interceptor_activity, names
 * its page, and does nothing on focus or on login callbacks.
 */
package com.galbeto.fauna.kotlin.activity.setting

import com.galbeto.fauna.R
import com.galbeto.fauna.base.BaseActivity

class SettingInterceptorActivity : BaseActivity() {
    override fun onFirstFocus() {

    }

    override fun getPageName(): String {
        return "SettingInterceptorActivity"
    }

    override fun getLayoutId(): Int {
        return R.layout.setting_interceptor_activity
    }

    override fun onLoginCancelled() {

    }

    override fun onLoginSuccess() {

    }
}
