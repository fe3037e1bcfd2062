/*
 * Static helpers for Weex pages. In debug builds they enable the Weex debug environment by
 * reflection. They also find the component marked with a "saveView" attribute, and save a view's
 * drawing cache as a PNG on a background thread before passing the file name back to JavaScript.
 */
package com.galbeto.fauna.kotlin.weex

import android.text.TextUtils
import android.view.View
import com.taobao.weex.bridge.JSCallback
import com.taobao.weex.ui.component.WXComponent
import com.taobao.weex.ui.component.WXVContainer
import com.galbeto.fauna.config.BuildInfo
import com.galbeto.fauna.util.AppUtil
import com.galbeto.fauna.util.FileUtils
import com.galbeto.fauna.util.MsgUtil
import com.galbeto.fauna.util.ULog
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlin.jvm.JvmStatic

class FaunaWeexUtil {

    companion object {

        @JvmStatic
        fun initDebugEnvironment(enable: Boolean, host: String?) {
            if (BuildInfo.DEBUG) {
                if (!TextUtils.isEmpty(host)) {
                    ULog.i("======================host : " + host + " ; enable: " + enable)
                    // Loaded and invoked by reflection, so a missing class, method or no-arg
                    // constructor fails only at runtime; host is non-empty here, so host!! cannot
                    // throw.
                    val clazz = Class.forName("com.galbeto.fauna.weex.base.WeexUtil")
                    val setMethod = clazz.getMethod("initDebugEnvironment", Boolean::class.java, String::class.java)
                    val instance = clazz.newInstance()
                    setMethod.invoke(instance, enable, host!!)
                }
            }
        }

        // Searches the component tree level by level for a component carrying a "saveView" attribute
        @JvmStatic
        fun findComponentBySaveView(saveView: Int, componentArrayList: ArrayList<WXComponent<*>>?): WXComponent<*>? {
            // An empty level ends the search with null; each recursive call receives only the
            // children gathered from the current level.
            if (componentArrayList == null || componentArrayList.isEmpty()) {
                return null
            }
            val tmpList = ArrayList<WXComponent<*>>()
            var i = 0
            val len = componentArrayList.size
            while (i < len) {
                val component = componentArrayList[i]
                // A non-negative saveView requires an equal attribute value; any negative value
                // matches the first component that has the attribute at all.
                if (saveView > -1) {
                    if (component.getBasicComponentData().getAttrs().containsKey("saveView") && component.getBasicComponentData().getAttrs().get("saveView") == saveView) {
                        return component
                    }
                } else {
                    if (component.getBasicComponentData().getAttrs().containsKey("saveView")) {
                        return component
                    }
                }
                if (component is WXVContainer<*>) {
                    val container = component
                    var j = 0
                    val contentLen = container.getChildCount()
                    while (j < contentLen) {
                        // Children are queued for the next level, so the whole current level is
                        // checked first and a shallower match wins over a deeper one.
                        tmpList.add(container.getChild(j)!!)
                        j++
                    }
                }
                i++
            }
            return findComponentBySaveView(saveView, tmpList)
        }

        @JvmStatic
        fun saveWeexView(activity: WeexActivity, classify: View?, prefix: String, callback: JSCallback?) {
            val view = classify
            if (view == null) {
                MsgUtil.showShortMessage(activity, "保存失败")
                return
            }
            // The cache is built here on the calling thread, before the io-scheduler job reads
            // view.drawingCache.
            view.isDrawingCacheEnabled = true
            view.buildDrawingCache()

            Observable.create(ObservableOnSubscribe<String> { emitter ->
                val fileName = FileUtils.saveShareBitmap(view.drawingCache, prefix + ".png")
                emitter.onNext(fileName)
                emitter.onComplete()
            })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ res ->
                        AppUtil.scanPhoto(activity, res)
                        // Runs on the main thread after AppUtil.scanPhoto; on error the callback
                        // is never invoked and only a toast appears.
                        callback?.invoke(res)
                    }, { e ->
                        ULog.i("saveWeexView error: " + e.message)
                        MsgUtil.showShortMessage(activity, "保存失败")
                    })
        }
    }
}
