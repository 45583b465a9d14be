/*
 * Maps the home UI state stream to the article list result that each state carries.
 */
package com.welbetia.stomachlove.ui.user.home

import com.welbetia.stomachlove.bean.result.ArticleListResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ArticleListFlow(private val upstream: Flow<HomeUiState>) : Flow<ArticleListResult> {

    /**
     * Each collect starts a new upstream collection wrapped in ArticleListMapCollector.
     */
    override suspend fun collect(collector: FlowCollector<ArticleListResult>) {
        upstream.collect(ArticleListMapCollector(collector))
    }
}
