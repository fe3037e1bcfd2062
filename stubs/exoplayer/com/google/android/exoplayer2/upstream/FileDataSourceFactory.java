// Stand-in for ExoPlayer (2.9 API)'s FileDataSourceFactory.
package com.google.android.exoplayer2.upstream;

public final class FileDataSourceFactory implements DataSource.Factory {
    @Override
    public DataSource createDataSource() {
        // The returned source reads nothing.
        return new DataSource() {
        };
    }
}
