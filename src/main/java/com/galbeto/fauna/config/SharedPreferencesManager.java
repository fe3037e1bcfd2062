/*
 * Keeps the app's persistent settings and cached objects in the default SharedPreferences file
 * behind a singleton that init(Context) must create before getInstance is called. Values range
 * from the signed-in user and salesperson slots, the current store, location, push ids and update
 * info to flags for the main page, credit and store application screens. Objects are stored as
 * strings, through Base64Util for most types and through Gson for work orders, image lists and
 * icon maps. The preferences, a single shared editor and a few in-memory flags are all static, so
 * every caller sees the same state. The later half of the class is mostly aliases that forward to
 * the earlier getters and setters, so both names read and write the same keys.
 */
package com.galbeto.fauna.config;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.tencent.map.geolocation.TencentLocation;
import com.galbeto.fauna.api.entity.CarCategoryInfo;
import com.galbeto.fauna.api.entity.CreateGoodsParam;
import com.galbeto.fauna.api.entity.CreditAccountInfo;
import com.galbeto.fauna.api.entity.MemberLevelInfo;
import com.galbeto.fauna.api.entity.PageParam;
import com.galbeto.fauna.api.entity.SingleImageInfo;
import com.galbeto.fauna.api.entity.StoreCertifyParam;
import com.galbeto.fauna.api.entity.StoreInfo;
import com.galbeto.fauna.api.entity.TopicCategoryInfo;
import com.galbeto.fauna.api.entity.TradeRequireParam;
import com.galbeto.fauna.kotlin.api.entity.BootstrapInfo;
import com.galbeto.fauna.kotlin.api.entity.GifInfo;
import com.galbeto.fauna.kotlin.api.entity.MetaDataInfo;
import com.galbeto.fauna.kotlin.api.entity.UserInfo;
import com.galbeto.fauna.kotlin.api.entity.WorkOrderInfo;
import com.galbeto.fauna.util.Base64Util;
import com.galbeto.fauna.util.BaseGlideBuilder;
import com.galbeto.fauna.util.FaunaCommonUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Every field is static except the two search-holder key names, so the instance only acts as a
 * handle that proves init ran. All keys live in one flat preferences file. A new key must not
 * equal an existing one, and it must not equal a decimal number either, because savePageParam and
 * getPageParam use String.valueOf(id) as the key, for example "15".
 */
@SuppressWarnings({"UnusedDeclaration", "Deprecated"})
public class SharedPreferencesManager {

    public static final String gmidKey = "gmid";
    private static final String deviceVersionKey = "device_version";
    // The file holds two user slots: the normal user slot and a sales slot. getCurrentUser reads
    // the sales slot first, so while it is filled every user-based getter works on that user.
    private static final String userKey = "user";
    private static final String userSalesKey = "user_sales";
    private static final String userNameKey = "userName";
    private static final String userStoreKey = "userStore";
    // This key is public so other code can name the same entry. isVersionChanged compares against
    // it and setSaveVersion writes it.
    public static final String saveVersionKey = "save_version";
    private static final String wakeAppUpDayKey = "wake_app_up_day";
    // Each of the four push registration ids has a setter that ignores empty ids. Each also has a
    // remover that does nothing when the stored id is already empty.
    private static final String jpushRegistrationIdKey = "jpush_registrationid";
    private static final String mipushRegistrationIdKey = "mipush_registrationid";
    private static final String huaweiPushRegistrationIdKey = "huawei_push_registrationid";
    private static final String umengPushRegistrationIdKey = "umeng_push_registrationid";
    private static final String goodsParamKey = "goods_param";
    private static final String navBgColorKey = "navBgColor";
    private static final String mainPageNavBgColorKey = "mainPageNavBgColor";
    private static final String gifAddressKey = "gifAddress";
    private static final String loadingGifNameKey = "loadingGifName";
    private static final String loadingImageNameKey = "loadingImageName";
    private static final String loadingSoundNameKey = "loadingSoundName";
    private static final String gifInfoKey = "gifInfo";
    private static final String commonIconKey = "common_icon";
    private static final String sCommonIconKey = "s_common_icon";
    private static final String localCityIconKey = "local_city_icon";
    private static final String sLocalCityIconKey = "s_local_city_icon";
    private static final String surroundStoreTitleTextKey = "c_surround_store_title_text";
    private static final String installmentOpenOrNotKey = "installment_open_or_not";
    private static final String tradeUserTypeKey = "trade_user_type";
    private static final String creditAccountInfoKey = "credit_account_info";
    private static final String haveLoanAccountKey = "have_loan_account";
    private static final String isVerifiedKey = "is_verified";
    private static final String isCreditKey = "is_credit";
    // This key is used only as a prefix. setHaveReadWalletGuide and isHaveReadWalletGuide append
    // the current user id, so each account keeps its own flag.
    private static final String haveReadWalletGuideKey = "have_read_wallet_guide";
    private static final String ultimateNavBgColorKey = "ultimateNavBgColor";
    // Still exposed through getCreatePartsHistoryKey, so callers can pass it to savePartsHistory
    // as the key.
    @Deprecated
    public static final String partsHistoryKey = "createPartsHistoryKey";

    // Static flag changed only through setInitialized and setWholesaleEdit. It is independent of
    // whether init has created the instance.
    private static boolean initFlag;

    // These are process-wide statics written by setFlagJ and setFlagK. They are not persisted and
    // reset to false when the process starts.
    public static boolean flagJ;
    public static boolean flagK;

    // prefs and prefsEditor are assigned only by the constructor, which init runs once. Every
    // setter that uses prefsEditor stages into the same Editor object.
    private static SharedPreferences prefs;
    private static SharedPreferences.Editor prefsEditor;
    private static SharedPreferencesManager instance;

    // Throws instead of creating lazily, because creating the instance needs a Context. init must
    // therefore run first, typically at application start.
    public static synchronized SharedPreferencesManager getInstance() {
        if (instance == null) {
            throw new RuntimeException("Please init SharedPreferenceManager first!");
        }
        return instance;
    }

    // Idempotent. Only the first call's context is used, and later calls with a different context
    // change nothing.
    public static synchronized void init(Context context) {
        if (instance == null) {
            instance = new SharedPreferencesManager(context);
        }
    }

    // Because one Editor is shared, any change staged without apply or commit is written by the
    // next apply or commit of any method. clearUser relies on this: its removal of the user slot
    // is flushed together with the car-model removals.
    private SharedPreferencesManager(Context context) {
        SharedPreferencesManager.prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferencesManager.prefsEditor = prefs.edit();
    }

    private static final String useHttpsKey = "useHttps";
    private static final String uuidKey = "uuid";
    private static final String informationMyIconKey = "information_my_icon";
    private static final String downloadUrlKey = "download_url";
    private static final String downloadMd5Key = "download_md5";
    private static final String updateIgnoreThisVersionKey = "update_ignore_this_version";

    private static final String tradeParamKey = "trade_param";

    private static final String yeeFlowInstanceInfoKey = "yeeFlowInstanceInfo";

    private static final String useCustomizeIconKey = "use_customize_icon";

    private static final String adSplashUrlKey = "ad_splash_url";
    private static final String adSplashInfoKey = "ad_splash_info";
    private static final String adFileNameKey = "ad_file_name";

    // 商家申请页面
    private static final String storeApplyResultInfoKey = "storeApplyResultInfo";
    // The constant names differ from their string values, for example storeApplyResultFlagKey
    // stores under "storeApplyResultKey". Code outside must use the string value when reading
    // these entries directly.
    private static final String storeApplyResultFlagKey = "storeApplyResultKey";
    private static final String storeApplyStatusName = "storeApplyStatusKey";

    private static final String storeHavePatternInfoKey = "storeHavePatternInfo";

    private static final String saveOldSearchParamKey = "saveOldSearchParam";
    // Unlike the other keys these are instance fields, but each instance carries the same fixed
    // value.
    public final String goodsSearchHolderKey = "goodsSearchHolder";
    public final String storeSearchHolderKey = "storeSearchHolder";
    private static final String upaiyunHttpsSwitchKey = "upaiyun_https_switch";
    private static final String tencentLongitudeKey = "tencent_longitude";
    private static final String tencentLatitudeKey = "tencent_latitude";
    private static final String tencentStreetKey = "tencent_street";
    public static final String tencentProvinceKey = "tencent_province";
    private static final String tencentCityKey = "tencent_city";
    private static final String tencentDistrictKey = "tencent_district";
    // Public so other code can name the chosen-city entries directly. getChooseCity and
    // getChooseCityId default to "".
    public static final String chooseCityKey = "choose_city";
    public static final String chooseCityIdKey = "choose_city_id";

    private static final String currentUserStoreInfoKey = "currentUserStoreInfo";
    private static final String currentUserStoreIsRayKey = "currentUserStoreIsRay";

    private static final String tabHeightKey = "tabHeight";
    private static final String currentTinkerTimesKey = "currentTinkerTimes";
    private static final String showManagerMobileKey = "showManagerMobile";
    private static final String memberLevelBgKey = "memberLevelBg";
    private static final String topicCategoriesKey = "topicCategories";
    private static final String orderConfirmUseCouponKey = "orderConfirmUseCoupon";
    private static final String orderConfirmUseCoinKey = "orderConfirmUseCoin";
    private static final String showConnectUsBtnKey = "showConnectUsBtn";
    private static final String workOrderInfoKey = "workOrderInfo";
    private static final String lastLoginUserIdKey = "lastLoginUserId";
    private static final String haveNoticedUserPermissionKey = "haveNoticedUserPermission";

    // The stored interval values are milliseconds, although their setters take seconds and
    // multiply by 1000.
    private static final String topRefreshIntervalKey = "topRefreshInterval";
    private static final String suicideIntervalKey = "suicideInterval";
    private static final String topLoadTimeKey = "topLoadTime";
    private static final String weexLastUpdateTimeKey = "weexLastUpdateTime";
    private static final String shopFragmentWeexLastUpdateTimeKey = "shopFragmentWeexLastUpdateTime";
    private static final String upaiyunAddressKey = "upaiyunAddress";
    private static final String mainPageModalCurrentPositionKey = "mainPageModalCurrentPosition";

