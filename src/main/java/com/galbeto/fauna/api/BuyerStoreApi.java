/*
 * Retrofit endpoints for a buyer's store profile. They cover store types and service items,
 * common-use goods, photos, fixed cars, store services, business categories and location. Writes
 * go out as JSON POST bodies. saveStoreUseGoods, saveFixCar and saveStoreService declare a Long
 * payload, while the remove and most modify calls return an untyped Result. Store data is split
 * across two path groups: fauna/store, which uses StoreInfo, and fauna/buyerStore, which uses
 * BuyerStoreInfo.
 */
package com.galbeto.fauna.api;

import com.galbeto.fauna.api.entity.AddCommonGoodsParam;
import com.galbeto.fauna.api.entity.BizCategory;
import com.galbeto.fauna.api.entity.BuyerStoreInfo;
import com.galbeto.fauna.api.entity.BuyerStorePicInfo;
import com.galbeto.fauna.api.entity.CommonGoodsInfo;
import com.galbeto.fauna.api.entity.ModifyStoreBizParam;
import com.galbeto.fauna.api.entity.MyBuyerStoreInfo;
import com.galbeto.fauna.api.entity.PageParam;
import com.galbeto.fauna.api.entity.RemoveCommonGoodsParam;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.api.entity.StoreFixCarInfo;
import com.galbeto.fauna.api.entity.StoreInfo;
import com.galbeto.fauna.api.entity.StoreServiceInfo;
import com.galbeto.fauna.api.entity.StoreServiceItem;
import com.galbeto.fauna.api.entity.StoreTypeInfo;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Query;

public interface BuyerStoreApi {

    /**
     * Lives under the fauna/store path rather than fauna/buyerStore. It pairs with
     * modifyBaseStoreInfo, which sends the same StoreInfo type back.
     */
    @GET("fauna/store/queryStoreInfo/auth")
    Observable<Result<StoreInfo>> queryStoreInfo();


    /**
     * Takes no arguments and returns the list of store types. Its path has no /auth suffix.
     */
    @GET("fauna/buyerStore/getBuyerStoreType")
    Observable<Result<List<StoreTypeInfo>>> queryBuyerStoreTypes();

   /**
    * Takes no arguments and returns the list of available service items.
    */
   @GET("fauna/buyerStore/storeServiceItem")
    Observable<Result<List<StoreServiceItem>>> queryStoreServiceItems();
    /**
     * 查询公共用品
     *
     * @param parentId 如果是二级分类，parentId为1级分类id
     * @return 查询结果
     */
    @GET("fauna/catBrandResource/querySubCatBrand")
    Observable<Result<List<CommonGoodsInfo>>> querySubCatBrand(@Query("id") Long parentId);


    /**
     * The AddCommonGoodsParam is serialized by the converter as the request body, and the payload
     * is a single Long.
     */
    @POST("fauna/buyerStore/saveStoreUseGoods/auth")
    Observable<Result<Long>> saveStoreUseGoods(@Body AddCommonGoodsParam goodsInfo);


    /**
     * Removal sends its own RemoveCommonGoodsParam rather than the Long returned by
     * saveStoreUseGoods.
     */
    @POST("fauna/buyerStore/removeStoreUseGoods/auth")
    Observable<Result> removeStoreUseGoods(@Body RemoveCommonGoodsParam param);

    /**
     * 修改店铺信息
     * @param storeInfo 店铺信息
     * @return 返回值
     */
    @POST("fauna/buyerStore/modifyBuyerStore/auth")
    Observable<Result> modifyBuyerStore(@Body BuyerStoreInfo storeInfo);

    /**
     * 修改店铺信息
     * @param storeInfo 店铺信息
     * @return 返回值
     */
    @POST("fauna/store/modifyBaseStoreInfo/auth")
    Observable<Result> modifyBaseStoreInfo(@Body StoreInfo storeInfo);

    /**
     * 查询买家店铺信息
     *
     * @return 查询结果
     */
    @GET("fauna/buyerStore/queryByUserId/auth")
    Observable<Result<BuyerStoreInfo>> queryByUserId(@Query("locationInfo") Boolean locationInfo);

    /**
     * 上传买家店铺照片
     *
     * @param id      买家店铺
     * @param partMap 上传图片
     * @return 上传结果
     */
    @Multipart
    @POST("fauna/buyerStore/uploadBuyerStorePhotoV2/auth")
    Observable<Result<BuyerStorePicInfo>> uploadStorePhoto(@Part("id") Long id, @PartMap() Map<String, RequestBody> partMap);

    /**
     * Because this is a GET, the phone number is sent in the URL query string.
     */
    @GET("fauna/buyerStore/queryByMobilePhone/auth")
    Observable<Result<BuyerStoreInfo>> queryByMobilePhone(@Query("mobilePhone") String mobilePhone);


    /**
     * The deletion is a GET with the id as a query value. A null id is dropped from the URL
     * instead of being sent.
     */
    @GET("fauna/buyerStore/deleteBuyerStorePic/auth")
    Observable<Result> deleteBuyerStorePic(@Query("id") Long id);


    /**
     * The PageParam body carries the paging, and the payload is one MyBuyerStoreInfo object rather
     * than a list.
     */
    @POST("fauna/buyerStore/queryMyBuyerStores/auth")
    Observable<Result<MyBuyerStoreInfo>> queryMyBuyerStores(@Body PageParam page);

    /**
     * saveFixCar and removeFixCar both send a full StoreFixCarInfo body. Only the save declares a
     * Long payload.
     */
    @POST("fauna/buyerStore/saveFixCar/auth")
    Observable<Result<Long>> saveFixCar(@Body StoreFixCarInfo carInfo);

    @POST("fauna/buyerStore/removeFixCar/auth")
    Observable<Result> removeFixCar(@Body StoreFixCarInfo carInfo);


    /**
     * saveStoreService and removeStoreService both take the full StoreServiceInfo rather than only
     * an id.
     */
    @POST("fauna/buyerStore/saveStoreService/auth")
    Observable<Result<Long>> saveStoreService(@Body StoreServiceInfo serviceInfo);


    @POST("fauna/buyerStore/removeStoreService/auth")
    Observable<Result> removeStoreService(@Body StoreServiceInfo serviceInfo);

    /**
     * 修改买家店铺位置
     *
     * @param param 店铺信息
     * @return 修改结果
     */
    @POST("fauna/buyerStore/modifyBuyerStoreLocation/auth")
    Observable<Result<String>> modifyBuyerStoreLocation(@Body BuyerStoreInfo param);


    /**
     * The body is a bare JSON list of category code strings, which differs from the BizCategory
     * objects that queryBizCategory returns.
     */
    @POST("fauna/buyerStore/saveBizCategory/auth")
    Observable<Result> saveBizCategory(@Body List<String> categoryCodes);

    /**
     * 查询买家注册时的服务标签
     *
     * @return 查询结果
     */
    @GET("fauna/buyerStore/getBizCategory/auth")
    Observable<Result<List<BizCategory>>> queryBizCategory();



    /**
     * modifyBuyerStoreBiz and modifyStoreBiz send the same ModifyStoreBizParam to the buyerStore
     * and store path groups respectively.
     */
    @POST("fauna/buyerStore/modifyStoreBiz/auth")
    Observable<Result> modifyBuyerStoreBiz(@Body ModifyStoreBizParam param);


    @POST("fauna/store/modifyStoreBiz/auth")
    Observable<Result> modifyStoreBiz(@Body ModifyStoreBizParam param);

}
