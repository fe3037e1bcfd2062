/*
 * Builds and runs the share actions for a Weex page whose context is a WeexActivity. showShareMenu
 * turns the ShareParam into ordered share commands, shows them in a SharePopWindow and reports
 * each tap back to the page through fireJumpToShare. shareByType runs one chosen action directly,
 * with no menu. Both paths can hand off to an external app through jumpToDoduoShare, open
 * ShareDialogActivity with request code 9, or fetch a QR code in downloadQRCode. The callers share
 * one instance through the companion's lazy singleton, so sharePopWindow is shared across calls.
 */
package com.galbeto.fauna.kotlin.utils

import android.app.ProgressDialog
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.widget.FrameLayout
import com.google.gson.Gson
import com.taobao.weex.WXSDKInstance
import com.galbeto.fauna.R
import com.galbeto.fauna.api.base.Net
import com.galbeto.fauna.api.entity.Result
import com.galbeto.fauna.api.progressUtil.SimpleObserver
import com.galbeto.fauna.base.BaseActivity
import com.galbeto.fauna.config.BuildInfo
import com.galbeto.fauna.kotlin.activity.share.ShareDialogActivity
import com.galbeto.fauna.kotlin.api.CommonApi
import com.galbeto.fauna.kotlin.api.entity.ShareParam
import com.galbeto.fauna.kotlin.weex.WeexActivity
import com.galbeto.fauna.mvvmtool.command.ReplyCommand
import com.galbeto.fauna.util.AppUtil
import com.galbeto.fauna.util.Base64Util
import com.galbeto.fauna.util.FaunaCommonUtil
import com.galbeto.fauna.util.MsgUtil
import com.galbeto.fauna.widget.SharePopWindow
import io.reactivex.functions.Action
import java.util.HashMap
import java.util.LinkedHashMap

class ShareUtils {

    /**
     * Set only at the end of showShareMenu; the command lambdas read it when tapped, not when
     * built, so they always dismiss the most recently shown window.
     */
    private lateinit var sharePopWindow: SharePopWindow

