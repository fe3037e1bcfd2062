/*
 * Declares deprecated endpoints for fetching script resource metadata as a Retrofit interface. The
 * endpoints can fetch a paged batch or a single resource by name, and each request carries app
 * key, platform, timestamp and sign query parameters.
 */
package com.galbeto.fauna.api;

import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.weex.bean.WeexFileInfo;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * In getResources, start and pageSize choose the page, and a null value for either leaves that
 * parameter out of the URL. The timestamp is sent as a Long.
 */
public interface WeexApi {

    /**
     * 批量检验js文件是否更新
     */
    @Deprecated
    @GET("fauna/app/resources")
    Observable<Result<List<WeexFileInfo>>> getResources(
            @Query("platform") String platform,
            @Query("pageSize") Integer pageSize,
            @Query("start") Integer start,
            @Query("appKey") String appKey,
            @Query("timestamp") Long timeStamp,
            @Query("appName") String appName,
            @Query("downloadMode") String downloadMode,
            @Query("sign") String sign
    );

    /**
     * 获取single  js 文件下载信息
     */
    @Deprecated
    @GET("fauna/app/resource")
    Observable<Result<WeexFileInfo>> getResource(
            @Query("name") String name,
            @Query("appKey") String appKey,
            @Query("platform") String platform,
            @Query("timestamp") Long time,
            @Query("appName") String appName,
            @Query("sign") String sign
    );

}
