/*
 * Fixed file names for the cached user function list and metadata.
 */
package com.galbeto.fauna.kotlin.config

object CacheFileName {

  // 后台返回的用戶各种信息
  const val userFunctionListFile = "userFunctionList"

  // MetaData中用户开关状态等信息
  const val metaDataFile = "metaData"
}
