// Stand-in for ExoPlayer (2.9 API)'s CacheDataSourceFactory: sources read through a cache.
package com.google.android.exoplayer2.upstream.cache;

import com.google.android.exoplayer2.upstream.DataSource;

public final class CacheDataSourceFactory implements DataSource.Factory {
    private final Cache cache;
    private final DataSource.Factory upstream;

    public CacheDataSourceFactory(Cache cache, DataSource.Factory upstream, DataSource.Factory cacheReadFactory,
                                  Object cacheWriteSinkFactory, int flags, Object eventListener) {
        this.cache = cache;
        this.upstream = upstream;
    }

    public Cache getCache() {
        return cache;
    }

    @Override
    public DataSource createDataSource() {
        // Reads bypass the cache here, unlike the library; the other constructor arguments are
        // ignored.
        return upstream.createDataSource();
    }
}
