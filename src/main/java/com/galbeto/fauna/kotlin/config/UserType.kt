/*
 * Short codes that tell buyer, seller and retailer-seller user types apart.
 */
package com.galbeto.fauna.kotlin.config

object UserType {
  const val buyerType = "B"

  const val sellerType = "S"

  // 分销商（零售商家）
  const val retailerSellerType = "RS"
}
