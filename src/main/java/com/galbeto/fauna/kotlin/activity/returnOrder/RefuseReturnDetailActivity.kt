/*
 * Lets the user finish a refusal of a return request, identified by returnSn, either by reporting
 * the goods as shipped with an express company and tracking number, or by giving a refusal reason.
 * A picker switches the screen between these two modes by showing or hiding layouts, and
 * submitRefuse reads that visibility to decide which fields to check and which endpoint to build.
 * The express choice can come from the credit account's saved default, from ExpressListActivity,
 * or from a scanned tracking number. The request is only sent after a return-address check, and a
 * successful response closes the page with a result code.
 */
package com.galbeto.fauna.kotlin.activity.returnOrder

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import com.galbeto.fauna.R
import com.galbeto.fauna.activity.address.AddressCreateActivity
import com.galbeto.fauna.activity.common.WebPageActivity
import com.galbeto.fauna.activity.order.ExpressListActivity
import com.galbeto.fauna.annotation.Extra
import com.galbeto.fauna.api.OrderApi
import com.galbeto.fauna.api.base.Net
import com.galbeto.fauna.api.entity.ExpressCompanyInfo
import com.galbeto.fauna.api.entity.Result
import com.galbeto.fauna.api.entity.ReturnApplyListParam
import com.galbeto.fauna.api.progressUtil.SimpleObserver
import com.galbeto.fauna.base.BaseActivity
import com.galbeto.fauna.config.SharedPreferencesManager
import com.galbeto.fauna.kotlin.api.SOrderApi
import com.galbeto.fauna.pickerview.OptionsPickerView
import com.galbeto.fauna.scanner.CaptureActivity
import com.galbeto.fauna.util.FaunaCommonUtil
import com.galbeto.fauna.util.MsgUtil
import com.galbeto.fauna.util.ULog

import io.reactivex.Observable

import kotlin.jvm.JvmField

class RefuseReturnDetailActivity : BaseActivity() {
    /**
     * Filled from the launching intent through the Extra annotation and copied into the request at
     * submit time; it may still be null then.
     */
    @JvmField @Extra var returnSn: String? = null
    private var pickerView: OptionsPickerView<String>? = null
    /**
     * Null means no company chosen yet, which blocks the shipped branch of submitRefuse; set
     * either by the saved credit default or by the ExpressListActivity result.
     */
    private var selectedExpress: ExpressCompanyInfo? = null
    /**
     * Both request codes only tell the two results apart in onActivityResult.
     */
    private val selectExpressRequestCode = 1001
    private val scanRequestCode = 1000
    /**
     * One instance is reused for every submit attempt, so fields set by an earlier attempt, such
     * as refuseReason, stay set on later ones.
     */
    private val returnApplyParam = ReturnApplyListParam()
    /**
     * Prefill runs before listeners are bound, so a saved default is in place before the user can
     * open any picker or submit.
     */
    override fun onFirstFocus() {
        fillCreditExpress()
        bindClickListeners()
        initView()
    }

    private fun initView() {
        val sendResultBtn = findViewById<TextView>(R.id.send_result_text)
        // Matches option 0 of the picker, which createPicker preselects.
        sendResultBtn.setText("已发货")
    }

