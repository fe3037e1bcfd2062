/*
 * A Gson type token for a map from string keys to values of any type.
 */
package com.galbeto.fauna.kotlin.weex

import com.google.gson.reflect.TypeToken

class HandleEventMapToken : TypeToken<Map<String, Any>>()
