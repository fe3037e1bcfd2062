/*
 * Retrofit endpoints for the shopping cart and the super cart. Items go up as GoodsInfoParam
 * bodies, either one at a time or as a list. Removals send a collection of Long ids.
 */
package com.galbeto.fauna.api;

import com.galbeto.fauna.api.entity.BalanceOrderInfo;
import com.galbeto.fauna.api.entity.GoodsInfoParam;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.api.entity.SuperCartInfoV2;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface CartApi {
    /**
     * The cart is decoded into BalanceOrderInfo, the same type that ActivityApi.queryBalanceOrder
     * returns.
     */
    @GET("fauna/cart/queryCart/auth")
    Observable<Result<BalanceOrderInfo>> queryCart();

    /**
     * Posts a JSON list, so several items go in one request, unlike addCart, which sends a single
     * GoodsInfoParam.
     */
    @POST("fauna/cart/addSuperCart/auth")
    Observable<Result> addSuperCart(@Body List<GoodsInfoParam> itemInfoParams);

    @GET("fauna/cart/querySuperCart/auth")
    Observable<Result<SuperCartInfoV2>> querySuperCart();

    @POST("fauna/cart/addCart/auth")
    Observable<Result> addCart(@Body GoodsInfoParam param);

    @POST("fauna/cart/modifyCart/auth")
    Observable<Result> modifyCart(@Body GoodsInfoParam param);

    /**
     * removeCart and removeCartItems post to the same path and differ only in whether the ids
     * arrive as a List or an array.
     */
    @POST("fauna/cart/removeCart/auth")
    Observable<Result> removeCart(@Body List<Long> ids);

    @POST("fauna/cart/removeCart/auth")
    Observable<Result> removeCartItems(@Body Long[] ids);

    /**
     * Unlike the other cart calls, this path has no /auth suffix. The payload is a single Integer.
     */
    @GET("fauna/cart/queryCartNumber")
    Observable<Result<Integer>> queryCartNumber();
}
