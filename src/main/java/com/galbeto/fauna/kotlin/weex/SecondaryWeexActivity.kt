package com.galbeto.fauna.kotlin.weex

import android.view.View
import com.galbeto.fauna.annotation.Extra

class SecondaryWeexActivity : WeexActivity() {

    @Extra
    private var url: String? = null

    @Extra
    private var pageId: String? = null

    @Extra
    private var initParams: String? = null

    override fun setUrl(url: String?) {
        this.url = url
    }

    override fun setPageId(pageId: String?) {
        this.pageId = pageId
    }

    override fun setInitParams(initParams: String?) {
        this.initParams = initParams
    }

    override fun getUrl(): String? = url

    override fun getPageId(): String?  = pageId

    override fun getInitParams(): String? = initParams
}
