/*
 * Controls for the progress overlay shown during a forced update: showing, dismissing, and setting
 * its value, text and visibility.
 */
package com.galbeto.fauna.rxdownload3.appUpdate

/**
 * 强制更新时覆盖在页面上的下载进度
 */
interface AppUpdateForceProgressInterface {
    fun show()

    fun dismiss()

    fun updateProgressValue(progress: Int)

    fun updateProgressValueText(text: String)

    fun updateProgressVisibility(visibility: Int)
}
