/*
 * A home-tab fragment that shows a weex page, built from optional page id, url and initial-params
 * arguments, and able to reload that page on request.
 */
package com.galbeto.fauna.kotlin.fragment

import android.os.Bundle
import com.galbeto.fauna.kotlin.weex.WeexFragment

/**
 * 首页“店铺中心”标签：用 weex 页面展示，切回或登录变化时刷新
 */
class ShopManagementWXFragment : WeexFragment() {

    companion object {
        @JvmStatic
        fun newInstance(pageId: String?, url: String?, initParams: String?): ShopManagementWXFragment {
            val args = Bundle()
            // Null values are left out of the arguments instead of being stored under their keys.
            pageId?.let { args.putString("pageId", it) }
            url?.let { args.putString("url", it) }
            initParams?.let { args.putString("initParams", it) }
            val fragment = ShopManagementWXFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /** 重新加载页面 */
    fun refreshPage() {
        // loadPage runs only while the fragment is attached, so a call before attach or after
        // removal does nothing.
        if (isAdded) {
            loadPage()
        }
    }
}
