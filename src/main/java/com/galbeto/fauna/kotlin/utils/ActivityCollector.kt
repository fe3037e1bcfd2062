/*
 * Tracks open activities as weak references in launch order, with the newest last, and finishes or
 * removes them by simple class name. The weak references let a collected activity read as null
 * without being kept alive, and most lookups skip such entries. A shared finishTask flag is set
 * when pushView starts a new task. It is cleared when that task is closed, or when the last
 * SecondaryWeexActivity entry is removed. Many public methods are aliases that forward to the core
 * ones.
 */
package com.galbeto.fauna.kotlin.utils

import android.app.Activity
import android.text.TextUtils
import com.galbeto.fauna.activity.MainActivity
import com.galbeto.fauna.kotlin.weex.SecondaryWeexActivity
import com.galbeto.fauna.util.FaunaCommonUtil
import java.lang.ref.WeakReference

class ActivityCollector {
    companion object {
        /**
         * Order carries meaning, since top-of-stack methods read the last element. Entries are
         * added only by addActivity and are not pruned when their referent is collected.
         */
        val activities = ArrayList<WeakReference<Activity>>()
        /**
         * Exposes the companion object as a static field for Java callers.
         */
        @JvmField val companion = this

        /** True while a MainActivity is open. */
        val hasMainStack: Boolean
            get() = activities.any { it.get() is MainActivity }

        fun getActivityList() = activities
        fun getActivityRefs() = activities
        fun getCurrentActivity() = getTopActivity()
        fun getCurrentPageName(): String? = getTopActivity()?.javaClass?.simpleName
        fun getCurrentTracePoint(): String? = getCurrentPageName()
        fun removeActivity(className: String?) = removeActivityByName(className)
        /** Closes the pages opened after the newest activity of that name (removeMainActivity: back to the main page). */
        fun finishActivity(className: String?) = popToActivity(className)
        fun finishAll() = finishAllActivities()
        fun finishAllExcept(className: String?) = finishOtherActivities(className)
        fun finishActivitiesByName(className: String?) = finishOtherActivities(className)

        /** Finishes every activity opened after the newest one of that simple name. */
        fun popToActivity(className: String?) {
            // Matching uses the simple name, so same-named classes in different packages match
            // each other. For example, [A, B, C, D] with "B" gives index 1, and C and D are
            // finished.
            val index = activities.indexOfLast { TextUtils.equals(it.get()?.javaClass?.simpleName, className) }
            if (index < 0) return
            // The copy matters: removing from activities while iterating a live subList view would
            // throw ConcurrentModificationException.
            val above = ArrayList(activities.subList(index + 1, activities.size))
            for (ref in above) {
                ref.get()?.finish()
                activities.remove(ref)
            }
        }

        fun killApp() {
            finishAllActivities()
            android.os.Process.killProcess(android.os.Process.myPid())
        }
        /**
         * True after pushView has started a separate task with newTask and before that task is
         * closed.
         */
        private var finishTaskFlag = false

        fun isFinishTask() = finishTaskFlag

        fun setFinishTask(flag: Boolean) {
            finishTaskFlag = flag
        }

        fun addActivity(activity: Activity?) {
            if (activity == null) {
                return
            }
            synchronized(ActivityCollector::class.java) {
                activities.add(WeakReference(activity))
            }
        }

        fun getTopActivity(): Activity? {
            // Returns null both for an empty list and for a top entry whose activity has been
            // collected.
            return if (activities.isNotEmpty() && activities.size - 1 >= 0) {
                activities[activities.size - 1].get()
            } else null
        }

        fun getTopActivityName(): String? {
            // lastOrNull() returns null on an empty list, like getTopActivity.
            return activities.lastOrNull()?.get()?.javaClass?.simpleName
        }

        fun clearActivities() {
            // Drops the references only, so the activities themselves stay open.
            activities.clear()
        }

        /**
         * Removes the newest matching entry without finishing its activity. When the removed name
         * is SecondaryWeexActivity and no other entry of it remains, the flag is reset, so the
         * next pushView with newTask opens a fresh task.
         */
        fun removeActivityByName(className: String?) {
            if (TextUtils.isEmpty(className) || FaunaCommonUtil.getInstance().listIsNull(activities)) {
                return
            }
            val activity = activities.findLast { it.get() != null && TextUtils.equals(it.get()!!.javaClass.simpleName, className) }
            if (activity != null) {
                activities.remove(activity)
            }
            if (TextUtils.equals(className, SecondaryWeexActivity::class.java.simpleName)) {
                val findActivity = activities.find { it.get() != null && TextUtils.equals(it.get()!!.javaClass.simpleName, SecondaryWeexActivity::class.java.simpleName) }
                if (findActivity == null) {
                    setFinishTask(false)
                }
            }
        }

        fun finishActivityByName(className: String?) {
            if (TextUtils.isEmpty(className) || FaunaCommonUtil.getInstance().listIsNull(activities)) {
                return
            }
            // Finishes only the newest match and leaves its entry in the list.
            val activity = activities.findLast { it.get() != null && TextUtils.equals(it.get()!!.javaClass.simpleName, className) }
            if (activity != null && activity.get() != null) {
                activity.get()!!.finish()
            }
        }

        fun finishAllActivities() {
            for (activity in activities) {
                if (activity != null && activity.get() != null) {
                    activity.get()!!.finish()
                }
            }
            // Clearing happens after the loop because removing inside a for-each over the same
            // list would throw.
            activities.clear()
        }

        /**
         * For an empty name everything is finished first, and the filter below then sees an empty
         * list. Otherwise every live entry of a different class is finished and removed. Entries
         * with collected referents fail the filter and stay.
         */
        fun finishOtherActivities(className: String?) {

            if (TextUtils.isEmpty(className)) {
                finishAllActivities()
            }
            // filter builds a new list, which is what allows removing from activities inside the
            // loop.
            val otherActivities = activities.filter {
                it.get() != null && !TextUtils.equals(it.get()!!.javaClass.simpleName, className)
            }
            for (activity in otherActivities) {
                if (activity != null && activity.get() != null) {
                    activity.get()!!.finish()
                }
                activities.remove(activity)
            }
        }
    }
}
