/*
 * Shows a paged list of popular science articles with pull-to-refresh, load-more and a category
 * filter popup, and opens a detail screen when an item is tapped. initUI asks the ViewModel for
 * categories and the first page, then builds the adapter over the ViewModel's local article list.
 * It also launches collectors that each take one slice of articleUiState to drive the spinner, the
 * category header styling, the list contents and the load-more footer. articleAdapter is lateinit
 * and assigned in initUI, so initListener would throw if it ran first. The popup's open flag lives
 * in the ViewModel; it is set when the popup opens and cleared by the popup's dismiss listener.
 */
package com.welbetia.stomachlove.ui.user.article.list

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.welbetia.stomachlove.R
import com.welbetia.stomachlove.base.BaseActivity
import com.welbetia.stomachlove.databinding.ActivityArticleBinding
import com.welbetia.stomachlove.databinding.DialogArticleCategoryBinding
import com.welbetia.stomachlove.databinding.EmptyViewBinding
import com.welbetia.stomachlove.ui.user.article.detail.ArticleDetailActivity
import com.welbetia.stomachlove.ui.user.home.ArticleAdapter
import com.welbetia.stomachlove.utils.ToastUtil
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

class ArticleActivity : BaseActivity() {

    private val viewModel by viewModels<ArticleViewModel>()

    private lateinit var binding: ActivityArticleBinding

    private lateinit var articleAdapter: ArticleAdapter

    /**
     * Assigned only when the popup is opened; each dismiss happens either inside the popup's own
     * listeners or after the ViewModel reports it showing, which is set true only after this
     * assignment.
     */
    private lateinit var popupWindow: PopupWindow

