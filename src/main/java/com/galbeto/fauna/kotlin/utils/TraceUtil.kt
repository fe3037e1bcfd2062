/*
 * Builds analytics trace records and sends them through the trace service. Page and event helpers
 * turn an Activity or Fragment class, its launching Intent and a caller map into a parameter map.
 * sendTrace or sendEventTrace then merges that map over device, user and location fields in
 * buildBaseMap and starts the request. getTraceKey keeps one key in SharedPreferences and reuses
 * it while calls keep coming, so one session's records share a key. All state lives in
 * SharedPreferencesManager; the shared TraceUtil holds no fields of its own.
 */
package com.galbeto.fauna.kotlin.utils

import android.content.Intent
import android.text.TextUtils
import com.google.gson.Gson
import com.galbeto.fauna.api.base.Net
import com.galbeto.fauna.api.entity.ActivityGoodsInfoParam
import com.galbeto.fauna.api.entity.ActivityJSParam
import com.galbeto.fauna.api.entity.GoodsInfoParam
import com.galbeto.fauna.api.entity.PayParam
import com.galbeto.fauna.api.entity.Result
import com.galbeto.fauna.api.progressUtil.SimpleObserver
import com.galbeto.fauna.config.BuildInfo
import com.galbeto.fauna.config.SharedPreferencesManager
import com.galbeto.fauna.kotlin.api.TraceApi
import com.galbeto.fauna.util.BehaviourTrace
import com.galbeto.fauna.util.CommonSharedPreferenceManager
import com.galbeto.fauna.util.FaunaCommonUtil
import com.galbeto.fauna.util.ULog
import java.util.UUID

/**
 * The constructor is private, so the only instance is the one Holder creates and the companion
 * hands out.
 */
class TraceUtil private constructor() {

    /**
     * instance and the three getters all return the same object; the extra getters only give
     * callers more names for it.
     */
    companion object {
        val instance: TraceUtil by lazy { Holder.instance }
        fun getInstanceLazy() = instance
        fun getINSTANCE() = instance
        fun getIns() = instance
    }

    /**
     * A nested object is created once, on first access, so TraceUtil is built lazily and only one
     * copy ever exists.
     */
    private object Holder {
        val instance = TraceUtil()
    }

    /**
     * The caller chooses the i value sent with the record, while sendEventTrace always sends 1.
     * The anonymous observer overrides nothing, so the reply is left to SimpleObserver's own
     * handling.
     */
    fun sendTrace(i: Int, map: HashMap<String, Any>?) {
        Net.startRequest(Net.createTraceService(TraceApi::class.java)
                .getTrace(buildBaseMap(i, map)),
                object : SimpleObserver<Result<Any>>(){

                })
    }

    /**
     * A non-empty URL stored in SharedPreferences wins in both debug and release builds. Only when
     * it is empty does BuildInfo.DEBUG pick which built-in host is returned.
     */
    fun getTraceUrl() : String {
        return if (BuildInfo.DEBUG) {
            val traceUrl = SharedPreferencesManager.getInstance().traceUrl
            if (TextUtils.isEmpty(traceUrl)) "http://m-test.trace-host.example:8888/" else traceUrl
        } else {
            val traceUrl = SharedPreferencesManager.getInstance().traceUrl
            if (TextUtils.isEmpty(traceUrl)) "https://bd.trace-host.example/" else traceUrl
        }
    }

    /**
     * Fields are built in a nullable map first because stored preferences may yield null. Nulls
     * are dropped at the end, so no entry ever carries a null value.
     */
    private fun buildBaseMap(i: Int, map: HashMap<String, Any>?): HashMap<String, Any> {
        val baseParams = HashMap<String, Any?>()
        val userId = SharedPreferencesManager.getInstance().userId
        // A userId of 0 is left out, so records sent before login carry no userId key.
        if (userId != 0) {
            baseParams["userId"] = userId
        }
        baseParams["appName"] = "SQZX"
        baseParams["system"] = "android"
        baseParams["osVersion"] = "Android|" + android.os.Build.BRAND + "|" + android.os.Build.MODEL + "|" + android.os.Build.VERSION.RELEASE
        baseParams["appVersion"] = FaunaCommonUtil.getInstance().appVersion
        baseParams["deviceId"] = CommonSharedPreferenceManager.getInstance().imei
        baseParams["cityStation"] = SharedPreferencesManager.getInstance().chooseCityId
        baseParams["lon"] = SharedPreferencesManager.getInstance().tencentLongitude
        baseParams["lat"] = SharedPreferencesManager.getInstance().tencentLatitude
        baseParams["tm"] = System.currentTimeMillis()
        baseParams["i"] = i
        baseParams["traceKey"] = getTraceKey()
        // The caller's entries go in after the base fields, so a caller key such as "tm" or "i"
        // replaces the base value.
        if (map != null) {
            baseParams.putAll(map)
        }

        // 过滤掉值为 null 的参数
        val result = HashMap<String, Any>()
        for ((key, value) in baseParams) {
            if (value == null) {
                continue
            }
            result.put(key, value)
            // Every kept pair is logged, so the log holds one line per field for each record sent.
            ULog.i("baseMap" + i + ": [" + key + ", " + value + "]")
        }
        return result
    }

