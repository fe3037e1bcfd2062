/*
 * Drives a red-packet money-rain screen for one of two modal types, "redbagModal" or
 * "redbagActivityModal", which pick the endpoints called and which prize object is read.
 * Construction shows the ready image from the RedPacketInfo, or closes the screen when none was
 * given. primaryCommand starts the rain for a logged-in user and, once the rain has started, sends
 * the user to the prize's page. startCommand requests the prize, and the result is pushed into the
 * bound ViewStyle and ActivityViewStyle fields. The unstarted flag is the shared state that
 * separates the before-rain and after-rain behaviour of primaryCommand and loadRedPacketInfo.
 */
package com.galbeto.fauna.kotlin.activity.activities.viewModel

import android.content.DialogInterface
import android.databinding.ObservableField
import android.databinding.ObservableInt
import android.text.TextUtils
import android.view.View

import com.galbeto.fauna.R
import com.galbeto.fauna.activity.login.LoginActivity
import com.galbeto.fauna.api.AppMetaApi
import com.galbeto.fauna.api.base.Net
import com.galbeto.fauna.api.entity.MainPageSectionItemPageParam
import com.galbeto.fauna.api.entity.MoneyRainPrizeInfo
import com.galbeto.fauna.api.entity.RedPacketPrizeInfo
import com.galbeto.fauna.api.entity.Result
import com.galbeto.fauna.api.progressUtil.SimpleObserver
import com.galbeto.fauna.base.BaseViewModel
import com.galbeto.fauna.config.SharedPreferencesManager
import com.galbeto.fauna.kotlin.activity.activities.MoneyRainActivity
import com.galbeto.fauna.kotlin.api.entity.RedPacketInfo
import com.galbeto.fauna.mvvmtool.command.ReplyCommand
import com.galbeto.fauna.util.FaunaCommonUtil
import com.galbeto.fauna.util.MsgUtil
import com.galbeto.fauna.util.NumberUtil
import com.galbeto.fauna.util.ULog

import io.reactivex.functions.Action

/**
 * 类型介绍：金额流红包动画的逻辑
 */
class MoneyRainViewModel(private val activity: MoneyRainActivity, redPacketInfo: RedPacketInfo?, private val modalType: String/* redbagModal或redbagActivityModal */) : BaseViewModel() {
    /**
     * Public and replaceable: loadRedPacketInfo overwrites it with fresh server data, but the
     * ready image is read from it only once, during construction, so a later replacement does not
     * change backgroundImage.
     */
    var redPacketInfo: RedPacketInfo? = redPacketInfo
    /**
     * Prize returned by takeRedPacketPrize; primaryCommand reads its page target only when
     * modalType is "redbagModal".
     */
    private var redPacketPrize: RedPacketPrizeInfo? = null
    /**
     * Prize returned by takeMoneyRainPrize, used in the same way for "redbagActivityModal"; it
     * stays null until that request succeeds with data.
     */
    var moneyRainPrize: MoneyRainPrizeInfo? = null

    /**
     * True until startRain runs, and a login redirect leaves it true so the user can press again
     * after returning. It switches primaryCommand from start to navigate-and-close, and makes
     * loadRedPacketInfo fetch the prize instead of rechecking eligibility.
     */
    private var unstarted = true

    /**
     * Observables bound by the layout, so each set call updates the view; this class changes only
     * prizeVisible, buttonVisible and backgroundImage, and the rest keep their initial values
     * here.
     */
    class ViewStyle {
        val prizeVisible = ObservableInt(View.VISIBLE)
        val modalVisible = ObservableInt(View.VISIBLE)
        val buttonVisible = ObservableInt(View.GONE)
        val backgroundImage = ObservableField<String>()
        val animationState = ObservableInt(-1)
        val countDownVisibility = ObservableInt(View.VISIBLE)
        val rainCountDownVisibility = ObservableInt(View.GONE)
    }

    /**
     * Prize-card bindings, written only from a successful "redbagActivityModal" prize. Both coupon
     * flags start GONE, so a prizeType other than the two coupon kinds shows the container with
     * neither coupon layout, unless an earlier result set one.
     */
    class ActivityViewStyle {
        val prizeContainerVisible = ObservableInt(View.GONE)
        val amountCouponsVisible = ObservableInt(View.GONE)
        val goodsCouponsVisible = ObservableInt(View.GONE)
        val prizeTitle = ObservableField<String>()
        val prizeName = ObservableField<String>()
        val prizeTips = ObservableField<String>()
        val prizeImage = ObservableField<String>()
        val prizeAmount = ObservableField<String>()
    }

    val viewStyle = ViewStyle()
    val activityViewStyle = ActivityViewStyle()
    val primaryCommand: ReplyCommand<Unit>
    val closeCommand: ReplyCommand<Unit>
    val startCommand: ReplyCommand<Unit>

