/*
 * Renders a return-order detail screen as a RecyclerView list with one header row, one row per
 * returned item and one footer row, all filled from the returnInfo, logisticsInfo, userType and
 * returnAddressInfo properties set on the adapter. The header shows logistics, status lines with
 * an optional live countdown, the refund amount, contact and return-address blocks, and one button
 * per entry in returnApplyOperationList. The footer shows the application's own fields, photos and
 * a chat entry. A button tap goes through handleOperationClick, which opens another screen, asks
 * for confirmation before submitOperation, or first collects a refusal reason in showInputDialog.
 * submitOperation posts a ReturnApplyListParam through completeReturnApply; on success it stops
 * the countdown and calls showResultPage, which opens the result screen and closes the current
 * one.
 */
package com.galbeto.fauna.kotlin.adapter

import android.app.AlertDialog
import android.content.DialogInterface
import android.databinding.DataBindingUtil
import android.databinding.ViewDataBinding
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import com.easemob.chat.ui.ChatActivity
import com.galbeto.fauna.R
import com.galbeto.fauna.activity.address.AddressCreateActivity
import com.galbeto.fauna.activity.address.AddressListActivity
import com.galbeto.fauna.activity.common.WebPageActivity
import com.galbeto.fauna.activity.order.LogisticsDataActivity
import com.galbeto.fauna.activity.order.LogisticsDetailActivity
import com.galbeto.fauna.activity.order.OrderDetailActivity
import com.galbeto.fauna.activity.order.ReturnStepOneActivity
import com.galbeto.fauna.activity.resultUi.ExecuteReturnOrderResultActivity
import com.galbeto.fauna.adapter.PhotoAdapter
import com.galbeto.fauna.api.OrderApi
import com.galbeto.fauna.api.base.Net
import com.galbeto.fauna.api.entity.CreateReturnOrderParamV2
import com.galbeto.fauna.api.entity.LogisticsInfo
import com.galbeto.fauna.api.entity.OrderOperationObj
import com.galbeto.fauna.api.entity.Result
import com.galbeto.fauna.api.entity.ReturnApplyListParam
import com.galbeto.fauna.api.entity.UserAddressInfo
import com.galbeto.fauna.api.progressUtil.SimpleObserver
import com.galbeto.fauna.base.BaseActivity
import com.galbeto.fauna.config.SharedPreferencesManager
import com.galbeto.fauna.databinding.ReturnOrderBottomViewV3Binding
import com.galbeto.fauna.databinding.ReturnOrderHeaderV3Binding
import com.galbeto.fauna.databinding.ReturnOrderSpuItemViewBinding
import com.galbeto.fauna.kotlin.activity.returnOrder.RefuseReturnDetailActivity
import com.galbeto.fauna.kotlin.activity.returnOrder.ReturnOrderDetailActivityV3
import com.galbeto.fauna.util.AppUtil
import com.galbeto.fauna.util.DateUtils
import com.galbeto.fauna.util.FaunaCommonUtil
import com.galbeto.fauna.util.GlideUtil
import com.galbeto.fauna.util.MsgUtil
import com.galbeto.fauna.util.NumberUtil

import java.util.Date

/**
 * The activity is used to inflate views, launch screens and show messages; submitOperation casts
 * it to ReturnOrderDetailActivityV3, so it must be an instance of that class.
 */
class ReturnOrderDetailAdapterV3(private var activity: BaseActivity) : RecyclerView.Adapter<RecyclerView.ViewHolder>(){

    /**
     * The header and footer are always counted, so the list has two rows even before returnInfo is
     * set. With three returned items there are five rows: position 0 is the header, 1 to 3 are
     * items and 4 is the footer.
     */
    override fun getItemCount(): Int {
        return if(returnInfo == null){
            2
        }else{
            // This requires returnApplyDetailList to be non-null once returnInfo has been
            // assigned.
            returnInfo!!.returnApplyDetailList.size+2
        }
    }

    /**
     * Every bind reads this; while it is null onBindViewHolder leaves the inflated rows unfilled.
     */
    var returnInfo : CreateReturnOrderParamV2? = null
    /**
     * Drives the one first-line entry that contains #timeout#. It is cancelled before a new one is
     * created on rebind and after a successful operation.
     */
    var timer: CountDownTimer? = null
    /**
     * When this is null the header's logistics block is hidden.
     */
    var logisticsInfo : LogisticsInfo? = null
    /**
     * Compared against "B", "RS" and "S". Any other value, including null, takes the else
     * branches, which show the amount, the buyer contact block and return-address editing.
     */
    var userType : String? = null
    /**
     * Reused on each tap of the logistics block: it is cleared and refilled with item images in
     * list order.
     */
    private var goodsPicList :ArrayList<String>? = null
    /**
     * Created once and then shared by every first-line TextView: wrap-content in both directions
     * with a 12dp top margin.
     */
    private var itemLayoutParams : LinearLayout.LayoutParams? = null
    /**
     * Its tag holds the raw template text, so each tick can rebuild the display from the
     * placeholder instead of from already-replaced text.
     */
    var timeoutView: TextView? = null
    /**
     * getItemViewType maps positions to these three constants, and onCreateViewHolder inflates a
     * layout for each of them.
     */
    private var headerViewType = 0
    private var spuViewType = 1
    private var bottomViewType = 2

    /**
     * For non-"B" users this is filled from returnInfo.userAddress during header binding only
     * while it is still null, so a value assigned from outside survives rebinds. For "B" users it
     * is rebuilt from the return fields when all three are non-empty. submitOperation sends its id
     * as returnAddressId.
     */
    var returnAddressInfo : UserAddressInfo? = null              //退货地址

