/*
 * Captures List<GoodsInfoParam> as a runtime type for Gson deserialization.
 */
package com.galbeto.fauna.kotlin.weex

import com.google.gson.reflect.TypeToken
import com.galbeto.fauna.api.entity.GoodsInfoParam

class BalanceOrderTypeToken : TypeToken<List<GoodsInfoParam>>()
