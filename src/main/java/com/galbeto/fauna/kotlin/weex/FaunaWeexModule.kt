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

class FaunaWeexModule: WeexModule() {
    private lateinit var sharePopWindow: SharePopWindow

    /**
     * 结算活动商品
     */
    private fun balanceActivityOrder(jumpParams: MutableMap<String, *>?, isGoForResult: Boolean) {
        val toOrderBundle = Bundle()
        // Without "activityParamStr" the method does nothing and shows no message.
        if (FaunaCommonUtil.getInstance().mapContainsKey(jumpParams, "activityParamStr")) {
            val groupOrderParamStr: String = jumpParams?.get("activityParamStr") as String
            val activityTraceStr: String = jumpParams["commonData"] as String
            ULog.d("balanceActivityOrder===activityParamStr${groupOrderParamStr}")
            try {
                val jsonObject: ActivityJSParam = Gson().fromJson(groupOrderParamStr, ActivityJSParam::class.java)
                if (!TextUtils.isEmpty(activityTraceStr)) {
                    // The trace is reset and started from the current top activity only when
                    // commonData is non-empty. Otherwise any existing trace is left as it is.
                    BehaviourTrace.clear()
                    BehaviourTrace.setStartTracePoint(ActivityCollector.getTopActivity())
                    // The trace key is the class simple name plus the activity id. For example, id
                    // 42 gives "OrderConfirmActivity_42".
                    addTraceValueMap(getTraceUniqueKey(OrderConfirmActivity::class.java, jsonObject.activityId.toString()), "goodsOrigin", activityTraceStr)
                }
                toOrderBundle.putSerializable("activityParam", jsonObject)
                ((mWXSDKInstance.context) as BaseActivity)
                        .pushActivityForResultWithAnim(OrderConfirmActivity::class.java, toOrderBundle, 0, isGoForResult)
            } catch (e: Exception) {
                ULog.d("balanceActivityOrder===JSON转换出错")
                ((mWXSDKInstance.context) as BaseActivity).showShortSnackbar("下单出现异常, 请联系示例客服~")
            }
        }
    }

    /**
     * 结算商品列表
     */
    private fun balanceOrder(jumpParams: MutableMap<String, *>?, isGoForResult: Boolean) {
        // Without "balanceOrderStr" the method does nothing and shows no message.
        if (FaunaCommonUtil.getInstance().mapContainsKey(jumpParams, "balanceOrderStr")) {
            val toOrderBundle = Bundle()
            val balanceOrderStr: String = jumpParams?.get("balanceOrderStr") as String
            ULog.d("balanceOrderStr=====${balanceOrderStr}")
            try {
                // Gson needs the full generic type from TypeToken; with ArrayList::class.java
                // alone the elements would be parsed as maps instead of GoodsInfoParam.
                val value: Any? = Gson().fromJson(balanceOrderStr, object : TypeToken<ArrayList<GoodsInfoParam>>() {}.type)
                val goodsInfoParamList: ArrayList<*> = value as ArrayList<*>
                toOrderBundle.putSerializable("goodsInfoParamList", goodsInfoParamList)

                ((mWXSDKInstance.context) as BaseActivity)
                        .pushActivityForResultWithAnim(OrderConfirmActivity::class.java, toOrderBundle, 0, isGoForResult)
            } catch (e: Exception) {
                e.stackTrace
                ULog.e("JSON转换出错")
                ((mWXSDKInstance.context) as BaseActivity).showShortSnackbar("下单出现异常, 请联系示例客服~")
            }
        }
    }

