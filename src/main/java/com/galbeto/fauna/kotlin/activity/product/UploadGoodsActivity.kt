/*
 * Sets up the screen for uploading a product with an optional spuId. On first focus it binds an
 * UploadGoodsViewModel built from that spuId, caps the goods name input at 60, builds two
 * RelativeLayout parameter sets and hides the sale area tips. It also offers a lazy, map-backed
 * lookup of views by id.
 */
package com.galbeto.fauna.kotlin.activity.product

import android.view.View
import android.widget.RelativeLayout
import com.galbeto.fauna.R
import com.galbeto.fauna.annotation.Extra
import com.galbeto.fauna.base.BaseActivity
import com.galbeto.fauna.databinding.KtUploadGoodsActivityBinding
import com.galbeto.fauna.kotlin.activity.product.viewModel.UploadGoodsViewModel
import com.galbeto.fauna.util.AppUtil
import com.galbeto.fauna.util.ScreenUtil

class UploadGoodsActivity : BaseActivity() {
    private lateinit var mBinding: KtUploadGoodsActivityBinding

    @Extra @JvmField var spuId: Long? = null


    private lateinit var uploadImgBtnParam: RelativeLayout.LayoutParams
    private lateinit var defaultUploadBtnParam: RelativeLayout.LayoutParams

    private var viewCache: HashMap<Int, View?>? = null

    /**
     * The order matters: initViews assigns mBinding, so any use of mBinding must come after it.
     */
    override fun onFirstFocus() {
        initData()
        initViews()
        initListeners()
    }

    override fun onLoginSuccess() {
    }

    override fun onLoginCancelled() {
    }

    private fun initData() {
    }

    private fun initViews() {
        // The base class's binding is inflated from getLayoutId, so this cast holds only while
        // that layout stays kt_upload_goods_activity.
        mBinding = binding as KtUploadGoodsActivityBinding
        mBinding.viewModel = UploadGoodsViewModel(this, spuId)

        mBinding.goodsNameInput.setMaxNum(60)


        uploadImgBtnParam = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT)
        uploadImgBtnParam.addRule(RelativeLayout.ALIGN_PARENT_LEFT)
        uploadImgBtnParam.leftMargin = AppUtil.dp2px(11f)
        // The top margin is the screen width minus 11 dp, e.g. 1080 - 33 = 1047 px when 11 dp is
        // 33 px.
        uploadImgBtnParam.topMargin = ScreenUtil.getScreenWidth(this) - AppUtil.dp2px(11f)
        uploadImgBtnParam.bottomMargin = AppUtil.dp2px(11f)

        defaultUploadBtnParam = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT)
        defaultUploadBtnParam.addRule(RelativeLayout.CENTER_IN_PARENT)

        mBinding.saleAreaTips.visibility = View.GONE

    }

    private fun initListeners() {

    }

    override fun getLayoutId(): Int {
        return R.layout.kt_upload_goods_activity
    }

    override fun getPageName(): String {
        return getResourceString(R.string.release_goods)
    }

    fun clearViewCache(){
        viewCache?.clear()
    }

    /**
     * On a miss the result of findViewById is stored even when null. A null entry reads as a miss,
     * so the view is looked up again on the next call. clearViewCache empties the map but keeps
     * it.
     */
    fun findCachedView(id: Int): View? {

        if(null == viewCache){
            viewCache = HashMap()   //视图缓存
        }
        var view: View? = viewCache!![id]
        if (view == null) {
            view = findViewById(id)
            viewCache!![id] = view
        }
        return view
    }
}
