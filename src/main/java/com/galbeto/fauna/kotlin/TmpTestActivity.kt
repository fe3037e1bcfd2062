/*
 * Plays one video URL with ExoPlayer inside a custom player view, and keeps the playback window,
 * position, auto-play flag and track-selector parameters across player release and re-creation.
 * The player is built in onStart on API levels above 23 and in onResume at or below 23 (or
 * whenever no player exists), and it is released in the matching onStop or onPause. releasePlayer
 * and onSaveInstanceState copy the live player's state into fields, the bundle carries those
 * fields across re-creation, and onCreate reads them back. initializePlayer builds the player only
 * when none exists, but every call seeks to the saved position and prepares the media source. An
 * event listener restarts from the default position after behind-live-window errors, and an error
 * provider turns decoder failures into readable strings.
 */
package com.galbeto.fauna.kotlin

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Pair
import android.view.KeyEvent
import android.view.View
import android.widget.Button

import com.bumptech.glide.request.animation.GlideAnimation
import com.bumptech.glide.request.target.SimpleTarget
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.ExoPlayerFactory
import com.google.android.exoplayer2.PlaybackPreparer
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.drm.DrmSessionManager
import com.google.android.exoplayer2.drm.FrameworkMediaCrypto
import com.google.android.exoplayer2.mediacodec.MediaCodecRenderer.DecoderInitializationException
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil.DecoderQueryException
import com.google.android.exoplayer2.source.BehindLiveWindowException
import com.google.android.exoplayer2.source.ExtractorMediaSource
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.util.ErrorMessageProvider
import com.google.android.exoplayer2.util.EventLogger
import com.google.android.exoplayer2.util.Util
import com.galbeto.fauna.R
import com.galbeto.fauna.exoplayer.PlayerUtils
import com.galbeto.fauna.exoplayer.SqPlayerControlView
import com.galbeto.fauna.exoplayer.SqPlayerView
import com.galbeto.fauna.util.BaseGlideBuilder
import com.galbeto.fauna.util.GlideUtil
import com.galbeto.fauna.util.ULog

class TmpTestActivity : Activity() {

    /**
     * Null while released; non-null between initializePlayer and releasePlayer.
     */
    private var player: SimpleExoPlayer? = null
    /**
     * Assigned in onCreate, before any lifecycle callback can call initializePlayer, because
     * buildMediaSourceWithType reads it.
     */
    private lateinit var mediaSourceFactory: DataSource.Factory

    private var mediaSource: MediaSource? = null
    private var trackSelector: DefaultTrackSelector? = null

    /**
     * Outlives each player and is copied into every new DefaultTrackSelector, so track choices
     * carry over a release.
     */
    private var trackSelectorParameters: DefaultTrackSelector.Parameters? = null
    /**
     * Milliseconds of content position, or C.TIME_UNSET after clearStartPosition.
     */
    private var playbackPosition: Long = 0
    private var mediaUrl = "http://vt1.doubanio.com/202002241354/d66f126b4f16d84f016d358eddb46370/view/movie/M/402570697.mp4"
    private var playWhenReady = true
    /**
     * C.INDEX_UNSET means no saved position, and preparation then resets to the default start
     * instead of seeking.
     */
    private var startWindow = C.INDEX_UNSET

    /**
     * Bundle keys used by onSaveInstanceState and onCreate; they must match on both sides.
     */
    private val keyTrackSelectorParameters = "track_selector_parameters"
    private val keyWindow = "window"
    private val keyPosition = "position"
    private val keyAutoPlay = "auto_play"

    /**
     * Does nothing when player is null, so the fields keep the last values saved before release. A
     * negative content position is clamped, e.g. -5 becomes 0.
     */
    private fun savePlaybackState() {
        player?.apply {
            // The this@ qualifier is needed because inside apply a bare playWhenReady would
            // resolve to the player's own property.
            this@TmpTestActivity.playWhenReady = player!!.playWhenReady
            startWindow = player!!.currentWindowIndex
            playbackPosition = Math.max(0L, player!!.contentPosition)
        }
    }

    /**
     * Keeps the selector's current parameters so that a selector built later starts from the same
     * selection.
     */
    private fun saveTrackSelectorParameters() {
        trackSelector?.apply {
            trackSelectorParameters = trackSelector!!.parameters
        }

    }

