/*
 * Takes the last mission of a non-empty list and has FaunaWeexDownloadUtil delete that mission's
 * downloaded file; an empty list does nothing.
 */
package com.galbeto.fauna.kotlin.weex

import com.galbeto.fauna.rxdownload3.core.Mission
import com.galbeto.fauna.weex.download.WeexDownloadMission
import io.reactivex.functions.Consumer

internal object DownloadFailSuccessConsumer : Consumer<List<Mission>> {

    @Throws(Exception::class)
    override fun accept(missionList: List<Mission>) {
        if (missionList.isNotEmpty()) {
            val mission = missionList[missionList.size - 1]
            mission?.let {
                // The cast throws ClassCastException unless the last mission is a
                // WeexDownloadMission.
                FaunaWeexDownloadUtil.instance.deleteWeexDownloadFile(it as WeexDownloadMission)
            }
        }
    }
}