    /**
     * This returns null in two cases: when pageCls is null, and when the class has no pageCode and
     * no title was given. A title is used only for unregistered pages. For example,
     * GoodsDetailActivity maps to 5, so any title is ignored and only pageCode 5 and the Intent
     * extras are added.
     */
    fun buildPageParams(pageCls: Class<*>?, intent: Intent?, pageTitle: String?): HashMap<String, Any>? {
        if (pageCls == null) {
            return null
        }
        val map = HashMap<String, Any>()
        val pageClsName = pageCls.name
        val pageCode = getPageCode(pageClsName)
        if (pageCode != null) {
            map["pageCode"] = pageCode
        }
        if (pageCode == null && pageTitle != null) {
            map["pageTitle"] = pageTitle
        }
        if (pageCode == null && pageTitle == null) {
            return null
        }

        // pageCode may still be null here; fillIntentParams then matches no branch, so only
        // pageTitle is kept.
        fillIntentParams(pageCode, intent, map)

        return map
    }

    /**
     * The key rolls over on a sliding window. Each reuse moves the stored time forward. For
     * example, with a stored time of 1,000,000, a call at 1,059,000 reuses the key and stores
     * 1,059,000. A later call at 1,120,000 is past 1,119,000, so a new UUID is made.
     */
    fun getTraceKey() : String {
        val cache = SharedPreferencesManager.getInstance().traceUuid

        // On the first run nothing is stored, so a key is generated and its time is saved right
        // away.
        if (TextUtils.isEmpty(cache)) {
            val uuid = UUID.randomUUID().toString()
            SharedPreferencesManager.getInstance().traceUuid = uuid
            SharedPreferencesManager.getInstance().traceUuidUpdateTime = System.currentTimeMillis()
            return uuid
        }

        var updateTime = SharedPreferencesManager.getInstance().traceUuidUpdateTime

        // A stored time of -1 never allows reuse, so the key is always regenerated in that case.
        if(updateTime != -1L && System.currentTimeMillis() <= updateTime + 60000) {// 一分钟内使用的都是同一个uuid
            SharedPreferencesManager.getInstance().traceUuidUpdateTime = System.currentTimeMillis()
            return cache
        }

        var uuid = UUID.randomUUID().toString()
        // Only one retry is made, and only when the new UUID equals the cached one.
        if (TextUtils.equals(uuid, cache)) {// 避免uuid重复
            uuid = UUID.randomUUID().toString()
        }

        SharedPreferencesManager.getInstance().traceUuid = uuid
        SharedPreferencesManager.getInstance().traceUuidUpdateTime = System.currentTimeMillis()
        return uuid
    }

    /**
     * When there is no page data the map falls back to an empty one, so the result is never null
     * even though the type allows it. The params map is added after eventCode, so a params entry
     * named "eventCode" replaces it.
     */
    fun buildEventParams(eventCode: Any, params: HashMap<String, Any>?, pageCls: Class<*>?, intent: Intent?): HashMap<String, Any>? {
        val map = buildPageParams(pageCls, intent, null) ?: HashMap()
        map["eventCode"] = eventCode
        if (params != null) {
            map.putAll(params)
        }
        return map
    }

    /**
     * This matches the overload above but passes pageTitle through, so pages without a pageCode
     * can still be identified by title.
     */
    fun buildEventParams(eventCode: Any, params: HashMap<String, Any>?, pageCls: Class<*>?, intent: Intent?, pageTitle: String?): HashMap<String, Any>? {
        val map = buildPageParams(pageCls, intent, pageTitle) ?: HashMap()
        map["eventCode"] = eventCode
        if (params != null) {
            map.putAll(params)
        }
        return map
    }

    fun sendEventTrace(map: HashMap<String, Any>?) {
        Net.startRequest(Net.createTraceService(TraceApi::class.java)
                .getTrace(buildBaseMap(1, map)),
                object : SimpleObserver<Result<Any>>(){

                })
    }

