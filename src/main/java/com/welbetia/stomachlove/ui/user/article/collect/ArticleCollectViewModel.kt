/*
 * Holds the state of the signed-in user's paged list of collected articles and fetches pages
 * through ArticleRepository, with request headers built by HeadersGen from each request body. A
 * refresh replaces the stored page, while a load-more asks for the page after the stored one and
 * appends its records to those already held. The screen observes articleCollectUiState for the
 * list, the refreshing flag, the more-pages flag and the load-more failure flag. It collects
 * toastMsg for error messages. The two position helpers read the records in the current state.
 */
package com.welbetia.stomachlove.ui.user.article.collect

import androidx.lifecycle.ViewModel
import com.welbetia.stomachlove.bean.body.ArticleCollectListBody
import com.welbetia.stomachlove.bean.result.Collect
import com.welbetia.stomachlove.http.HeadersGen
import com.welbetia.stomachlove.http.repository.ArticleRepository
import com.welbetia.stomachlove.utils.SpUtil
import com.welbetia.stomachlove.utils.ext.requestApi
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class ArticleCollectViewModel : ViewModel() {

    /**
     * Every change goes through update with copy, so each step builds on the latest state instead
     * of overwriting fields set by another step.
     */
    private val _articleCollectUiState = MutableStateFlow(ArticleCollectUiState())
    val articleCollectUiState: StateFlow<ArticleCollectUiState> = _articleCollectUiState.asStateFlow()

    /**
     * With the default of no replay, a message emitted while nothing collects is dropped rather
     * than kept for a later collector.
     */
    private val _toastMsg = MutableSharedFlow<String>()
    val toastMsg: SharedFlow<String> = _toastMsg.asSharedFlow()

    private val articleRepository = ArticleRepository()

    /**
     * isRefresh picks between replacing the list from the start and appending the next page.
     */
    fun getArticleCollectList(isRefresh: Boolean) {
        // Without a stored user profile neither branch runs, so no request is made and the state
        // is left as it was.
        SpUtil.getUserProfile()?.let { userProfile ->
            if (isRefresh) {

                // The flag is raised before the request starts, and both onError and onComplete
                // lower it again.
                _articleCollectUiState.update {
                    it.copy(isRefreshing = true)
                }

                // A refresh passes only the user id, leaving the page to the body's default.
                val body = ArticleCollectListBody(userProfile.userInfo.id)
                // hasMore compares the count of items covered so far with the total. Page 2 of
                // size 10 with total 25 gives 20 < 25, so more exist. Page 3 gives 30 < 25, so
                // none remain.
                requestApi(
                    request = {
                        val headers = HeadersGen.gen(body, ArticleCollectListBody::class.java)
                        articleRepository.getArticleCollectList(
                            headers = headers,
                            body = body
                        )
                    },
                    onSuccess = { response ->
                        val hasMore =
                            response.data.current * response.data.size < response.data.total
                        _articleCollectUiState.update { collectUiState ->
                            collectUiState.copy(
                                isRefreshing = false,
                                articleCollectList = response.data,
                                hasMoreArticle = hasMore
                            )
                        }
                    },
                    onError = {
                        _toastMsg.emit(it.msg)
                        _articleCollectUiState.update { collectUiState ->
                            collectUiState.copy(
                                isRefreshing = false
                            )
                        }
                    },
                    onComplete = {
                        _articleCollectUiState.update { collectUiState ->
                            collectUiState.copy(
                                isRefreshing = false
                            )
                        }
                    },
                    _toastMsg
                )
            } else {
                // The next page is the last loaded page plus one. A failed load-more keeps the page
                // and sets loadMoreArticleFailed, so the next call asks for the same page again.
                _articleCollectUiState.update { collectUiState -> collectUiState.copy(loadMoreArticleFailed = false) }
                // The page number is read once here, from the stored state, before the request is
                // sent. A page 4 in state produces a request for page 5.
                val body = ArticleCollectListBody(
                    userProfile.userInfo.id,
                    _articleCollectUiState.value.articleCollectList.current + 1
                )

                // Load-more leaves isRefreshing alone and keeps the shown records on failure. Each
                // success copies the old records and appends the new ones.
                requestApi(
                    request = {
                        val headers = HeadersGen.gen(body, ArticleCollectListBody::class.java)
                        articleRepository.getArticleCollectList(
                            headers = headers,
                            body = body
                        )
                    },
                    onSuccess = { response ->
                        // Append the next page to the records already loaded
                        val newArticleCollectList = mutableListOf<Collect>()
                        newArticleCollectList.addAll(_articleCollectUiState.value.articleCollectList.records)
                        newArticleCollectList.addAll(response.data.records)
                        val newResultArticleCollectList =
                            response.data.copy(records = newArticleCollectList)
                        val hasMore =
                            response.data.current * response.data.size < response.data.total
                        _articleCollectUiState.update { collectUiState ->
                            collectUiState.copy(
                                articleCollectList = newResultArticleCollectList,
                                hasMoreArticle = hasMore
                            )
                        }
                    },
                    onError = {
                        _toastMsg.emit(it.msg)
                        _articleCollectUiState.update { collectUiState -> collectUiState.copy(loadMoreArticleFailed = true) }
                    },
                    onComplete = {
                        _articleCollectUiState.update { collectUiState -> collectUiState.copy(loadMoreArticleFailed = true) }
                    },
                    _toastMsg
                )
            }
        }
    }

    /**
     * Returns the records held in state at the time of the call, including every page appended so
     * far.
     */
    fun getLocalArticleList() = _articleCollectUiState.value.articleCollectList.records

    /**
     * position indexes straight into the stored records, so a position outside them throws
     * IndexOutOfBoundsException.
     */
    fun getArticleId(position: Int) = _articleCollectUiState.value.articleCollectList.records[position].articleId
}
