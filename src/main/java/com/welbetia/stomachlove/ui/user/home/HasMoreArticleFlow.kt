/*
 * Projects each home UI state to its hasMoreArticle flag, collecting upstream again through
 * HasMoreArticleMapCollector on every collect.
 */
package com.welbetia.stomachlove.ui.user.home

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class HasMoreArticleFlow(private val upstream: Flow<HomeUiState>) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(HasMoreArticleMapCollector(collector))
    }
}
