/*
 * Serializable set of display strings for one activity goods item. It holds a ready-formatted
 * price text, a corner discount badge with its title, body and icon, a tag label with its
 * background, and a border image. Values are shown as given and are not computed here.
 */
package com.galbeto.fauna.api.entity;

import java.io.Serializable;

public class ActivityGoodsShowParamDo implements Serializable{

    /**
     * 抢购价格显示： 例：￥99.00
     */
    public String goodsPriceContent;


    /**
     * 商品边框图片链接，需要NOSS处理
     */
    public String goodsBorderImg;

    /**
     * 商品右上角折扣按钮主体内容，例：￥88
     */
    public String goodsDiscountBody;
    /**
     * 商品右上角折扣按钮图标图片链接
     */
    public String goodsDiscountImg;

    /**
     * 商品右上角折扣按钮标题，例：会员抢
     */
    public String goodsDiscountTitle;

    /**
     * 商品tag标签内容，例：特卖
     */
    public String goodsTagContent;
    /**
     * 商品tag标签背景图片链接，需要NOSS处理
     */
    public String goodsTagImg;


}
