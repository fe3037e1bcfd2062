/*
 * Retrofit endpoints for generic flow steps. queryFlowActions lists the actions for a flow
 * instance as seen by one operator identity. executeFlowAction and executeOrderAction post a body
 * and return an untyped Result.
 */
package com.galbeto.fauna.api;

import com.galbeto.fauna.api.entity.ExecuteFlowActionParam;
import com.galbeto.fauna.api.entity.FlowActionBean;
import com.galbeto.fauna.api.entity.OrderFlowActionInfo;
import com.galbeto.fauna.api.entity.Result;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 用户流程的API
 */

public interface FlowApi {

    /**
     * Both values go in the query string, and either one is omitted if it is null.
     */
    @GET("fauna/flow/getFlowAction/auth")
    Observable<Result<List<FlowActionBean>>> queryFlowActions(@Query("flowInstanceId") Long flowInstanceId,
                                                              @Query("operatorIdentity") String operatorIdentity);

    /**
     * The ExecuteFlowActionParam body goes to the flow path, while order actions use a separate
     * order path with a different body type.
     */
    @POST("fauna/flow/executeFlowAction/auth")
    Observable<Result> executeFlowAction(@Body ExecuteFlowActionParam param);

    /**
     * Posts an OrderFlowActionInfo to the order path rather than the flow path used by
     * executeFlowAction.
     */
    @POST("fauna/order/executeOrderAction/auth")
    Observable<Result> executeOrderAction(@Body OrderFlowActionInfo orderInfo);
}
