/*
 * Forwards only the article category list of each home UI state downstream, with no filtering or
 * deduplication, so each state yields one emission.
 */
package com.welbetia.stomachlove.ui.user.home

import com.welbetia.stomachlove.bean.result.ArticleCategoryResult
import kotlinx.coroutines.flow.FlowCollector

class ArticleCategoryMapCollector(
    private val collector: FlowCollector<List<ArticleCategoryResult>>,
) : FlowCollector<HomeUiState> {
    override suspend fun emit(value: HomeUiState) {
        collector.emit(value.articleCategoryList)
    }
}
