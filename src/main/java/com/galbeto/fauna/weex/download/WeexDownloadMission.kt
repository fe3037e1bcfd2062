/*
 * Extends a download mission with the extra fields that the Weex SQLite store reads and writes.
 * One constructor starts from a URL alone. The other copies a base mission and attaches these
 * fields, which is how rows read back from the database become this type.
 */
package com.galbeto.fauna.weex.download

import com.galbeto.fauna.rxdownload3.core.Mission

/**
 * Weex download mission, add field information.
 */
class WeexDownloadMission : Mission {
    // 业务版本号
    var version: String? = null
    // 业务文件md5
    var md5: String? = null
    // 业务名
    var name: String? = null
    // 下载模式
    var downloadMode: String? = null
    // 资源路径
    var path: String? = null
    // bz2 压缩资源路径
    var bz2Path: String? = null

    constructor(url: String) : super(url) {}

    constructor(
        mission: Mission,
        version: String?,
        md5: String?,
        name: String?,
        downloadMode: String?,
        path: String?,
        bz2Path: String?,
        overwrite: Boolean? = false
    ) : super(mission) {
        this.version = version
        this.md5 = md5
        this.name = name
        this.downloadMode = downloadMode
        this.path = path

        this.bz2Path = bz2Path

        // A null overwrite leaves the value as the base constructor set it. The default false
        // replaces it.
        overwrite?.let { this.overwrite = it }
    }

    override fun toString(): String {
        return """
            saveName: $saveName;
            savePath: $savePath;
            name: $name;
            version: $version;
            md5: $md5;
            downloadMode: $downloadMode;
            path: $path;
            bz2Path: $bz2Path
        """.trimIndent()
    }
}
