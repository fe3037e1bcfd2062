// Stand-in for ExoPlayer (2.9 API)'s RenderersFactory.
package com.google.android.exoplayer2;

public interface RenderersFactory {
}
