/*
 * Shows a goods item's images, plus an optional leading video page, in a full-screen non-looping
 * banner, with buy, add-to-cart, download and back actions. onFirstFocus reads the image list from
 * the intent and, when goodsVideo is set, puts it first. It then fills the banner with holders
 * that pick per page between a GIF view, a zoomable bitmap view and an ExoPlayer view. The video
 * page's holder passes its views to the activity, and initializePlayer, releasePlayer and the
 * lifecycle callbacks drive playback from there. Player window, position, play state and track
 * parameters move between the player, these fields, the saved-state bundle and the result intent
 * returned on back.
 */
package com.galbeto.fauna.activity.common

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.support.v4.view.ViewPager
import android.text.TextUtils
import android.util.Pair
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.bumptech.glide.request.animation.GlideAnimation
import com.bumptech.glide.request.target.SimpleTarget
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
import com.galbeto.fauna.R
import com.galbeto.fauna.activity.goods.GoodsDetailActivity
import com.galbeto.fauna.annotation.Extra
import com.galbeto.fauna.base.BaseActivity
import com.galbeto.fauna.convenientbanner.ConvenientBanner
import com.galbeto.fauna.convenientbanner.holder.CBViewHolderCreator
import com.galbeto.fauna.convenientbanner.holder.Holder
import com.galbeto.fauna.exoplayer.PlayerUtils
import com.galbeto.fauna.exoplayer.SqPlayerControlView
import com.galbeto.fauna.exoplayer.SqPlayerView
import com.galbeto.fauna.kotlin.utils.ImageCompressorUtil
import com.galbeto.fauna.util.BaseGlideBuilder
import com.galbeto.fauna.util.FaunaCommonUtil
import com.galbeto.fauna.util.FileUtils
import com.galbeto.fauna.util.GlideUtil
import com.galbeto.fauna.util.ULog
import com.galbeto.fauna.widget.ZoomImageView

import kotlin.jvm.JvmField

class GoodsPhotoGalleryActivity : BaseActivity() {

    /**
     * 是否把商品视频当作第一个图片
     */
    private var hasVideo = false // 是否有视频
    /**
     * Flipped by the player's orientation listener and by exitWithResult, which uses it to decide
     * whether back leaves the page.
     */
    private var isPortrait = true // 是否是竖屏

    /**
     * Applied to the banner after the video is prepended, so with a video, 0 opens the video page
     * and 1 the first image.
     */
    @Extra
    var currentPos = 0
    /**
     * A non-empty value both adds the video page and sets hasVideo.
     */
    @Extra
    var goodsVideo: String? = null // 视频
    /**
     * Replaced wholesale in onFirstFocus; the download button indexes it with the banner's current
     * item.
     */
    private var imageList: ArrayList<String> = ArrayList()
    /**
     * Shown in spu_price only when not empty.
     */
    @Extra
    var spuPrice: String?= null

    @BindView(R.id.convenientBanner)
    @JvmField
    var convenientBanner : ConvenientBanner<String>?= null

    /**
     * Exo播放器的相关属性Start
     */
    private var coverUrl: String? = null
    private var videoUrl: String? = null
    /**
     * Non-null only between initializePlayer creating it and releasePlayer; prepareVideo and the
     * seek or prepare steps dereference it with !!.
     */
    private var player: SimpleExoPlayer? = null
    private var dataSourceFactory: DataSource.Factory? = null
    /**
     * Built only when the player is created. It stays null when videoUrl is empty or the URI is
     * not a progressive file, and then prepare is skipped.
     */
    private var mediaSource: MediaSource? = null
    private var trackSelector: DefaultTrackSelector? = null
    private var trackParameters: DefaultTrackSelector.Parameters? = null
    /**
     * Mirrors the player's play-when-ready flag and is saved and restored through autoPlayKey.
     */
    private var playWhenReady = false

    /**
     * Each key is written in onSaveInstanceState and read back in onCreate; the two sides must
     * stay in step.
     */
    private val trackParametersKey = "track_selector_parameters"
    private val windowKey = "window"
    private val positionKey = "position"
    private val autoPlayKey = "auto_play"

