/*
 * Declares the store HTTP endpoints as a Retrofit service interface: stores, goods, coupons,
 * orders, return orders, photos and warehouses. Retrofit generates the implementation at runtime,
 * and each method returns an RxJava Observable that emits the server's Result wrapper. With the
 * RxJava adapter, the request only runs once the Observable is subscribed. Paths have no leading
 * slash, so they resolve under the base URL's path instead of replacing it. Methods with plain
 * values send them as query parameters, while methods taking a parameter object serialize it as
 * the request body through the configured converter.
 */
package com.galbeto.fauna.api;

import com.galbeto.fauna.api.entity.Category;
import com.galbeto.fauna.api.entity.ChangePriceParam;
import com.galbeto.fauna.api.entity.CheckStoreLimitBean;
import com.galbeto.fauna.api.entity.CouponInfo;
import com.galbeto.fauna.api.entity.CrmOwnerInfo;
import com.galbeto.fauna.api.entity.FlowActionParam;
import com.galbeto.fauna.api.entity.OrderStoreInfo;
import com.galbeto.fauna.api.entity.PageParam;
import com.galbeto.fauna.api.entity.ReceiveCouponParam;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.api.entity.ReturnOrderListInfo;
import com.galbeto.fauna.api.entity.ReturnOrderListParam;
import com.galbeto.fauna.api.entity.SearchResultInfo;
import com.galbeto.fauna.api.entity.ShopOrderCountInfo;
import com.galbeto.fauna.api.entity.SpuView;
import com.galbeto.fauna.api.entity.StoreGoodsParam;
import com.galbeto.fauna.api.entity.StoreInfo;
import com.galbeto.fauna.api.entity.StoreOrderInfo;
import com.galbeto.fauna.api.entity.StoreRewardInfo;
import com.galbeto.fauna.api.entity.StoreWareHouseInfo;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.Query;

public interface StoreApi {
    @GET("fauna/warehouse/queryValidWhList/auth")
    Observable<Result<List<StoreWareHouseInfo>>> getValidWarehouseList();

    /**
     * Returns a raw Result with no type argument, so any payload the server sends reaches the
     * caller untyped.
     */
    @POST("fauna/sOrder/changePrice/auth")
    Observable<Result> changePrice(@Body ChangePriceParam param);

    @POST("fauna/order/executeOrderAction/auth")
    Observable<Result> executeOrderAction(@Body FlowActionParam params);

    @POST("fauna/store/searchSellerV2")
    Observable<Result<SearchResultInfo>> searchStoreV2(@Body PageParam param);

    @POST("fauna/storeCoupons/receiveCoupons/auth")
    Observable<Result> receiveCoupon(@Body ReceiveCouponParam param);

    @POST("fauna/sOrder/getReturnOrderList/auth")
    Observable<Result<List<ReturnOrderListInfo>>> getReturnOrderList(@Body ReturnOrderListParam params);

    /**
     * Takes a StoreGoodsParam body, unlike queryStoreHotSpu, which sends a PageParam and yields
     * the same List of SpuView.
     */
    @POST("fauna/spu/queryStoreSpu")
    Observable<Result<List<SpuView>>> queryStoreSpu(@Body StoreGoodsParam param);

    /**
     * The id is a boxed Long, and Retrofit leaves out a query parameter whose value is null, so
     * passing null sends the request with no returnOrderId at all.
     */
    @GET("fauna/sOrder/getReturnOrderDetail/auth")
    Observable<Result<StoreOrderInfo>> getReturnOrderDetail(@Query("returnOrderId") Long returnOrderId);

    /**
     * Uses the same path and query names as getOrderDetailWithSellerType, so the two methods send
     * identical requests for the same arguments.
     */
    @GET("fauna/sOrder/getOrderDetail/auth")
    Observable<Result<OrderStoreInfo>> getOrderDetail(@Query("orderId") Long orderId, @Query("sellerType") String sellerType);

