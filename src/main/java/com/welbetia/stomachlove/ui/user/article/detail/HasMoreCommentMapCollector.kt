/*
 * Forwards each UI state's hasMoreComment flag downstream, with repeated values passed on too.
 */
package com.welbetia.stomachlove.ui.user.article.detail

import kotlinx.coroutines.flow.FlowCollector

class HasMoreCommentMapCollector(private val collector: FlowCollector<Boolean>) : FlowCollector<ArticleDetailUiState> {

    override suspend fun emit(value: ArticleDetailUiState) {
        collector.emit(value.hasMoreComment)
    }
}