    private static final String mainPageGifDownloadKey = "mainPageGifDownload";
    private static final String mainPagePngDownloadKey = "mainPagePngDownload";
    private static final String mainPageMp3DownloadKey = "mainPageMp3Download";

    private static final String weexDebugAddressKey = "weexDebugAddress";

    private static final String currentDirectoryImageListKey = "currentDirectoryImageList";

    private static final String isRayLocationKey = "isRayLocation";
    private static final String flagshipIconKey = "flagshipIcon";
    private static final String userCarModelIdKey = "userCarModelId";
    private static final String userCarModelDetailKey = "userCarModelDetail";
    private static final String chooseUserCarModelIdKey = "chooseUserCarModelId";
    private static final String chooseUserCarModelDetailKey = "chooseUserCarModelDetail";
    private static final String traceUrlKey = "trace_url";
    private static final String traceUuidUpdateTimeKey = "trace_uuid_update_time";
    private static final String traceUuidKey = "trace_uuid";

    private static final String currentSystemWebViewUserAgentKey = "currentSystemWebViewUserAgent";
    // Read by getCurrentStationKey and getCarType with "car" as the default.
    private static final String currentStationKeyName = "currentStationKey";

    private static final String updateDownloadingKey = "updateDownloading";
    private static final String updatePhotoTypeKey = "updatePhotoType";
    private static final String smallLiveServiceStatusKey = "smallLiveServiceStatus";
    private static final String lianlianEnvKey = "lianlianEnv";

    private static final String privacyAgreementKey = "privacyAgreement";
    private static final String deviceIdCheckedKey = "deviceIdChecked";
    private static final String weexFilesBundleDownloadUrlKey = "weexFilesBundleDownloadUrl";
    private static final String weexFilesBundleRealDownloadUrlKey = "weexFilesBundleRealDownloadUrl";

    private static final String fakeMobileNotificationTipKey = "fakeMobileNotificationTip";
    private static final  String sqIconFileUrlKey = "sqIconFileUrl";

    // Read once, when the class is loaded. getCacheDirPath dereferences it, so
    // FaunaApplicationLike.mContext must already be set by then.
    private static Context appContext = FaunaApplicationLike.mContext;

    // Editor.clear removes every key in the default preferences file, including keys other code
    // writes to it. commit writes synchronously. The static flags such as initFlag, flagJ and
    // freezeEnabled are not touched.
    public void clearAll() {
        prefsEditor.clear();
        prefsEditor.commit();
    }

    // Reads the same static that isSupplyMode reads. setInitialized and setWholesaleEdit both
    // write it, so the last of those calls decides the result.
    public boolean isInitialized() {
        return initFlag;
    }

    public void setInitialized(boolean flag) {
        initFlag = flag;
    }

    // A stored address always wins. Otherwise the default depends on the build. A release build
    // gets the https production host. Any other build gets that same host when
    // FaunaCommonUtil.getServiceAddress() contains the production http address, and the test host
    // otherwise.
    public String getUpaiyunAddress() {
        if (BuildInfo.RELEASE) {
            return prefs.getString(upaiyunAddressKey,"https://img.shop.example/");
        } else {
            if (FaunaCommonUtil.getServiceAddress().contains("http://www.shop.example")) {
                return prefs.getString(upaiyunAddressKey,  "https://img.shop.example/");
            } else {
                return prefs.getString(upaiyunAddressKey,  "http://img-test.shop.example/");
            }
        }
    }

    // Empty or null input is ignored, so a blank value can never replace a stored address. There
    // is no remover here, so nothing in this class resets the address to its default.
    public void setUpaiyunAddress(String address) {
        if (!TextUtils.isEmpty(address)) {
            prefsEditor.putString(upaiyunAddressKey, address).apply();
        }
    }

    // Defaults to null, unlike most string getters here, which default to "".
    public String getUuid() {
        return prefs.getString(uuidKey, null);
    }

    public void setUuid(String uuid) {
        prefsEditor.putString(uuidKey, uuid).apply();
    }

    public String getInformationMyIcon() {
        return prefs.getString(informationMyIconKey, "");
    }

    public void setInformationMyIcon(String url) {
        prefsEditor.putString(informationMyIconKey, url).apply();
    }

    // Goes through getUserId and therefore getCurrentUser, so a user held only in the sales slot
    // also counts as logged in. A stored user whose id is 0 or negative does not.
    public boolean isLoggedIn() {
        return getUserId() > 0;
    }

    // Reads the normal user slot only, never the sales slot.
    public String getImUsername() {
        UserInfo userInfo = getUser();
        return userInfo != null ? userInfo.getImUsername() : null;
    }

    // Tries the nick name first, then the user name, then the fixed fallback text. For example,
    // nick "" and user name "abc" give "abc". No user, or both names empty, gives the fallback.
    public String getNickNameOrDefault() {
        String nickName = null;
        UserInfo userInfo = getUser();
        if (userInfo != null) {
            nickName = userInfo.getNickName();
            if (TextUtils.isEmpty(nickName)) {
                nickName = userInfo.getUserName();
            }
        }
        return TextUtils.isEmpty(nickName) ? "商城用户" : nickName;
    }

    // Returns 0 both when no user is stored and when the stored id is not positive. The long id is
    // narrowed to int here; getUserIdLong keeps the full value.
    public int getUserId() {
        UserInfo userInfo = getCurrentUser();
        if (userInfo != null && userInfo.getId() > 0) {
            return userInfo.getId().intValue();
        } else {
            return 0;
        }
    }

    public Long getUserIdLong() {
        UserInfo userInfo = getCurrentUser();
        if (userInfo != null && userInfo.getId() > 0) {
            return userInfo.getId();
        } else {
            return (long) 0;
        }
    }

    // Uses the store id of the current user, which is the sales slot when that slot is filled. It
    // returns 0 for no user or a null or non-positive store id, so callers test for a value
    // greater than 0.
    public Long getUserStoreId(){
        UserInfo userInfo = getCurrentUser();
        if (userInfo != null && userInfo.getStoreId()!=null && userInfo.getStoreId() > 0) {
            return userInfo.getStoreId();
        } else {
            return (long) 0;
        }
    }

    // On first install the stored value is "", so this returns true until setSaveVersion is called
    // with BuildInfo.VERSION_NAME.
    public boolean isVersionChanged() {
        return !BuildInfo.VERSION_NAME.equals(prefs.getString(saveVersionKey, ""));
    }

    public void setSaveVersion(String versionName) {
        prefsEditor.putString(saveVersionKey, versionName).apply();
    }

