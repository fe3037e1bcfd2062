/*
 * Captures ArrayList<String> as a runtime type so Gson can read a JSON string array.
 */
package com.galbeto.fauna.kotlin.weex

import com.google.gson.reflect.TypeToken

class HandleEventImageListToken : TypeToken<ArrayList<String>>()
