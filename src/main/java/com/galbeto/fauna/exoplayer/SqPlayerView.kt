/*
 * Stacks a full-size cover image, a centred error text and a full-size SqPlayerControlView in that
 * order, so the controls lie on top. setPlayer moves a single event listener from the old player
 * to the new one and hands the player to the controls. That listener hides the cover once playback
 * is READY and sets or clears the error text. Most other setters and the lifecycle methods forward
 * to the controls: onResume shows them, while onPause and onStop hide them. A press on the view
 * goes to the action-down listener if one is set, otherwise it shows the controls.
 */
package com.galbeto.fauna.exoplayer

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.PlaybackPreparer
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.util.ErrorMessageProvider

/**
 * Video view over the player: a cover image (hidden once the video is ready), an error text and
 * SqPlayerControlView on top. A touch shows the controls, or goes to the action-down listener when
 * one is set.
 */
class SqPlayerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    fun interface OnTouchEventActionDownListener {
        fun onActionDown()
    }

    private val coverImage = ImageView(context)
    private val errorText = TextView(context)
    private val controller = SqPlayerControlView(context)
    private var player: SimpleExoPlayer? = null
    private var errorMessageProvider: ErrorMessageProvider<in ExoPlaybackException>? = null
    private var actionDownListener: OnTouchEventActionDownListener? = null

    /**
     * Kept in a field so the same instance can be removed from a player that is replaced.
     */
    private val playerListener = object : Player.EventListener {
        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
            if (playbackState == Player.STATE_READY) {
                // Once hidden, the cover stays hidden. Neither setPlayer nor setCoverImageRes
                // makes it visible again; only the host can, through getCoverImage().
                coverImage.visibility = GONE
            }
            // Any state other than IDLE clears an earlier error text, for example when a retry
            // reaches BUFFERING. A change to IDLE leaves the text as it is.
            if (playbackState != Player.STATE_IDLE) {
                showError(null)
            }
        }

        override fun onPlayerError(error: ExoPlaybackException?) {
            showError(error)
        }
    }

    init {
        coverImage.scaleType = ImageView.ScaleType.CENTER_CROP
        addView(coverImage, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        errorText.visibility = GONE
        addView(errorText, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        addView(controller, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun getCoverImage(): ImageView = coverImage

    fun setCoverImageRes(bitmap: Bitmap?) = coverImage.setImageBitmap(bitmap)

    fun getPlayer(): SimpleExoPlayer? = player

    fun setPlayer(player: SimpleExoPlayer?) {
        // Detaching from the old player first keeps it from changing this view's cover and error
        // text after the swap. A null player just detaches.
        this.player?.removeListener(playerListener)
        this.player = player
        player?.addListener(playerListener)
        controller.setPlayer(player)
    }

    fun setPlaybackPreparer(preparer: PlaybackPreparer?) = controller.setPlaybackPreparer(preparer)

    fun setErrorMessageProvider(provider: ErrorMessageProvider<in ExoPlaybackException>?) {
        errorMessageProvider = provider
    }

    fun setControllerShowTimeoutMs(timeoutMs: Int) {
        controller.showTimeoutMs = timeoutMs
    }

    fun setControllerVisibilityListener(listener: SqPlayerControlView.VisibilityListener?) = controller.setVisibilityListener(listener)

    fun setControllerFullScreenButtonVisibility(visibility: Int) = controller.setFullScreenButtonVisibility(visibility)

    fun setOrientationListener(listener: SqPlayerControlView.OnOrientationChangedListener?) = controller.setOrientationListener(listener)

    /**
     * With a listener set, presses no longer show the controls here; the listener has to do that
     * if it is wanted.
     */
    fun setOnTouchEventActionDownListener(listener: OnTouchEventActionDownListener?) {
        actionDownListener = listener
    }

    fun showController() = controller.show()

    fun hideController() = controller.hide()

    fun onResume() = controller.show()

    fun onPause() = controller.hide()

    fun onStop() = controller.hide()

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Only ACTION_DOWN is handled here; every other action goes to FrameLayout's default
        // handling.
        if (event.actionMasked != MotionEvent.ACTION_DOWN) return super.onTouchEvent(event)
        val listener = actionDownListener
        if (listener != null) listener.onActionDown() else controller.show()
        // Returning true claims the gesture, so its later MOVE and UP events also arrive here and
        // fall through to super.
        return true
    }

    /** The provider's message for the error; a null error hides the text. */
    private fun showError(error: ExoPlaybackException?) {
        // Only the second element of the provider's pair is shown. With no provider set, or a null
        // result, message is null and the text stays hidden even for a real error.
        val message = if (error == null) null else errorMessageProvider?.getErrorMessage(error)?.second
        errorText.text = message
        errorText.visibility = if (message == null) GONE else VISIBLE
    }
}
