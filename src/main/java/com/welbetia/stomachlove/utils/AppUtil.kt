package com.welbetia.stomachlove.utils

import android.content.Context
import android.content.Intent
import android.provider.Settings

object AppUtil {

    /**
     * Opens the system's network settings.
     */
    fun gotoSetting(context: Context) {
        context.startActivity(Intent(Settings.ACTION_WIRELESS_SETTINGS))
    }

    /**
     * Hands plain text to whichever app the user picks.
     */
    fun shareText(context: Context, text: String) {
        val send = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, text)
        }
        context.startActivity(Intent.createChooser(send, null))
    }
}
