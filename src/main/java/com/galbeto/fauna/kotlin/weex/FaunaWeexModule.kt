/*
 * Bridges calls from Weex JavaScript pages into native Android behavior. handleEvent receives an
 * event name, a parameter map and an optional JSCallback, and compares the name against
 * WeexEventNameEnum entries in one long if/else chain. Each branch reads what it needs from the
 * map, reaches the host through mWXSDKInstance.context, and then does one of four things: starts
 * activities, runs requests through Net.subscribe, talks to the Tencent IM SDK, or answers the
 * page through the callback. The private helpers hold the multi-step cases: checkout, store-limit
 * and contract lookups, order-list routing and live-room messages. LogoutObserver and the
 * sharePopWindow field carry state from a dialog or popup to the callbacks that fire later.
 */
package com.galbeto.fauna.kotlin.weex

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.taobao.weex.bridge.JSCallback
import com.tencent.imsdk.TIMConversation
import com.tencent.imsdk.TIMConversationType
import com.tencent.imsdk.TIMCustomElem
import com.tencent.imsdk.TIMManager
import com.tencent.imsdk.TIMMessage
import com.tencent.imsdk.TIMTextElem
import com.tencent.imsdk.TIMValueCallBack
import com.galbeto.fauna.R
import com.galbeto.fauna.activity.common.WebPageActivity
import com.galbeto.fauna.activity.order.OrderConfirmActivity
import com.galbeto.fauna.activity.product.UploadGoodsActivity
import com.galbeto.fauna.activity.resultUi.CheckStoreLimitResultActivity
import com.galbeto.fauna.activity.vipStore.AnnualFeeMembersActivity
import com.galbeto.fauna.activity.vipStore.JoinAnnualFeeActivity
import com.galbeto.fauna.api.StoreApi
import com.galbeto.fauna.api.StoreApplyApi
import com.galbeto.fauna.api.base.Net
import com.galbeto.fauna.api.entity.ActivityJSParam
import com.galbeto.fauna.api.entity.CheckStoreLimitBean
import com.galbeto.fauna.api.entity.GoodsInfoParam
import com.galbeto.fauna.api.entity.Result
import com.galbeto.fauna.api.progressUtil.SimpleObserver
import com.galbeto.fauna.base.BaseActivity
import com.galbeto.fauna.config.BuildInfo
import com.galbeto.fauna.config.SharedPreferencesManager
import com.galbeto.fauna.kotlin.api.entity.CanvasInfo
import com.galbeto.fauna.kotlin.api.entity.CanvasItemInfo
import com.galbeto.fauna.kotlin.api.entity.ContractInfo
import com.galbeto.fauna.kotlin.utils.ActivityCollector
import com.galbeto.fauna.kotlin.utils.OrderUtils
import com.galbeto.fauna.util.BehaviourTrace
import com.galbeto.fauna.util.FaunaCommonUtil
import com.galbeto.fauna.util.MsgUtil
import com.galbeto.fauna.util.ULog
import com.galbeto.fauna.weex.base.WeexModule
import com.galbeto.fauna.widget.SharePopWindow
import io.reactivex.Observable
import kotlin.text.Charsets
import org.json.JSONException
import org.json.JSONObject
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.util.Base64
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import com.bumptech.glide.Glide
import com.easemob.chat.ui.ChatActivity
import com.easemob.chat.ui.ChatConversationActivity
import com.easemob.easeui.MessageHelper
import com.google.gson.JsonParseException
import com.taobao.weex.ui.component.WXComponent
import com.taobao.weex.utils.WXUtils
import com.taobao.weex.utils.WXViewUtils
import com.tencent.imsdk.TIMCallBack
import com.tencent.imsdk.TIMGroupManager
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.modelpay.PayReq
import com.galbeto.fauna.activity.TransferCartActivity
import com.galbeto.fauna.activity.activities.GroupActivity
import com.galbeto.fauna.activity.activities.MixedBatchActivity
import com.galbeto.fauna.activity.activities.SeckillingActivity
import com.galbeto.fauna.activity.c.CSurroundStoresActivity
import com.galbeto.fauna.activity.common.PhotoGalleryActivity
import com.galbeto.fauna.activity.goods.GoodsDetailActivity
import com.galbeto.fauna.activity.goodsPayment.BillListActivity
import com.galbeto.fauna.activity.goodsPayment.PaymentOnTheWayActivity
import com.galbeto.fauna.activity.invoice.VipInvoiceActivity
import com.galbeto.fauna.activity.login.LoginActivity
import com.galbeto.fauna.activity.order.GuaGuaKaActivity
import com.galbeto.fauna.activity.order.OrderDetailActivity
import com.galbeto.fauna.activity.order.ShopOrderListActivity
import com.galbeto.fauna.activity.product.StoreProductManageActivity
import com.galbeto.fauna.activity.store.ModifyBuyerStoreDataActivity
import com.galbeto.fauna.activity.store.ModifyStoreDataActivity
import com.galbeto.fauna.activity.storeReward.StoreRewardActivity
import com.galbeto.fauna.activity.topic.TopicDetailActivity
import com.galbeto.fauna.activity.user.PersonalCouponActivity
import com.galbeto.fauna.activity.wallet.ConfirmContractActivity
import com.galbeto.fauna.activity.wallet.WalletInformationActivity
import com.galbeto.fauna.api.ActivityApi
import com.galbeto.fauna.api.UserApi
import com.galbeto.fauna.api.entity.GuaGuaLeInfo
import com.galbeto.fauna.api.entity.MainPageSectionItemPageParam
import com.galbeto.fauna.api.entity.PayInfo
import com.galbeto.fauna.api.entity.WeexNativeInfo
import com.galbeto.fauna.kotlin.api.entity.ShareParam
import com.galbeto.fauna.kotlin.push.PushUtils
import com.galbeto.fauna.kotlin.utils.IconFontUtil
import com.galbeto.fauna.kotlin.utils.ShareUtils
import com.galbeto.fauna.kotlin.utils.TraceUtil
import com.galbeto.fauna.kotlin.utils.WxUploadPhotoUtil
import com.galbeto.fauna.kotlin.utils.alipay.AlipayHelper
import com.galbeto.fauna.kotlin.utils.popView
import com.galbeto.fauna.mvvmtool.command.ReplyCommand
import com.galbeto.fauna.scanner.CaptureActivity
import com.galbeto.fauna.util.CommonSharedPreferenceManager
import com.galbeto.fauna.util.DataCleanUtil
import com.galbeto.fauna.util.NumberUtil
import com.galbeto.flora.library.wechat.WeChatHelper
import io.reactivex.functions.Action
import java.math.BigDecimal
import java.util.ArrayList
import java.util.HashMap

/**
 * Receives the logout API result that the logout event starts after its confirm dialog. Snackbars
 * go to the activity given at construction. The WeexActivity check instead reads the module's Weex
 * instance when the response arrives, so the page still hosting the module is the one that gets
 * onLogoutSuccess.
 */
class LogoutObserver(private val weexModule: FaunaWeexModule, private val activity: BaseActivity) : SimpleObserver<Result<Any>>(activity) {
    /**
     * Lets the SimpleObserver base run its own handling before this result is inspected.
     */
    override fun onNext(t: Result<Any>) {
        super.onNext(t)

        // The success flag alone decides the path; any payload in the result is ignored.
        if (t.success) {

            // Only on success does the user see a confirmation, and only then is the app-wide
            // logout event raised with false.
            activity.showShortSnackbar("退出成功")
            //发送退出登陆通知

            FaunaCommonUtil.getInstance().logoutEvent(false)

            // Only a WeexActivity host is told through onLogoutSuccess; any other host gets just
            // the snackbar and the logout event.
            if (weexModule.mWXSDKInstance.context is WeexActivity) {
                (weexModule.mWXSDKInstance.context as WeexActivity).onLogoutSuccess()
            }

            // Push logout comes last and only after a successful server logout, so a failed
            // request leaves push registration untouched.
            PushUtils.logout()
        }
        else {
            // On failure the server's errorMsg is shown as given, and no local logout step runs.
            activity.showShortSnackbar(t.errorMsg)
        }
    }


}

/**
 * Weex module whose behavior all flows from handleEvent. WeexModule supplies mWXSDKInstance, and
 * nearly every branch casts its context to BaseActivity or WeexActivity. Some branches test the
 * type with is first and silently do nothing for other hosts.
 */
class FaunaWeexModule : WeexModule() {
    /**
     * Assigned only by the share event, just before the popup is shown. The share commands close
     * it through this field when tapped. A tap can only happen on a popup built after the
     * assignment, so the lateinit field is set by then.
     */
    private lateinit var sharePopWindow: SharePopWindow

    /**
     * 结算活动商品
     */
    private fun balanceActivityOrder(jumpParams: Map<String, *>?, isGoForResult: Boolean) {
        // Opens order confirmation for an activity purchase. The activityParamStr JSON becomes an
        // ActivityJSParam stored under activityParam. isGoForResult goes straight to
        // pushActivityForResultWithAnim with request code 0. Nothing happens unless the map holds
        // activityParamStr.
        val toOrderBundle = Bundle()
        if (FaunaCommonUtil.getInstance().mapContainsKey(jumpParams, "activityParamStr")) {
            // The cast runs before the try block, so only failures from the JSON parse onward are
            // turned into the snackbar below.
            val groupOrderParamStr: String = jumpParams?.get("activityParamStr") as String
            // commonData is optional. A missing or non-string value becomes the empty string,
            // which skips all tracing below.
            val activityTraceStr: String = jumpParams["commonData"] as? String ?: ""
            ULog.d("balanceActivityOrder===activityParamStr${groupOrderParamStr}")
            try {
                // Gson maps the JSON fields onto ActivityJSParam. A syntax error throws and lands
                // in the catch.
                val jsonObject: ActivityJSParam = Gson().fromJson(groupOrderParamStr, ActivityJSParam::class.java)
                // When trace data is present, the behaviour trace is restarted before the new
                // value is added. goodsOrigin is then stored under a key of the simple class name
                // and activityId joined by an underscore: for activityId 42 the key is
                // "OrderConfirmActivity_42".
                if (!TextUtils.isEmpty(activityTraceStr)) {
                    BehaviourTrace.clear()
                    BehaviourTrace.setStartTracePoint(ActivityCollector.getTopActivityName())
                    addTraceValueMap(getTraceUniqueKey(OrderConfirmActivity::class.java, jsonObject.activityId.toString()), "goodsOrigin", activityTraceStr)
                }
                // ActivityJSParam is stored as Serializable, so the confirmation screen reads it
                // back under the same key, activityParam.
                toOrderBundle.putSerializable("activityParam", jsonObject)
                ((mWXSDKInstance.context) as BaseActivity)
                        .pushActivityForResultWithAnim(OrderConfirmActivity::class.java, toOrderBundle, 0, isGoForResult)
            } catch (e: Exception) {
                // The catch covers the parse, the trace calls and the context cast alike, and each
                // of them ends in a log line and the same snackbar.
                ULog.d("balanceActivityOrder===JSON转换出错")
                ((mWXSDKInstance.context) as BaseActivity).showShortSnackbar("下单出现异常, 请联系示例客服~")
            }
        }
    }

    /**
     * 结算商品列表
     */
    private fun balanceOrder(jumpParams: Map<String, *>?, isGoForResult: Boolean) {
        // Opens order confirmation for a list of goods. balanceOrderStr must hold a JSON array of
        // GoodsInfoParam objects; it is passed on as goodsInfoParamList. Without the key nothing
        // happens.
        if (FaunaCommonUtil.getInstance().mapContainsKey(jumpParams, "balanceOrderStr")) {
            val toOrderBundle = Bundle()
            val balanceOrderStr: String = jumpParams?.get("balanceOrderStr") as String
            ULog.d("balanceOrderStr=====${balanceOrderStr}")
            try {
                // The anonymous TypeToken keeps the generic element type, so Gson builds
                // GoodsInfoParam objects instead of plain maps. A JSON literal null makes fromJson
                // return null, and the non-null cast below then throws into the catch.
                val value: Any? = Gson().fromJson(balanceOrderStr, object : TypeToken<ArrayList<GoodsInfoParam>>() {}.type)
                // ArrayList is Serializable, which is what lets the list go into the Bundle with
                // putSerializable.
                val goodsInfoParamList: ArrayList<*> = value as ArrayList<*>
                toOrderBundle.putSerializable("goodsInfoParamList", goodsInfoParamList)

                ((mWXSDKInstance.context) as BaseActivity)
                        .pushActivityForResultWithAnim(OrderConfirmActivity::class.java, toOrderBundle, 0, isGoForResult)
            } catch (e: Exception) {
                e.stackTrace
                // Parse and cast failures are logged at error level before the user sees the
                // generic checkout snackbar.
                ULog.e("JSON转换出错")
                ((mWXSDKInstance.context) as BaseActivity).showShortSnackbar("下单出现异常, 请联系示例客服~")
            }
        }
    }

