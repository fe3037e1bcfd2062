// Stand-in for ExoPlayer (2.9 API)'s DataSource: where media bytes come from.
package com.google.android.exoplayer2.upstream;

public interface DataSource {
    interface Factory {
        DataSource createDataSource();
    }
}