    init {
        // initReadyImage runs first and may close the activity, but construction still continues,
        // so the commands below are assigned in every case, as each val must be by the end of
        // init.
        initReadyImage()
        primaryCommand = ReplyCommand(Action {
            if (unstarted) {
                if (SharedPreferencesManager.getInstance()
                                .isLoggedIn) {
                    startRain()
                } else {
                    // Logged out: open login without touching unstarted, so the next press retries
                    // the start.
                    activity.pushView(LoginActivity::class.java, null)
                }
            } else {
                // After the rain, the page target comes from whichever prize matches modalType. An
                // unknown modalType, or a prize not yet fetched, leaves pageId null, so no
                // navigation happens but the screen still closes.
                var pageId: String? = null
                var pageParam: MainPageSectionItemPageParam? = null
                when (modalType) {
                    "redbagModal" -> {
                        pageId = redPacketPrize?.pageId
                        pageParam = redPacketPrize?.pageParam
                    }
                    "redbagActivityModal" -> {
                        pageId = moneyRainPrize?.pageId
                        pageParam = moneyRainPrize?.pageParam
                    }
                }
                pageId?.let {
                    FaunaCommonUtil.getInstance()
                            .pushToNextPage(activity, pageId, pageParam, -1)
                }
                activity.closeCurrentActivity(false)
            }
        })

        closeCommand = ReplyCommand(Action {
            activity.closeCurrentActivity(false)
        })

        startCommand = ReplyCommand(Action {
            // fetchPrize runs only when isFastDoubleClick returns false; otherwise the tap is
            // ignored.
            if (!FaunaCommonUtil.isFastDoubleClick()) {
                fetchPrize()
            }
        })
    }

    /**
     * Called from startRain to report the rain through the endpoint that matches modalType. The
     * response body is ignored and a failure is only logged, so the rain goes on either way; an
     * unknown modalType sends nothing.
     */
    private fun fetchAppMeta() {
        when (modalType) {
            "redbagModal" -> Net.subscribe(Net.create(AppMetaApi::class.java, true)
                    .closeRedbagRain(), object : SimpleObserver<Result<Any>>(activity) {
                override fun onNext(result: Result<Any>) {
                    super.onNext(result)
                    if (!result.success) {
                        ULog.e(result.errorMsg)
                    }
                }
            })
            "redbagActivityModal" -> Net.subscribe(Net.create(AppMetaApi::class.java, true)
                    .closeRedbagActivity(), object : SimpleObserver<Result<Any>>(activity) {
                override fun onNext(result: Result<Any>) {
                    super.onNext(result)
                    if (!result.success) {
                        ULog.e(result.errorMsg)
                    }
                }
            })
        }
    }

    /**
     * Needs redPacketInfo, and with none the screen closes at once. The "!L" suffix is appended to
     * readyImg as given, the same form used for the other image URLs here.
     */
    private fun initReadyImage() {
        if (null == redPacketInfo) {
            activity.closeCurrentActivity(false)
            return
        }
        viewStyle.backgroundImage.set("${redPacketInfo!!.readyImg}!L")
    }

    /**
     * The money view is prepared and unstarted cleared before the countdown starts, so a press
     * during the countdown already takes the post-rain branch of primaryCommand; the server call
     * comes last.
     */
    private fun startRain() {
        activity.initMoneyView()
        unstarted = false
        viewStyle.prizeVisible.set(View.GONE)
        activity.startCountDown()
        fetchAppMeta()
    }

