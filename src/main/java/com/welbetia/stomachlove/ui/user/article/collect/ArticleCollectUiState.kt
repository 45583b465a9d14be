package com.welbetia.stomachlove.ui.user.article.collect

import com.welbetia.stomachlove.bean.result.ArticleCollectListResult

/**
 * 文章收藏页面UI状态
 * @param isRefreshing 是否正在刷新
 * @param articleCollectList 文章收藏列表
 * @param loadMoreArticleFailed the last load-more failed
 */
data class ArticleCollectUiState(val isRefreshing: Boolean = false,
                                 val articleCollectList: ArticleCollectListResult= ArticleCollectListResult(
                                     current = 1,
                                     records = ArrayList(),
                                     size = 0,
                                     total = 0
                                 ),
                                 val hasMoreArticle: Boolean = true,
                                 val loadMoreArticleFailed: Boolean = false)
