/*
 * Shows a free clinic's HTML description in a WebView and renders it again whenever the shared
 * view model publishes a different non-null detail. Before each load, images are widened to full
 * width and a JavaScript bridge named "imagelistener" is attached. Image click listeners are added
 * once a page finishes. Followed links open in the same WebView with the bridge removed.
 */
package com.welbetia.stomachlove.ui.user.clinic.detail

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.welbetia.stomachlove.base.BaseFragment
import com.welbetia.stomachlove.databinding.FragmentWebViewBinding
import com.welbetia.stomachlove.utils.ScriptInterface
import com.welbetia.stomachlove.utils.addImageClickListener
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

class WebViewFragment : BaseFragment() {

    companion object {
        @JvmStatic
        fun newInstance() = WebViewFragment()
    }

    private var _binding: FragmentWebViewBinding? = null
    /**
     * Valid only between getView and destroyViewBinding; any access outside that window throws.
     */
    private val binding get() = _binding!!
    /**
     * Scoped to the host activity, so this fragment shares state with the rest of the clinic
     * detail screen.
     */
    private val viewModel by activityViewModels<FreeClinicDetailViewModel>()

    override fun getView(inflater: LayoutInflater, container: ViewGroup?): View {
        _binding = FragmentWebViewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun destroyViewBinding() {
        _binding = null
    }

    override fun initUI() {
        binding.webView.settings.javaScriptEnabled = true//设置webview支持javascript脚本
        binding.webView.isVerticalScrollBarEnabled = false
        binding.webView.addJavascriptInterface(ScriptInterface(requireContext()), "imagelistener")
        binding.webView.webViewClient = object : WebViewClient() {
            //在页面上针对图片点击添加js监听事件
            override fun onPageFinished(view: WebView?, url: String?) {
                view?.addImageClickListener()
            }

            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {
                // A followed link is no page of ours, so it gets no bridge to the app.
                view?.removeJavascriptInterface("imagelistener")
                view?.loadUrl(request?.url.toString())
                // Returning true tells the WebView that the app has handled the navigation itself.
                return true
            }
        }
        // Collection pauses while the view lifecycle is below STARTED.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.freeClinicDetailUiState
                .map { it.freeClinicDetail }
                .distinctUntilChanged()
                .collect {
                    if (it != null) {
                        // For example, "<img src=a>" becomes "<img style="width:100%" src=a>".
                        val description = it.description.replace("<img", "<img style=\"width:100%\"")
                        // Added again because following a link removes the bridge; it takes effect
                        // with the next page load.
                        binding.webView.addJavascriptInterface(ScriptInterface(requireContext()), "imagelistener")
                        binding.webView.loadDataWithBaseURL(null, description, "text/html", "utf-8", null)
                    }
                }
        }
    }

    override fun initListener() {}
}