    @GET("fauna/store/updateDialNum")
    Observable<Result> updateDialNum(@Query("storeId") String storeId);

    /**
     * Multipart upload: each map entry becomes one part named by its key, and the RequestBody
     * supplies that part's content and media type.
     */
    @Multipart
    @POST("fauna/store/uploadStorePhoto/auth")
    Observable<Result> uploadStorePhoto(@PartMap Map<String, RequestBody> params);

    @GET("fauna/spu/checkSpuLimit/auth")
    Observable<Result<CheckStoreLimitBean>> checkSpuLimit();

    @POST("fauna/spu/queryStoreHotSpu")
    Observable<Result<List<SpuView>>> queryStoreHotSpu(@Body PageParam param);

    /**
     * Deprecated; getOrderListV2 posts the same ReturnOrderListParam body to the V2 path and has
     * the same result type.
     */
    @Deprecated
    @POST("fauna/sOrder/getOrderList/auth")
    Observable<Result<List<OrderStoreInfo>>> getOrderList(@Body ReturnOrderListParam params);

    /**
     * collectStore and unCollectStore differ only in their final path segment and both take the
     * store id as a query parameter.
     */
    @GET("fauna/storeCollection/collect/auth")
    Observable<Result> collectStore(@Query("storeId")Long storeId);

    @GET("fauna/sOrder/getOrderDetail/auth")
    Observable<Result<OrderStoreInfo>> getOrderDetailWithSellerType(@Query("orderId") Long orderId, @Query("sellerType") String sellerType);

    /**
     * isRay is sent exactly as the caller formats it, because it is a String rather than a
     * boolean.
     */
    @GET("fauna/sOrder/getShopOrderCountList/auth")
    Observable<Result<ShopOrderCountInfo>> getShopOrderCountList(@Query("isRay") String isRay);

    @GET("fauna/order/getDelaySendDaysSelectList/auth")
    Observable<Result<List<Long>>> getDelaySendDaysList();

    /**
     * Deprecated; searchStoreV2 posts the same PageParam but is typed to a SearchResultInfo rather
     * than a bare list of StoreInfo.
     */
    @Deprecated
    @POST("fauna/store/searchSeller")
    Observable<Result<List<StoreInfo>>> searchSeller(@Body PageParam param);

    @POST("fauna/sOrder/getOrderListV2/auth")
    Observable<Result<List<OrderStoreInfo>>> getOrderListV2(@Body ReturnOrderListParam params);

    /**
     * queryStoreById and queryBaseStoreInfo take the same storeId parameter and are typed to
     * StoreInfo, differing only in path.
     */
    @GET("fauna/store/queryStoreById")
    Observable<Result<StoreInfo>> queryStoreById(@Query("storeId") Long storeId);

    @GET("fauna/store/queryBaseStoreInfo")
    Observable<Result<StoreInfo>> queryBaseStoreInfo(@Query("storeId") Long storeId);

    @GET("fauna/storeCoupons/queryCouponsList")
    Observable<Result<List<CouponInfo>>> queryCouponsList(@Query("storeId") Long storeId);

    @GET("fauna/spu/queryStoreSpuCategory")
    Observable<Result<List<Category>>> queryStoreSpuCategory(@Query("storeId") Long storeId);

    @GET("fauna/store/queryStoreAward")
    Observable<Result<StoreRewardInfo>> queryStoreAward(@Query("storeId") Long storeId);

    @GET("fauna/storeCollection/unCollect/auth")
    Observable<Result> unCollectStore(@Query("storeId") Long storeId);

    @GET("fauna/store/qrCode")
    Observable<Result> getStoreQrCode(@Query("storeId") Long storeId);

    @GET("fauna/store/crminfo/auth")
    Observable<Result<List<CrmOwnerInfo>>> queryStoreCrmInfo(@Query("storeId") Long storeId);

    @GET("fauna/store/deleteStorePic/auth")
    Observable<Result> deleteStorePic(@Query("id") Long id);
}
