// Stand-in for ExoPlayer (2.9 API)'s EventLogger: a logging analytics listener.
package com.google.android.exoplayer2.util;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;

public class EventLogger implements AnalyticsListener {
    public EventLogger(DefaultTrackSelector trackSelector) {
    }
}