    /**
     * Each alias below passes its arguments straight on. The four-argument builders never pass a
     * title.
     */
    fun trace(map: HashMap<String, Any>?) = sendEventTrace(map)
    fun uploadTrace(map: HashMap<String, Any>?) = sendEventTrace(map)
    fun buildBaseProperties(code: Any, params: HashMap<String, Any>?, cls: Class<*>?, intent: Intent?) = buildEventParams(code, params, cls, intent)
    fun createTraceInfo(code: Any, params: HashMap<String, Any>?, cls: Class<*>?, intent: Intent?) = buildEventParams(code, params, cls, intent)
    fun buildTraceEvent(code: Any, params: HashMap<String, Any>?, cls: Class<*>?, intent: Intent?) = buildEventParams(code, params, cls, intent)
    fun buildTraceInfo(code: Any, params: HashMap<String, Any>?, cls: Class<*>?, intent: Intent?) = buildEventParams(code, params, cls, intent)
    fun createTraceData(code: Any, params: HashMap<String, Any>?, cls: Class<*>?, intent: Intent?) = buildEventParams(code, params, cls, intent)

    // 页面类名到 pageCode 的映射，未登记的页面返回 null
    private fun getPageCode(pageClsName: String): Int? {
        // Matching is by exact fully qualified class name, so a class that is renamed or moved
        // gets null and loses its pageCode. Three activity classes share code 32.
        return when (pageClsName) {
            "com.galbeto.fauna.activity.MainActivity" -> 1
            "com.galbeto.fauna.activity.vipStore.SqMallV2Activity" -> 2
            "com.galbeto.fauna.activity.vipStore.VipStoreActivity" -> 8
            "com.galbeto.fauna.activity.search.GoodsSearchActivity" -> 3
            "com.galbeto.fauna.activity.search.StoreSearchActivity" -> 4
            "com.galbeto.fauna.activity.goods.GoodsDetailActivity" -> 5
            "com.galbeto.fauna.activity.evaluate.GoodsEvaluateDetailActivity" -> 6
            "com.galbeto.fauna.activity.store.StorePageActivity" -> 7
            "com.easemob.chat.ui.ChatActivity" -> 11
            "com.easemob.chat.ui.ChatConversationActivity" -> 9
            "com.easemob.chat.messagebox.MessageBoxActivity" -> 10
            "com.galbeto.fauna.fragment.shoppingCart.NewShoppingCartFragment" -> 12
            "com.galbeto.fauna.kotlin.fragment.ShopManagementWXFragment" -> 24
            "com.galbeto.fauna.fragment.PersonalCenterFragmentV2" -> 13
            "com.galbeto.fauna.kotlin.activity.setting.SettingActivity" -> 14
            "com.galbeto.fauna.activity.user.PersonalInformationActivity" -> 15
            "com.galbeto.fauna.kotlin.activity.order.MyOrdersActivity" -> 16
            "com.galbeto.fauna.activity.order.OrderDetailActivity" -> 17
            "com.galbeto.fauna.kotlin.activity.returnOrder.ReturnOrderListActivity" -> 18
            "com.galbeto.fauna.kotlin.activity.returnOrder.ReturnOrderDetailActivityV3" -> 19
            "com.galbeto.fauna.activity.user.PersonalCouponActivity" -> 20
            "com.galbeto.fauna.activity.user.PersonalCollectionActivity" -> 22
            "com.galbeto.fauna.activity.wallet.WalletInformationActivity" -> 23
            "com.galbeto.fauna.kotlin.activity.topic.TopicActivity" -> 21
            "com.galbeto.fauna.activity.mainPages.ChooseCityActivity" -> 31
            "com.galbeto.fauna.activity.activities.GroupActivity",
            "com.galbeto.fauna.activity.activities.SeckillingActivity",
            "com.galbeto.fauna.activity.activities.MixedBatchActivity"-> 32
            "com.galbeto.fauna.activity.order.OrderConfirmActivity" -> 29
            "com.galbeto.fauna.activity.pay.PreparePayActivity" -> 30
            "com.galbeto.fauna.activity.resultUi.OrderPayResultActivity" -> 34
            else -> null
        }
    }