    public boolean isExternalStorageMounted() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    // When external storage is mounted it returns the external cache directory's absolute path. If
    // getExternalCacheDir() gives null, the resulting NullPointerException is caught and null is
    // returned. When external storage is not mounted it returns the internal cache directory path
    // with a trailing separator.
    public String getCacheDirPath() {
        if (isExternalStorageMounted()) {
            try {
                return appContext.getExternalCacheDir().getAbsolutePath();
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
            return null;
        }
        return appContext.getCacheDir().getAbsolutePath() + File.separator;
    }

    public void setUseHttps(boolean useHttps) {
        prefsEditor.putBoolean(useHttpsKey, useHttps).apply();
    }

    // After removal, isUseHttps returns its default of false again.
    public void removeUseHttps() {
        prefsEditor.remove(useHttpsKey).apply();
    }

    public boolean isUseHttps() {
        return prefs.getBoolean(useHttpsKey, false);
    }

    // Every value is staged on the shared editor and written by one apply at the end. The province
    // has every "省" removed. The city falls back to the raw province when empty, then has every
    // "市" removed. For example, province "上海市" with an empty city stores province "上海市" and city
    // "上海". Latitude and longitude are stored as String.valueOf of the doubles.
    public void saveTencentLocation(TencentLocation location) {
        prefsEditor.putString(tencentLatitudeKey, String.valueOf(location.getLatitude()));
        prefsEditor.putString(tencentLongitudeKey, String.valueOf(location.getLongitude()));
        // 去掉省、市后缀
        String province = location.getProvince();
        if (!TextUtils.isEmpty(province)) {
            province = province.replace("省", "").trim();
        }
        prefsEditor.putString(tencentProvinceKey, province);
        String city = location.getCity();
        if (TextUtils.isEmpty(city)) {
            city = location.getProvince();
        }
        if (!TextUtils.isEmpty(city)) {
            city = city.replace("市", "").trim();
        }
        prefsEditor.putString(tencentCityKey, city);
        prefsEditor.putString(tencentDistrictKey, location.getDistrict());
        prefsEditor.putString(tencentStreetKey, location.getStreet());
        prefsEditor.apply();
    }

    public String getTencentLongitude() {
        return prefs.getString(tencentLongitudeKey, "");
    }

    public String getTencentLatitude() {
        return prefs.getString(tencentLatitudeKey, "");
    }

    public String getTencentStreet() {
        return prefs.getString(tencentStreetKey, "");
    }

    public String getTencentCity() {
        return prefs.getString(tencentCityKey, "");
    }

    public String getTencentDistrict() {
        return prefs.getString(tencentDistrictKey, "");
    }

    public String getDownloadUrl() {
        return prefs.getString(downloadUrlKey, "");
    }

    public void setDownloadUrl(String downloadUrl) {
        prefsEditor.putString(downloadUrlKey, downloadUrl).apply();
    }

    public String getDownloadMd5() {
        return prefs.getString(downloadMd5Key, "");
    }

    public void setDownloadMd5(String md5) {
        prefsEditor.putString(downloadMd5Key, md5).apply();
    }

    public String getUpdateIgnoreThisVersion() {
        return prefs.getString(updateIgnoreThisVersionKey, "");
    }

    public void setUpdateIgnoreThisVersion(String updateIgnoreThisVersion) {
        prefsEditor.putString(updateIgnoreThisVersionKey, updateIgnoreThisVersion).apply();
    }

    // commit writes synchronously. A null param is ignored and the previous value stays, so
    // clearing needs removeTradeParam.
    public void saveTradeParam(TradeRequireParam tradeRequireParam) {
        if (tradeRequireParam != null) {
            String encodedString = Base64Util.objectToString(tradeRequireParam);
            prefsEditor.putString(tradeParamKey, encodedString).commit();
        }
    }

    public void saveGoodsParam(CreateGoodsParam goodsParam) {
        if (goodsParam != null) {
            String encodedString = Base64Util.objectToString(goodsParam);
            prefsEditor.putString(goodsParamKey, encodedString).commit();
        }
    }

    // Returns null when nothing is stored. The decoded object is cast directly, so a value of
    // another type under this key would throw ClassCastException.
    public CreateGoodsParam getGoodsParam() {
        String json = prefs.getString(goodsParamKey, "");
        CreateGoodsParam goodsParam = null;
        if (!TextUtils.isEmpty(json)) {
            goodsParam = (CreateGoodsParam) Base64Util.stringToObject(json);
        }
        return goodsParam;
    }

    public TradeRequireParam getTradeParam() {
        String json = prefs.getString(tradeParamKey, "");
        TradeRequireParam tradeRequireParam = null;
        if (!TextUtils.isEmpty(json)) {
            tradeRequireParam = (TradeRequireParam) Base64Util.stringToObject(json);
        }
        return tradeRequireParam;
    }

    public void removeTradeParam() {
        prefsEditor.remove(tradeParamKey).apply();
    }

    public void removeGoodsParam() {
        // The remove is staged first and then applied, which has the same effect as chaining the
        // two calls. Anything else staged on the shared editor is flushed with it.
        prefsEditor.remove(goodsParamKey);
        prefsEditor.apply();
    }

    public void removeYeeFlowInstanceInfo() {
        prefsEditor.remove(yeeFlowInstanceInfoKey).commit();
    }

    // Defaults to 0 when the counter was never written.
    public int getCurrentTinkerTimes() {
        return prefs.getInt(currentTinkerTimesKey, 0);
    }

    public void setCurrentTinkerTimes(int currentTimes) {
        prefsEditor.putInt(currentTinkerTimesKey, currentTimes).apply();
    }

    public String getMipushRegistrationId() {
        return prefs.getString(mipushRegistrationIdKey, "");
    }

    public void setMipushRegistrationId(String registrationId) {
        if (!TextUtils.isEmpty(registrationId)) {
            prefsEditor.putString(mipushRegistrationIdKey, registrationId).apply();
        }
    }

    // Removal is skipped when the stored id is already empty, which is also the getter's default.
    public void removeMipushRegistrationId() {
        if (!TextUtils.isEmpty(getMipushRegistrationId())) {
            prefsEditor.remove(mipushRegistrationIdKey).apply();
        }
    }

    public String getUmengPushRegistrationId() {
        return prefs.getString(umengPushRegistrationIdKey, "");
    }

    public void setUmengPushRegistrationId(String registrationId) {
        if (!TextUtils.isEmpty(registrationId)) {
            prefsEditor.putString(umengPushRegistrationIdKey, registrationId).apply();
        }
    }

    public void removeUmengPushRegistrationId() {
        if (!TextUtils.isEmpty(getUmengPushRegistrationId())) {
            prefsEditor.remove(umengPushRegistrationIdKey).apply();
        }
    }

    public String getHuaweiPushRegistrationId() {
        return prefs.getString(huaweiPushRegistrationIdKey, "");
    }

    public void setHuaweiPushRegistrationId(String registrationId) {
        if (!TextUtils.isEmpty(registrationId)) {
            prefsEditor.putString(huaweiPushRegistrationIdKey, registrationId).apply();
        }
    }

    public void removeHuaweiPushRegistrationId() {
        if (!TextUtils.isEmpty(getHuaweiPushRegistrationId())) {
            prefsEditor.remove(huaweiPushRegistrationIdKey).apply();
        }
    }

    public String getJpushRegistrationId() {
        return prefs.getString(jpushRegistrationIdKey, "");
    }

    public void setJpushRegistrationId(String registrationId) {
        if (!TextUtils.isEmpty(registrationId)) {
            prefsEditor.putString(jpushRegistrationIdKey, registrationId).apply();
        }
    }

    public void removeJpushRegistrationId() {
        if (!TextUtils.isEmpty(getJpushRegistrationId())) {
            prefsEditor.remove(jpushRegistrationIdKey).apply();
        }
    }

    // Passes the stored string, or null when absent, to Base64Util.stringToObject and casts the
    // result unchecked. The list's element type is not checked at runtime, so a wrong element type
    // only fails when an element is used.
    public List<MemberLevelInfo> getMemberLevelBgList() {
        return (List<MemberLevelInfo>)Base64Util.stringToObject(prefs.getString(memberLevelBgKey, null));
    }

    // The list is encoded as a whole. There is no null check, so what a null list produces depends
    // on Base64Util.objectToString.
    public void saveMemberLevelBg(List<MemberLevelInfo> memberLevelInfo) {
        String encodedString = Base64Util.objectToString(memberLevelInfo);
        prefsEditor.putString(memberLevelBgKey, encodedString).apply();
    }

    public void removeMemberLevelBg() {
        prefsEditor.remove(memberLevelBgKey).apply();
    }

    public List<TopicCategoryInfo> getTopicCategories() {
        return (List<TopicCategoryInfo>)Base64Util.stringToObject(prefs.getString(topicCategoriesKey, null));
    }

    public void saveTopicCategories(List<TopicCategoryInfo> topicCategories) {
        prefsEditor.putString(topicCategoriesKey, Base64Util.objectToString(topicCategories)).apply();
    }

    // The three colors are applied one by one. A null MetaDataInfo leaves all stored colors
    // unchanged.
    public void saveNavColors(MetaDataInfo metaDataInfo) {
        if (metaDataInfo != null) {
            prefsEditor.putString(navBgColorKey, metaDataInfo.getNavBgColor()).apply();
            prefsEditor.putString(mainPageNavBgColorKey, metaDataInfo.getMainPageNavBgColor()).apply();
            prefsEditor.putString(ultimateNavBgColorKey, metaDataInfo.getUltimateNavBgColor()).apply();
        }
    }

    public String getNavBgColor() {
        return prefs.getString(navBgColorKey, "");
    }

    public String getUltimateNavBgColor() {
        return prefs.getString(ultimateNavBgColorKey, "");
    }

    public String getMainPageNavBgColor() {
        return prefs.getString(mainPageNavBgColorKey, "");
    }

    // The splash URL changes only when the bootstrap image is non-empty, so an empty image keeps
    // the previous URL while the info object is always replaced. bootstrapInfo must not be null,
    // because it is dereferenced at once.
    public void saveBootstrapInfo(BootstrapInfo bootstrapInfo) {
        if (!TextUtils.isEmpty(bootstrapInfo.getBootstrapImg())) {
            setAdSplashUrl(bootstrapInfo.getBootstrapImg());
        }
        prefsEditor.putString(adSplashInfoKey, Base64Util.objectToString(bootstrapInfo)).apply();
    }

    // Clears the URL, the downloaded file name and the info object together, so getAdSplashUrl and
    // getAdFileName return "" and getAdSplashInfo returns null afterwards.
    public void removeAdSplash() {
        prefsEditor.remove(adSplashUrlKey).apply();
        prefsEditor.remove(adFileNameKey).apply();
        prefsEditor.remove(adSplashInfoKey).apply();
    }

    public void saveGifInfo(GifInfo gifInfo) {
        String encodedString = Base64Util.objectToString(gifInfo);
        prefsEditor.putString(gifInfoKey, encodedString).apply();
        if (!TextUtils.isEmpty(gifInfo.getSpringGIF())) {
            if (BaseGlideBuilder.getInstance().isLoadGif(gifInfo.getSpringGIF())) {
                prefsEditor.putString(gifAddressKey, gifInfo.getSpringGIF()).apply();
                String[] strArr = gifInfo.getSpringGIF().split("/");
                if (strArr.length > 0) {
                    prefsEditor.putString(loadingGifNameKey, strArr[strArr.length - 1]).apply();
                }
            }
        }
        if (!TextUtils.isEmpty(gifInfo.getSpringPNG())) {
            prefsEditor.putString(loadingImageNameKey, gifInfo.getSpringPNG()).apply();
            String[] strArr = gifInfo.getSpringPNG().split("/");
            if (strArr.length > 0) {
                prefsEditor.putString(loadingImageNameKey, strArr[strArr.length - 1]).apply();
            }
        }
        if (!TextUtils.isEmpty(gifInfo.getSpringMP3())) {
            String[] strArr = gifInfo.getSpringMP3().split("/");
            if (strArr.length > 0) {
                prefsEditor.putString(loadingSoundNameKey, strArr[strArr.length - 1]).apply();
            }
        }
    }



    // Returns null when nothing was saved by saveGifInfo.
    public GifInfo getGifInfo() {
        String json = prefs.getString(gifInfoKey, "");
        GifInfo gifInfo = null;
        if (!TextUtils.isEmpty(json)) {
            gifInfo = (GifInfo) Base64Util.stringToObject(json);
        }
        return gifInfo;
    }

    public CreditAccountInfo getCreditAccountInfo() {
        String json = prefs.getString(creditAccountInfoKey, "");
        CreditAccountInfo creditAccountInfo = null;
        if (!TextUtils.isEmpty(json)) {
            creditAccountInfo = (CreditAccountInfo) Base64Util.stringToObject(json);
        }
        return creditAccountInfo;
    }

    public void saveCreditAccountInfo(CreditAccountInfo creditAccountInfo) {
        if (creditAccountInfo != null) {
            String encodedString = Base64Util.objectToString(creditAccountInfo);
            prefsEditor.putString(creditAccountInfoKey, encodedString).apply();
        }
    }

    // True only when account info exists and its isAgreeDeposit field equals exactly "Y". The
    // stored info is decoded twice per call.
    public boolean isCreditAgreeDeposit() {
        return getCreditAccountInfo() != null && TextUtils.equals("Y", getCreditAccountInfo().isAgreeDeposit);
    }

    // Four separate synchronous commits. Afterwards isCredit, isVerified and hasLoanAccount return
    // false and getCreditAccountInfo returns null.
    public void removeCreditInfo() {
        prefsEditor.remove(isCreditKey).commit();
        prefsEditor.remove(creditAccountInfoKey).commit();
        prefsEditor.remove(isVerifiedKey).commit();
        prefsEditor.remove(haveLoanAccountKey).commit();
    }

    public String getGifAddress() {
        return prefs.getString(gifAddressKey, "");
    }

    public String getLoadingGifName() {
        return prefs.getString(loadingGifNameKey, "");
    }

    public String getLoadingImageName() {
        return prefs.getString(loadingImageNameKey, "");
    }

    public String getLoadingSoundName() {
        return prefs.getString(loadingSoundNameKey, "");
    }

    public void removeLoadingGifName() {
        prefsEditor.remove(loadingGifNameKey).apply();
    }

    public String getWakeAppUpDay() {
        return prefs.getString(wakeAppUpDayKey, "");
    }

    // Empty input is ignored, so the stored day can only be replaced, never cleared here.
    public void setWakeAppUpDay(String day) {
        if (!TextUtils.isEmpty(day)) {
            prefsEditor.putString(wakeAppUpDayKey, day).apply();
        }
    }

    // When the sales slot is filled, the whole user goes into the sales slot and nothing else is
    // written. Otherwise the user, its mobile phone under userNameKey, the trade user type and the
    // main car are stored, using fresh editors that commit synchronously. The trade type is
    // written only for "all", "buyer" or "seller", so any other value keeps the previous one. A
    // null car id or an empty car name removes the stored car entries.
    public void saveCurrentUser(UserInfo user) {
        if (user != null) {
            // 业务员
            if (getUserSales() != null) {
                saveUserSales(user);
            } else {
                String encodedString = Base64Util.objectToString(user);
                prefs.edit().putString(userKey, encodedString).commit();
                prefs.edit().putString(userNameKey, user.getMobilePhone()).commit();

                if (TextUtils.equals("all", user.getTradeUserType())
                        || TextUtils.equals("buyer", user.getTradeUserType())
                        || TextUtils.equals("seller", user.getTradeUserType())) {
                    prefs.edit().putString(tradeUserTypeKey, user.getTradeUserType()).commit();
                }

                setUserCarModelId(user.getUserMainCarId());
                setUserCarModelDetail(user.getUserMainCarName());
            }
        }
    }

    public String getUserName() {
        return prefs.getString(userNameKey, "");
    }

    public String getCommonIcon() {
        return prefs.getString(commonIconKey, "");
    }

    public String getSCommonIcon() {
        return prefs.getString(sCommonIconKey, "");
    }

    public void setCommonIcon(String commonIcon) {
        if (!TextUtils.isEmpty(commonIcon)) {
            prefsEditor.putString(commonIconKey, commonIcon).apply();
        }
    }

    public void setSCommonIcon(String commonIcon) {
        if (!TextUtils.isEmpty(commonIcon)) {
            prefsEditor.putString(sCommonIconKey, commonIcon).apply();
        }
    }

    public String getLocalCityIcon() {
        return prefs.getString(localCityIconKey, "");
    }

    public String getSLocalCityIcon() {
        return prefs.getString(sLocalCityIconKey, "");
    }

    public void setLocalCityIcon(String localCityIcon) {
        if (!TextUtils.isEmpty(localCityIcon)) {
            prefsEditor.putString(localCityIconKey, localCityIcon).apply();
        }
    }

    public void setSLocalCityIcon(String sLocalCityIcon) {
        if (!TextUtils.isEmpty(sLocalCityIcon)) {
            prefsEditor.putString(sLocalCityIconKey, sLocalCityIcon).apply();
        }
    }

    public String getSurroundStoreTitleText() {
        return prefs.getString(surroundStoreTitleTextKey, "");
    }

    public void setSurroundStoreTitleText(String surroundStoreTitleText) {
        if (!TextUtils.isEmpty(surroundStoreTitleText)) {
            prefsEditor.putString(surroundStoreTitleTextKey, surroundStoreTitleText).apply();
        }
    }

    public boolean isInstallmentOpen() {
        return prefs.getBoolean(installmentOpenOrNotKey, false);
    }

    public void setInstallmentOpen(boolean isOpen) {
        prefsEditor.putBoolean(installmentOpenOrNotKey, isOpen).apply();
    }

    // Returns "" whenever nobody is logged in, even if a type is still stored from an earlier
    // session.
    public String getTradeUserType() {
        String tradeUserType = "";
        if (isLoggedIn()) {
            tradeUserType = prefs.getString(tradeUserTypeKey, "");
        }
        return tradeUserType;
    }

    public void removeTradeUserType() {
        prefsEditor.remove(tradeUserTypeKey).apply();
    }

    public void setDeviceIdChecked(boolean currentDeviceIdChecked) {
        prefsEditor.putBoolean(deviceIdCheckedKey, currentDeviceIdChecked).apply();
    }

    public boolean isDeviceIdChecked() {
        return prefs.getBoolean(deviceIdCheckedKey, false);
    }

    // The sales slot takes priority over the user slot. This choice drives isLoggedIn, getUserId
    // and getUserStoreId.
    public UserInfo getCurrentUser() {
        UserInfo user = getUserSales();
        if (user == null) {
            user = getUser();
        }
        return user;
    }

    public UserInfo getUser() {
        String json = prefs.getString(userKey, "");
        UserInfo user = null;
        if (!TextUtils.isEmpty(json)) {
            user = (UserInfo) Base64Util.stringToObject(json);
        }
        return user;
    }

    // Unlike saveCurrentUser, this always writes the normal user slot, applies asynchronously, and
    // leaves the phone, trade type and car entries untouched.
    public void saveUser(UserInfo user) {
        String encodedString = Base64Util.objectToString(user);
        prefs.edit().putString(userKey, encodedString).apply();
    }

    // The user-slot removal is only staged. It reaches storage with the apply inside
    // removeUserCarModelId, and the final commit repeats the flush synchronously. The sales slot
    // is not cleared, so getCurrentUser may still return a user.
    public void clearUser() {
        prefsEditor.remove(userKey);
        removeUserCarModelId();
        removeUserCarModelDetail();
        prefsEditor.commit();
    }

    public UserInfo getUserSales() {
        String json = prefs.getString(userSalesKey, "");
        UserInfo user = null;
        if (!TextUtils.isEmpty(json)) {
            user = (UserInfo) Base64Util.stringToObject(json);
        }
        return user;
    }

    // A null user is ignored. This slot is cleared only by removeUserSales, or clearProxyCustomer,
    // which calls it.
    public void saveUserSales(UserInfo user) {
        if (user != null) {
            String encodedString = Base64Util.objectToString(user);
            prefs.edit().putString(userSalesKey, encodedString).commit();
        }
    }

    public void removeUserSales() {
        prefsEditor.remove(userSalesKey).apply();
    }

    public String getUserStore() {
        return prefs.getString(userStoreKey, "");
    }

    // A null store is ignored, but an empty string is stored.
    public void setUserStore(String store) {
        if (store != null) {
            prefs.edit().putString(userStoreKey, store).apply();
        }
    }

    public void removeUserStore() {
        prefsEditor.remove(userStoreKey).apply();
    }

    public boolean isVerified() {
        return prefs.getBoolean(isVerifiedKey, false);
    }

    public void setVerified(boolean verified) {
        prefsEditor.putBoolean(isVerifiedKey, verified).apply();
    }

    public boolean isCredit() {
        return prefs.getBoolean(isCreditKey, false);
    }

    public void setIsCredit(boolean isCredit) {
        prefsEditor.putBoolean(isCreditKey, isCredit).apply();
    }

    // The key includes the current user id, so user 42 uses "have_read_wallet_guide42". When
    // logged out the id is 0, so the flag is shared under "have_read_wallet_guide0".
    public void setHaveReadWalletGuide(boolean haveRead) {
        prefsEditor.putBoolean(haveReadWalletGuideKey + getUserId(), haveRead).apply();
    }

    public boolean isHaveReadWalletGuide() {
        return prefs.getBoolean(haveReadWalletGuideKey + getUserId(), false);
    }

    public boolean hasLoanAccount() {
        return prefs.getBoolean(haveLoanAccountKey, false);
    }

    public void setHaveLoanAccount(boolean haveAccount) {
        prefsEditor.putBoolean(haveLoanAccountKey, haveAccount).apply();
    }

    // Needs both stored flags to be true. The credit account info object is not consulted.
    public boolean isCreditAvailable() {
        return isVerified() && hasLoanAccount();
    }

    // The key is String.valueOf(id), so id 15 reads key "15" and a null id reads key "null". It
    // never returns null: a new PageParam is returned when nothing is stored.
    public PageParam getPageParam(Long id) {
        String json = prefs.getString(String.valueOf(id), "");
        PageParam pageParam = null;
        if (!TextUtils.isEmpty(json)) {
            pageParam = (PageParam) Base64Util.stringToObject(json);
        }
        return pageParam == null ? new PageParam() : pageParam;
    }

    @Deprecated
    public String getStringByKey(String key) {
        return prefs.getString(key, "");
    }

    @Deprecated
    public void removeByKey(String key) {
        prefsEditor.remove(key).apply();
    }

    // Appends to the existing value, with the key itself used as the separator. The first call
    // stores key+A and the second stores key+A+key+B. getStringByKey(key).split(key) therefore
    // yields the entries after an empty leading part.
    @Deprecated
    public void savePartsHistory(CarCategoryInfo carCategoryInfo, String key) {
        String history = getStringByKey(key) + key + Base64Util.objectToString(carCategoryInfo);
        prefsEditor.putString(key, history).commit();
    }

    // Private. It is reached only through saveBootstrapInfo, so the URL changes together with the
    // bootstrap info.
    private void setAdSplashUrl(String adSplashUrl) {
        prefsEditor.putString(adSplashUrlKey, adSplashUrl).apply();
    }

    public String getAdSplashUrl() {
        return prefs.getString(adSplashUrlKey, "");
    }

    public void setAdFileName(String adFileName) {
        prefsEditor.putString(adFileNameKey, adFileName).apply();
    }

    public String getAdFileName() {
        return prefs.getString(adFileNameKey, "");
    }

    // Returns null when nothing is stored. Only a JsonParseException from decoding is caught; any
    // other exception reaches the caller.
    public BootstrapInfo getAdSplashInfo() {
        String json = prefs.getString(adSplashInfoKey, "");
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        BootstrapInfo info = null;
        try {
            info = (BootstrapInfo) Base64Util.stringToObject(json);
        } catch (JsonParseException e) {
            e.printStackTrace();
        }
        return info;
    }

    // Returns null when nothing is stored. The value is written by saveStoreCertifyParam, directly
    // or through setStoreCertifyParam.
    public StoreCertifyParam getStoreApplyResultInfo() {
        String json = prefs.getString(storeApplyResultInfoKey, "");
        StoreCertifyParam params = null;
        if (!TextUtils.isEmpty(json)) {
            params = (StoreCertifyParam) Base64Util.stringToObject(json);
        }
        return params;
    }


    public void saveStoreCertifyParam(StoreCertifyParam param) {
        if (param != null) {
            String encodedString = Base64Util.objectToString(param);
            prefsEditor.putString(storeApplyResultInfoKey, encodedString).commit();
        }
    }

    public void removeStoreApplyResultInfo() {
        prefsEditor.remove(storeApplyResultInfoKey).apply();
    }

    // The result flag, the pattern-info flag and the status string are independent entries.
    // Clearing a store application needs the matching remove call for each one.
    public boolean isStoreApplyResult(){
        return prefs.getBoolean(storeApplyResultFlagKey,false);
    }

    public void setStoreApplyResultFlag(boolean flag){
        prefsEditor.putBoolean(storeApplyResultFlagKey,flag).commit();
    }

    public void setStorePatternInfo(boolean flag){
        prefsEditor.putBoolean(storeHavePatternInfoKey, flag).commit();
    }

    public void removeStorePatternInfo() {
        prefsEditor.remove(storeHavePatternInfoKey).apply();
    }

    public void removeStoreApplyResult(){
        prefsEditor.remove(storeApplyResultFlagKey).apply();
    }

    public boolean isStoreHavePatternInfo() {
        return prefs.getBoolean(storeHavePatternInfoKey, false);
    }

    // Skips a null param and an empty encoding, so the previous search param then stays.
    public void saveSearchParam(PageParam param) {
        if (param != null) {
            String encodedString = Base64Util.objectToString(param);
            if (!TextUtils.isEmpty(encodedString)) {
                prefsEditor.putString(saveOldSearchParamKey, encodedString).apply();
            }
        }
    }

    public PageParam getSaveOldSearchParam() {
        String json = prefs.getString(saveOldSearchParamKey, "");
        PageParam pageParam = null;
        if (!TextUtils.isEmpty(json)) {
            pageParam = (PageParam) Base64Util.stringToObject(json);
        }
        return pageParam;
    }

    public void removeSaveOldSearchParam() {
        prefsEditor.remove(saveOldSearchParamKey).apply();
    }

    // Uses the same key scheme as getPageParam, so id 15 writes key "15". Saving a null param
    // leaves the old entry in place; removePageParam deletes it.
    public void savePageParam(Long id, PageParam param) {
        if (param != null) {
            String encodedString = Base64Util.objectToString(param);
            if (!TextUtils.isEmpty(encodedString)) {
                prefsEditor.putString(String.valueOf(id), encodedString).apply();
            }
        }
    }

    public void removePageParam(Long id) {
        prefsEditor.remove(String.valueOf(id)).apply();
    }

    // The stored boolean is boxed, so this never returns null. The setter maps a null argument to
    // false.
    public Boolean getUpaiyunHttpsSwitch() {
        return prefs.getBoolean(upaiyunHttpsSwitchKey, false);
    }

    public void setUpaiyunHttpsSwitch(Boolean upaiyunHttpsSwitch) {
        if (upaiyunHttpsSwitch == null) {
            upaiyunHttpsSwitch = false;
        }
        prefsEditor.putBoolean(upaiyunHttpsSwitchKey, upaiyunHttpsSwitch).apply();
    }

    public void removeUpaiyunHttpsSwitch() {
        prefsEditor.remove(upaiyunHttpsSwitchKey).apply();
    }

    public String getGoodsSearchHolder() {
        return prefs.getString(goodsSearchHolderKey, "");
    }

    public void setGoodsSearchHolder(String holder) {
        prefsEditor.putString(goodsSearchHolderKey, holder).apply();
    }

    public String getStoreSearchHolder() {
        return prefs.getString(storeSearchHolderKey, "");
    }

    public void setStoreSearchHolder(String searchHolder) {
        prefsEditor.putString(storeSearchHolderKey, searchHolder).apply();
    }

    public String getChooseCity() {
        return prefs.getString(chooseCityKey, "");
    }

    public void setChooseCity(String city) {
        prefsEditor.putString(chooseCityKey, city).apply();
    }

    public String getChooseCityId() {
        return prefs.getString(chooseCityIdKey, "");
    }

    public void setChooseCityId(String cityId) {
        prefsEditor.putString(chooseCityIdKey, cityId).apply();
    }

    // A null store is ignored. An empty isRay removes the ray key, so isCurrentUserStoreRay falls
    // back to false and getCurrentUserStoreIsRay to "N".
    public void saveCurrentUserStore(StoreInfo storeInfo){
        if(storeInfo == null){
            return;
        }
        String encodedString = Base64Util.objectToString(storeInfo);
        prefsEditor.putString(currentUserStoreInfoKey, encodedString).apply();
        if(!TextUtils.isEmpty(storeInfo.isRay)){
            prefsEditor.putString(currentUserStoreIsRayKey, storeInfo.isRay).apply();
        }else {
            prefsEditor.remove(currentUserStoreIsRayKey).apply();
        }

    }

    // Returns null when nothing is stored, or when the stored string is empty.
    public StoreInfo getCurrentUserStoreInfo(){
        String encodedString = prefs.getString(currentUserStoreInfoKey, null);
        if(TextUtils.isEmpty(encodedString)){
            return null;
        }else {
            return (StoreInfo)Base64Util.stringToObject(encodedString);
        }
    }

    // True only for the exact string "Y". The default "N" and any other value give false.
    public boolean isCurrentUserStoreRay() {
        String isRay = prefs.getString(currentUserStoreIsRayKey, "N");
        return !TextUtils.isEmpty(isRay) && TextUtils.equals(isRay, "Y");
    }

    public String getCurrentUserStoreIsRay() {
        return prefs.getString(currentUserStoreIsRayKey, "N");
    }

    public void removeCurrentUserStore(){
        prefsEditor.remove(currentUserStoreInfoKey).apply();
        prefsEditor.remove(currentUserStoreIsRayKey).apply();
    }

    // When nothing is stored this returns 76, in whatever unit the setter's callers use.
    public int getTabHeight() {
        return prefs.getInt(tabHeightKey, 76);
    }

    public void setTabHeight(int tabHeight) {
        prefsEditor.putInt(tabHeightKey, tabHeight).apply();
    }

    public boolean isOrderConfirmUseCoupon() {
        return prefs.getBoolean(orderConfirmUseCouponKey, false);
    }

    public void setOrderConfirmUseCoupon(boolean orderConfirmUseCoupon) {
        prefsEditor.putBoolean(orderConfirmUseCouponKey, orderConfirmUseCoupon).apply();
    }

    // The coin choice defaults to true while the coupon choice defaults to false.
    public boolean isOrderConfirmUseCoin() {
        return prefs.getBoolean(orderConfirmUseCoinKey, true);
    }

    public void setOrderConfirmUseCoin(boolean orderConfirmUseCoin) {
        prefsEditor.putBoolean(orderConfirmUseCoinKey, orderConfirmUseCoin).apply();
    }

    // Private. It is written only from saveWorkOrderInfo, so the flag always follows the last
    // saved work order.
    private void setShowConnectUsBtn(boolean show) {
        prefsEditor.putBoolean(showConnectUsBtnKey, show).apply();
    }

    public boolean isShowConnectUsBtn() {
        return prefs.getBoolean(showConnectUsBtnKey, true);
    }

    // A null order removes both the JSON and the button flag, so isShowConnectUsBtn returns to its
    // default of true. Otherwise the order is stored as Gson JSON, and the flag becomes true only
    // when getShowConnectUs() equals "Y".
    public void saveWorkOrderInfo(WorkOrderInfo workOrderInfo) {
        if (workOrderInfo == null) {
            prefsEditor.remove(workOrderInfoKey).apply();
            prefsEditor.remove(showConnectUsBtnKey).apply();
        } else {
            String json = null;
            try {
                Gson gson = new Gson();
                json = gson.toJson(workOrderInfo);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
            prefsEditor.putString(workOrderInfoKey, json).apply();
            setShowConnectUsBtn(TextUtils.equals(workOrderInfo.getShowConnectUs(), "Y"));
        }
    }

    // Reading an absent key passes null to Gson.fromJson, which returns null. A stored string that
    // cannot be parsed is logged and also gives null.
    public WorkOrderInfo getWorkOrderInfo() {
        WorkOrderInfo info = null;
        try {
            Gson gson = new Gson();
            String json = prefs.getString(workOrderInfoKey, null);
            info = gson.fromJson(json, WorkOrderInfo.class);
        } catch (JsonParseException e) {
            e.printStackTrace();
        }
        return info;
    }

    public void setHaveNoticedUserPermission(boolean haveNoticedUserPermission) {
        prefsEditor.putBoolean(haveNoticedUserPermissionKey, haveNoticedUserPermission).apply();
    }

    public boolean isHaveNoticedUserPermission() {
        return prefs.getBoolean(haveNoticedUserPermissionKey, false);
    }

    // Commits synchronously, so the id is on disk before the call returns. getLastLoginUserId
    // defaults to 0.
    public void setLastLoginUserId(Long userId) {
        prefsEditor.putLong(lastLoginUserIdKey, userId).commit();
    }

    public long getLastLoginUserId() {
        return prefs.getLong(lastLoginUserIdKey, 0);
    }

    // The default is 7200000 ms. The setter takes seconds, so setTopRefreshInterval(7200) stores
    // the same 7200000.
    public long getTopRefreshInterval() {
        return prefs.getLong(topRefreshIntervalKey, 7200000);
    }

    public void setTopRefreshInterval(long topRefreshInterval) {
        prefsEditor.putLong(topRefreshIntervalKey, topRefreshInterval * 1000).apply();
    }

    public long getSuicideInterval() {
        return prefs.getLong(suicideIntervalKey, 86400000);
    }

    // Stores milliseconds, so passing 86400 seconds stores 86400000, which equals the getter's
    // default.
    public void setSuicideInterval(long suicideInterval) {
        prefsEditor.putLong(suicideIntervalKey, suicideInterval * 1000).apply();
    }

    // Defaults to 0 when no load time was recorded. The stored value is whatever the caller
    // passed; no unit conversion happens here.
    public long getTopLoadTime() {
        return prefs.getLong(topLoadTimeKey, 0);
    }

    public void setTopLoadTime(long topLoadTime) {
        prefsEditor.putLong(topLoadTimeKey, topLoadTime).apply();
    }

    public void removeTopLoadTime() {
        prefsEditor.remove(topLoadTimeKey).apply();
    }

    public long getWeexLastUpdateTime() {
        return prefs.getLong(weexLastUpdateTimeKey, 0);
    }

    public void setWeexLastUpdateTime(long weexLastUpdateTime) {
        prefsEditor.putLong(weexLastUpdateTimeKey, weexLastUpdateTime).apply();
    }

    // Clears both the general and the shop-fragment Weex timestamps, so both getters return 0
    // afterwards.
    public void removeWeexLastUpdateTime() {
        prefsEditor.remove(weexLastUpdateTimeKey).apply();
        prefsEditor.remove(shopFragmentWeexLastUpdateTimeKey).apply();
    }

    public long getShopFragmentWeexLastUpdateTime() {
        return prefs.getLong(shopFragmentWeexLastUpdateTimeKey, 0);
    }

    public void setShopFragmentWeexLastUpdateTime(long shopFragmentWeexLastUpdateTime) {
        prefsEditor.putLong(shopFragmentWeexLastUpdateTimeKey, shopFragmentWeexLastUpdateTime).apply();
    }

    // -1 is both the default and a value the setter refuses to store. To return to -1, call
    // removeMainPageModalPosition.
    public int getMainPageModalCurrentPosition() {
        return prefs.getInt(mainPageModalCurrentPositionKey, -1);
    }

    public void setMainPageModalCurrentPosition(int position) {
        if (position != -1) {
            prefsEditor.putInt(mainPageModalCurrentPositionKey, position).apply();
        }
    }

    public boolean isMainPageGifDownload() {
        return prefs.getBoolean(mainPageGifDownloadKey, false);
    }

    public void setMainPageGifDownload(boolean gif) {
        prefsEditor.putBoolean(mainPageGifDownloadKey, gif).apply();
    }

    public boolean isMainPagePngDownload() {
        return prefs.getBoolean(mainPagePngDownloadKey, false);
    }

    public void setMainPagePngDownload(boolean png) {
        prefsEditor.putBoolean(mainPagePngDownloadKey, png).apply();
    }

    public boolean isMainPageMp3Download() {
        return prefs.getBoolean(mainPageMp3DownloadKey, false);
    }

    public void setMainPageMp3Download(boolean mp3) {
        prefsEditor.putBoolean(mainPageMp3DownloadKey, mp3).apply();
    }

    // Resets all three download flags together, so each getter returns false.
    public void removeMainPageMedia() {
        prefsEditor.remove(mainPageGifDownloadKey).apply();
        prefsEditor.remove(mainPagePngDownloadKey).apply();
        prefsEditor.remove(mainPageMp3DownloadKey).apply();
    }

    public void removeMainPageModalPosition() {
        prefsEditor.remove(mainPageModalCurrentPositionKey).apply();
    }

    // Outside debug builds this returns null whatever is stored. In debug builds it defaults to
    // "".
    public String getWeexDebugAddress() {
        if (BuildInfo.DEBUG) {
            return prefs.getString(weexDebugAddressKey, "");
        } else {
            return null;
        }
    }

    public void setWeexDebugAddress(String address) {
        prefsEditor.putString(weexDebugAddressKey, address).apply();
    }

    public void removeWeexDebugAddress() {
        prefsEditor.remove(weexDebugAddressKey).apply();
    }

    // Writes only when FaunaCommonUtil.listIsNotNull accepts the list; otherwise the previous list
    // stays. Any exception during serialization is caught and nothing is stored.
    public void saveCurrentDirectoryImageList(ArrayList<SingleImageInfo> list) {
        if (FaunaCommonUtil.getInstance().listIsNotNull(list)) {
            try {
                Gson gson = new Gson();
                String json = gson.toJson(list);
                prefsEditor.putString(currentDirectoryImageListKey, json).apply();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // Returns null when nothing is stored, and also when Gson throws while parsing, because every
    // exception is caught here.
    public ArrayList<SingleImageInfo> getCurrentDirectoryImageList() {
        String json = prefs.getString(currentDirectoryImageListKey, "");
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        ArrayList<SingleImageInfo> list = null;
        try {
            list = new Gson().fromJson(json, new TypeToken<ArrayList<SingleImageInfo>>(){}.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    public void removeCurrentDirectoryImageList() {
        prefsEditor.remove(currentDirectoryImageListKey).apply();
    }

    public void setIsRayLocation(String isRayLocation) {
        prefsEditor.putString(isRayLocationKey, isRayLocation).apply();
    }

    public String getIsRayLocation() {
        return prefs.getString(isRayLocationKey, "");
    }

    public void removeIsRayLocation() {
        prefsEditor.remove(isRayLocationKey).apply();
    }

    // A null map is ignored. Any serialization exception is caught, and the previous map then
    // stays.
    public void saveFlagshipIcon(Map<String, String> iconMap) {
        if (iconMap != null) {
            try {
                Gson gson = new Gson();
                String json = gson.toJson(iconMap);
                prefsEditor.putString(flagshipIconKey, json).apply();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void removeFlagshipIcon() {
        prefsEditor.remove(flagshipIconKey).apply();
    }

    // Returns null when nothing is stored. Only a JsonParseException is caught.
    public Map<String, String> getFlagshipIcon() {
        String json = prefs.getString(flagshipIconKey, "");
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        Map<String, String> map = null;
        try {
            map = new Gson().fromJson(json, new TypeToken<Map<String, String>>(){}.getType());
        } catch (JsonParseException e) {
            e.printStackTrace();
        }
        return map;
    }

    // -1 means that no car is stored. setUserCarModelId(null) removes the entry, so this getter
    // then returns -1.
    public Long getUserCarModelId() {
        return prefs.getLong(userCarModelIdKey, -1);
    }

    public void setUserCarModelId(Long userCarModelId) {
        if (userCarModelId == null) {
            prefsEditor.remove(userCarModelIdKey).apply();
        } else {
            prefsEditor.putLong(userCarModelIdKey, userCarModelId).apply();
        }
    }

    public void removeUserCarModelId() {
        prefsEditor.remove(userCarModelIdKey).apply();
    }

    public String getUserCarModelDetail() {
        return prefs.getString(userCarModelDetailKey, "");
    }

    // An empty or null name removes the entry instead of storing "", so the getter's default ""
    // comes back.
    public void setUserCarModelDetail(String userCarModelDetail) {
        if (TextUtils.isEmpty(userCarModelDetail)) {
            prefsEditor.remove(userCarModelDetailKey).apply();
        } else {
            prefsEditor.putString(userCarModelDetailKey, userCarModelDetail).apply();
        }
    }

    public void removeUserCarModelDetail() {
        prefsEditor.remove(userCarModelDetailKey).apply();
    }

    public Long getChooseUserCarModelId() {
        return prefs.getLong(chooseUserCarModelIdKey, -1);
    }

    // Same rules as the profile car: null removes the entry and the getter then returns -1. These
    // keys are separate from the profile car's, so the two never overwrite each other.
    public void setChooseUserCarModelId(Long userCarModelId) {
        if (userCarModelId == null) {
            prefsEditor.remove(chooseUserCarModelIdKey).apply();
        } else {
            prefsEditor.putLong(chooseUserCarModelIdKey, userCarModelId).apply();
        }
    }

    public void removeChooseUserCarModelId() {
        prefsEditor.remove(chooseUserCarModelIdKey).apply();
    }

    public String getChooseUserCarModelDetail() {
        return prefs.getString(chooseUserCarModelDetailKey, "");
    }

    public void setChooseUserCarModelDetail(String chooseUserCarModelDetail) {
        if (TextUtils.isEmpty(chooseUserCarModelDetail)) {
            prefsEditor.remove(chooseUserCarModelDetailKey).apply();
        } else {
            prefsEditor.putString(chooseUserCarModelDetailKey, chooseUserCarModelDetail).apply();
        }
    }

    public void removeChooseUserCarModelDetail() {
        prefsEditor.remove(chooseUserCarModelDetailKey).apply();
    }

    // The old URL is removed first, so an empty or null argument leaves no URL and getTraceUrl
    // returns null.
    public void setTraceUrl(String traceUrl) {
        prefsEditor.remove(traceUrlKey).apply();
        if (!TextUtils.isEmpty(traceUrl)) {
            prefsEditor.putString(traceUrlKey, traceUrl).apply();
        }
    }

    public String getTraceUrl() {
        return prefs.getString(traceUrlKey, null);
    }

    public void setTraceUuidUpdateTime(long traceUuidUpdateTime) {
        prefsEditor.putLong(traceUuidUpdateTimeKey, traceUuidUpdateTime).apply();
    }

    // -1 means the trace UUID was never timestamped. The value is stored as given.
    public long getTraceUuidUpdateTime() {
        return prefs.getLong(traceUuidUpdateTimeKey, -1);
    }

    public void setTraceUuid(String traceUuid) {
        prefsEditor.putString(traceUuidKey, traceUuid).apply();
    }

    public String getTraceUuid() {
        return prefs.getString(traceUuidKey, null);
    }

    // Returns "Mozilla/5.0" until a user agent is stored.
    public String getCurrentSystemWebViewUserAgent() {
        return prefs.getString(currentSystemWebViewUserAgentKey, "Mozilla/5.0");
    }

    public void setCurrentSystemWebViewUserAgent(String userAgent) {
        prefsEditor.putString(currentSystemWebViewUserAgentKey, userAgent).apply();
    }

    public String getCurrentStationKey() {
        return prefs.getString(currentStationKeyName, "car");
    }

    public void setCurrentStationKey(String key) {
        prefsEditor.putString(currentStationKeyName, key).apply();
    }

    public void setUseCustomizeIcon(boolean use) {
        prefsEditor.putBoolean(useCustomizeIconKey, use).apply();
    }

    public boolean isUseCustomizeIcon() {
        return prefs.getBoolean(useCustomizeIconKey, false);
    }

    // Writes the static field, so every holder of the instance sees the change. It is not
    // persisted.
    public void setFlagJ(boolean flagJ) {
        SharedPreferencesManager.flagJ = flagJ;
    }

    public void setFlagK(boolean flagK) {
        SharedPreferencesManager.flagK = flagK;
    }

    // Returns a boxed Boolean, which is never null because the stored boolean defaults to false.
    public Boolean isUpdateDownloading() {
        return prefs.getBoolean(updateDownloadingKey, false);
    }

    public void setUpdateDownloading(boolean updateDownloading) {
        prefsEditor.putBoolean(updateDownloadingKey, updateDownloading).apply();
    }

    public String getUpdatePhotoType() {
        return prefs.getString(updatePhotoTypeKey, "");
    }

    public void setUpdatePhotoType(String updatePhotoType) {
        prefsEditor.putString(updatePhotoTypeKey, updatePhotoType).apply();
    }

    public void removeUpdatePhotoType() {
        prefsEditor.remove(updatePhotoTypeKey).apply();
    }

    // Uses android.content.ClipboardManager.setText, which places any given text on the clipboard.
    // It needs a context whose CLIPBOARD_SERVICE is available.
    public void copyToClipboard(Context context, String userAgentString) {
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboardManager.setText(userAgentString);
    }

    public boolean isSmallLiveServiceStatus() {
        return prefs.getBoolean(smallLiveServiceStatusKey, false);
    }

    public void setSmallLiveServiceStatus(boolean smallLiveServiceStatus) {
        prefsEditor.putBoolean(smallLiveServiceStatusKey, smallLiveServiceStatus).apply();
    }

    // Defaults to "debug" until setLianlianEnv stores another value or after removeLianlianEnv.
    public String getLianlianEnv() {
        return prefs.getString(lianlianEnvKey, "debug");
    }

    public void setLianlianEnv(String env) {
        prefsEditor.putString(lianlianEnvKey, env).apply();
    }

    public void removeLianlianEnv() {
        prefsEditor.remove(lianlianEnvKey).apply();
    }

    public void setPrivacyAgreement(boolean privacyAgreement) {
        prefsEditor.putBoolean(privacyAgreementKey, privacyAgreement).apply();
    }

    public void removeStoreApplyStatus() {
        prefsEditor.remove(storeApplyStatusName).commit();
    }

    public boolean isPrivacyAgreement() {
        return prefs.getBoolean(privacyAgreementKey, false);
    }

    public void setStoreApplyStatus(String status) {
        prefsEditor.putString(storeApplyStatusName, status).apply();
    }

    public String getStoreApplyStatus() {
        return prefs.getString(storeApplyStatusName, "");
    }

    // Both bundle URLs default to null rather than "", so callers test for null.
    public String getWeexFilesBundleDownloadUrl() {
        return prefs.getString(weexFilesBundleDownloadUrlKey, null);
    }

    public void setWeexFilesBundleDownloadUrl(String weexFilesBundleDownloadUrl) {
        prefsEditor.putString(weexFilesBundleDownloadUrlKey, weexFilesBundleDownloadUrl).apply();
    }

    public String getWeexFilesBundleRealDownloadUrl() {
        return prefs.getString(weexFilesBundleRealDownloadUrlKey, null);
    }

    public void setWeexFilesBundleRealDownloadUrl(String weexFilesBundleRealDownloadUrl) {
        prefsEditor.putString(weexFilesBundleRealDownloadUrlKey, weexFilesBundleRealDownloadUrl).apply();
    }

    public boolean isFakeMobileNotificationTip() {
        return prefs.getBoolean(fakeMobileNotificationTipKey, false);
    }

    public void setFakeMobileNotificationTip(boolean fakeMobileNotificationTip) {
        prefsEditor.putBoolean(fakeMobileNotificationTipKey, fakeMobileNotificationTip).apply();
    }

    public String getSqIconFileUrl(){
        return prefs.getString(sqIconFileUrlKey,null);

    }
    public void setSqIconFileUrl(String mSqIconFileUrl) {
        prefsEditor.putString(sqIconFileUrlKey, mSqIconFileUrl).apply();
    }

    // Flags the screens read as plain static switches.
    public static boolean freezeEnabled = true;
    // These static switches are not persisted. They start each process as false, and freezeEnabled
    // starts as true.
    public static boolean isEditingGoods;
    public static boolean useStockId;

    // Keys used by the later getters. Several of them fall back to other settings, as
    // getLocationCityCode, getBaseUrl and getThemeColor do.
    private static final String baseUrlKey = "base_url";
    private static final String imageUrlPrefixKey = "image_url_prefix";
    private static final String loginPhoneKey = "login_phone";
    private static final String walletOpenedKey = "wallet_opened";
    private static final String walletEnabledKey = "wallet_enabled";
    private static final String installmentApplyingKey = "installment_applying";
    private static final String imEnabledKey = "im_enabled";
    private static final String thirdPartySdkEnabledKey = "third_party_sdk_enabled";
    private static final String floatingViewEnableKey = "floating_view_enable";
    private static final String showFeeDetailKey = "show_fee_detail";
    private static final String needOpenidTokenKey = "need_openid_token";
    private static final String repayFlagKey = "repay_flag";
    private static final String proxyOrderKey = "proxy_order";
    private static final String serviceEntryKey = "service_entry";
    private static final String themeColorKey = "theme_color";
    private static final String locationCityCodeKey = "location_city_code";

    // getUserInfo and getLoginInfo both return getCurrentUser, so they give the salesperson's user
    // while the sales slot is filled.
    public UserInfo getUserInfo() {
        return getCurrentUser();
    }

    public UserInfo getLoginInfo() {
        return getCurrentUser();
    }

    public UserInfo getSalesUser() {
        return getUserSales();
    }

    public boolean isLogin() {
        return isLoggedIn();
    }

    // The login phone is kept so the login screen can offer it next time.
    public void saveUserInfo(UserInfo user) {
        // saveCurrentUser may send the user into the sales slot. The login phone is written either
        // way, but only when the user is non-null and has a non-empty phone.
        saveCurrentUser(user);
        if (user != null && !TextUtils.isEmpty(user.getMobilePhone())) {
            prefsEditor.putString(loginPhoneKey, user.getMobilePhone()).apply();
        }
    }

    public void setUserInfo(UserInfo user) {
        saveUserInfo(user);
    }

    public String getLoginPhone() {
        return prefs.getString(loginPhoneKey, "");
    }

    public String getCurrentUserName() {
        return getNickNameOrDefault();
    }

    public String getSqCurrentUserName() {
        return getNickNameOrDefault();
    }

    // The session id the server gave at login; empty when not logged in.
    public String getToken() {
        // Net.getCookieValue("JSESSIONID") is asked only when isLoggedIn is true. A null cookie
        // value becomes "", so callers never receive null.
        String token = isLoggedIn() ? com.galbeto.fauna.api.base.Net.getCookieValue("JSESSIONID") : null;
        return token == null ? "" : token;
    }

    // Returns getTradeUserType, so it is "" when nobody is logged in.
    public String getUserType() {
        return getTradeUserType();
    }

    public StoreCertifyParam getAuthInfo() {
        return getStoreApplyResultInfo();
    }

    public void setStoreCertifyParam(StoreCertifyParam param) {
        saveStoreCertifyParam(param);
    }

    // getStoreId and getLoginShopId come from the current user's store id and are 0 when there is
    // none. getLoginShopId unboxes that Long into a long.
    public Long getStoreId() {
        return getUserStoreId();
    }

    public long getLoginShopId() {
        return getUserStoreId();
    }

    // The store whose data the screens show now (the proxy customer's while ordering for one).
    public Long getCurrentShopId() {
        // Reads the saved StoreInfo, not the user's storeId, so it can differ from getStoreId.
        // Returns 0 when no store is saved or its id is null.
        StoreInfo storeInfo = getCurrentUserStoreInfo();
        return storeInfo != null && storeInfo.id != null ? storeInfo.id : 0L;
    }

    public StoreInfo getStoreInfo() {
        return getCurrentUserStoreInfo();
    }

    public boolean isRaySeller() {
        return isCurrentUserStoreRay();
    }

    public List<MemberLevelInfo> getMemberLevelList() {
        return getMemberLevelBgList();
    }

    public void setTopicCategories(List<TopicCategoryInfo> topicCategories) {
        saveTopicCategories(topicCategories);
    }

    // Salesperson proxy ordering: the customer is kept in the sales slot, its store name in userStore.
    public UserInfo getProxyCustomer() {
        // getProxyCustomer and getProxyCustomerName read separate entries. clearProxyCustomer
        // removes only the sales slot, after which getCurrentUser falls back to the normal user
        // slot.
        return getUserSales();
    }

    public String getProxyCustomerName() {
        return getUserStore();
    }

    public void clearProxyCustomer() {
        removeUserSales();
    }

    // No getter for this flag appears in this class, so it is only read by key.
    public void setProxyOrder(boolean proxyOrder) {
        prefsEditor.putBoolean(proxyOrderKey, proxyOrder).apply();
    }

    // Removes the saved trade and goods parameters, which are the same entries removeTradeParam
    // and removeGoodsParam clear.
    public void clearProxyOrderCache() {
        removeTradeParam();
        removeGoodsParam();
    }

    public void resetProxyBuyer() {
        removeUserStore();
    }

    public void resetProxyStore() {
        removeCurrentUserStore();
    }

    // saveLocation and the location getters below forward to the Tencent location methods, so they
    // read and write the same keys.
    public void saveLocation(TencentLocation location) {
        saveTencentLocation(location);
    }

    public String getLatitude() {
        return getTencentLatitude();
    }

    public String getLongitude() {
        return getTencentLongitude();
    }

    public String getTencentLocationLatitude() {
        return getTencentLatitude();
    }

    public String getTencentLocationLongitude() {
        return getTencentLongitude();
    }

    public String getLocationAddress() {
        return getTencentStreet();
    }

    public String getLocationCity() {
        return getTencentCity();
    }

    public String getLocationCityName() {
        return getTencentCity();
    }

    public String getLocationDistrict() {
        return getTencentDistrict();
    }

    public String getLocationCityCode() {
        // Returns the stored city code when present, and otherwise the chosen city id, which
        // itself defaults to "".
        return prefs.getString(locationCityCodeKey, getChooseCityId());
    }

    // getCurrentCity, getSelectedCityName, getUserChooseCity and getCityStationName all return the
    // chosen city. getUserChooseCityId and getCityStation return its id.
    public String getCurrentCity() {
        return getChooseCity();
    }

    public String getSelectedCityName() {
        return getChooseCity();
    }

    public String getUserChooseCity() {
        return getChooseCity();
    }

    public String getUserChooseCityId() {
        return getChooseCityId();
    }

    public String getCityStation() {
        return getChooseCityId();
    }

    public String getCityStationName() {
        return getChooseCity();
    }

    // These aliases read the same push ids as the original getters and return "" when an id is not
    // stored.
    public String getUmengRegId() {
        return getUmengPushRegistrationId();
    }

    public String getUmengPushId() {
        return getUmengPushRegistrationId();
    }

    public String getMiPushRegId() {
        return getMipushRegistrationId();
    }

    public String getMiPushId() {
        return getMipushRegistrationId();
    }

    public String getHwPushRegId() {
        return getHuaweiPushRegistrationId();
    }

    public String getHwPushId() {
        return getHuaweiPushRegistrationId();
    }

    public String getHuaweiPushRegId() {
        return getHuaweiPushRegistrationId();
    }

    public String getJPushRegId() {
        return getJpushRegistrationId();
    }

    // The car of the user's profile ("auto") and the one picked on a goods page ("detail").
    public Long getAutoCarId() {
        // The "auto" car methods use the profile-car keys and the "detail" methods use the
        // chosen-car keys. An absent id reads as -1.
        return getUserCarModelId();
    }

    public String getAutoCarName() {
        return getUserCarModelDetail();
    }

    // Removes both the id and the name, so getAutoCarId returns -1 and getAutoCarName returns "".
    public void clearAutoCarInfo() {
        removeUserCarModelId();
        removeUserCarModelDetail();
    }

    public Long getDetailCarId() {
        return getChooseUserCarModelId();
    }

    public String getDetailCarName() {
        return getChooseUserCarModelDetail();
    }

    public void clearDetailCarInfo() {
        removeChooseUserCarModelId();
        removeChooseUserCarModelDetail();
    }

    // Returns getCurrentStationKey, so it is "car" until another station key is stored.
    public String getCarType() {
        return getCurrentStationKey();
    }

    // Resolves to isCreditAgreeDeposit, which means the stored account info has isAgreeDeposit
    // "Y". getIsHasSetPayPwd returns this same value.
    public boolean hasCreditDeposit() {
        return isCreditAgreeDeposit();
    }

    // Both isInstallmentOpened and isInstallmentActivated return isCreditAvailable: verified and
    // holding a loan account.
    public boolean isInstallmentOpened() {
        return isCreditAvailable();
    }

    public boolean isInstallmentActivated() {
        return isCreditAvailable();
    }

    // Returns isCredit, the stored credit flag, not isCreditAvailable.
    public boolean hasInstallmentQuota() {
        return isCredit();
    }

    public boolean isInstallmentApplying() {
        return prefs.getBoolean(installmentApplyingKey, false);
    }

    // These setters all forward to setVerified, setHaveLoanAccount or setIsCredit, so several
    // names write each single stored flag.
    public void setRealNameVerified(boolean verified) {
        setVerified(verified);
    }

    public void setCreditVerified(boolean verified) {
        setVerified(verified);
    }

    public void setExistLoanAccount(boolean exist) {
        setHaveLoanAccount(exist);
    }

    public void setLoanAccountExist(boolean exist) {
        setHaveLoanAccount(exist);
    }

    public void setInstallmentAccountExist(boolean exist) {
        setHaveLoanAccount(exist);
    }

    public void setHasCredit(boolean hasCredit) {
        setIsCredit(hasCredit);
    }

    public boolean getIsHasSetPayPwd() {
        return hasCreditDeposit();
    }

    // Wallet opened defaults to false, while wallet enabled defaults to true.
    public boolean isWalletOpened() {
        return prefs.getBoolean(walletOpenedKey, false);
    }

    public boolean isWalletEnabled() {
        return prefs.getBoolean(walletEnabledKey, true);
    }

    public void setRepayFlag(boolean repayFlag) {
        prefsEditor.putBoolean(repayFlagKey, repayFlag).apply();
    }

    // The Me tab's "publish purchase" sets the wholesale mode the publishing steps read (false: a purchase).
    public void setWholesaleEdit(boolean edit) {
        // Writes the same static initFlag as setInitialized, so isSupplyMode and isInitialized
        // return the last value either method wrote.
        initFlag = edit;
    }

    // IM, third-party SDK and floating view all default to enabled when no value is stored.
    public boolean isImEnabled() {
        return prefs.getBoolean(imEnabledKey, true);
    }

    public boolean isThirdPartySdkEnabled() {
        return prefs.getBoolean(thirdPartySdkEnabledKey, true);
    }

    public boolean isFloatingViewEnable() {
        return prefs.getBoolean(floatingViewEnableKey, true);
    }

    public boolean isShowFeeDetail() {
        return prefs.getBoolean(showFeeDetailKey, false);
    }

    // The market's "more" links set it (setInitialized): true for supplies, false for purchases.
    public boolean isSupplyMode() {
        // Same field as isInitialized. It is false at process start until setInitialized or
        // setWholesaleEdit sets it.
        return initFlag;
    }

    public boolean needOpenidToken() {
        return prefs.getBoolean(needOpenidTokenKey, false);
    }

    public boolean isHttpsEnabled() {
        return isUseHttps();
    }

    public String getBaseUrl() {
        // Falls back to FaunaCommonUtil.getServiceAddress() when no base URL is stored.
        return prefs.getString(baseUrlKey, FaunaCommonUtil.getServiceAddress());
    }

    public String getImageUrlPrefix() {
        // When no prefix is stored, release builds fall back to Constants.imageBaseUrl and other
        // builds to Constants.testImageBaseUrl.
        return prefs.getString(imageUrlPrefixKey, BuildInfo.RELEASE ? Constants.imageBaseUrl : Constants.testImageBaseUrl);
    }

    public String getServiceEntry() {
        return prefs.getString(serviceEntryKey, "");
    }

    public String getThemeColor() {
        // Falls back to the navigation background color, which itself defaults to "".
        return prefs.getString(themeColorKey, getNavBgColor());
    }

    // Returns the tab height, so it is 76 when nothing is stored.
    public int getNavBarHeight() {
        return getTabHeight();
    }

    public String getApkDownloadUrl() {
        return getDownloadUrl();
    }

    public void setApkDownloadUrl(String url) {
        setDownloadUrl(url);
    }

    public void setApkMd5(String md5) {
        setDownloadMd5(md5);
    }

    public String getRealDownloadUrl() {
        return getWeexFilesBundleRealDownloadUrl();
    }

    // Returns the general Weex timestamp, not the shop-fragment one.
    public long getLastWeexDownloadTime() {
        return getWeexLastUpdateTime();
    }

    public long getMainPageRefreshTime() {
        return getTopLoadTime();
    }

    // Returns milliseconds, 7200000 by default, because setTopRefreshInterval multiplies its
    // seconds by 1000.
    public long getMainPageRefreshInterval() {
        return getTopRefreshInterval();
    }

    public void removeMainPageModalCurrentPosition() {
        removeMainPageModalPosition();
    }

    public Map<String, String> getFlagshipIconMap() {
        return getFlagshipIcon();
    }

    public ArrayList<SingleImageInfo> getImageInfoList() {
        return getCurrentDirectoryImageList();
    }

    // Returns the deprecated public key, so callers can use it with savePartsHistory and
    // getStringByKey.
    public String getCreatePartsHistoryKey() {
        return partsHistoryKey;
    }

    public void saveSearchPageParam(PageParam param) {
        saveSearchParam(param);
    }

    public PageParam getSearchPageParam() {
        return getSaveOldSearchParam();
    }

    public void clearSearchPageParam() {
        removeSaveOldSearchParam();
    }

    // Both wake-date aliases go through setWakeAppUpDay, so an empty day is ignored.
    public void saveWakeUpDate(String day) {
        setWakeAppUpDay(day);
    }

    public void setLastWakeUpDate(String day) {
        setWakeAppUpDay(day);
    }
}