    // Prefills the express company from the credit account's default
    private fun fillCreditExpress() {
        val manager = FaunaCommonUtil.getInstance()
        // The refresh is only requested; the code below still reads whatever credit info is cached
        // right now.
        if(!manager.isCreditInfoValidate()){
            sendCreditRefreshBroadcast()
        }
        val spManager = SharedPreferencesManager.getInstance()
        val creditAccountInfo = spManager.creditAccountInfo
        if(creditAccountInfo == null){
            ULog.e("credit account info is null")
            return
        }
        // With no default name, selectedExpress and the express views stay untouched.
        if(!TextUtils.isEmpty(creditAccountInfo.defaultExpressComName)){
            // For code "QT" the company name is typed by the user, so the saved name goes into the
            // input field instead of the label, and other_express_layout keeps the visibility it
            // already has.
            if(TextUtils.equals("QT",creditAccountInfo.defaultExpressComCode)){
                val expressName = findViewById<TextView>(R.id.express_name)
                expressName.setText("其他")
                val inputTxt = findViewById<EditText>(R.id.express_name_input_text)
                inputTxt.setText(creditAccountInfo.defaultExpressComName)
            }else{
                val expressName = findViewById<TextView>(R.id.express_name)
                expressName.setText(creditAccountInfo.defaultExpressComName)
                val otherExpressLayout = findViewById<LinearLayout>(R.id.other_express_layout)
                otherExpressLayout.visibility = View.GONE
            }
            // Keeps an existing object and only overwrites its name and code.
            if(selectedExpress == null){
                selectedExpress = ExpressCompanyInfo()
            }
            selectedExpress!!.companyName = creditAccountInfo.defaultExpressComName
            selectedExpress!!.companyCode = creditAccountInfo.defaultExpressComCode
        }
    }

    /**
     * Built lazily on the first tap of the send-result row; option 0 shows the express fields and
     * hides the refusal reason, option 1 does the reverse.
     */
    private fun createPicker(){
        pickerView = OptionsPickerView<String>(this)
        val options = arrayListOf("已发货", "未发货")
        pickerView!!.setPicker(options)
        pickerView!!.setCyclic(false)
        pickerView!!.setSelectOptions(0)
        pickerView!!.setOnOptionsSelectListener(object : OptionsPickerView.OnOptionsSelectListener {
            override fun onOptionsSelect(options1: Int, option2: Int, options3: Int) {
                val showString = options[options1]
                val sendResultBtn = findViewById<TextView>(R.id.send_result_text)
                sendResultBtn.text = showString
                // For example, picking index 1 hides express_layout, which makes submitRefuse take
                // the refusal-reason branch.
                if (options1 == 0) {
                    val expressLayout = findViewById<LinearLayout>(R.id.express_layout)
                    expressLayout.visibility = View.VISIBLE
                    val refuseLayout = findViewById<LinearLayout>(R.id.refuse_reason_layout)
                    refuseLayout.visibility = View.GONE

                    val cantFindExpress = findViewById<TextView>(R.id.cantFindExpress)
                    cantFindExpress.visibility = View.VISIBLE
                } else if (options1 == 1) {
                    val cantFindExpress = findViewById<TextView>(R.id.cantFindExpress)
                    cantFindExpress.visibility = View.GONE
                    val expressLayout = findViewById<LinearLayout>(R.id.express_layout)
                    expressLayout.visibility = View.GONE
                    val refuseLayout = findViewById<LinearLayout>(R.id.refuse_reason_layout)
                    refuseLayout.visibility = View.VISIBLE
                }
            }

        })
    }

