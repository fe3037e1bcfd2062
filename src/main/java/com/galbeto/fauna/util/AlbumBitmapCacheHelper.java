package com.galbeto.fauna.util;

import android.graphics.Bitmap;
import android.util.LruCache;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Thumbnail memory cache and loader threads of the photo picker.
 */
public class AlbumBitmapCacheHelper {

    private static AlbumBitmapCacheHelper instance;

    private final int maxSize = (int) (Runtime.getRuntime().maxMemory() / 1024 / 8);
    private final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(maxSize) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount() / 1024;
        }
    };
    private ExecutorService loaders = Executors.newFixedThreadPool(3);

    public static synchronized AlbumBitmapCacheHelper getInstance() {
        if (instance == null) {
            instance = new AlbumBitmapCacheHelper();
        }
        return instance;
    }

    public void clearCache() {
        cache.evictAll();
    }

    /** Halves the memory held (when the system asks for memory). */
    public void releaseHalfSizeCache() {
        cache.trimToSize(cache.size() / 2);
    }

    /** Gives the cache its full size again. */
    public void resizeCache() {
        cache.resize(maxSize);
    }

    /** Drops the loads still waiting or running. */
    public synchronized void removeAllThreads() {
        loaders.shutdownNow();
        loaders = Executors.newFixedThreadPool(3);
    }
}
