// Stand-in for ExoPlayer (2.9 API)'s AdaptiveTrackSelection.
package com.google.android.exoplayer2.trackselection;

public class AdaptiveTrackSelection {
    public static final class Factory {
    }
}