    /**
     * 显示分享菜单，需在UI线程执行
     */
    fun showShareMenu(shareParam: ShareParam, instance: WXSDKInstance) {
        // A LinkedHashMap keeps insertion order, so the menu shows icons in the order of
        // shareItemList, or the fixed default order below. A repeated key keeps its first position
        // and only replaces the command.
        val iconMap: MutableMap<String, ReplyCommand<*>> = LinkedHashMap()
        val targetUrl = shareParam.targetUrl
        val title = shareParam.title
        val content = shareParam.content
        val mainImgUrl = shareParam.mainImgUrl
        val imgList = shareParam.imgList
        // Each command below casts instance.context to WeexActivity or BaseActivity, so any other
        // context throws ClassCastException when that icon is tapped.
        val wechatFriendCommand = ReplyCommand<Any>(Action {
            //微信好友
            FaunaCommonUtil.share(instance.context, targetUrl, title, content, mainImgUrl, 0)
            fireJumpToShare(instance, sharePopWindow, "session", "wechat", "session")
        })
        // The Moments commands dismiss the window directly, skipping fireJumpToShare, so no
        // jumpToShare event is fired. The result is expected later through request code 9.
        val wechatMomentCommand = ReplyCommand<Any>(Action {
            //朋友圈
            (instance.context as WeexActivity).shareType = "friend"
            (instance.context as WeexActivity).pushActivityForResult(ShareDialogActivity::class.java, Bundle().apply {
                putSerializable("shareParam", shareParam)
                putString("type", "wechat")
            }, 9)
            sharePopWindow.dismiss()
        })

        val doduoWechatFriendCommand = ReplyCommand<Any>(Action {
            //经外部应用分享到微信好友
            jumpToDoduoShare(instance.context as BaseActivity, shareParam, "session")
        })

        val doduoWechatMomentCommand = ReplyCommand<Any>(Action {
            //朋友圈
            (instance.context as WeexActivity).shareType = "friend"
            (instance.context as WeexActivity).pushActivityForResult(ShareDialogActivity::class.java, Bundle().apply {
                putSerializable("shareParam", shareParam)
                putString("type", "wechat")
                putBoolean("jumpToDoduo", true)
            }, 9)
            sharePopWindow.dismiss()
        })

        val qrCodeCommand = ReplyCommand<Any>(Action {
            //二维码
            downloadQRCode(shareParam, instance.context as WeexActivity)
            fireJumpToShare(instance, sharePopWindow, "qr_code", "qr_code", "qr_code")
        })
        val copyUrlCommand = ReplyCommand<Any>(Action {
            FaunaCommonUtil.copyText(instance.context, FaunaCommonUtil.buildShareContent(title, content, targetUrl))
            (instance.context as WeexActivity).showToast("复制成功！")
            fireJumpToShare(instance, sharePopWindow, "copy_url", "copy_url", "copy_url")
        })
        val qqFriendCommand = ReplyCommand<Any>(Action {
            //QQ好友
            FaunaCommonUtil.shareToQQ(
                instance.context as WeexActivity,
                title,
                content,
                targetUrl,
                mainImgUrl,
                (instance.context as WeexActivity).qqShareListener!!
            )
            // For example, this sets shareType to "qq" and sends the event with platform "qq" and
            // type "qq_friend".
            fireJumpToShare(instance, sharePopWindow, "qq", "qq", "qq_friend")
        })
        val qzoneCommand = ReplyCommand<Any>(Action {
            //QQ空间
            (instance.context as WeexActivity).pushActivityForResult(ShareDialogActivity::class.java, Bundle().apply {
                putSerializable("shareParam", shareParam)
                putString("type", "qq")
            }, 9)
            fireJumpToShare(instance, sharePopWindow, "qzone", "qq", "qzone")
        })
        val contactCommand = ReplyCommand<Any>(Action {
            //分享到短信
            FaunaCommonUtil.sendSMS(instance.context, FaunaCommonUtil.buildShareContent(title, content, targetUrl))
            fireJumpToShare(instance, sharePopWindow, "contact", "contact", "contact")
        })
        val pushCommand = ReplyCommand<Any>(Action {
            //推送
            FaunaCommonUtil.showPushDialog(instance.context as WeexActivity, shareParam)
            fireJumpToShare(instance, sharePopWindow, "push", "push", "push")
        })
        val dingtalkCommand = ReplyCommand<Any>(Action {
            FaunaCommonUtil.share(instance.context, targetUrl, title, content, mainImgUrl, -1, "dingtalk")
            fireJumpToShare(instance, sharePopWindow, "dingtalk", "dingtalk", "dingtalk")
        })

        // Only entries that match a known constant get an icon; any other string in shareItemList
        // is ignored. sendSms has no command here, so it never appears in the menu.
        if (FaunaCommonUtil.getInstance().listIsNotNull(shareParam.shareItemList)) {
            shareParam.shareItemList?.forEach {
                when (it) {
                    wechatFriend -> iconMap[wechatFriend] = wechatFriendCommand
                    wechatMoment -> iconMap[wechatMoment] = wechatMomentCommand
                    qrCode -> iconMap[qrCode] = qrCodeCommand
                    copyUrl -> iconMap[copyUrl] = copyUrlCommand
                    doduoWechatFriend -> iconMap[doduoWechatFriend] = doduoWechatFriendCommand
                    doduoWechatMoment -> iconMap[doduoWechatMoment] = doduoWechatMomentCommand
                    qqFriend -> iconMap[qqFriend] = qqFriendCommand
                    qzone -> iconMap[qzone] = qzoneCommand
                    contact -> iconMap[contact] = contactCommand
                    push -> iconMap[push] = pushCommand
                    dingtalk -> iconMap[dingtalk] = dingtalkCommand
                }
            }
        } else {
            // Default used when listIsNotNull reports the list as absent or empty: every command,
            // in this order.
            iconMap[wechatFriend] = wechatFriendCommand
            iconMap[wechatMoment] = wechatMomentCommand
            iconMap[doduoWechatFriend] = doduoWechatFriendCommand
            iconMap[doduoWechatMoment] = doduoWechatMomentCommand
            iconMap[qrCode] = qrCodeCommand
            iconMap[copyUrl] = copyUrlCommand
            iconMap[qqFriend] = qqFriendCommand
            iconMap[qzone] = qzoneCommand
            iconMap[contact] = contactCommand
            iconMap[push] = pushCommand
            iconMap[dingtalk] = dingtalkCommand
        }

        // Must be assigned before any command can run, because each command reads sharePopWindow
        // when tapped.
        sharePopWindow = SharePopWindow(instance.context as WeexActivity, iconMap)
        sharePopWindow.showAtLocation(
            (instance.context as WeexActivity).findViewById<FrameLayout>(R.id.container),
            Gravity.BOTTOM,
            0,
            0
        )
    }


