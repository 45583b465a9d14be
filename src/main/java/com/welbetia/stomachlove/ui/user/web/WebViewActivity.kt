/*
 * Opens the page named by the "url" intent extra in a WebView with JavaScript enabled and keeps
 * every link inside that view. When a page finishes loading, the progress indicator is hidden and
 * the page title becomes the toolbar title.
 */
package com.welbetia.stomachlove.ui.user.web

import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import com.welbetia.stomachlove.base.BaseActivity
import com.welbetia.stomachlove.databinding.ActivityWebViewBinding

class WebViewActivity : BaseActivity() {

    private lateinit var binding: ActivityWebViewBinding

    override fun bindView(): View {
        binding = ActivityWebViewBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initUI() {
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(
                view: WebView,
                request: WebResourceRequest,
            ): Boolean {
                // Loading the link here and returning true keeps navigation inside this WebView
                // instead of handing the link to another app.
                view.loadUrl(request.url.toString())
                return true
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // Runs after every finished page, including pages reached through links.
                binding.lpiWeb.visibility = View.GONE
                view?.title?.let { initBaseToolBar(it) }
            }
        }
        // If the extra is missing, nothing is loaded and the progress indicator stays visible.
        intent.getStringExtra("url")?.let { binding.webView.loadUrl(it) }
    }

    override fun initListener() {
    }
}
