// Stand-in for ExoPlayer (2.9 API)'s SimpleCache: a cache kept in a folder.
package com.google.android.exoplayer2.upstream.cache;

import java.io.File;

public final class SimpleCache implements Cache {
    private final File dir;

    public SimpleCache(File dir, NoOpCacheEvictor evictor) {
        this.dir = dir;
        dir.mkdirs();
    }

    @Override
    public File getDirectory() {
        return dir;
    }
}
