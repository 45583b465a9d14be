/*
 * Forwards only the isLoading flag of each UI state to the downstream collector, unchanged and
 * unfiltered.
 */
package com.welbetia.stomachlove.ui.user.article.detail

import kotlinx.coroutines.flow.FlowCollector

class LoadingMapCollector(private val collector: FlowCollector<Boolean>):FlowCollector<ArticleDetailUiState>{
    override suspend fun emit(value: ArticleDetailUiState) {
        collector.emit(value.isLoading)
    }
}
