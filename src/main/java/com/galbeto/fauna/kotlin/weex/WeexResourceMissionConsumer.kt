/*
 * Decides how a WeexActivity loads the Weex page given by name once the mission list arrives. It
 * takes the last mission; unless its download mode is lazy and the activity's downloadInProgress
 * flag is false, it fetches the mission's file through FaunaWeexDownloadUtil and renders it in the
 * activity's Weex instance. A missing file or a fetch error falls back to renderDownloadedMission,
 * then to updateWeexResource(name, true).
 */
package com.galbeto.fauna.kotlin.weex

import android.text.TextUtils
import com.google.gson.Gson
import com.galbeto.fauna.rxdownload3.core.Mission
import com.galbeto.fauna.util.ULog
import com.galbeto.fauna.weex.download.WeexDownloadMission
import com.galbeto.fauna.weex.download.WeexDownloadUtil
import io.reactivex.functions.Consumer
import java.io.File

/**
 * @description Weex Rx 异步订阅Mission 消费者
 */
internal class WeexResourceMissionConsumer(private val activity: WeexActivity, private val name: String) : Consumer<List<Mission>> {

    override fun accept(missionList: List<Mission>) {
        var mission: Mission? = null
        if (missionList.isNotEmpty()) {
            // Only the last mission is used, and earlier ones are ignored.
            mission = missionList[missionList.size - 1]
        }
        mission?.let {
            // 要求每次都要重新获取服务端版本
            if (!TextUtils.equals((mission as WeexDownloadMission).downloadMode, WeexDownloadUtil.lazyModeValue) || activity.downloadInProgress) {
                ULog.downloadI("mission[" + Gson().toJson(mission) + "]")
                // Subscribes one consumer for the fetched file and one for errors; each ends in a
                // render or in updateWeexResource.
                FaunaWeexDownloadUtil.instance.getWeexDownloadFile(mission).subscribe(
                        // 下载成功，通过路径加载
                        object : Consumer<File> {
                            override fun accept(file: File?) {
                                // For a null or absent file, the stored mission is tried first,
                                // and the resource is requested again only when that returns
                                // false.
                                if (file == null || !file.exists()) {
                                    if (activity.renderDownloadedMission(mission)) {
                                        return
                                    }
                                    ULog.downloadI("/*********** 没有下载文件和本地文件，去下载********/")
                                    activity.updateWeexResource(name, true)
                                    return
                                }

                                ULog.downloadI("/************* 1-1 有记录，且有下载文件，直接加载***********/")
                                // With no Weex instance, rendering is skipped, but
                                // handleMissionDownloaded still runs.
                                val wxSDKInstance = activity.weexInstance
                                wxSDKInstance?.let {
                                    wxSDKInstance.render(
                                            file.name,
                                            FaunaWeexDownloadUtil.instance.loadContent(file.path, activity),
                                            null,
                                            null,
                                            activity.weexInstance!!.renderStrategy
                                    )
                                }

                                activity.handleMissionDownloaded(mission)
                            }
                        },

                        object : Consumer<Throwable> {
                            override fun accept(e: Throwable) {
                                ULog.downloadE(e.message)
                                // A failed fetch follows the missing-file case: render the stored
                                // mission if possible, else request the resource again.
                                val isLoadLocal = activity.renderDownloadedMission(mission)
                                if (isLoadLocal) return
                                activity.updateWeexResource(name, true)
                            }
                        })
                // Returning here stops the trailing updateWeexResource call, so the outcome is
                // left to the asynchronous fetch.
                return
            }
        }
        // Reached on an empty list, or when the mode is lazy and the download is not
        // forced.
        activity.updateWeexResource(name, true)
    }
}
