// Stand-in for ExoPlayer (2.9 API)'s ExoPlaybackException: a playback failure, by where it arose.
package com.google.android.exoplayer2;

import java.io.IOException;

public final class ExoPlaybackException extends Exception {
    public static final int TYPE_SOURCE = 0;
    public static final int TYPE_RENDERER = 1;
    public static final int TYPE_UNEXPECTED = 2;
    public final int type;

    private ExoPlaybackException(int type, Throwable cause) {
        super(cause);
        this.type = type;
    }

    public static ExoPlaybackException createForSource(IOException cause) {
        return new ExoPlaybackException(TYPE_SOURCE, cause);
    }

    public static ExoPlaybackException createForRenderer(Exception cause) {
        return new ExoPlaybackException(TYPE_RENDERER, cause);
    }

    /** The source's failure (an IOException), typed Throwable so callers can walk its cause chain. */
    public Throwable getSourceException() {
        return getCause();
    }

    public Exception getRendererException() {
        return (Exception) getCause();
    }
}
