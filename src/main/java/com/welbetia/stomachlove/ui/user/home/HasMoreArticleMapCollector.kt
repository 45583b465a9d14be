/*
 * Emits the hasMoreArticle flag of each incoming home UI state to the downstream collector, once
 * per state.
 */
package com.welbetia.stomachlove.ui.user.home

import kotlinx.coroutines.flow.FlowCollector

class HasMoreArticleMapCollector(
    private val collector: FlowCollector<Boolean>,
) : FlowCollector<HomeUiState> {
    override suspend fun emit(value: HomeUiState) {
        collector.emit(value.hasMoreArticle)
    }
}
