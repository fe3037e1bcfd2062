package com.galbeto.fauna.kotlin.config

/**
 * The values are the Chinese tab titles themselves, not separate keys.
 */
object PersonalTableName {
  // 我的积分
  const val pointsTab = "我的积分"

  // 优惠券
  const val couponsTab = "优惠券"

  // 我的收藏
  const val favoritesTab = "我的收藏"

  // 我的评价
  const val reviewsTab = "我的评价"

  // 结算中心
  const val settlementTab = "结算中心"

  // 收货地址
  const val receivingAddressTab = "收货地址"

  // 联系客服
  const val customerServiceTab = "联系客服"

  // 修改资料
  const val editProfileTab = "修改资料"

  // 地址定位
  const val addressLocationTab = "地址定位"

  // 开票中心
  const val invoiceCenterTab = "开票中心"
}
