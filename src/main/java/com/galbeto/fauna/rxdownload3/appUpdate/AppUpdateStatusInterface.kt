/*
 * Callbacks from the update dialog: a change in downloading state, plus the later and now buttons
 * with the update info.
 */
package com.galbeto.fauna.rxdownload3.appUpdate

import android.content.DialogInterface
import com.galbeto.fauna.bean.AutoUpdateInfo
import java.io.File

/**
 * 更新弹窗的按钮回调；file 为已下载好的安装包（没有时为 null）
 */
interface AppUpdateStatusInterface {
    fun downloading(downloading: Boolean)

    fun updateLaterButtonClick(dialog: DialogInterface, info: AutoUpdateInfo)

    fun updateNowButtonClick(dialog: DialogInterface, info: AutoUpdateInfo, file: File?)
}
