/*
 * Ends the article list's load-more when the emitted flag reports that no more articles remain.
 */
package com.welbetia.stomachlove.ui.user.home

import kotlinx.coroutines.flow.FlowCollector

/**
 * 是否还有更多文章
 */
internal class HasMoreArticleCollector(private val fragment: HomeFragment) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // A true value does nothing, so the load-more state stays as it was.
        if (!value) {
            fragment.articleAdapter.loadMoreModule.loadMoreEnd()
        }
    }
}
