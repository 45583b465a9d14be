package com.welbetia.stomachlove.ui.user.article.detail

import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import android.webkit.WebViewClient
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.welbetia.stomachlove.R
import com.welbetia.stomachlove.base.BaseActivity
import com.welbetia.stomachlove.bean.result.CommentRecord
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

    private lateinit var binding: ActivityArticleDetailBinding
    private val viewModel: ArticleDetailViewModel by viewModels()
    private lateinit var commentAdapter: CommentAdapter

    override fun bindView(): View {
        binding = ActivityArticleDetailBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initUI() {
        initBaseToolBar("")

        val articleId = intent.getIntExtra("article_id", 0)
        viewModel.getArticleDetail(articleId)

        commentAdapter = CommentAdapter(viewModel.localCommentList as ArrayList<CommentRecord>)
        val emptyView = EmptyViewBinding.inflate(layoutInflater)
        emptyView.tvEmptyMsg.text = getString(R.string.no_data) + "\n" + getString(R.string.write_a_comment) + "~"

        emptyView.tvEmptyMsg.setOnClickListener {
            showWriteCommentDialog()
        }

        commentAdapter.apply {
            setEmptyView(emptyView.root)
            loadMoreModule.isEnableLoadMoreIfNotFullPage = false
        }

        binding.rvArticleDetailComment.apply {
            layoutManager = LinearLayoutManager(this@ArticleDetailActivity)
            adapter = commentAdapter
        }

        binding.wvArticleDetailContent.settings.javaScriptEnabled = true
        binding.wvArticleDetailContent.apply {
            isVerticalScrollBarEnabled = false
            isHorizontalScrollBarEnabled = false
            isScrollContainer = false
        }

        binding.wvArticleDetailContent.addJavascriptInterface(ScriptInterface(this), "imagelistener")

        binding.wvArticleDetailContent.webViewClient = object : WebViewClient() {}

        lifecycleScope.launchWhenStarted {
            viewModel.toastMsg.collect {
                shortToast(it)
            }
        }

        lifecycleScope.launchWhenStarted {
            viewModel.articleDetailUiState.map {
                it.isRequestNetwork && it.isFinish && it.networkError == null
            }.distinctUntilChanged().collect {
                if (it) {
                    viewModel.article?.let { article ->
                        article.isCollect()?.let { collect ->
                            binding.tvArticleDetailCollect.dismissLoadingAnim(true, binding.lavArticleCollect!!, binding.ivCollectBg!!)
                            article.changeWithCollection(collect)
                        }
                    }
                }
            }
        }

        // 文章数据展示
        lifecycleScope.launchWhenStarted {
            viewModel.articleDetailUiState.map {
                it.isRequestNetwork && it.isFinish && it.networkError == null && it.isOtherFinish
            }.distinctUntilChanged().collect {
                if (it) {
                    viewModel.article?.let { article ->
                        binding.wvArticleDetailContent.loadDataWithBaseURL(null, article.content, "text/html", "utf-8", null)

                        binding.tvArticleDetailTitle.setText(article.title)
                        binding.tvArticleDetailNickName.setText(article.getNickNameOrVUserName())
                        binding.tvArticleDetailUpdateTime.setText(article.updateTime)
                        binding.tvArticleDetailAuthor.visibilityByText(article.author)
                        binding.tvArticleDetailSource.visibilityByText(article.source)
                        binding.tvArticleDetailBrowseCount.setText(article.getBrowseCount())
                        binding.tvArticleDetailZanCount.setText(article.getZanCount())
                        binding.tvArticleDetailCommentCount.setText(article.getCommentCount())
                        binding.tvArticleDetailCollect.setText(article.collectionCountString())
                    }
                }
            }
        }

        lifecycleScope.launchWhenStarted {
            viewModel.articleDetailUiState.map {
                it.collectLoading
            }.distinctUntilChanged().collect {
                if (it) showLoadingAnim(binding.lavArticleCollect, binding.ivCollectBg)
            }
        }

        lifecycleScope.launchWhenStarted {
            viewModel.articleDetailUiState.map {
                it.collectFinish
            }.distinctUntilChanged().collect {
                if (it) dismissLoadingAnim(it, binding.lavArticleCollect, binding.ivCollectBg)
            }
        }

        lifecycleScope.launchWhenStarted {
            viewModel.articleDetailUiState.map {
                it.commentListLoading
            }.distinctUntilChanged().collect {
                if (it && viewModel.localCommentList.isEmpty()) play_emptyView_loading()
            }
        }

        lifecycleScope.launchWhenStarted {
            viewModel.articleDetailUiState.map {
                it.commentListFinish
            }.distinctUntilChanged().collect {
                if (it && viewModel.localCommentList.isEmpty()) close_emptyView_Loading()
            }
        }

        lifecycleScope.launchWhenStarted {
            viewModel.articleDetailUiState.map {
                it.isEnd
            }.collect {
                if (it) commentAdapter.loadMoreModule.loadMoreEnd(viewModel.localCommentList.isEmpty()) else
                    commentAdapter.loadMoreModule.loadMoreComplete()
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
            viewModel.getCommentList(false)
        }

        binding.llArticleDetailShare.setOnClickListener {
            viewModel.article?.let {
                val share = "[" + getString(R.string.app_name) + "]" + "\n" +
                        "${it.title}" + "\n" +
                        "${getString(R.string.look_up)}" + "${it.shareUrl}"

                AppUtil.shareText(this, share)
            }
        }
    }

    private fun showWriteCommentDialog() {

        val bottomSheetDialog = BottomSheetDialog(this, R.style.BottomSheetWithEditTextStyle)
        val dialogBinding = DialogWriteCommentBinding.inflate(layoutInflater)

        dialogBinding.apply {
            etCommentContent.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(255))
            etCommentContent.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    dialogBinding.tvCommentCount.text = "${s?.length ?: 0}/255"
                    this@ArticleDetailActivity.viewModel.tempComment = s.toString()
                }
            })
            tvCommentCount.text = "0/255"
            etCommentContent.setText(viewModel.tempComment)
            tvCommentSend.setOnClickListener {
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