    /**
     * Copied into the new player's playWhenReady at creation. releasePlayer clears it, so a player
     * rebuilt after a release starts paused unless onCreate restored it.
     */
    @Extra
    var continuePlaying = false
    /**
     * C.INDEX_UNSET means no start position was passed.
     */
    @Extra
    var startWindow = C.INDEX_UNSET
    /**
     * Position in milliseconds within startWindow; initializePlayer resets it to C.TIME_UNSET
     * whenever startWindow is unset.
     */
    @Extra
    var startPosition = 0L

    /**
     * Set only by ImageHolder when it renders the video page. While it is null, initializePlayer,
     * onPause and onStop leave the player alone.
     */
    private var viewHolder: GoodsPhotoGalleryActivity.ViewHolder? = null

    /**
     * Exo播放器的相关属性End
     */

    @OnClick(R.id.buyBtn, R.id.downloadImg, R.id.addCartBtn, R.id.backImg)
    fun onClickListener(view: View) {
        // Buy and add-to-cart return a result code with no data intent and close the page; back
        // returns playback state through exitWithResult.
        when (view.id) {
            R.id.backImg -> {
                exitWithResult()
            }
            R.id.downloadImg -> {
                // The download button is hidden on the video page, so this index normally points
                // at an image URL, not at the video.
                val url = imageList[convenientBanner!!.currentItem]
                FileUtils.downloadFile(url, "SQMALL_PHOTOS")
                showShortSnackbar("文件已保存到SDCard/SQMALL_PHOTOS")
            }
            R.id.buyBtn -> { // 立即购买
                setResult(GoodsDetailActivity.REQUEST_BUY_NOW)
                popView()
            }
            R.id.addCartBtn -> {// 加入购物车
                setResult(GoodsDetailActivity.REQUEST_ADD_TO_CART)
                popView()
            }
        }
    }

