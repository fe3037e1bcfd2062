package com.galbeto.fauna.kotlin.utils

/**
 * Codes are declared out of numeric order, so look up the number before adding a code to avoid
 * duplicates. The hundreds often share a page, for example 801–813 and 3001–3002 for the home page
 * and 2301–2304 for the chat page.
 */
object TraceEventCodeConstants {

    const val CODE_606 = 606 //搜索栏引导点击

    const val CODE_607 = 607 //热门分类点击

    const val CODE_608 = 608 //ai优选点击

    const val CODE_701 = 701 //充电记录列表页 事件ID

    const val CODE_702 = 702

    const val CODE_703 = 703

    const val CODE_704 = 704

    const val CODE_705 = 705

    const val CODE_706 = 706

    const val CODE_707 = 707

        //首页
    const val CODE_801 = 801 //首页-第一次点击搜索栏  非IM渠道
    const val CODE_802 = 802 //首页-第一次点击QC   非IM渠道
    const val CODE_803 = 803 //首页-首页热词点击 事件 ID
    const val CODE_804 = 804 //首页-搜索按钮点击   非IM渠道 ----
    const val CODE_805 = 805 //首页-搜索按钮QC点击 非IM渠道
    const val CODE_806 = 806 //首页-第一次点击扫一扫 非IM渠道
    const val CODE_807 = 807 //首页-第二次点击热词 事件 ID

    const val CODE_808 = 808 //首页-第二次点击QC  非IM渠道 ----
    const val CODE_809 = 809 //首页-第三次点击搜索  非IM渠道 ----
    const val CODE_810 = 810 //首页-第三次点击QC 非IM渠道 ----
    const val CODE_811 = 811 //首页-第四次点击搜索
    const val CODE_812 = 812 //首页-第四次点击QC
    const val CODE_813 = 813 //首页-第五次点击搜索

    // 快捷说页面代码
    const val CODE_901 = 901 //快捷说硬件场景点击
    //客服图标
    const val CODE_1201 = 1201 //sku页-非im渠道客服点击

    const val CODE_1202 = 1202 //商品搜索列表页-非im渠道客服点击

    const val CODE_101 = 101 //从商详点击立即加购进入选型页

    const val CODE_1203 = 1203 //聊天页-非im渠道客服点击

    const val CODE_102 = 102 //从商详点击QC进入选型页

    const val CODE_1301 = 1301 //sku页-前台点击Ai按钮

    const val CODE_103 = 103 //从商详点击QC进入渠道页

    const val CODE_1302 = 1302 //商品搜索列表页-前台点击Ai按钮

    const val CODE_104 = 104 //从商详点出立即购买进入渠道页

    const val CODE_1303 = 1303 //聊天页-前台点击Ai按钮
    /**
     * thousandFacesSecondary holds the same string, so the two names cannot be told apart by
     * value.
     */
    const val thousandFacesPrimary = "thousand_faces"

    const val CODE_1304 = 1304 //场景人脸识别

    const val CODE_201 = 201 //点击优选底部tab

    const val CODE_1305 = 1305 //场景车牌识别

    const val CODE_202 = 202 //点击优选卡片跳转SKU页

    const val CODE_1306 = 1306 //场景汽配张贴

    const val thousandFacesSecondary = "thousand_faces"


    const val CODE_1307 = 1307 //场景充电枪充电id操作


    const val CODE_301 = 301 //点击车管家底部tab


    const val CODE_1308 = 1308 //场景语音射频卡操作


    const val CODE_302 = 302 //点击车管家列表item跳转到二级页面
            // 商品搜索结果页
    const val CODE_2201 = 2201 //商品搜索列表页-前台点击第三次热词


    const val CODE_401 = 401 //点击充电底部tab


    const val CODE_2202 = 2202 //商品搜索列表页-前台点击Q第三次热词


    const val CODE_402 = 402 //点击扫码充电


    const val CODE_2203 = 2203 //商品搜索列表页-前台点击Q超过三次热词


    const val CODE_501 = 501 //点击底部 "我的" tab


    const val CODE_2301 = 2301 //聊天页-前台点击第三次热词


    const val CODE_502 = 502 //充电时点击"我的" tab


    const val CODE_2302 = 2302 //聊天页-前台点击Q第三次热词


    const val CODE_503 = 503 //点击查看全部充电记录


    const val CODE_2303 = 2303 //聊天页-前台点击Q超过三次热词


    const val CODE_504 = 504 //点击查看全部优惠券


    const val CODE_2304 = 2304 //聊天页-非im渠道第三次热词


    const val CODE_505 = 505 //点击联系客服


    const val CODE_2901 = 2901 //Ai失败页-im渠道联系人工点击


    const val CODE_506 = 506 // 缺电预警展示


    const val CODE_2902 = 2902 //Ai失败页-非im渠道联系人工点击


    const val CODE_507 = 507 //点击订单未读消息入口


    const val CODE_3001 = 3001 //首页-点击搜索栏

    const val CODE_508 = 508 //点击充电未读消息入口

    const val CODE_3002 = 3002 //首页-点击QC

    /**
     * recomGoodsSecondary holds the same string as this one.
     */
    const val recomGoodsPrimary = "recom_goods"

    const val CODE_3101 = 3101 //点击首次商详介绍不便入口

    const val CODE_601 = 601 //搜索点击右上角 商城 icon

    const val CODE_3102 = 3102 //点击其他商详介绍不便入口

    const val CODE_602 = 602 // 次点击右上角 商城 icon

    const val recomGoodsSecondary = "recom_goods"

    const val CODE_603 = 603 //商城页面点击首页item

    const val checkOrdersKey = "check_orders"

    const val CODE_604 = 604 //商城页面点击热门item

    const val CODE_605 = 605// 商城页面点击购物车item

}