    /**
     * The player view gets key events first, so its controller can react to media keys; default
     * dispatch runs only when the view returns false.
     */
    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        return findViewById<SqPlayerView>(R.id.playerView)!!.dispatchKeyEvent(event)
                || super.dispatchKeyEvent(event)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        ULog.exoplayerI("onCreate")
        super.onCreate(savedInstanceState)
        setContentView(R.layout.test_activity)

        // Must run before initializePlayer, which builds media sources from this factory.
        mediaSourceFactory = buildDataSourceFactory()

        findViewById<SqPlayerView>(R.id.playerView).setControllerVisibilityListener(object :SqPlayerControlView.VisibilityListener {
            override fun onVisibilityChange(i: Int) {
                ULog.exoplayerI("controllerVisibility: "+i)
            }
        })


        findViewById<SqPlayerView>(R.id.playerView).setErrorMessageProvider(PlayerErrorMessageProvider())
        findViewById<SqPlayerView>(R.id.playerView)!!.requestFocus()

        // Restored values let the next initializePlayer seek back to where playback was; a fresh
        // start uses default parameters and no start position.
        if (savedInstanceState != null) {
            trackSelectorParameters = savedInstanceState.getParcelable<DefaultTrackSelector.Parameters>(keyTrackSelectorParameters)
            playWhenReady = savedInstanceState.getBoolean(keyAutoPlay)
            startWindow = savedInstanceState.getInt(keyWindow)
            playbackPosition = savedInstanceState.getLong(keyPosition)
        } else {
            trackSelectorParameters = DefaultTrackSelector.ParametersBuilder().build()
            clearStartPosition()
        }

