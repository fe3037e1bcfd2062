/*
 * Declares two Retrofit payment calls returning Result-wrapped Observables: a POST that sends a
 * ValidationSmsParam body and gets PayInfo back, and a GET that passes channel flag, app name and
 * package name as query parameters and receives a string map.
 */
package com.galbeto.fauna.kotlin.api

import com.galbeto.fauna.api.entity.PayInfo
import com.galbeto.fauna.api.entity.Result
import com.galbeto.fauna.kotlin.api.entity.ValidationSmsParam
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface PayApi {
    /**
     * 是否需要进行短信验证
     */
    @POST("fauna/pay/validationSms/auth")
    fun validateSms(@Body param: ValidationSmsParam): Observable<Result<PayInfo>>

    /**
     * 获取连连支付随机数
     */
    @GET("fauna/lianlian/accp/account/getRandom/auth")
    fun getLianlianRandom(@Query("flagChnl") flagChnl: String,
                          @Query("appName") appName: String,
                          @Query("pkgName") pkgName: String): Observable<Result<Map<String, String>>>
}
