/*
 * Puts a centred play/pause toggle and a bottom-right full-screen toggle over the player, and
 * shows or hides itself on a timer. The host passes in the player, an optional PlaybackPreparer
 * and the listeners through the setters. A click on the play toggle changes playWhenReady on that
 * player and then calls show(), which refreshes the button text and restarts the hide timer. The
 * full-screen toggle only flips a local flag and reports it to the listener, changing no layout
 * itself. The play button text is recomputed only in init, setPlayer, show and togglePlay, not on
 * player events.
 */
package com.galbeto.fauna.exoplayer

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView
import com.google.android.exoplayer2.PlaybackPreparer
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer

/**
 * Player controls: a play/pause button in the middle and a full-screen button at the bottom right.
 * Shown controls hide again after showTimeoutMs (0 or less keeps them shown).
 */
class SqPlayerControlView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    fun interface VisibilityListener {
        fun onVisibilityChange(visibility: Int)
    }

    /** 0 is portrait and 1 is landscape. */
    interface OnOrientationChangedListener {
        fun onOrientationChanged(orientation: Int)
    }

    /**
     * Milliseconds from show() until the automatic hide. It is read at each show() call, so a
     * change takes effect on the next show.
     */
    var showTimeoutMs = 5000
    private var player: SimpleExoPlayer? = null
    private var playbackPreparer: PlaybackPreparer? = null
    private var visibilityListener: VisibilityListener? = null
    private var orientationListener: OnOrientationChangedListener? = null
    /**
     * Starts false, so the first full-screen click reports 1 and the next reports 0. Only the
     * full-screen button flips it, so it follows clicks rather than the real screen orientation.
     */
    private var landscape = false
    private val playButton = TextView(context)
    private val fullScreenButton = TextView(context)
    /**
     * One shared Runnable instance, so removeCallbacks in show() and hide() can cancel a pending
     * hide before a new one is posted.
     */
    private val hideAction = Runnable { hide() }

    init {
        playButton.setOnClickListener { togglePlay() }
        addView(playButton, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        fullScreenButton.text = "⛶"
        fullScreenButton.setOnClickListener {
            landscape = !landscape
            orientationListener?.onOrientationChanged(if (landscape) 1 else 0)
        }
        addView(fullScreenButton, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM or Gravity.END))
        // Sets the first text; with no player yet this is the not-playing symbol.
        updatePlayButton()
    }

    fun setPlayer(player: SimpleExoPlayer?) {
        this.player = player
        updatePlayButton()
    }

    fun setPlaybackPreparer(preparer: PlaybackPreparer?) {
        playbackPreparer = preparer
    }

    fun setVisibilityListener(listener: VisibilityListener?) {
        visibilityListener = listener
    }

    fun setOrientationListener(listener: OnOrientationChangedListener?) {
        orientationListener = listener
    }

    fun setFullScreenButtonVisibility(visibility: Int) {
        fullScreenButton.visibility = visibility
    }

    fun show() {
        if (visibility != VISIBLE) {
            visibility = VISIBLE
            visibilityListener?.onVisibilityChange(VISIBLE)
        }
        updatePlayButton()
        // Cancelling first makes repeated show() calls restart the countdown instead of stacking
        // hides. For example, with 5000 ms, showing at t=0 and again at t=3000 hides at t=8000.
        removeCallbacks(hideAction)
        if (showTimeoutMs > 0) {
            postDelayed(hideAction, showTimeoutMs.toLong())
        }
    }

    fun hide() {
        removeCallbacks(hideAction)
        if (visibility == VISIBLE) {
            visibility = GONE
            visibilityListener?.onVisibilityChange(GONE)
        }
    }

    /** An idle or ended player is prepared again (or seeks back to the start) before playing. */
    private fun togglePlay() {
        val player = player ?: return
        // Playing means playWhenReady while not ENDED. An ended player whose playWhenReady is
        // still true counts as paused, so a click restarts it rather than pausing.
        if (player.playWhenReady && player.playbackState != Player.STATE_ENDED) {
            player.playWhenReady = false
        } else {
            // IDLE needs the preparer to load the media again, and nothing is prepared if none is
            // set. ENDED rewinds the current window to position 0 before playWhenReady is set.
            if (player.playbackState == Player.STATE_IDLE) {
                playbackPreparer?.preparePlayback()
            } else if (player.playbackState == Player.STATE_ENDED) {
                player.seekTo(player.currentWindowIndex, 0)
            }
            player.playWhenReady = true
        }
        // Refreshes the button text and restarts the hide timer after each click.
        show()
    }

    private fun updatePlayButton() {
        // No player counts as not playing.
        val playing = player?.let { it.playWhenReady && it.playbackState != Player.STATE_ENDED } ?: false
        playButton.text = if (playing) "❚❚" else "▶"
    }
}
