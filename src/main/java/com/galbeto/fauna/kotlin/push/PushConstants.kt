/*
 * Holds the three broadcast action names for push registration success, message arrival and
 * message click, as fixed strings.
 */
package com.galbeto.fauna.kotlin.push

object PushConstants {

    /**
     * 推送注册成功广播
     */
    val registerSuccessAction = "umeng_push_register_success_action"

    /**
     * 收到消息广播
     */
    val receiveMessageAction = "umeng_push_receive_message_action"

    /**
     * 消息点击广播
     */
    val clickMessageAction = "umeng_push_click_message_action"
}
