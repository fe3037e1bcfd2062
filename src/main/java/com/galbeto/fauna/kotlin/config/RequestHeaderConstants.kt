/*
 * Collects the header names the app attaches to its requests, plus Set-Cookie for reading cookies
 * from responses, so every caller shares one spelling of each key.
 */
package com.galbeto.fauna.kotlin.config

object RequestHeaderConstants {
  const val commonDataHeader = "commonData"

  // 处理 Cookie 的 key
  const val setCookieHeader = "Set-Cookie"

  const val deviceIdHeader = "deviceId"

  // 系统版本
  const val osVersionHeader = "osVersion"

  // 投放城市名
  const val cityStationHeader = "cityStation"

  const val pushTypeHeader = "pushType"

  // 极光推送的 设备 id
  const val jpushRegIdHeader = "jpushRegId"

  // 经纬度中文地址
  const val locationSiteHeader = "locationSite"

  const val appVersionHeader = "appVersion"

  const val latHeader = "lat"
  const val lonHeader = "lon"

  const val appNameHeader = "appName"

  const val carTypeHeader = "carType"
}
