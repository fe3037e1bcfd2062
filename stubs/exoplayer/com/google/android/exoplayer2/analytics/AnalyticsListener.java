// Stand-in for ExoPlayer (2.9 API)'s AnalyticsListener.
package com.google.android.exoplayer2.analytics;

public interface AnalyticsListener {
}
