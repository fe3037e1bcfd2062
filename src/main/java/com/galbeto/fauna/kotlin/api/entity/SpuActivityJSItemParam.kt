package com.galbeto.fauna.kotlin.api.entity

import java.io.Serializable

/**
 * One spu of a SpuActivityJSParam with its buy limits and chosen skus.
 */
class SpuActivityJSItemParam : Serializable {
    var spuId: Long? = null
    var storeId: Long? = null
    var buyMin: Int? = null
    var buyMax: Int? = null
    var buyStep: Int? = null
    var goodsList: List<SpuActivityJSSkuParam>? = null
}
