/*
 * Shows messages through one lazily created application-context Toast. Each call resets that same
 * Toast's text and duration before showing it.
 */
package com.welbetia.stomachlove.utils

import android.widget.Toast
import com.welbetia.stomachlove.MyApp

object ToastUtil {

    private val toast: Toast by lazy { Toast.makeText(MyApp.getAppContext(), "", Toast.LENGTH_SHORT) }

    fun showShort(message: String) {
        toast.apply {
            setText(message)
            duration = Toast.LENGTH_SHORT
            show()
        }
    }

    fun showLong(message: String) {
        toast.apply {
            setText(message)
            duration = Toast.LENGTH_LONG
            show()
        }
    }
}
