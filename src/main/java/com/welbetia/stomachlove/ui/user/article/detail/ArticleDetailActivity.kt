/*
 * Shows one article and its comments. It reads an id from the intent, asks the view model to load
 * it, then renders the result by collecting slices of the view model's articleDetailUiState in
 * separate coroutines. Each slice is mapped from the state and usually passed through
 * distinctUntilChanged, so a view is only touched when its own value changes. Click listeners send
 * user actions back to the view model: toggling collect, paging comments, sharing, and writing a
 * comment in a bottom sheet. commentAdapter is lateinit and is created in initUI, so initListener
 * relies on initUI having run first.
 */
package com.welbetia.stomachlove.ui.user.article.detail

import android.text.InputFilter
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.welbetia.stomachlove.R
import com.welbetia.stomachlove.base.BaseActivity
import com.welbetia.stomachlove.bean.result.CommentRecord
import com.welbetia.stomachlove.constants.Constant
import com.welbetia.stomachlove.databinding.ActivityArticleDetailBinding
import com.welbetia.stomachlove.databinding.DialogWriteCommentBinding
import com.welbetia.stomachlove.databinding.EmptyViewBinding
import com.welbetia.stomachlove.utils.AppUtil
import com.welbetia.stomachlove.utils.ScriptInterface
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/**
 * 文章详情
 */
class ArticleDetailActivity : BaseActivity() {

    /**
     * Assigned in bindView; every later use depends on bindView having run before initUI.
     */
    internal lateinit var binding: ActivityArticleDetailBinding
    internal val viewModel: ArticleDetailViewModel by viewModels()
    internal lateinit var commentAdapter: CommentAdapter

