/*
 * Retrofit endpoints for chat-related data: live-room likes, IM user lookup, blacklist checks and
 * changes between two IM users, and the user's message inbox. The blacklist and conversation calls
 * take two IM usernames sent under imUserName1 and imUserName2, and they declare a String payload.
 * Inbox listings post a PageParam and decode into PushInfo from the easeui library.
 */
package com.galbeto.fauna.api;

import com.easemob.easeui.domain.PushInfo;
import com.galbeto.fauna.api.entity.EaseChatUserInfo;
import com.galbeto.fauna.api.entity.PageParam;
import com.galbeto.fauna.api.entity.Result;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 环信聊天相关的接口
 */

public interface EaseChatApi {

    /**
     * 完成点赞功能
     * @param id 直播间id
     * @param increment 点赞增量
     */
    @GET("fauna/live/like")
    Observable<Result<String>> likeLive(@Query("liveRoomId") Long id, @Query("increment") int increment);

    /**
     * Looks up one IM user by username, and the payload is an EaseChatUserInfo.
     */
    @GET("fauna/im/queryUser/auth")
    Observable<Result<EaseChatUserInfo>> queryImUser(@Query("imUsername") String imUsername);

    /**
     * inBlackList, addToBlackList and rmFromBlackList all send the same two query names. Their
     * argument order decides which user fills imUserName1 and which fills imUserName2.
     */
    @GET("fauna/im/inBlackList/auth")
    Observable<Result<String>> inBlackList(@Query("imUserName1") String imUserName1, @Query("imUserName2") String imUserName2);


    @GET("fauna/im/addToBlackList/auth")
    Observable<Result<String>> addToBlackList(@Query("imUserName1") String imUserName1, @Query("imUserName2") String imUserName2);

    @GET("fauna/im/rmFromBlackList/auth")
    Observable<Result<String>> rmFromBlackList(@Query("imUserName1") String imUserName1, @Query("imUserName2") String imUserName2);

    /**
     * Uses the same two-username query as the blacklist calls, and likewise declares a String
     * payload.
     */
    @GET("fauna/im/canStartConversation/auth")
    Observable<Result<String>> canStartConversation(@Query("imUserName1") String imUserName1, @Query
            ("imUserName2") String imUserName2);


    /**
     * Fetches one message's text by id, and the payload is a String.
     */
    @GET("fauna/userMessage/queryMessageText/auth")
    Observable<Result<String>> queryMessageText(@Query("id") Long id);

    /**
     * queryUserMessageList and queryMessageTypeList take the same PageParam body and decode into
     * the same PushInfo list, differing only in path.
     */
    @POST("fauna/userMessage/queryUserMessageList/auth")
    Observable<Result<List<PushInfo>>> queryUserMessageList(@Body PageParam page);

    @POST("fauna/userMessage/queryMessageTypeList/auth")
    Observable<Result<List<PushInfo>>> queryMessageTypeList(@Body PageParam page);

    @GET("fauna/userMessage/deleteMessage/auth")
    Observable<Result> deleteMessage(@Query("id") Long id);

    /**
     * The Java parameter is named pushType, but its value is sent under the msgType query name.
     */
    @GET("fauna/userMessage/readAllMessage/auth")
    Observable<Result> readAllMessage(@Query("msgType") String pushType);

    /**
     * readMessage and deleteMessage each address one message by its Long id and return an untyped
     * Result.
     */
    @GET("fauna/userMessage/readMessage/auth")
    Observable<Result> readMessage(@Query("id") Long id);


}