    /**
     * Built on the first showInputDialog call and then reused, so the same EditText and listeners
     * serve every later refusal.
     */
    private var inputDialog : AlertDialog? = null
    /**
     * Written by the dialog's confirm button and consumed by submitOperation, which resets it to
     * "" once it has been copied into the request.
     */
    private var refuseReason :String? = null
    /**
     * Updated on every showInputDialog call because the confirm listener is created only once and
     * must submit the latest operation and anchor.
     */
    private var inputOperation : OrderOperationObj? = null
    private var inputAnchor : View? = null

    /**
     * Position 0 is the header, the last position is the footer and everything between is an item.
     * With returnInfo null the count is 2, so position 0 is the header and position 1 is the
     * footer.
     */
    override fun getItemViewType(position: Int): Int {
        return if(position == 0){
            headerViewType
        }else if(position == itemCount - 1){
            bottomViewType
        }else{
            spuViewType
        }
    }

    /**
     * Each view type is fully rebound from returnInfo, and containers are cleared before views are
     * added, so calling notifyDataSetChanged after changing the properties redraws everything
     * without leaving duplicate entries.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if(returnInfo == null){
            return
        }
        val viewType = getItemViewType(position)
        if (viewType == headerViewType) {       //头部
            // The cast holds because onCreateViewHolder inflated the layout that matches the same
            // view type.
            val headerBinding = (holder as CommonHolder).binding as ReturnOrderHeaderV3Binding
            //bind退货物流
            if (logisticsInfo != null) {
                // The logistics block is shown whenever a LogisticsInfo exists, even if every
                // field in it is empty.
                headerBinding.mainContainer.visibility = View.VISIBLE
                // Text is joined from company, number and first log line. For company X, number
                // 123 and log "Delivered" the result is the label followed by X(123), a space, a
                // newline and then Delivered.
                var logMsg = ""
                if (!TextUtils.isEmpty(logisticsInfo?.expressComName)) {
                    logMsg += "退货物流：${logisticsInfo?.expressComName}"
                }
                if(!TextUtils.isEmpty(logisticsInfo?.expressSn)){
                    logMsg += "(${logisticsInfo?.expressSn}) \n"
                }
                var hasLogisticsInfo = false
                // Only the first expressDataList entry is shown, together with its time.
                if (FaunaCommonUtil.getInstance().listIsNotNull(logisticsInfo?.expressDataList)) {
                    val logisticDetail = logisticsInfo!!.expressDataList[0]
                    logMsg += logisticDetail.log
                    headerBinding.logisticsInfoText.text = logMsg
                    headerBinding.logisticsTimeText.text = logisticDetail.time
                    hasLogisticsInfo = true
                }
                // With no entries the time view is hidden and a not-found message is appended
                // after any company and number text.
                if(!hasLogisticsInfo){
                    headerBinding.logisticsTimeText.visibility = View.GONE
                    logMsg += "未查询到物流信息"
                    headerBinding.logisticsInfoText.text = logMsg
                }
            } else {
                headerBinding.mainContainer.visibility = View.GONE
            }

            //bind头部区域
            if(returnInfo!!.firstLineDisplay != null && returnInfo!!.firstLineDisplay!!.size >0){
                // The banner is shown only when firstLineDisplay holds at least one entry.
                headerBinding.firstLineContainer.visibility = View.VISIBLE
            }else{
                headerBinding.firstLineContainer.visibility = View.GONE
            }
            // "B" users get a red banner and neither the refund amount nor the buyer's contact
            // block. Every other user gets a green banner and both.
            if(TextUtils.equals(userType,"B")){
                headerBinding.firstLineContainer.setBackgroundColor(Color.parseColor("#F46668"))
                headerBinding.amountContainer.visibility = View.GONE
                headerBinding.userInfoWrapper.visibility = View.GONE
            }else{
                headerBinding.firstLineContainer.setBackgroundColor(Color.parseColor("#2FA86F"))
                // The amount is hidden for the statuses "YTK" and "YWJ" and shown for every other
                // status.
                if(TextUtils.equals(returnInfo!!.returnStatus,"YTK")){
                    headerBinding.amountContainer.visibility = View.GONE
                }else if(TextUtils.equals(returnInfo!!.returnStatus,"YWJ")){
                    headerBinding.amountContainer.visibility = View.GONE
                }else{
                    headerBinding.amountContainer.visibility = View.VISIBLE
                }

                headerBinding.userInfoWrapper.visibility = View.VISIBLE
                headerBinding.userName.text = "联系人：${returnInfo!!.consignee}"
                if(TextUtils.isEmpty(returnInfo!!.companyName)){
                    headerBinding.storeNameContainer.visibility = View.GONE
                }else{
                    headerBinding.storeNameContainer.visibility = View.VISIBLE
                    headerBinding.storeName.text = "门店名称：${returnInfo!!.companyName}"
                }
                headerBinding.addressText.text = "收货地址：${returnInfo!!.showAddress }"
                headerBinding.userMobile.text = returnInfo!!.mobilePhone

                // Opens the originating order using the orderId stored in returnInfo.
                headerBinding.checkOrderDetail.setOnClickListener {
                    activity.pushView(OrderDetailActivity::class.java, Bundle().apply {
                        putLong("orderId",returnInfo!!.orderId)
                    })
                }

                // "RS" users see rayReturnAmount and everyone else sees storeReturnAmount. The two
                // parts from splitAmount are shown with a ￥ prefix and a "." prefix; when the
                // chosen amount is null the previous text is left as it was.
                if(TextUtils.equals(userType,"RS")){
                    if(returnInfo!!.rayReturnAmount != null) {
                        val arr = NumberUtil.splitAmount(returnInfo!!.rayReturnAmount)
                        headerBinding.priceIntegerText.text = "￥${arr[0]}"
                        headerBinding.priceDecimalText.text = ".${arr[1]}"
                    }
                }else{
                    if(returnInfo!!.storeReturnAmount != null) {
                        val arr = NumberUtil.splitAmount(returnInfo!!.storeReturnAmount)
                        headerBinding.priceIntegerText.text = "￥${arr[0]}"
                        headerBinding.priceDecimalText.text = ".${arr[1]}"
                    }
                }
                // Copies a text block built from consignee, phone, company and address, then
                // confirms with a snackbar.
                headerBinding.copyBtn.setOnClickListener {
                    FaunaCommonUtil.copyText(activity,
                            FaunaCommonUtil.getInstance().getOrderInformation(returnInfo!!.consignee,returnInfo!!.mobilePhone,returnInfo!!.companyName,returnInfo!!.showAddress))
                    activity.showShortSnackbar("复制成功")
                }

                // The tip chosen when isAutoRefund is "N" says the refund must be paid back to the
                // buyer offline. Any other value, including null, selects the tip saying the
                // amount will be deducted from settleable funds.
                if(TextUtils.equals(returnInfo!!.isAutoRefund,"N")){
                    headerBinding.returnMoneyTipText.text = "此部分退款金额 需要您线下退给买家"
                }else{
                    headerBinding.returnMoneyTipText.text = "退款完成后，此部分金额会从您的可结算货款中扣除"
                }
            }

            //bind头部首行文字
            headerBinding.firstLineContainer.removeAllViews()
            // One single-line, ellipsized white TextView is added per entry. Entries without the
            // placeholder are shown as given.
            for(item in returnInfo!!.firstLineDisplay.orEmpty()){
                val textView = TextView(activity)
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,15f)
                textView.setTextColor(Color.parseColor("white"))
                textView.setSingleLine()
                textView.ellipsize = TextUtils.TruncateAt.END
                // Only one timer field exists, so if several entries contain #timeout# each new
                // one cancels the previous one and only the last keeps counting. The text stays
                // empty until the first tick, and stays empty with no timer when timeoutDate is
                // empty.
                if(item.contains("#timeout#")){
                    if(timer != null){
                        timer!!.cancel()
                    }
                    if(timeoutView != null){
                        timeoutView = null
                    }
                    timeoutView = textView
                    timeoutView!!.tag = item
                    if(!TextUtils.isEmpty(returnInfo!!.timeoutDate)){
                        val timeout = DateUtils.string2Date(returnInfo!!.timeoutDate).time
                        // The delta is in milliseconds. A deadline 90 seconds ahead gives 90000,
                        // which means about 90 ticks at 1000 ms, each one replacing #timeout# with
                        // formatCountingDown of the remaining time. A past deadline hides the
                        // line.
                        val timeoutDateDelta = timeout - Date().time
                        if(timeoutDateDelta < 0){
                            timeoutView!!.visibility = View.GONE
                            textView.visibility = View.GONE
                        }else{
                            timeoutView!!.visibility = View.VISIBLE
                            textView.visibility = View.VISIBLE
                        }
                        // A new timer is created on every header bind. The previous one was
                        // cancelled above, so only one timer runs at a time.
                        timer = object : CountDownTimer(timeoutDateDelta,1000){
                            // Releases timeoutView so the finished countdown no longer holds the
                            // TextView.
                            override fun onFinish() {
                                timeoutView = null
                                timer!!.cancel()
                            }

                            // The remaining milliseconds are formatted and substituted into a
                            // fresh copy of the template taken from the tag.
                            override fun onTick(p0: Long) {
                                val str = timeoutView!!.tag as String
                                val formatStr = DateUtils.formatCountingDown(p0)
                                val finalStr = str.replace("#timeout#",formatStr)
                                timeoutView!!.text = finalStr
                            }
                        }.start()
                    }
                }else{
                    textView.text = item
                }

                // These params are created lazily on the first entry and then reused for every
                // later line and rebind.
                if(itemLayoutParams == null){
                    itemLayoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT)
                    itemLayoutParams!!.topMargin = AppUtil.dp2px(12f)
                }
                textView.layoutParams = itemLayoutParams

                headerBinding.firstLineContainer.addView(textView)
            }

            //头部状态提示
            if(FaunaCommonUtil.getInstance().listIsNotNull(returnInfo!!.secondLineDisplay)){
                // Only the first secondLineDisplay entry is shown; further entries are ignored.
                headerBinding.statusTipContainer.visibility = View.VISIBLE
                headerBinding.statusTipText.text = returnInfo!!.secondLineDisplay[0]
            }else{
                headerBinding.statusTipContainer.visibility = View.GONE
            }

            //订单进展状态
            if(FaunaCommonUtil.getInstance().listIsNotNull(returnInfo!!.thirdLineDisplay)){
                // Each thirdLineDisplay entry inflates one tip row. The container is cleared
                // first, and the whole price area is hidden when the list is empty.
                headerBinding.priceContainer.visibility = View.VISIBLE
                headerBinding.curStatusTextContainer.removeAllViews()
                for(item in returnInfo!!.thirdLineDisplay){
                    val view = LayoutInflater.from(activity).inflate(R.layout.return_order_status_tip_item_view,null)
                    val curStatus = view.findViewById<TextView>(R.id.item_tip_text)
                    curStatus.text = item
                    headerBinding.curStatusTextContainer.addView(view)
                }
            }else{
                headerBinding.priceContainer.visibility = View.GONE
            }

            //退款说明
            if(! TextUtils.isEmpty(returnInfo!!.refundExplainUrl)){
                // The explanation link is shown only when refundExplainUrl is non-empty and opens
                // it in WebPageActivity.
                headerBinding.returnExplain.visibility = View.VISIBLE
                headerBinding.returnExplain.setOnClickListener {
                    activity.pushView(WebPageActivity::class.java, Bundle().apply {
                        putString("webUrl",returnInfo!!.refundExplainUrl)
                    })
                }
            }else{
                headerBinding.returnExplain.visibility = View.GONE
            }

            //退货物流实体点击事件
            headerBinding.mainContainer.setOnClickListener {
                // The image list is rebuilt at tap time, so it reflects the current returnInfo
                // rather than the one present when the listener was set.
                if(goodsPicList == null){
                    goodsPicList = ArrayList()
                }else{
                    goodsPicList!!.clear()
                }
                for(item in returnInfo!!.returnApplyDetailList){
                    goodsPicList!!.add(item.goodsImg)
                }

                activity.pushView(LogisticsDetailActivity::class.java, Bundle().apply {
                    putSerializable("goodsPicList",goodsPicList)
                    putInt("goodsCount",returnInfo!!.returnApplyDetailList.size)
                    putLong("orderId",returnInfo!!.orderId)
                    putString("returnSn",returnInfo!!.returnSn)
                    putBoolean("isReturnOrder",true)
                })
            }

            //退货相关的操作(同意.并发货 等等)
            if(returnInfo!!.returnApplyOperationList != null &&
                returnInfo!!.returnApplyOperationList.isNotEmpty()){
                // The button row is cleared and rebuilt from the operation list on every bind.
                headerBinding.headerBtnContainer.visibility = View.VISIBLE
                headerBinding.returnRightBtnWrapper.removeAllViews()

                for(operation in returnInfo!!.returnApplyOperationList){
                    val operationBtnView = View.inflate(activity, R.layout.return_order_btn_view_v3,null)
                    val blackText = operationBtnView.findViewById<TextView>(R.id.black_text)
                    val redText = operationBtnView.findViewById<TextView>(R.id.red_text)

                    // The keys "receivedRefund", "agreeReturn" and "confirmRefund" show the red
                    // text; all others show the black one. Both texts carry the same label and
                    // route to handleOperationClick.
                    if(TextUtils.equals(operation.operationKey,"receivedRefund") ||
                            TextUtils.equals(operation.operationKey,"agreeReturn") ||
                            TextUtils.equals("confirmRefund",operation.operationKey)){
                        redText.visibility = View.VISIBLE
                        blackText.visibility = View.GONE
                    }else{
                        redText.visibility = View.GONE
                        blackText.visibility = View.VISIBLE
                    }
                    blackText.text = operation.operationName
                    redText.text = operation.operationName

                    blackText.setOnClickListener {
                        handleOperationClick(operation,headerBinding)
                    }
                    redText.setOnClickListener {
                        handleOperationClick(operation,headerBinding)
                    }

                    headerBinding.returnRightBtnWrapper.addView(operationBtnView)
                }
            }else{
                headerBinding.headerBtnContainer.visibility = View.GONE
            }

            //退货地址
            if(returnInfo!!.displayAddress != null && returnInfo!!.displayAddress == true){
                // The address block appears only when displayAddress is exactly true. For "B"
                // users an incomplete set of return fields leaves any earlier returnAddressInfo in
                // place.
                if(TextUtils.equals(userType,"B")){
                    headerBinding.sellerReturnAddressTipLayout.visibility = View.GONE
                    if(!TextUtils.isEmpty(returnInfo?.returnAddress) && !TextUtils.isEmpty(returnInfo?.returnConsignee) &&
                        !TextUtils.isEmpty(returnInfo?.returnConsigneeMobile)){
                        returnAddressInfo = UserAddressInfo().apply {
                            consigneeMobile = returnInfo!!.returnConsigneeMobile
                            consignee = returnInfo!!.returnConsignee
                            address = returnInfo!!.returnAddress
                        }
                    }

                }else{
                    headerBinding.sellerReturnAddressTipLayout.visibility = View.VISIBLE
                    // Falling back only when nothing is set keeps an address picked on another
                    // screen from being overwritten by the order's userAddress.
                    if(returnAddressInfo == null){
                        returnAddressInfo = returnInfo?.userAddress
                    }
                }

                headerBinding.sellerContainer.visibility = View.VISIBLE
                // With an address, the contact line uses a return-recipient label for "B" and a
                // contact label for everyone else. The address text is assembled by showAddress
                // from the province, city, district, street and detail fields.
                if(returnAddressInfo != null){
                    headerBinding.returnAddressDetail.visibility = View.VISIBLE
                    headerBinding.returnAddressNull.visibility = View.GONE
                    headerBinding.returnAddressArrow.visibility = View.GONE
                    if (TextUtils.equals(userType, "B")) {
                        headerBinding.sellerContact.text = this.activity.formatString(R.string.receive_return_goods_person, returnAddressInfo!!.consignee)
                    } else {
                        headerBinding.sellerContact.text = this.activity.formatString(R.string.contact_person_with_name, returnAddressInfo!!.consignee)
                    }
                    headerBinding.sellerMobile.text = this.activity.formatString(R.string.contact_mobile_with_text, returnAddressInfo!!.consigneeMobile)
                    headerBinding.sellerAddressText.text = activity.formatString(R.string.return_address_detail,FaunaCommonUtil.showAddress(returnAddressInfo!!.provinceName,returnAddressInfo!!.cityName,returnAddressInfo!!.districtName,returnAddressInfo!!.streetName,returnAddressInfo!!.address,true))

                    // Non-"B" users can change the address only while the status is "SQTK". The
                    // tap opens AddressListActivity with the current address id and request code
                    // 1.
                    if(!TextUtils.equals(userType,"B")){
                        headerBinding.returnAddressIcon.visibility = View.GONE
                        if(TextUtils.equals(returnInfo!!.returnStatus,"SQTK")){     //当前处于买家申请退款阶段, 才能修改退货地址
                            headerBinding.returnAddressArrow.visibility = View.VISIBLE
                            headerBinding.sellerContainer.setOnClickListener {
                                activity.pushActivityForResult(AddressListActivity::class.java, Bundle().apply {
                                    putString("pageFrom", "page_from_orderCreate")
                                    putString("addressType", "returnAddress")
                                    putLong("userAddressId",returnAddressInfo!!.id)
                                }, 1)
                            }
                        }
                    }
                }else{
                    // Without an address, "B" users see a prompt to contact the seller. Others see
                    // a prompt to contact the buyer, or, in "SQTK", an add-address entry that
                    // opens AddressCreateActivity with request code 1.
                    headerBinding.returnAddressDetail.visibility = View.GONE
                    headerBinding.returnAddressNull.visibility = View.VISIBLE
                    if(TextUtils.equals(userType,"B")) {
                        headerBinding.returnAddressArrow.visibility = View.GONE
                        headerBinding.returnAddressNull.text = activity.formatString(R.string.contact_seller_return_address)
                    }else {
                        headerBinding.returnAddressIcon.visibility = View.GONE
                        headerBinding.returnAddressNull.text = activity.formatString(R.string.contact_buyer_return_address)
                        if(TextUtils.equals(returnInfo!!.returnStatus,"SQTK")) {        //买家提交退货
                            headerBinding.returnAddressNull.text = activity.formatString(R.string.add_return_address)
                            headerBinding.sellerContainer.setOnClickListener {
                                activity.pushActivityForResult(AddressCreateActivity::class.java, Bundle().apply {
                                    putString("pageFrom", "page_from_orderCreate")
                                    putString("type", "add")
                                    putString("addressType", "userAddress")     //地址用来干什么
                                }, 1)
                            }
                        }
                    }
                }
            }else{
                headerBinding.sellerContainer.visibility = View.GONE
            }

        } else if (viewType == spuViewType) {      //商品spu信息
            val bodyBinding = (holder as CommonHolder).binding as ReturnOrderSpuItemViewBinding
            // The header occupies position 0, so the list index is one less: position 1 reads item
            // 0. Only item 0 shows the shared item-section header.
            val pos = position - 1
            if(pos == 0){
                bodyBinding.spuInfoLayout.visibility = View.VISIBLE
            }else{
                bodyBinding.spuInfoLayout.visibility = View.GONE
            }
            val returnSkuView = returnInfo!!.returnApplyDetailList[pos]

            bodyBinding.skuName.text = returnSkuView.goodsName
            // The image URL is loaded with the suffix !M appended and the cube image options.
            GlideUtil.getInstance().loadImage(activity, returnSkuView.goodsImg + "!M",
                bodyBinding.goodsImage, FaunaCommonUtil.getInstance().cubeImageOptions)
            bodyBinding.propText.text = FaunaCommonUtil.getInstance().transformSkuDetail(returnSkuView.propDetailName1,returnSkuView.propDetailName2)
            bodyBinding.goodsNumber.text = "" + returnSkuView.goodsNumber
            val returnNum = returnSkuView.returnNum
            // The return quantity line appears only when returnNum is non-null and positive.
            if (returnNum != null && returnNum > 0) {
                bodyBinding.goodsReturnAmount.text = "退货数量：x " + returnSkuView.returnNum
                bodyBinding.goodsReturnAmount.visibility = View.VISIBLE
            } else {
                bodyBinding.goodsReturnAmount.visibility = View.GONE
            }
        } else if (viewType == bottomViewType) {       //尾部信息
            val bottomBinding = (holder as CommonHolder).binding as ReturnOrderBottomViewV3Binding
            // The footer fields are copied from returnInfo without any checks.
            bottomBinding.returnAmountText.text = NumberUtil.transformMoney(returnInfo!!.returnAmount)

            bottomBinding.returnReasonText.text = returnInfo!!.returnReasonTypeStr
            bottomBinding.applyTimeText.text = returnInfo!!.applyTime
            bottomBinding.returnSnText.text = returnInfo!!.returnSn
            bottomBinding.returnTypeText.text = returnInfo!!.returnTypeStr
            bottomBinding.returnExplainText.text = returnInfo!!.returnReason

            //仅退款
            if(TextUtils.equals(returnInfo!!.returnType,"refundApply")){
                // The content block is shown only for returnType "refundApply".
                bottomBinding.contentContainer.visibility = View.VISIBLE
            }else{
                bottomBinding.contentContainer.visibility = View.GONE
            }

            //图片区域
            if (returnInfo!!.imgList != null && returnInfo!!.imgList.size > 0) {
                // A new PhotoAdapter is attached on each bind whenever imgList has entries.
                bottomBinding.imageContainer.visibility = View.VISIBLE
                val adapter = PhotoAdapter(returnInfo!!.imgList, activity)
                bottomBinding.imageGridView.adapter = adapter
            } else {
                bottomBinding.imageContainer.visibility = View.GONE
            }
            
            //联系方式信息
            if(TextUtils.equals(userType,"B")) {        //买家
                // "B" users always get the contact block; phone, extension and description rows
                // each appear only when non-empty, and tapping the phone row dials mobilePhone.
                bottomBinding.bottomContactContainer.visibility = View.VISIBLE

                if(TextUtils.isEmpty(returnInfo!!.mobilePhone)){
                    bottomBinding.phoneLayout.visibility = View.GONE
                }else{
                    bottomBinding.phoneLayout.visibility = View.VISIBLE
                    bottomBinding.phoneNumText.text = returnInfo!!.mobilePhone

                    if (!TextUtils.isEmpty(returnInfo!!.mobilePhoneExt)) {
                        bottomBinding.phoneNumExtLayout.visibility = View.VISIBLE
                        bottomBinding.phoneNumExtText.text = returnInfo!!.mobilePhoneExt
                    } else {
                        bottomBinding.phoneNumExtLayout.visibility = View.GONE
                    }
                    if(!TextUtils.isEmpty(returnInfo!!.mobilePhoneDesc)){
                        bottomBinding.mobilePhoneDescText.visibility = View.VISIBLE
                        bottomBinding.mobilePhoneDescText.text = returnInfo!!.mobilePhoneDesc
                    }else{
                        bottomBinding.mobilePhoneDescText.visibility = View.GONE
                    }
                    bottomBinding.phoneLayout.setOnClickListener {
                        FaunaCommonUtil.call(activity,returnInfo!!.mobilePhone)
                    }
                }
                bottomBinding.bottomRightText.text = "对话卖家"
            }else if(TextUtils.equals(userType,"RS")){
                // "RS" users never see the contact block.
                bottomBinding.bottomContactContainer.visibility = View.GONE
            }else{           //rayStoreId不为空时隐藏底部联系方式
                // All other users see the contact block only when rayStoreId is null. In that case
                // it is filled the same way as for "B" users, but with a chat-with-buyer label.
                if(returnInfo!!.rayStoreId != null){
                    bottomBinding.bottomContactContainer.visibility = View.GONE
                }else{
                    bottomBinding.bottomContactContainer.visibility = View.VISIBLE

                    if(TextUtils.isEmpty(returnInfo!!.mobilePhone)){
                        bottomBinding.phoneLayout.visibility = View.GONE
                    }else{
                        bottomBinding.phoneLayout.visibility = View.VISIBLE
                        bottomBinding.phoneNumText.text = returnInfo!!.mobilePhone

                        if (!TextUtils.isEmpty(returnInfo!!.mobilePhoneExt)) {
                            bottomBinding.phoneNumExtLayout.visibility = View.VISIBLE
                            bottomBinding.phoneNumExtText.text = returnInfo!!.mobilePhoneExt
                        } else {
                            bottomBinding.phoneNumExtLayout.visibility = View.GONE
                        }
                        if(!TextUtils.isEmpty(returnInfo!!.mobilePhoneDesc)){
                            bottomBinding.mobilePhoneDescText.visibility = View.VISIBLE
                            bottomBinding.mobilePhoneDescText.text = returnInfo!!.mobilePhoneDesc
                        }else{
                            bottomBinding.mobilePhoneDescText.visibility = View.GONE
                        }
                        bottomBinding.phoneLayout.setOnClickListener {
                            FaunaCommonUtil.call(activity,returnInfo!!.mobilePhone)
                        }
                    }
                    bottomBinding.bottomRightText.text = "对话买家"
                }
            }

            // Chat needs chatPreCheck to pass and a non-null imUserName. The bottom order view is
            // requested for every user type except "B".
            bottomBinding.chatWrapper.setOnClickListener{
                if(!FaunaCommonUtil.getInstance().chatPreCheck(activity)){
                    return@setOnClickListener
                }
                if (returnInfo!!.imUserName != null) {
                    activity.pushView(ChatActivity::class.java, Bundle().apply {
                        putString("orderId", returnInfo!!.orderId.toString())
                        putString("storeId", returnInfo!!.storeId.toString())
                        putString("returnSn", returnInfo!!.returnSn)
                        putString("userType", userType)
                        putString("userId", returnInfo!!.imUserName)
                        putLong("buyerUserId", SharedPreferencesManager.getInstance().userIdLong)
                        putBoolean("isOrderTrackMsg", true)
                        putBoolean("showBottomOrderView", !TextUtils.equals(userType, "B"))
                    })
                } else {
                    activity.showShortSnackbar("该用户没有聊天账号！")
                }
            }
        }
    }

    /**
     * Any view type other than header or item inflates the footer layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if(viewType == headerViewType){
            val view = LayoutInflater.from(activity).inflate(R.layout.return_order_header_v3,parent,false)
            CommonHolder(view)
        }else if(viewType == spuViewType){
            val view = LayoutInflater.from(activity).inflate(R.layout.return_order_spu_item_view,parent,false)
            CommonHolder(view)
        }else{
            val footerView = LayoutInflater.from(activity).inflate(R.layout.return_order_bottom_view_v3,parent,false)
            CommonHolder(footerView)
        }
    }

    /**
     * The binding is typed as ViewDataBinding; onBindViewHolder casts it to the concrete class for
     * each view type.
     */
    class CommonHolder(view: View): RecyclerView.ViewHolder(view){
        var binding : ViewDataBinding? = null
        init {
            binding = DataBindingUtil.bind(view)
        }
    }