    /**
     * Runs one action picked by shareParam.type, with no menu and no jumpToShare event.
     * TextUtils.equals handles a null type, and a type matching no branch does nothing. Unlike the
     * menu, it accepts sendSms and has no contact, qq, push or dingtalk branch.
     */
    fun shareByType(shareParam: ShareParam, instance: WXSDKInstance) {
        when {
            TextUtils.equals(shareParam.type, ShareUtils.doduoWechatFriend) -> {
                jumpToDoduoShare(instance.context as BaseActivity, shareParam, "session")
            }
            //朋友圈
            TextUtils.equals(shareParam.type, ShareUtils.doduoWechatMoment) -> {
                (instance.context as WeexActivity).shareType = "friend"
                (instance.context as WeexActivity).pushActivityForResult(ShareDialogActivity::class.java, Bundle().apply {
                    putSerializable("shareParam", shareParam)
                    putString("type", "wechat")
                    putBoolean("jumpToDoduo", true)
                }, 9)
            }

            //微信好友
            TextUtils.equals(shareParam.type, ShareUtils.wechatFriend)
            -> {
                (instance.context as WeexActivity).shareType = "session"
                FaunaCommonUtil.share(
                    instance.context,
                    shareParam.targetUrl,
                    shareParam.title,
                    shareParam.content,
                    shareParam.mainImgUrl,
                    0
                )
            }
            //朋友圈
            TextUtils.equals(shareParam.type, ShareUtils.wechatMoment) -> {
                (instance.context as WeexActivity).shareType = "friend"
                (instance.context as WeexActivity).pushActivityForResult(ShareDialogActivity::class.java, Bundle().apply {
                    putSerializable("shareParam", shareParam)
                    putString("type", "wechat")
                }, 9)
            }

            //二维码
            TextUtils.equals(shareParam.type, ShareUtils.qrCode) -> {
                // For QR shares, subType picks the target. doduoWechatFriend gives "session"; any
                // other value, null included, gives "moment". Both pass isQrShare = true.
                if (TextUtils.equals(shareParam.subType, ShareUtils.doduoWechatFriend)) {
                    jumpToDoduoShare(instance.context as BaseActivity, shareParam, "session", true)
                } else {
                    jumpToDoduoShare(instance.context as BaseActivity, shareParam, "moment", true)
                }
                (instance.context as WeexActivity).shareType = "qr_code"
            }

            //复制链接
            TextUtils.equals(shareParam.type, ShareUtils.copyUrl) -> {

                (instance.context as WeexActivity).shareType = "copy_url"

                FaunaCommonUtil.copyText(
                    instance.context,
                    FaunaCommonUtil.buildShareContent(
                        shareParam.title,
                        shareParam.content,
                        shareParam.targetUrl
                    )
                )
                (instance.context as WeexActivity).showToast("复制成功！")

            }

            //分享到短信
            TextUtils.equals(shareParam.type, ShareUtils.sendSms) -> {
                (instance.context as WeexActivity).shareType = "send_sms"

                FaunaCommonUtil.sendSMS(
                    instance.context,
                    FaunaCommonUtil.buildShareContent(
                        shareParam.title,
                        shareParam.content,
                        shareParam.targetUrl
                    )
                )

            }
        }
    }

    //分享回调需关闭alert
    private fun fireJumpToShare(
        instance: WXSDKInstance,
        window: SharePopWindow,
        pageName: String,
        platform: String,
        type: String
    ) {
        (instance.context as WeexActivity).shareType = pageName
        // The map goes to the page as the payload of the global "jumpToShare" event. platform and
        // type can differ from pageName, which is stored in shareType.
        val map = HashMap<String, Any>()
        map["platform"] = platform
        map["type"] = type
        instance.fireGlobalEventCallback("jumpToShare", map)
        // Dismissing here closes the menu after every command that routes through this helper.
        window.dismiss()
    }

