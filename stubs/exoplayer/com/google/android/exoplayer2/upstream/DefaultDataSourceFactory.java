// Stand-in for ExoPlayer (2.9 API)'s DefaultDataSourceFactory: local or network sources.
package com.google.android.exoplayer2.upstream;

import android.content.Context;

public final class DefaultDataSourceFactory implements DataSource.Factory {
    private final DataSource.Factory network;

    public DefaultDataSourceFactory(Context context, DataSource.Factory network) {
        this.network = network;
    }

    @Override
    public DataSource createDataSource() {
        // Always the network source here, where the library also serves local file, asset and
        // content URIs.
        return network.createDataSource();
    }
}
