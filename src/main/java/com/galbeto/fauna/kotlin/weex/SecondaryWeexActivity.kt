/*
 * Reuses WeexActivity, overriding url, pageId and initParams as @Extra-annotated properties that
 * default to null.
 */
package com.galbeto.fauna.kotlin.weex

import android.view.View
import com.galbeto.fauna.annotation.Extra

class SecondaryWeexActivity : WeexActivity() {

    @Extra
    override var url: String? = null

    @Extra
    override var pageId: String? = null

    @Extra
    override var initParams: String? = null
}
