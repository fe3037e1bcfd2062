package com.galbeto.fauna.kotlin.api.entity

/**
 * The signed-in user as the server sends it; fields and accessors are those of bean.UserInfo.
 */
open class UserInfo : com.galbeto.fauna.bean.UserInfo()
