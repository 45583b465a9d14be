package com.welbetia.stomachlove.ui.user.article.list

import com.welbetia.stomachlove.bean.result.ArticleCategoryResult
import com.welbetia.stomachlove.bean.result.ArticleListResult

/*
 * @Description: 文章页面 UI 状态
 */
data class ArticleUiState(
    /**
     * 下拉刷新中
     */
    val isRefreshing: Boolean = false,
    /**
     * 文章分类列表
     */
    val articleCategoryList: MutableList<ArticleCategoryResult> = mutableListOf(),
    /**
     * 文章列表
     */
    val articleList: ArticleListResult = ArticleListResult(1, ArrayList(), 0, 0),
    /**
     * 是否还有更多文章
     */
    val hasMoreArticle: Boolean = true,
    /**
     * 分类对话框显示状态
     */
    val categoryDialogShowing: Boolean = false,
    /**
     * The last load-more failed
     */
    val loadMoreArticleFailed: Boolean = false,
)
