/*
 * Activity extensions for navigating: start a screen with optional extras, a slide or no animation
 * and optional finishing, and close a screen with the keyboard hidden. pushView and popView share
 * ActivityCollector's finishTask flag. A newTask push starts the target in a new task and sets the
 * flag. A clearTask push, a further newTask push, or popView with finishTask then calls
 * finishAffinity to close the current task. The J variants take a Class argument for Java callers,
 * which cannot supply reified types.
 */
package com.galbeto.fauna.kotlin.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.inputmethod.InputMethodManager
import com.galbeto.fauna.R
import com.galbeto.fauna.base.BaseActivity

/**
 * The reified type argument supplies the target class, e.g. pushView<MainActivity>(finishCurrent =
 * true).
 */
inline fun <reified T : Activity> Activity.pushView(bundle: Bundle? = null, animate: Boolean = true, clearTask: Boolean = false, newTask: Boolean = false, finishCurrent: Boolean = false) {
    val intent = Intent(this, T::class.java)
    bundle?.let { intent.putExtras(it) }
    if (clearTask) {
        // 清空当前activity task
        if (ActivityCollector.isFinishTask()) {
            ActivityCollector.setFinishTask(false)
            finishAffinity()
        }
    } else {
        // 开启新的activity task
        val flag = newTask && ActivityCollector.isFinishTask()
        if (newTask && !ActivityCollector.isFinishTask()) {
            ActivityCollector.setFinishTask(true)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
        if (flag) {
            finishAffinity()
        }
    }
    startActivity(intent)
    // The override must come right after startActivity to apply to that transition, and (0, 0)
    // turns the animation off.
    if (animate) {
        overridePendingTransition(R.anim.slide_in_right, R.anim.activity_close_enter)
    } else {
        overridePendingTransition(0, 0)
    }
    if (finishCurrent) {
        finish()
    }
}

inline fun <reified T : Activity> Activity.pushForResultView(bundle: Bundle? = null, requestCode: Int, animate: Boolean = true) {
    val intent = Intent(this, T::class.java)
    bundle?.let { intent.putExtras(it) }
    startActivityForResult(intent, requestCode)
    if (animate) {
        overridePendingTransition(R.anim.slide_in_right, R.anim.activity_close_enter)
    }
}

fun Activity.hiddenKeyboard() {
    // Hiding needs the focused view's window token, so nothing happens without a focused view.
    if (currentFocus != null) {
        val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(currentFocus?.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
    }
}

fun Activity.popView(animate: Boolean = true, finishTask: Boolean = false) {
    hiddenKeyboard()
    // Only when the flag is set does this send the finish-task broadcast, reset the flag and close
    // the whole task with finishAffinity. Otherwise just this activity finishes.
    if (finishTask && ActivityCollector.isFinishTask()) {
        val broadIntent = Intent()
        broadIntent.action = "com.galbeto.fauna.finishTaskAction"
        (this as BaseActivity).sendLocalBroadcastWithResult(broadIntent)
        ActivityCollector.setFinishTask(false)
        finishAffinity()
    } else {
        this.finish()
    }

    if (animate) {
        overridePendingTransition(R.anim.activity_close_enter, R.anim.slide_out_right)
    }
}

fun Activity.pushViewJ(activityClass: Class<out Activity>, bundle: Bundle?, finishCurrent: Boolean = false) {
    val intent = Intent(this, activityClass)
    bundle?.let { intent.putExtras(it) }
    startActivity(intent)
    overridePendingTransition(R.anim.slide_in_right, R.anim.activity_close_enter)
    if (finishCurrent) {
        finish()
    }
}

fun Activity.pushForResultViewJ(activityClass: Class<out Activity>, bundle: Bundle?, requestCode: Int) {
    val intent = Intent(this, activityClass)
    bundle?.let { intent.putExtras(it) }
    startActivityForResult(intent, requestCode)
    overridePendingTransition(R.anim.slide_in_right, R.anim.activity_close_enter)
}
fun Activity.popViewJ(animate: Boolean) {
    hiddenKeyboard()
    finish()
    if (animate) {
        overridePendingTransition(R.anim.activity_close_enter, R.anim.slide_out_right)
    }
}
