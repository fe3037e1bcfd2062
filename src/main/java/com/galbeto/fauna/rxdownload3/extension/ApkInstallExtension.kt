/*
 * Opens the system package installer for a finished download. init stores the mission. action runs
 * lazily on subscription: it checks that the mission has succeeded and its file exists, then
 * starts a view intent on the file's URI. It emits Installing wrapping the mission's sizes, and an
 * error when DownloadConfig has no context or the checks fail.
 */
package com.galbeto.fauna.rxdownload3.extension

import android.content.Intent
import android.os.Build
import com.galbeto.fauna.rxdownload3.core.DownloadConfig
import com.galbeto.fauna.rxdownload3.core.RealMission
import com.galbeto.fauna.rxdownload3.core.Status
import com.galbeto.fauna.rxdownload3.core.Succeed
import com.galbeto.fauna.util.FileUtils
import io.reactivex.Maybe

/**
 * 下载完成的 apk 交给系统安装器
 */
class ApkInstallExtension : Extension {
    class Installing(status: Status) : Status(status)
    class Installed(status: Status) : Status(status)

    private lateinit var mission: RealMission

    override fun init(mission: RealMission) {
        this.mission = mission
    }

    override fun action(): Maybe<Any> = Maybe.fromCallable<Any> {
        val context = DownloadConfig.context ?: throw IllegalStateException("DownloadConfig not initialized")
        if (mission.status !is Succeed || !mission.file().exists()) throw IllegalStateException("apk not downloaded")
        val intent = Intent(Intent.ACTION_VIEW)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // From API 24 on, the receiving installer is also granted read access to the URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        intent.setDataAndType(FileUtils.getFileUri(mission.file(), context), "application/vnd.android.package-archive")
        context.startActivity(intent)
        Installing(mission.status)
    }
}
