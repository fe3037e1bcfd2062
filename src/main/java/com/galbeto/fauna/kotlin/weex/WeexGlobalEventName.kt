/*
 * Three global event names, for live-room updates and float-widget clicks.
 */
package com.galbeto.fauna.kotlin.weex

enum class WeexGlobalEventName {
    /**
     * 直播间在线人数变化
     */
    onLiveRoomMemberCountChange,
    /**
     * 直播间收到新消息
     */
    onRecvLiveRoomMessage,
    /**
     * 点击悬浮窗通知
     */
    floatWidgetClicked,
}
