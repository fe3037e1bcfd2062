package com.galbeto.fauna.kotlin.api.entity

import java.io.Serializable
import java.math.BigDecimal

/**
 * One chosen sku of a SpuActivityJSItemParam: ids, count and prices.
 */
class SpuActivityJSSkuParam : Serializable {
    var spuId: Long? = null
    var storeId: Long? = null
    var goodsId: Long? = null
    var goodsNumber: Int? = null
    var goodsPrice: BigDecimal? = null
    var basePrice: BigDecimal? = null
}
