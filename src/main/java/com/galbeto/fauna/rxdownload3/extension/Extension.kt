/*
 * A step run after a download: init must receive the mission before action, which yields the
 * step's result as a Maybe.
 */
package com.galbeto.fauna.rxdownload3.extension

import com.galbeto.fauna.rxdownload3.core.RealMission
import io.reactivex.Maybe

/**
 * 下载完成后的附加动作（如安装 apk）
 */
interface Extension {
    fun init(mission: RealMission)

    fun action(): Maybe<Any>
}
