/*
 * Retrofit endpoints for browsing buyer stores. They cover the ad icon, ad store lists and detail,
 * local-city search, a store's service detail and store likes. None of these paths carries the
 * /auth suffix used by the other interfaces. Searches post a StoreQueryParams body, and
 * single-store calls pass the store id as a query value.
 */
package com.galbeto.fauna.api;

import com.galbeto.fauna.api.entity.BuyerStoreInfo;
import com.galbeto.fauna.api.entity.IconInfo;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.api.entity.StoreQueryParams;
import com.galbeto.fauna.api.entity.StoreServiceInfo;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface CApi {
    /**
     * 品牌广告
     */
    @GET("fauna/buyerStore/adStoreIcon")
    Observable<Result<IconInfo>> queryAdStoreIcon();

    /**
     * 查询同城店铺
     */
    @POST("fauna/buyerStore/queryLocalCityStore")
    Observable<Result<List<BuyerStoreInfo>>> queryLocalCityStore(@Body StoreQueryParams params);


    /**
     * 查询店铺的二级服务分类
     */
    @GET("fauna/buyerStore/queryStoreServiceDetail")
    Observable<Result<List<StoreServiceInfo>>> queryStoreServiceDetail(@Query("storeId") Long storeId,
                                                                       @Query("serviceCatId") Long categoryId);

    /**
     * 品牌广告
     */
    @POST("fauna/buyerStore/queryAdStore")
    Observable<Result<List<BuyerStoreInfo>>> queryAdStore(@Body StoreQueryParams params);


    /**
     * The store id is typed as String here and in likeStore, but as Long in
     * queryStoreServiceDetail. Both forms become the same query text.
     */
    @GET("fauna/buyerStore/queryAdStoreDetail")
    Observable<Result<BuyerStoreInfo>> queryAdStoreDetail(@Query("storeId") String storeId);

    /**
     * 类似于抖音点赞的功能
     */
    @GET("fauna/buyerStoreApplaud/like")
    Observable<Result> likeStore(@Query("storeId") String storeId);
}
