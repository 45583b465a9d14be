/*
 * Converts between pixels and dp using the display density, rounding to the nearest whole number.
 */
package com.welbetia.stomachlove.utils

import android.content.Context

object DimenUtil {
    fun px2dp(context: Context, pxValue: Float): Int {
        val scale = context.resources.displayMetrics.density
        return (pxValue / scale + 0.5f).toInt()
    }

    fun dp2px(context: Context, dipValue: Float): Int {
        val scale = context.resources.displayMetrics.density
        // Adding 0.5 before truncating rounds: density 2.75 and 10dp give 27.5 + 0.5 = 28.
        return (dipValue * scale + 0.5f).toInt()
    }
}
