/*
 * Download descriptor whose identity is its url alone: tag, equals and hashCode use only the url,
 * so missions that differ in name or path are equal.
 */
package com.galbeto.fauna.rxdownload3.core

/**
 * 下载任务：url 为唯一标识；saveName/savePath 为空时由下载时的默认值补上
 */
open class Mission @JvmOverloads constructor(
    var url: String,
    var saveName: String = "",
    var savePath: String = "",
    var rangeFlag: Boolean? = null,
    var overwrite: Boolean = false
) {
    val tag: String get() = url

    constructor(mission: Mission) : this(mission.url, mission.saveName, mission.savePath, mission.rangeFlag, mission.overwrite)

    override fun equals(other: Any?): Boolean = other is Mission && other.tag == tag

    override fun hashCode(): Int = tag.hashCode()
}
