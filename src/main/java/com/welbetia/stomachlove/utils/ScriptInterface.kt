/*
 * Lets a WebView's JavaScript call openImage, which opens ImgPreviewActivity with the given image
 * string under the img_url extra.
 */
package com.welbetia.stomachlove.utils

import android.content.Context
import android.content.Intent
import android.webkit.JavascriptInterface
import com.welbetia.stomachlove.ui.user.preview.ImgPreviewActivity

class ScriptInterface(private val context: Context) {
    @JavascriptInterface
    fun openImage(img: String) {
        context.startActivity(
            Intent(context, ImgPreviewActivity::class.java).apply {
                putExtra("img_url", img)
            }
        )
    }
}
