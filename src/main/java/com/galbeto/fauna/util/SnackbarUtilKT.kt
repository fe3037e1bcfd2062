/*
 * Keeps one app-wide instance that shows Snackbar messages. init creates it only on its first
 * call, and getInstance throws until init has run. disableAccessibility works on whatever context
 * it is given and needs no instance.
 */
package com.galbeto.fauna.util

import android.annotation.SuppressLint
import android.content.Context
import android.support.design.widget.Snackbar
import android.view.View
import android.view.accessibility.AccessibilityManager

/**
 * Snackbar messages; init must run first.
 */
class SnackbarUtilKT private constructor(private val context: Context) {

    companion object {
        private var instance: SnackbarUtilKT? = null

        @JvmStatic
        @Synchronized
        fun init(context: Context) {
            // Synchronized so two first calls can't both create it; later calls keep the first
            // context.
            if (instance == null) instance = SnackbarUtilKT(context)
        }

        @JvmStatic
        fun getInstance(): SnackbarUtilKT = instance ?: throw RuntimeException("Please init SnackbarUtilKT first!")

        /** Turns the system's spoken feedback off for this app's views. */
        @SuppressLint("PrivateApi")
        @JvmStatic
        fun disableAccessibility(context: Context) {
            val manager = context.getSystemService(Context.ACCESSIBILITY_SERVICE) as? AccessibilityManager ?: return
            if (manager.isEnabled) {
                // setStateLocked is a hidden method reached through reflection, and a failed
                // lookup or invoke throws out of this call. The call is made only while the
                // manager reports enabled.
                val setState = AccessibilityManager::class.java.getDeclaredMethod("setStateLocked", Int::class.javaPrimitiveType)
                setState.isAccessible = true
                setState.invoke(manager, 0)
            }
        }
    }

    /** duration is a Snackbar length (LENGTH_SHORT -1, LENGTH_LONG 0, ...). */
    @JvmOverloads
    fun showMessage(view: View?, message: String?, duration: Int = Snackbar.LENGTH_SHORT) {
        // A null view or a null or empty message shows nothing; the check also lets make take
        // message as non-null.
        if (view == null || message.isNullOrEmpty()) return
        Snackbar.make(view, message, duration).show()
    }
}