    private fun checkStoreLimit() {

        var checkStore : Observable<Result<CheckStoreLimitBean>> = Net.getApi(StoreApi::class.java,
                true).checkSpuLimit()
        mWXSDKInstance.run {
            Net.subscribe(checkStore, object : SimpleObserver<Result<CheckStoreLimitBean>>(mWXSDKInstance.context as BaseActivity) {
                override fun onError(e: Throwable) {
                    ((mWXSDKInstance.context) as BaseActivity).let {
                        MsgUtil.netErrorDialog(it, it.formatString(R.string.network_error_string))
                    }
                }

                // When the request succeeds, isLimit decides between the limit page, which shows
                // the server's msg, and the upload screen. When it fails, errorMsg is shown in a
                // dialog.
                override fun onNext(result: Result<CheckStoreLimitBean>) {
                    if (result.success) {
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
        var checkStore : Observable<Result<ContractInfo>> = Net.getApi(StoreApplyApi::class.java,
                true).getDoContractUrl("NFFWBZJ", "common", null)
        mWXSDKInstance.run {
            Net.subscribe(checkStore, object : SimpleObserver<Result<ContractInfo>>(mWXSDKInstance.context as BaseActivity) {
                override fun onError(e: Throwable) {
                    (mWXSDKInstance.context as BaseActivity).showShortSnackbar((mWXSDKInstance.context as BaseActivity).networkErrorString)
                }

                override fun onNext(result: Result<ContractInfo>) {
                    if (result.success) {
                        result.data?.let {
                            // The three values are taken by position through ContractInfo's
                            // component functions, so they follow its property order, not these
                            // names.
                            var (pageId, initParams, webUrl) = it
                            val bundle = Bundle()
                            // A non-empty pageId wins over webUrl and opens a Weex page. webUrl is
                            // only looked at when pageId is empty.
                            if (!TextUtils.isEmpty(pageId)) {
                                bundle.putString("pageId", pageId)

                                if (!TextUtils.isEmpty(initParams)) {
                                    bundle.putString("initParams", initParams)
                                }
                                if (BuildInfo.DEBUG
                                        && !TextUtils.isEmpty(SharedPreferencesManager.getInstance().weexDebugAddress)) {
                                    bundle.putString("url", SharedPreferencesManager.getInstance().weexDebugAddress
                                            + "/dist/" + pageId)
                                }
                                ((mWXSDKInstance.context) as BaseActivity)
                                        .pushActivityForResult(WeexActivity::class.java,
                                                bundle, 0)
                            } else if (!TextUtils.isEmpty(webUrl)) {
                                // These two webUrl values are markers for native screens, not
                                // addresses. Any other value is opened in WebPageActivity.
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

                                bundle.putString("webUrl", webUrl)
                                ((mWXSDKInstance.context) as BaseActivity)
                                        .pushView(WebPageActivity::class.java,
                                                bundle)
                            }
                            // Any non-null data ends here, even when both pageId and webUrl are
                            // empty and nothing is opened. The snackbar below is only reached on
                            // failure or null data.
                            return
                        }
                    }
                    // With no server message, the generic network error text is shown instead.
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
        var targetTab: String
        // "Y" selects the "RS" tab. Any other value, including an empty one, selects "S".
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
        var targetTab: String
        if (TextUtils.equals(targetOrderType, "Y")) {
            targetTab = "RS"
        } else {
            targetTab = "S"
        }

        // The status is always "refunding", whatever targetStatus is passed.
        OrderUtils.showOrderList(this.mWXSDKInstance.context as BaseActivity,
                "refunding", targetTab)
    }

    private fun realSendMessage(callback: JSCallback, conversation: TIMConversation, msg: TIMMessage) {
        // The JS side only gets a boolean. The error code and description are dropped.
        conversation.sendMessage(msg, object : TIMValueCallBack<TIMMessage> {
            override fun onError(code: Int, desc: String?) {
                callback.invoke(false)
            }

            override fun onSuccess(message: TIMMessage?) {
                callback.invoke(true)
            }
        })
    }

    internal fun sendCanvasBroadcast(canvasInfo: CanvasInfo) {
        val list = canvasInfo.opts
        if (FaunaCommonUtil.getInstance().listIsNotNull(list)) {
            val imagePaths = ArrayList<CanvasItemInfo>()

            for (canvasItemInfo in list!!) {
                if (canvasItemInfo.type == "image") {
                    imagePaths.add(canvasItemInfo)
                }
            }

            // Only "image" items are checked. An empty image list still counts as downloaded, so
            // the broadcast is sent.
            var isImageDownloaded = true
            for (imagePath in imagePaths) {
                if (imagePath.imagePath == null) {
                    isImageDownloaded = false
                }
            }

            // If any image path is null, nothing is sent and only a log line is written.
            if (isImageDownloaded) {
                ULog.i("~~~~~~~~~~~~~~~~~~~~~~~~~I am going to draw")
                val intent = Intent()
                intent.action = "weex_canvas_result"
                val bundle = Bundle()
                bundle.putParcelable("canvasInfo", canvasInfo)
                intent.putExtras(bundle)
                ((mWXSDKInstance.context) as BaseActivity).sendLocalBroadcastWithResult(intent)
            } else {
                ULog.i("~~~~~~~~~~~~~~~~~~~~~~~~~images are not downloading complete")
            }
        }
    }

    private fun sendLiveTextMessage(callback: JSCallback, groupId: String, messageType: String, textTxt: String, action: String, content: String?) {
        var msg: TIMMessage? = TIMMessage()

        // Only the exact value "custom" builds a custom element. Any other type is sent as plain
        // text using textTxt.
        if (messageType.equals("custom")) {
            val customElem: TIMCustomElem = TIMCustomElem()
            // The payload is {"action": ..., "content": ...}, with "content" left out when it is
            // null. It is sent as UTF-8 bytes.
            val jsonObject: JSONObject = JSONObject()

            try {
                jsonObject.put("action", action)
                if (content != null) {
                    jsonObject.put("content", content)
                }
                val jsonStr: String = jsonObject.toString()
                val jsonBuffer: ByteArray = jsonStr.toByteArray(Charsets.UTF_8)
                customElem.setData(jsonBuffer)
                msg!!.addElement(customElem)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        } else {
            val textElem: TIMTextElem = TIMTextElem()
            textElem.setText(textTxt)
            // A non-zero result means the element was not added. The method returns here and the
            // JS callback is never invoked.
            if (msg!!.addElement(textElem)!=0){
                return
            }
        }
        sendMessage(callback, groupId, msg)
    }

    /**
     * Returns false only for a null message. True means the send was started. The outcome reaches
     * JS later through the callback.
     */
    private fun sendMessage(callback: JSCallback, groupId: String, timMessage: TIMMessage?): Boolean {
        // Messages always go to a group conversation identified by groupId.
        val conversation = TIMManager.getInstance().getConversation(TIMConversationType.Group, groupId)
        if(null != timMessage){
            realSendMessage(callback, conversation, timMessage)
        } else{
            return false
        }
        return true
    }

    fun addTraceValueMap(uniqueKey: String, key: String, value: String) {
        BehaviourTrace.addValue(uniqueKey, key, value)
    }

    fun getTraceUniqueKey(cls: Class<*>, uniqueKey: String): String {
        // Joins the class simple name and the key with "_", e.g. OrderConfirmActivity and "7" give
        // "OrderConfirmActivity_7".
        return cls.simpleName + "_" + uniqueKey
    }
}
