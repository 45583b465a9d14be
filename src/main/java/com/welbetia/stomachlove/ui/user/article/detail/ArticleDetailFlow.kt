/*
 * Maps a UI-state flow to the article each state carries, by collecting the source flow through
 * ArticleDetailMapCollector.
 */
package com.welbetia.stomachlove.ui.user.article.detail

import com.welbetia.stomachlove.bean.result.ArticleDetailResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ArticleDetailFlow(private val flow:Flow<ArticleDetailUiState>):Flow<ArticleDetailResult?> {
    override suspend fun collect(collector: FlowCollector<ArticleDetailResult?>) {
        // Every state is forwarded, so repeated or null articles reach the collector too.
        flow.collect(ArticleDetailMapCollector(collector))
    }
}