    override fun bindView(): View {
        binding = ActivityArticleDetailBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initUI() {
        initBaseToolBar("")

        // A missing extra yields 0, and that id is still passed on to getArticleDetail.
        val articleId = intent.getIntExtra("article_id", 0)
        viewModel.getArticleDetail(articleId)

        // The adapter starts from the view model's locally held comment list, so rows can show
        // before the remote state arrives.
        commentAdapter = CommentAdapter(viewModel.getLocalCommentList() as ArrayList<CommentRecord>)
        val emptyView = EmptyViewBinding.inflate(layoutInflater)
        // The message joins no_data, a newline, write_a_comment and a trailing "~" into two lines.
        emptyView.tvEmptyMsg.text = getString(R.string.no_data) + "\n" + getString(R.string.write_a_comment) + "~"

        // Tapping the empty message opens the same dialog as the write-comment button.
        emptyView.tvEmptyMsg.setOnClickListener {
            showWriteCommentDialog()
        }

        // The list sits in a NestedScrollView and is laid out whole, so it never counts as a
        // full page: the load-more footer asks for the next page once it is laid out.
        commentAdapter.apply {
            setEmptyView(emptyView.root)
        }

        binding.rvArticleDetailComment.apply {
            layoutManager = LinearLayoutManager(this@ArticleDetailActivity)
            adapter = commentAdapter
        }

        // JavaScript is enabled so that page scripts can reach the object registered below under
        // the name "imagelistener".
        binding.wvArticleDetailContent.settings.javaScriptEnabled = true
        binding.wvArticleDetailContent.apply {
            isVerticalScrollBarEnabled = false
            isHorizontalScrollBarEnabled = false
            // With scrolling turned off, the WebView is not its own scroll container and moves
            // with the surrounding layout.
            isScrollContainer = false
        }

        binding.wvArticleDetailContent.addJavascriptInterface(ScriptInterface(this), "imagelistener")

        binding.wvArticleDetailContent.webViewClient = ArticleDetailWebViewClient()

        // launchWhenStarted suspends each collector while the activity is below STARTED, so views
        // are not updated while it is stopped.
        lifecycleScope.launchWhenStarted {
            viewModel.toastMsg.collect(ToastCollector)
        }

        lifecycleScope.launchWhenStarted {
            ArticleDetailFlow(viewModel.articleDetailUiState).distinctUntilChanged()
                .collect(ArticleDetailCollector(this@ArticleDetailActivity))
        }

        lifecycleScope.launchWhenStarted {
            LoadingFlow(viewModel.articleDetailUiState).distinctUntilChanged()
                .collect(LoadingCollector(this@ArticleDetailActivity))
        }

        lifecycleScope.launchWhenStarted {
            viewModel.articleDetailUiState.map {
                it.collected
            }.distinctUntilChanged().collect { collected ->
                if (collected) {
                    binding.ivArticleDetailCollect.setImageResource(R.drawable.ic_collected)
                    binding.tvArticleDetailCollect.text = getString(R.string.has_collect)
                } else {
                    binding.ivArticleDetailCollect.setImageResource(R.drawable.ic_uncollected)
                    binding.tvArticleDetailCollect.text = getString(R.string.collect)
                }
            }
        }

        lifecycleScope.launchWhenStarted {
            viewModel.articleDetailUiState.map {
                it.commentList
            }.distinctUntilChanged().collect { commentListResult ->
                commentAdapter.setNewInstance(commentListResult.records as MutableList<CommentRecord>)
                commentAdapter.loadMoreModule.loadMoreComplete()
            }
        }

        lifecycleScope.launchWhenStarted {
            HasMoreCommentFlow(viewModel.articleDetailUiState)
                .collect(HasMoreCommentCollector(this@ArticleDetailActivity))
        }

        lifecycleScope.launchWhenStarted {
            viewModel.articleDetailUiState.map {
                // Only a true value acts here. A return to false does nothing, and the footer is
                // reset by the list update above.
                it.loadMoreCommentFailed
            }.distinctUntilChanged().collect { failed ->
                if (failed) commentAdapter.loadMoreModule.loadMoreFail()
            }
        }
    }

    override fun initListener() {

        binding.llArticleDetailCollect.setOnClickListener {
            viewModel.changeArticleCollect()
        }

        binding.tvArticleDetailWriteComment.setOnClickListener {
            showWriteCommentDialog()
        }

        commentAdapter.loadMoreModule.setOnLoadMoreListener {
            // The next-page request goes through getCommentList(false). Its outcome returns
            // through the commentList and loadMoreCommentFailed collectors in initUI.
            viewModel.getCommentList(false)
        }

        binding.llArticleDetailShare.setOnClickListener {
            // Sharing does nothing when the view model has no article. Otherwise the text is "[app
            // name]", the title, then look_up followed by the share URL, on three lines.
            viewModel.getArticle()?.let {
                val share = "[" + getString(R.string.app_name) + "]" + "\n" +
                        "${it.title}" + "\n" +
                        "${getString(R.string.look_up)}" + "${it.shareUrl}"

                AppUtil.shareText(this, share)
            }
        }
    }

    private fun showWriteCommentDialog() {

        // A fresh dialog and binding are built on every call, so no state carries over except the
        // draft from getTempComment.
        val bottomSheetDialog = BottomSheetDialog(this, R.style.BottomSheetWithEditTextStyle)
        val dialogBinding = DialogWriteCommentBinding.inflate(layoutInflater)

        dialogBinding.apply {
            // The length filter caps input at COMMENT_MAX_COUNT, matching the "0/max" counter set
            // below.
            etCommentContent.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(Constant.COMMENT_MAX_COUNT))
            etCommentContent.addTextChangedListener(CommentTextWatcher(dialogBinding, this@ArticleDetailActivity))
            tvCommentCount.text = "0/${Constant.COMMENT_MAX_COUNT}"
            // The draft is restored after the watcher is attached, so the watcher also sees the
            // restored text.
            etCommentContent.setText(viewModel.getTempComment())
            tvCommentSend.setOnClickListener {
                // The text is sent as entered, including an empty string, and the sheet closes
                // right after.
                viewModel.sendComment(etCommentContent.text.toString())
                bottomSheetDialog.dismiss()
            }
        }
        bottomSheetDialog.apply {
            setContentView(dialogBinding.root)
            setCancelable(true)
            show()
        }
    }
}
