package com.galbeto.fauna.kotlin.weex

import com.google.gson.reflect.TypeToken

/**
 * @description 参数类型适配类
 */
internal class FireInitParamType : TypeToken<Map<String, Any>>()
