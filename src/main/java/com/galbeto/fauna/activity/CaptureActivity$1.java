/*
 * Rewinds the player to the start when playback ends, so the next start() plays the sound again
 * from the beginning.
 */
package com.galbeto.fauna.activity;

import android.media.MediaPlayer;

class CaptureActivity$1 implements MediaPlayer.OnCompletionListener {
    final CaptureActivity activity;

    CaptureActivity$1(CaptureActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        mediaPlayer.seekTo(0);
    }
}
