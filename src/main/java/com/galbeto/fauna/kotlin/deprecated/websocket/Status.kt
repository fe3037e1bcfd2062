package com.galbeto.fauna.kotlin.deprecated.websocket

/**
 * HTTP reason phrases for the handshake report, e.g. getPhrase("101") gives "Switching Protocols";
 * an unknown code gives "".
 */
class Status {
  private val phrases = mapOf(
    "101" to "Switching Protocols", "200" to "OK", "301" to "Moved Permanently", "302" to "Found",
    "400" to "Bad Request", "401" to "Unauthorized", "403" to "Forbidden", "404" to "Not Found",
    "426" to "Upgrade Required", "500" to "Internal Server Error", "502" to "Bad Gateway",
    "503" to "Service Unavailable"
  )

  fun getPhrase(code: String?): String = phrases[code] ?: ""
}