    /**
     * Asks the server, through StoreApi.checkSpuLimit, whether the store may list more goods, and
     * routes on the answer. When bean.isLimit is set, the server's msg is shown in
     * CheckStoreLimitResultActivity as tipMsg. Otherwise UploadGoodsActivity opens for result with
     * request code 0. Used by the uploadProduct page name, only after a login check.
     */
    private fun checkStoreLimit() {

        // The request is only declared here; nothing goes to the network until Net.subscribe
        // below.
        var checkStore : Observable<Result<CheckStoreLimitBean>> = Net.getApi(StoreApi::class.java,
                true).checkSpuLimit()
        // The run block only scopes the call; inside the observer mWXSDKInstance is still the
        // module's field.
        mWXSDKInstance.run {
            Net.subscribe(checkStore, object : SimpleObserver<Result<CheckStoreLimitBean>>(mWXSDKInstance.context as BaseActivity) {
                // Transport failures show the network-error dialog with the app's formatted
                // network_error_string resource.
                override fun onError(e: Throwable) {
                    ((mWXSDKInstance.context) as BaseActivity).let {
                        MsgUtil.netErrorDialog(it, it.formatString(R.string.network_error_string))
                    }
                }

                // success picks between the two destinations; a server-side failure goes to the
                // error dialog with the server's message.
                override fun onNext(result: Result<CheckStoreLimitBean>) {
                    if (result.success) {
                        // On success, data is read without a null check, so a successful response
                        // must carry a CheckStoreLimitBean.
                        val bean : CheckStoreLimitBean = result.data
                        if (bean.isLimit) {
                            val bundle = Bundle()
                            bundle.putString("tipMsg", bean.msg)
                            ((mWXSDKInstance.context) as BaseActivity)
                                    .pushView(CheckStoreLimitResultActivity::class.java,
                                            bundle)
                        } else {
                            ((mWXSDKInstance.context) as BaseActivity)
                                    .pushActivityForResult(UploadGoodsActivity::class.java,
                                            null, 0)
                        }
                    } else {
                        // A server failure shows errorMsg in the same dialog used for transport
                        // errors.
                        MsgUtil.netErrorDialog(((mWXSDKInstance.context) as BaseActivity), result.errorMsg)
                    }
                }
            })
        }
    }

    /**
     * 获取签约链接 入驻商家
     */
    private fun getAnnualContractUrl() {
        // Asks StoreApplyApi for a contract target with fixed arguments and opens whatever the
        // ContractInfo answer names. A non-empty pageId opens a Weex page. Otherwise webUrl is
        // either one of two sentinel values that open native annual-fee pages, or a URL for
        // WebPageActivity. Reached from the annualFeeMember page name, only when logged in and not
        // on a fast double click.
        var checkStore : Observable<Result<ContractInfo>> = Net.getApi(StoreApplyApi::class.java,
                true).getDoContractUrl("NFFWBZJ", "common", null)
        mWXSDKInstance.run {
            Net.subscribe(checkStore, object : SimpleObserver<Result<ContractInfo>>(mWXSDKInstance.context as BaseActivity) {
                // Transport failures only show the networkErrorString snackbar; no dialog is used
                // here, unlike checkStoreLimit.
                override fun onError(e: Throwable) {
                    (mWXSDKInstance.context as BaseActivity).showShortSnackbar((mWXSDKInstance.context as BaseActivity).networkErrorString)
                }

                override fun onNext(result: Result<ContractInfo>) {
                    if (result.success) {
                        // If data is null on a successful response, the let block is skipped and
                        // control falls to the error snackbar at the end.
                        result.data?.let {
                            // Destructuring takes ContractInfo's first three components in
                            // declaration order, so the names pageId, initParams and webUrl depend
                            // on that order.
                            var (pageId, initParams, webUrl) = it
                            val bundle = Bundle()
                            // pageId takes priority: when it is set, webUrl is never looked at,
                            // even if both fields are filled.
                            if (!TextUtils.isEmpty(pageId)) {
                                bundle.putString("pageId", pageId)

                                // initParams is forwarded only when non-empty, so the Weex page
                                // sees no key at all rather than an empty string.
                                if (!TextUtils.isEmpty(initParams)) {
                                    bundle.putString("initParams", initParams)
                                }
                                // In debug builds with a saved Weex debug address, the page is
                                // loaded from that server. Address "A" and pageId "p.js" give the
                                // url "A/dist/p.js". The same pattern is used by pushVC and
                                // pushVCPlus.
                                if (BuildInfo.DEBUG
                                        && !TextUtils.isEmpty(SharedPreferencesManager.getInstance().weexDebugAddress)) {
                                    bundle.putString("url", SharedPreferencesManager.getInstance().weexDebugAddress
                                            + "/dist/" + pageId)
                                }
                                ((mWXSDKInstance.context) as BaseActivity)
                                        .pushActivityForResult(WeexActivity::class.java,
                                                bundle, 0)
                            } else if (!TextUtils.isEmpty(webUrl)) {
                                // Two exact webUrl values are treated as commands, not addresses.
                                // Each opens a native page and returns before any web page is
                                // pushed.
                                if (TextUtils.equals(webUrl, "jumpToNativeCenter")) {
                                    ((mWXSDKInstance.context) as BaseActivity)
                                            .pushView(AnnualFeeMembersActivity::class.java, null)
                                    return
                                } else if (TextUtils.equals(webUrl, "jumpNativeJoin")) {
                                    ((mWXSDKInstance.context) as BaseActivity)
                                            .pushActivityForResult(JoinAnnualFeeActivity::class.java,
                                                    null, 0)
                                    return
                                }

                                // Any other non-empty webUrl is loaded in WebPageActivity under
                                // the key webUrl.
                                bundle.putString("webUrl", webUrl)
                                ((mWXSDKInstance.context) as BaseActivity)
                                        .pushView(WebPageActivity::class.java,
                                                bundle)
                            }
                            // let is inline, so this return leaves onNext itself. A success with
                            // data never reaches the error snackbar, even when pageId and webUrl
                            // are both empty and nothing opens.
                            return
                        }
                    }
                    // Reached on a failed result or on success with null data. A null errorMsg
                    // falls back to the generic network error text.
                    if (result.errorMsg == null) {
                        (mWXSDKInstance.context as BaseActivity)
                                .showShortSnackbar((mWXSDKInstance.context as BaseActivity).networkErrorString)
                    } else {
                        ((mWXSDKInstance.context) as BaseActivity).showShortSnackbar(result.errorMsg)
                    }
                }
            })
        }
    }

    /**
     * 跳转到订单列表, 目标订单的tab界面
     */
    private fun jumpToOrderList(targetStatus: String, targetOrderType: String) {
        // Opens the order list at targetStatus. The tab is "RS" when targetOrderType is exactly
        // "Y" and "S" for any other value, so "N" and "" both give "S".
        var targetTab: String
        if (TextUtils.equals(targetOrderType, "Y")) {
            targetTab = "RS"
        } else {
            targetTab = "S"
        }
        OrderUtils.jumpToOrderList(this.mWXSDKInstance.context as BaseActivity, targetStatus, targetTab)
    }

    /**
     * 跳转到订单列表的退款中tab
     */
    private fun jumpToReturnOrderList(targetStatus: String, targetOrderType: String) {
        // Chooses the tab with the same rule as jumpToOrderList, "Y" giving "RS" and anything else
        // "S". It then opens the list at the fixed status "refunding" through
        // OrderUtils.showOrderList instead of jumpToOrderList.
        var targetTab: String
        if (TextUtils.equals(targetOrderType, "Y")) {
            targetTab = "RS"
        } else {
            targetTab = "S"
        }

        OrderUtils.showOrderList(this.mWXSDKInstance.context as BaseActivity,
                "refunding", targetTab)
    }

    /**
     * Sends one message on an IM conversation and reports the outcome to JavaScript as a bare
     * boolean. The error code and description are dropped, so the page only learns true or false.
     */
    private fun realSendMessage(callback: JSCallback, conversation: TIMConversation, msg: TIMMessage) {
        conversation.sendMessage(msg, object : TIMValueCallBack<TIMMessage> {
            // Any send error, whatever its code, reaches the page as false.
            override fun onError(code: Int, desc: String?) {
                callback.invoke(false)
            }

            override fun onSuccess(message: TIMMessage?) {
                callback.invoke(true)
            }
        })
    }

    /**
     * Sends the canvas description to the host as a local broadcast, but only when every image
     * item already has a local imagePath. createCanvas calls it once before image downloads begin
     * and passes this module to each image listener, which is why it is internal and not private.
     */
    internal fun sendCanvasBroadcast(canvasInfo: CanvasInfo) {
        // opts may be null or empty; listIsNotNull rejects both, and then nothing is sent or
        // logged.
        val list = canvasInfo.opts
        if (FaunaCommonUtil.getInstance().listIsNotNull(list)) {
            val imagePaths = ArrayList<CanvasItemInfo>()

            // Only items whose type is exactly "image" need a downloaded file; text and other
            // items are ready as they are.
            for (canvasItemInfo in list!!) {
                if (canvasItemInfo.type == "image") {
                    imagePaths.add(canvasItemInfo)
                }
            }

            // Starts true, so a canvas with no image items is broadcast at once. With opts [text,
            // image with null imagePath] the flag drops to false and only the log line below runs.
            var isImageDownloaded = true
            for (imagePath in imagePaths) {
                if (imagePath.imagePath == null) {
                    isImageDownloaded = false
                }
            }

            if (isImageDownloaded) {
                ULog.i("~~~~~~~~~~~~~~~~~~~~~~~~~I am going to draw")
                // The receiver matches on the action "weex_canvas_result" and reads the Parcelable
                // CanvasInfo under canvasInfo. The send goes through BaseActivity's
                // sendLocalBroadcastWithResult.
                val intent = Intent()
                intent.action = "weex_canvas_result"
                val bundle = Bundle()
                bundle.putParcelable("canvasInfo", canvasInfo)
                intent.putExtras(bundle)
                ((mWXSDKInstance.context) as BaseActivity).sendLocalBroadcastWithResult(intent)
            } else {
                // Incomplete downloads are only logged; this call sends nothing and reports
                // nothing to JavaScript.
                ULog.i("~~~~~~~~~~~~~~~~~~~~~~~~~images are not downloading complete")
            }
        }
    }

