package com.galbeto.fauna.kotlin.utils

/**
 * Removes all whitespace, including inner runs, so " a b\n" becomes "ab".
 */
fun String.trimBlank(): String = replace("\\s+".toRegex(), "")
