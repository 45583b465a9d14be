/*
 * Maps a UI-state flow to its isLoading flag, collecting the source through LoadingMapCollector so
 * each state yields one flag.
 */
package com.welbetia.stomachlove.ui.user.article.detail

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LoadingFlow(private val flow: Flow<ArticleDetailUiState>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        flow.collect(LoadingMapCollector(collector))
    }
}
