/*
 * Drives a WebView's full-screen video, page-load animation, analytics and file picking for a
 * WebPageActivity. When the page asks for full screen, onShowCustomView hides webViewContainer,
 * puts the supplied FrameLayout into fullScreenContainer and hooks any focused VideoView back to
 * this object. onHideCustomView, exitFullScreen or the end of the video undo those steps.
 * customViewShown is the shared flag that makes hiding do nothing unless a show came first, and
 * fullScreenCallback, if set, hears each toggle. Load progress drives an optional frame animation,
 * and file-chooser requests are handed to the activity, which answers the WebView's callback.
 */
package com.galbeto.fauna.activity.common

import android.graphics.drawable.AnimationDrawable
import android.media.MediaPlayer
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.VideoView

import com.umeng.analytics.MobclickAgent
import com.galbeto.fauna.config.BuildInfo

class FaunaWebChromeClient : WebChromeClient, MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener {

    /**
     * Receives true when the custom view goes full screen and false when it is removed; it is
     * registered through setFullScreenCallback.
     */
    interface ToggledFullScreenCallback {
        fun onFullScreenToggled(fullScreen: Boolean)
    }

    /**
     * Spinner handed to the WebView while a video loads; it is created in the constructor from the
     * activity, made visible by getVideoLoadingProgressView and hidden by onPrepared.
     */
    private var loadingProgressView: View?

    private var customView: FrameLayout? = null
    private var customViewCallback: CustomViewCallback? = null
    /**
     * True between a handled onShowCustomView and the next onHideCustomView; every exit path
     * checks it, so a second hide does nothing.
     */
    private var customViewShown: Boolean = false

    private var fullScreenCallback: ToggledFullScreenCallback? = null

    private var filePathCallback: ValueCallback<Array<Uri>>? = null

    private val from: String?

    private var activity: WebPageActivity

    private var webViewContainer: View

    private var fullScreenContainer: ViewGroup

    private var loadingAnimation: AnimationDrawable?

    private var loadingAnimLayout: LinearLayout?

    constructor(webViewContainer: View,
                fullScreenContainer: ViewGroup,
                activity: WebPageActivity,
                loadingAnimation: AnimationDrawable?,
                loadingAnimLayout: LinearLayout?,
                from: String?,
                filePathCallback: ValueCallback<Array<Uri>>?
    ) {
        this.webViewContainer = webViewContainer
        this.fullScreenContainer = fullScreenContainer
        this.activity = activity
        this.loadingAnimation = loadingAnimation
        this.loadingAnimLayout = loadingAnimLayout
        this.from = from
        this.filePathCallback = filePathCallback
        this.loadingProgressView = ProgressBar(activity)
    }



    fun isFullScreen(): Boolean {
        return customViewShown
    }

    /**
     * Returns true only when a full-screen view was open and has now been closed, so the caller
     * can tell whether the call changed anything.
     */
    fun exitFullScreen(): Boolean {
        var handled = false
        if (customViewShown) {
            onHideCustomView()
            handled = true
        }
        return handled
    }

    override fun getVideoLoadingProgressView(): View? {
        if (loadingProgressView != null) {
            loadingProgressView!!.visibility = View.VISIBLE
            return loadingProgressView
        } else {
            return super.getVideoLoadingProgressView()
        }
    }

    override fun onCompletion(mp: MediaPlayer?) {
        onHideCustomView()
    }

    override fun onHideCustomView() {
        if (customViewShown) {
            if (fullScreenContainer != null) {
                fullScreenContainer!!.visibility = View.INVISIBLE
            }
            if (fullScreenContainer != null) {
                fullScreenContainer!!.removeView(customView)
            }
            if (webViewContainer != null) {
                webViewContainer!!.visibility = View.VISIBLE
            }
            // The WebView's callback is told the view is hidden only when its class name does not
            // contain ".chromium."; the state below is reset in either case.
            if (customViewCallback != null && !customViewCallback!!.javaClass.name.contains(".chromium.")) {
                if (customViewCallback != null) {
                    customViewCallback!!.onCustomViewHidden()
                }
            }
            // Clearing the stored view and callback means a later show starts fresh, and a
            // repeated hide finds customViewShown false and returns.
            customViewShown = false
            customView = null
            customViewCallback = null
            if (fullScreenCallback != null) {
                fullScreenCallback!!.onFullScreenToggled(false)
            }
        }
    }