        // Rebuilds the media source from mediaUrl and prepares the existing player again; this
        // needs a live player.
        findViewById<Button>(R.id.button).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                mediaUrl = "http://vt1.doubanio.com/202002241354/d66f126b4f16d84f016d358eddb46370/view/movie/M/402570697.mp4"
                prepareMedia()
            }
        })
    }

    /**
     * Dropping the player and its start position means the next onStart or onResume builds a new
     * player that begins at the default position.
     */
    override fun onNewIntent(intent: Intent?) {
        ULog.exoplayerI("onNewIntent")
        super.onNewIntent(intent)
        releasePlayer()
        clearStartPosition()
        setIntent(intent)

    }

    override fun onPause() {
        ULog.exoplayerI("onPause")
        super.onPause()
        // At or below API 23 the player is released in onPause, matching onResume creating it
        // there.
        if (Util.SDK_INT <= 23) {
            if (findViewById<SqPlayerView>(R.id.playerView) != null) {
                findViewById<SqPlayerView>(R.id.playerView).onPause()
            }
            releasePlayer()
        }
    }

    override fun onResume() {
        ULog.exoplayerI("onResume")
        super.onResume()
        // On newer API levels onStart normally created the player already, so this builds one only
        // if none exists.
        if (Util.SDK_INT <= 23 || player == null) {
            initializePlayer()
            if (findViewById<SqPlayerView>(R.id.playerView) != null) {
                findViewById<SqPlayerView>(R.id.playerView).onResume()
            }
        }
    }

    /**
     * The live player is read first so the bundle gets current values; if it was already released,
     * the fields still hold what releasePlayer saved.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        ULog.exoplayerI("onSaveInstanceState")
        super.onSaveInstanceState(outState)
        saveTrackSelectorParameters()
        savePlaybackState()
        outState.putParcelable(keyTrackSelectorParameters, trackSelectorParameters)
        outState.putBoolean(keyAutoPlay, playWhenReady)
        outState.putInt(keyWindow, startWindow)
        outState.putLong(keyPosition, playbackPosition)
    }

    override fun onStart() {
        ULog.exoplayerI("onStart")
        super.onStart()
        // Above API 23 the player's life is tied to onStart and onStop.
        if (Util.SDK_INT > 23) {
            initializePlayer()
            if (findViewById<SqPlayerView>(R.id.playerView) != null) {
                findViewById<SqPlayerView>(R.id.playerView).onResume()
            }
        }

    }

    override fun onStop() {
        ULog.exoplayerI("onStop")
        super.onStop()
        if (Util.SDK_INT > 23) {
            if (findViewById<SqPlayerView>(R.id.playerView) != null) {
                findViewById<SqPlayerView>(R.id.playerView).onPause()
            }
            releasePlayer()
        }
    }


    private fun buildDataSourceFactory(): DataSource.Factory {
        return PlayerUtils.getInstanceLazy().createDataSourceFactory()
    }

    /**
     * The next preparation then starts at the default window and position, with playWhenReady
     * true.
     */
    private fun clearStartPosition() {
        playWhenReady = true
        startWindow = C.INDEX_UNSET
        playbackPosition = C.TIME_UNSET
    }

    private fun initializePlayer() {
        if (player == null) {
            val adaptiveTrackSelectionFactory = AdaptiveTrackSelection.Factory()
            //player HW decode or soft decode
            val renderer = DefaultRenderersFactory(this, DefaultRenderersFactory.EXTENSION_RENDERER_MODE_OFF)
            trackSelector = DefaultTrackSelector(adaptiveTrackSelectionFactory)
            // Saved parameters are applied before the player is created, so the first track
            // selection already uses them.
            trackSelector!!.parameters = trackSelectorParameters
            player = ExoPlayerFactory.newSimpleInstance(this, renderer, trackSelector,
                    null as DrmSessionManager<FrameworkMediaCrypto>?)
            player!!.addListener(PlayerEventListener())
            // A new player stays paused after prepare until playback is started from the view.
            player!!.playWhenReady = false
            player!!.addAnalyticsListener(EventLogger(trackSelector))
            // The cover bitmap arrives asynchronously and is set on the view only when it is
            // non-null.
            GlideUtil.getInstance().loadImage("http://img-test.shop.example/material/pic/GOODS_PIC/181/023/121/181023121803_003_05329.png",
                    BaseGlideBuilder.getInstance().TYPE_BITMAP, object : SimpleTarget<Bitmap?>() {


                override fun onResourceReady(resource: Bitmap?, glideAnimation: GlideAnimation<in Bitmap?>?) {
                    if (resource != null) {
                        findViewById<SqPlayerView>(R.id.playerView).setCoverImageRes(resource)
                    }

                }
            });


            findViewById<SqPlayerView>(R.id.playerView).setPlayer(player)
            // When the view asks for preparation, initializePlayer reuses the existing player and
            // only seeks and prepares again.
            findViewById<SqPlayerView>(R.id.playerView).setPlaybackPreparer(object : PlaybackPreparer {
                override fun preparePlayback() {
                    initializePlayer()
                }
            })

            // The source is built once per player; an empty URL leaves mediaSource null, so
            // prepare is skipped below.
            if (!TextUtils.isEmpty(mediaUrl)) {
                val uri = Uri.parse(mediaUrl)
                mediaSource = buildMediaSource(uri)
            }

        }

        // Example: startWindow 0 and playbackPosition 42000 give seekTo(0, 42000) and then prepare
        // with resetPosition false, so the seek is kept. With C.INDEX_UNSET, resetPosition is true
        // and playback starts at the default position. resetState false keeps the player's other
        // state.
        var haveStartPosition = startWindow != C.INDEX_UNSET
        if (haveStartPosition) {
            player!!.seekTo(startWindow, playbackPosition)
        }
        ULog.exoplayerI("playWhenReady: " + player!!.playWhenReady)
        if (mediaSource != null) {
            player!!.prepare(mediaSource, !haveStartPosition, false)
        }

    }

    /**
     * State is copied before release because the references are cleared afterwards; clearing
     * mediaSource and trackSelector makes the next initializePlayer rebuild both.
     */
    private fun releasePlayer() {
        if (player != null) {
            saveTrackSelectorParameters()
            savePlaybackState()

            player!!.release()
            player = null
            mediaSource = null
            trackSelector = null

        }

    }

    /**
     * Requires a live player, because player is force-unwrapped below. It uses the same
     * seek-then-prepare steps as initializePlayer, but always with a newly built source.
     */
    private fun prepareMedia() {
        if (TextUtils.isEmpty(mediaUrl)) {
            return
        }
        val uri = Uri.parse(mediaUrl)
        mediaSource = buildMediaSource(uri)

        var haveStartPosition = startWindow != C.INDEX_UNSET
        if (haveStartPosition) {
            player!!.seekTo(startWindow, playbackPosition)
        }
        ULog.exoplayerI("playWhenReady: " + player!!.playWhenReady)
        if (mediaSource != null) {
            player!!.prepare(mediaSource, !haveStartPosition, false)
        }

    }

    /**
     * Only source errors qualify; the whole cause chain is walked, so a wrapped
     * BehindLiveWindowException is still found.
     */
    private fun isBehindLiveWindowError(e: ExoPlaybackException): Boolean {
        if (e.type != ExoPlaybackException.TYPE_SOURCE) {
            return false
        }

        var cause: Throwable? = e.sourceException
        while (cause != null) {
            if (cause is BehindLiveWindowException) {
                return true
            }
            cause = cause.cause
        }

        return false
    }

    private fun buildMediaSource(uri: Uri): MediaSource {
        return buildMediaSourceWithType(uri, null)

    }

    /**
     * The type is inferred from the URI or extension, and only TYPE_OTHER (progressive files) is
     * supported. For example, an .mp4 path becomes an ExtractorMediaSource, while an .m3u8 path
     * infers HLS and throws IllegalStateException.
     */
    private fun buildMediaSourceWithType(uri: Uri, fileExtension: String?): MediaSource {
        @C.ContentType val type = Util.inferContentType(uri, fileExtension)
        return when (type) {
            C.TYPE_DASH -> {
                throw java.lang.IllegalStateException("Unsupported type: $type")
            }
            C.TYPE_SS -> {
                throw java.lang.IllegalStateException("Unsupported type: $type")
            }
            C.TYPE_HLS -> {
                throw java.lang.IllegalStateException("Unsupported type: $type")
            }
            C.TYPE_OTHER -> {
                ExtractorMediaSource.Factory(mediaSourceFactory).createMediaSource(uri)
            }
            else -> {
                throw java.lang.IllegalStateException("Unsupported type: $type")
            }
        }
    }

    /**
     * Returns 0 as the first element for every message; only renderer errors caused by
     * DecoderInitializationException get specific text.
     */
    inner class PlayerErrorMessageProvider : ErrorMessageProvider<ExoPlaybackException> {
        override fun getErrorMessage(e: ExoPlaybackException): Pair<Int, String> {
            var errpr = getString(R.string.error_generic)
            if (e.type == ExoPlaybackException.TYPE_RENDERER) {
                val cause = e.rendererException
                if (cause is DecoderInitializationException) {
                    // Special case for decoder initialization failures.
                    val decoderInitializationException: DecoderInitializationException = cause
                    // A null decoderName means no decoder was chosen, so the cause is a failed
                    // query, a missing secure decoder or a missing decoder for the MIME type. A
                    // named decoder means instantiation of that decoder failed.
                    if (decoderInitializationException.decoderName == null) {
                        if (cause.cause is DecoderQueryException) {
                            errpr = getString(R.string.error_querying_decoders)
                        } else if (decoderInitializationException.secureDecoderRequired) {
                            errpr = getString(R.string.error_no_secure_decoder,
                                    decoderInitializationException.mimeType)
                        } else {
                            errpr = getString(R.string.error_no_decoder,
                                    decoderInitializationException.mimeType)
                        }
                    } else {
                        errpr = getString(
                                R.string.error_instantiating_decoder,
                                decoderInitializationException.decoderName)
                    }
                }
            }
            // Every other error keeps the generic string.
            return Pair.create(0, errpr);


        }
    }

    inner class PlayerEventListener : Player.EventListener {
        override fun onPlayerError(error: ExoPlaybackException) {
            // Clearing the start position and preparing again makes the existing player reset to
            // the default position instead of retrying the stale one.
            if (isBehindLiveWindowError(error)) {
                clearStartPosition()
                initializePlayer()
            } else {
                // Keeps the failing position so a later preparation can resume from it.
                savePlaybackState()
            }
        }

        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
            ULog.exoplayerI("onPlayerStateChanged: playWhenReady: " + playWhenReady
                    + ", playbackState: " + playbackState)

        }

        override fun onPositionDiscontinuity(reason: Int) {
            // A discontinuity while an error is pending updates the saved position, so recovery
            // resumes from the latest point.
            if (player?.playbackError != null) {
                savePlaybackState()
            }
        }
    }
}
