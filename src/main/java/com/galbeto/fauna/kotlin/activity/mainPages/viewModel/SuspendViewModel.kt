/*
 * A view model for a floating navigation panel. It takes its data from the constructor or, if none
 * is given, fetches it from MainPageApi, then binds it into `viewStyle` and the observable `items`
 * list. The same items are handed to the host fragment or to a `SqMallV2Activity`. Item clicks
 * open the target page through `itemCommand`. `toggleCommand` flips between expanded and shrunk
 * states with animations whose end callbacks swap the image.
 */
package com.galbeto.fauna.kotlin.activity.mainPages.viewModel

import android.databinding.ObservableArrayList
import android.databinding.ObservableBoolean
import android.databinding.ObservableField
import android.databinding.ObservableInt
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import com.galbeto.fauna.R
import com.galbeto.fauna.activity.vipStore.SqMallV2Activity
import com.galbeto.fauna.api.MainPageApi
import com.galbeto.fauna.api.base.Net
import com.galbeto.fauna.api.entity.Result
import com.galbeto.fauna.api.progressUtil.SimpleObserver
import com.galbeto.fauna.base.BaseActivity
import com.galbeto.fauna.base.BaseViewModel
import com.galbeto.fauna.fragment.mainPage.NewMainFragment
import com.galbeto.fauna.kotlin.api.entity.MainPageSuspendInfo
import com.galbeto.fauna.kotlin.api.entity.MainPageSuspendItemInfo
import com.galbeto.fauna.mvvmtool.command.ReplyCommand
import com.galbeto.fauna.util.FaunaCommonUtil
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer

/**
 * `info` is only the starting data; the rest of the class reads the mutable `suspendInfo` copy,
 * which a network load can replace.
 */