    override fun onPrepared(mp: MediaPlayer?) {
        if (loadingProgressView != null) {
            loadingProgressView!!.visibility = View.GONE
        }
    }

    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        if (loadingAnimation != null && loadingAnimLayout != null) {
            // At 100 the animation is stopped, rewound to frame 0 and its layout hidden; for
            // example, progress 40 shows the layout and starts the animation, and a later 100
            // stops it on the first frame.
            if (newProgress == 100) {
                loadingAnimation!!.stop()
                loadingAnimation!!.selectDrawable(0)
                loadingAnimLayout!!.visibility = View.GONE
            } else {
                if (loadingAnimLayout!!.visibility == View.GONE) {
                    loadingAnimLayout!!.visibility = View.VISIBLE
                }
                if (!loadingAnimation!!.isRunning) {
                    loadingAnimation!!.start()
                }
            }
        }
    }

    override fun onReceivedTitle(view: WebView?, title: String?) {
        super.onReceivedTitle(view, title)
        // Reports the page by title to MobclickAgent only in release builds and only when from is
        // not "EaseChatActivitiewMsg"; a null or empty from counts as different.
        if (TextUtils.isEmpty(this.from) || !TextUtils.equals("EaseChatActivitiewMsg", from)) {
            if (BuildInfo.RELEASE) {
                MobclickAgent.onPageStart(title)
            }
        }
    }

    override fun onShowCustomView(view: View?, callback: WebChromeClient.CustomViewCallback?) {
        // Only FrameLayout custom views are handled; any other view is ignored, so nothing is
        // shown and customViewShown stays false.
        if (view is FrameLayout) {
            val frameLayout = view
            val focusedChild = frameLayout.focusedChild

            // Save video related variables
            this.customView = frameLayout
            this.customViewCallback = callback
            customViewShown = true

            // Hide the content view
            webViewContainer!!.visibility = View.INVISIBLE

            // Finally show the custom above the content
            fullScreenContainer!!.addView(customView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            fullScreenContainer!!.visibility = View.VISIBLE

            // Set listeners on video views inside custom content
            if (focusedChild is VideoView) {
                val video = focusedChild
                video.setOnPreparedListener(this)
                video.setOnCompletionListener(this)
                video.setOnErrorListener(this)
            }

            // Notify full screen change
            if (fullScreenCallback != null) {
                fullScreenCallback!!.onFullScreenToggled(true)
            }
        }
    }

    fun openFileChooser(filePathCallback: ValueCallback<Uri>) {
        activity.openFileChooser(filePathCallback)
    }

    override fun onShowFileChooser(webView: WebView, filePathCallback: ValueCallback<Array<Uri>>, fileChooserParams: WebChromeClient.FileChooserParams): Boolean {
        // A chooser still waiting gets null, which the WebView treats as cancelled, before the new
        // callback replaces it on the activity.
        if (activity.fileUploadCallbackLollipop != null) activity.fileUploadCallbackLollipop.onReceiveValue(null)
        activity.fileUploadCallbackLollipop = filePathCallback
        activity.initLoginFilter()
        // Returning true means the activity now owns the callback and answers it with the picked file.
        return true
    }

    fun setFullScreenCallback(callback: ToggledFullScreenCallback) {
        this.fullScreenCallback = callback
    }

    /**
     * Like the other single-Uri overloads, this forwards to the activity and ignores acceptType
     * and capture.
     */
    override fun openFileChooser(filePathCallback: ValueCallback<Uri>, acceptType: String, capture: String) {
        activity.openFileChooser(filePathCallback)
    }

    fun openFileChooser(filePathCallback: ValueCallback<Uri>, acceptType: String) {
        activity.openFileChooser(filePathCallback)
    }

    /**
     * The requested orientation is dropped; this variant behaves exactly like the two-argument
     * one.
     */
    override fun onShowCustomView(view: View?, requestedOrientation: Int, callback: WebChromeClient.CustomViewCallback?) {
        onShowCustomView(view, callback)
    }

    /**
     * Returning false reports the error as not handled here, leaving it to the player's own error
     * handling.
     */
    override fun onError(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
        return false
    }
}
