/*
 * Declares the Retrofit service for shipment tracking on orders and refunds: carrier lists,
 * tracking data by order id, serial or JSON body, tracking URLs, saving, updating and deleting an
 * order's express record, setting a default carrier, and reading a config value by key. Each
 * method returns an RxJava Observable of Result that runs on subscription. Order calls identify
 * the shipment by orderId, while refund calls use returnSn.
 */
package com.galbeto.fauna.api;

import com.galbeto.fauna.api.entity.ExpressCompanyInfo;
import com.galbeto.fauna.api.entity.ExpressJsonParam;
import com.galbeto.fauna.api.entity.LogisticsInfo;
import com.galbeto.fauna.api.entity.RequestExpressInfo;
import com.galbeto.fauna.api.entity.Result;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface LogisticsApi {

    @GET("fauna/express/getExpressComList/auth")
    Observable<Result<List<ExpressCompanyInfo>>> getExpressComList();

    /**
     * This call is keyed by order id, while getExpressDataBySn is keyed by the tracking serial.
     * Both decode LogisticsInfo.
     */
    @GET("fauna/express/getExpressDataListByOrderId/auth")
    Observable<Result<LogisticsInfo>> getExpressDataByOrderId(@Query("orderId") Long orderId);

    @GET("fauna/express/getExpressUrlByOrderId/auth")
    Observable<Result<RequestExpressInfo>> getExpressUrlByOrderId(@Query("orderId") Long orderId);

    @GET("fauna/express/getExpressDataList/auth")
    Observable<Result<LogisticsInfo>> getExpressDataBySn(@Query("sn") String sn);

    @POST("fauna/express/getExpressDataListByJson/auth")
    Observable<Result<LogisticsInfo>> getExpressDataByJson(@Body ExpressJsonParam param);

    /**
     * Sends the tracking serial under the query name sn. The refund variants use expressSn.
     */
    @GET("fauna/express/saveExpress/auth")
    Observable<Result> saveExpress(@Query("com") String com,
                                   @Query("sn")String expressSn,
                                   @Query("comName") String companyName,
                                   @Query("orderId") Long orderId);

    @GET("fauna/express/deleteExpress/auth")
    Observable<Result> deleteExpress(@Query("orderId") Long orderId);

    /**
     * Omits comName, so only the carrier code and serial can change through this call.
     */
    @GET("fauna/express/updateExpress/auth")
    Observable<Result> updateExpress(@Query("com") String com,
                                     @Query("sn")String expressSn,
                                     @Query("orderId") Long orderId);

    @GET("fauna/express/getHotExpressComList/auth")
    Observable<Result<List<ExpressCompanyInfo>>> getHotExpressComList();

    /**
     * The argument order is name then code, the reverse of the other calls here where com comes
     * first.
     */
    @GET("fauna/express/updateDefaultExpressCom/auth")
    Observable<Result> updateDefaultExpressCom(@Query("comName") String name,
                                               @Query("com") String code);

    @GET("fauna/refund/getExpressUrlByReturnSn/auth")
    Observable<Result<RequestExpressInfo>> getExpressUrlByReturnSn(@Query("returnSn") String returnSn);

    @POST("fauna/refund/getExpressDataListByJson/auth")
    Observable<Result<LogisticsInfo>> getRefundExpressDataByJson(@Body ExpressJsonParam param);

    /**
     * Marked deprecated. saveRefundExpress sends the same four query parameters to a different
     * path.
     */
    @Deprecated
    @GET("fauna/refund/createExpress/auth")
    Observable<Result> createRefundExpress(@Query("com") String code,
                                           @Query("expressSn") String expressSn,
                                           @Query("comName") String companyName,
                                           @Query("returnSn") String returnSn);

    @GET("fauna/refund/saveExpress/auth")
    Observable<Result> saveRefundExpress(@Query("com") String code,
                                           @Query("expressSn") String expressSn,
                                           @Query("comName") String companyName,
                                           @Query("returnSn") String returnSn);

    /**
     * A generic key-to-String lookup that is not tied to express data. A null key is omitted from
     * the query.
     */
    @GET("fauna/config/queryConfigValue")
    Observable<Result<String>> queryConfigValue(@Query("key") String key);

}