class SuspendViewModel(var info: MainPageSuspendInfo?,
                       private val currentItemInfo: MainPageSuspendItemInfo?,
                       var activity: BaseActivity,
                       var fragment: NewMainFragment?)
    : BaseViewModel() {
    private var suspendInfo: MainPageSuspendInfo? = null

    val context: BaseActivity = activity

    val viewStyle: ViewStyle
    private val mainFragment: NewMainFragment? = fragment

    val items: ObservableArrayList<MainPageSuspendItemInfo> = ObservableArrayList()

    var itemCommand: ReplyCommand<View> = ReplyCommand<View>(Consumer<View> { view ->
        // The view's tag holds the index of the clicked item
        val index = view.tag as Int
        // Guards against a tag that points past the current list, for example after `bindInfo` has
        // replaced the items with a shorter list.
        if (index < items.size) {
            val item = items[index]
            val suspendBundle = Bundle()
            // Both the whole panel data and the clicked item travel in the bundle, so the next
            // page can rebuild the panel with that item highlighted.
            suspendBundle.putParcelable("suspendInfo", suspendInfo)
            suspendBundle.putParcelable("currentSuspendInfo", item)
            FaunaCommonUtil.getInstance().pushToNextPage(context, mainFragment, suspendBundle, item.pageId, item.pageParam, -1)
        }
    })

    /**
     * `viewStyle` has to be assigned before `loadSuspendInfo` or `bindInfo` runs, because both
     * write into it.
     */
    init {
        this.suspendInfo = info
        this.viewStyle = ViewStyle()
        if (suspendInfo == null) {
            loadSuspendInfo()
        } else {
            bindInfo()
        }
    }

    private fun loadSuspendInfo() {
        Net.subscribe(Net.createApi(MainPageApi::class.java, true).suspendMainPageNav,
                object : SimpleObserver<Result<MainPageSuspendInfo>>(context) {
                    public override fun onError(e: Throwable) {
                        super.onError(e)
                        viewStyle.loadingVisibility.set(View.GONE)
                        viewStyle.loadingVisibility.notifyChange()
                    }

                    public override fun onNext(result: Result<MainPageSuspendInfo>) {
                        super.onNext(result)
                        // A result counts only when it is successful, has data and has a non-empty
                        // `pageItemList`; anything else, like an error, just hides the loading
                        // view.
                        if (result.success && result.data != null && FaunaCommonUtil.getInstance().listIsNotNull(result.data!!.pageItemList)) {
                            viewStyle.loadingVisibility.set(View.VISIBLE)
                            viewStyle.loadingVisibility.notifyChange()
                            // Marks the first item as chosen by default; `bindInfo` later
                            // overrides every item's flag if `currentItemInfo` was given.
                            result.data!!.pageItemList!![0].isChose = true
                            suspendInfo = result.data
                            bindInfo()
                        } else {
                            viewStyle.loadingVisibility.set(View.GONE)
                            viewStyle.loadingVisibility.notifyChange()
                        }
                    }
                })
    }


    /**
     * Does nothing while `suspendInfo` is null. Otherwise it pushes the image URL, style flag,
     * items and label into observables, then shares the same `items` list with the host.
     */
    private fun bindInfo() {

        if (suspendInfo != null) {

            viewStyle.loadingVisibility.set(View.VISIBLE)
            viewStyle.loadingVisibility.notifyChange()
            viewStyle.imageUrl.set(suspendInfo!!.spreadImg)
            viewStyle.imageUrl.notifyChange()

            // A style of "1212" sets `styleFlag` to false, and any other value, including null,
            // sets it to true.
            if (TextUtils.equals(suspendInfo!!.style, "1212")) {
                viewStyle.styleFlag.set(false)
            } else {
                viewStyle.styleFlag.set(true)
            }

            // Clearing first keeps a repeated bind from appending duplicates.
            if (items.size > 0) {
                items.clear()
            }

            if (FaunaCommonUtil.getInstance().listIsNotNull(suspendInfo!!.pageItemList)) {
                items.addAll(suspendInfo!!.pageItemList!!)
            }

            if (mainFragment != null) {
                mainFragment.showSuspendItems(suspendInfo!!.style, items, suspendInfo)
            }

            // The smart cast on `context` works because it is a `val`.
            if (context is SqMallV2Activity) {
                context.addSuspendItems(suspendInfo!!.style, items, suspendInfo)
            }

            viewStyle.labelText.set(context.formatString(R.string.close_navigator))

            // Chosen state is matched by `itemName`, so every item whose name equals the current
            // one is flagged and all others are cleared. With no current item, the existing flags
            // stay as they are.
            if (currentItemInfo != null) {
                for (info in items) {
                    info.isChose = TextUtils.equals(currentItemInfo.itemName, info.itemName)
                }
            }
        }

    }


    /**
     * Makes the expanded area visible right away and only swaps in `spreadImg` once the slide-down
     * animation ends. The listener is attached before `notifyChange`, so the bound view starts an
     * animation that already has it.
     */
    private fun showSpreadView() {

        val animation = AnimationUtils.loadAnimation(activity, R.anim.slide_in_top_to_bottom)
        viewStyle.animation.set(animation)
        viewStyle.expandVisibility.set(View.VISIBLE)

        if (viewStyle.animation.get() != null) {
            viewStyle.animation.get()!!.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {}
                override fun onAnimationEnd(animation: Animation?) {
                    viewStyle.imageUrl.set(suspendInfo!!.spreadImg)
                    viewStyle.imageUrl.notifyChange()
                }

                override fun onAnimationRepeat(animation: Animation?) {}
            })
        }

        viewStyle.animation.notifyChange()
        viewStyle.expandVisibility.notifyChange()
    }


    /**
     * The reverse of `showSpreadView`: the expanded area stays visible during the slide-up and is
     * hidden together with the swap to `shrinkImg` in the end callback.
     */
    private fun showShrinkView() {

        val animation = AnimationUtils.loadAnimation(activity, R.anim.slide_in_bottom_to_top)
        viewStyle.animation.set(animation)

        if (viewStyle.animation.get() != null) {
            viewStyle.animation.get()!!.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {}
                override fun onAnimationEnd(animation: Animation?) {
                    viewStyle.imageUrl.set(suspendInfo!!.shrinkImg)
                    viewStyle.expandVisibility.set(View.GONE)
                    viewStyle.imageUrl.notifyChange()
                    viewStyle.expandVisibility.notifyChange()
                }

                override fun onAnimationRepeat(animation: Animation?) {}
            })
        }

        viewStyle.animation.notifyChange()
    }

    /**
     * `navigatorOpen` starts false, so the first toggle shrinks the panel and sets the "open"
     * label; the next toggle expands it and sets the "close" label. The flag names the action the
     * label offers, not the panel's current state.
     */
    val toggleCommand: ReplyCommand<Unit> = ReplyCommand<Unit>(Action {
        if (viewStyle.navigatorOpen.get()) {
            showSpreadView()
            viewStyle.labelText.set(context.formatString(R.string.close_navigator))
            viewStyle.navigatorOpen.set(false)
        } else {
            showShrinkView()
            viewStyle.labelText.set(context.formatString(R.string.open_navigator))
            viewStyle.navigatorOpen.set(true)
        }
        viewStyle.labelText.notifyChange()
        viewStyle.navigatorOpen.notifyChange()
    })


    /**
     * Holds the bindable state for the layout. Loading starts hidden, the expanded area starts
     * visible and the navigator flag starts false.
     */
    class ViewStyle {
        val loadingVisibility = ObservableInt(View.GONE)
        val styleFlag = ObservableBoolean(false)
        val navigatorOpen = ObservableBoolean(false)
        val labelText = ObservableField<String>()
        val imageUrl = ObservableField<String>()
        val expandVisibility = ObservableInt(View.VISIBLE)
        val animation = ObservableField<Animation>()
    }
}
