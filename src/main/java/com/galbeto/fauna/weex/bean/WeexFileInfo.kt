/*
 * A plain holder for one manifest row; name and md5 start as empty strings, the other text fields
 * as null.
 */
package com.galbeto.fauna.weex.bean

/**
 * 资源清单中的一行：weex 页面、图片或清单文件。字段名与清单首行列名（驼峰）一致，按列名反射赋值
 */
class WeexFileInfo {
    var name: String = ""
    var type: String? = null
    var ver: String? = null
    var md5: String = ""
    var downloadMode: String? = null
    var path: String? = null
    var bz2Path: String? = null

    /** 0: 未下载；下载结果由下载广播更新 */
    var downloadStatus: Int = 0
}
