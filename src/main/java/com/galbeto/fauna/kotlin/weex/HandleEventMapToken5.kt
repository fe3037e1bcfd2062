package com.galbeto.fauna.kotlin.weex

import com.google.gson.reflect.TypeToken

class HandleEventMapToken5 : TypeToken<Map<String, Any>>()
