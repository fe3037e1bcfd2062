/*
 * Plays a video from a URL inside a Weex page, using an ExoPlayer drawn in an SqPlayerView host
 * view. initComponentHostView creates the view and calls initializePlayer, which builds the player
 * once and prepares the source built from videoUri; the src, autoPlay, controls and playStatus
 * props feed that same path. releasePlayer saves the window, position, play flag and track
 * parameters into fields before freeing the player, and initializePlayer seeks back to them. On
 * API 23 and lower the player is freed and rebuilt on pause and resume; on newer levels this
 * happens on stop and start. Player errors either restart from the default position or record the
 * position for a later retry.
 */
package com.galbeto.fauna.kotlin.weex.component.video

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import android.util.Pair
import android.view.View
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.ExoPlayerFactory
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.drm.DrmSessionManager
import com.google.android.exoplayer2.drm.FrameworkMediaCrypto
import com.google.android.exoplayer2.mediacodec.MediaCodecRenderer
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil
import com.google.android.exoplayer2.source.BehindLiveWindowException
import com.google.android.exoplayer2.source.ExtractorMediaSource
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.util.ErrorMessageProvider
import com.google.android.exoplayer2.util.EventLogger
import com.google.android.exoplayer2.util.Util
import com.taobao.weex.WXSDKInstance
import com.taobao.weex.WXSDKManager
import com.taobao.weex.annotation.Component
import com.taobao.weex.ui.action.BasicComponentData
import com.taobao.weex.ui.component.WXComponent
import com.taobao.weex.ui.component.WXComponentProp
import com.taobao.weex.ui.component.WXVContainer
import com.taobao.weex.utils.WXUtils
import com.galbeto.fauna.R
import com.galbeto.fauna.exoplayer.PlayerUtils
import com.galbeto.fauna.exoplayer.SqPlayerView
import com.galbeto.fauna.util.ULog

/**
 * weex video组件
 */
