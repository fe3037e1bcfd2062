/*
 * Receives Huawei push callbacks. It saves the push token, logs the connection state and raw
 * messages, and reacts to events. onEvent clears a tapped notification by its id. It then parses
 * the "pushMsg" extra as PushInfo JSON, adds a labeled text through MessageHelper only when the
 * current user's seller type is "S", and asks for a list refresh when the payload's action is
 * "notify".
 */
package com.galbeto.fauna.kotlin.receiver

import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import com.easemob.easeui.MessageHelper
import com.easemob.easeui.domain.PushInfo
import com.google.gson.Gson
import com.huawei.hms.support.api.push.PushReceiver
import com.galbeto.fauna.config.SharedPreferencesManager
import com.galbeto.fauna.util.ULog

class HuaweiMessageReceiver : PushReceiver() {

    override fun onToken(context: Context?, token: String?, extras: Bundle?) {
        val belongId = extras?.getString("belongId")
        ULog.i("===============belongId: $belongId")
        ULog.i("===============Token: $token")
        // The token is stored as the Huawei registration id; belongId is only logged.
        SharedPreferencesManager.getInstance().setHuaweiPushRegistrationId(token)
    }

    override fun onPushMsg(context: Context?, msg: ByteArray?, bundle: Bundle?): Boolean {
        ULog.i("=====================onPushMsg")
        // Keeps the superclass's handling and returns its result.
        return super.onPushMsg(context, msg, bundle)
    }

    override fun onPushState(context: Context?, pushState: Boolean) {
        ULog.i("push连接状态为： $pushState")
    }

    override fun onEvent(context: Context?, event: Event?, extras: Bundle?) {
        ULog.i("=====================onEvent")
        // Only opened and button-click events clear a notification; the parsing below runs for
        // every event type.
        if (Event.NOTIFICATION_OPENED == event || Event.NOTIFICATION_CLICK_BTN == event) {
            //通知id
            var notifyId: Int? = null
            if (null != extras) {
                // A missing key yields 0, which the check below treats as having no notification
                // to cancel.
                notifyId = extras.getInt("pushNotifyId", 0)
            }
            ULog.i("收到通知栏消息点击事件,notifyId: " + notifyId)
            if (notifyId != null && notifyId != 0) {
                //清除通知栏
                val manager = context?.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                manager.cancel(notifyId)
            }
        }
        var msg:String? = null
        //透传消息的消息内容
        if (null != extras) {
            msg = extras.getString("pushMsg")
        }
        ULog.i("==========收到通知栏消息点击: msg: " + msg);
        // Gson returns null for a null string, so when there is no "pushMsg" extra the user block
        // below is skipped.
        var pushInfo = Gson().fromJson(msg, PushInfo::class.java)
        if (pushInfo != null && SharedPreferencesManager.getInstance() != null) {
            val currentUser = SharedPreferencesManager.getInstance().getCurrentUser()
            //只有sellerType为S的用户接收
            if (currentUser != null && TextUtils.equals(currentUser.getSellerType(), "S") && pushInfo.pushContent != null) {
                if (!TextUtils.isEmpty(pushInfo.msgType)) {
                    // Example: msgType "logistics" with pushContent "X" gives "物流信息：X". Any other
                    // type keeps whatever msgTypeName the JSON carried.
                    when (pushInfo.msgType) {
                        "system" -> pushInfo.msgTypeName = "系统消息"
                        "logistics" -> pushInfo.msgTypeName = "物流信息"
                        "activity" -> pushInfo.msgTypeName = "活动消息"
                    }
                    val infoContent = pushInfo.msgTypeName + "：" + pushInfo.pushContent
                    //添加到环信消息模块
                    MessageHelper.getInstance().onReceiveNewMessage(infoContent)
                } else {
                    // An empty msgType gets a fixed prefix instead of a type label.
                    val infoContent = "示例用户：" + pushInfo.pushContent
                    //添加到环信消息模块
                    MessageHelper.getInstance().onReceiveNewMessage(infoContent)
                }
            }
        }
        if (MessageHelper.getInstance() != null) {
            // Reads "action" from the raw msg string. This runs whatever the user check decided,
            // even when pushInfo is null.
            val action = MessageHelper.getInstance().getExtraMapStringParam(msg, "action")
            if (TextUtils.equals(action, "notify")) {
                //通知模块刷新列表数据
                MessageHelper.getInstance().notifyDoNetwork("requestServiceNo");
            }
        }
    }
}
