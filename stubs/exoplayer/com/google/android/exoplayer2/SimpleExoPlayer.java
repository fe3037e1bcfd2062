// Stand-in for ExoPlayer (2.9 API)'s SimpleExoPlayer: keeps its source, play state and position (no decoding) and tells its listeners.
package com.google.android.exoplayer2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;

import java.util.ArrayList;
import java.util.List;

public class SimpleExoPlayer implements Player {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<EventListener> listeners = new ArrayList<>();
    private final List<AnalyticsListener> analyticsListeners = new ArrayList<>();
    private MediaSource mediaSource;
    private boolean playWhenReady;
    private int state = STATE_IDLE;
    private int windowIndex;
    private long positionMs;
    private long playingSince = -1;
    private ExoPlaybackException error;

    SimpleExoPlayer(Context context, DefaultTrackSelector trackSelector) {
    }

    @Override
    public void addListener(EventListener listener) {
        listeners.add(listener);
    }

    @Override
    public void removeListener(EventListener listener) {
        listeners.remove(listener);
    }

    public void addAnalyticsListener(AnalyticsListener listener) {
        analyticsListeners.add(listener);
    }

    public MediaSource getMediaSource() {
        return mediaSource;
    }

    public void prepare(MediaSource source) {
        prepare(source, true, true);
    }

    public void prepare(MediaSource source, boolean resetPosition, boolean resetState) {
        settle();
        mediaSource = source;
        error = null;
        if (resetPosition) {
            windowIndex = 0;
            positionMs = 0;
        }
        setState(STATE_BUFFERING);
        // Unlike the library, which loads the source, this stub turns READY on the next
        // main-looper turn, unless it has been released or re-prepared first.
        main.post(new Runnable() {
            @Override
            public void run() {
                if (state == STATE_BUFFERING && mediaSource != null) {
                    setState(STATE_READY);
                }
            }
        });
    }

    @Override
    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        if (this.playWhenReady != playWhenReady) {
            settle();
            this.playWhenReady = playWhenReady;
            notifyState();
        }
    }

    @Override
    public int getPlaybackState() {
        return state;
    }

    @Override
    public ExoPlaybackException getPlaybackError() {
        return error;
    }

    @Override
    public void seekTo(long positionMs) {
        seekTo(windowIndex, positionMs);
    }

    @Override
    public void seekTo(int windowIndex, long positionMs) {
        settle();
        // The window index is not checked here, while the library throws for one outside a
        // non-empty timeline.
        this.windowIndex = windowIndex;
        this.positionMs = positionMs == C.TIME_UNSET ? 0 : Math.max(0, positionMs);
        for (EventListener listener : new ArrayList<>(listeners)) {
            listener.onPositionDiscontinuity(DISCONTINUITY_REASON_SEEK);
        }
    }

    @Override
    public int getCurrentWindowIndex() {
        return windowIndex;
    }

    @Override
    public long getContentPosition() {
        return getCurrentPosition();
    }

    @Override
    public long getCurrentPosition() {
        // While playing, the position grows with the clock and has no end, so it can pass any real
        // length, and STATE_ENDED is never entered here.
        return playingSince < 0 ? positionMs : positionMs + SystemClock.elapsedRealtime() - playingSince;
    }

    /** Unknown: no media is decoded here. */
    @Override
    public long getDuration() {
        return C.TIME_UNSET;
    }

    @Override
    public void release() {
        settle();
        mediaSource = null;
        listeners.clear();
        analyticsListeners.clear();
        state = STATE_IDLE;
    }

    private void settle() {
        positionMs = getCurrentPosition();
        playingSince = -1;
    }

    private void setState(int newState) {
        settle();
        state = newState;
        notifyState();
    }

    private void notifyState() {
        if (playWhenReady && state == STATE_READY) {
            playingSince = SystemClock.elapsedRealtime();
        }
        for (EventListener listener : new ArrayList<>(listeners)) {
            listener.onPlayerStateChanged(playWhenReady, state);
        }
    }
}