    /**
     * Nothing is launched until the user confirms the first dialog. The positive button then
     * starts an explicit component in another package.
     */
    fun jumpToDoduoShare(activity: BaseActivity, shareParam: ShareParam, type: String, isQrShare:Boolean = false) {
        MsgUtil.pureConfirm(activity, "即将离开\"乐享在线\"，前往\"小蓝助手\"进行分享", "打开小蓝", "取消", true, "",
            DialogInterface.OnClickListener { dialog, _ ->
                dialog.dismiss()
                try {
                    val name = ComponentName(
                        "com.galbeto.fauna.doduo",
                        "com.galbeto.fauna.doduo.activity.common.TransferActivity")
                    val intent = Intent()
                    val bundle = Bundle().apply {
                        // ShareParam is sent as a JSON string, not as a Serializable, so the
                        // receiving app only needs to read a string extra.
                        putString("shareParam", Gson().toJson(shareParam))
                        putString("type", type)
                        putBoolean("isQrShare", isQrShare)
                    }
                    intent.putExtras(bundle)
                    intent.component = name
                    // FLAG_ACTIVITY_NEW_TASK starts the other app's activity in its own task
                    // instead of stacking it on this one.
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    activity.startActivity(intent)
                }catch (e: ActivityNotFoundException) {
                    // ActivityNotFoundException means the target component is not installed. This
                    // catch must come before the general Exception catch, because Kotlin matches
                    // catch blocks in order.
                    MsgUtil.pureConfirm(activity, "检测到您没有安装小蓝助手，点击确定前往官网下载", "下载", "取消", false, "",
                        DialogInterface.OnClickListener { dialog, _ ->
                            dialog.dismiss()
                            // BuildInfo.RELEASE picks between the release and non-release download
                            // pages.
                            val uri: Uri = if (BuildInfo.RELEASE) {
                                Uri.parse("https://www.download.example/bb")
                            } else {
                                Uri.parse("http://fir.im/example")
                            }
                            val intent = Intent(Intent.ACTION_VIEW)
                            intent.data = uri
                            // resolveActivity checks that some app can handle the VIEW intent
                            // before starting it. The inner catch still covers a failure at launch
                            // time.
                            if (activity.packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                                try {
                                    activity.startActivity(intent)
                                } catch (e: ActivityNotFoundException) {
                                    e.printStackTrace()
                                }
                            }
                        },
                        DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() })
                    e.printStackTrace()
                }catch (e: Exception) {
                    // Any other launch failure only shows a retry toast; no fallback dialog is
                    // offered.
                    activity.showToast("出错啦，请稍候重试")
                    e.printStackTrace()
                }
            },
            DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() })
    }

    /**
     * Flow: check spuId, show the progress dialog, request the code, then decode the Base64 image
     * and show it in a dialog. The dialog is dismissed on both success and error.
     */
    private fun downloadQRCode(param: ShareParam, activity: WeexActivity) {
        // This guard stops an empty spuId from reaching toLong(), which would throw. A non-numeric
        // spuId would still throw NumberFormatException there.
        if (TextUtils.isEmpty(param.spuId)) {
            activity.showToast("spuId不能为空")
            return
        }
        // One ProgressDialog is kept on the activity and reused. It is created with cancelable =
        // false, so the user cannot dismiss it by tapping outside or pressing back.
        if (activity.progressDialog == null) {
            activity.progressDialog =
                ProgressDialog.show(
                    activity, "", "正在生成二维码，请稍等", false,
                    false
                )
        }
        // The message is set again because a reused dialog may still show text from an earlier
        // use.
        activity.progressDialog!!.setMessage("正在生成二维码，请稍等")
        activity.progressDialog!!.show()

        Net.startRequest(
            Net.getApi(CommonApi::class.java, true).getDuduQrCode(null, null, param.spuId.toLong()),
            object : SimpleObserver<Result<String?>>(activity) {
                override fun onError(e: Throwable) {
                    if (activity.progressDialog != null) {
                        activity.progressDialog!!.dismiss()
                    }
                    activity.showToast(activity.resources.getString(R.string.network_error_string))
                }

                override fun onNext(result: Result<String?>) {
                    super.onNext(result)
                    // A failed result shows errorMsg as a toast. Success expects data to hold a
                    // Base64-encoded image, which is decoded to bytes, turned into a bitmap and
                    // shown with param.
                    if (result.success) {
                        val bmp = Base64Util.decodeBASE64(result.data.toString())
                        FaunaCommonUtil.showQrCodeDialog(activity, param, AppUtil.Bytes2Bimap(bmp))
                    } else {
                        activity.showToast(result.errorMsg)
                    }
                    if (activity.progressDialog != null) {
                        activity.progressDialog!!.dismiss()
                    }
                }
            })
    }

    /**
     * These strings are the keys for both shareItemList entries and shareParam.type/subType, so
     * values coming from the page must match them exactly.
     */
    companion object {
        //wechat
        const val wechatFriend = "wechat_friend"
        const val wechatMoment = "wechat_moment"

        //经外部应用分享到微信
        const val doduoWechatFriend = "doduo_wechat_friend"
        const val doduoWechatMoment = "doduo_wechat_moment"

        //dingtalk
        const val dingtalk = "dingtalk"

        //qr_code
        const val qrCode = "qr_code"

        //copy
        const val copyUrl = "copy_url"

        //sms
        const val sendSms = "send_sms"

        //qq
        const val qqFriend = "qq_friend"
        const val qzone = "qzone"
        const val push = "push"

        //contact
        const val contact = "contact"

        /**
         * Kotlin's lazy is synchronized by default, so the first access creates the one shared
         * ShareUtils. getSharedInstanceLazy returns that same object.
         */
        val instance: ShareUtils by lazy { Holder.shareUtils }
        fun getSharedInstanceLazy() = instance
    }

    //单例模式静态内部类
    private object Holder {
        /**
         * A Kotlin object is initialized on first access, so this ShareUtils is created only when
         * instance is first read.
         */
        val shareUtils = ShareUtils()
    }
}
