/*
 * Runs a full-screen money-rain page for a red packet. It pre-caches the packet's icons, hands the
 * info to MoneyRainViewModel and feeds the falling-money view from the same data. startCountDown
 * plays a countdown GIF for three seconds, then switches the visible views to a second GIF. That
 * second stage runs for 4.9 seconds before the activity closes itself. Both stages share one
 * countDownTimer field, which onDestroy cancels, and every key event is swallowed.
 */
package com.galbeto.fauna.kotlin.activity.activities

import android.graphics.drawable.Drawable
import android.os.CountDownTimer
import android.view.KeyEvent
import android.view.View
import android.widget.LinearLayout

import com.bumptech.glide.request.animation.GlideAnimation
import com.bumptech.glide.request.target.SimpleTarget
import com.galbeto.fauna.R
import com.galbeto.fauna.annotation.Extra
import com.galbeto.fauna.base.BaseActivity
import com.galbeto.fauna.databinding.MoneyRainActivityKtBinding
import com.galbeto.fauna.kotlin.activity.activities.viewModel.MoneyRainViewModel
import com.galbeto.fauna.kotlin.api.entity.RedPacketInfo
import com.galbeto.fauna.util.BaseGlideBuilder
import com.galbeto.fauna.util.FaunaCommonUtil
import com.galbeto.fauna.util.FileUtils
import com.galbeto.fauna.util.GlideUtil

import java.io.IOException

import kotlin.jvm.JvmField

import pl.droidsonroids.gif.GifDrawable

class MoneyRainActivity: BaseActivity(){

    private lateinit var mBinding: MoneyRainActivityKtBinding
    private lateinit var viewModel: MoneyRainViewModel
    /**
     * Holds whichever stage timer is current. It is replaced when the second stage starts, so
     * onDestroy cancels the one still running.
     */
    private var countDownTimer: CountDownTimer? = null
    
    @Extra
    @JvmField
    var info: RedPacketInfo? = null

    @Extra
    @JvmField
    var modalType: String? = null
    
    override fun getLayoutId(): Int {
        return R.layout.money_rain_activity_kt
    }

    override fun getPageName(): String {
        return getResourceString(R.string.money_rain)
    }

    override fun onLoginCancelled() {
        closeCurrentActivity(false)
    }

    /**
     * Loads the background asynchronously and applies it to prizeLayout once it is ready. A null
     * URL leaves the background unchanged.
     */
    fun setPrizeBackground(prizeBgUrl: String?){
        if (null == prizeBgUrl) return
        GlideUtil.getInstance().loadImage(currentActivity,
            prizeBgUrl + "!L",
            BaseGlideBuilder.getInstance().TYPE_DRAWABLE,
            object : SimpleTarget<Drawable>(){
                override fun onResourceReady(resource: Drawable?, glideAnimation: GlideAnimation<in Drawable>?){
                    var prizeLayout: LinearLayout =
                        findViewById(R.id.prizeLayout) as LinearLayout
                    prizeLayout.background = resource
                }

            })
    }

    /**
     * After login the view model reloads the red packet info.
     */
    override fun onLoginSuccess() {
        viewModel.loadRedPacketInfo()
    }

    override fun onDestroy() {
        countDownTimer?.cancel()
        countDownTimer = null
        super.onDestroy()
    }

    /**
     * Cancels the current countdown timer without clearing the field.
     */
    fun registerLoginReceiver(){
        countDownTimer?.cancel()
    }

    fun startCountDown(){
        var countDownDrawable: GifDrawable? = null
        // If this GIF fails to load, the error is printed and no timer starts, so the page stays
        // open until closed another way.
        try {
            countDownDrawable = GifDrawable(resources, R.drawable.count_down)}
        catch (e: IOException) {
            e.printStackTrace()
        }

        if (null != countDownDrawable) {
            mBinding.gifImageView.setImageDrawable(countDownDrawable)
            countDownTimer = object :
                CountDownTimer(3000, 1000) {
                override fun onFinish() {
                    //显示第二个gif
                    viewModel.viewStyle.countDownVisibility.set(View.GONE)
                    viewModel.viewStyle.rainCountDownVisibility.set(View.VISIBLE)
                    var loopDrawable: GifDrawable? = null
                    try {
                        loopDrawable = GifDrawable(resources, R.drawable.rain_count_down_one_loop)
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                    if (null != loopDrawable) {
                        // Replacing the field means onDestroy cancels this second timer rather
                        // than the first one, which has already finished.
                        countDownTimer = null
                        countDownTimer = object : CountDownTimer(4900, 1000){
                            override fun onFinish() {
                                viewModel.viewStyle.rainCountDownVisibility.set(View.GONE)
                                closeCurrentActivity(false)
                            }

                            override fun onTick(millisUntilFinished: Long){
                            }
                        }
                        mBinding.gifCountDown.setImageDrawable(loopDrawable)
                        countDownTimer?.start()
                    }
                }

                override fun onTick(millisUntilFinished: Long) {
                }
            }
            countDownTimer?.start()
        }
    }
    
    /**
     * Clearing first keeps repeated calls from stacking amounts. speedMap and iconMap are copied
     * even when they are null.
     */
    fun initMoneyView(){
        mBinding.moneyView.itemList.clear()
        if(FaunaCommonUtil.getInstance().listIsNotNull(info?.amountList)){
            mBinding.moneyView.itemList.addAll(info?.amountList!!)
        }
        mBinding.moneyView.speedMap = info?.speedMap
        mBinding.moneyView.iconMap = info?.iconMap
    }

    override fun onFirstFocus() {
        mBinding = binding as MoneyRainActivityKtBinding
        // Falls back to "redbagModal" when no modalType extra was given.
        viewModel = MoneyRainViewModel(this, info, modalType ?: "redbagModal")
        mBinding.setViewModel(viewModel)
        
        //预缓存下载图片
        info?.iconMap?.forEach(){
            // Each icon is downloaded to internal storage under its key, with dots turned into
            // dashes: key coin.gold becomes coin-gold.png.
            entry ->  var fileName = entry.key.replace(".","-") + ".png"
            FileUtils.downloadFile(entry.value, fileName,
                FileUtils.internalFilePath, null)
        }
    }

    /**
     * Returning true consumes every key, back included, so only the timers or login handling close
     * this page.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return true
    }
}
