/*
 * Declares the Retrofit endpoints for search keyword hints: fetching hints for a PageParam body
 * and reporting which hint id was chosen.
 */
package com.galbeto.fauna.api;

import com.galbeto.fauna.api.entity.KeywordHintInfo;
import com.galbeto.fauna.api.entity.PageParam;
import com.galbeto.fauna.api.entity.Result;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * getKeywordHintChosen reads no payload, so it returns a raw Result. A null id leaves the query
 * parameter out of the request.
 */
public interface SearchApi {

    /**
     * 关键词提示
     *
     * @return
     */
    @POST("fauna/spu/keywordHint")
    Observable<Result<List<KeywordHintInfo>>> queryKeywordHint(@Body PageParam pageParam);

    /**
     * 关键词被点击
     *
     * @return
     */
    @GET("fauna/spu/keywordHintChosen")
    Observable<Result> getKeywordHintChosen(@Query("id") Long id);
}
