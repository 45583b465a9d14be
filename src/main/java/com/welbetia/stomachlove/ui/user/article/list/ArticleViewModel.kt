/*
 * Holds the state of an article list screen in one StateFlow: the category list, a paged article
 * list, refresh and load-more flags, and whether the category dialog is open. Messages go out
 * through a separate SharedFlow. Category filtering edits a working copy: genTempCategoryList
 * copies the committed selection, updateSelectedCategory toggles entries in that copy, and
 * confirmSelectedCategory or resetSelectedCategory commits it and reloads the first page. Loading
 * more reads the page number from the last loaded list, so it builds on an earlier refresh.
 */
package com.welbetia.stomachlove.ui.user.article.list

import androidx.lifecycle.ViewModel
import com.welbetia.stomachlove.bean.body.ArticleListBody
import com.welbetia.stomachlove.bean.result.ArticleCategoryResult
import com.welbetia.stomachlove.bean.result.Record
import com.welbetia.stomachlove.http.HeadersGen
import com.welbetia.stomachlove.http.repository.ArticleRepository
import com.welbetia.stomachlove.utils.ext.requestApi
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class ArticleViewModel : ViewModel() {

    /**
     * Every change goes through update with copy, so observers always receive a whole new snapshot
     * rather than a mutated one.
     */
    private val _articleUiState = MutableStateFlow(ArticleUiState())
    val articleUiState: StateFlow<ArticleUiState> = _articleUiState.asStateFlow()

    /**
     * Created with no replay, so a message emitted while nothing is collecting is dropped; it is
     * also handed to requestApi.
     */
    private val _toastMsg = MutableSharedFlow<String>()
    val toastMsg: SharedFlow<String> = _toastMsg.asSharedFlow()

    private val articleRepository = ArticleRepository()

    // Working copy of the category selection while the category dialog is open
    private var tempCategoryList = arrayListOf<ArticleCategoryResult>()

    /**
     * Returns the list held inside the current snapshot, not a copy, so changing it alters state
     * without notifying collectors.
     */
    fun getLocalArticleCategoryList(): MutableList<ArticleCategoryResult> {
        return _articleUiState.value.articleCategoryList
    }

    fun getArticleCategoryList() {
        requestApi({
            val header = HeadersGen.gen(null, null)
            articleRepository.getArticleCategoryList(header)
        }, { result ->
            _articleUiState.update {
                it.copy(
                    articleCategoryList = result.data.toMutableList()
                )
            }
        }, { result ->
            _toastMsg.emit(result.msg)
        }, {
        }, _toastMsg)
    }

    fun getLocalArticleList(): MutableList<Record> {
        return _articleUiState.value.articleList.records
    }

    fun getArticleList(isRefresh: Boolean) {
        // Gathers the ids of checked categories; an empty selection is sent as null rather than as
        // an empty array.
        val checkedCategoryList = mutableListOf<Int>()
        _articleUiState.value.articleCategoryList.forEach { result ->
            if (result.checked) {
                checkedCategoryList.add(result.id)
            }
        }
        val categoryArray = if (checkedCategoryList.isEmpty()) {
            null
        } else {
            checkedCategoryList.toIntArray()
        }
        if (isRefresh) {
            _articleUiState.update {
                it.copy(isRefreshing = true)
            }
            val body = ArticleListBody(categoryArray)
            requestApi({
                val header = HeadersGen.gen(body, ArticleListBody::class.java)
                articleRepository.getArticleList(header, body)
            }, { result ->
                val hasMore = result.data.current * result.data.size < result.data.total
                _articleUiState.update {
                    it.copy(isRefreshing = false, articleList = result.data, hasMoreArticle = hasMore)
                }
            }, { result ->
                _toastMsg.emit(result.msg)
                _articleUiState.update {
                    it.copy(isRefreshing = false)
                }
            }, {
                _articleUiState.update {
                    it.copy(isRefreshing = false)
                }
            }, _toastMsg)
        } else {
            // Clears any earlier failure first, so a retry does not start with the failed flag
            // still set.
            _articleUiState.update { it.copy(loadMoreArticleFailed = false) }
            // Asks for the page after the last loaded one, for example page 2 when current is 1.
            val body = ArticleListBody(categoryArray, _articleUiState.value.articleList.current + 1)
            requestApi({
                val header = HeadersGen.gen(body, ArticleListBody::class.java)
                articleRepository.getArticleList(header, body)
            }, { result ->
                // Append the next page to the records already loaded
                val records = mutableListOf<Record>()
                records.addAll(_articleUiState.value.articleList.records)
                records.addAll(result.data.records)
                // Keeps the paging fields of the new response but replaces its records with old
                // plus new, so current advances while the list grows.
                val data = result.data.copy(records = records)
                val hasMore = result.data.current * result.data.size < result.data.total
                _articleUiState.update {
                    it.copy(articleList = data, hasMoreArticle = hasMore)
                }
            }, { result ->
                _toastMsg.emit(result.msg)
                _articleUiState.update { it.copy(loadMoreArticleFailed = true) }
            }, {
                _articleUiState.update { it.copy(loadMoreArticleFailed = true) }
            }, _toastMsg)
        }
    }

    fun updateSelectedCategory(position: Int) {
        val list = arrayListOf<ArticleCategoryResult>()
        tempCategoryList.forEachIndexed { index, result ->
            if (index == position) {
                // Builds a new entry with checked flipped instead of changing the old one, so
                // objects shared with the committed list stay untouched until confirmation.
                list.add(ArticleCategoryResult(result.id, result.name, !result.checked))
            } else {
                list.add(result)
            }
        }
        tempCategoryList = list
    }

    fun isCategoryDialogShowing(): Boolean {
        return _articleUiState.value.categoryDialogShowing
    }

    fun changeCategoryDialogShowing(showing: Boolean) {
        _articleUiState.update {
            it.copy(categoryDialogShowing = showing)
        }
    }

    /**
     * Unchecks every committed category, reloads page one, then rebuilds the working copy so the
     * dialog also shows the cleared selection.
     */
    fun resetSelectedCategory() {
        val list = arrayListOf<ArticleCategoryResult>()
        _articleUiState.value.articleCategoryList.forEach { result ->
            list.add(ArticleCategoryResult(result.id, result.name, false))
        }
        _articleUiState.update {
            it.copy(articleCategoryList = list)
        }
        getArticleList(true)
        genTempCategoryList()
    }

    fun confirmSelectedCategory() {
        _articleUiState.update {
            // The working list itself becomes the committed list; later toggles replace
            // tempCategoryList with a new list, so this one is not changed afterwards.
            it.copy(articleCategoryList = tempCategoryList)
        }
        getArticleList(true)
    }

    /**
     * Needs to run before updateSelectedCategory each time the dialog opens; otherwise toggles
     * apply to a stale or empty copy.
     */
    fun genTempCategoryList() {
        tempCategoryList = arrayListOf()
        _articleUiState.value.articleCategoryList.forEach { result ->
            tempCategoryList.add(result)
        }
    }

    fun getArticleId(position: Int): Int {
        // position indexes all accumulated records; a value outside them throws
        // IndexOutOfBoundsException.
        return _articleUiState.value.articleList.records[position].id
    }

}
