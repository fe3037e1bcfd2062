// Stand-in for ExoPlayer (2.9 API)'s MediaSource: what a player plays.
package com.google.android.exoplayer2.source;

import android.net.Uri;

public interface MediaSource {
    Uri getUri();
}
