package com.galbeto.fauna.kotlin.api

import com.galbeto.fauna.api.entity.Result
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * 应用日志接口
 */
interface AppLogApi {
    /**
     * 发送设备信息
     */
    @GET("fauna/appLog/deviceLog")
    fun getDeviceLog(@Query("deviceDetail") deviceDetail: String): Observable<Result<String>>

}
