package com.galbeto.fauna.weex.bean

/**
 * Values meant for NetErrorRequestParam.errorType, which itself stays a free String.
 */
const val errorTypeWeex = "weex" // 错误类型: 小程序网络请求
const val errorTypeImageUpload = "imageUpload" // 错误类型: 图片上传
