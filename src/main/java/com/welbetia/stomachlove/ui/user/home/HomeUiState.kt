/*
 * Holds the home screen's immutable state: loading and refresh flags, banner and recent lectures,
 * article categories and filter, and the paged article list with load-more flags.
 */
package com.welbetia.stomachlove.ui.user.home

import com.welbetia.stomachlove.bean.result.ArticleCategoryResult
import com.welbetia.stomachlove.bean.result.ArticleListResult
import com.welbetia.stomachlove.bean.result.RecentLectureResult
import com.welbetia.stomachlove.utils.SpUtil

data class HomeUiState(
    val isLoading:Boolean = false,
    val isRefreshing:Boolean = false,
    val recentLectureAndBanner: RecentLectureResult = RecentLectureResult(banner = arrayListOf(), lecture = arrayListOf()),
    val banner:ArrayList<String>? = SpUtil.getBanner(),
    val articleCategoryList: List<ArticleCategoryResult> = arrayListOf(),
    val categoryAllChecked: Boolean = true,
    val articleList: ArticleListResult = ArticleListResult(1, arrayListOf(), 0, 0),
    val hasMoreArticle: Boolean = true,
    val loadMoreArticleFailed: Boolean = false
)
