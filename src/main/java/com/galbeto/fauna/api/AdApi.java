/*
 * Two Retrofit endpoints that return lists of in-app ad configurations.
 */
package com.galbeto.fauna.api;

import com.galbeto.fauna.api.entity.AdInfo;
import com.galbeto.fauna.api.entity.PageParam;
import com.galbeto.fauna.api.entity.Result;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * APP中广告的API
 */

public interface AdApi {
    @GET("fauna/app/adConfig")
    Observable<Result<List<AdInfo>>> queryAdConfig(@Query("origin") String source);

    /**
     * Sends a PageParam as a JSON body instead of the origin query string used by queryAdConfig,
     * and returns the same payload type.
     */
    @POST("fauna/app/adConfigV2")
    Observable<Result<List<AdInfo>>> queryAdConfigV2(@Body PageParam param);

}