    /**
     * There are two routes. When the operation has promptText, the user confirms in a dialog and
     * submitOperation runs with the undo button as the view to disable. When there is no
     * promptText, the key selects a screen to open or a refusal flow.
     */
    private fun handleOperationClick(operation: OrderOperationObj,headerBinding : ReturnOrderHeaderV3Binding){
        //点击右侧按钮的时候先做判断 当 参数为agreeReturn时先做判断是否填写了地址
        if (!TextUtils.isEmpty(operation.promptText)) {
            // Agreeing to a return while the address block is shown but no address exists forces
            // an add-address dialog with no cancel button, and nothing is submitted.
            if (returnAddressInfo == null && TextUtils.equals(operation.operationKey, "agreeReturn")) {
                if (returnInfo?.displayAddress != null && returnInfo!!.displayAddress == true) {
                    MsgUtil.confirmWithoutCancel(activity, "请添加退货地址！", DialogInterface.OnClickListener { dialog, _ ->
                        dialog.dismiss()
                        activity.pushActivityForResult(AddressCreateActivity::class.java, Bundle().apply {
                            putString("pageFrom", "page_from_orderCreate")
                            putString("type", "add")
                            putString("addressType", "returnAddress")
                        }, 1)
                    })
                    return
                }
            }
            // The confirm dialog's positive button passes its own DialogInterface, so
            // submitOperation can dismiss it.
            MsgUtil.confirm(activity, operation.promptText, DialogInterface.OnClickListener { dialog, _ -> submitOperation(dialog,headerBinding.undoApply,operation) })
        }else{
            // "modifyApply", "fillInLogistics" and "applyCustomerService" open their screens and
            // return. "notReceipt" and "refuseReturn" continue to the refusal handling below. Any
            // other key does nothing.
            when (operation.operationKey) {
                "modifyApply" -> {     //修改申请
                    activity.pushView(ReturnStepOneActivity::class.java, Bundle().apply {
                        putSerializable("returnParam", returnInfo)
                        putBoolean("isUpdate", true)
                        putString("applyShippingStatus", returnInfo!!.applyShippingStatus)
                        putLong("orderId", returnInfo!!.orderId)
                        putString("orderAmount", NumberUtil.transformMoney(returnInfo!!.orderAmount))       //金额
                    })
                    return
                }
                "fillInLogistics" -> {    //填写物流
                    activity.pushActivityForResult(LogisticsDataActivity::class.java, Bundle().apply {
                        putBoolean("isReturnOrder", true)
                        putString("returnSn", returnInfo!!.returnSn)
                    }, 0)
                    return
                }
                "applyCustomerService" -> {      //申请客服
                    com.galbeto.fauna.kotlin.utils.FaunaCommonUtil.instance.applyCustomerService(activity, null)
                    return
                }
                "notReceipt", "refuseReturn" -> {
                }
                else -> return
            }
            // For "S" users on an order with applyShippingStatus "MDFH", refusal opens
            // RefuseReturnDetailActivity with request code 0 instead of the reason dialog.
            if(TextUtils.equals(userType,"S")){
                if(TextUtils.equals(returnInfo!!.applyShippingStatus,"MDFH")){  //门店发货
                    activity.pushActivityForResult(RefuseReturnDetailActivity::class.java,Bundle().apply {
                        putString("returnSn",returnInfo!!.returnSn)
                    },0)
                    return
                }
            }
            //当输入拒绝收货 或者输入拒绝退货 的时候需要特殊处理
            showInputDialog(operation,headerBinding.refuseReturnBtn)
        }
    }

