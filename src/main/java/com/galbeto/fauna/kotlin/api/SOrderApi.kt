/*
 * Declares three Retrofit calls about supply-chain orders, each returning a Result-wrapped
 * Observable: a paged POST listing in-transit shop amounts from a PageParam body, a GET summing
 * that amount, and a GET checking the return address.
 */
package com.galbeto.fauna.kotlin.api

import com.galbeto.fauna.api.entity.PageParam
import com.galbeto.fauna.api.entity.Result
import com.galbeto.fauna.api.entity.ShopAmountDetailInfo
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface SOrderApi {
    /**
     * 供应链订单-获取在途金额列表
     */
    @POST("fauna/sOrder/shopAmountOnTheWayList/auth")
    fun getShopAmountOnTheWayList(@Body pageParam: PageParam): Observable<Result<List<ShopAmountDetailInfo>>>

    /**
     * isCache and isRay are sent as plain strings, exactly as the caller gives them.
     */
    @GET("fauna/sOrder/sumShopAmountOnTheWay/auth")
    fun getSumShopAmountOnTheWay(@Query("isCache") isCache: String,
                                 @Query("isRay") isRay: String): Observable<Result<String>>
    /**
     * 检测订单需要的回寄地址
     */
    @GET("fauna/order/checkReturnAddress/auth")
    fun getCheckReturnAddress(): Observable<Result<String>>

}
