/*
 * Drives a sign-in pop-up through observable state: the current sign info and the button image,
 * which updateSignButton keeps in step with signStatusData.beSign. The sign command sends users
 * who are not logged in to the login screen. For logged-in users who have not yet signed, it
 * switches the image and calls requestSignIn. On success, the entries for today in the current
 * week are flagged as signed, bindings are notified and a result pop-up is shown. Most failures
 * show a confirm-only dialog that finishes the activity. refreshSignInfo re-fetches the info and
 * re-syncs the button.
 */
package com.galbeto.fauna.kotlin.activity.activities.viewModel

import android.databinding.ObservableField
import android.databinding.ObservableInt
import android.text.TextUtils

import com.galbeto.fauna.R
import com.galbeto.fauna.activity.login.LoginActivity
import com.galbeto.fauna.api.AppMetaApi
import com.galbeto.fauna.api.base.Net
import com.galbeto.fauna.api.entity.Result
import com.galbeto.fauna.api.progressUtil.SimpleObserver
import com.galbeto.fauna.base.BaseActivity
import com.galbeto.fauna.base.BaseViewModel
import com.galbeto.fauna.config.SharedPreferencesManager
import com.galbeto.fauna.kotlin.activity.activities.MainPagePopActivity
import com.galbeto.fauna.kotlin.api.entity.SignDayData
import com.galbeto.fauna.kotlin.api.entity.SignInfo
import com.galbeto.fauna.kotlin.api.entity.SignResultInfo
import com.galbeto.fauna.mvvmtool.command.ReplyCommand
import com.galbeto.fauna.util.DateUtils
import com.galbeto.fauna.util.MsgUtil

import java.util.ArrayList
import java.util.Date

class MainPagePopSignViewModel(private val activity:BaseActivity, signInfo: SignInfo) : BaseViewModel() {
    /**
     * refreshSignInfo replaces this value, while requestSignIn edits the held object in place, so
     * both must notify bindings themselves.
     */
    val signInfo: ObservableField<SignInfo> = ObservableField(signInfo)
    val signButtonImage = ObservableInt(R.drawable.sign_button)
    val closeCommand: ReplyCommand<Unit>
    val signCommand:ReplyCommand<Unit>

    init {
        // This runs before the commands are built, so the first image already matches the signInfo
        // passed in.
        updateSignButton()
        closeCommand = ReplyCommand { ->
            activity.closeCurrentActivity(false)
        }
        signCommand = ReplyCommand{ ->
            val bool:Boolean = SharedPreferencesManager.getInstance().isLoggedIn
            if(bool){
                // beSign is read through nullable links, so only an explicit true stops the
                // command; null or false goes on to the request.
                val isSign:Boolean? = this.signInfo.get()?.signStatusData?.beSign
                if(isSign == true) {
                   // This leaves only the command lambda, not init, so a second tap on a signed
                   // day does nothing.
                   return@ReplyCommand
                }
                // The image turns to signed before the server answers.
                signButtonImage.set(R.drawable.signed_button)
                requestSignIn()
            }else{
               activity.pushView(LoginActivity::class.java,null)
            }
        }
    }

    /**
     * A null at any step counts as unsigned; for example, a missing signStatusData gives
     * sign_button.
     */
    fun updateSignButton(){
        val isSign:Boolean? = signInfo.get()?.signStatusData?.beSign
        if(isSign == true) {
            signButtonImage.set(R.drawable.signed_button)
        } else{
            signButtonImage.set(R.drawable.sign_button)
        }
    }

    fun refreshSignInfo(){
        Net.subscribe(Net.getApi(AppMetaApi::class.java,true).hasSignModal(),object :SimpleObserver<Result<SignInfo>>(activity) {
            override fun onError(e: Throwable) {
                super.onError(e)
            }

            override fun onNext(signInfoResult: Result<SignInfo>) {
                if (signInfoResult.success) {
                    if (signInfoResult.data != null) {
                        signInfo.set(signInfoResult.data)
                        // ObservableField.set does not notify for the same reference, so this call
                        // forces bindings to re-read the data.
                        signInfo.notifyChange()
                        updateSignButton()
                    }
                } else {
                    // An unsuccessful result shows errorMsg in a confirm-only dialog, and
                    // confirming closes the pop-up.
                    MsgUtil.confirmWithoutCancel(
                        activity,
                        signInfoResult.errorMsg
                    ) { dialog, which ->
                        dialog.dismiss()
                        // 本期弹窗关闭
                        activity.finish()
                    }
                }

            }
        })
    }


    private fun requestSignIn() {
        Net.subscribe(Net.getApi(AppMetaApi::class.java,true).signIn(),object :SimpleObserver<Result<SignResultInfo>>(activity) {
            override fun onError(e: Throwable) {
                super.onError(e)
                // Net.handleError returns false when it did not handle the error, and only then is
                // the generic network dialog shown.
                if (!Net.handleError(activity, e)) {
                    MsgUtil.confirmWithoutCancel(
                        activity,
                        activity.networkErrorString
                    ) { dialog, which ->
                        dialog.dismiss()
                        // 本期弹窗关闭
                        activity.finish()
                    }
                }
            }

            override fun onNext(result: Result<SignResultInfo>) {
                if (result.success) {
                    if (result.data != null) {
                        // This matches only if convertDateToYMD yields the same format as the week
                        // list's dateStr. Otherwise no day is flagged.
                        val dateStr = DateUtils.convertDateToYMD(Date())
                        val signInfoData = signInfo.get()
                        // 今天签到的那一天设置成已签到
                        signInfoData?.curWeekSignData?.let { dayDataList ->
                            val signDayDataList = ArrayList<SignDayData>()
                            // Matches are gathered first and then flagged, so every entry equal to
                            // today is marked, including duplicates.
                            for (day in dayDataList) {
                                if (day.dateStr == dateStr) {
                                    signDayDataList.add(day)
                                }
                            }
                            for (day in signDayDataList) {
                                day.beSign = true
                            }
                        }
                        // This is needed because only the beSign fields changed inside the held
                        // object. The result data is then wrapped in MainPagePopImageViewModel and
                        // shown via MainPagePopActivity.showImagePop.
                        signInfo.notifyChange()

                        // 展示签到结果弹窗
                        val vm = MainPagePopImageViewModel(activity, result.data)
                        (activity as MainPagePopActivity).showImagePop(vm)
                    } else {
                        // 本期弹窗关闭
                        activity.finish()
                    }
                } else if (!TextUtils.equals(
                        result.code,
                        "-1302")
                ) {
                    // A failure with code "-1302" shows no dialog and leaves the pop-up open. Any
                    // other failure code shows errorMsg and closes it on confirm.
                    MsgUtil.confirmWithoutCancel(
                        activity,
                        result.errorMsg
                    ) { dialog, which ->
                        dialog.dismiss()
                        // 本期弹窗关闭
                        activity.finish()
                    }
                }

            }
        })
    }


}
