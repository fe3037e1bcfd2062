/*
 * Handles push broadcasts whose "message" extra is JSON parsed into PushInfo, then branches on the
 * intent action. The receive action shows a one-line message, only to a current user whose
 * sellerType is "S", and may ask MessageHelper for a network request. The click action marks that
 * message type read, opens MainActivity when ActivityCollector tracks no pages, then passes the
 * raw JSON to MessageHelper. A null intent, a missing extra or JSON that fails to parse ends
 * processing silently.
 */
package com.galbeto.fauna.kotlin.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import com.easemob.easeui.MessageHelper
import com.easemob.easeui.domain.PushInfo
import com.google.gson.Gson
import com.galbeto.fauna.activity.MainActivity
import com.galbeto.fauna.config.SharedPreferencesManager
import com.galbeto.fauna.kotlin.utils.ActivityCollector
import com.galbeto.fauna.util.FaunaCommonUtil

class UmengPushMessageReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent == null) {
            return
        }
        // The raw string is kept because later steps, getExtraMapStringParam and
        // clickPushMessageEvent, read it again rather than the parsed object.
        val messageText = intent.getStringExtra("message")
        if (messageText == null) {
            return
        }

        var extraInfos: PushInfo? = null
        try {
            // Malformed JSON is caught and logged, which leaves extraInfos null so the method
            // returns below.
            extraInfos = Gson().fromJson(messageText, PushInfo::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        if (extraInfos == null) {
            return
        }
        // 收到推送消息
        val action = intent.action
        if (TextUtils.equals("umeng_push_receive_message_action", action)) {

            if (SharedPreferencesManager.getInstance() == null) {
                return
            }
            val currentUser = SharedPreferencesManager.getInstance().currentUser
            if (currentUser == null || !TextUtils.equals(currentUser.sellerType, "S")) {
                return
            }
            val pushContent = extraInfos.pushContent
            if (pushContent == null) {
                return
            }

            if (!TextUtils.isEmpty(extraInfos.msgType)) {
                // Any unlisted msgType, e.g. "order", gets the catch-all label. The label is
                // written back into msgTypeName, so "system" with content "X" gives the system
                // label, a full-width colon, then "X".
                val msgTypeShowName: String = when (extraInfos.msgType) {
                    "activity" -> "活动消息"
                    "system" -> "系统消息"
                    "logistics" -> "物流信息"
                    else -> "其他"
                }
                extraInfos.msgTypeName = msgTypeShowName
                val msgThree = "${extraInfos.msgTypeName}：${extraInfos.pushContent}"
                MessageHelper.getInstance().onReceiveNewMessage(msgThree)
            } else {
                // With no msgType the content gets a fixed prefix instead of a type label.
                val msgThree = "星途用户：${extraInfos.pushContent}"
                MessageHelper.getInstance().onReceiveNewMessage(msgThree)
            }

            // This "action" comes from the message's own extra map and is separate from the intent
            // action it shadows. Only the value "notify" triggers requestServiceNo.
            val action = MessageHelper.getInstance()?.getExtraMapStringParam(messageText, "action")
            if (MessageHelper.getInstance() != null && TextUtils.equals("notify", action)) {
                MessageHelper.getInstance().notifyDoNetwork("requestServiceNo")
            }
        } else if (TextUtils.equals("umeng_push_click_message_action", action)) {

            // 点击推送消息
            if (!TextUtils.isEmpty(extraInfos.msgType)) {
                MessageHelper.getInstance().notifyDoNetwork("readAllMessageByType", extraInfos.msgType)
            }

            // 没有存活的页面时先打开首页
            if (!FaunaCommonUtil.getInstance().listIsNotNull(ActivityCollector.activities)) {
                val localMessageIntent = Intent(context, MainActivity::class.java)
                // FLAG_ACTIVITY_NEW_TASK is needed because the receiver's context is not an
                // Activity, and starting an activity from such a context without it fails.
                localMessageIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                context?.startActivity(localMessageIntent)
            }
            // This runs after MainActivity has been requested, so whatever the click handler opens
            // is started after the main page.
            MessageHelper.getInstance().clickPushMessageEvent(context, messageText)
        }
    }
}