    override fun bindView(): View {
        binding = ActivityArticleBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initUI() {
        // 初始化toolbar
        initBaseToolBar(getString(R.string.popular_science_article))
        // 获取文章类别
        viewModel.getArticleCategoryList()
        // 获取文章列表
        viewModel.getArticleList(true)

        // 初始化文章adapter
        articleAdapter = ArticleAdapter(viewModel.getLocalArticleList())
        // Keeps load-more from triggering when the first page does not fill the screen.
        articleAdapter.loadMoreModule.isEnableLoadMoreIfNotFullPage = false
        // 初始化RecyclerView的空布局
        val emptyViewBinding = EmptyViewBinding.inflate(layoutInflater)
        // The empty view is shown whenever the adapter's data list is empty, including before the
        // first page arrives.
        articleAdapter.setEmptyView(emptyViewBinding.root)
        binding.rvArticle.run {
            layoutManager = LinearLayoutManager(this@ArticleActivity)
            adapter = articleAdapter
        }
        // 观察Toast消息
        lifecycleScope.launchWhenStarted {
            viewModel.toastMsg.collect { msg ->
                if (msg.isNotBlank()) {
                    ToastUtil.showShort(msg)
                }
            }
        }

        binding.srlArticle.setColorSchemeColors(getColor(R.color.base_blue))
        // 观察UI状态
        // 1，文章是否正在刷新
        lifecycleScope.launchWhenStarted {
            // Each collector maps the shared state to one field and applies distinctUntilChanged,
            // so changes to other fields do not reapply this view update.
            viewModel.articleUiState.map {
                it.isRefreshing
            }.distinctUntilChanged().collect {
                binding.srlArticle.isRefreshing = it
            }
        }
        // 2.文章类别弹窗是否正在显示
        lifecycleScope.launchWhenStarted {
            viewModel.articleUiState.map {
                it.categoryDialogShowing
            }.distinctUntilChanged().collect {
                if (it) {
                    binding.tvArticleCategory.setTextColor(getColor(R.color.article_category_blue))
                    binding.ivArticleCategoryIndicator.setImageResource(R.drawable.ic_article_category_indicator_open)
                } else {
                    binding.tvArticleCategory.setTextColor(getColor(R.color.black_90))
                    binding.ivArticleCategoryIndicator.setImageResource(R.drawable.ic_article_category_indicator_close)
                }
            }
        }
        // 3.文章列表
        lifecycleScope.launchWhenStarted {
            viewModel.articleUiState.map {
                it.articleList
            }.distinctUntilChanged().collect { articleListResult ->
                articleAdapter.setNewInstance(articleListResult.records)
                articleAdapter.loadMoreModule.loadMoreComplete()
            }
        }
        // 4.是否有更多文章
        lifecycleScope.launchWhenStarted {
            // Without distinctUntilChanged, loadMoreEnd is issued again on every state emission
            // while hasMoreArticle stays false.
            viewModel.articleUiState.map {
                it.hasMoreArticle
            }.collect { hasMoreArticle ->
                if (!hasMoreArticle) {
                    // 没有更多文章，加载更多结束
                    articleAdapter.loadMoreModule.loadMoreEnd()
                }
            }
        }
        // 5.加载更多失败
        lifecycleScope.launchWhenStarted {
            viewModel.articleUiState.map {
                it.loadMoreArticleFailed
            }.distinctUntilChanged().collect { failed ->
                if (failed) articleAdapter.loadMoreModule.loadMoreFail()
            }
        }
    }

    override fun initListener() {
        // 给"科普文章类别"文案(包含图标)区域添加点击事件监听器
        binding.clArticleCategory.setOnClickListener {
            switchCategoryDialog()
        }

        // 给"科普文章"布局添加下拉刷新事件监听器
        binding.srlArticle.setOnRefreshListener {
            // true restarts from the first page, the same call initUI makes, while load-more below
            // passes false.
            viewModel.getArticleList(true)
        }

        // 给recyclerview的adapter添加加载更多事件监听器
        articleAdapter.loadMoreModule.setOnLoadMoreListener {
            viewModel.getArticleList(false)
        }

        // 给recyclerview的adapter添加每一项点击事件监听器
        articleAdapter.setOnItemClickListener { _, _, position ->
            val articleId = viewModel.getArticleId(position)
            val intent =
                Intent(this@ArticleActivity, ArticleDetailActivity::class.java).apply {
                    putExtra("article_id", articleId)
                }
            startActivity(intent)
        }
    }

    /**
     * Toggles the popup: when the ViewModel reports it showing, dismiss it and let the dismiss
     * listener clear the flag; otherwise build a new popup and mark it showing.
     */
    private fun switchCategoryDialog() {
        // 获取文章类别弹窗显示状态
        val dialogShowing = viewModel.isCategoryDialogShowing()
        if (dialogShowing) {
            popupWindow.dismiss()
        } else {
            // Runs before the category adapter reads getLocalArticleCategoryList, so the adapter
            // sees the list this call produces.
            viewModel.genTempCategoryList()

            val dialogBinding = DialogArticleCategoryBinding.inflate(layoutInflater)

            popupWindow = PopupWindow(this).apply {
                contentView = dialogBinding.root
                elevation = 80F
                // Outside taps do not close the popup, so it closes through viewSpace, the confirm
                // button, the header toggle or onDestroy.
                isOutsideTouchable = false
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                // The flag is cleared here and nowhere else in this activity, so every way of
                // dismissing resets the header styling.
                setOnDismissListener {
                    viewModel.changeCategoryDialogShowing(false)
                }
            }

            val categoryAdapter =
                ArticleCategoryAdapter(viewModel.getLocalArticleCategoryList())
            categoryAdapter.addChildClickViewIds(R.id.chip_article_category)
            categoryAdapter.setOnItemChildClickListener { _, _, position ->
                viewModel.updateSelectedCategory(position)
            }

            dialogBinding.run {
                rvArticleCategory.run {
                    // 每行显示三个chip
                    layoutManager = GridLayoutManager(this@ArticleActivity, 3)
                    adapter = categoryAdapter
                }

                tvArticleCategoryReset.setOnClickListener {
                    viewModel.resetSelectedCategory()
                    // The adapter gets the list again so the chips redraw after the reset.
                    categoryAdapter.setNewInstance(viewModel.getLocalArticleCategoryList())
                }

                tvArticleCategoryConfirm.setOnClickListener {
                    // Confirms first, then dismissing clears the showing flag through the
                    // listener.
                    viewModel.confirmSelectedCategory()
                    popupWindow.dismiss()
                }
                // 给弹窗中的空白区域添加点击事件监听器
                viewSpace.setOnClickListener {
                    popupWindow.dismiss()
                }
            }
            popupWindow.run {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.WRAP_CONTENT
                // Opens full width below mdTop, with its height fitted to the content.
                showAsDropDown(binding.mdTop)
            }
            // Set only after the popup is shown, so the flag is true only when a popup exists.
            viewModel.changeCategoryDialogShowing(true)
        }
    }

    /**
     * 销毁Activity时关闭文章类别弹窗
     */
    override fun onDestroy() {
        super.onDestroy()
        // The guard keeps dismiss from touching popupWindow when no popup was ever opened, which
        // would throw for an unassigned lateinit.
        if (viewModel.isCategoryDialogShowing()) {
            popupWindow.dismiss()
        }
    }
}
