/*
 * Declares the endpoints for a store application as a Retrofit interface: reading and saving the
 * application, uploading company and license images, and fetching contract data. The upload
 * methods return the server's String payload, which callers can read from each upload result.
 */
package com.galbeto.fauna.api;

import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.api.entity.StoreAnnualFeeInfo;
import com.galbeto.fauna.api.entity.StoreCertifyParam;
import com.galbeto.fauna.kotlin.api.entity.ContractInfo;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.Query;

public interface StoreApplyApi {
    @POST("fauna/storeApply/queryApply/auth")
    Observable<Result<StoreCertifyParam>> queryApply();

    @POST("fauna/storeApply/save/auth")
    Observable<Result> saveApply(@Body StoreCertifyParam param);

    /**
     * All three values go out as query parameters, and any that is null is left out of the URL.
     */
    @GET("fauna/apply/getDoContractUrl/auth")
    Observable<Result<ContractInfo>> getDoContractUrl(@Query("type") String type,
                                                      @Query("subType") String subType,
                                                      @Query("detailType") String detailType);

    /**
     * Each map entry becomes a multipart part named by its key, and uploadLicenseImg below builds
     * its request the same way.
     */
    @Multipart
    @POST("fauna/storeApply/uploadCompanyImg/auth")
    Observable<Result<String>> uploadCompanyImg(@PartMap Map<String, RequestBody> params);

    @GET("fauna/apply/viewAuditSuccessContract/auth")
    Observable<Result<StoreAnnualFeeInfo>> viewAuditSuccessContract();

    @Multipart
    @POST("fauna/storeApply/uploadLicenseImg/auth")
    Observable<Result<String>> uploadLicenseImg(@PartMap Map<String, RequestBody> params);
}
