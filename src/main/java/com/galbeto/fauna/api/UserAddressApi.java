/*
 * Declares address-book endpoints as a Retrofit interface, plus a region lookup that returns the
 * child regions of a region id. Several paths take the caller's which segment, so one method
 * serves whichever address resource that segment names. Lookup by id and deletion always use the
 * userAddress path.
 */
package com.galbeto.fauna.api;

import com.galbeto.fauna.api.entity.RegionInfo;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.api.entity.UserAddressInfo;
import com.galbeto.fauna.api.entity.UserAddressParam;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface UserAddressApi {
    @GET("fauna/userAddress/getAddressById/auth")
    Observable<Result<UserAddressInfo>> getAddressById(@Query("id") Long id);

    /**
     * which replaces the {which} segment, so passing userAddress targets
     * fauna/userAddress/getDefaultAddress/auth. The value is URL-encoded, and null is rejected.
     */
    @GET("fauna/{which}/getDefaultAddress/auth")
    Observable<Result<UserAddressInfo>> getDefaultAddress(@Path("which") String which);

    @POST("fauna/{which}/saveAddress/auth")
    Observable<Result<UserAddressInfo>> saveAddress(@Path("which") String which, @Body UserAddressParam addressParam);

    @GET("fauna/{which}/setDefaultAddress/auth")
    Observable<Result> setDefaultAddress(@Path("which") String which, @Query("id") Long id);

    @GET("fauna/userAddress/deleteById/auth")
    Observable<Result> deleteAddressById(@Query("id") Long id);

    @GET("fauna/{which}/getAddressList/auth")
    Observable<Result<List<UserAddressInfo>>> getAddressList(@Path("which") String which);

    /**
     * Region children are fetched by parent id, so callers walk the region tree one level per
     * call.
     */
    @GET("fauna/userAddress/getSonsOfRegion")
    Observable<Result<List<RegionInfo>>> getSonsOfRegion(@Query("id") Long id);
}