    // 根据 pageCode 从 Intent 中补充页面相关参数
    private fun fillIntentParams(pageCode: Int?, intent: Intent?, map: HashMap<String, Any>) {
        // Without an Intent no extras can be read, and the map keeps only what buildPageParams
        // already put in it.
        if (intent == null) {
            return
        }

        when (pageCode) {
            2 -> {
                val stringExtra = intent.getStringExtra("navKey")
                if (stringExtra != null) {
                    map["navKey"] = stringExtra
                }
            }
            5 -> {
                val stringExtra = intent.getStringExtra("spuId")
                if (stringExtra != null) {
                    map["spuId"] = stringExtra
                }
                // Only the last key in the value map's iteration order is read. The goodsOrigin
                // value must split on ':' into exactly two parts. For example, "a:b" gives
                // originType a and originValue b, while "a:b:c" or a value without a colon adds
                // nothing.
                val valueMap = BehaviourTrace.getValueMap()
                if (valueMap != null) {
                    val keys = valueMap.keys.toList()
                    if (keys.isNotEmpty()) {
                        val paramMap = valueMap[keys[keys.size - 1]]
                        if (paramMap != null) {
                            val goodsOriginValue = paramMap["goodsOrigin"]
                            val goodsOrigin = goodsOriginValue?.split(":")
                            if (goodsOrigin != null && goodsOrigin.size == 2) {
                                map["originType"] = goodsOrigin[0]
                                map["originValue"] = goodsOrigin[1]
                            }
                        }
                    }
                }
            }
            6 -> {
                // Here spuId is read as a long with 0 treated as absent, unlike branch 5, which
                // reads it as a string.
                val spuId = intent.getLongExtra("spuId", 0)
                if (spuId != 0L) {
                    map["spuId"] = spuId
                }
            }
            7, 8 -> {
                val storeId = intent.getLongExtra("storeId", 0)
                if (storeId != 0L) {
                    map["storeId"] = storeId
                }
            }
            10 -> {
                val stringExtra = intent.getStringExtra("msgType")
                if (stringExtra != null) {
                    map["msgType"] = stringExtra
                }
            }
            11 -> {
                val stringExtra = intent.getStringExtra("chatId")
                if (stringExtra != null) {
                    map["chatId"] = stringExtra
                }
            }
            // This replaces the pageCode set by buildPageParams. Only userType "B" keeps 16. A
            // missing extra compares unequal in TextUtils.equals, so it yields 25.
            16 -> {
                val userType = intent.getStringExtra("userType")
                if (TextUtils.equals(userType, "B")) {
                    map["pageCode"] = 16
                } else {
                    map["pageCode"] = 25
                }
            }
            17 -> {
                // isBuyer defaults to true, so an Intent without the extra keeps code 17 rather
                // than 26.
                val isBuyer = intent.getBooleanExtra("isBuyer", true)
                if (isBuyer) {
                    map["pageCode"] = 17
                } else {
                    map["pageCode"] = 26
                }
                val orderId = intent.getLongExtra("orderId", 0)
                if (orderId != 0L) {
                    map["orderId"] = orderId
                }
            }
            18 -> {
                val userType = intent.getStringExtra("userType")
                if (TextUtils.equals(userType, "B")) {
                    map["pageCode"] = 18
                } else {
                    map["pageCode"] = 27
                }
            }
            19 -> {
                val userType = intent.getStringExtra("userType")
                if (TextUtils.equals(userType, "B")) {
                    map["pageCode"] = 19
                } else {
                    map["pageCode"] = 28
                }
                val returnSn = intent.getStringExtra("returnSn")
                if (returnSn != null) {
                    map["returnSn"] = returnSn
                }
            }
            // Only the first non-null source is used, checked in the order activityParam,
            // goodsInfoParamList, activityInfoParamList. When none is present, goodsIdList is sent
            // as the JSON of an empty list.
            29 -> {
                val aParam = intent.getSerializableExtra("activityParam") as ActivityJSParam?
                val giParam = intent.getSerializableExtra("goodsInfoParamList") as List<GoodsInfoParam>?
                val actParam = intent.getSerializableExtra("activityInfoParamList") as List<ActivityGoodsInfoParam>?
                val goodsIds = mutableListOf<Any?>()

                if (aParam != null) {
                    val goodsList = aParam.goodsList
                    for (goods in goodsList) {
                        goodsIds.add(goods.goodsId)
                    }
                } else if (giParam != null) {
                    for (goods in giParam) {
                        goodsIds.add(goods.goodsId)
                    }
                } else if (actParam != null) {
                    for (goods in actParam) {
                        // Each activity entry holds its own goodsList, so ids from all of them are
                        // flattened into one list.
                        for (goods in goods.goodsList) {
                            goodsIds.add(goods.goodsId)
                        }
                    }
                }

                map["goodsIdList"] = Gson().toJson(goodsIds)
            }
            30 -> {
                // orderList is sent as a JSON string rather than a nested value, so the flat
                // parameter map can carry it.
                val param = intent.getSerializableExtra("payParam") as PayParam?
                if (param != null) {
                    map["orderList"] = Gson().toJson(param.orderList)
                }
            }
            // All three extras are stored without null checks, unlike the other branches.
            32 -> {
                val kind = intent.getStringExtra("activityKind")
                val key = intent.getStringExtra("activityKey")
                val id = intent.getStringExtra("activityId")
                map["activityKind"] = kind
                map["activityKey"] = key
                map["activityId"] = id
            }
            // The order ids are sent as a JSON string, the same form branch 30 uses for its
            // orderList.
            34 -> {
                val orderList = intent.getSerializableExtra("orderList") as List<Long>
                map["orderList"] = Gson().toJson(orderList)
            }
        }
    }
}