    /**
     * The view is disabled and the activity's progress layout shown before the request. Refusal
     * keys require a non-empty refuseReason, which is consumed here. Agreeing without an address
     * while displayAddress is true redirects to address creation.
     */
    private fun submitOperation(paramDialog: DialogInterface,view: View,operation: OrderOperationObj){
        if(FaunaCommonUtil.isFastDoubleClick()){
            return
        }
        // Disabling the view blocks repeat taps while the request is in flight; both response
        // callbacks enable it again.
        view.isEnabled = false
        // This lookup requires the host to be a ReturnOrderDetailActivityV3 whose layout has a
        // LinearLayout with id progress.
        val progressView = (activity as ReturnOrderDetailActivityV3).findViewById<LinearLayout>(R.id.progress)
        progressView.visibility = View.VISIBLE

        val param = ReturnApplyListParam()
        param.returnSn = returnInfo!!.returnSn   //申请退货编号
        param.opId = SharedPreferencesManager.getInstance().userIdLong
        param.action = operation.operationKey
        // Clearing refuseReason after copying it means a second submission needs new text from the
        // dialog.
        if(param.action == "refuseReturn" || operation.operationKey == "notReceipt"){
            if(TextUtils.isEmpty(refuseReason)){
                activity.showShortSnackbar("请填写拒绝理由")
                return
            }else{
                param.refuseReason = refuseReason
                refuseReason = ""
            }
        }

        // When an address exists its id is always sent, whatever the operation.
        if(returnAddressInfo != null){
            param.returnAddressId = returnAddressInfo!!.id
        }else{
            if(TextUtils.equals(operation.operationKey,"agreeReturn")){
                if(returnInfo?.displayAddress != null){
                    if(returnInfo!!.displayAddress == true){
                        paramDialog.dismiss()
                        MsgUtil.confirmWithoutCancel(activity,"请添加退货地址！",DialogInterface.OnClickListener { paramDialog, which ->
                            paramDialog.dismiss()
                            activity.pushActivityForResult(AddressCreateActivity::class.java, Bundle().apply {
                                putString("pageFrom", "page_from_orderCreate")
                                putString("type", "add")
                                putString("addressType", "returnAddress")     //地址用来干什么
                            }, 1)
                        })
                        return
                    }
                }
            }
        }

        // The request runs asynchronously; the dialog is dismissed below without waiting for a
        // response.
        Net.subscribe(Net.create(OrderApi::class.java,true).completeReturnApply(param),
                object : SimpleObserver<Result<Any>>(activity){
            override fun onError(e: Throwable) {
                view.isEnabled = true
                MsgUtil.netErrorDialog(activity,activity.resources.getString(R.string.network_error_string))
                progressView.visibility = View.GONE
            }

            override fun onNext(result: Result<Any>) {
                view.isEnabled = true
                // On success the current screen is closed by showResultPage.
                if(result.success){
                    activity.showShortSnackbar(operation.operationName + "成功")
                    // After success the countdown is stopped and timeoutView released before the
                    // result page opens.
                    if(timer != null){
                        timer!!.cancel()
                        timeoutView = null
                    }
                    showResultPage(operation.operationKey)
                    return
                }else{
                    // On a failed result the progress view is hidden and errorMsg is shown in a
                    // dialog.
                    progressView.visibility = View.GONE
                    MsgUtil.netErrorDialog(activity,result.errorMsg)
                }
            }

        })

        // This is reached only after the request has started. The early returns above skip it; on
        // the refuse-reason path, for example, the input dialog stays open so the user can type.
        paramDialog.dismiss()
    }

