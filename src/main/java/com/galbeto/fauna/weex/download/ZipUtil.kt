/*
 * Compresses and decompresses single files with bzip2 through Apache Commons Compress, as File
 * extensions. unzipBz2Mission builds an output name and delegates to unzipBz2To, which writes into
 * the mission's save path and reports success as a Boolean. zipBz2 is the compressing counterpart
 * and only logs its failures. Both create the target directory when it is missing and close their
 * streams again in finally.
 */
package com.galbeto.fauna.weex.download

import com.galbeto.fauna.rxdownload3.helper.loge
import com.galbeto.fauna.rxdownload3.helper.logi

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException

import org.apache.commons.compress.compressors.bzip2.BZip2CompressorInputStream
import org.apache.commons.compress.compressors.bzip2.BZip2CompressorOutputStream
import org.apache.commons.compress.utils.IOUtils

/**
 * 解压已下载任务， bzip2 格式。
 */
fun File.unzipBz2Mission(weexDownloadMission: WeexDownloadMission): Boolean {
    // The output name is the file name without its extension plus ".weex.js", written under the
    // mission's save path, where getWeexDownloadFile looks for it.
    var nameWithoutExtension = nameWithoutExtension // 获取无扩展名文件名
    nameWithoutExtension += WeexDownloadUtil.weexJsSuffixValue
    return unzipBz2To(weexDownloadMission.savePath, nameWithoutExtension)
}

fun File.zipBz2(savePath: String, outputFileName: String) {
    val dir = File(savePath)
    // The mkdirs result is not checked. If it fails, opening the output stream throws the
    // IOException that is caught below.
    if (!dir.exists()) {
        dir.mkdirs()
    }

    var fis: FileInputStream? = null
    var fos: FileOutputStream? = null
    var output: BZip2CompressorOutputStream? = null

    try {
        fis = FileInputStream(this)
        fos = FileOutputStream("${dir.absolutePath}${File.separator}$outputFileName")
        output = BZip2CompressorOutputStream(fos)
        IOUtils.copy(fis, output)
        // Closing the compressor before fos writes the final bzip2 block into the file. The
        // finally block repeats the closes for the error path.
        output.close()
        fos.close()
    } catch (e: IOException) {
        loge(e.message!!)
    } finally {
        output?.close()
        fos?.close()
        fis?.close()
    }
}

/**
 * 解压缩文件为指定路径 path
 *
 * @param savePath 文件解压的存放目录
 * @return 是否解压成功
 */
fun File.unzipBz2To(savePath: String, outputFileName: String): Boolean {
    val dir = File(savePath)
    // If mkdirs fails, opening the output throws an IOException, which makes this function return
    // false.
    if (!dir.exists()) {
        dir.mkdirs()
    }

    var fos: FileOutputStream? = null
    var input: BZip2CompressorInputStream? = null
    var `is`: FileInputStream? = null
    // Any IOException, such as a missing source file or corrupt bz2 data, is logged and returns
    // false. The finally block still runs before that return.
    try {
        `is` = FileInputStream(this)
        fos = FileOutputStream("${dir.absolutePath}${File.separator}$outputFileName")
        input = BZip2CompressorInputStream(`is`)
        IOUtils.copy(input, fos)
        fos.close()
        input.close()
        logi("unzip finish, [$outputFileName]")
    } catch (e: IOException) {
        loge("unzip bz2 error: saveName: $outputFileName, ${e.message}")
        return false
    } finally {
        fos?.close()
        input?.close()
        `is`?.close()
    }
    // Reached only when the copy and the closes finished without an IOException.
    return true
}
