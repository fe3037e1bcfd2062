/*
 * Adapts IUiListener with no-op defaults, passing a successful response to onResponse as a
 * JSONObject.
 */
package com.galbeto.fauna.kotlin.utils

import com.tencent.tauth.IUiListener
import com.tencent.tauth.UiError
import org.json.JSONObject

open class BaseIUiListener: IUiListener {

    override fun onComplete(response: Any?) = onResponse(response as JSONObject)

    open fun onResponse(response: JSONObject) {}

    override fun onCancel() {}

    override fun onError(error: UiError?) {}
}
