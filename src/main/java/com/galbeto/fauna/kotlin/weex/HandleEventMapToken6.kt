package com.galbeto.fauna.kotlin.weex

import com.google.gson.reflect.TypeToken

class HandleEventMapToken6 : TypeToken<Map<String, Any>>()
