/*
 * Turns a stream of home UI states into a stream of their article category lists, one list per
 * state.
 */
package com.welbetia.stomachlove.ui.user.home

import com.welbetia.stomachlove.bean.result.ArticleCategoryResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ArticleCategoryFlow(private val upstream: Flow<HomeUiState>) : Flow<List<ArticleCategoryResult>> {

    /**
     * Collection is cold, so each call collects upstream again through a new mapping collector.
     */
    override suspend fun collect(collector: FlowCollector<List<ArticleCategoryResult>>) {
        upstream.collect(ArticleCategoryMapCollector(collector))
    }
}
