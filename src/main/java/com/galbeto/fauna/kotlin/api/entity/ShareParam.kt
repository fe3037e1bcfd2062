package com.galbeto.fauna.kotlin.api.entity

import java.io.Serializable

/**
 * Description:用于分享的入参实体
 *
 */
class ShareParam//初始化构造参数
(
        var title: String,//分享标题
        var content: String,//分享内容
        var targetUrl: String,//目标链接
        var goodsPrice: String,//商品价格
        var goodsName: String,//商品名称
        var imgList: ArrayList<String>?,//商品图片列表
        var mainImgUrl: String,//主图片
        var spuId: String,//spu_id

        var shareItemList: ArrayList<String>,//分享面板显示的应用列表
        var type: String,//分享类型
        var subType: String,//分享子类型
        var filePath: String//本地图片路径
) : Serializable {

    // Callers may pass null for imgList, but it is non-null once construction finishes. Later
    // assignments can still set it to null.
    init {
        if (this.imgList == null) {
            //null判空
            this.imgList = ArrayList<String>()
        }

    }

}
