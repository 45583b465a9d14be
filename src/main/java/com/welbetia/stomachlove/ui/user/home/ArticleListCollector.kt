/*
 * Replaces the home fragment's article list with each emitted result's records, then marks the
 * adapter's load-more as complete.
 */
package com.welbetia.stomachlove.ui.user.home

import com.welbetia.stomachlove.bean.result.ArticleListResult
import kotlinx.coroutines.flow.FlowCollector

/**
 * 文章列表
 */
internal class ArticleListCollector(private val fragment: HomeFragment) : FlowCollector<ArticleListResult> {
    override suspend fun emit(value: ArticleListResult) {
        // setNewInstance replaces the data instead of appending, so the records are shown on their
        // own and earlier rows are dropped.
        fragment.articleAdapter.setNewInstance(value.records)
        // This runs after the data swap so that the adapter leaves its loading state and can start
        // the next load-more.
        fragment.articleAdapter.loadMoreModule.loadMoreComplete()
    }
}
