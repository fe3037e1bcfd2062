/*
 * Declares one Retrofit GET whose query string is built from every entry of the given map.
 */
package com.galbeto.fauna.kotlin.api

import com.galbeto.fauna.api.entity.Result
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.QueryMap

interface TraceApi {
    /**
     * 溯源接口
     */
    @GET("sq.png")
    fun getTrace(@QueryMap params: HashMap<String, Any>): Observable<Result<Any>>
}
