/*
 * Declares the suspend Retrofit calls for articles, their comments, categories and collecting;
 * Retrofit builds the implementation, resolves each relative path against the client's base URL
 * and sends every call as a POST. Callers pass the header map for each request themselves, and
 * each body object is serialized by the converter configured on the Retrofit instance. Replies
 * come wrapped in BaseResult, whose payload type differs per endpoint.
 */
package com.welbetia.stomachlove.http.api

import com.welbetia.stomachlove.base.BaseResult
import com.welbetia.stomachlove.bean.body.ArticleCollectListBody
import com.welbetia.stomachlove.bean.body.ArticleDetailBody
import com.welbetia.stomachlove.bean.body.ArticleListBody
import com.welbetia.stomachlove.bean.body.CollectArticleBody
import com.welbetia.stomachlove.bean.body.CommentListBody
import com.welbetia.stomachlove.bean.body.SendCommentBody
import com.welbetia.stomachlove.bean.result.ArticleCategoryResult
import com.welbetia.stomachlove.bean.result.ArticleCollectListResult
import com.welbetia.stomachlove.bean.result.ArticleDetailResult
import com.welbetia.stomachlove.bean.result.ArticleListResult
import com.welbetia.stomachlove.bean.result.CommentListResult
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST

interface ArticleService {

    /**
     * Because the function is suspend and returns the body type directly, a non-2xx HTTP response
     * surfaces as an exception rather than a BaseResult, so callers need to catch it.
     */
    @POST("app/api/wiarticle/page")
    suspend fun getArticleList(
        @HeaderMap headers: Map<String, String>,
        @Body articleListBody: ArticleListBody
    ): BaseResult<ArticleListResult>

    @POST("app/api/wiarticle/getById")
    suspend fun getArticleDetail(
        @HeaderMap headers: Map<String, String>,
        @Body articleDetailBody: ArticleDetailBody
    ): BaseResult<ArticleDetailResult>

    @POST("app/api/wicomment/page")
    suspend fun getCommentList(
        @HeaderMap headers: Map<String, String>,
        @Body commentListBody: CommentListBody
    ): BaseResult<CommentListResult>

    @POST("app/api/wicollection/add")
    suspend fun collectArticle(
        @HeaderMap headers: Map<String, String>,
        @Body collectArticleBody: CollectArticleBody
    ): BaseResult<String>

    /**
     * Takes no body parameter, so the category request carries only the supplied headers.
     */
    @POST("app/api/wiarticle/getCategoryList")
    suspend fun getArticleCategoryList(
        @HeaderMap headers: Map<String, String>
    ): BaseResult<List<ArticleCategoryResult>>

    @POST("app/api/appuser/getUserArticle")
    suspend fun getArticleCollectList(
        @HeaderMap headers: Map<String, String>,
        @Body articleCollectListBody: ArticleCollectListBody
    ): BaseResult<ArticleCollectListResult>

    @POST("app/api/wicomment/add")
    suspend fun sendComment(
        @HeaderMap headers: Map<String, String>,
        @Body sendCommentBody: SendCommentBody
    ): BaseResult<Boolean>
}
