// Stand-in for ExoPlayer (2.9 API)'s ExtractorMediaSource: a progressive file read through a data source.
package com.google.android.exoplayer2.source;

import android.net.Uri;

import com.google.android.exoplayer2.upstream.DataSource;

public final class ExtractorMediaSource implements MediaSource {
    private final Uri uri;
    private final DataSource.Factory dataSourceFactory;

    private ExtractorMediaSource(Uri uri, DataSource.Factory dataSourceFactory) {
        this.uri = uri;
        this.dataSourceFactory = dataSourceFactory;
    }

    @Override
    public Uri getUri() {
        return uri;
    }

    public DataSource.Factory getDataSourceFactory() {
        return dataSourceFactory;
    }

    public static final class Factory {
        private final DataSource.Factory dataSourceFactory;

        public Factory(DataSource.Factory dataSourceFactory) {
            this.dataSourceFactory = dataSourceFactory;
        }

        /**
         * Nothing is read or parsed here; the source only keeps the URI and factory it was built
         * from.
         */
        public ExtractorMediaSource createMediaSource(Uri uri) {
            return new ExtractorMediaSource(uri, dataSourceFactory);
        }
    }
}
