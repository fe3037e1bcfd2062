/*
 * Declares two fire-and-forget endpoints as a Retrofit interface: a parameterless app wake-up
 * notice and a feedback submission that posts a FeedbackParam body.
 */
package com.galbeto.fauna.api;

import com.galbeto.fauna.api.entity.FeedbackParam;
import com.galbeto.fauna.api.entity.Result;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface UserTraceApi {
    @GET("fauna/userTrace/wakeAppUp")
    Observable<Result> wakeAppUp();
    @POST("fauna/questionFeedback")
    Observable<Result> submitQuestionFeedback(@Body FeedbackParam param);
}
