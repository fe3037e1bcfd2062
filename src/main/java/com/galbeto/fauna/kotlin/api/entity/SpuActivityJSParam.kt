package com.galbeto.fauna.kotlin.api.entity

import java.io.Serializable

/**
 * The goods chosen for an activity, handed to the activity page: spus and the total count.
 */
class SpuActivityJSParam : Serializable {
    var spuList: List<SpuActivityJSItemParam>? = null
    var totalGoodsNumber: Int = 0
}
