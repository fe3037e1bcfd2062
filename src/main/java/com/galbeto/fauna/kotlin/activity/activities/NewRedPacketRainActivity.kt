/*
 * Runs a timed red packet rain mini-game. onFirstFocus binds the layout to a
 * NewRedPacketRainViewModel built from the passed RedPacketInfo and caps how many taps count as
 * hits. startCountDown plays a countdown GIF, then starts the rain and a timer. The view model's
 * viewStyle fields are the shared state: they choose which panel shows (hint, rain or result) and
 * hold the hit count and the countdown text. Both lateinit fields are assigned only in
 * onFirstFocus, so onLoginSuccess and startCountDown must run after it.
 */
package com.galbeto.fauna.kotlin.activity.activities

import android.os.CountDownTimer
import android.view.View
import com.galbeto.fauna.R
import com.galbeto.fauna.annotation.Extra
import com.galbeto.fauna.base.BaseActivity
import com.galbeto.fauna.databinding.NewRedPacketRainLayoutBinding
import com.galbeto.fauna.kotlin.activity.activities.viewModel.NewRedPacketRainViewModel
import com.galbeto.fauna.kotlin.api.entity.RedPacketInfo
import com.galbeto.fauna.kotlin.widget.redpacket.RedPacket
import com.galbeto.fauna.kotlin.widget.redpacket.RedPacketView
import java.text.DecimalFormat
import kotlin.jvm.JvmField
import pl.droidsonroids.gif.AnimationListener
import pl.droidsonroids.gif.GifDrawable

class NewRedPacketRainActivity : BaseActivity() {
    private var countDownTimer: CountDownTimer? = null
    private lateinit var mBinding: NewRedPacketRainLayoutBinding
    private lateinit var viewModel: NewRedPacketRainViewModel
    @Extra
    @JvmField
    var info: RedPacketInfo? = null
    override fun getPageName(): String = "NewRedPacketRain"
    override fun getLayoutId(): Int = R.layout.new_red_packet_rain_layout

    override fun onLoginCancelled() {
        closeCurrentActivity(false)
    }

    override fun onLoginSuccess() {
        viewModel.onRainReset()
    }

    override fun onFirstFocus() {
        mBinding = binding as NewRedPacketRainLayoutBinding
        viewModel = NewRedPacketRainViewModel(this, info)
        mBinding.viewModel = viewModel
        mBinding.redPacketView.setOnRedPacketClickListener(object : RedPacketView.OnRedPacketClickListener{
            override fun onPacketClick(redPacket: RedPacket) {
                if(!redPacket.clickable) return
                // A null or -1 maxNum means there is no cap. Otherwise, once hitCount reaches the
                // cap (for example maxNum 3 with 3 hits), the packet is revealed with true and the
                // count is left unchanged.
                if (info?.maxNum != null && info?.maxNum != -1 && info!!.maxNum!! <= viewModel.viewStyle.hitCount.get()) {
                    redPacket.reveal(true)
                    return
                }
                redPacket.reveal(false)
                viewModel.viewStyle.hitCount.set(viewModel.viewStyle.hitCount.get() + 1)
            }
        })
    }

    fun startCountDown() {
        var giffFromResource: GifDrawable? = null
        try {
            giffFromResource = GifDrawable(resources, R.drawable.test_new_red_packet_count_down)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // If the GIF fails to load, no listener is attached, so neither the rain nor the timer
        // ever starts.
        if (null != giffFromResource) {
            mBinding.rainGifView.setImageDrawable(giffFromResource)
            giffFromResource.addAnimationListener(object : AnimationListener {
                // The hint hides and the rain starts only after the countdown animation reports
                // completion.
                override fun onAnimationCompleted(loopNumber: Int) {
                    viewModel.viewStyle.hintVisibility.set(View.GONE)
                    viewModel.viewStyle.rainVisibility.set(View.VISIBLE)
                    mBinding.redPacketView.start2()
                    // The timer runs for countDownTime seconds (5 gives 5000 ms) and ticks every
                    // 10 ms. info and countDownTime must be non-null at this point, or the !!
                    // throws.
                    countDownTimer = object : CountDownTimer(1000L * info!!.countDownTime!!, 10) {
                        override fun onFinish() {
                            viewModel.viewStyle.rainVisibility.set(View.GONE)
                            viewModel.viewStyle.resultVisibility.set(View.VISIBLE)
                            mBinding.redPacketView.stop()
                            // The text is pinned to "0.00" at the end, whatever value the last
                            // tick left.
                            viewModel.viewStyle.countDownText.set("0.00")
                        }

                        override fun onTick(millisUntilFinished: Long) {
                            val decimalFormat = DecimalFormat("0.00")
                            // Shows the remaining seconds with two decimals, so 2340 ms left
                            // becomes "2.34".
                            viewModel.viewStyle.countDownText.set(decimalFormat.format(millisUntilFinished.toDouble() / 1000))
                        }
                    }
                    countDownTimer?.start()
                }
            })
        }
    }

    override fun onDestroy() {
        // Cancelling stops pending ticks from writing to the view model and views after the
        // activity is gone.
        countDownTimer?.cancel()
        countDownTimer = null
        super.onDestroy()
    }

    fun emptyHook() {
    }
}
