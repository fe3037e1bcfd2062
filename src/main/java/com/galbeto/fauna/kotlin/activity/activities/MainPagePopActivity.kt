/*
 * Shows a modal pop-up page that first displays a daily sign-in panel and can swap it for an image
 * pop-up. onFirstFocus builds the sign layout inside the activity's container, wires a grid
 * adapter and a footer banner, and draws them from signInfo through updateSignView. After that,
 * any change to the sign view model's observable signInfo is copied back into the activity field
 * and the panel is redrawn. signInfo arrives as a launch extra and must be non-null by the time
 * onFirstFocus runs. The activity swallows every key event, so it closes only through its own
 * calls such as finish or closeCurrentActivity.
 */
package com.galbeto.fauna.kotlin.activity.activities

import android.content.Context
import android.databinding.DataBindingUtil
import android.databinding.Observable
import android.graphics.Bitmap
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import com.bumptech.glide.request.animation.GlideAnimation
import com.bumptech.glide.request.target.SimpleTarget
import com.galbeto.fauna.R
import com.galbeto.fauna.annotation.Extra
import com.galbeto.fauna.api.AppMetaApi
import com.galbeto.fauna.api.base.Net
import com.galbeto.fauna.api.entity.Result
import com.galbeto.fauna.api.progressUtil.SimpleObserver
import com.galbeto.fauna.base.BaseActivity
import com.galbeto.fauna.convenientbanner.holder.CBViewHolderCreator
import com.galbeto.fauna.convenientbanner.holder.Holder
import com.galbeto.fauna.databinding.MainPagePopActivityBinding
import com.galbeto.fauna.databinding.MainPagePopImageLayoutBinding
import com.galbeto.fauna.databinding.MainPagePopSignLayoutBinding
import com.galbeto.fauna.kotlin.activity.activities.viewModel.MainPagePopImageViewModel
import com.galbeto.fauna.kotlin.activity.activities.viewModel.MainPagePopSignViewModel
import com.galbeto.fauna.kotlin.activity.activities.viewModel.MainPagePopViewModel
import com.galbeto.fauna.kotlin.adapter.SignGridViewAdapter
import com.galbeto.fauna.kotlin.api.entity.SignFooterItem
import com.galbeto.fauna.kotlin.api.entity.SignInfo
import com.galbeto.fauna.util.AppUtil
import com.galbeto.fauna.util.BaseGlideBuilder
import com.galbeto.fauna.util.FaunaCommonUtil
import com.galbeto.fauna.util.GlideUtil
import com.galbeto.fauna.util.ULog
import com.galbeto.fauna.widget.RoundedImageView

import kotlin.jvm.JvmField

class MainPagePopActivity : BaseActivity(){

    /**
     * Typed view of the base class's binding, assigned in onFirstFocus; it is null until then, so
     * every use goes through safe calls.
     */
    private var binding2: MainPagePopActivityBinding? = null
    /**
     * Binding of the sign layout inflated in onFirstFocus; its root stays in the container until
     * showImagePop removes all views.
     */
    private var signLayoutBinding: MainPagePopSignLayoutBinding? = null
    private var mainViewModel: MainPagePopViewModel? = null
    private var signViewModel: MainPagePopSignViewModel? = null
    private var signAdapter: SignGridViewAdapter? = null
    
    /**
     * Filled from the launch extras. updateSignView finishes the activity when it is null, and
     * onFirstFocus dereferences it with !!.
     */
    @Extra
    @JvmField
    var signInfo: SignInfo? = null
    
    override fun getLayoutId(): Int {
        return R.layout.main_page_pop_activity
    }

    override fun getPageName(): String {
        return getResourceString(R.string.main_page_pop)
    }

    override fun onLoginCancelled() {
        closeCurrentActivity(false)
    }

    /**
     * After login the sign view model is asked to reload; any change to its observable signInfo
     * reaches updateSignView through the callback registered in onFirstFocus.
     */
    override fun onLoginSuccess() {
        signViewModel?.refreshSignInfo()
    }

    /**
     * Sends the closeSignModal request through Net.subscribe. A response whose success flag is
     * false only has its errorMsg logged, and errors are left to the SimpleObserver base handling.
     */
    fun registerLoginReceiver(){
        val api = Net.getApi(AppMetaApi::class.java, true).closeSignModal()
        val con = object: SimpleObserver<Result<Any>>(this){
            override fun onNext(t: Result<Any>) {
                super.onNext(t)
                if (!t.success) {
                    ULog.e(t.errorMsg)
                }
            }

            override fun onError(e: Throwable) {
                super.onError(e)
            }
        }
        Net.subscribe(api,con)
    }

