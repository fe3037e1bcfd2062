/*
 * Handles Xiaomi push callbacks. Registration, pass-through and command results are only logged.
 * When a notification arrives, the message's extra map is turned into JSON and parsed as PushInfo.
 * A labeled text is added through MessageHelper for a current user whose seller type is "S", and
 * an "action" of "notify" triggers a refresh. When a notification is clicked, the click is
 * reported to MiPush and messages of that type are marked read. MainActivity is started if no
 * activity is tracked, and the JSON is passed to MessageHelper.clickPushMessageEvent.
 */
package com.galbeto.fauna.kotlin.receiver

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import com.easemob.easeui.MessageHelper
import com.easemob.easeui.domain.PushInfo
import com.google.gson.Gson
import com.xiaomi.mipush.sdk.MiPushClient
import com.xiaomi.mipush.sdk.MiPushCommandMessage
import com.xiaomi.mipush.sdk.MiPushMessage
import com.xiaomi.mipush.sdk.PushMessageReceiver
import com.galbeto.fauna.activity.MainActivity
import com.galbeto.fauna.config.SharedPreferencesManager
import com.galbeto.fauna.kotlin.utils.ActivityCollector
import com.galbeto.fauna.util.FaunaCommonUtil
import com.galbeto.fauna.util.ULog

class MiMessageReceiver : PushMessageReceiver() {

    override fun onReceiveRegisterResult(context: Context?, message: MiPushCommandMessage?) {
        ULog.i("mipush.onReceiveRegisterResult: " + message?.toString())

    }

    override fun onReceivePassThroughMessage(context: Context?, message: MiPushMessage?) {
        ULog.i("mipush.onReceivePassThroughMessage: " + message?.toString())

    }

    override fun onCommandResult(context: Context?, message: MiPushCommandMessage?) {
        ULog.i("mipush.onCommandResult: " + message?.toString())

    }

    override fun onNotificationMessageArrived(context: Context?, message: MiPushMessage?) {
        ULog.i("mipush.onNotificationMessageArrived: " + message?.toString())

        if (message != null) {
            if (message.extra != null) {
                // Round-trips the extra map through JSON so its keys fill PushInfo fields; for
                // example, {"msgType":"system","pushContent":"hi"} becomes "系统消息：hi" below.
                val extra = Gson().toJson(message.extra)
                var pushInfo = Gson().fromJson(extra, PushInfo::class.java)
                if (pushInfo != null && SharedPreferencesManager.getInstance() != null) {
                    val currentUser = SharedPreferencesManager.getInstance().getCurrentUser()
                    //只有sellerType为S的用户接收
                    if (currentUser != null && TextUtils.equals(currentUser.getSellerType(), "S") && pushInfo.pushContent != null) {
                        if (!TextUtils.isEmpty(pushInfo.msgType)) {
                            when (pushInfo.msgType) {
                                "system" -> pushInfo.msgTypeName = "系统消息"
                                "logistics" -> pushInfo.msgTypeName = "物流信息"
                                "activity" -> pushInfo.msgTypeName = "活动消息"
                            }
                            val infoContent = pushInfo.msgTypeName + "：" + pushInfo.pushContent
                            //添加到环信消息模块
                            MessageHelper.getInstance().onReceiveNewMessage(infoContent)
                        } else {
                            val infoContent = "示例用户：" + pushInfo.pushContent
                            //添加到环信消息模块
                            MessageHelper.getInstance().onReceiveNewMessage(infoContent)
                        }
                    }
                }
                if (MessageHelper.getInstance() != null) {
                    // Reads "action" from the same JSON built from the extra map, independently of
                    // the user check.
                    val action = MessageHelper.getInstance().getExtraMapStringParam(extra, "action")
                    if (TextUtils.equals(action, "notify")) {
                        //通知模块刷新列表数据
                        MessageHelper.getInstance().notifyDoNetwork("requestServiceNo");
                    }
                }
            }

        }
    }

    override fun onNotificationMessageClicked(context: Context?, message: MiPushMessage?) {
        ULog.i("mipush.onNotificationMessageClicked: " + message?.toString())
        //上报消息点击
        MiPushClient.reportMessageClicked(context, message)
        if (message != null) {
            if (message.extra != null) {
                val extra = Gson().toJson(message.extra)
                var pushInfo = Gson().fromJson(extra, PushInfo::class.java)
                // Returning here also skips the MainActivity launch and the click handling below.
                if (pushInfo == null) return
                //通知模块刷新列表数据
                if (!TextUtils.isEmpty(pushInfo.msgType)) {
                    // Asks MessageHelper to run its "readAllMessageByType" request for this
                    // msgType; this is skipped when msgType is empty.
                    MessageHelper.getInstance().notifyDoNetwork("readAllMessageByType", pushInfo.msgType)
                }
                if (!FaunaCommonUtil.getInstance().listIsNotNull(
                        ActivityCollector.getActivityList())) {
                    //杀进程后 点击推送 跳入主界面
                    val intent = Intent(context, MainActivity::class.java)
                    // A receiver context is not an Activity, so NEW_TASK is needed to start
                    // MainActivity from it.
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    context?.startActivity(intent)
                }
                //接下来做客户端点击跳转
                MessageHelper.getInstance().clickPushMessageEvent(context, extra)
            }
        }
    }

}
