// Stand-in for ExoPlayer (2.9 API)'s NoOpCacheEvictor: never evicts.
package com.google.android.exoplayer2.upstream.cache;

public final class NoOpCacheEvictor {
}
