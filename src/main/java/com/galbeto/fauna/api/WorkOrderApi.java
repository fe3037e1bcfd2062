package com.galbeto.fauna.api;

import com.galbeto.fauna.api.entity.HotQuestionInfo;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.api.entity.SaveWOParam;
import com.galbeto.fauna.api.entity.WOKeywordInfo;
import com.galbeto.fauna.api.entity.WorkOrderCommentInfo;
import com.galbeto.fauna.api.entity.WorkOrderParam;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.Query;

/**
 * @Description：工单相关接口
 */
public interface WorkOrderApi {

    /**
     * 查询所有的热门问答
     */
    @GET("fauna/workOrderQa/getHotpickQaList/auth")
    Observable<Result<List<HotQuestionInfo>>> getHotQuestions();

    /**
     * 更新问答有用数
     */
    @GET("fauna/workOrderQa/updateQaUsefulCount/auth")
    Observable<Result<String>> updateQaUsefulCount(@Query("qaId") Long qaId);

    /**
     * 提交工单服务评论
     */
    @POST("fauna/workOrder/saveWOComment/auth")
    Observable<Result> saveWOComment(@Body SaveWOParam param);

    /**
     * 获取当前登陆用户工单列表
     */
    @GET("fauna/workOrder/getWOList/auth")
    Observable<Result<List<WorkOrderParam>>> getWorkOrderList(
            @Query("start") Integer start,
            @Query("pageSize") Integer pageSize
    );

    /**
     * 保存工单到服务端
     */
    @POST("fauna/workOrder/saveWorkOrder/auth")
    Observable<Result> saveWorkOrder(@Body SaveWOParam param);

    /**
     * 根据父问答ID查询问答列表
     */
    @GET("fauna/workOrderQa/getQaList/auth")
    Observable<Result<List<HotQuestionInfo>>> getQaList(
            @Query("parentQaId") Long parentQaId
    );

    /**
     * 通过关键字查询问答列表
     */
    @GET("fauna/workOrderQa/getQaListByKeyword/auth")
    Observable<Result<List<HotQuestionInfo>>> getQaListByKeyword(
            @Query(value = "keyword") String keyword
    );

    /**
     * 查询工单评论信息
     */
    @GET("fauna/workOrder/getWorkOrderCommentInfo/auth")
    Observable<Result<WorkOrderCommentInfo>> getWorkOrderComment(
            @Query("woId") Long woId
    );

    /**
     * 关闭工单
     */
    @GET("fauna/workOrder/closeWO/auth")
    Observable<Result> closeWorkOrder(
            @Query("woId") Long woId
    );

    /**
     * 工单上传图片
     */
    @Multipart
    @POST("fauna/workOrder/uploadWorkOrderImg")
    Observable<Result<String>> uploadWorkOrderImg(@PartMap Map<String, RequestBody> map);

    /**
     * 根据关键字获取关键字列表
     */
    @GET("fauna/workOrderQa/getQaKeywordListByKeyword/auth")
    Observable<Result<List<WOKeywordInfo>>> getQaKeywordsByKeyword(@Query("keyword") String keyword);
}
