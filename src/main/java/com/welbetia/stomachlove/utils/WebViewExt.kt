package com.welbetia.stomachlove.utils

import android.webkit.WebView

/**
 * Makes every <img> of the loaded page open itself through the "imagelistener" bridge
 * (ScriptInterface.openImage). Call it once the page has finished loading.
 */
fun WebView.addImageClickListener() {
    loadUrl(
        "javascript:(function(){" +
                "var imgs = document.getElementsByTagName('img');" +
                "for (var i = 0; i < imgs.length; i++) {" +
                "imgs[i].onclick = function() { window.imagelistener.openImage(this.src); };" +
                "}" +
                "})()"
    )
}