    /**
     * Validates fields in order and stops at the first missing one with a snackbar; it only builds
     * the request, which checkAndSend subscribes to after the address check.
     */
    private fun submitRefuse(){
        returnApplyParam.returnSn = returnSn
        val manager = SharedPreferencesManager.getInstance()
        returnApplyParam.opId = manager.userIdLong
        val expressLayout = findViewById<LinearLayout>(R.id.express_layout)
        var checkAndJumpObser : Observable<Result<Any>>? = null
        // The mode is read from the layout's visibility, so whatever the picker last selected
        // decides which request is built.
        if(expressLayout.visibility == View.VISIBLE){
            val expressCompanyInfo = selectedExpress
            if(expressCompanyInfo == null){
                showShortSnackbar("请选择物流")
                return
            }
            // Only the "QT" code needs a typed company name; other codes carry their own name.
            if(expressCompanyInfo.companyCode == "QT"){
                val inputText = findViewById<EditText>(R.id.express_name_input_text)
                if(TextUtils.isEmpty(inputText.text)){
                    showShortSnackbar("请输入物流公司名称")
                    return
                }
            }
            val logisticsET = findViewById<EditText>(R.id.fill_logistics_code)
            if(TextUtils.isEmpty(logisticsET.text)){
                showShortSnackbar("请输入物流单号")
                return
            }
            returnApplyParam.sn = findViewById<EditText>(R.id.fill_logistics_code).text.toString()
            returnApplyParam.com = expressCompanyInfo.companyCode
            // For "QT" the name sent is the typed text; for any other code it is the selected
            // company's name.
            if(TextUtils.equals(returnApplyParam.com,"QT")){
                returnApplyParam.comName =findViewById<EditText>(R.id.express_name_input_text).text.toString()
            }else{
                returnApplyParam.comName = expressCompanyInfo.companyName
            }
            // Shipped mode goes to refuseRefundWithExpress with tracking number, code and name.
            checkAndJumpObser = Net.getApi(OrderApi::class.java, true).refuseRefundWithExpress(returnApplyParam)
        }else{
            val refuseReason = findViewById<EditText>(R.id.refuse_reason_text)
            if(TextUtils.isEmpty(refuseReason.text)){
                showShortSnackbar("请输入拒绝理由")
                return
            }
            returnApplyParam.refuseReason = findViewById<EditText>(R.id.refuse_reason_text).text.toString()
            // Refusal mode uses completeReturnApply with this action value and the typed reason.
            returnApplyParam.action = "refuseReturn"
            checkAndJumpObser = Net.getApi(OrderApi::class.java, true).completeReturnApply(returnApplyParam)
        }
        checkAndSend(checkAndJumpObser)
    }

