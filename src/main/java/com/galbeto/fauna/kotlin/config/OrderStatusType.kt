package com.galbeto.fauna.kotlin.config

/**
 * Some codes repeat: pendingDeliveryStatus equals pendingShipmentStatus and unpaidStatus equals
 * pendingPaymentStatus, so those pairs cannot be told apart by value.
 */
object OrderStatusType {
  // "全部"订单列表
  const val allStatus = "ALL"

  // 待付款
  const val pendingPaymentStatus = "DFK"

  // 待发货
  const val pendingShipmentStatus = "DFH"

  // 待收货
  const val pendingReceiptStatus = "DSH"

  // 待评价
  const val pendingReviewStatus = "DPJ"

  // 已收货
  const val receivedStatus = "YSH"

  //不废订单
  const val bfqsStatus = "BFQS"

  //  已发货
  const val shippedStatus = "YFH"

  // 商家已发货
  const val merchantShipStatus = "MDFH"

  // 待确认
  const val pendingConfirmStatus = "DQR"

  // 延迟退
  const val yxtStatus = "YXT";

  // 超时待发货
  const val pendingDeliveryStatus = "DFH";

  // 待支付
  const val unpaidStatus = "DFK";

  // 未付款
  const val initStatus = "INIT";

  // 退款中
  const val refundingStatus = "refunding"

  // 已完成
  const val finishedStatus = "finished"
}
