/*
 * Declares the Retrofit endpoints for promotional activities, activity orders, goods likes and
 * scratch-card prizes. Retrofit generates the implementation. Each method returns an RxJava 2
 * Observable that emits the decoded Result wrapper, so the Retrofit instance needs an RxJava 2
 * call adapter and a converter for the entity types. Paths are relative and resolve against that
 * instance's base URL. The methods share no state, and any call order is left to the callers.
 */
package com.galbeto.fauna.api;

import com.galbeto.fauna.api.entity.ActivityInfo;
import com.galbeto.fauna.api.entity.ActivitySpuView;
import com.galbeto.fauna.api.entity.BalanceOrderInfo;
import com.galbeto.fauna.api.entity.BalanceOrderParam;
import com.galbeto.fauna.api.entity.CreateOrderParam;
import com.galbeto.fauna.api.entity.GuaGuaLeInfo;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.kotlin.api.entity.HitSpuParam;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ActivityApi {
    /**
     * The Java parameter is named appId, but its value is sent under the activityKey query name,
     * the same key that queryBaseActivity uses.
     */
    @GET("fauna/activity/queryValidActivityV2")
    Observable<Result<ActivityInfo>> queryValidActivity(@Query("activityKey") String appId);

    @POST("fauna/order/activity/balanceOrder/auth")
    Observable<Result<BalanceOrderInfo>> queryBalanceOrder(@Body BalanceOrderParam param);

    /**
     * The payload is declared as a list of Long, so callers read it as a collection rather than as
     * a single id.
     */
    @POST("fauna/order/activity/createOrder/auth")
    Observable<Result<List<Long>>> createActivityOrder(@Body CreateOrderParam param);

    @GET("fauna/activity/queryBaseActivity")
    Observable<Result<ActivityInfo>> queryBaseActivity(@Query("activityKey") String activityKey);

    @GET("fauna/groupActivity/queryGoodsList")
    Observable<Result<List<ActivitySpuView>>> queryGroupGoodsList(@Query("activityKey") String activityKey
            , @Query("groupKey") String groupKey);

    /**
     * Uses the raw Result type, so no payload type is bound and any data in the response reaches
     * callers untyped.
     */
    @POST("fauna/activity/hitSpu")
    Observable<Result> hitSpu(@Body HitSpuParam param);

    /**
     * likeGoods and unlikeGoods take the same objType and objId pair. Retrofit leaves a null objId
     * out of the query string instead of sending it.
     */
    @GET("fauna/goodsApplaud/like")
    Observable<Result> likeGoods(@Query("objType") String objType, @Query("objId") Long objId);

    @GET("fauna/goodsApplaud/unlike")
    Observable<Result> unlikeGoods(@Query("objType") String objType, @Query("objId") Long objId);

    /**
     * Takes the same activityKey query as queryValidActivity, but the payload is a list of
     * ActivityInfo rather than one.
     */
    @GET("fauna/activity/queryDailySecondKillActivity")
    Observable<Result<List<ActivityInfo>>> queryDailySecondKillActivity(@Query("activityKey") String activityKey);

    /**
     * 查询刮刮乐信息
     */
    @GET("fauna/orderPrize/queryGgl/auth")
    Observable<Result<List<GuaGuaLeInfo>>> queryGuaGuaLeList();

    /**
     * 打开刮刮乐
     */
    @GET("fauna/orderPrize/openGgl/auth")
    Observable<Result> openGuaGuaLe(@Query("id") Long id);
}