    private fun bindClickListeners() {
        val sendResultLayout = findViewById<LinearLayout>(R.id.send_result_layout)
        sendResultLayout.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (pickerView == null) {
                    createPicker()
                }
                // Tapping the row while the picker is open closes it instead of opening a second
                // one.
                if (pickerView!!.isShowing()) {
                    pickerView!!.dismiss()
                } else {
                    pickerView!!.show()
                }
            }
        })
        val selectExpressLaout = findViewById<LinearLayout>(R.id.select_express_layout)
        selectExpressLaout.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // The chosen company comes back under selectExpressRequestCode and is handled in
                // onActivityResult.
                pushActivityForResult(ExpressListActivity::class.java,null,selectExpressRequestCode)
            }
        })
        val scanCodeLayout = findViewById<LinearLayout>(R.id.scan_code_layout)
        scanCodeLayout.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                val bundle = Bundle()
                // The scanned text comes back in the "scanResult" extra under scanRequestCode.
                bundle.putString("resultEvent", "returnResult")
                pushActivityForResult(CaptureActivity::class.java,
                        bundle,scanRequestCode)
            }
        })
        val cantfindExpress = findViewById<TextView>(R.id.cantFindExpress)
        cantfindExpress.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                val bundle = Bundle()
                bundle.putString("from", "LogisticsDataActivity")
                // The page address is the service address with this path appended directly, so the
                // service address must already end in a separator.
                bundle.putString("webUrl", FaunaCommonUtil.getServiceAddress() + "fauna/express/logisticSelfDefined")
                pushView(WebPageActivity::class.java,bundle)
            }
        })
        // The toolbar's right button is the only way to submit.
        toolBar.setRightLayoutClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                submitRefuse()
            }
        })
    }
    override fun onLoginSuccess() {

    }

    override fun onLoginCancelled() {

    }

    override fun getPageName(): String {
        return "退款详情"
    }

    override fun getLayoutId(): Int {
        return R.layout.refuse_return_detail_activity
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Any result other than RESULT_OK leaves the current selection and fields unchanged.
        if(resultCode == Activity.RESULT_OK){
            if(requestCode == selectExpressRequestCode){
                if(data != null){
                    // The company arrives as a serializable extra under "selectExpressCom".
                    val selectedExpressCom = data.getSerializableExtra("selectExpressCom") as ExpressCompanyInfo
                    selectedExpress = selectedExpressCom
                    if(selectedExpress != null){
                        if(TextUtils.equals(selectedExpressCom.companyCode,"QT")){
                            val otherExpressLayout = findViewById<LinearLayout>(R.id.other_express_layout)
                            otherExpressLayout.visibility = View.VISIBLE
                        }else{
                            // Choosing a non-"QT" company clears any typed name, so switching back
                            // to "QT" later starts with an empty field.
                            val otherExpressLayout = findViewById<LinearLayout>(R.id.other_express_layout)
                            otherExpressLayout.visibility = View.GONE
                            val inputText= findViewById<EditText>(R.id.express_name_input_text)
                            inputText.setText("")
                        }
                        val expressName = findViewById<TextView>(R.id.express_name)
                        expressName.setText(selectedExpressCom.companyName)
                    }
                }
            }else if(requestCode == scanRequestCode){
                if(data != null){
                    val scanResult = data.getStringExtra("scanResult")
                    val inputText = findViewById<EditText>(R.id.fill_logistics_code)
                    // A scan replaces whatever tracking number was typed before.
                    inputText.setText(scanResult)
                }
            }
        }
        // Called for every request code, including the address-creation request started in
        // checkAndSend, which this method does not handle itself.
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Subscribes to the request built by submitRefuse; both callbacks hide the progress layout
     * that checkAndSend showed.
     */
    private fun handleRequest(checkAndJumpObser : Observable<Result<Any>>?){
        Net.subscribe(checkAndJumpObser,object : SimpleObserver<Result<Any>>(this){


            override fun onError(e: Throwable?) {
                val progressLayout = findViewById<LinearLayout>(R.id.progress)
                progressLayout.visibility = View.GONE
                showShortSnackbar(networkErrorString)
            }

            override fun onNext(t: Result<Any>?) {
                if(t!!.success){
                    showShortSnackbar("操作成功")
                    // Sets result code 2399 so the calling screen can tell that the return was
                    // handled.
                    setResult(2399)
                    // Posting on the toolbar view delays closing by 2000 ms, so the success
                    // snackbar is still visible before popView runs.
                    toolBar.rightLayout.postDelayed(object : Runnable{
                        override fun run() {
                            popView()
                        }
                    }, 2000)
                }else{
                    // A response without success keeps the page open, showing the server's
                    // errorMsg, so the user can change fields and submit again.
                    showShortSnackbar(t.errorMsg)
                }
                val progressLayout = findViewById<LinearLayout>(R.id.progress)
                progressLayout.visibility = View.GONE
            }
        })
    }

    // Checks the return address first; the request is sent unless the check reports a failure
    private fun checkAndSend(checkAndJumpObser : Observable<Result<Any>>?){
        // The progress layout shown here is hidden by whichever path ends the flow: handleRequest,
        // or the failed address check below.
        hiddenKeyboard()
        val progressLayout = findViewById<LinearLayout>(R.id.progress)
        progressLayout.visibility = View.VISIBLE

        val call = Net.getApi(SOrderApi::class.java, true).getCheckReturnAddress()
        Net.subscribe(call,object : SimpleObserver<Result<String>>(currentActivity){

            // A network error in the address check does not block the refusal; the real request is
            // still sent.
            override fun onError(e: Throwable?) {
                handleRequest(checkAndJumpObser)
            }

            override fun onNext(t: Result<String>?) {
                if(t!!.success){
                    handleRequest(checkAndJumpObser)
                }else{
                    // When the check fails the refusal is not sent at all, and the user must
                    // submit again after fixing the address.
                    val progressLayout = findViewById<LinearLayout>(R.id.progress)
                    progressLayout.visibility = View.GONE
                    MsgUtil.confirmWithoutCancel(context, "提示",
                            t.errorMsg,DialogInterface.OnClickListener { di, which ->
                        di.dismiss()
                        val bundle =  Bundle()
                        // These extras open AddressCreateActivity to add a return address, using
                        // request code 2.
                        bundle.putString("type", "add")
                        bundle.putString("addressType", "returnAddress")
                        pushActivityForResult(AddressCreateActivity::class.java,bundle,2)
                    })
                }

            }
        })
    }

}
