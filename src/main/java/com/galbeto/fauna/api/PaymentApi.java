/*
 * Declares the Retrofit endpoints for settlements. These count and page the settlement list, read
 * or audit one settlement by its settlementSn string, and read a shop's in-transit fee lines for
 * an order and seller type.
 */
package com.galbeto.fauna.api;

import com.galbeto.fauna.api.entity.PageParam;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.api.entity.SettlementInfo;
import com.galbeto.fauna.kotlin.api.entity.ShopOrderFeeInfo;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The count and the paged list are separate requests, so a count fetched earlier may not match a
 * page fetched later. Paging for querySettlementList is driven by the PageParam body. Null query
 * arguments are omitted from the URL.
 */
public interface PaymentApi {
    /**
     * 查询账期付款列表数量
     *
     * @return
     */
    @GET("fauna/settlement/countSettlementList/auth")
    Observable<Result<Integer>> countSettlementList();

    /**
     * 查询账期付款列表
     *
     * @param param
     * @return
     */
    @POST("fauna/settlement/querySettlementList/auth")
    Observable<Result<List<SettlementInfo>>> querySettlementList(@Body PageParam param);

    /**
     * 查询店铺费用信息
     *
     * @param orderId
     * @param sellerType
     */
    @GET("fauna/sOrder/getOrderShopFeeOnTheWayInfo/auth")
    Observable<Result<List<ShopOrderFeeInfo>>> getOrderShopFeeOnTheWayInfo(@Query("orderId") Long orderId, @Query("sellerType") String sellerType);


    /**
     * 获取账单
     *
     * @return
     */
    @GET("fauna/settlement/auditSellerSettlementBySn/auth")
    Observable<Result<String>> auditSellerSettlementBySn(@Query("settlementSn") String settlementSn);


    /**
     * 查询详情
     *
     * @return
     */
    @GET("fauna/settlement/getSettlementViewBySn/auth")
    Observable<Result<SettlementInfo>> getSettlementViewBySn(@Query("settlementSn") String settlementSn);
}