    /**
     * The message and title are chosen by operation key. For example, "agreeReturn" with an empty
     * item list yields the refund-only text and otherwise the return text. Keys with no match
     * leave both strings empty.
     */
    private fun showResultPage(returnType: String){
        var msgContent = ""
        var titleText = ""
        // For "cancelApply" the title is always set, while the message depends on returnType being
        // "returnRefundApply" or "refundApply".
        when(returnType){
            "agreeReturn" -> {
                if(returnInfo!!.returnApplyDetailList == null || returnInfo!!.returnApplyDetailList.size == 0){
                    msgContent = "您已同意仅退款，请尽快将相应货款结算给买家。"
                    titleText = "同意退款"
                }else{
                    msgContent = "您已同意退货，等待买家寄回货品后确认退货。"
                    titleText = "同意退货"
                }
            }
            "cancelApply" -> {
                if(TextUtils.equals(returnInfo!!.returnType,"returnRefundApply")){
                    msgContent = "退货单已撤销"
                }else if(TextUtils.equals(returnInfo!!.returnType,"refundApply")){
                    msgContent = "退款单已撤销"
                }
                titleText = "撤销成功"
            }
            "receivedRefund" -> {
                msgContent = "您已收到退款！"
                titleText = "确认收款"
            }
            "confirmRefund" -> {
                msgContent = "您已收货,确认退款！"
                titleText = "确认收货"
            }
            "notReceipt", "refuseReturn" -> {
                if(TextUtils.equals(returnInfo!!.returnType,"returnRefundApply")){
                    msgContent = "您已拒绝退货！"
                    titleText = "退货已拒绝"
                }else if(TextUtils.equals(returnInfo!!.returnType,"refundApply")){
                    msgContent = "您已拒绝仅退款！"
                    titleText = "退款已拒绝"
                }
            }
        }
        activity.pushView(ExecuteReturnOrderResultActivity::class.java, Bundle().apply {
            putString("pageFrom", ReturnOrderDetailActivityV3::class.java.simpleName)
            putString("msgContent", msgContent)
            putString("titleText", titleText)
            putString("userType",userType)
        })
        // The detail screen is closed after the result screen is pushed.
        activity.popView()
    }

