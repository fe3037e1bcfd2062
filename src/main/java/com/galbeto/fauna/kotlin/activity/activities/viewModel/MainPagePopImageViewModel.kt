/*
 * Backs a pop-up that shows the prize image from a sign result and offers close and jump actions.
 * The image stays hidden unless prizeImg is non-empty; in that case it is shown, and imageUrl
 * becomes prizeImg with "!L" appended. Jumping opens the page named by the result's pageId and
 * pageParam, then closes this activity.
 */
package com.galbeto.fauna.kotlin.activity.activities.viewModel

import android.databinding.ObservableInt
import android.text.TextUtils
import android.view.View
import com.galbeto.fauna.base.BaseActivity
import com.galbeto.fauna.base.BaseViewModel
import com.galbeto.fauna.kotlin.api.entity.SignResultInfo
import com.galbeto.fauna.mvvmtool.command.ReplyCommand
import com.galbeto.fauna.util.FaunaCommonUtil
import io.reactivex.functions.Action

class MainPagePopImageViewModel(private val activity: BaseActivity, private val resultInfo: SignResultInfo) : BaseViewModel() {
    val viewStyle = ViewStyle()
    var imageUrl: String? = null
    val closeCommand: ReplyCommand<Unit> = ReplyCommand<Unit>(Action {
        // Hides the image before the activity closes.
        viewStyle.getVisibility().set(View.GONE)
        activity.closeCurrentActivity(false)
    })
    val jumpCommand: ReplyCommand<Unit> = ReplyCommand<Unit>(Action {
        FaunaCommonUtil.getInstance().pushToNextPage(activity, resultInfo.pageId, resultInfo.pageParam, -1)
        activity.closeCurrentActivity(false)
    })

    init {
        if(!TextUtils.isEmpty(resultInfo.prizeImg)) {
            viewStyle.getVisibility().set(View.VISIBLE)
            imageUrl = resultInfo.prizeImg + "!L"
        }
    }

    inner class ViewStyle {
        private val visibility = ObservableInt(View.GONE)

        fun getVisibility(): ObservableInt {
            return visibility
        }
    }
}
