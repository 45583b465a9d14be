/*
 * Shows the user's collected articles in a pull-to-refresh list with paging, and opens an
 * article's detail screen on tap. The activity asks its view model for the list, then collects
 * several projections of one UI state flow to drive the refresh spinner, the adapter's data and
 * its load-more footer. Initial load, refresh and the event-bus handler call
 * getArticleCollectList(true), while load-more calls it with false.
 */
package com.welbetia.stomachlove.ui.user.article.collect

import android.content.Intent
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.welbetia.stomachlove.R
import com.welbetia.stomachlove.base.BaseActivity
import com.welbetia.stomachlove.bean.result.Collect
import com.welbetia.stomachlove.databinding.ActivityArticleCollectBinding
import com.welbetia.stomachlove.databinding.EmptyViewBinding
import com.welbetia.stomachlove.event.ArticleCollectChangedEvent
import com.welbetia.stomachlove.ui.user.article.detail.ArticleDetailActivity
import com.welbetia.stomachlove.utils.ToastUtil
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ArticleCollectActivity : BaseActivity() {
    private lateinit var binding: ActivityArticleCollectBinding
    private val viewModel by viewModels<ArticleCollectViewModel>()
    private lateinit var articleCollectAdapter: ArticleCollectAdapter
    override fun bindView(): View {
        binding = ActivityArticleCollectBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initUI() {
        initBaseToolBar(getString(R.string.article_collect))
        viewModel.getArticleCollectList(true)
        // The adapter starts from the view model's local list, and the cast needs that list to be
        // a MutableList at runtime.
        articleCollectAdapter = ArticleCollectAdapter(viewModel.getLocalArticleList() as MutableList<Collect>)
        // Keeps load-more from firing when the first page does not fill the screen.
        articleCollectAdapter.loadMoreModule.isEnableLoadMoreIfNotFullPage = false
        articleCollectAdapter.setEmptyView(EmptyViewBinding.inflate(layoutInflater).root)
        binding.rvArticleCollect.layoutManager = LinearLayoutManager(this)
        binding.rvArticleCollect.adapter = articleCollectAdapter
        // launchWhenStarted pauses collection while the activity is stopped. Blank messages are
        // skipped, so an empty value shows no toast.
        lifecycleScope.launchWhenStarted {
            viewModel.toastMsg.collect {
                if (it.isNotBlank()) {
                    ToastUtil.showShort(it)
                }
            }
        }
        binding.srlArticleCollect.setColorSchemeColors(getColor(R.color.base_blue))
        //refresh
        lifecycleScope.launchWhenStarted {
            viewModel.articleCollectUiState.map { it.isRefreshing }.distinctUntilChanged()
                .collect {
                    binding.srlArticleCollect.isRefreshing = it
                }
        }
        //load data
        lifecycleScope.launchWhenStarted {
            // distinctUntilChanged keeps the adapter from being reset when only the refresh or
            // paging flags change. Each new list also clears the pending load-more state.
            viewModel.articleCollectUiState.map { it.articleCollectList }.distinctUntilChanged()
                .collect {
                    articleCollectAdapter.setNewInstance(it.records as MutableList<Collect>)
                    articleCollectAdapter.loadMoreModule.loadMoreComplete()
                }
        }
        //end load more when there are no more articles
        lifecycleScope.launchWhenStarted {
            // Without distinctUntilChanged, this reapplies loadMoreEnd on every state emission
            // while hasMoreArticle is false, not only when the flag first flips.
            viewModel.articleCollectUiState.map { it.hasMoreArticle }.collect{
                if (!it) {
                    articleCollectAdapter.loadMoreModule.loadMoreEnd()
                }
            }
        }
        //show the retry footer when load more fails
        lifecycleScope.launchWhenStarted {
            viewModel.articleCollectUiState.map { it.loadMoreArticleFailed }.distinctUntilChanged()
                .collect {
                    if (it) articleCollectAdapter.loadMoreModule.loadMoreFail()
                }
        }

    }

    override fun initListener() {
        //refresh
        binding.srlArticleCollect.setOnRefreshListener {
            viewModel.getArticleCollectList(true)
        }
        //loadMore
        articleCollectAdapter.loadMoreModule.setOnLoadMoreListener {
            viewModel.getArticleCollectList(false)
        }
        //itemClick
        articleCollectAdapter.setOnItemClickListener { _, _, position ->
            val articleId = viewModel.getArticleId(position)
            // The view model maps the adapter position to an article id, which the detail screen
            // receives under the "article_id" extra.
            val intent = Intent(this@ArticleCollectActivity, ArticleDetailActivity::class.java).apply {
                putExtra("article_id", articleId)
            }
            startActivity(intent)
        }
    }
    /**
     * Each posted ArticleCollectChangedEvent triggers the same reload as a pull-to-refresh, on the
     * main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onArticleCollectChangedEvent(event: ArticleCollectChangedEvent) {
        viewModel.getArticleCollectList(true)
    }
}
