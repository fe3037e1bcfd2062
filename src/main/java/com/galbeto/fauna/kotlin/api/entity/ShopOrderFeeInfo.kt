package com.galbeto.fauna.kotlin.api.entity

import com.galbeto.fauna.api.entity.MainPageSectionItemPageParam
import java.io.Serializable

/**
 * One line of an order's fee or settlement list: key, label, shown value and the page it opens.
 */
class ShopOrderFeeInfo : Serializable {
    var displayKey: String? = null
    var displayName: String? = null
    var displayValue: String? = null
    var pageId: String? = null
    var sectionItemPageParam: MainPageSectionItemPageParam? = null
}