    /**
     * Builds one TIMMessage and sends it to the IM group. messageType "custom" gives a custom
     * element carrying UTF-8 JSON; any other type, null included, gives a plain text element with
     * textTxt.
     */
    private fun sendLiveTextMessage(callback: JSCallback, groupId: String, messageType: String?, textTxt: String?, action: String?, content: String?) {
        var msg: TIMMessage? = TIMMessage()

        // Kotlin's String?.equals returns false for a null receiver, so a missing msgType takes
        // the text branch.
        if (messageType.equals("custom")) {
            val customElem: TIMCustomElem = TIMCustomElem()
            val jsonObject: JSONObject = JSONObject()

            // action "like" with content null produces {"action":"like"}. org.json's put with a
            // null value removes the key, so a null action leaves "action" out as well.
            try {
                jsonObject.put("action", action)
                if (content != null) {
                    jsonObject.put("content", content)
                }
                val jsonStr: String = jsonObject.toString()
                // The custom element carries raw bytes, so the JSON is encoded as UTF-8
                // explicitly; the receiving side has to decode it the same way.
                val jsonBuffer: ByteArray = jsonStr.toByteArray(Charsets.UTF_8)
                customElem.setData(jsonBuffer)
                msg!!.addElement(customElem)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        } else {
            val textElem: TIMTextElem = TIMTextElem()
            textElem.setText(textTxt)
            // A non-zero result from addElement means the element was refused. The method then
            // returns without sending, and the JS callback is never invoked.
            if (msg!!.addElement(textElem)!=0){
                return
            }
        }
        // msg is never null at this point, so sendMessage always starts the send. Its Boolean
        // result is not used.
        sendMessage(callback, groupId, msg)
    }

    /**
     * Looks up the group conversation by id and starts the send. true means only that a send
     * began; the real outcome reaches the page later through realSendMessage's callback. A null
     * message returns false and nothing is sent.
     */
    private fun sendMessage(callback: JSCallback, groupId: String, timMessage: TIMMessage?): Boolean {
        val conversation = TIMManager.getInstance().getConversation(TIMConversationType.Group, groupId)
        if(null != timMessage){
            realSendMessage(callback, conversation, timMessage)
        } else{
            return false
        }
        return true
    }

    /**
     * Thin wrapper so trace values can be written through the module; balanceActivityOrder uses it
     * for goodsOrigin.
     */
    fun addTraceValueMap(uniqueKey: String, key: String, value: String) {
        BehaviourTrace.addValue(uniqueKey, key, value)
    }

    /**
     * Builds the per-page trace key from the simple class name and an id. OrderConfirmActivity
     * with "7" gives "OrderConfirmActivity_7".
     */
    fun getTraceUniqueKey(cls: Class<*>, uniqueKey: String): String {
        return cls.simpleName + "_" + uniqueKey
    }


    /**
     * Entry point for every call from JavaScript. The name is compared with each WeexEventNameEnum
     * entry's name in turn, and an unknown name matches no branch and does nothing. callback is
     * optional: branches that answer return early or skip the invoke when it is null.
     */
    override fun handleEvent(eventName: String?, params: Map<String, *>?, callback: JSCallback?) {

        // Without an event name there is nothing to match, so the call is dropped silently.
        if (eventName == null) {
            return
        }

        if (eventName == WeexEventNameEnum.getNativeInfo.name) {
            // getNativeInfo exists only to answer the page, so without a callback nothing is
            // built.
            callback ?: return

            val weexNativeInfo = WeexNativeInfo()

            //用户信息
            val userInfo = SharedPreferencesManager.getInstance().currentUser

            // With no current user, the login and user fields below are simply not set and keep
            // WeexNativeInfo's defaults.
            userInfo?.run {
                try {
                    // The whole user object is also handed over as a JSON string, so the page can
                    // read fields that are not copied one by one below.
                    weexNativeInfo.userInfo = Gson().toJson(this)
                } catch (e: JsonParseException) {
                    e.printStackTrace()
                }

                // isLogin is set only inside this block, so a present user record is what marks
                // the page's session as logged in.
                weexNativeInfo.isLogin = true
                weexNativeInfo.userId = this.id
                weexNativeInfo.userMobile = this.mobilePhone
                weexNativeInfo.buyerType = this.buyerType
                weexNativeInfo.sellerType = this.sellerType
                weexNativeInfo.isRay = this.isRay
                weexNativeInfo.flagship = this.flagship
                weexNativeInfo.personalRecommend = this.personalRecommend

            }

            //选择城市
            weexNativeInfo.chooseCityId = SharedPreferencesManager.getInstance().chooseCityId
            //设备信息
            val buildString = StringBuilder()
            // osVersion is built as "Android|brand|model|release", for example
            // "Android|brandX|modelY|13", from the android.os.Build constants.
            buildString.append("Android")
            buildString.append("|")
            buildString.append(Build.BRAND)
            buildString.append("|")
            buildString.append(Build.MODEL)
            buildString.append("|")
            buildString.append(Build.VERSION.RELEASE)

            weexNativeInfo.osVersion = buildString.toString()
            weexNativeInfo.deviceId = CommonSharedPreferenceManager.getInstance().imei
            weexNativeInfo.system = "android"
            // env is "debug" in debug builds and "prd" otherwise, and says nothing about which
            // server the app talks to.
            if (BuildInfo.DEBUG) {
                weexNativeInfo.env = "debug"
            } else {
                weexNativeInfo.env = "prd"
            }
            weexNativeInfo.appVersion = FaunaCommonUtil.getInstance().appVersion
            weexNativeInfo.appVersionCode = BuildInfo.VERSION_CODE

            //推送信息
            if (!TextUtils.isEmpty(SharedPreferencesManager.getInstance().jpushRegistrationId)) {
                weexNativeInfo.jpushId = SharedPreferencesManager.getInstance().jpushRegistrationId
                weexNativeInfo.pushType = "jpush"
            }
            if (!TextUtils.isEmpty(SharedPreferencesManager.getInstance().mipushRegistrationId)) {
                weexNativeInfo.jpushId = SharedPreferencesManager.getInstance().mipushRegistrationId
                weexNativeInfo.pushType = "miPush"
            }
            if (!TextUtils.isEmpty(SharedPreferencesManager.getInstance().huaweiPushRegistrationId)) {
                weexNativeInfo.jpushId = SharedPreferencesManager.getInstance().huaweiPushRegistrationId
                weexNativeInfo.pushType = "hwPush"
            }

            // The session cookie lets the page make requests in the same server session as the
            // native code.
            weexNativeInfo.sessionId = Net.getCookie("JSESSIONID")

            // The base URL follows the saved isUseHttps preference, taking the HTTPS or plain
            // service address with the same fixed path appended.
            if (SharedPreferencesManager.getInstance().isUseHttps) {
                weexNativeInfo.faunaBaseUrl = FaunaCommonUtil.getHttpsServiceAddress() + "fauna/"
            } else {
                weexNativeInfo.faunaBaseUrl = FaunaCommonUtil.getServiceAddress() + "fauna/"
            }
            //缓存大小,以及其他信息
            if (mWXSDKInstance != null) {
                // Cache size is the internal plus external cache folder sizes, added as bytes and
                // then converted by getCacheSizeUseM.
                if (mWXSDKInstance.context != null) {
                    weexNativeInfo.cacheSize = FaunaCommonUtil.getInstance().getCacheSizeUseM(
                            (DataCleanUtil.getFolderSize(mWXSDKInstance.context.cacheDir)
                                    + DataCleanUtil.getFolderSize(mWXSDKInstance.context.externalCacheDir)).toDouble())
                    // weexFileVersion is known only to a WeexActivity host; other hosts leave it
                    // unset, and it then logs as null below.
                    if (mWXSDKInstance.context is WeexActivity) {
                        weexNativeInfo.weexFileVersion = (mWXSDKInstance.context as WeexActivity).weexFileVersion
                    }
                }
            }

            //销售登陆
            if (null != SharedPreferencesManager.getInstance().userSales) {
                // userSalesLogin is "Y" whenever a sales user record is stored, independent of the
                // normal user login above.
                weexNativeInfo.userSalesLogin = "Y"
            } else {
                weexNativeInfo.userSalesLogin = "N"
            }

            //腾讯定位
            try {
                // The stored coordinates are strings. A value that does not parse throws and skips
                // the rest of the block, so a bad latitude also leaves lon unset.
                weexNativeInfo.lat = SharedPreferencesManager.getInstance().tencentLocationLatitude.toDouble()
                weexNativeInfo.lon = SharedPreferencesManager.getInstance().tencentLocationLongitude.toDouble()
            } catch (e: Exception) {
                e.printStackTrace()
            }

            weexNativeInfo.traceKey = TraceUtil.getInstanceLazy().getTraceKey()
            weexNativeInfo.flagChnl = "ANDROID"

            // The context is cast to BaseActivity here without a check, so this event needs a
            // BaseActivity host.
            var appName = (mWXSDKInstance.context as BaseActivity).formatString(R.string.app_name)
            var pkgName = BuildInfo.APPLICATION_ID

            if (BuildInfo.DEBUG) {
                // Only a debug build with lianlianEnv set to "debug" reports "test" for both
                // appName and pkgName; release builds always send the real values.
                if (TextUtils.equals(SharedPreferencesManager.getInstance().lianlianEnv, "debug")) {
                    appName = "test"
                    pkgName = "test"
                }
            }
            weexNativeInfo.appName = appName
            weexNativeInfo.pkgName = pkgName
            weexNativeInfo.iconFilePath = IconFontUtil.getFontFilePath()

            ULog.i("==========================FaunaWeexModule: weexFileVersion[" + weexNativeInfo.weexFileVersion + "]")
            // The populated object is handed to Weex as the single callback argument.
            callback.invoke(weexNativeInfo)
        } else if (eventName == WeexEventNameEnum.login.name) {

            // A BaseActivity host uses its own pushView for the login page; any other context gets
            // a plain startActivity without pushView's handling.
            if (mWXSDKInstance.context is BaseActivity) {
                (mWXSDKInstance.context as BaseActivity).pushView(LoginActivity::class.java, null)

            } else {

                val intent = Intent(mWXSDKInstance.context, LoginActivity::class.java)
                mWXSDKInstance.context.startActivity(intent)

            }


        } else if (eventName == WeexEventNameEnum.reload.name) {


            // reload re-renders the current Weex page and only works when the host is a
            // WeexActivity.
            if (mWXSDKInstance.context is WeexActivity) {
                (mWXSDKInstance.context as WeexActivity).loadCurrentPage()
            }

        } else if (eventName == WeexEventNameEnum.logout.name) {
            // The logout request starts only from the confirm dialog's positive action.
            // LogoutObserver then handles success and failure.
            MsgUtil.confirm(mWXSDKInstance.context, "确定退出登录？") { di, _ ->
                Net.subscribe(Net.create(UserApi::class.java, true).logout(),
                        LogoutObserver(this@FaunaWeexModule, mWXSDKInstance.context as BaseActivity))
                // The dialog is dismissed right after subscribing, so the request is still in
                // flight when it closes.
                di.dismiss()
            }
        } else if (eventName == WeexEventNameEnum.clearCache.name) {
            //清除缓存
            DataCleanUtil.cleanInternalCache()
            // Both caches are cleared first and then measured. Anything left, even one byte, is
            // reported as failure. The stored Weex update time is removed in either case.
            DataCleanUtil.cleanExternalCache()

            val size = DataCleanUtil.getFolderSize(mWXSDKInstance.context.cacheDir) + DataCleanUtil

                    .getFolderSize(mWXSDKInstance.context.externalCacheDir)
            //清除更新缓存
            SharedPreferencesManager.getInstance().removeWeexLastUpdateTime()
            if (size > 0) {

                (mWXSDKInstance.context as BaseActivity).showShortSnackbar("清空缓存失败")

            } else {

                (mWXSDKInstance.context as BaseActivity).showShortSnackbar("清空缓存成功")
            }

        } else if (eventName == WeexEventNameEnum.pushVC.name) {
            //必填参数 name
            if (!FaunaCommonUtil.getInstance().mapContainsKey(params, "name")) {
                // pushVC requires a name; without one nothing opens.
                return
            }

            //动画
            val animated = if (FaunaCommonUtil.getInstance().mapContainsKey(params, "animated")) {
                // animated must be a Boolean when present, and it defaults to true when absent.
                params!!["animated"] as Boolean

            } else {
                true
            }


            // name chooses the target. A known WeexPushVCName value opens its native page; any
            // other name is treated as a Weex page id in the final else branch.
            val name = params!!["name"].toString()

            // The params cast is unchecked: any Map passes, while a non-map value such as a String
            // throws ClassCastException. That exception is caught here, and vcParams stays null.
            var vcParams: Map<String, Any>? = null
            try {
                if (params.get("params") != null) {
                    vcParams = params.get("params") as Map<String, Any>
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Checkout names hand vcParams and the animated flag straight to the two private
            // checkout helpers.
            if (name == WeexPushVCName.balanceActivityOrder.name) {
                balanceActivityOrder(vcParams, animated)
            }
            else if (name == WeexPushVCName.balanceOrder.name) {
                balanceOrder(vcParams,animated)
            }
            //商品详情
            else if (name == WeexPushVCName.spuDetail.name) {
                //TODO 暂时必填
                if (!FaunaCommonUtil.getInstance().mapContainsKey(vcParams, "id")) {

                    return
                }

                val bundel = Bundle()
                bundel.putString("spuId", vcParams!!.get("id").toString())

                (mWXSDKInstance.context as BaseActivity).pushActivity(GoodsDetailActivity::class.java, bundel, animated)
            }
            //个人中心
            else if (name == WeexPushVCName.personalCenter.name) {
                (mWXSDKInstance.context as BaseActivity).returnToMainPage("3")

            } //店铺管理
            else if (name == WeexPushVCName.shopManagement.name) {

                (mWXSDKInstance.context as BaseActivity).returnToMainPage("4")

            }
            //订单列表
            else if (name == WeexPushVCName.orderList.name) {
                // which maps to an order status, always with role "B". "TH" becomes "refunding",
                // and a missing or unknown value opens "ALL".
                if (FaunaCommonUtil.getInstance().mapContainsKey(vcParams, "which")) {
                    val which = vcParams!!.get("which").toString()


                    when (which) {
                        //全部 PS: 没有对应状态用全部表示
                        "ALL" -> OrderUtils.openOrderList(mWXSDKInstance.context as BaseActivity, "ALL", "B")
                        //代付款
                        "DFK" -> OrderUtils.openOrderList(mWXSDKInstance.context as BaseActivity, "DFK", "B")
                        //代发货
                        "DFH" -> OrderUtils.openOrderList(mWXSDKInstance.context as BaseActivity, "DFH", "B")
                        //待收货
                        "DSH" -> OrderUtils.openOrderList(mWXSDKInstance.context as BaseActivity, "DSH", "B")
                        //代评价
                        "DPJ" -> OrderUtils.openOrderList(mWXSDKInstance.context as BaseActivity, "DPJ", "B")
                        //退货
                        "TH" -> OrderUtils.openOrderList(mWXSDKInstance.context as BaseActivity, "refunding", "B")

                        else ->
                            //全部
                            OrderUtils.openOrderList(mWXSDKInstance.context as BaseActivity, "ALL", "B")

                    }

                } else {
                    //全部
                    OrderUtils.openOrderList(mWXSDKInstance.context as BaseActivity, "ALL", "B")
                }

            }
            //地图
            else if (name == WeexPushVCName.map.name) {
                (mWXSDKInstance.context as BaseActivity).pushView(CSurroundStoresActivity::class.java, null)

            } //刮刮乐
            else if (name == WeexPushVCName.ggl.name) {

                // Scratch-card entry loads the card list from ActivityApi first. A non-empty list
                // opens GuaGuaKaActivity for result at index 0; a failed request only logs
                // errorMsg.
                Net.subscribe(Net.create(ActivityApi::class.java, true).queryGuaGuaLeList(),object : SimpleObserver<Result<List<GuaGuaLeInfo>>>(mWXSDKInstance.context as BaseActivity) {
                    override fun onNext(t: Result<List<GuaGuaLeInfo>>) {
                        super.onNext(t)
                        if (t.success) {
                            if(FaunaCommonUtil.getInstance().listIsNotNull( t.data )){
                                val data = t.data
                                if (FaunaCommonUtil.getInstance().listIsNotNull(data)) {
                                    val bundle = Bundle()
                                    // putParcelableArrayList needs an ArrayList, so the list Gson
                                    // produced is cast to one.
                                    bundle.putParcelableArrayList("guaGuaLeInfoList", data as ArrayList<GuaGuaLeInfo>)
                                    bundle.putInt("currentNum", 0)
                                    (mWXSDKInstance.context as BaseActivity).pushActivityForResult(GuaGuaKaActivity::class.java, bundle, 0)
                                } else {
                                    MsgUtil.netErrorDialog(mWXSDKInstance.context, "您暂时还没有可用刮刮乐~")
                                }
                            }
                        } else {
                            ULog.d(t.errorMsg)
                        }
                    }

                })



            } //优惠券
            else if (name == WeexPushVCName.coupon.name) {
                // The coupon page gets its title from the caller through titleText.
                val bundle = Bundle()
                bundle.putString("titleText", "我的优惠券")
                (mWXSDKInstance.context as BaseActivity).pushView(PersonalCouponActivity::class.java, bundle)

            } //活动
            else if (name == WeexPushVCName.activity.name) {
                //活动key,活动类型kind，参数一定要有
                if (FaunaCommonUtil.getInstance().mapContainsKey(vcParams, "activityKind") && FaunaCommonUtil.getInstance().mapContainsKey(vcParams, "activityKey")) {
                    // kind holds the activityKey value and type holds the activityKind value;
                    // routing below uses only type. Both keys are required, or nothing happens.
                    val kind = vcParams!!.get("activityKey").toString()
                    val type = vcParams.get("activityKind").toString()

                    val bundle = Bundle()
                    bundle.putString("activityKey", kind)
                    bundle.putString("activityKind", type)

                    // HP_KIND opens MixedBatchActivity, MS_KIND opens SeckillingActivity, and any
                    // of the three GROUP_ kinds opens GroupActivity, all for result with code 0.
                    // Anything else shows a snackbar.
                    if (type == "HP_KIND") {
                        (mWXSDKInstance.context as BaseActivity).pushActivityForResult(MixedBatchActivity::class.java, bundle, 0)
                    } else if (type == "MS_KIND") { //秒杀活动
                        (mWXSDKInstance.context as BaseActivity).pushActivityForResult(SeckillingActivity::class.java, bundle, 0)
                    } else if (type == "GROUP_COMMON_KIND" || type== "GROUP_SPEED_KIND" || type == "GROUP_STATION_KIND") { //组合
                        (mWXSDKInstance.context as BaseActivity).pushActivityForResult(GroupActivity::class.java, bundle, 0)
                    }else {
                        (mWXSDKInstance.context as BaseActivity).showShortSnackbar("暂无该活动信息~")
                    }

                }

            } //搜索
            else if (name == WeexPushVCName.search.name) {

            } //话题详情
            else if (name == WeexPushVCName.topicDetail.name) {
                if (FaunaCommonUtil.getInstance().mapContainsKey(vcParams, "topicId")) {

                    val topicBundle = Bundle()
                    // topicId must arrive as an Int instance; the cast throws for any other type.
                    // It is widened to Long for the bundle.
                    topicBundle.putLong("topicId", (vcParams!!.get("topicId") as Int).toLong())
                    (mWXSDKInstance.context as BaseActivity).pushView(TopicDetailActivity::class.java, topicBundle)
                }

            } //店铺详情
            else if (name == WeexPushVCName.storeDetail.name) {

                if (FaunaCommonUtil.getInstance().mapContainsKey(vcParams, "storeId")) {
                    // storeId follows the same Int-to-Long rule, and pushToWhichStorePage decides
                    // which store page to open.
                    FaunaCommonUtil.pushToWhichStorePage((mWXSDKInstance.context as BaseActivity), (vcParams!!.get("storeId") as Int).toLong(), 0)
                }

            } //订单详情
            else if (name == WeexPushVCName.orderDetail.name) {
                // The order page opens even without orderId or isBuyer. Each key is added only
                // when present, and isBuyer must be a Boolean.
                val orderDetailBundle = Bundle()

                if (FaunaCommonUtil.getInstance().mapContainsKey(vcParams, "orderId")) {
                    orderDetailBundle.putLong("orderId", (vcParams!!.get("orderId") as Int).toLong())
                }

                if (FaunaCommonUtil.getInstance().mapContainsKey(vcParams, "isBuyer")) {
                    orderDetailBundle.putBoolean("isBuyer", (vcParams!!.get("isBuyer")) as Boolean)
                }

                (mWXSDKInstance.context as BaseActivity).pushView(OrderDetailActivity::class.java, orderDetailBundle)

            } //网页
            else if (name == WeexPushVCName.webView.name) {
                if (FaunaCommonUtil.getInstance().mapContainsKey(vcParams, "url")) {
                    val webUrlBundle = Bundle()
                    // The url value must be a String; it opens inside the app's WebPageActivity,
                    // unlike the browser name, which hands off to another app.
                    webUrlBundle.putString("webUrl", vcParams!!.get("url") as String)
                    (mWXSDKInstance.context as BaseActivity).pushView(WebPageActivity::class.java, webUrlBundle)
                }

            } //推送
            else if (name == WeexPushVCName.jumpWithMessage.name) {
                if (FaunaCommonUtil.getInstance().mapContainsKey(vcParams, "obj")) {
                    // obj is passed as text to MessageHelper, which performs the same navigation
                    // as tapping a push message.
                    MessageHelper.getInstance().clickPushMessageEvent(mWXSDKInstance.context as Context, vcParams!!.get("obj").toString())
                }

            } //推送
            else if (name == WeexPushVCName.jumpWithPageParam.name) {
                // Both pageId and obj are required. A parse failure leaves pageParam null, and the
                // run block then skips navigation.
                if (FaunaCommonUtil.getInstance().mapContainsKey(vcParams, "pageId") && FaunaCommonUtil.getInstance().mapContainsKey(vcParams, "obj")) {
                    var pageParam: MainPageSectionItemPageParam? = null
                    try {
                        pageParam = Gson().fromJson<MainPageSectionItemPageParam>(vcParams!!.get("obj").toString(), MainPageSectionItemPageParam::class.java)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    pageParam?.run {
                        FaunaCommonUtil.getInstance().pushToNextPage(mWXSDKInstance.context as BaseActivity, vcParams!!.get("pageId").toString(), this, 0)
                    }

                }

            } else if (name == WeexPushVCName.annualInvoice.name) {

                //年费详情
                val annualFeeBundle = Bundle()

                // Every invoice key is optional and must be a String when present. The page opens
                // even if all are missing.
                if (FaunaCommonUtil.getInstance().mapContainsKey(vcParams, "applyId")) {
                    annualFeeBundle.putString("applyId", vcParams!!.get("applyId") as String)
                }

                if (FaunaCommonUtil.getInstance().mapContainsKey(vcParams, "invoiceId")) {
                    annualFeeBundle.putString("invoiceId", vcParams!!.get("invoiceId") as String)
                }

                if (FaunaCommonUtil.getInstance().mapContainsKey(vcParams, "amount")) {
                    annualFeeBundle.putString("amount", vcParams!!.get("amount") as String)
                }

                if (FaunaCommonUtil.getInstance().mapContainsKey(vcParams, "invoiceTypeName")) {
                    var invoiceTypeName = vcParams!!.get("invoiceTypeName") as String;
                    // Only one trailing dash is removed: "Normal-" becomes "Normal", while "A--"
                    // becomes "A-".
                    if (invoiceTypeName.endsWith('-')) {
                        invoiceTypeName = invoiceTypeName.substring(0, invoiceTypeName.length - 1)
                    }
                    annualFeeBundle.putString("invoiceTypeName", invoiceTypeName)
                }


                (mWXSDKInstance.context as BaseActivity).pushActivityForResult(VipInvoiceActivity::class.java, annualFeeBundle, 0)

            } else if (name == WeexPushVCName.jumpToNativeJoin.name) {
//                跳转入会
                (mWXSDKInstance.context as BaseActivity).pushView(JoinAnnualFeeActivity::class.java, null)
            } else if (name == WeexPushVCName.modifyStoreInfo.name) {
//                跳转店铺信息维护
                (mWXSDKInstance.context as BaseActivity).pushView(ModifyBuyerStoreDataActivity::class.java, null)
            } else if (name == WeexPushVCName.shoppingCart.name) {
//                跳转购物车页

                (mWXSDKInstance.context as BaseActivity).pushView(TransferCartActivity::class.java, null)
            } else if (name == WeexPushVCName.shopOrderList.name) {

                //具体跳到哪个页面再判断 vcParams.get("which").toString()
                if (FaunaCommonUtil.getInstance().mapContainsKey(vcParams, "isRay")) {

                    // isRay only gates entry; which, queryType and isRay must all be non-null
                    // strings to go further. A non-string value makes its cast throw.
                    val which = vcParams!!["which"] as String?
                    val queryType = vcParams["queryType"] as String?
                    val isRay = vcParams["isRay"] as String?

                    val nodeTimeType = vcParams["nodeTimeType"] as String?
                    val queryDateType = vcParams["queryDateType"] as String?
                    if (which != null && queryType != null && isRay != null) {

                        //跳转到对应页面 nodeTimeType并且和queryDateType为空的话直接点击按钮进行请求
                        if (nodeTimeType == null && queryDateType == null) {

                            // Without time filters the existing list screens open. "order" goes
                            // through jumpToOrderList, "returnOrder" through
                            // jumpToReturnOrderList, and any other which does nothing.
                            if (TextUtils.equals(which, "order")) {
                                jumpToOrderList(queryType, isRay)
                            } else if (TextUtils.equals(which, "returnOrder")) {
                                jumpToReturnOrderList(queryType, isRay)
                            }

                        } else {
                            // When either time filter is present, ShopOrderListActivity opens with
                            // the filters. isRayOrder is true only for "Y".
                            val bundle = Bundle()
                            bundle.putString("nodeTimeType", nodeTimeType)
                            bundle.putString("queryDateType", queryDateType)
                            bundle.putString("queryType", queryType)
                            bundle.putBoolean("isRayOrder", TextUtils.equals(isRay, "Y"))

                            (mWXSDKInstance.context as BaseActivity).pushView(ShopOrderListActivity::class.java, bundle)

                        }
                    }
                }
            } else if (name == WeexPushVCName.settlementList.name) {
                //isRay: Y表示是ray单账单   N表示不是ray单账单

                if (FaunaCommonUtil.getInstance().mapContainsKey(vcParams, "isRay")) {
                    // "Y" selects the RAY settlement list, and every other value, "N" included,
                    // selects NORMAL.
                    val isRay = vcParams!!["isRay"] as String
                    val bundle = Bundle()

                    if (TextUtils.equals(isRay, "Y")) {
                        bundle.putString("settlementType", "RAY")
                    } else {
                        bundle.putString("settlementType", "NORMAL")

                    }

                    (mWXSDKInstance.context as BaseActivity).pushView(BillListActivity::class.java, bundle)
                }
            } else if (name == WeexPushVCName.shopAmountOnTheWay.name) {
                if (FaunaCommonUtil.getInstance().mapContainsKey(vcParams, "isRay")) {
                    val bundle = Bundle()
                    // isRay is forwarded unchanged as a String to PaymentOnTheWayActivity.
                    bundle.putString("isRay", vcParams!!["isRay"] as String)

                    (mWXSDKInstance.context as BaseActivity).pushView(PaymentOnTheWayActivity::class.java, bundle)
                }

            } else if (name == WeexPushVCName.uploadProduct.name) {
//                上传商品
                //第一步判断登录
                if (SharedPreferencesManager.getInstance().isLoggedIn) {
                    //                调用商品上架逻辑
                    checkStoreLimit()


                } else {
                    (mWXSDKInstance.context as BaseActivity).pushView(LoginActivity::class.java, null)

                }
            } else if (name == WeexPushVCName.myStore.name) {

                // When logged in, the current user's own storeId picks the store page; when not
                // logged in, the login page opens.
                if (SharedPreferencesManager.getInstance().isLoggedIn) {

                    val storeId = SharedPreferencesManager.getInstance().currentUser.storeId

                    FaunaCommonUtil.pushToWhichStorePage(mWXSDKInstance.context as BaseActivity, storeId, 0)

                } else {
                    (mWXSDKInstance.context as BaseActivity).pushView(LoginActivity::class.java, null)

                }

            } else if (name == WeexPushVCName.storeInformation.name) {
//               跳转店铺信息
                if (FaunaCommonUtil.getInstance().mapContainsKey(vcParams, "isRay")) {
                    // "N" opens ModifyBuyerStoreDataActivity and "Y" opens
                    // ModifyStoreDataActivity. Any other value opens nothing.
                    val isRay = vcParams!!.get("isRay") as String
                    when (isRay) {
                        "N" -> {
//                            跳转维保
                            (mWXSDKInstance.context as BaseActivity).pushView(ModifyBuyerStoreDataActivity::class.java, null)
                        }

                        "Y" -> {
                            //                            跳转修车
                            (mWXSDKInstance.context as BaseActivity).pushView(ModifyStoreDataActivity::class.java, null)
                        }
                    }

                }

            } else if (name == WeexPushVCName.wallet.name) {
                // isFastDoubleClick drops repeated taps. A user with a credit deposit goes to
                // wallet details, and any other user first goes to contract confirmation with
                // flags asking it to continue to details.
                if (!FaunaCommonUtil.isFastDoubleClick()) {
                    if (SharedPreferencesManager.getInstance().hasCreditDeposit()) {
                        (mWXSDKInstance.context as BaseActivity).pushActivityForResult(WalletInformationActivity::class.java, null,0)
                    } else {
                        val bundle = Bundle()
                        bundle.putString("pageFrom", "Wallet")
                        bundle.putBoolean("needToJumpDetailPage", true)
                        (mWXSDKInstance.context as BaseActivity).pushActivityForResult(ConfirmContractActivity::class.java, bundle,0)
                    }
                }
            } else if (name == WeexPushVCName.annualFeeMember.name) {
                // A logged-out user gets no response at all here, unlike uploadProduct and
                // myStore, which open the login page.
                if (SharedPreferencesManager.getInstance().isLoggedIn) {
                    if (!FaunaCommonUtil.isFastDoubleClick()) {
                        getAnnualContractUrl()
                    }
                }
            } else if (name == WeexPushVCName.storeReward.name) {
                //进入店铺奖励列表界面
                (mWXSDKInstance.context as BaseActivity).pushActivityForResult(StoreRewardActivity::class.java, null, 0)
            } else if (name == WeexPushVCName.noviceTask.name) {
                //新手任务
                val bundle = Bundle()
                // The novice-task page is a fixed Weex bundle opened in WeexActivity, not through
                // the generic page-id path below.
                bundle.putString("pageId", "noviceTask/mainPage.weex.js")

                (mWXSDKInstance.context as BaseActivity).pushView(WeexActivity::class.java, bundle)

            } else if (name == WeexPushVCName.storeGoodsManage.name) {
                // Product management needs a login and otherwise opens the login page instead.
                if (SharedPreferencesManager.getInstance().isLoggedIn) {
                    (mWXSDKInstance.context as BaseActivity).pushActivityForResult(StoreProductManageActivity::class.java, null, 0)
                } else {
                    (mWXSDKInstance.context as BaseActivity).pushView(LoginActivity::class.java, null)
                }

            } else if (name == WeexPushVCName.browser.name) {
                if (FaunaCommonUtil.getInstance().mapContainsKey(vcParams, "url")) {
                    // The url value is converted with toString, so any value type is accepted and
                    // parsed as a URI.
                    val url = vcParams!!["url"].toString()
                    val brower = Intent()
                    brower.action = Intent.ACTION_VIEW
                    brower.data = Uri.parse(url)
                    // The intent targets the stock browser class directly. When it is not
                    // installed, the intent is sent again without the class so another app can open it.
                    brower.setClassName("com.android.browser", "com.android.browser.BrowserActivity")
                    try {
                        (mWXSDKInstance.context as BaseActivity).startActivity(brower)
                    } catch (e: ActivityNotFoundException) {
                        brower.component = null
                        // If no app can handle the URL even as an implicit intent, the URL text is
                        // shown in a snackbar.
                        try {
                            (mWXSDKInstance.context as BaseActivity).startActivity(brower)
                        } catch (e2: ActivityNotFoundException) {
                            (mWXSDKInstance.context as BaseActivity).showShortSnackbar(url)
                        }
                    }
                }
            } else if (name == WeexPushVCName.openUrl.name) {
                // 跳转页面
                if (null == vcParams) {
                    // openUrl needs a params map with a String url; a missing url or one of
                    // another type returns silently.
                    return
                }
                // The safe cast and elvis return together drop missing or non-string urls without
                // throwing.
                val url = vcParams["url"] as? String ?: return
                val activity = mWXSDKInstance.context as BaseActivity
                val bundle = Bundle()
                bundle.putString("webUrl", url)
                // Unlike webView, the page opens for result with request code 0.
                activity.pushActivityForResult(WebPageActivity::class.java, bundle, 0)
            } else if (name == WeexPushVCName.browseImages.name) {
                // 浏览图片
                if (null == vcParams) return
                // imageList is read by parsing the value's string form as a JSON array of strings.
                val imageList = if (FaunaCommonUtil.getInstance().mapContainsKey(vcParams, "imageList")) {
                    Gson().fromJson<ArrayList<String?>>(vcParams["imageList"].toString(), object : TypeToken<ArrayList<String?>>() {}.type)
                } else {
                    null
                }
                val currentIndex = if (FaunaCommonUtil.getInstance().mapContainsKey(vcParams, "currentIndex")) {
                    // currentIndex must be an Int when present and defaults to 0; it is not
                    // checked against the list size.
                    vcParams["currentIndex"] as Int
                } else {
                    0
                }
                // A missing or empty list opens nothing.
                if (imageList == null || imageList.isEmpty()) return
                val activity: BaseActivity = mWXSDKInstance.context as BaseActivity
                val bundle = Bundle()
                bundle.putStringArrayList("imgList", imageList)
                bundle.putInt("currentPos", currentIndex)
                val intent = Intent(activity, PhotoGalleryActivity::class.java)
                intent.putExtras(bundle)
                activity.startActivity(intent)
                // The gallery uses the same slide-in transition as animated Weex pages.
                activity.overridePendingTransition(R.anim.slide_in_right, R.anim.activity_close_enter)

                // 直播间
            } else if (name == WeexPushVCName.liveRoom.name) {

                if (null == vcParams) {
                    return
                }

                // liveRoom needs a termKey; without it the branch returns before any lookup.
                val termKey = if (FaunaCommonUtil.getInstance().mapContainsKey(vcParams, "termKey")) {
                    vcParams["termKey"].toString()
                } else {
                    return
                }

                // getLiveRoomInfo takes over from here and decides what to open for the termKey.
                FaunaCommonUtil.getInstance().getLiveRoomInfo(mWXSDKInstance.context as BaseActivity, termKey)
            } else {
                // Any name not matched above is treated as a Weex page id, for example a bundle
                // path such as "x/mainPage.weex.js".
                val bundle = Bundle()

                //测试使用远程地址加载
                if (BuildInfo.DEBUG) {
                    // Debug builds with a saved debug address also pass a url,
                    // "address/dist/name", so the page loads from that server; otherwise only
                    // pageId is sent.
                    if (!TextUtils.isEmpty(SharedPreferencesManager.getInstance().weexDebugAddress)) {
                        bundle.putString("pageId", name)
                        bundle.putString("url", SharedPreferencesManager.getInstance().weexDebugAddress + "/dist/" + name)
                    } else {
                        bundle.putString("pageId", name)
                    }
                } else {
                    bundle.putString("pageId", name)

                }


                //回传数据 json string 格式
                if (vcParams != null) {
                    // vcParams are serialized back to JSON and reach the new page as the
                    // initParams string.
                    bundle.putString("initParams", Gson().toJson(vcParams))
                }


                if (mWXSDKInstance != null) {
                    // A null context ends the call before any activity is built.
                    mWXSDKInstance.context ?: return

                    // With a main stack present, the page opens in SecondaryWeexActivity,
                    // otherwise in a new WeexActivity. animated picks the slide transition or no
                    // transition (0, 0).
                    if (ActivityCollector.hasMainStack) {


                        if (!ActivityCollector.hasMainStack) {
                            (mWXSDKInstance.context as WeexActivity).ensureMainStack()
                        }
                        val activity = mWXSDKInstance.context as BaseActivity
                        val intent = Intent(activity, SecondaryWeexActivity::class.java)
                        intent.putExtras(bundle)
                        activity.startActivity(intent)
                        if (animated) {
                            // overridePendingTransition must follow startActivity to affect this
                            // launch.
                            activity.overridePendingTransition(R.anim.slide_in_right, R.anim.activity_close_enter)
                        } else {
                            activity.overridePendingTransition(0, 0)
                        }
                    } else {
                        val activity = mWXSDKInstance.context as BaseActivity
                        val intent = Intent(activity, WeexActivity::class.java)
                        intent.putExtras(bundle)
                        activity.startActivity(intent)
                        if (animated) {
                            activity.overridePendingTransition(R.anim.slide_in_right, R.anim.activity_close_enter)
                        } else {
                            activity.overridePendingTransition(0, 0)
                        }
                    }
                }
            }
        } else if (eventName == WeexEventNameEnum.pushVCPlus.name) {

            //必填参数 name
            if (!FaunaCommonUtil.getInstance().mapContainsKey(params, "name")) {
                // pushVCPlus also requires a name; without one nothing opens.
                return
            }

            //动画
            val animated = if (FaunaCommonUtil.getInstance().mapContainsKey(params, "animated")) {
                // Unlike pushVC, a missing animated flag means no animation. The Boolean flags are
                // stored as 1 or 0.
                if (params!!["animated"] as Boolean) 1 else 0

            } else {
                0
            }

            //本地名字
            val name = params!!["name"].toString()

            //是否强制进入主程
            val forceMain = if (FaunaCommonUtil.getInstance().mapContainsKey(params, "forceMain")) {
                // forceMain set to 1 makes the page open in WeexActivity and, when a main stack
                // exists, clears the task first.
                if (params!!["forceMain"] as Boolean) 1 else 0

            } else {
                0
            }

            //强制原生页面分层
            val startSub = if (FaunaCommonUtil.getInstance().mapContainsKey(params, "startSub")) {
                // startSub set to 1 asks for SecondaryWeexActivity even when no main stack exists
                // yet.
                if (params!!["startSub"] as Boolean) 1 else 0
            } else {
                0
            }


            var vcParams: Map<String, Any>? = null

            try {
                // params may arrive as a JSON string or as a map. A string is parsed with Gson
                // into a map; a map is cast as it is.
                val mapStr = params!!["params"]
                if (mapStr != null) {

                    if (mapStr is String) {

                        vcParams = Gson().fromJson(mapStr, object : TypeToken<Map<String, Any>>() {}.type)
                    } else {
                        vcParams = mapStr as Map<String, Any>?
                    }
                }

            } catch (e: Exception) {
                // Parse and cast failures leave vcParams null, so the page opens without
                // initParams.
                e.printStackTrace()
            }

            //回传数据 json string 格式
            val bundle = Bundle()

            //测试使用远程地址加载
            if (BuildInfo.DEBUG) {
                if (!TextUtils.isEmpty(SharedPreferencesManager.getInstance().weexDebugAddress)) {
                    bundle.putString("pageId", name)
                    bundle.putString("url", SharedPreferencesManager.getInstance().weexDebugAddress + "/dist/" + name)
                } else {
                    bundle.putString("pageId", name)
                }
            } else {
                bundle.putString("pageId", name)
            }

            if (vcParams != null) {
                bundle.putString("initParams", Gson().toJson(vcParams))
            }

            if (mWXSDKInstance != null) {

                mWXSDKInstance.context ?: return

                // SecondaryWeexActivity is used when startSub is set or a main stack exists, and
                // forceMain is 0. For example, startSub 1 and forceMain 0 choose it; forceMain 1
                // always goes to the WeexActivity branch.
                if ((startSub != 0 || ActivityCollector.hasMainStack) && forceMain == 0) {
                    // Without a main stack, the host, which must be a WeexActivity here, is first
                    // asked to create one.
                    if (!ActivityCollector.hasMainStack) {
                        (mWXSDKInstance.context as WeexActivity).ensureMainStack()
                    }

                    val activity = mWXSDKInstance.context as BaseActivity
                    val intent = Intent(activity, SecondaryWeexActivity::class.java)
                    intent.putExtras(bundle)
                    //强制进入栈底
                    if (forceMain != 0) {
                        if (ActivityCollector.hasMainStack) {
                            ActivityCollector.setFinishTask(false)
                            activity.finishAffinity()
                        }
                    } else {

                        // hasMainStack is read again after ensureMainStack may have run. With
                        // startSub set and a main stack present, the current task is finished
                        // before the new page starts.
                        val finishAffinity = startSub != 0 && ActivityCollector.hasMainStack

                        // With startSub set and still no main stack, the page starts in a new
                        // task, and ActivityCollector is told through setFinishTask(true).
                        // setFlags replaces any other intent flags.
                        if (startSub != 0 && !ActivityCollector.hasMainStack) {
                            ActivityCollector.setFinishTask(true)
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

                        }
                        if (finishAffinity) {
                            activity.finishAffinity()
                        }
                    }

                    // startActivity still runs after finishAffinity, so the new page replaces the
                    // finished ones rather than leaving an empty task.
                    activity.startActivity(intent)
                    if (animated != 0) {
                        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.activity_close_enter)
                    } else {
                        activity.overridePendingTransition(0, 0)
                    }
                }
                else {
                    // forceMain, or no main stack with startSub 0, lands here and opens a plain
                    // WeexActivity.
                    val activity = mWXSDKInstance.context as BaseActivity
                    val intent = Intent(activity, WeexActivity::class.java)
                    intent.putExtras(bundle)

                    //是否设置清空栈
                    if (forceMain != 0) {
                        // With forceMain and an existing main stack, setFinishTask(false) is set
                        // and every activity of this task affinity is finished, so the new
                        // WeexActivity starts on a cleared stack.
                        if (ActivityCollector.hasMainStack) {

                            ActivityCollector.setFinishTask(false)
                            activity.finishAffinity()
                        }
                    } else {


                        // In this branch forceMain is 0, so startSub is 0 and no main stack
                        // exists; neither finishAffinity nor NEW_TASK applies.
                        val finishAffinity = startSub != 0 && ActivityCollector.hasMainStack

                        if (startSub != 0 && !ActivityCollector.hasMainStack) {

                            ActivityCollector.setFinishTask(true)

                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        }

                        if (finishAffinity) {
                            activity.finishAffinity()
                        }
                    }

                    activity.startActivity(intent)

                    if (animated != 0) {
                        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.activity_close_enter)
                    } else {
                        activity.overridePendingTransition(0, 0)
                    }
                }

            }
        } else if (eventName == WeexEventNameEnum.popVC.name) {
            //动画，根据动画判断如何关闭
            val animated = if (FaunaCommonUtil.getInstance().mapContainsKey(params, "animated")) {
                // popVC animates by default, the reverse of popVCPlus.
                params!!["animated"] as Boolean

            } else {
                true
            }

            if (FaunaCommonUtil.getInstance().mapContainsKey(params, "closePageNum")) {

                // closePageNum must be an Int; 0 is treated as 1, which closes just the current
                // page with the animation choice.
                var closePageNum = params!!["closePageNum"] as Int

                if (closePageNum == 0) {
                    closePageNum = 1
                }

                if (closePageNum == 1) {
                    (mWXSDKInstance.context as BaseActivity).closeCurrentActivity(animated)

                } else {
                    //关闭多个页面的时候不能用动画；

                    val weakReferenceList  = ActivityCollector.getActivityList()


                    // Several pages are closed only when the count is strictly below the stack
                    // size. With 5 activities, closing 3 is allowed and closing 5 does nothing, so
                    // the bottom page always survives. A negative count gives an empty range
                    // below.
                    if (FaunaCommonUtil.getInstance().listIsNotNull(weakReferenceList) && closePageNum < weakReferenceList.size) {


                        // The range runs from the top index down closePageNum steps. With size 5
                        // and count 3 it visits 4, 3 and 2.
                        for (i in weakReferenceList.size - 1 downTo weakReferenceList.size - 1 - closePageNum + 1) {

                            // The list holds weak references; a collected activity yields null and
                            // only its entry is removed.
                            val activity = weakReferenceList[i].get()

                            if (activity != null) {
                                activity.finish()
                            }

                            // Removing from the top down only shortens the tail, so the next lower
                            // index stays valid.
                            weakReferenceList.remove(weakReferenceList[i])
                        }

                    }

                }

            } else {
                (mWXSDKInstance.context as BaseActivity).closeCurrentActivity(animated)
            }

        } else if (eventName == WeexEventNameEnum.popVCPlus.name) {
            //动画，根据动画判断如何关闭
            val animated = if (FaunaCommonUtil.getInstance().mapContainsKey(params, "animated")) {
                // popVCPlus does not animate unless the page asks for it.
                params!!["animated"] as Boolean

            } else {
                false
            }

            //是否清除主栈
            val clearMainStack = if (FaunaCommonUtil.getInstance().mapContainsKey(params, "clearSub")) {
                // The clearSub flag is passed to popView as clearMainStack and defaults to false.
                params!!["clearSub"] as Boolean
            } else {
                false
            }

            (mWXSDKInstance.context as BaseActivity).popView(animated, clearMainStack)


        } else if (eventName == WeexEventNameEnum.scan.name) {
            // CaptureActivity receives resultEvent "returnResult" and opens for result with
            // request code 0.
            val bundle = Bundle()
            bundle.putString("resultEvent", "returnResult")
            (mWXSDKInstance.context as BaseActivity).pushActivityForResult(CaptureActivity::class.java, bundle, 0)

        } else if (eventName == WeexEventNameEnum.setDebugEnv.name) {
            // Debug-only. "Y" with a non-empty weexDevelopBaseUrl saves that address for the
            // "/dist/" URLs built by pushVC, pushVCPlus and getAnnualContractUrl. "Y" with an
            // empty URL keeps the old address, and any other value removes it.
            if (BuildInfo.DEBUG) {
                val isWeexDevelop = if (FaunaCommonUtil.getInstance().mapContainsKey(params, "isWeexDevelop")) {
                    TextUtils.equals("Y", params!!["isWeexDevelop"].toString())
                } else {
                    false

                }


                val weixDevelopBaseUrl = if (FaunaCommonUtil.getInstance().mapContainsKey(params, "weexDevelopBaseUrl")) {
                    params!!["weexDevelopBaseUrl"].toString()
                } else {
                    ""
                }

                if (isWeexDevelop) {
                    if (!TextUtils.isEmpty(weixDevelopBaseUrl)) {
                        SharedPreferencesManager.getInstance().setWeexDebugAddress(weixDevelopBaseUrl)
                    }
                } else {
                    SharedPreferencesManager.getInstance().removeWeexDebugAddress()
                }
            }

        } else if (eventName == WeexEventNameEnum.getDebugEnv.name) {

        } else if (eventName == WeexEventNameEnum.share.name) {

            // share requires a params map. The host prepares first through prepareShare when it is
            // a WeexActivity.
            params ?: return
            if (mWXSDKInstance.context is WeexActivity) {
                (mWXSDKInstance.context as WeexActivity).prepareShare()
            }


            // Each share field defaults to the empty string when its key is absent.
            var title = ""
            var content = ""
            var targetUrl = ""
            var imageUrl = ""
            if (FaunaCommonUtil.getInstance().mapContainsKey(params, "title")) {
                title = params["title"].toString()

            }
            if (FaunaCommonUtil.getInstance().mapContainsKey(params, "content")) {
                content = params["content"].toString()

            }
            if (FaunaCommonUtil.getInstance().mapContainsKey(params, "targetUrl")) {
                targetUrl = params["targetUrl"].toString()

            }
            if (FaunaCommonUtil.getInstance().mapContainsKey(params, "imageUrl")) {
                imageUrl = params["imageUrl"].toString()

            }

            val commands = HashMap<String, ReplyCommand<*>>()

            //除掉 wechat_friend
            if (TextUtils.isEmpty(params["dismissWeChatFriend"].toString()) || !TextUtils.equals(params["dismissWeChatFriend"].toString(), "Y")) {
                // Tapping WeChat session tells the host, fires the global jumpToShare event with
                // platform wechat and type session, shares with scene 0, and closes the popup.
                val shareWeChatFriendCommand = ReplyCommand<Any>(
                        Action {
                            if (mWXSDKInstance.context is WeexActivity) {
                                (mWXSDKInstance.context as WeexActivity).shareToPlatform("session")
                            }

                            val map = HashMap<String, Any>()
                            map.put("platform", "wechat")
                            map.put("type", "session")
                            mWXSDKInstance.fireGlobalEventCallback("jumpToShare", map)

                            FaunaCommonUtil.share(mWXSDKInstance.context, targetUrl, title, content, imageUrl, 0)
                            // The field refers to the popup built below from this same map, so it
                            // is set by the time a tap can run this action.
                            this@FaunaWeexModule.sharePopWindow.dismiss()
                        })

                commands.put("wechat_friend", shareWeChatFriendCommand)
            }


            //除掉 wechat_moment
            if (TextUtils.isEmpty(params["dismissWeChatMoment"].toString()) || !TextUtils.equals(params["dismissWeChatMoment"].toString(), "Y")) {
                // The moment option differs only in the host label "friend", the event type
                // "friend" and share scene 1.
                val shareWeChatMomentCommand = ReplyCommand<Any>(
                        Action {
                            if (mWXSDKInstance.context is WeexActivity) {
                                (mWXSDKInstance.context as WeexActivity).shareToPlatform("friend")
                            }
                            val map = HashMap<String, Any>()
                            map.put("platform", "wechat")
                            map.put("type", "friend")
                            mWXSDKInstance.fireGlobalEventCallback("jumpToShare", map)

                            FaunaCommonUtil.share(mWXSDKInstance.context, targetUrl, title, content, imageUrl, 1)
                            this@FaunaWeexModule.sharePopWindow.dismiss()
                        })
                commands.put("wechat_moment", shareWeChatMomentCommand)
            }


            //除掉 dingtalk
            if (TextUtils.isEmpty(params["dismissDingTalk"].toString()) || !TextUtils.equals(params["dismissDingTalk"].toString(), "Y")) {
                // DingTalk passes scene -1 and the explicit target "dingtalk" to the same share
                // call.
                val shareDingTalkCommand = ReplyCommand<Any>(
                        Action {
                            if (mWXSDKInstance.context is WeexActivity) {
                                (mWXSDKInstance.context as WeexActivity).shareToPlatform("dingtalk")
                            }
                            val map = HashMap<String, Any>()
                            map.put("platform", "dingtalk")
                            map.put("type", "dingtalk")
                            mWXSDKInstance.fireGlobalEventCallback("jumpToShare", map)
                            FaunaCommonUtil.share(mWXSDKInstance.context, targetUrl, title, content, imageUrl, -1, "dingtalk")
                            this@FaunaWeexModule.sharePopWindow.dismiss()
                        })
                commands.put("dingtalk", shareDingTalkCommand)
            }


            // 开始分享
            this@FaunaWeexModule.sharePopWindow = SharePopWindow((mWXSDKInstance.context as BaseActivity), commands)
            // The popup is built from whatever commands survived the dismiss flags. It is shown at
            // the bottom centre of R.id.container only for a WeexActivity host; other hosts get a
            // popup that is never shown.
            if (mWXSDKInstance.context is WeexActivity) {
                sharePopWindow.showAtLocation((mWXSDKInstance.context as WeexActivity).findViewById<View>(R.id.container) as FrameLayout, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0)
            }
        } else if (eventName == WeexEventNameEnum.sharePlus.name) {
            params ?: return

            (mWXSDKInstance.context as? WeexActivity)?.prepareShare()
            // sharePlus expects the whole share description as a JSON string under shareParam; a
            // missing key returns from handleEvent from inside the try expression.
            var shareParam: ShareParam? = null
            try {
                shareParam = if (FaunaCommonUtil.getInstance().mapContainsKey(params, "shareParam")) {
                    Gson().fromJson<ShareParam>(params["shareParam"].toString(), ShareParam::class.java)
                } else {
                    return
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // A parse failure leaves shareParam null, and the call stops here without showing
            // anything.
            shareParam ?: return

            // ShareUtils shows its own share menu for the Weex instance rather than
            // SharePopWindow.
            ShareUtils.getSharedInstanceLazy().showShareMenu(shareParam, mWXSDKInstance)

        } else if (eventName == WeexEventNameEnum.shareV2.name) {

            params ?: return
            if (mWXSDKInstance.context is WeexActivity) {
                (mWXSDKInstance.context as WeexActivity).prepareShare()
            }


            // shareV2 parses shareParam the same way as sharePlus.
            var shareParam: ShareParam? = null
            try {
                shareParam = if (FaunaCommonUtil.getInstance().mapContainsKey(params, "shareParam")) {
                    Gson().fromJson<ShareParam>(params["shareParam"].toString(), ShareParam::class.java)
                } else {
                    return
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            shareParam ?: return

            // The difference from sharePlus is shareByType, which shares straight to the type
            // named in the parameters, with no menu.
            ShareUtils.getSharedInstanceLazy().shareByType(shareParam, mWXSDKInstance)

        } else if (eventName == WeexEventNameEnum.saveView.name) {
            params ?: return
            // index defaults to -1 when absent and is passed as given to findComponentBySaveView.
            var index = -1
            try {
                if (params.containsKey("index")) {
                    index = params["index"].toString().toInt()
                }

            } catch (e: ClassCastException) {
            }

            val fileName = if (params.containsKey("fileName")) params["fileName"].toString() else ""

            // The search starts from the instance's root component only.
            val components = arrayListOf<WXComponent<*>>(mWXSDKInstance.rootComponent)

            val component = FaunaWeexUtil.findComponentBySaveView(index, components)

            // No matching component means no save and no callback.
            component ?: return
            val weexActivity = mWXSDKInstance.context as WeexActivity
            // The component's hostView, the file name, and the callback all go to saveWeexView.
            // The host must be a WeexActivity.
            FaunaWeexUtil.saveWeexView(weexActivity, component.hostView, fileName, callback)

        } else if (eventName == WeexEventNameEnum.shareToWechatSession.name) {
            if (null == params) return

            (mWXSDKInstance.context as? WeexActivity)?.prepareShare()

            // shareParam is parsed the same way as for sharePlus and shareV2.
            var shareParam: ShareParam? = null
            try {
                shareParam = if (FaunaCommonUtil.getInstance().mapContainsKey(params, "shareParam")) {
                    Gson().fromJson<ShareParam>(params["shareParam"].toString(), ShareParam::class.java)
                } else {
                    return
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            shareParam ?: return

            // This path repeats the share popup's WeChat-session action without a popup, and it
            // needs a WeexActivity host.
            val context: WeexActivity = mWXSDKInstance.context as WeexActivity
            context.shareToPlatform("session")

            val map = HashMap<String, Any>()
            map.put("platform", "wechat")
            map.put("type", "session")
            mWXSDKInstance.fireGlobalEventCallback("jumpToShare", map)

            // Scene 0 again selects a WeChat session share, using the title, content, target and
            // main image from shareParam.
            FaunaCommonUtil.share(mWXSDKInstance.context, shareParam.targetUrl, shareParam.title, shareParam.content, shareParam.mainImgUrl, 0)

        } else if (eventName == WeexEventNameEnum.pay.name) {

            if (params == null) {
                return
            }

            // payParam must be a JSON string for PayInfo. A missing key returns, and a bad JSON
            // string leaves payInfo null and returns.
            var payInfo: PayInfo? = null
            try {
                payInfo = if (FaunaCommonUtil.getInstance().mapContainsKey(params, "payParam")) {
                    Gson().fromJson<PayInfo>(params["payParam"].toString(), PayInfo::class.java)
                } else {
                    return
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            payInfo ?: return
            // Routing is by payId only; no branch reports the payment result through the callback.
            when (payInfo.payId) {
                "alipay", "lianlianAlipay" -> {
                    //支付宝支付
                    if (mWXSDKInstance.context is WeexActivity) {
                        // Both Alipay ids go through AlipayHelper with requestParam. A
                        // non-WeexActivity host does nothing.
                        AlipayHelper.getInstance().payOnThread(payInfo.requestParam, mWXSDKInstance.context as WeexActivity)
                    }

                }

                "creditWechatPay", "wechatPay", "lianlianWechatPay" -> {
                    // The three WeChat ids copy the server's signed fields unchanged into PayReq
                    // before WeChatHelper.pay sends it.
                    val req = PayReq()
                    req.appId = payInfo.appid
                    req.partnerId = payInfo.partnerid
                    req.prepayId = payInfo.prepayid
                    req.packageValue = payInfo.packageValue
                    req.nonceStr = payInfo.noncestr
                    req.timeStamp = payInfo.timestamp
                    req.sign = payInfo.sign

                    // 调起微信
                    WeChatHelper.pay(req)

                }
                "hzBankWechatPay" -> {

                    // Without the WeChat client installed, the user gets a dialog and no launch is
                    // attempted.
                    if (!WeChatHelper.isInstalled()) {
                        MsgUtil.netErrorDialog(mWXSDKInstance.context, "您没有安装微信客户端~")
                        return
                    }
                    val req = WXLaunchMiniProgram.Req()
                    req.userName = payInfo.userName
                    req.path = payInfo.path
                    // Release builds open the released mini program and other builds the preview
                    // one.
                    req.miniprogramType = if (BuildInfo.RELEASE) WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE else WXLaunchMiniProgram.Req.MINIPROGRAM_TYPE_PREVIEW
                    WeChatHelper.launchMiniProgram(req, (mWXSDKInstance.context as WeexActivity))
                }
                "hzBankAlipay" -> {
                    // canOpenUrl checks that the Alipay URL in requestParam can be opened before
                    // openUrl is called.
                    if (!AlipayHelper.getInstance().canOpenUrl(payInfo.requestParam, (mWXSDKInstance.context as WeexActivity))) {
                        MsgUtil.netErrorDialog(mWXSDKInstance.context, "您没有安装支付宝客户端~")
                        return
                    }
                    AlipayHelper.getInstance().openUrl(payInfo.requestParam, (mWXSDKInstance.context as WeexActivity))
                }

                else -> {
                    (mWXSDKInstance.context as BaseActivity).showShortSnackbar("不支持的支付方式")
                }
            }


        } else if (eventName == WeexEventNameEnum.annualFee.name) {
            // Delegates to FaunaCommonUtil's own annual contract lookup, not to this module's
            // private getAnnualContractUrl.
            FaunaCommonUtil.getInstance().getAnnualContractUrl(mWXSDKInstance.context as BaseActivity)
        } else if (eventName == WeexEventNameEnum.call.name) {

            params ?: return

            if (!FaunaCommonUtil.getInstance().mapContainsKey(params, "phoneNumber")) {
                return
            }

            // phoneNumber is required and is passed on as text.
            FaunaCommonUtil.call(mWXSDKInstance.context as BaseActivity, params["phoneNumber"].toString())
        } else if (eventName == WeexEventNameEnum.startShake.name) {
            // Shake listening starts and stops only on a WeexActivity host.
            if (mWXSDKInstance.context is WeexActivity) {
                (mWXSDKInstance.context as WeexActivity).startShakeListener()
            }

        } else if (eventName == WeexEventNameEnum.stopShake.name) {
            if (mWXSDKInstance.context is WeexActivity) {
                (mWXSDKInstance.context as WeexActivity).stopShakeListener()
            }
        } else if (eventName == WeexEventNameEnum.getGeoInfo.name) {
            // getGeoInfo answers only through the callback, so nothing is read without one.
            callback ?: return

            val resultData = HashMap<String, Any?>()

            val lat = SharedPreferencesManager.getInstance().tencentLocationLatitude
            val lon = SharedPreferencesManager.getInstance().tencentLocationLongitude

            // If either stored coordinate is empty, the method returns without invoking the
            // callback at all.
            if (TextUtils.isEmpty(lat) || TextUtils.isEmpty(lon)) {
                return
            }

            resultData.put("lat", lat.toDoubleOrNull())
            resultData.put("lon", lon.toDoubleOrNull())

            callback.invoke(resultData)


        } else if (eventName == WeexEventNameEnum.selectImage.name) {
            if (params == null) {
                return
            }

            // selectImage needs count as an Int. folderName must be a String when present, while
            // uploadUrl and params are taken as text.
            if (FaunaCommonUtil.getInstance().mapContainsKey(params, "count")) {
                val count = params["count"] as Int
                val folderName = if (FaunaCommonUtil.getInstance().mapContainsKey(params, "folderName")) {
                    params["folderName"] as String
                } else {
                    null
                }
                val uploadUrl = if (FaunaCommonUtil.getInstance().mapContainsKey(params, "uploadUrl")) {
                    params["uploadUrl"].toString()
                } else {
                    null
                }
                val paramsJson = if (FaunaCommonUtil.getInstance().mapContainsKey(params, "params")) {
                    params["params"].toString()
                } else {
                    null
                }
                val uploadType = if (FaunaCommonUtil.getInstance().mapContainsKey(params, "uploadType")) {
                    // uploadType defaults to "default" when absent.
                    params["uploadType"].toString()
                } else {
                    "default"
                }
                var uploadParams: Map<String, Any>? = null
                try {
                    // Gson returns null for a null string, so missing params give null
                    // uploadParams. A parse error also leaves them null.
                    uploadParams = Gson().fromJson(paramsJson, object : TypeToken<Map<String, Any>>() {}.type)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // WxUploadPhotoUtil handles picking and uploading, and it gets the possibly null
                // callback.
                WxUploadPhotoUtil.getInstanceLazy().upload(mWXSDKInstance, count, folderName, uploadUrl, uploadType, uploadParams, callback)
            }

        } else if (eventName == WeexEventNameEnum.encodeImageWithBase64.name) {
            // This event needs both count and a callback, because the encoded images are only
            // delivered through it.
            if (params == null || !FaunaCommonUtil.getInstance().mapContainsKey(params, "count")) return
            if (callback == null) return
            ULog.i("encodeImageWithBase64 " + "params =  " + Gson().toJson(params))
            val count = params["count"] as Int
            val uploadType = if (FaunaCommonUtil.getInstance().mapContainsKey(params, "uploadType")) {
                params["uploadType"].toString()
            } else {
                "default"
            }

            val watermark = if (FaunaCommonUtil.getInstance().mapContainsKey(params, "watermark")) {
                params["watermark"].toString()
            } else null
            (mWXSDKInstance.context as WeexActivity).setImageCallback(callback)

            // The callback is registered on the WeexActivity host before the picker opens.
            WxUploadPhotoUtil.getInstanceLazy().openPhotoPicker(mWXSDKInstance.context, count, uploadType, watermark)
        } else if (eventName == WeexEventNameEnum.chat.name) {

            // activity is typed as Activity either way, so chatPreCheck sees the host however it
            // is typed.
            val activity = if (mWXSDKInstance.context is BaseActivity) {
                mWXSDKInstance.context as BaseActivity
            } else {
                mWXSDKInstance.context as Activity
            }
            // chatPreCheck can stop the chat before any screen opens.
            if (!FaunaCommonUtil.getInstance().chatPreCheck(activity)) return

            if (null != params && !params.isEmpty()) {
                // Non-empty params with a non-empty imUsername open a chat with that user; without
                // it, a WeexActivity host shows a snackbar.
                if (params.containsKey("imUsername") && !TextUtils.isEmpty(params["imUsername"].toString())) {
                    val bundle = Bundle()
                    bundle.putInt("img_selected", 1)
                    bundle.putBoolean("isSeller", true)
                    if (params.containsKey("storeId")) {
                        // storeId must be an Int instance and is widened to Long.
                        bundle.putLong("storeId", (params["storeId"] as Int).toLong())
                    }
                    if (params.containsKey("goodsName")) {
                        bundle.putString("currentGoodsName", params["goodsName"].toString())
                    }
                    if (params.containsKey("shareSpuUrl")) {
                        bundle.putString("currentGoods", params["shareSpuUrl"].toString())
                    }
                    if (params.containsKey("shareSpuUrl")) {
                        bundle.putString("currentGoods", params["shareSpuUrl"].toString())
                    }
                    if (params.containsKey("spuImg")) {
                        bundle.putString("currentGoodsImg", params["spuImg"].toString())
                    }
                    // Both reads of getUser use !!, so this path needs a stored user.
                    bundle.putString("currentUserMobile", SharedPreferencesManager.getInstance().getUser()!!.mobilePhone)
                    if (params.containsKey("goodsPricePos")) {// 商品售价
                        // goodsPricePos is read as text into BigDecimal and formatted by
                        // NumberUtil.transformMoney.
                        bundle.putString("currentGoodsPrice", NumberUtil.transformMoney(BigDecimal(params["goodsPricePos"].toString())))
                    }
                    bundle.putString("sqCurrentUserName", SharedPreferencesManager.getInstance().getUser()!!.nickName)
                    if (params.containsKey("spuId")) {// 商品上架Id
                        bundle.putString("spuId", params["spuId"].toString())
                    }
                    if (params.containsKey("storeNickName") || params.containsKey("storeName")) {
                        // When only one of the two names is present, the other reaches
                        // getSimplifyStoreName as the text "null".
                        bundle.putString("showUserNick", FaunaCommonUtil.getInstance().getSimplifyStoreName(params["storeNickName"].toString(), params["storeName"].toString()))
                    }
                    if (params.containsKey("imUsername")) {
                        bundle.putString("userId", params["imUsername"].toString())
                    }

                    // chatType 1 is fixed here. ChatActivity opens only when the host is a
                    // WeexActivity.
                    bundle.putInt("chatType", 1)
                    if (mWXSDKInstance.context is WeexActivity) {
                        (mWXSDKInstance.context as WeexActivity).pushView(ChatActivity::class.java, bundle)
                    }
                } else {
                    if (mWXSDKInstance.context is WeexActivity) {
                        (mWXSDKInstance.context as WeexActivity).showShortSnackbar("没有开启聊天...")
                    }
                }
            } else {
                // With null or empty params, the conversation list opens on a BaseActivity host.
                if (mWXSDKInstance.context is BaseActivity)
                    (mWXSDKInstance.context as BaseActivity).pushView(ChatConversationActivity::class.java, null)
            }
        } else if (eventName == WeexEventNameEnum.setPageStart.name) {
            // Marks the host as a start page; backToPageStart stops at the first activity with
            // isActive set.
            if (mWXSDKInstance.context is WeexActivity) (mWXSDKInstance.context as WeexActivity).isActive = true
        } else if (eventName == WeexEventNameEnum.backToPageStart.name) {
            val activityList = ActivityCollector.getActivityList()
            if (activityList.isEmpty()) return
            // 从栈顶逐个关闭，遇到非 BaseActivity 停止，遇到起始页返回
            for (i in activityList.indices.reversed()) {
                if (activityList[i].get() is BaseActivity) {
                    val baseActivity = activityList[i].get() as BaseActivity
                    // An active page ends the walk, and it stays open.
                    if (baseActivity.isActive) {
                        return
                    } else {
                        // The entry is finished and then removed by index. Walking downward keeps
                        // the lower indices valid.
                        activityList[i].get()?.finish()
                        activityList.removeAt(i)
                    }
                } else {
                    // A cleared weak reference gives null and fails the is check, so it also stops
                    // the walk.
                    break
                }
            }
        } else if (eventName == WeexEventNameEnum.disablePhysicalBack.name) {
            // The flag true is passed to handleBackPressed on a WeexActivity host.
            if (mWXSDKInstance.context is WeexActivity) {
                (mWXSDKInstance.context as WeexActivity).handleBackPressed(true)
            }
        } else if (eventName == WeexEventNameEnum.backToMain.name) {
            // backToMain applies only to a WeexActivity host.
            if (mWXSDKInstance.context is WeexActivity) (mWXSDKInstance.context as WeexActivity).backToMain()
        } else if (eventName == WeexEventNameEnum.chooseCarCategoryFinish.name) {
            // The chosen car model is cleared first, so a call without params leaves no selection
            // behind.
            SharedPreferencesManager.getInstance().removeChooseUserCarModelId()
            SharedPreferencesManager.getInstance().removeChooseUserCarModelDetail()
            if (params != null) {
                if (params.containsKey("name")) SharedPreferencesManager.getInstance().setChooseUserCarModelDetail(params["name"].toString())
                // modelId must render as an integer string such as "12". Text like "12.0" makes
                // toLong throw NumberFormatException.
                if (params.containsKey("modelId")) SharedPreferencesManager.getInstance().setChooseUserCarModelId(params["modelId"].toString().toLong())
            }
        } else if (eventName == WeexEventNameEnum.defaultCarCategoryChanged.name) {
            // Same pattern for the default car model: clear both stored values, then set those
            // present.
            SharedPreferencesManager.getInstance().removeUserCarModelId()
            SharedPreferencesManager.getInstance().removeUserCarModelDetail()
            if (params != null) {
                if (params.containsKey("name")) SharedPreferencesManager.getInstance().setUserCarModelDetail(params["name"].toString())
                if (params.containsKey("modelId")) SharedPreferencesManager.getInstance().setUserCarModelId(params["modelId"].toString().toLong())
            }
        } else if (eventName == WeexEventNameEnum.createCanvas.name) {
            if (params == null) return
            val canvasInfo: CanvasInfo
            canvasInfo = try {
                // params are serialized and parsed again so Gson can map the loose Weex map onto
                // CanvasInfo; a mismatch is logged and ends the call.
                Gson().fromJson(Gson().toJson(params), CanvasInfo::class.java)
            } catch (e: com.google.gson.JsonParseException) {
                ULog.e(e.message)
                return
            }
            // sendCanvasBroadcast runs once here before any download. The host then registers a
            // receiver with the callback.
            sendCanvasBroadcast(canvasInfo)
            (mWXSDKInstance.context as WeexActivity).registerCanvasReceiver(callback)
            val opts = canvasInfo.opts
            if (!FaunaCommonUtil.getInstance().listIsNotNull(opts)) return
            var canvasItemInfo: CanvasItemInfo
            val imageItems = ArrayList<CanvasItemInfo>()
            for (i in opts!!.indices) {
                canvasItemInfo = opts[i]
                if (canvasItemInfo.type == "image") {
                    // Image items without a url are skipped and never loaded.
                    if (canvasItemInfo.url == null) continue
                    imageItems.add(canvasItemInfo)
                }
            }
            for (imageItem in imageItems) {
                if (imageItem.url!!.startsWith("base64://")) {
                    val imageBytes: ByteArray
                    imageBytes = Base64.decode(imageItem.url!!.substringAfter("base64://"), Base64.DEFAULT)
                    // Each listener gets the item, this module and the whole CanvasInfo, so the
                    // download result can be tied back to its canvas.
                    Glide.with(mWXSDKInstance.context as BaseActivity)
                            .load(imageBytes)
                            .into(Base64ImageListener(imageItem, this, canvasInfo))
                } else {
                    // Other urls are loaded by Glide as addresses into UrlImageListener.
                    Glide.with(mWXSDKInstance.context as BaseActivity)
                            .load(imageItem.url)
                            .into(UrlImageListener(imageItem, this, canvasInfo))
                }
            }
        } else if (eventName == WeexEventNameEnum.getTextSize.name) {
            if (params == null) return
            // fontSize is parsed from text and is used as pixels by Paint.
            var fontSize = params["fontSize"].toString().toFloat()
            val fontType = params["fontType"].toString()
            val text = params["text"].toString()
            val paint = Paint()
            paint.isAntiAlias = true
            paint.isFilterBitmap = true
            paint.textSize = fontSize
            // The typeface comes from assets named after fontType plus ".TTF": fontType "X" loads
            // "X.TTF".
            paint.typeface = Typeface.createFromAsset(mWXSDKInstance.context.assets, "$fontType.TTF")
            val canvas = Canvas()
            canvas.drawText(text, 0f, 0f, paint)
            val rect = Rect()
            // getTextBounds measures the tight bounds of the glyphs. The reply has integer width
            // and height in pixels, not the advance width.
            paint.getTextBounds(text, 0, text.length, rect)
            val values = mapOf(
                    Pair("width", rect.width()),
                    Pair("height", rect.height())
            )
            if (callback != null) callback.invoke(values)
        } else if (eventName == WeexEventNameEnum.canOpenApp.name) {
            var isInstalled = false
            if (FaunaCommonUtil.getInstance().mapContainsKey(params, "url")) {
                // The url is upper-cased, so matching is case-insensitive. Each pair of aliases
                // checks one fixed package; any other url reports false.
                val url = params!!["url"].toString().toUpperCase()
                when (url) {
                    "FAUNA-B", "SQZX" -> isInstalled = com.galbeto.fauna.kotlin.utils.FaunaCommonUtil.getInstance().isAppInstalled(
                            mWXSDKInstance.context,
                            "com.galbeto.fauna"
                    )
                    "FAUNA-C", "SQDD" -> isInstalled = com.galbeto.fauna.kotlin.utils.FaunaCommonUtil.getInstance().isAppInstalled(
                            mWXSDKInstance.context,
                            "com.galbeto.fauna.doduo"
                    )
                }
            }
            // A callback always gets {result: Boolean}, false when the url was missing or unknown.
            val resultMap = HashMap<String, Any>()
            resultMap["result"] = isInstalled
            if (callback != null) callback.invoke(resultMap)
        } else if (eventName == WeexEventNameEnum.openApp.name) {
            var url: String? = null
            var pkgName: String? = null
            if (FaunaCommonUtil.getInstance().mapContainsKey(params, "url")) {
                url = params!!["url"].toString()
            }
            if (TextUtils.isEmpty(url)) return
            // The prefix check is case-sensitive, unlike canOpenApp. A url with neither prefix
            // leaves pkgName empty and returns.
            if (url!!.startsWith("fauna-b")) {
                pkgName = "com.galbeto.fauna"
            } else if (url.startsWith("fauna-c")) {
                pkgName = "com.galbeto.fauna.doduo"
            }
            if (TextUtils.isEmpty(pkgName)) return
            try {
                val intent = Intent()
                // The target class name is built from the package, for example "com.galbeto.fauna"
                // + ".activity.common.HandleUrlIntentActivity". A failure to start it is only
                // logged.
                val className = pkgName + ".activity.common.HandleUrlIntentActivity"
                intent.component = ComponentName(pkgName!!, className)
                intent.data = Uri.parse(url)
                mWXSDKInstance.context.startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if (eventName == WeexEventNameEnum.handleBackPressed.name) {
            (mWXSDKInstance.context as WeexActivity).handleBackPressed(true)
        } else if (eventName == WeexEventNameEnum.setSoftInputMode.name) {
            val softInputMode = if (FaunaCommonUtil.getInstance().mapContainsKey(params, "softInputMode")) {
                // softInputMode must parse as an integer string. An explicit -1 is treated the
                // same as a missing value.
                params!!["softInputMode"].toString().toInt()
            } else -1
            // Without a usable mode, the window falls back to SOFT_INPUT_ADJUST_NOTHING.
            if (softInputMode != -1) {
                (mWXSDKInstance.context as WeexActivity).window.setSoftInputMode(softInputMode)
            } else {
                // 默认值
                (mWXSDKInstance.context as WeexActivity).window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
            }
        } else if (eventName == WeexEventNameEnum.joinLiveRoom.name) {
            // joinLiveRoom needs a groupID; the join request goes to TIMGroupManager with a null
            // reason.
            val groupID = if (FaunaCommonUtil.getInstance().mapContainsKey(params, "groupID")) {
                params!!["groupID"].toString()
            } else return
            val resultMap = HashMap<String, Any?>()
            TIMGroupManager.getInstance().applyJoinGroup(groupID, null, object : TIMCallBack {
                // A failure reports success false with the SDK's message as desc.
                override fun onError(code: Int, msg: String?) {
                    resultMap["success"] = false
                    resultMap["desc"] = msg
                    if (callback != null) callback.invoke(resultMap)
                }

                // Chat room listeners are set up before the page is told it joined.
                override fun onSuccess() {
                    (mWXSDKInstance.context as WeexActivity).initChatRoomListeners()
                    resultMap["success"] = true
                    if (callback != null) callback.invoke(resultMap)
                }
            })
        } else if (eventName == WeexEventNameEnum.quitLiveRoom.name) {
            // quitLiveRoom also needs a groupID.
            val groupID = if (FaunaCommonUtil.getInstance().mapContainsKey(params, "groupID")) {
                params!!["groupID"].toString()
            } else return
            val resultMap = HashMap<String, Any>()
            TIMGroupManager.getInstance().quitGroup(groupID, object : TIMCallBack {
                override fun onError(code: Int, msg: String) {
                    resultMap["success"] = false
                    // desc combines code and message: code 10010 and message "x" give "errCode:
                    // 10010; errMsg: x".
                    resultMap["desc"] = "errCode: $code; errMsg: $msg"
                    if (callback != null) callback.invoke(resultMap)
                }

                // The page hears of success before the host removes its chat listeners.
                override fun onSuccess() {
                    resultMap["success"] = true
                    if (callback != null) callback.invoke(resultMap)
                    (mWXSDKInstance.context as WeexActivity).removeChatListeners()
                }
            })
        } else if (eventName == WeexEventNameEnum.getLiveRoomMemberCount.name) {
            // Always reports success true together with the host's onlineMemberNum.
            val resultMap = HashMap<String, Any>()
            resultMap["success"] = true
            val memberCount = (mWXSDKInstance.context as WeexActivity).onlineMemberNum
            resultMap["memberCount"] = memberCount
            if (callback != null) callback.invoke(resultMap)
        } else if (eventName == WeexEventNameEnum.sendLiveRoomMessage.name) {
            // All message fields are optional and read as text. msgType "custom" selects the
            // custom JSON message; anything else sends msgText.
            var groupID: String? = null
            var msgType: String? = null
            var msgText: String? = null
            var action: String? = null
            var content: String? = null
            if (FaunaCommonUtil.getInstance().mapContainsKey(params, "groupID")) {
                groupID = params!!["groupID"].toString()
            }
            if (FaunaCommonUtil.getInstance().mapContainsKey(params, "msgType")) {
                msgType = params!!["msgType"].toString()
            }
            if (FaunaCommonUtil.getInstance().mapContainsKey(params, "msgText")) {
                msgText = params!!["msgText"].toString()
            }
            if (FaunaCommonUtil.getInstance().mapContainsKey(params, "action")) {
                action = params!!["action"].toString()
            }
            if (FaunaCommonUtil.getInstance().mapContainsKey(params, "content")) {
                content = params!!["content"].toString()
            }
            // A callback and a groupID are required, because the result is delivered only through
            // the callback.
            if (callback == null || groupID == null) return
            sendLiveTextMessage(callback, groupID, msgType, msgText, action, content)
        } else if (eventName == WeexEventNameEnum.showFloatWidget.name) {
            // imageUrl is required. Width and height are optional and stay -1 when missing or not
            // integers.
            if (params == null) return
            var imageUrl: String? = null
            val imageObj: Any?
            if (FaunaCommonUtil.getInstance().mapContainsKey(params, "imageUrl")) {
                imageObj = params["imageUrl"]
                imageUrl = imageObj!!.toString()
            }
            if (imageUrl == null) return
            var width = -1
            if (FaunaCommonUtil.getInstance().mapContainsKey(params, "width")) {
                width = WXUtils.getInteger(params["width"].toString(), -1)
            }
            if (width != -1) {
                // getRealPxByWidth scales Weex units by screen width; assuming a 750 viewport, 100
                // on a 1080-pixel-wide screen gives 144. Height uses the same width-based scaling.
                width = WXViewUtils.getRealPxByWidth(width.toFloat()).toInt()
            }
            var height = -1
            if (FaunaCommonUtil.getInstance().mapContainsKey(params, "height")) {
                height = WXUtils.getInteger(params["height"].toString(), -1)
            }
            if (height != -1) {
                height = WXViewUtils.getRealPxByWidth(height.toFloat()).toInt()
            }
            (mWXSDKInstance.context as WeexActivity).showFloatWidget(imageUrl, width, height)
        } else if (eventName == WeexEventNameEnum.removeFloatWidget.name) {
            (mWXSDKInstance.context as WeexActivity).removeFloatingView()
        } else if (eventName == WeexEventNameEnum.updateApp.name) {
            // The update check is asked for with true.
            com.galbeto.fauna.kotlin.utils.FaunaCommonUtil.getInstance().checkUpdate(mWXSDKInstance.context as BaseActivity, true)
        } else if (eventName == WeexEventNameEnum.updatePersonalRecommend.name) {
            // The new personalRecommend value is saved to the stored user only when a user exists
            // and the value differs from the one already stored.
            if (params == null) return
            var personalRecommend: String? = null
            if (FaunaCommonUtil.getInstance().mapContainsKey(params, "personalRecommend")) {
                personalRecommend = params["personalRecommend"].toString()
            }
            if (personalRecommend == null) return
            val userInfo = SharedPreferencesManager.getInstance().getUser() ?: return
            if (TextUtils.equals(userInfo.personalRecommend, personalRecommend)) return
            userInfo.personalRecommend = personalRecommend
            SharedPreferencesManager.getInstance().saveUser(userInfo)
        } else if (eventName == WeexEventNameEnum.areNotificationEnabled.name) {
            if (callback != null) {
                val resultMap = HashMap<String, Any>()
                // The reply is {enabled: Boolean} from PushUtils for the host context.
                resultMap["enabled"] = PushUtils.isNotificationEnabled(mWXSDKInstance.context)
                callback.invoke(resultMap)
            }
        } else if (eventName == WeexEventNameEnum.jumpToNotificationSetting.name) {
            // PushUtils opens the app's settings screen.
            PushUtils.openAppSettings(mWXSDKInstance.context)
        }
    }

}
