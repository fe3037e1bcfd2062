/*
 * Computes an MD5 checksum as a 32-character uppercase hex string, for a file in the app's assets
 * or a file on disk. Both public methods stream the content through a DigestInputStream in 256 KB
 * chunks and pass the finished digest to byteArrayToHex. Any failure is printed and reported as a
 * null result rather than thrown.
 */
package com.galbeto.fauna.rxdownload3

import android.content.Context
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import java.security.DigestInputStream
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

object FileMd5Util {
    /**
     * @param byteArray md5 结果 byte 数组
     * @return md5 格式化字符串
     */
    private fun byteArrayToHex(byteArray: ByteArray): String {
        val hexDigits = charArrayOf(
            '0',
            '1',
            '2',
            '3',
            '4',
            '5',
            '6',
            '7',
            '8',
            '9',
            'A',
            'B',
            'C',
            'D',
            'E',
            'F'
        )
        // Each byte becomes two hex characters, high nibble first. The mask is applied after the
        // shift because Kotlin bytes are signed: byte -1 gives value -1, -1 shr 4 is still -1, and
        // -1 and 0xf is 15, so the output is "FF".
        val resultCharArray = CharArray(byteArray.size * 2)
        var index = 0
        for (b in byteArray) {
            val value = b.toInt()
            resultCharArray[index++] = hexDigits[value shr 4 and 0xf]
            resultCharArray[index++] = hexDigits[value and 0xf]
        }
        return String(resultCharArray)
    }

    /**
     * 获取assets目录下文件的MD5
     */
    fun getAssetsFileMD5(context: Context, pathInAssetsDir: String?): String? {
        // A null path returns null before any stream is opened.
        pathInAssetsDir ?: return null
        val assetManager = context.resources.assets
        var inputStream: InputStream? = null

        var result: String? = null
        var digestInputStream: DigestInputStream? = null
        try {
            val messageDigest = MessageDigest.getInstance("MD5")
            inputStream = assetManager.open(pathInAssetsDir)
            digestInputStream = DigestInputStream(inputStream, messageDigest)
            val buffer = ByteArray(256 * 1024)
            while (digestInputStream.read(buffer) > 0);
            val digest = digestInputStream.messageDigest
            // digest() finishes the hash and resets the MessageDigest. It is called once, after
            // the whole stream has been read.
            result = byteArrayToHex(digest.digest())
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            // Each close is guarded separately, so a failure closing one stream still lets the
            // other close.
            try {
                digestInputStream?.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            try {
                inputStream?.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        return result
    }

    fun getFileMD5(file: File?): String? {
        // A null or missing file returns null. A directory passes this check, but FileInputStream
        // then throws FileNotFoundException, so the result is also null.
        if(file?.exists() != true) return null
        var result: String? = null
        var digestInputStream: DigestInputStream? = null
        var fileInputStream: FileInputStream? = null
        try {
            val messageDigest = MessageDigest.getInstance("MD5")
            fileInputStream = FileInputStream(file)
            digestInputStream = DigestInputStream(fileInputStream, messageDigest)
            val buffer = ByteArray(256 * 1024)
            while (digestInputStream.read(buffer) > 0);
            val digest = digestInputStream.messageDigest
            result = byteArrayToHex(digest.digest())
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            try {
                digestInputStream?.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            try {
                fileInputStream?.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        return result
    }
}
