// Stand-in for ExoPlayer (2.9 API)'s ErrorMessageProvider: turns an error into a code and message.
package com.google.android.exoplayer2.util;

import android.util.Pair;

public interface ErrorMessageProvider<T extends Throwable> {
    Pair<Integer, String> getErrorMessage(T throwable);
}
