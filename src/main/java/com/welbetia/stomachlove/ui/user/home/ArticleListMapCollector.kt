/*
 * Forwards the article list of every incoming home UI state to the wrapped collector, once per
 * state and without filtering.
 */
package com.welbetia.stomachlove.ui.user.home

import com.welbetia.stomachlove.bean.result.ArticleListResult
import kotlinx.coroutines.flow.FlowCollector

class ArticleListMapCollector(
    private val collector: FlowCollector<ArticleListResult>,
) : FlowCollector<HomeUiState> {
    override suspend fun emit(value: HomeUiState) {
        collector.emit(value.articleList)
    }
}
