// Stand-in for ExoPlayer (2.9 API)'s Cache: a media cache.
package com.google.android.exoplayer2.upstream.cache;

import java.io.File;

public interface Cache {
    File getDirectory();
}
