/*
 * Builds ExoPlayer data sources that read media over HTTP through an on-disk cache, and checks
 * network type and URI kinds before playback. One shared object is reached through instance, and
 * init must run before the factory methods, because context and userAgent are lateinit and reading
 * them first throws. The cache is created on first use in a downloads folder under the external
 * files directory, or under the internal files directory when the external one is null.
 */
package com.galbeto.fauna.exoplayer

import android.content.Context
import android.net.Uri

import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory
import com.google.android.exoplayer2.upstream.FileDataSourceFactory
import com.google.android.exoplayer2.upstream.HttpDataSource
import com.google.android.exoplayer2.upstream.cache.Cache
import com.google.android.exoplayer2.upstream.cache.CacheDataSourceFactory
import com.google.android.exoplayer2.upstream.cache.NoOpCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import com.google.android.exoplayer2.util.Log
import com.google.android.exoplayer2.util.Util

import java.io.File

class PlayerUtils {

    private lateinit var context : Context

    private lateinit var userAgent : String

    private var applicationName : String? = null

    private val downloadDirName = "downloads"

    private var cache : Cache? = null

    private var storageDir: File? = null

    /**
     * Synchronized so that concurrent first calls create a single SimpleCache for the folder;
     * NoOpCacheEvictor means cached data is never evicted by size.
     */
    @Synchronized
    private fun getOrCreateCache(): Cache {
        if (cache == null) {
            val cacheDir = File(getStorageDir(), downloadDirName)
            cache = SimpleCache(cacheDir, NoOpCacheEvictor())
        }
        return cache!!
    }

    private fun getStorageDir(): File? {
        if (storageDir == null) {
            this.storageDir = context.getExternalFilesDir(null)
            if (storageDir == null) {
                storageDir = context.filesDir
            }
        }
        return storageDir
    }

    object Holder {
        val instance : PlayerUtils = PlayerUtils()
    }

    fun init(context : Context, applicationName: String) {
        this.context = context
        this.applicationName = applicationName
        this.userAgent = Util.getUserAgent(context, applicationName)
    }

    fun createHttpFactory(): HttpDataSource.Factory {
        return DefaultHttpDataSourceFactory(userAgent)
    }

    fun createDataSourceFactory(): DataSource.Factory {
        return createCacheDataSourceFactory(DefaultDataSourceFactory(context, createHttpFactory()),
                getOrCreateCache())
    }

    private fun createCacheDataSourceFactory(factory: DefaultDataSourceFactory,
                                                     cache: Cache): CacheDataSourceFactory {
        // With a null write sink, the resulting sources read cached data through
        // FileDataSourceFactory but do not write new data into the cache.
        return CacheDataSourceFactory(cache, factory, FileDataSourceFactory(), null, 2, null)
    }

    fun canPlayOnNetwork(context: Context, play : Boolean = true): Boolean {
        // play = false skips the check and allows playback; otherwise only Wi-Fi returns true, so
        // mobile, offline or unknown network types return false.
        if (!play) {
            return true
        }
        val currentNetworkType = Util.getNetworkType(context)
        Log.i ("exoplayer", "currentNetworkType: ${currentNetworkType}")
        when(currentNetworkType) {
            C.NETWORK_TYPE_WIFI -> return true
            else -> return false
        }
    }

    companion object {
        /**
         * Created lazily from Holder.instance, so instance and getInstanceLazy return the same
         * object.
         */
        val instance : PlayerUtils by lazy {
            return@lazy Holder.instance
        }
        fun getInstanceLazy() = instance
    }

    /**
     * Returns true for supported types of media URIs
     *
     * @param uriString the input URI as string
     * @return true if the URI belongs to supported types, false otherwise
     */
    fun isSupportedUri(uriString : String?): Boolean {
        // A null string is unsupported; otherwise the type is inferred from the URI, and HLS,
        // SmoothStreaming, DASH and other all count as supported.
        if (uriString == null) {
            return false
        }

        val uri = Uri.parse(uriString)
        val contentType = Util.inferContentType(uri)

        return when (contentType) {
            C.TYPE_HLS -> true
            C.TYPE_SS -> true
            C.TYPE_DASH -> true
            C.TYPE_OTHER -> true
            else -> false
        }
    }

}
