/*
 * Hosts a pop-up whose logic sits in GifPopViewModel, built in onFirstFocus from this activity and
 * the gifInfo extra. showMovie and showBitmap are the public ways to put a frame into the layout's
 * gifImage view. The login callbacks do nothing.
 */
package com.galbeto.fauna.kotlin.activity.activities

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Movie
import com.galbeto.fauna.R
import com.galbeto.fauna.annotation.Extra
import com.galbeto.fauna.base.BaseActivity
import com.galbeto.fauna.databinding.GifPopLayoutBinding
import com.galbeto.fauna.kotlin.activity.activities.viewModel.GifPopViewModel
import com.galbeto.fauna.kotlin.api.entity.GifInfo

/**
 * 节日弹窗：先播放下载好的 GIF（可带声音），播完换成 PNG；文件都不存在时直接关闭
 */
class GifPopActivity : BaseActivity() {

    @Extra
    @JvmField
    var gifInfo: GifInfo? = null

    private var gifBinding: GifPopLayoutBinding? = null

    override fun getLayoutId(): Int = R.layout.gif_pop_layout

    override fun getPageName(): String = "节日弹窗"

    override fun onLoginSuccess() {
    }

    override fun onLoginCancelled() {
    }

    override fun onFirstFocus() {
        // The binding is set only here, so showBitmap called before the first focus finds null and
        // shows nothing.
        gifBinding = binding as GifPopLayoutBinding
        gifBinding?.setViewModel(GifPopViewModel(this, gifInfo))
    }

    /** 显示 GIF 当前帧 */
    fun showMovie(movie: Movie?) {
        // Nothing is drawn for a missing movie or one with a zero size, which Bitmap.createBitmap
        // would reject.
        if (movie == null || movie.width() <= 0 || movie.height() <= 0) return
        // Each call makes a new bitmap holding the movie's current frame, drawn at its top-left.
        val frame = Bitmap.createBitmap(movie.width(), movie.height(), Bitmap.Config.ARGB_8888)
        movie.draw(Canvas(frame), 0f, 0f)
        showBitmap(frame)
    }

    /** 可在任意线程调用 */
    fun showBitmap(bitmap: Bitmap?) {
        // The view is looked up inside the posted block, so a binding set after posting is still
        // found.
        runOnUiThread { gifBinding?.gifImage?.setImageBitmap(bitmap) }
    }
}
