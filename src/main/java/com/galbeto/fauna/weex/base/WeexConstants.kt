/*
 * Shared string keys and URL scheme prefixes. Each scheme value includes its trailing ':' or '://'
 * separator.
 */
package com.galbeto.fauna.weex.base

class WeexConstants {

    companion object {
        const val webData = "webData"
        const val webViewType = "webViewType"
        const val spuDetail = "spuDetail"
        const val carpartScheme = "carpart://"
        const val carpartEpcScheme = "carpartepc://"
        const val blobScheme = "blob:"
        const val base64Scheme = "base64://"
        const val secureImageScheme = "SQSecureImage:"
    }
}
