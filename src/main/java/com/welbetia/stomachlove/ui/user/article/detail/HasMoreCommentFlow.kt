/*
 * Maps a UI-state flow to its hasMoreComment flag, collecting the source through
 * HasMoreCommentMapCollector, one flag per state.
 */
package com.welbetia.stomachlove.ui.user.article.detail

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class HasMoreCommentFlow(private val flow:Flow<ArticleDetailUiState>):Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        flow.collect(HasMoreCommentMapCollector(collector))
    }
}
