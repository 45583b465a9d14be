/*
 * Marks the comment list's load-more as finished once a state says no more comments remain.
 */
package com.welbetia.stomachlove.ui.user.article.detail

import kotlinx.coroutines.flow.FlowCollector

//加载更多状态
internal class HasMoreCommentCollector(private val activity: ArticleDetailActivity) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // A true value does nothing, so this collector never turns load-more back on.
        if (!value) activity.commentAdapter.loadMoreModule.loadMoreEnd()
    }
}
