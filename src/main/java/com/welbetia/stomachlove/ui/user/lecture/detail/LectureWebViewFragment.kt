/*
 * Displays a lecture's summary HTML in a WebView and reloads it whenever the lecture detail in the
 * activity-scoped view model changes. initUI turns on JavaScript, registers the image bridge, and
 * installs a client that takes over link navigation and calls addImageClickListener after each
 * page finishes. The binding is only valid between getView and destroyViewBinding.
 */
package com.welbetia.stomachlove.ui.user.lecture.detail

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.welbetia.stomachlove.base.BaseFragment
import com.welbetia.stomachlove.databinding.FragmentLectureWebViewBinding
import com.welbetia.stomachlove.utils.ScriptInterface
import com.welbetia.stomachlove.utils.addImageClickListener
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

class LectureWebViewFragment : BaseFragment() {

    private var _binding: FragmentLectureWebViewBinding? = null
    /**
     * checkNotNull throws IllegalStateException if this is read before getView or after
     * destroyViewBinding.
     */
    private val binding: FragmentLectureWebViewBinding get() = checkNotNull(_binding)


    /**
     * Scoped to the host activity, so this fragment shares the instance with the activity's other
     * fragments.
     */
    private val viewModel by activityViewModels<LectureDetailViewModel>()

    override fun getView(inflater: LayoutInflater, container: ViewGroup?): View {
        _binding = FragmentLectureWebViewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun destroyViewBinding() {
        _binding = null
    }


    override fun initUI() {
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.isVerticalScrollBarEnabled = false
        // 加关联
        attachImageListener()
        binding.webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {
                // The bridge is removed before any followed link loads, so the new page has no
                // image listener object; it is registered again only when a new summary arrives.
                view?.removeJavascriptInterface(IMAGE_LISTENER_NAME)
                view?.loadUrl(request?.url.toString())
                // Returning true stops the WebView's own navigation; the URL is loaded by the call
                // above instead.
                return true
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                view?.addImageClickListener()
            }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // distinctUntilChanged makes other UI state updates leave the page alone; it reloads
            // only when lectureDetail changes by equals.
            viewModel.lectureDetailUiState.map { it.lectureDetail }.distinctUntilChanged()
                .collect {
                    // A null detail is skipped, and the previous page stays shown.
                    it?.run {
                        // This is case-sensitive, so "<img src=a>" becomes "<img
                        // style="width:100%" src=a>", but "<IMG" is left unchanged.
                        val html = summary.replace(
                            "<img",
                            "<img style=\"width:100%\"", false
                        )
                        // This adds the bridge back in case a link navigation removed it.
                        attachImageListener()
                        binding.webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null)
                    }
                }
        }
    }

    private fun attachImageListener() {
        binding.webView.addJavascriptInterface(
            ScriptInterface(requireContext()),
            IMAGE_LISTENER_NAME
        )
    }

    override fun initListener() {
    }

    companion object {
        private const val IMAGE_LISTENER_NAME = "imagelistener"

        @JvmStatic
        fun newInstance(): LectureWebViewFragment = LectureWebViewFragment()
    }
}
