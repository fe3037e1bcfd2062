// Stand-in for ExoPlayer (2.9 API)'s PlaybackPreparer: asked to prepare again (e.g. a retry).
package com.google.android.exoplayer2;

public interface PlaybackPreparer {
    void preparePlayback();
}
