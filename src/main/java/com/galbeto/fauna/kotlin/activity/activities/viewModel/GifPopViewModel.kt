/*
 * Drives a pop-up from locally downloaded files, and the constructor picks its mode from which
 * files exist. With both a GIF and a PNG, it plays the GIF and then swaps to the PNG; with the PNG
 * alone, it shows just the image; with anything else, it closes the activity. In GIF mode the GIF
 * is decoded into a Movie, an optional MP3 plays alongside it, and a one-shot Timer set to the
 * movie's duration shows the PNG and frees the MediaPlayer. closeCommand and jumpCommand both end
 * in requestDismiss, which closes the page only after the server accepts the close request. The
 * mediaPlayer field is shared by the constructor, the commands and the timer, and it is null
 * whenever no sound is loaded.
 */
package com.galbeto.fauna.kotlin.activity.activities.viewModel

import android.databinding.ObservableInt
import android.graphics.Movie
import android.media.AudioManager
import android.media.MediaPlayer
import android.net.Uri
import android.view.View
import com.galbeto.fauna.api.AppMetaApi
import com.galbeto.fauna.api.base.Net
import com.galbeto.fauna.api.entity.Result
import com.galbeto.fauna.api.progressUtil.SimpleObserver
import com.galbeto.fauna.base.BaseViewModel
import com.galbeto.fauna.kotlin.activity.activities.GifPopActivity
import com.galbeto.fauna.kotlin.api.entity.GifInfo
import com.galbeto.fauna.mvvmtool.command.ReplyCommand
import com.galbeto.fauna.rxdownload3.DownloadUtil
import com.galbeto.fauna.util.FaunaCommonUtil
import com.galbeto.fauna.util.GlideUtil
import com.galbeto.fauna.util.ULog
import io.reactivex.functions.Action
import java.io.BufferedInputStream
import java.io.IOException
import java.util.Timer
import java.util.TimerTask

class GifPopViewModel(private val activity: GifPopActivity, private val info : GifInfo?) : BaseViewModel() {
    /**
     * Applied to both the left and the right channel of the sound.
     */
    private val volume = 0.5f
    val viewStyle = ViewStyle()
    val closeCommand: ReplyCommand<Unit> = ReplyCommand<Unit>(Action { requestDismiss() })
    /**
     * Stops the sound, opens the page named by info, then asks the server to close the pop-up; if
     * that request fails, the pop-up stays open.
     */
    val jumpCommand: ReplyCommand<Unit> = ReplyCommand<Unit>(Action {
        mediaPlayer?.stop()
        FaunaCommonUtil.getInstance().pushToNextPage(activity, info?.pageId, info?.pageParam, -1)
        requestDismiss()
    })
    private var movie: Movie ? = null
    private var mediaPlayer: MediaPlayer? = null

