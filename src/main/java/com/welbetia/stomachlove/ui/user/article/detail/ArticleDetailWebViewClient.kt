package com.welbetia.stomachlove.ui.user.article.detail

import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.welbetia.stomachlove.utils.addImageClickListener

//文章详情的内容
class ArticleDetailWebViewClient:WebViewClient(){
    /**
     * Returning true keeps every link inside this WebView; image clicks are rehooked after each
     * load. A followed link is no page of ours, so it loads without the app's script bridge.
     */
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        view?.removeJavascriptInterface("imagelistener")
        view?.loadUrl(request?.url.toString())
        return true
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        view?.addImageClickListener()
    }
}
