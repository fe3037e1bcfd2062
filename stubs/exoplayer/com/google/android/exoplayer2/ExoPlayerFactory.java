// Stand-in for ExoPlayer (2.9 API)'s ExoPlayerFactory.
package com.google.android.exoplayer2;

import android.content.Context;

import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;

public final class ExoPlayerFactory {
    public static SimpleExoPlayer newSimpleInstance(Context context, RenderersFactory renderersFactory,
                                                    DefaultTrackSelector trackSelector, DrmSessionManager<?> drmSessionManager) {
        // The renderers factory and DRM manager are ignored here, unlike the library.
        return new SimpleExoPlayer(context, trackSelector);
    }

    private ExoPlayerFactory() {
    }
}
