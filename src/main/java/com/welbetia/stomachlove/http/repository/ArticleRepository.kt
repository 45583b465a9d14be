package com.welbetia.stomachlove.http.repository

import com.welbetia.stomachlove.bean.body.ArticleCollectListBody
import com.welbetia.stomachlove.bean.body.ArticleDetailBody
import com.welbetia.stomachlove.bean.body.ArticleListBody
import com.welbetia.stomachlove.bean.body.CollectArticleBody
import com.welbetia.stomachlove.bean.body.CommentListBody
import com.welbetia.stomachlove.bean.body.SendCommentBody
import com.welbetia.stomachlove.http.HttpUtil

/**
 * Each method forwards to HttpUtil.articleService with its arguments unchanged.
 */
class ArticleRepository {

    /**
     * 获取文章分类列表
     */
    suspend fun getArticleCategoryList(headers: Map<String, String>) =
        HttpUtil.articleService.getArticleCategoryList(headers)

    /**
     * 获取文章列表
     */
    suspend fun getArticleList(
        headers: Map<String, String>,
        body: ArticleListBody
    ) = HttpUtil.articleService.getArticleList(headers, body)

    /**
     * 获取收藏的文章列表
     */
    suspend fun getArticleCollectList(headers: Map<String, String>, body: ArticleCollectListBody) = HttpUtil.articleService.getArticleCollectList(headers, body)

    /**
     * 获取文章详情
     */
    suspend fun getArticleDetail(headers: Map<String, String>, body: ArticleDetailBody) = HttpUtil.articleService.getArticleDetail(headers, body)

    /**
     * 收藏文章
     */
    suspend fun collectArticle(headers: Map<String, String>, body: CollectArticleBody) = HttpUtil.articleService.collectArticle(headers, body)

    /**
     * 发送评论
     */
    suspend fun sendComment(headers: Map<String, String>, body: SendCommentBody) = HttpUtil.articleService.sendComment(headers, body)

    /**
     * 获取评论列表
     */
    suspend fun getCommentList(headers: Map<String, String>, body: CommentListBody) = HttpUtil.articleService.getCommentList(headers, body)

}
