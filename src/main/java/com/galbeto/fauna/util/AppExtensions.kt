/*
 * Small extension helpers: dp-to-pixel conversion from system display metrics, plus null-or-empty
 * string checks and a null-or-zero Long check.
 */
package com.galbeto.fauna.util

import android.content.res.Resources
import android.util.TypedValue

/**
 *  用来封装一些工具
 *   可以使用挂载类的变量，不用传递参数
 */

val Float.px: Float
    get() {
        val dm = Resources.getSystem().displayMetrics
        // The receiver is read as dp, so 8f on a screen with density 2.0 gives 16f.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this, dm)
    }
val Float.pxInt: Int
    get() {
        val dm = Resources.getSystem().displayMetrics
        // toInt truncates, so 1.5f dp at density 1.5 (2.25 px) gives 2.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this, dm).toInt()
    }
fun String?.isNotNull(): Boolean{
    return   this !=null&&this!=""
}

fun String?.isNull(): Boolean{
    return this ==null||this==""
}

/**
 * ?的作用是判断是否为空，为空则不需要操作
 */
fun Long?.isNotZero(): Boolean{
    return   this !=null&& this != 0L
}