    /**
     * Redraws the grid and the footer banner from signInfo, or finishes the activity when signInfo
     * is null. The adapter gets the new data and is told to refresh. The banner is configured only
     * after its image has loaded, so its height can follow the image's aspect ratio.
     */
    fun updateSignView(){
        if (null != signInfo) {
            signAdapter?.updateSignInfo(signInfo!!)
            signAdapter?.notifyDataSetChanged()

            // This list holds the footerItem, or is empty when there is none.
            var bannerList = ArrayList<SignFooterItem?>()
            signInfo!!.footerItem?.let { bannerList.add(it) }
            if (FaunaCommonUtil.getInstance().listIsNotNull(bannerList)) {
                signLayoutBinding?.banner?.visibility = View.VISIBLE
                GlideUtil.getInstance().loadImage(this, bannerList[0]?.itemImg + "!L",
                        BaseGlideBuilder.getInstance().TYPE_BITMAP,
                        FaunaCommonUtil.getInstance().bannerOptions,
                        object: SimpleTarget<Bitmap>(){
                            override fun onResourceReady(bitmap: Bitmap?, glideAnimation: GlideAnimation<in Bitmap>?){
                                // The banner spans the screen width minus 30dp, and its height
                                // keeps the image's aspect ratio in integer math. Multiplying
                                // before dividing keeps precision: with a width of 990px and a
                                // 750x300 bitmap, height = 990*300/750 = 396.
                                var width = screenWidth - AppUtil.dp2px(30.0f)
                                var height = width * bitmap!!.height / bitmap.width
                                var layoutParams = LinearLayout.LayoutParams(width, height)
                                signLayoutBinding?.banner?.setLayoutParams(layoutParams)
                                signLayoutBinding?.banner?.a(object : CBViewHolderCreator<Any> {
                                    override fun createHolder(): Any = AdHolder()
                                }, bannerList)?.setPageIndicator(intArrayOf(R.drawable.ico_2spots_half_white,
                                R.drawable.ico_1spots_white))
                                // With a single item, manual paging is switched off; otherwise it
                                // is switched on.
                                if (bannerList.size == 1) {
                                    signLayoutBinding?.banner?.a(false)
                                    signLayoutBinding?.banner?.setManualPageable(false)
                                    signLayoutBinding?.banner?.g()
                                } else {
                                    signLayoutBinding?.banner?.a(true)
                                    signLayoutBinding?.banner?.setManualPageable(true)

                                    signLayoutBinding?.banner?.a(5000)
                                }
                            }
                        })
            } else {
                signLayoutBinding?.banner?.visibility = View.GONE
            }
        } else {
            finish()
        }
    }

    override fun onFirstFocus() {
        // The base class's binding is cast to this layout's binding type, so the layout returned
        // by getLayoutId must produce MainPagePopActivityBinding.
        binding2 = binding as MainPagePopActivityBinding
        
        mainViewModel = MainPagePopViewModel(this)
        binding2?.setViewModel(mainViewModel)

        // 每日签到
        signLayoutBinding = DataBindingUtil.inflate(layoutInflater, R.layout.main_page_pop_sign_layout, null, false)
        binding2?.container?.addView(signLayoutBinding?.root)

        // signInfo!! throws if the extra was missing, so this page has to be started with
        // signInfo.
        signViewModel = MainPagePopSignViewModel(this, signInfo!!)
        signLayoutBinding?.setViewModel(signViewModel)
        
        // The adapter must exist before updateSignView runs, because that method pushes signInfo
        // into it.
        signAdapter = SignGridViewAdapter(this)
        signLayoutBinding?.gridView?.setAdapter(signAdapter)
        updateSignView()
        
        // Keeps the activity field in step with the view model: each change is copied back and the
        // whole sign view is redrawn.
        signViewModel?.signInfo?.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback(){
            override fun onPropertyChanged(sender: Observable?, propertyId: Int){
                signInfo = signViewModel?.signInfo?.get()
                updateSignView()
            }
        })

        registerLoginReceiver()
    }

    /**
     * Replaces whatever the container shows with the image layout bound to viewModel, then loads
     * its imageUrl into gifView. A null view model or an empty URL leaves the current view
     * unchanged.
     */
    fun showImagePop(viewModel: MainPagePopImageViewModel?){
        if (null != viewModel && !TextUtils.isEmpty(viewModel.imageUrl)) {
            binding2?.container?.removeAllViews()
            var imageLayoutBinding = DataBindingUtil.inflate<MainPagePopImageLayoutBinding>(layoutInflater,
                    R.layout.main_page_pop_image_layout, null, false)
            imageLayoutBinding.setViewModel(viewModel)
            binding2?.container?.addView(imageLayoutBinding.root)
            GlideUtil.getInstance().loadImage(this, viewModel.imageUrl, 
                    imageLayoutBinding.gifView, FaunaCommonUtil.getInstance().options)
        }
    }

    /**
     * Declared inner so its click handler can reach the activity's currentActivity. Each holder
     * drives one banner page.
     */
    inner class AdHolder: Holder<SignFooterItem>{
        private lateinit var imageView: RoundedImageView

        /**
         * This must run before UpdateUI, which uses the imageView set here.
         */
        override fun createView(context: Context?): View {
            imageView = RoundedImageView(context)
            imageView.scaleType = ImageView.ScaleType.FIT_XY
            return imageView
        }

        /**
         * The bitmap loads asynchronously and is drawn rounded once it is ready. The click
         * listener opens the page named by the item's pageId and pageParam.
         */
        override fun UpdateUI(context: Context?, position: Int, data: SignFooterItem?){
            GlideUtil.getInstance().loadImage(data?.itemImg + "!L",
                BaseGlideBuilder.getInstance().TYPE_BITMAP,
                object : SimpleTarget<Bitmap>(){
                    override fun onResourceReady(bitmap: Bitmap?, glideAnimation: GlideAnimation<in Bitmap>?){
                        imageView.setRoundedBitmap(bitmap!!, 10, 12)
                    }
                })

            imageView.setOnClickListener(object: View.OnClickListener{
                override fun onClick(view: View?){
                    FaunaCommonUtil.getInstance().pushToNextPage(
                        currentActivity, data?.pageId, data?.pageParam, -1)
                }
            })
        }

    }

    /**
     * Returning true marks every key, back included, as handled, so the user cannot dismiss the
     * pop-up with a key.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return true
    }
}
