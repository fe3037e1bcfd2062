/*
 * Defers a fragment's data loading until it is both visible to the user and attached to a created
 * activity, and caches view lookups by id. onActivityCreated and setUserVisibleHint each record
 * their half of the condition and call lazyLoad, so whichever arrives last triggers onLazyLoad.
 */
package com.galbeto.fauna.base

import android.os.Bundle
import android.view.View

import com.galbeto.fauna.kotlin.base.FaunaBaseFragment

abstract class BaseFragment : FaunaBaseFragment() {

    private var activityCreated = false
    private var visibleToUser = false
    private var dataLoaded = false
    private var viewCache2: HashMap<Int, View?>? = null

    open fun onLazyLoad() {}

    /**
     * Try to execute lazy load.

     * @param force load again even if the data was already loaded
     */
    fun tryLazyLoad(force: Boolean): Boolean {
        // dataLoaded is never reset here, so after the first load only force = true runs
        // onLazyLoad again; for example, visible with the activity not yet created returns false
        // and loads nothing.
        val shouldLoad = !dataLoaded || force
        if (visibleToUser && activityCreated && shouldLoad) {
            onLazyLoad()
            dataLoaded = true
            return true
        }
        return false
    }

    fun lazyLoad() = tryLazyLoad(false)

    open fun showShortSnackbar(text: String?) = showShortMessage(text)

    /** The host tells the current tab whether unread messages exist (View.VISIBLE or View.GONE). */
    open fun setMessagePointVisibility(visibility: Int) {
        titleBar?.refreshUnreadCount()
        onMsgCountChanged(visibility)
    }

    open fun onMsgCountChanged(code: Int) {}

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        activityCreated = true
        lazyLoad()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        visibleToUser = isVisibleToUser
        lazyLoad()
    }

    override fun findCachedView(id: Int): View? {
        var viewCache = viewCache2
        if (viewCache == null) {
            viewCache = HashMap<Int, View?>()
            viewCache2 = viewCache
        }
        // A null lookup is stored as null and so is searched again on the next call; with no root
        // view yet, null is returned and nothing is cached.
        var view = viewCache!!.get(id)
        if (view == null) {
            val rootView = this.view ?: return null
            view = rootView.findViewById(id)
            viewCache!!.put(id, view)
        }
        return view
    }

    override fun clearViewCache() {
        viewCache2?.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing here keeps views from a destroyed hierarchy from being returned after the view
        // is recreated.
        clearViewCache()
    }

}
