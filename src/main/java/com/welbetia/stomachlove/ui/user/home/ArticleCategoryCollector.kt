/*
 * Shows article categories on the home screen: each emitted list replaces the whole content of the
 * fragment's category adapter instead of being appended.
 */
package com.welbetia.stomachlove.ui.user.home

import com.welbetia.stomachlove.bean.result.ArticleCategoryResult
import kotlinx.coroutines.flow.FlowCollector

/**
 * 文章分类
 */
internal class ArticleCategoryCollector(private val fragment: HomeFragment) : FlowCollector<List<ArticleCategoryResult>> {
    override suspend fun emit(value: List<ArticleCategoryResult>) {
        fragment.homeArticleCategoryAdapter.setNewInstance(value as MutableList<ArticleCategoryResult>)
    }
}
