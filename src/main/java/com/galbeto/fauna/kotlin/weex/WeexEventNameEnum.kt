package com.galbeto.fauna.kotlin.weex

/**
 * @description (W)event调用native的方法
 */
enum class WeexEventNameEnum {
    /**
     * H5获取native的用户信息
     */
    getNativeInfo,

    /**
     * 登录
     */
    login,

    /**
     * 热加载
     */
    reload,

    /**
     * 退出登录
     */
    logout,

    /**
     * 清理缓存
     */
    clearCache,

    /**
     * 跳转到指定的页面 有返回键
     */
    pushVC,

    /**
     * 关闭页面，会回传参数
     */
    popVC,

    /**
     * 扫码
     */
    scan,

    /**
     * H5设置环境
     */
    setDebugEnv,

    /**
     * H5获取环境
     */
    getDebugEnv,

    /**
     * H5调起Native分享
     */
    share,

    /**
     * H5调起通用支付功能
     */
    pay,

    /**
     * H5跳转原生开通年费
     */
    annualFee,

    /**
     * H5调起相机或相册，选择图片上传
     */
    call,

    /**
     * H5通知native开始摇一摇的效果
     */
    startShake,

    /**
     * H5回调摇一摇抽奖接口，通知native停止震动
     */
    stopShake,
    /**
     * 获取定位信息
     */
    getGeoInfo,
    /**
     * 获取多张图片
     */
    selectImage,
    /**
     * 打开聊天
     */
    chat,

    /**
     * 标记为被是页面
     */
    setPageStart,

    /**
     * 关闭页面，不回传参数
     */
    backToPageStart,

    /**
     * 禁掉原生页面Android的物理返回键，点击返回关闭weex页面
     */
    disablePhysicalBack,

    /**
     * 回到主页
     */
    backToMain,

    /**
     * name() and valueOf() follow this exact spelling, and valueOf() is case-sensitive. Renaming
     * the constant changes any lookup by that string.
     */
    sharePlus,

    /**
     * 分享到微信
     */
    shareToWechatSession,

    /**
     * 弹出选车分类框选择完成
     */
    chooseCarCategoryFinish,

    /**
     * 默认选车分类变化通知
     */
    defaultCarCategoryChanged,

    /**
     * 分享
     */
    shareV2,

    /**
     * 截屏
     */
    saveView,

    /**
     * 创建画布上下文
     */
    createCanvas,

    /**
     * 获取文本大小
     */
    getTextSize,

    /**
     * 判断是否有app
     */
    canOpenApp,

    /**
     * 打开其他app
     */
    openApp,

    /**
     * 跳转到下一页
     */
    pushVCPlus,

    /**
     * Inserting a constant above changes ordinal() for every later one, so only append new
     * constants when ordinals are stored or compared.
     */
    popVCPlus,

    /**
     * 处理返回事件
     */
    handleBackPressed,
    /**
     * 编码图片(base64)
     */
    encodeImageWithBase64,

    /**
     * 设置软键盘的模式
     */
    setSoftInputMode,

    /**
     * 加入直播间
     */
    joinLiveRoom,

    /**
     * 退出直播间
     */
    quitLiveRoom,

    /**
     * 获取直播间在线人数
     */
    getLiveRoomMemberCount,

    /**
     * 发送直播间消息
     */
    sendLiveRoomMessage,

    /**
     * 显示悬浮窗
     */
    showFloatWidget,

    /**
     * 移除悬浮窗
     */
    removeFloatWidget,

    /**
     * 操作更新功能
     */
    updateApp,

    /**
     * 更新个性化推荐开关状态
     */
    updatePersonalRecommend,

    /**
     * 是否开启通知
     */
    areNotificationEnabled,

    /**
     * 点击弹出的引导框跳转到通知设置页面或权限设置页面
     */
    jumpToNotificationSetting
}