    /**
     * Back in landscape only returns to portrait and stays on the page; a second back reports
     * playback state to the caller. Without a player the extras fall back to false, C.INDEX_UNSET
     * and C.TIME_UNSET.
     */
    private fun exitWithResult() {
        if (!isPortrait) {
            changeToPortrait()
            isPortrait = true
            return
        }
        // The extra names match this activity's own continuePlaying, startWindow and startPosition
        // fields.
        val intent = Intent()
        intent.putExtra("continuePlaying", player?.playWhenReady ?: false)
        intent.putExtra("startWindow", player?.currentWindowIndex ?: C.INDEX_UNSET)
        intent.putExtra("startPosition", player?.contentPosition ?: C.TIME_UNSET)
        setResult(GoodsDetailActivity.REQUEST_PLAYBACK, intent)
        popView()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Restores the state written by onSaveInstanceState. continuePlaying follows the saved
        // play flag so that the next player created resumes in the same play or pause state.
        if (savedInstanceState != null) {
            trackParameters = savedInstanceState.getParcelable(trackParametersKey)
            playWhenReady = savedInstanceState.getBoolean(autoPlayKey)
            continuePlaying = playWhenReady
            startWindow = savedInstanceState.getInt(windowKey)
            startPosition = savedInstanceState.getLong(positionKey)
        } else {
            // A fresh launch starts from default track selection parameters.
            trackParameters = DefaultTrackSelector.ParametersBuilder().build()
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Any event carrying the back key code is consumed here, so the default back handling
        // never runs and the page closes only through exitWithResult.
        if (event!!.keyCode == KeyEvent.KEYCODE_BACK) {
            exitWithResult()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onPause() {
        super.onPause()
        // At API 23 and below the player is released in onPause; above it, onStop does this, so
        // the video keeps playing while paused but visible, for example in multi-window.
        if (viewHolder?.sqPlayerView!= null && Util.SDK_INT <= 23) {
            viewHolder!!.sqPlayerView!!.onPause()
            releasePlayer()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        ULog.exoplayerI("onSaveInstanceState")
        // Pulls the live values out of the player first, so the bundle holds the current position.
        // Without a player, the fields keep their last saved or extra values.
        saveTrackParameters()
        savePlayerState()
        outState.putParcelable(trackParametersKey, trackParameters)
        outState.putBoolean(autoPlayKey, playWhenReady)
        outState.putInt(windowKey, startWindow)
        outState.putLong(positionKey, startPosition)
    }

    override fun onStop() {
        super.onStop()
        if (viewHolder?.sqPlayerView != null && Util.SDK_INT > 23) {
            viewHolder!!.sqPlayerView!!.onPause()
            releasePlayer()
        }
    }

    /**
     * Wires the player view, then reuses the player or creates it once, and finally seeks and
     * prepares. It runs again from the view's playback preparer and after a behind-live-window
     * error.
     */
    private fun initializePlayer() {
        ULog.exoplayerI("initializePlayer")
        if (viewHolder?.sqPlayerView == null) return
        dataSourceFactory = buildDataSourceFactory()
        viewHolder!!.sqPlayerView!!.setControllerVisibilityListener { visibility -> ULog.exoplayerI("controllerVisibility: $visibility") }
        viewHolder!!.sqPlayerView!!.setErrorMessageProvider(PlayerErrorMessageProvider())
        viewHolder!!.sqPlayerView!!.requestFocus()
        // The playback controller hides 1000 ms after its last interaction.
        viewHolder!!.sqPlayerView!!.setControllerShowTimeoutMs(1000)

        /******************* 把封面图片传过去 */
        if (startWindow == C.INDEX_UNSET) resetStartPosition()
        if (!TextUtils.isEmpty(coverUrl)) {
            val cover = viewHolder!!.sqPlayerView!!.getCoverImage()
            // The cover goes through the same "!L"-suffixed Glide load that the image pages use.
            if (cover != null) GlideUtil.getInstance().loadImage(this, "$coverUrl!L", cover,
                    FaunaCommonUtil.getInstance().options)
        }
        /******************* 把封面图片传过去, end */

        viewHolder!!.sqPlayerView!!.setOrientationListener(object : SqPlayerControlView.OnOrientationChangedListener {
            // Orientation codes: 0 shows the bottom bar in portrait, 1 hides it in landscape;
            // other values are ignored.
            override fun onOrientationChanged(orientation: Int) {
                // 0: portrait, 1: landscape
                when (orientation) {
                    0 -> {
                        isPortrait = true
                        changeToPortrait()
                    }
                    1 -> {
                        isPortrait = false
                        changeToLandscape()
                    }
                    else -> {
                    }
                }
            }
        })

        // When the player already exists, only the view wiring, seek and prepare below run again,
        // and the existing mediaSource is reused.
        if (player == null) {
            val trackSelectionFactory = AdaptiveTrackSelection.Factory()
            val renderersFactory = DefaultRenderersFactory(this, DefaultRenderersFactory.EXTENSION_RENDERER_MODE_OFF)
            trackSelector = DefaultTrackSelector(trackSelectionFactory)
            trackSelector!!.setParameters(trackParameters)
            player = ExoPlayerFactory.newSimpleInstance(this, renderersFactory, trackSelector,
                    null as DrmSessionManager<FrameworkMediaCrypto>?)
            player!!.addListener(PlayerEventListener())
            playWhenReady = continuePlaying
            player!!.playWhenReady = playWhenReady
            player!!.addAnalyticsListener(EventLogger(trackSelector))
            viewHolder!!.sqPlayerView!!.setPlayer(player)
            // Retrying from the player view calls initializePlayer again; with the player still
            // alive this re-seeks and re-prepares the same source.
            viewHolder!!.sqPlayerView!!.setPlaybackPreparer { initializePlayer() }
            if (!TextUtils.isEmpty(videoUrl)) {
                val uri = Uri.parse(videoUrl)
                mediaSource = buildMediaSource(uri)
            }
        }
        // Example: startWindow 0 and startPosition 5000 seek to 5 s and prepare with resetPosition
        // false. With C.INDEX_UNSET there is no seek and prepare resets to the default position.
        val haveStartPosition = startWindow != C.INDEX_UNSET
        if (haveStartPosition) player!!.seekTo(startWindow, startPosition)
        ULog.exoplayerI("playWhenReady: " + player!!.playWhenReady)
        // resetState is false, so the player keeps its existing state instead of clearing it.
        if (mediaSource != null) player!!.prepare(mediaSource, !haveStartPosition, false)
    }

    /**
     * Saves track parameters and position before release so a later initializePlayer can resume.
     * dataSourceFactory and trackParameters survive the release.
     */
    private fun releasePlayer() {
        if (player != null) {
            saveTrackParameters()
            savePlayerState()
            player!!.release()
            player = null
            mediaSource = null
            trackSelector = null
            continuePlaying = false
        }
    }

    /**
     * Rebuilds the source from videoUrl and then seeks and prepares like the end of
     * initializePlayer; player must be non-null beforehand.
     */
    private fun prepareVideo() {
        if (TextUtils.isEmpty(videoUrl)) return
        val uri = Uri.parse(videoUrl)
        mediaSource = buildMediaSource(uri)
        val haveStartPosition = startWindow != C.INDEX_UNSET
        if (haveStartPosition) player!!.seekTo(startWindow, startPosition)
        ULog.exoplayerI("playWhenReady: " + player!!.playWhenReady)
        if (mediaSource != null) player!!.prepare(mediaSource, !haveStartPosition, false)
    }

    private fun savePlayerState() {
        if (player != null) {
            playWhenReady = player!!.playWhenReady
            startWindow = player!!.currentWindowIndex
            // Clamps the position to 0 or more before it is stored.
            startPosition = Math.max(0L, player!!.contentPosition)
        }
    }

    private fun saveTrackParameters() {
        if (trackSelector != null) {
            // Snapshotted before trackSelector is nulled, so the next selector starts with the
            // same parameters.
            trackParameters = trackSelector!!.parameters
        }
    }

    private fun buildDataSourceFactory(): DataSource.Factory {
        // The shared factory comes from PlayerUtils and is used by buildMediaSourceWithType.
        return PlayerUtils.getInstanceLazy().createDataSourceFactory()
    }

    // 横屏
    private fun changeToLandscape() {
        ULog.exoplayerI("changeToLandscape")
        // In landscape the bottom bar with price and action buttons is hidden; changeToPortrait
        // shows it again.
        val bottomLayout = findViewById<RelativeLayout>(R.id.bottom_layout)
        bottomLayout.visibility = View.GONE
    }

    // 竖屏
    private fun changeToPortrait() {
        ULog.exoplayerI("changeToPortrait")
        val bottomLayout = findViewById<RelativeLayout>(R.id.bottom_layout)
        bottomLayout.visibility = View.VISIBLE
    }

    /**
     * Both must be unset together; initializePlayer reads startWindow to choose between seeking
     * and resetting.
     */
    private fun resetStartPosition() {
        startWindow = C.INDEX_UNSET
        startPosition = C.TIME_UNSET
    }

    inner class PlayerEventListener : Player.EventListener {
        /**
         * A behind-live-window error restarts from the default position through initializePlayer.
         * Any other error only records the current state for a later retry.
         */
        override fun onPlayerError(e: ExoPlaybackException) {
            if (isBehindLiveWindowError(e)) {
                resetStartPosition()
                initializePlayer()
            } else {
                savePlayerState()
            }
        }

        /**
         * While a playback error is pending, each position jump refreshes the saved position.
         */
        override fun onPositionDiscontinuity(reason: Int) {
            if (player?.playbackError != null) {
                savePlayerState()
            }
        }
    }

    /**
     * Only source errors qualify; the cause chain from the source exception is walked until a
     * BehindLiveWindowException turns up or the chain ends.
     */
    private fun isBehindLiveWindowError(e: ExoPlaybackException): Boolean {
        if (e.type != ExoPlaybackException.TYPE_SOURCE) return false
        var t: Throwable? = e.sourceException
        while (t != null) {
            if (t is BehindLiveWindowException) return true
            t = t.cause
        }
        return false
    }

    private fun buildMediaSource(uri: Uri): MediaSource? {
        // A null type makes the content type inferred from the URI alone.
        return buildMediaSourceWithType(uri, null)
    }

    /**
     * Only TYPE_OTHER, that is a progressive file, is supported. A URI that infers as DASH, HLS or
     * SmoothStreaming gives no source, so the player is not prepared.
     */
    private fun buildMediaSourceWithType(uri: Uri, type: String?): MediaSource? {
        val sourceType = Util.inferContentType(uri, type)
        when (sourceType) {
            C.TYPE_OTHER -> {
                return ExtractorMediaSource.Factory(dataSourceFactory).createMediaSource(uri)
            }
            else -> {
                return null
            }
        }
    }

    /**
     * Builds the player view's error text. Only renderer errors caused by decoder initialization
     * get a specific message; everything else uses error_generic. The first element of the pair is
     * always 0.
     */
    inner class PlayerErrorMessageProvider : ErrorMessageProvider<ExoPlaybackException> {

        override fun getErrorMessage(e: ExoPlaybackException): Pair<Int, String> {
            var errorString = getString(R.string.error_generic)
            if (e.type == ExoPlaybackException.TYPE_RENDERER) {
                val cause = e.rendererException
                if (cause is MediaCodecRenderer.DecoderInitializationException) {
                    val decoderInitializationException = cause
                    // A null decoder name means no decoder was chosen: the message then reports a
                    // decoder query failure, a missing secure decoder or no decoder for the MIME
                    // type. Otherwise it names the decoder that failed to start.
                    errorString = if (decoderInitializationException.decoderName == null) {
                        when {
                            decoderInitializationException.cause is MediaCodecUtil.DecoderQueryException -> getString(R.string.error_querying_decoders)
                            decoderInitializationException.secureDecoderRequired -> getString(R.string.error_no_secure_decoder, decoderInitializationException.mimeType)
                            else -> getString(R.string.error_no_decoder, decoderInitializationException.mimeType)
                        }
                    } else {
                        getString(R.string.error_instantiating_decoder, decoderInitializationException.decoderName)
                    }
                }
            }
            return Pair.create(0, errorString)
        }
    }

    override fun onFirstFocus() {
        isMainStack = true
        needsRefresh = false
        imageList = intent.getStringArrayListExtra("imgList")
        /******************* 如果有视频 */
        if (!TextUtils.isEmpty(goodsVideo)) {
            // Example: imgList [a, b] with goodsVideo v gives coverUrl a and imageList [v, a, b].
            if (FaunaCommonUtil.getInstance().listIsNotNull(imageList)) {
                coverUrl = imageList[0]
            }
            hasVideo = true
            // Copies, clears and refills the list in place so the video URL ends up at index 0.
            val list = ArrayList<String>()
            list.addAll(imageList)
            imageList.clear()
            imageList.add(goodsVideo!!)
            imageList.addAll(list)
            list.clear()
        }

        // When the page opens on the video, the download button starts hidden, matching what
        // onPageSelected does for page 0.
        if (hasVideo && currentPos == 0) {
            val downloadImg = findViewById<ImageView>(R.id.downloadImg)
            downloadImg.visibility = View.GONE
        }
        /******************* 如果有视频, end */
        val indicator = intArrayOf(R.drawable.ico_2spots, R.drawable.ico_1spots)
        // Only ImageHolderCreator hands the video page's views to the activity, so it is used when
        // a video is present.
        if (hasVideo) {
            convenientBanner!!.setPages(ImageHolderCreator(), imageList).setPageIndicator(indicator).setCanLoop(false)
        } else {
            convenientBanner!!.setPages(NoneVideoImageHolderCreator(), imageList).setPageIndicator(indicator).setCanLoop(false)
        }

        /******************* 设置现在的图片 **********************/
        convenientBanner!!.setCurrentItem(currentPos)
        convenientBanner!!.g()
        // A single page gets no indicator dots and cannot be swiped.
        if (imageList.size == 1) {
            convenientBanner!!.setPointViewVisible(false)
            convenientBanner!!.setManualPageable(false)
        }
        /******************* 设置现在的图片, end*********************/
        /******************* 切换视频与图片状态 **********************/
        if (hasVideo) convenientBanner!!.setOnPageChangeListener(object: ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageSelected(position: Int) {
                ULog.exoplayerI("====================onPageSelected")
                if (position != 0) {
                    val downloadImg = findViewById<ImageView>(R.id.downloadImg)
                    downloadImg.visibility = View.VISIBLE
                    releasePlayer()
                } else {
                    val downloadImg = findViewById<ImageView>(R.id.downloadImg)
                    downloadImg.visibility = View.GONE
                }
            }
        })
        /******************* 切换视频与图片状态,end **********************/

        /******************* 价格 ****************************/
        if (!TextUtils.isEmpty(spuPrice)) {
            val priceTv = findViewById<TextView>(R.id.spu_price)
            priceTv.visibility = View.VISIBLE
            priceTv.text = spuPrice
        }
        /******************* 价格, end****************************/
    }

    /**
     * Binds the image, zoom and player views of one gallery item; rootView must be non-null or the
     * !! throws.
     */
    class ViewHolder(rootView: View?) {
        @BindView(R.id.image_view)
        @JvmField
        var imageView: ImageView? = null

        @BindView(R.id.zoom_image_view)
        @JvmField
        var zoomImageView: ZoomImageView? = null

        @BindView(R.id.sq_player_view)
        @JvmField
        var sqPlayerView: SqPlayerView? = null

        init {
            ButterKnife.bind(this, rootView!!)
        }
    }

    private inner class ImageHolderCreator : CBViewHolderCreator<ImageHolder> {
        override fun createHolder(): ImageHolder {
            return ImageHolder()
        }
    }

    /**
     * Each page keeps its own viewHolder; the video page hands it to the activity-level
     * viewHolder, which the player lifecycle methods use.
     */
    inner class ImageHolder : Holder<String> {
        private var viewHolder: GoodsPhotoGalleryActivity.ViewHolder? = null

        /**
         * Each banner page inflates its own item layout and keeps the bound views for UpdateUI.
         */
        override fun createView(context: Context): View {
            val imageView = View.inflate(this@GoodsPhotoGalleryActivity.context, R.layout.goods_photo_gallery_item_layout, null)
            viewHolder = GoodsPhotoGalleryActivity.ViewHolder(imageView)
            return imageView
        }

        /**
         * Per page it shows exactly one of three views: GIFs in the plain ImageView, the video
         * page in the player view, and every other image as a bitmap in the zoom view.
         */
        override fun UpdateUI(context: Context, position: Int, data: String) {
            ULog.exoplayerI("====================UpdateUI")

            if (BaseGlideBuilder.getInstance().isLoadGif(data)) {
                viewHolder!!.imageView!!.visibility = View.VISIBLE
                viewHolder!!.zoomImageView!!.visibility = View.GONE
                viewHolder!!.sqPlayerView!!.visibility = View.GONE
                GlideUtil.getInstance().loadImage(this@GoodsPhotoGalleryActivity,
                        "$data!L", viewHolder!!.imageView, FaunaCommonUtil.getInstance().options)
            } else {
                // videoUrl is set before initializePlayer, because that method reads it when it
                // builds the media source.
                if (position == 0 && hasVideo) {
                    viewHolder!!.sqPlayerView!!.visibility = View.VISIBLE
                    viewHolder!!.imageView!!.visibility = View.GONE
                    viewHolder!!.zoomImageView!!.visibility = View.GONE
                    videoUrl = data
                    this@GoodsPhotoGalleryActivity.viewHolder = viewHolder
                    initializePlayer()
                } else {
                    viewHolder!!.imageView!!.visibility = View.GONE
                    viewHolder!!.zoomImageView!!.visibility = View.VISIBLE
                    viewHolder!!.sqPlayerView!!.visibility = View.GONE
                    // Loads a bitmap, not a view target, so the zoom view can take it through
                    // showBitmap.
                    GlideUtil.getInstance().loadImage(this@GoodsPhotoGalleryActivity, "$data!L",
                            BaseGlideBuilder.getInstance().TYPE_BITMAP, FaunaCommonUtil.getInstance().options,
                            object : SimpleTarget<Bitmap>() {
                                override fun onLoadFailed(e: Exception, errorDrawable: Drawable) {
                                    super.onLoadFailed(e, errorDrawable)
                                    // Used as a fallback only for non-http data. A trailing "!L"
                                    // is removed and the file is compressed from disk, for example
                                    // "/x/a.jpg!L" becomes "/x/a.jpg"; if no bitmap results, the
                                    // view stays as it is.
                                    if (TextUtils.isEmpty(data) || data.startsWith("http")) return
                                    var path = data
                                    if (path.endsWith("!L")) {
                                        path = path.substring(0, path.length - 2)
                                    }
                                    val instance = ImageCompressorUtil.getInstanceLazy()
                                    val bitmap = instance.compressToBitmap(this@GoodsPhotoGalleryActivity.context, path)
                                    if (bitmap != null) {
                                        viewHolder!!.zoomImageView!!.showBitmap(bitmap, this@GoodsPhotoGalleryActivity)
                                    }
                                }
                                override fun onResourceReady(resource: Bitmap, glideAnimation: GlideAnimation<in Bitmap>) {
                                    ULog.exoplayerI("onResourceReady, $data")
                                    viewHolder!!.zoomImageView!!.showBitmap(resource, this@GoodsPhotoGalleryActivity)
                                }
                            })
                }
            }
        }
    }

    private inner class NoneVideoImageHolderCreator : CBViewHolderCreator<NoneVideoImageHolder> {
        override fun createHolder(): NoneVideoImageHolder {
            return NoneVideoImageHolder()
        }
    }

    /**
     * Used when there is no video. It shares ImageHolder's branching but never hands its views to
     * the activity, so lifecycle methods do not reach its player view.
     */
    inner class NoneVideoImageHolder : Holder<String> {
        private var viewHolder: GoodsPhotoGalleryActivity.ViewHolder? = null

        override fun createView(context: Context): View {
            val imageView = View.inflate(this@GoodsPhotoGalleryActivity.context, R.layout.goods_photo_gallery_item_layout, null)
            viewHolder = GoodsPhotoGalleryActivity.ViewHolder(imageView)
            return imageView
        }

        /**
         * With hasVideo false, only the GIF and zoom-image branches apply to these pages.
         */
        override fun UpdateUI(context: Context, position: Int, data: String) {
            if (BaseGlideBuilder.getInstance().isLoadGif(data)) {
                viewHolder!!.imageView!!.visibility = View.VISIBLE
                viewHolder!!.zoomImageView!!.visibility = View.GONE
                viewHolder!!.sqPlayerView!!.visibility = View.GONE

                GlideUtil.getInstance().loadImage(this@GoodsPhotoGalleryActivity,
                        "$data!L", viewHolder!!.imageView, FaunaCommonUtil.getInstance().options)
            } else {
                if (position == 0 && hasVideo) {
                    viewHolder!!.sqPlayerView!!.visibility = View.VISIBLE
                    viewHolder!!.imageView!!.visibility = View.GONE
                    viewHolder!!.zoomImageView!!.visibility = View.GONE
                    videoUrl = data
                    initializePlayer()
                } else {
                    viewHolder!!.imageView!!.visibility = View.GONE
                    viewHolder!!.zoomImageView!!.visibility = View.VISIBLE
                    viewHolder!!.sqPlayerView!!.visibility = View.GONE

                    GlideUtil.getInstance().loadImage(this@GoodsPhotoGalleryActivity, "$data!L",
                        BaseGlideBuilder.getInstance().TYPE_BITMAP, FaunaCommonUtil.getInstance().options,
                        object : SimpleTarget<Bitmap>() {
                            override fun onLoadFailed(e: Exception, errorDrawable: Drawable) {
                                super.onLoadFailed(e, errorDrawable)
                                if (TextUtils.isEmpty(data) || data.startsWith("http")) return
                                var path = data
                                if (path.endsWith("!L")) {
                                    path = path.substring(0, path.length - 2)
                                }

                                val instance = ImageCompressorUtil.getInstanceLazy()
                                val bitmap = instance.compressToBitmap(this@GoodsPhotoGalleryActivity.context, path)
                                if (bitmap != null) {
                                    viewHolder!!.zoomImageView!!.showBitmap(bitmap, this@GoodsPhotoGalleryActivity)
                                }
                            }
                            override fun onResourceReady(resource: Bitmap, glideAnimation: GlideAnimation<in Bitmap>) {
                                viewHolder!!.zoomImageView!!.showBitmap(resource, this@GoodsPhotoGalleryActivity)
                                ULog.exoplayerI("innerHolder.zoomImageView.id: ${viewHolder!!.zoomImageView!!.id}")
                            }
                        })
                }
            }
        }
    }

    /**
     * Either login outcome closes this page.
     */
    override fun onLoginSuccess() {
        popView()
    }

    override fun onLoginCancelled() {
        popView()
    }

    /**
     * Gives an empty page name.
     */
    override fun getPageName(): String {
        return ""
    }

    protected override fun getLayoutId(): Int {
        return R.layout.goods_photo_gallery_activity
    }
}
