/*
 * Holds the state of one article's detail screen and runs its network calls: loading the article,
 * toggling its collected status, posting a comment and paging through comments. Each call builds a
 * request body, passes it to HeadersGen to make the headers, and hands the call to requestApi. The
 * success and error handlers then write into the single ArticleDetailUiState flow.
 * getArticleDetail must succeed first, because collecting, commenting and listing comments do
 * nothing while article is null. A successful detail load and a successful comment both end by
 * refreshing the comment list.
 */
package com.welbetia.stomachlove.ui.user.article.detail

import androidx.lifecycle.ViewModel
import com.welbetia.stomachlove.base.BaseResult
import com.welbetia.stomachlove.bean.body.ArticleDetailBody
import com.welbetia.stomachlove.bean.body.CollectArticleBody
import com.welbetia.stomachlove.bean.body.CommentListBody
import com.welbetia.stomachlove.bean.body.SendCommentBody
import com.welbetia.stomachlove.bean.result.ArticleDetailResult
import com.welbetia.stomachlove.bean.result.CommentListResult
import com.welbetia.stomachlove.bean.result.CommentRecord
import com.welbetia.stomachlove.constants.Article
import com.welbetia.stomachlove.event.ArticleCollectChangedEvent
import com.welbetia.stomachlove.http.HeadersGen
import com.welbetia.stomachlove.http.repository.ArticleRepository
import com.welbetia.stomachlove.utils.SpUtil
import com.welbetia.stomachlove.utils.ext.encodeUTF8
import com.welbetia.stomachlove.utils.ext.requestApi
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import org.greenrobot.eventbus.EventBus

class ArticleDetailViewModel : ViewModel() {

    /**
     * This is the screen's one state holder. Each method changes it through update with copy, so
     * every change swaps in a whole new state value.
     */
    private val _articleDetailUiState = MutableStateFlow(value = ArticleDetailUiState())
    val articleDetailUiState = _articleDetailUiState.asStateFlow()

    /**
     * Failure messages go out here, and the flow is also passed to requestApi as its toastMsg.
     * With default settings it has no replay, so a message emitted while nothing is collecting is
     * not delivered later.
     */
    private val _toastMsg = MutableSharedFlow<String>()
    val toastMsg = _toastMsg.asSharedFlow()

    private val articleRepository = ArticleRepository()

    /**
     * 获取帖子详情
     */
    fun getArticleDetail(id: Int) {
        // Without a stored user profile, nothing is requested and the loading flag is left
        // untouched.
        val userProfile = SpUtil.getUserProfile()
        if (userProfile != null) {
            // The body pairs the article id with the logged-in user's id, which is what lets the
            // result report this user's collectStatus.
            val body = ArticleDetailBody(id, userProfile.userInfo.id)

            // Loading is switched on before the request starts, and each of the three handlers
            // switches it off again.
            _articleDetailUiState.update { state ->
                state.copy(isLoading = true)
            }

            // On success, collected is true only when collectStatus equals
            // Article.CollectStatus.COLLECT, and commentNum is taken from the server. result.data
            // is assumed non-null here. The comment refresh comes after the update because
            // getCommentList reads article from the state.
            requestApi(request = {
                articleRepository.getArticleDetail(
                    headers = HeadersGen.gen(body = body, bodyClz = ArticleDetailBody::class.java),
                    body = body
                )
            }, onSuccess = { result ->
                _articleDetailUiState.update { state ->
                    state.copy(
                        isLoading = false,
                        article = result.data,
                        collected = result.data!!.collectStatus == Article.CollectStatus.COLLECT,
                        commentNum = result.data!!.commentsNum
                    )
                }
                getCommentList(isRefresh = true)
            }, onError = { result ->
                _toastMsg.emit(value = result.msg)
                _articleDetailUiState.update { state ->
                    state.copy(isLoading = false)
                }
            }, onComplete = {
                _articleDetailUiState.update { state ->
                    state.copy(isLoading = false)
                }
            }, toastMsg = _toastMsg)
        }
    }

    /**
     * 收藏/取消收藏
     */
    fun changeArticleCollect() {
        val userProfile = SpUtil.getUserProfile()
        if (userProfile != null) {
            // The article comes from state, not from a parameter, so this only works after a
            // detail load has succeeded.
            val article = _articleDetailUiState.value.article
            if (article != null) {
                // bizId is the article id. On success the flag is negated, for example true
                // becomes false. An ArticleCollectChangedEvent is also posted on the default
                // EventBus so its subscribers can react.
                val body = CollectArticleBody(
                    bizId = article.id, type = 0, userId = userProfile.userInfo.id
                )
                // The same type of 0 is sent for both collect and uncollect. The local collected
                // flag flips only after success, so a failed call leaves it unchanged.
                requestApi(request = {
                    articleRepository.collectArticle(
                        headers = HeadersGen.gen(
                            body = body, bodyClz = CollectArticleBody::class.java
                        ), body = body
                    )
                }, onSuccess = {
                    _articleDetailUiState.update { state ->
                        state.copy(
                            collected = !_articleDetailUiState.value.collected
                        )
                    }
                    EventBus.getDefault().post(ArticleCollectChangedEvent())
                }, onError = { result ->
                    _toastMsg.emit(value = result.msg)
                }, onComplete = {

                }, toastMsg = _toastMsg)
            }
        }
    }

