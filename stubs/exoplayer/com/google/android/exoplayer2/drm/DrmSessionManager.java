// Stand-in for ExoPlayer (2.9 API)'s DrmSessionManager: protected-content sessions (none are supported here).
package com.google.android.exoplayer2.drm;

public interface DrmSessionManager<T> {
}
