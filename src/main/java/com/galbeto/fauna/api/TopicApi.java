/*
 * Declares the topic and comment endpoints as a Retrofit interface: categories, tabs, post
 * metadata, listing, detail, posting, applauding, collecting and deleting. Paged queries post a
 * PageParam body, while single-item calls pass the id as a query parameter. Each method returns an
 * Observable of the server's Result wrapper.
 */
package com.galbeto.fauna.api;

import com.galbeto.fauna.api.entity.CommentInfo;
import com.galbeto.fauna.api.entity.CreateTopicParam;
import com.galbeto.fauna.api.entity.CreateTopicResultInfo;
import com.galbeto.fauna.api.entity.PageParam;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.api.entity.TopicCategoryInfo;
import com.galbeto.fauna.api.entity.TopicCommentsInfo;
import com.galbeto.fauna.api.entity.TopicDetailInfo;
import com.galbeto.fauna.api.entity.TopicMeta;
import com.galbeto.fauna.api.entity.TopicParam;
import com.galbeto.fauna.api.entity.TopicTabInfo;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The explicit public modifiers are redundant, since every interface method is public anyway.
 */
public interface TopicApi {
    @GET("fauna/topic/categories")
    public Observable<Result<List<TopicCategoryInfo>>> getTopicCategories();

    @POST("fauna/topic/post/auth")
    public Observable<Result<CreateTopicResultInfo>> postTopic(@Body CreateTopicParam topicInfo);

    @POST("fauna/topic/topics")
    public Observable<Result<List<TopicDetailInfo>>> queryTopics(@Body PageParam pageParam);

    @POST("fauna/comment/deleteCommentNotice/auth")
    public Observable<Result<String>> deleteCommentNotice(@Body TopicParam topicParam);

    /**
     * Applauding a comment yields an Integer, whereas applaudTopic yields a Long.
     */
    @GET("fauna/comment/applaud/auth")
    public Observable<Result<Integer>> applaudComment(@Query("commentId") Long commentId);

    /**
     * The path argument is substituted into the middle of the URL, so a value of x targets
     * fauna/topic/x/auth. Retrofit URL-encodes it by default, turning a slash into %2F, and
     * rejects a null value.
     */
    @GET("fauna/topic/{path}/auth")
    public Observable<Result<String>> getTopicInfoByPath(@Path("path") String path,
                                                         @Query("topicId") Long id);

    /**
     * The id list is serialized as the whole request body, for example a JSON array such as [1,2]
     * with a JSON converter; deleteTopics sends its list the same way.
     */
    @POST("fauna/comment/delete/auth")
    public Observable<Result> deleteComments(@Body List<Long> queryParams);

    /**
     * Each map entry becomes a multipart part named by its key, and the result carries a String
     * payload.
     */
    @Multipart
    @POST("fauna/topic/uploadPic/auth")
    public Observable<Result<String>> uploadTopicPic(@PartMap Map<String, RequestBody> params);

    @GET("fauna/topic/tabs")
    public Observable<Result<List<TopicTabInfo>>> getTopicTabs();

    @POST("fauna/topic/comments")
    public Observable<Result<TopicCommentsInfo>> queryTopicComments(@Body PageParam pageParam);

    @POST("fauna/topic/deleteTopicNotice/auth")
    public Observable<Result<String>> deleteTopicNotice(@Body TopicParam topicParam);


    @GET("fauna/topic/get")
    public Observable<Result<TopicDetailInfo>> getTopicDetail(@Query("id") Long topicId);

    @POST("fauna/topic/delete/auth")
    public Observable<Result> deleteTopics(@Body List<Long> queryParams);

    @GET("fauna/topic/postMeta")
    public Observable<Result<TopicMeta>> getTopicPostMeta();

    @POST("fauna/topic/collectedTopics/auth")
    Observable<Result<List<TopicDetailInfo>>> queryCollectedTopics(@Body PageParam param);

    @POST("fauna/topic/handleByType/auth")
    public Observable<Result<String>> handleTopicByType(@Body TopicParam topicParam);

    @GET("fauna/topic/applaud/auth")
    public Observable<Result<Long>> applaudTopic(@Query("topicId") Long topicId);

    /**
     * Posting a comment sends a PageParam body rather than a dedicated comment type.
     */
    @POST("fauna/topic/postComment/auth")
    public Observable<Result<CommentInfo>> postComment(@Body PageParam pageParam);

}