@Component(lazyload = false)
class VideoComponent(
    instance: WXSDKInstance, parent: WXVContainer<*>,
    basicComponentData: BasicComponentData<View>
) : WXComponent<SqPlayerView>(instance, parent, basicComponentData) {
    /**
     * Same object as the host view; set in initComponentHostView, and initializePlayer does
     * nothing while it is null.
     */
    private var playerView: SqPlayerView? = null
    /**
     * Null until initializePlayer builds it and again after releasePlayer, so a null player means
     * a new one is built on the next initializePlayer call.
     */
    private var player: SimpleExoPlayer? = null
    private var trackSelector: DefaultTrackSelector? = null
    private var trackSelectorParameters: DefaultTrackSelector.Parameters? = null

    /**
     * The last non-empty src; kept across releases so a new player can rebuild mediaSource from
     * it.
     */
    private var videoUri: String? = null
    private var mediaSource: MediaSource? = null

    /**
     * Resume state: releasePlayer copies the player's play flag and position here, and
     * initializePlayer applies them. C.INDEX_UNSET in startWindow means there is no saved
     * position.
     */
    private var startAutoPlay = false
    private var startWindow = C.INDEX_UNSET
    private var startPosition: Long = 0

    private var dataSourceFactory: DataSource.Factory? = null

    /**
     * Flags read only by setPlaystatus.
     */
    private var mPrepared = false
    private var mError = false
    private var mStopped = false

    private fun buildDataSourceFactory(): DataSource.Factory? {
        return PlayerUtils.getInstanceLazy().createDataSourceFactory()
    }

    @WXComponentProp(name = "src")
    fun setSrc(src: String?) {
        // Empty or null src is ignored, so the previous videoUri stays in use.
        if (TextUtils.isEmpty(src)) {
            return
        }
        // Before the host view exists the src is dropped, not stored.
        if (hostView == null || TextUtils.isEmpty(src)) {
            return
        }

        videoUri = src

        setVideoSrc()
    }

    @WXComponentProp(name = "playStatus")
    fun setPlaystatus(playstatus: String) {
        // Only a prepared player with no error and not stopped handles commands, and only "stop"
        // changes state here; once errored or stopped, "play" clears mError but leaves mStopped
        // set.
        if (mPrepared && !mError && !mStopped) {
            when (playstatus) {
                "play" -> {
                }
                "pause" -> {
                }
                "stop" -> mStopped = true
            }
        } else if (mError || mStopped) {
            if (playstatus == "play") {
                mError = false
            }
        }
    }

    @WXComponentProp(name = "autoPlay")
    fun setAutoPlay(autoPlay: Boolean) {
        // Only true starts the player now; false is stored and takes effect through playWhenReady
        // on the next initializePlayer or setVideoSrc.
        startAutoPlay = autoPlay
        if (startAutoPlay) {
            initializePlayer()
            playerView?.onResume()
        }
    }

    @WXComponentProp(name = "controls")
    fun setControls(controls: String?) {
        // Any value other than these two strings leaves the controller as it is.
        if (TextUtils.equals("controls", controls)) {
            playerView?.showController()
        } else if (TextUtils.equals("nocontrols", controls)) {
            playerView?.hideController()
        }
    }

    private fun setVideoSrc() {

        if (!TextUtils.isEmpty(videoUri)) {
            val uri = Uri.parse(videoUri)

            // Becomes null for non-progressive URIs, which skips the prepare below.
            mediaSource = buildMediaSource(uri)

        }
        if (player == null) {
            return
        }
        val haveStartPosition = startWindow != C.INDEX_UNSET
        if (haveStartPosition) {
            // The player is created in initComponentHostView before the host view is returned, and
            // is null again after releasePlayer; initializePlayer then prepares the stored src.
            player!!.seekTo(startWindow, startPosition)
        }
        ULog.exoplayerI("playWhenReady: " + player!!.playWhenReady)
        player!!.playWhenReady = startAutoPlay

        if (mediaSource != null) {
            // resetPosition is false when a saved position exists, so playback keeps the position
            // set by the seek instead of the default one.
            player!!.prepare(mediaSource, !haveStartPosition, false)
        }
    }

    override fun initComponentHostView(context: Context): SqPlayerView {
        val view = SqPlayerView(context)
        playerView = view
        // Runs before the host view is returned, so the player exists before any src prop arrives.
        initializePlayer()

        return view
    }

    private fun initializePlayer() {
        if (playerView == null) {
            return
        }

        // Rebuilt on every call; buildMediaSource reads this field, so it has to be set before a
        // media source is created.
        dataSourceFactory = buildDataSourceFactory()

        //1初始化、生成控制器
        playerView!!.setControllerVisibilityListener { visibility ->
            ULog.exoplayerI("controllerVisibility: $visibility")
        }
        playerView!!.setErrorMessageProvider(PlayerErrorMessageProvider())
        playerView!!.requestFocus()
        // 2 初始化播放状态
        trackSelectorParameters = DefaultTrackSelector.ParametersBuilder().build()
        //3 初始化 播放器并设置
        if (player == null) {
            // This block runs only when no player exists; later calls only reapply position, play
            // flag and source to the existing player.
            val trackSelectionFactory = AdaptiveTrackSelection.Factory()

            val renderersFactory = DefaultRenderersFactory(context, DefaultRenderersFactory.EXTENSION_RENDERER_MODE_OFF)
            trackSelector = DefaultTrackSelector(trackSelectionFactory)
            trackSelector!!.parameters = trackSelectorParameters

            player = ExoPlayerFactory.newSimpleInstance(
                context, renderersFactory, trackSelector,
                null as DrmSessionManager<FrameworkMediaCrypto>?
            )
            //事件监听
            player!!.addListener(PlayerEventListener())
            player!!.playWhenReady = startAutoPlay
            player!!.addAnalyticsListener(EventLogger(trackSelector))
            //播放视图设置
            playerView?.setPlayer(player)
            // The view calls this preparer to retry, for example after an error, which re-prepares
            // the current source.
            playerView?.setPlaybackPreparer {
                initializePlayer()
            }

            // Needed after releasePlayer, which nulls mediaSource while videoUri survives.
            if (!TextUtils.isEmpty(videoUri)) {
                val uri = Uri.parse(videoUri)

                mediaSource = buildMediaSource(uri)
            }
        }
        //4 设置播放数据
        val haveStartPosition = startWindow != C.INDEX_UNSET
        if (haveStartPosition) {
            player!!.seekTo(startWindow, startPosition)
            // Cleared after use so a later call to initializePlayer does not jump back to an old
            // position. Example: released at window 0, 42000 ms, this seeks to (0, 42000) and then
            // prepares without resetting the position.
            clearStartPosition()
        }
        ULog.exoplayerI("playWhenReady: " + player!!.playWhenReady)
        player!!.playWhenReady = startAutoPlay

        if (mediaSource != null) {
            player!!.prepare(mediaSource, !haveStartPosition, false)
        }
    }

    /**
     * 向前端发送播放状态事件
     */
    private fun notify(event: String, newStatus: String) {
        // params is the event payload; domChanges["attrs"]["playStatus"] also carries the new
        // status as an attribute change of this node.
        val params: MutableMap<String, Any> = HashMap(2)
        params["playStatus"] = newStatus
        params["timeStamp"] = System.currentTimeMillis()
        val domChanges: MutableMap<String, Any> = HashMap()
        val attrsChanges: MutableMap<String, Any> = HashMap()
        attrsChanges["playStatus"] = newStatus
        domChanges["attrs"] = attrsChanges
        WXSDKManager.getInstance().fireEvent(instanceId, ref, event, params, domChanges)
    }

    /**
     * @param uri 数据路径
     * @return 生成播放媒介
     */
    private fun buildMediaSource(uri: Uri): MediaSource? {
        return buildMediaSource(uri, null)
    }

    private fun buildMediaSource(
        uri: Uri,
        overrideExtension: String?
    ): MediaSource? {
        // With no override extension the type is inferred from the URI itself; for example a path
        // ending in .mp4 gives TYPE_OTHER and one ending in .m3u8 gives TYPE_HLS, which returns
        // null.
        val type = Util.inferContentType(uri, overrideExtension)
        // Only progressive files (TYPE_OTHER) are supported. DASH, HLS and SmoothStreaming URIs
        // give no source, so the player is not prepared with them.
        when (type) {
            C.TYPE_OTHER -> return ExtractorMediaSource.Factory(dataSourceFactory)
                .createMediaSource(uri)
            else -> {
                return null
            }
        }
    }

    private fun releasePlayer() {
        if (player != null) {
            // The selector and player are read before release() because both fields are nulled
            // just after.
            updateTrackSelectorParameters()
            updateStartPosition()
            player!!.release()

            player = null
            // Nulling the source makes initializePlayer rebuild it from videoUri with the new data
            // source factory.
            mediaSource = null
            trackSelector = null
        }
    }

    private fun updateTrackSelectorParameters() {
        if (trackSelector != null) {
            trackSelectorParameters = trackSelector!!.parameters
        }
    }

    private fun updateStartPosition() {
        if (player != null) {
            // Keeping the play flag lets the player resume paused or playing as it was left.
            startAutoPlay = player!!.playWhenReady
            startWindow = player!!.currentWindowIndex
            // Negative content positions are clamped to 0, so the seek after a restart never gets
            // a negative time.
            startPosition = Math.max(0L, player!!.contentPosition)
        }
    }

    private fun clearStartPosition() {
        startWindow = C.INDEX_UNSET
        // Setting the window to INDEX_UNSET makes the next prepare start from the default
        // position.
        startPosition = C.TIME_UNSET
    }

    /**
     * 播放器事件监听
     */
    inner class PlayerEventListener : Player.EventListener {

        override fun onPlayerError(error: ExoPlaybackException) {
            // Behind-live-window: the saved position is useless, so it is cleared and the existing
            // player is re-prepared from the default position. Other errors only record where
            // playback stopped, for a retry through the preparer.
            if (isBehindLiveWindow(error)) {
                clearStartPosition()
                initializePlayer()
            } else {
                updateStartPosition()
            }
        }

        override fun onPositionDiscontinuity(@Player.DiscontinuityReason reason: Int) {
            // Seeks made while an error is showing move the position a retry should resume from.
            if (player != null && player!!.playbackError != null) {
                // 出错状态下发生跳转时更新恢复位置
                updateStartPosition()
            }
        }

        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
            ULog.exoplayerI("onPlayerStateChanged: playWhenReady: $playWhenReady, playbackState: $playbackState")
            // When the player reaches READY while paused at the start, it seeks to 1000 ms.
            if (!playWhenReady && playbackState == Player.STATE_READY && player?.currentPosition == 0L) {
                // 准备就绪但不自动播放时跳到1秒处
                player?.seekTo(1000)
            }
        }

    }

    private fun isBehindLiveWindow(e: ExoPlaybackException): Boolean {
        // Only source errors carry a source exception; the loop then walks its cause chain, so a
        // wrapped BehindLiveWindowException is found as well.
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

    inner class PlayerErrorMessageProvider :
        ErrorMessageProvider<ExoPlaybackException> {

        override fun getErrorMessage(e: ExoPlaybackException): Pair<Int, String> {
            // The generic text is kept for every error except decoder initialization failures in a
            // renderer.
            var errorString: String = context.getString(R.string.error_generic)
            if (e.type == ExoPlaybackException.TYPE_RENDERER) {
                val cause = e.rendererException
                if (cause is MediaCodecRenderer.DecoderInitializationException) {
                    // Special case for decoder initialization failures.
                    if (cause.decoderName == null) {
                        if (cause.cause is MediaCodecUtil.DecoderQueryException) {
                            errorString = context.getString(R.string.error_querying_decoders)
                        } else if (cause.secureDecoderRequired) {
                            errorString = context.getString(
                                R.string.error_no_secure_decoder, cause.mimeType
                            )
                        } else {
                            errorString = context.getString(R.string.error_no_decoder, cause.mimeType)
                        }
                    } else {
                        errorString = context.getString(
                            R.string.error_instantiating_decoder,
                            cause.decoderName
                        )
                    }
                }
            }
            return Pair.create(0, errorString)
        }

    }

    override fun notifyAppearStateChange(wxEventType: String?, direction: String?) {
        super.notifyAppearStateChange(wxEventType, direction)
    }

    override fun bindData(component: WXComponent<out View>?) {
        super.bindData(component)
        // Registers the appear event for this component after its data is bound.
        addEvent("appear")
    }

    override fun onActivityPause() {
        super.onActivityPause()
        // On API 23 and lower the player is freed on pause and rebuilt in onActivityResume; newer
        // levels do this in stop and start.
        if (Util.SDK_INT <= 23) {
            playerView?.onPause()
            releasePlayer()
        }
    }

    override fun onActivityResume() {
        super.onActivityResume()
        // Also rebuilds on newer API levels when the player is gone, for example after
        // onActivityStop released it.
        if (Util.SDK_INT <= 23 || player == null) {
            initializePlayer()
            playerView?.onResume()
        }
    }

    override fun onActivityStart() {
        super.onActivityStart()
        if (Util.SDK_INT > 23) {
            initializePlayer()
            playerView?.onResume()
        }
    }

    override fun onActivityStop() {
        super.onActivityStop()
        if (Util.SDK_INT > 23) {
            playerView?.onPause()
            releasePlayer()
        }
    }

    override fun destroy() {
        // Freed before super.destroy() so the player's resources are released while the component
        // still exists.
        releasePlayer()
        super.destroy()
    }

    /**
     * 重写node属性的设置方法
     */
    override fun setProperty(key: String?, param: Any?): Boolean {
        when (key) {
            "src" -> {
                // A value that does not convert gives null and is ignored, but the key still
                // counts as handled.
                val src = WXUtils.getString(param, null)
                if (src != null) {
                    setSrc(src)
                }
            }
            "autoPlay" -> {
                val autoPlay = WXUtils.getBoolean(param, null)
                if (autoPlay != null) {
                    setAutoPlay(autoPlay)
                }
            }
            "playStatus" -> {
                val playstatus = WXUtils.getString(param, null)
                if (playstatus != null) {
                    setPlaystatus(playstatus)
                }
            }
            else -> {
                // Keys not listed here, including controls, go to the base class.
                return super.setProperty(key, param)
            }
        }
        return true
    }

}
