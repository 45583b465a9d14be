/*
 * Enables or disables a TextView and dims it to half opacity while disabled.
 */
package com.welbetia.stomachlove.utils.ext

import android.widget.TextView

fun TextView.canClick(canClick: Boolean) {
    this.isEnabled = canClick
    this.alpha = when (canClick) {
        true -> 1.0f
        false -> 0.5f
    }
}
