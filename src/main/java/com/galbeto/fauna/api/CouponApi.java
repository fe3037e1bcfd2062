/*
 * A single Retrofit endpoint that posts a CouponParam body and returns the user's coupons as a
 * list.
 */
package com.galbeto.fauna.api;

import com.galbeto.fauna.api.entity.CouponInfo;
import com.galbeto.fauna.api.entity.CouponParam;
import com.galbeto.fauna.api.entity.Result;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface CouponApi {
    @POST("fauna/userCoupons/queryUserCoupons/auth")
    Observable<Result<List<CouponInfo>>> queryUserCoupons(@Body CouponParam param);
}
