/*
 * Adapter collector that passes only the article of each UI state downstream, with null included.
 */
package com.welbetia.stomachlove.ui.user.article.detail

import com.welbetia.stomachlove.bean.result.ArticleDetailResult
import kotlinx.coroutines.flow.FlowCollector

class  ArticleDetailMapCollector (private val collector: FlowCollector<ArticleDetailResult?>):
    FlowCollector<ArticleDetailUiState> {
    override suspend fun emit(value: ArticleDetailUiState) {
        // Suspends until the downstream collector has finished handling this value.
        collector.emit(value.article)
    }
}
