/*
 * Holds the activity and optional spuId for the upload screen. Construction gives the photo
 * uploader its image name prefix, then sorts spuId into positive, zero or negative, and does
 * nothing when it is null.
 */
package com.galbeto.fauna.kotlin.activity.product.viewModel

import com.galbeto.fauna.base.BaseActivity
import com.galbeto.fauna.base.BaseViewModel
import com.galbeto.fauna.util.UploadPhotoUtil

class UploadGoodsViewModel(mActivity: BaseActivity, spuId: Long?): BaseViewModel() {

    private val photoUploader = UploadPhotoUtil<String>()

    private val activity: BaseActivity = mActivity

    private val spuId: Long? = spuId

    init {
        photoUploader.setImgName("upload_goods_img_")
        checkSpuId()
    }

    private fun checkSpuId() {
        spuId?.let {
            when {
                it > 0 -> {
                }
                it == 0L -> {
                }
                else -> {
                }
            }
        }
    }
}
