package com.galbeto.fauna.kotlin.utils

/**
 * Removes all whitespace, including inner runs, so " a b\n" becomes "ab".
 */
fun String.trimBlank(): String = replace("\\s+".toRegex(), "")

/**
 * An address as the server sends it in a plain body: whitespace and surrounding quotes dropped.
 */
fun trimUrl(url: String): String = url.trimBlank().trim('"')
