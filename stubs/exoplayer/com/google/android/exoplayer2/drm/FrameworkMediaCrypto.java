// Stand-in for ExoPlayer (2.9 API)'s FrameworkMediaCrypto.
package com.google.android.exoplayer2.drm;

public final class FrameworkMediaCrypto {
}