    init {
        // Both lookups run synchronously inside the constructor, on whatever thread builds this
        // view model.
        val gifFile = DownloadUtil.getInstance().getDownloadFileSync(info?.SpringGIF)
        val pngFile = DownloadUtil.getInstance().getDownloadFileSync(info?.SpringPNG)
        var pngPath: String? = null
        if (null != pngFile && pngFile.exists()) {
            pngPath = pngFile.absolutePath
        }
        // GIF mode also requires the PNG, because the PNG replaces the GIF once the animation's
        // duration has passed.
        if(null != gifFile && gifFile.exists() && null != pngFile && pngFile.exists()){
            // GIF 的情况
            val cacheUri: Uri = Uri.parse("file://" + gifFile.absoluteFile)
            val bitmap = GlideUtil.getInstance().getLocalBitmap(pngPath)
            try {
                val `is` = BufferedInputStream(
                        activity.contentResolver.openInputStream(cacheUri))
                `is`.use {
                    // The mark covers the currently readable bytes, so the stream can be reset to
                    // its start while decoding; use then closes the stream.
                    `is`.mark(`is`.available())
                    movie = Movie.decodeStream(`is`)
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }
            // If decoding failed, movie stays null, and this branch neither shows content nor
            // closes the activity.
            if (null != movie) {
                viewStyle.getContentVisibility().set(View.VISIBLE)
                // Routes the volume keys to the music stream that the MP3 plays on.
                activity.setVolumeControlStream(AudioManager.STREAM_MUSIC)
                mediaPlayer = MediaPlayer()
                mediaPlayer?.setAudioStreamType(AudioManager.STREAM_MUSIC)
                // Rewinds the track once it finishes; this listener does not restart playback.
                mediaPlayer?.setOnCompletionListener(object: MediaPlayer.OnCompletionListener{
                    override fun onCompletion(mp: MediaPlayer?) {
                        mediaPlayer?.seekTo(0)
                    }
                })
                try {
                    val mp3File = DownloadUtil.getInstance().getDownloadFileSync(info?.SpringMP3)
                    var mp3Path: String? = null
                    if (null != mp3File && mp3File.exists()) {
                        mp3Path = mp3File.absolutePath
                    }
                    // Without an MP3 the player is released and set to null, so the GIF plays
                    // silently and every later ?. call on it is skipped.
                    if (null == mp3Path) {
                        mediaPlayer?.release()
                        mediaPlayer = null
                    } else {
                        mediaPlayer?.setDataSource(mp3Path)
                        mediaPlayer?.setVolume(volume, volume)
                        mediaPlayer?.prepare()
                    }
                } catch (e: IOException) {
                    mediaPlayer?.release()
                    mediaPlayer = null
                }

                // Sets the movie's position to its full duration before handing it to the
                // activity.
                movie?.setTime(movie?.duration() ?: 0)
                activity.showMovie(movie)
                mediaPlayer?.start()
                val timer = Timer()
                val task = object : TimerTask() {
                    override fun run() {
                        timer.cancel()
                        activity.showBitmap(bitmap)
                        // The sound ends with the GIF, also when the pop-up has closed meanwhile.
                        activity.runOnUiThread {
                            mediaPlayer?.stop()
                            mediaPlayer?.release()
                            mediaPlayer = null
                        }
                    }
                }
                // Fires once after the movie's duration in milliseconds, so a 3000 ms GIF swaps to
                // the PNG after 3 s. The cancel inside run then ends the Timer's thread.
                timer.schedule(task, movie!!.duration().toLong())
            }
        }else if (null != pngFile && pngFile.exists()){
            // PNG 的情况
            viewStyle.getContentVisibility().set(View.VISIBLE)
            activity.showBitmap(GlideUtil.getInstance().getLocalBitmap(pngPath))
        }else{
            // 处理异常的情况，url 地址有误的情况, 或者下载失败的情况
            viewStyle.getContentVisibility().set(View.GONE)
            // Hides the content and closes the activity at once.
            activity.closeCurrentActivity(false)
        }
    }

    /**
     * Sends the close request to the server. Only a successful result changes the visibility of
     * the controls, closes the page and stops the sound; otherwise the error message is logged and
     * the pop-up stays.
     */
    private fun requestDismiss(){
        val rxCall = Net.getApi(AppMetaApi::class.java, true).closeSpringFestival()
        Net.subscribe(rxCall, object : SimpleObserver<Result<Any>>(activity) {
            override fun onNext(result: Result<Any>) {
                super.onNext(result)
                if (result.success) {
                    viewStyle.getSkipVisibility().set(View.GONE)
                    viewStyle.getCloseVisibility().set(View.GONE)
                    activity.closeCurrentActivity(false)
                    mediaPlayer?.stop()
                }else {
                    ULog.e(result.errorMsg)
                }
            }
        })
    }

    inner class ViewStyle {
        private val closeVisibility = ObservableInt(View.VISIBLE)
        private val skipVisibility = ObservableInt(View.VISIBLE)
        private val contentVisibility = ObservableInt(View.VISIBLE)

        fun getCloseVisibility(): ObservableInt {
            return contentVisibility
        }

        fun getContentVisibility(): ObservableInt {
            return closeVisibility
        }

        fun getSkipVisibility(): ObservableInt {
            return skipVisibility
        }
    }
}