    /**
     * The operation and anchor are stored on every call, and refuseReason is cleared so a reason
     * left over from a previous attempt is never submitted.
     */
    private fun showInputDialog(operation:OrderOperationObj,anchor: View){

        refuseReason = ""
        inputOperation = operation
        inputAnchor = anchor
        // The dialog is built only once, so the input field is cleared only at construction. Later
        // calls show whatever text was typed before.
        if(inputDialog == null){
            inputDialog = AlertDialog.Builder(activity).create()
            val view = View.inflate(activity, R.layout.input_dialog_view, null)
            val titleText = view.findViewById<View>(com.easemob.chat.R.id.title_text) as TextView
            val inputText = view.findViewById<EditText>(R.id.input_text)
            // The layout must contain title_text and cancel_btn ids from the chat library's R
            // class as well as the app's own input_text and confirm_btn.
            inputText.setText("")

            //取消按钮
            val cancelBtn = view.findViewById<TextView>(com.easemob.chat.R.id.cancel_btn)
            cancelBtn.setOnClickListener {
                inputDialog!!.dismiss()
            }
            //确定按钮
            val confirmBtn = view.findViewById<TextView>(R.id.confirm_btn)
            // Empty input shows a snackbar and keeps the dialog open. Otherwise the text is stored
            // and submitted with the latest operation and anchor, and submitOperation dismisses
            // the dialog.
            confirmBtn.setOnClickListener {
                if(TextUtils.isEmpty(inputText.text)){
                    activity.showShortSnackbar("请输入拒绝理由")
                }else{
                    refuseReason = inputText.text.toString()
                    submitOperation(inputDialog!!,inputAnchor!!,inputOperation!!)
                }
            }
            inputDialog!!.setView(view)
            inputDialog!!.setCancelable(false)
        }
        inputDialog!!.show()
    }
}