    /**
     * Both branches hide the button and call registerLoginReceiver before the request. In both, a
     * network error or a failed result shows a dialog whose only button closes the screen, except
     * that a failure with code "-1302" shows nothing and leaves the screen open.
     */
    private fun fetchPrize() {
        viewStyle.buttonVisible.set(View.GONE)
        activity.registerLoginReceiver()
        when (modalType) {
            "redbagModal" -> {
                activityViewStyle.prizeContainerVisible.set(View.GONE)
                Net.subscribe(Net.create(AppMetaApi::class.java, true)
                        .takeRedPacketPrize(),
                        object : SimpleObserver<Result<RedPacketPrizeInfo>>(activity) {
                            override fun onError(e: Throwable) {
                                super.onError(e)
                                MsgUtil.confirmWithoutCancel(activity, activity.networkErrorString, DialogInterface.OnClickListener { di, _ ->
                                    di.dismiss()
                                    activity.closeCurrentActivity(false)
                                })
                            }

                            override fun onNext(result: Result<RedPacketPrizeInfo>) {
                                super.onNext(result)
                                if (result.success) {
                                    redPacketPrize = result.data
                                    redPacketPrize?.let {
                                        // Example: prizeImg "a.png" shows the prize layer over
                                        // background "a.png!L". A null or empty prizeImg, or null
                                        // data, closes the screen instead of showing a blank
                                        // prize.
                                        if (!TextUtils.isEmpty(it.prizeImg)) {
                                            viewStyle.prizeVisible.set(View.VISIBLE)
                                            viewStyle.backgroundImage.set("${it.prizeImg}!L")
                                        } else {
                                            activity.closeCurrentActivity(false)
                                        }
                                    } ?: let {
                                        activity.closeCurrentActivity(false)
                                    }
                                } else {
                                    if (!TextUtils.equals(result.code, "-1302")) {
                                        MsgUtil.confirmWithoutCancel(activity, result.errorMsg, DialogInterface.OnClickListener { di, _ ->
                                            di.dismiss()
                                            activity.closeCurrentActivity(false)
                                        })
                                    }
                                }
                            }
                        })
            }
            "redbagActivityModal" -> {
                // This branch hides the plain prize layer up front and shows results through
                // ActivityViewStyle, except for a no-prize result.
                viewStyle.prizeVisible.set(View.GONE)
                Net.subscribe(Net.create(AppMetaApi::class.java, true)
                        .takeMoneyRainPrize(),
                        object : SimpleObserver<Result<MoneyRainPrizeInfo>>(activity) {
                            override fun onError(e: Throwable) {
                                super.onError(e)
                                MsgUtil.confirmWithoutCancel(activity, activity.networkErrorString, DialogInterface.OnClickListener { di, _ ->
                                    di.dismiss()
                                    activity.closeCurrentActivity(false)
                                })
                            }

                            override fun onNext(result: Result<MoneyRainPrizeInfo>) {
                                super.onNext(result)
                                if (result.success) {
                                    moneyRainPrize = result.data
                                    moneyRainPrize?.let {
                                        // A "noPrize" result reuses the plain prize layer with
                                        // bgImg as the background. Because let is inline, the
                                        // return leaves onNext itself, so none of the prize-card
                                        // fields below are touched.
                                        if (TextUtils.equals(it.prizeType, "noPrize")) {
                                            viewStyle.prizeVisible.set(View.VISIBLE)
                                            activityViewStyle.prizeContainerVisible.set(View.GONE)
                                            viewStyle.backgroundImage.set("${moneyRainPrize!!.bgImg}!L")
                                            return
                                        }
                                        activityViewStyle.prizeContainerVisible.set(View.VISIBLE)
                                        when {
                                            TextUtils.equals(it.prizeType, "amountCoupons") -> {
                                                activityViewStyle.amountCouponsVisible.set(View.VISIBLE)
                                                activityViewStyle.goodsCouponsVisible.set(View.GONE)
                                            }
                                            TextUtils.equals(it.prizeType, "goodsCoupons") -> {
                                                activityViewStyle.amountCouponsVisible.set(View.GONE)
                                                activityViewStyle.goodsCouponsVisible.set(View.VISIBLE)
                                            }
                                        }
                                        // Each field is set only when present, so a null value
                                        // leaves whatever an earlier result wrote; the amount is
                                        // formatted by NumberUtil.transformMoney.
                                        it.prizeAmount?.let {
                                            activityViewStyle.prizeAmount.set(NumberUtil.transformMoney(it))
                                        }
                                        it.prizeTitle?.let {
                                            activityViewStyle.prizeTitle.set(it)
                                        }
                                        it.prizeName?.let {
                                            activityViewStyle.prizeName.set(it)
                                        }
                                        it.prizeTips?.let {
                                            activityViewStyle.prizeTips.set(it)
                                        }
                                        it.prizeImg?.let {
                                            activityViewStyle.prizeImage.set("${it}!L")
                                        }
                                        // The card background goes straight to the activity,
                                        // without the "!L" suffix used for the other images.
                                        activity.setPrizeBackground(it.bgImg)
                                    } ?: let {
                                        // Success without data is treated like an error: a fixed
                                        // message is shown, then the screen closes.
                                        MsgUtil.confirmWithoutCancel(activity, "暂无获奖信息", DialogInterface.OnClickListener { di, _ ->
                                            di.dismiss()
                                            activity.closeCurrentActivity(false)
                                        })
                                    }
                                } else {
                                    if (!TextUtils.equals(result.code, "-1302")) {
                                        MsgUtil.confirmWithoutCancel(activity, result.errorMsg, DialogInterface.OnClickListener { di, _ ->
                                            di.dismiss()
                                            activity.closeCurrentActivity(false)
                                        })
                                    }
                                }
                            }
                        })

            }
        }
    }

    /**
     * Before the rain, it rechecks eligibility with hasRedbagRain. Successful data replaces
     * redPacketInfo, and a showRedbagRain other than "Y" shows a dialog that closes the screen; a
     * failed result or null data does nothing. After the rain has started, it fetches the prize
     * instead.
     */
    fun loadRedPacketInfo() {
        if (unstarted) {
            Net.subscribe(Net.create(AppMetaApi::class.java, true)
                    .hasRedbagRain(),
                    object : SimpleObserver<Result<RedPacketInfo>>(activity) {
                        override fun onNext(result: Result<RedPacketInfo>) {
                            super.onNext(result)
                            if (result.success) {
                                result.data?.let {
                                    redPacketInfo = it
                                    if (!TextUtils.equals(result.data!!.showRedbagRain, "Y")) {
                                        MsgUtil.confirmWithoutCancel(activity, activity.formatString(R.string.have_took_part_in_activity), DialogInterface.OnClickListener { dialog, _ ->
                                            dialog.dismiss()
                                            activity.closeCurrentActivity(false)
                                        })
                                    }
                                }
                            }
                        }
                    })
        } else {
            fetchPrize()
        }
    }
}
