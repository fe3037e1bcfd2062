package com.galbeto.fauna.kotlin.weex

/**
 * Full referenced "urlPath" == fullPathName, minimal referenced "pageName"
 */
enum class WeexPushVCName {

    /**
     * 待结算订单
     */
    balanceActivityOrder,

    /**
     * 买家自提码
     */
    balanceOrder,

    /**
     * 商品详情页
     */
    spuDetail,

    /**
     * 我的
     */
    personalCenter,
    /**
     * 店铺管理
     */
    shopManagement,
    /**
     * 我的订单
     */
    orderList,

    /**
     * 门店地图
     */
    map,

    /**
     * 分销
     */
    ggl,

    /**
     * 优惠券
     */
    coupon,

    /**
     * 福利
     */
    activity,

    /**
     * 打开搜索页
     */
    search,

    /**
     * 话题页面（打开话题/添加话题使用）
     */
    topicDetail,

    /**
     * 门店详情
     */
    storeDetail,

    /**
     * 订单详情
     */
    orderDetail,

    /**
     * webview
     */
    webView,

    /**
     * 跳转到指定页面并传递参数（Map）
     */
    jumpWithMessage,

    /**
     * 跳转到指定页面并传递参数对象（PagePram）
     *
     */
    jumpWithPageParam,

    /**
     * 年费会员详情页
     */
    annualInvoice,

    /**
     * 跳转到加盟商家页
     */
    jumpToNativeJoin,

    /**
     * 修改门店
     */
    modifyStoreInfo,

    /**
     * 购物车（我的订单）
     */
    shoppingCart,

    /**
     * 门店订单列表
     */
    shopOrderList,

    /**
     * 门店待结算列表
     */
    settlementList,

    /**
     * 商品上新
     */
    uploadProduct,

    /**
     * 提货点（我的）
     */
    myStore,

    /**
     * 账号信息
     */
    storeInformation,

    /**
     * 提货点钱包
     */
    wallet,

    /**
     * 门店奖励
     */
    storeReward,

    /**
     * 新手任务
     */
    noviceTask,

    /**
     * 商品管理
     */
    storeGoodsManage,

    /**
     * 年费会员详情页
     */
    annualFeeMember,

    /**
     * 在途金额
     */
    shopAmountOnTheWay,

    /**
     * 打开浏览器
     *
     */
    browser,

    /**
     * 打开https://开头的链接
     */
    openUrl,

    /**
     * 跳转图片浏览
     */
    browseImages,

    /**
     * 跳转到图片浏览页
     */
    browseImagesV2,

    /**
     * 跳转到直播间
     */
    liveRoom,
}
