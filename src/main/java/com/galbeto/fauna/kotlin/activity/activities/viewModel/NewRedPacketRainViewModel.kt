/*
 * Holds the state of a red-packet rain start screen. Construction shows the ready image from the
 * RedPacketInfo, or closes the screen when none is given, and startCommand begins the rain for a
 * logged-in user. startRain hands timing to the activity, calling its hooks around clearing the
 * unstarted flag, and the bound ViewStyle observables carry the visible state.
 */
package com.galbeto.fauna.kotlin.activity.activities.viewModel

import android.databinding.ObservableField
import android.databinding.ObservableInt
import android.view.View

import com.galbeto.fauna.activity.login.LoginActivity
import com.galbeto.fauna.base.BaseViewModel
import com.galbeto.fauna.config.SharedPreferencesManager
import com.galbeto.fauna.kotlin.activity.activities.NewRedPacketRainActivity
import com.galbeto.fauna.kotlin.api.entity.RedPacketInfo
import com.galbeto.fauna.mvvmtool.command.ReplyCommand

import io.reactivex.functions.Action

/**
 * 类型介绍：红包雨动画的处理
 */
class NewRedPacketRainViewModel(private val activity: NewRedPacketRainActivity, redPacketInfo: RedPacketInfo?) : BaseViewModel() {
    private var redPacketInfo: RedPacketInfo? = redPacketInfo

    /**
     * Cleared by startRain and never set back here, so the rain can start only once, while a login
     * redirect leaves it true.
     */
    private var unstarted = true

    /**
     * Layout bindings with their starting values, such as amountText "0.00" and hitCount 0; this
     * class sets only readyImage and rainVisible.
     */
    class ViewStyle {
        val rainVisible = ObservableInt(View.VISIBLE)
        val countdownVisible = ObservableInt(View.VISIBLE)
        val closeVisible = ObservableInt(View.GONE)
        val redPacketVisible = ObservableInt(View.VISIBLE)
        val readyImage = ObservableField<String>()
        val amountText = ObservableField<String>("0.00")
        val amountVisible = ObservableInt(View.VISIBLE)
        val hintVisible = ObservableInt(View.GONE)
        val hintVisibility = ObservableInt(View.VISIBLE)
        val rainVisibility = ObservableInt(View.GONE)
        val resultVisibility = ObservableInt(View.GONE)
        val countDownText = ObservableField<String>()
        val hitCount = ObservableInt(0)
    }

    val viewStyle = ViewStyle()

    val startCommand: ReplyCommand<Unit>

    init {
        initReadyImage()

        startCommand = ReplyCommand(Action{
            if (unstarted) {
                if (SharedPreferencesManager.getInstance().isLoggedIn) {
                    startRain()
                } else {
                    activity.pushView(LoginActivity::class.java, null)
                }
            }
        })
    }

    private fun initReadyImage() {
        if (null == redPacketInfo) {
            activity.closeCurrentActivity(false)
            return
        }
        viewStyle.readyImage.set("${redPacketInfo!!.readyImg}!L")
    }

    /**
     * emptyHook is called before unstarted is cleared; then rainVisible is hidden, the activity's
     * countdown is started, and onRainEnded follows as soon as startCountDown returns.
     */
    private fun startRain() {
        activity.emptyHook()
        unstarted = false
        viewStyle.rainVisible.set(View.GONE)
        activity.startCountDown()
        onRainEnded()
    }

    private fun onRainEnded() {
    }

    fun onRainReset() {
    }

}
