/*
 * Holds the immutable state of the article detail screen: loading flag, article, collect status,
 * comment input and the paged comment list, with the more-comments flag derived from that list.
 */
package com.welbetia.stomachlove.ui.user.article.detail

import com.welbetia.stomachlove.bean.result.ArticleDetailResult
import com.welbetia.stomachlove.bean.result.CommentListResult
import com.welbetia.stomachlove.constants.Article

/*
 * @Description: 文章详情页面的 UI 状态
 */
data class ArticleDetailUiState(
    /**
     * 是否加载中
     */
    val isLoading: Boolean = false,
    /**
     * 文章详情
     */
    val article: ArticleDetailResult? = null,
    /**
     * 收藏状态, 默认为 article.collectStatus
     */
    val collected: Boolean = article?.collectStatus == Article.CollectStatus.COLLECT,
    /**
     * 评论数量
     */
    val commentNum: Int = 0,
    /**
     * 输入的评论内容
     */
    val tempComment: String = "",
    /**
     * 发送评论成功
     */
    val sendCommentSuccess: Boolean = false,
    /**
     * 评论列表
     */
    val commentList: CommentListResult = CommentListResult(0, false, true, 0, ArrayList(), false, 0, 0),
    /**
     * The last load-more of comments failed
     */
    val loadMoreCommentFailed: Boolean = false,
) {
    /**
     * True while the loaded pages do not cover the total; e.g. current 2, size 10, total 25 gives
     * 20 < 25, so more comments remain.
     */
    val hasMoreComment = commentList.current * commentList.size < commentList.total
}