    /**
     * 存储缓存评论内容
     */
    fun saveTempComment(comment: String) {
        // Keeping the draft in the state lets the screen restore it through getTempComment. A
        // successful sendComment clears it to an empty string.
        _articleDetailUiState.update { state ->
            state.copy(tempComment = comment)
        }
    }

    /**
     * 获取缓存评论内容
     */
    fun getTempComment() = _articleDetailUiState.value.tempComment

    /**
     * 发布评论
     */
    fun sendComment(comment: String) {
        // Sending needs both a stored profile and a loaded article. If either is missing, the call
        // returns silently.
        val userProfile = SpUtil.getUserProfile()
        if (userProfile != null) {
            val article = _articleDetailUiState.value.article
            if (article != null) {
                // The text is passed through encodeUTF8 before it goes into the body, and replyId
                // is fixed at 0 here.
                val body = SendCommentBody(
                    articleId = article.id,
                    content = comment.encodeUTF8(),
                    replyId = 0,
                    uid = userProfile.userInfo.id
                )
                // sendCommentSuccess is reset before each attempt, so an observer sees true only
                // for a send that has just succeeded.
                _articleDetailUiState.update { state ->
                    state.copy(isLoading = true, sendCommentSuccess = false)
                }
                // On success the count is raised locally, for example 5 becomes 6, instead of
                // reloading the detail. The draft is cleared and the list is reloaded from the
                // start, so the new comment can appear.
                requestApi(request = {
                    articleRepository.sendComment(
                        headers = HeadersGen.gen(
                            body = body,
                            bodyClz = SendCommentBody::class.java
                        ), body = body
                    )
                }, onSuccess = {
                    _articleDetailUiState.update { state ->
                        state.copy(
                            isLoading = false,
                            commentNum = _articleDetailUiState.value.commentNum + 1,
                            tempComment = "",
                            sendCommentSuccess = true
                        )
                    }
                    getCommentList(isRefresh = true)
                }, onError = { result ->
                    _toastMsg.emit(value = result.msg)
                    _articleDetailUiState.update { state ->
                        state.copy(
                            isLoading = false, sendCommentSuccess = false
                        )
                    }
                }, onComplete = {
                    _articleDetailUiState.update { state ->
                        state.copy(
                            isLoading = false, sendCommentSuccess = false
                        )
                    }
                }, toastMsg = _toastMsg)
            }
        }
    }

    /**
     * 获取评论列表
     */
    fun getCommentList(isRefresh: Boolean) {
        // Comments are keyed by the loaded article's id. With no article, neither refresh nor
        // load-more does anything.
        val article = _articleDetailUiState.value.article
        if (article != null) {
            // A refresh replaces the whole commentList with the page returned for a body that
            // carries only bizId. Any records loaded earlier are dropped.
            if (isRefresh) {
                val body = CommentListBody(bizId = article.id)
                requestApi(request = {
                    articleRepository.getCommentList(
                        headers = HeadersGen.gen(
                            body = body, bodyClz = CommentListBody::class.java
                        ), body = body
                    )
                }, onSuccess = {
                    _articleDetailUiState.update { state ->
                        state.copy(commentList = it.data!!)
                    }
                }, onError = { result ->
                    _toastMsg.emit(value = result.msg)
                }, onComplete = {

                }, toastMsg = _toastMsg)
            } else {
                // The failure flag is cleared before each load-more attempt, so an earlier failure
                // does not stick.
                _articleDetailUiState.update { it.copy(loadMoreCommentFailed = false) }
                // The next page is the stored page number plus one: a stored current of 2 requests
                // page 3.
                val body = CommentListBody(
                    bizId = article.id,
                    current = _articleDetailUiState.value.commentList.current + 1
                )
                // On success, the old records come first and the new page's records follow, for
                // example 10 plus 10 makes 20. The returned page object, including its current,
                // then replaces the stored one, so the next load-more moves on by one more page.
                requestApi(request = {
                    articleRepository.getCommentList(
                        headers = HeadersGen.gen(
                            body = body, bodyClz = CommentListBody::class.java
                        ), body = body
                    )
                }, onSuccess = {
                    val records = mutableListOf<CommentRecord>()
                    records.addAll(_articleDetailUiState.value.commentList.records)
                    records.addAll(it.data!!.records)
                    val data = it.data!!.copy(records = records)
                    _articleDetailUiState.update { state ->
                        state.copy(commentList = data)
                    }
                }, onError = { result ->
                    _toastMsg.emit(value = result.msg)
                    _articleDetailUiState.update { it.copy(loadMoreCommentFailed = true) }
                }, onComplete = {
                    _articleDetailUiState.update { it.copy(loadMoreCommentFailed = true) }
                }, toastMsg = _toastMsg)
            }
        }
    }

    /**
     * 获取本地评论列表
     */
    fun getLocalCommentList() = _articleDetailUiState.value.commentList.records

    /**
     * 获取本地的帖子
     */
    fun getArticle() = _articleDetailUiState.value.article
}
