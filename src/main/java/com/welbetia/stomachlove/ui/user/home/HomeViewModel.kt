/*
 * Holds the home screen's state and fills it from the lecture and article repositories. Each
 * request goes through requestApi, and its callbacks write results into one HomeUiState held in a
 * MutableStateFlow. Error text goes out on a separate SharedFlow as one-off toast messages. The
 * article list depends on the category list: the categories checked in state become the filter for
 * each article request, so categories need to be in state before articles are filtered. Category
 * changes and lecture reservations start their own follow-up reloads, and the local* getters read
 * straight from the current state.
 */
package com.welbetia.stomachlove.ui.user.home

import androidx.lifecycle.ViewModel
import com.welbetia.stomachlove.bean.body.ArticleListBody
import com.welbetia.stomachlove.bean.body.RecentLectureBody
import com.welbetia.stomachlove.bean.body.ReserveLectureBody
import com.welbetia.stomachlove.bean.result.ArticleCategoryResult
import com.welbetia.stomachlove.bean.result.LectureItem
import com.welbetia.stomachlove.bean.result.Record
import com.welbetia.stomachlove.constants.Lecture
import com.welbetia.stomachlove.event.StartPlayVideoFromHomeEvent
import com.welbetia.stomachlove.http.HeadersGen
import com.welbetia.stomachlove.http.repository.ArticleRepository
import com.welbetia.stomachlove.http.repository.LectureRepository
import com.welbetia.stomachlove.utils.SpUtil
import com.welbetia.stomachlove.utils.ext.requestApi
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import org.greenrobot.eventbus.EventBus

class HomeViewModel : ViewModel() {

    //region 共用数据
    private val _homeUiState = MutableStateFlow(HomeUiState())
    /**
     * The single source of truth for the screen. Every method changes it through update with copy,
     * so fields a call does not name keep their previous values.
     */
    val homeUiState: StateFlow<HomeUiState> = _homeUiState.asStateFlow()
    private val _toastMsg = MutableSharedFlow<String>()
    /**
     * Built with default settings (no replay, no buffer), so a message emitted while nothing is
     * collecting is not kept for a later collector.
     */
    val toastMsg: SharedFlow<String> = _toastMsg.asSharedFlow()
//endregion

    private val articleRepository = ArticleRepository()

    private val lectureRepository = LectureRepository()

    //region 首页近期课程

    //获取当前的近期课程
    val localRecentLectureList
        get() = _homeUiState.value.recentLectureAndBanner.lecture

    fun getRecentLectureAndBanner() {
        // With no saved user profile, nothing is requested and the state stays as it is.
        SpUtil.getUserProfile()?.let {
            val body = RecentLectureBody(it.userInfo.id)
            // On success, the banner paths are saved through SpUtil before the state changes. The
            // full response is kept as recentLectureAndBanner, and only the paths go into banner.
            requestApi(request = {
                lectureRepository.getRecentLectureList(
                    HeadersGen.gen(
                        body,
                        RecentLectureBody::class.java
                    ), body
                )
            }, onSuccess = { result ->
                val bannerList = result.data.banner.mapTo(ArrayList()) { b ->
                    b.path
                }
                SpUtil.saveBanner(bannerList)
                _homeUiState.update {
                    it.copy(
                        isLoading = false,
                        recentLectureAndBanner = result.data,
                        banner = bannerList
                    )
                }
            }, onError = { result ->
                _toastMsg.emit(result.msg)
                _homeUiState.update {
                    it.copy(
                        isLoading = false,
                    )
                }
            }, onComplete = {
                _homeUiState.update { it.copy(isLoading = false) }
            }, toastMsg = _toastMsg)
        }
    }
//endregion

    //region 文章分类
    val localArticleCategoryList
        get() = _homeUiState.value.articleCategoryList

    fun getArticleCategoryList() {
        // Categories load only while the list in state is empty, so later calls reuse what is
        // already held. An empty response leaves the list empty, so the next call asks again.
        if (_homeUiState.value.articleCategoryList.isEmpty()) {
            _homeUiState.update {
                it.copy(isLoading = true)
            }
            requestApi(
                request = { articleRepository.getArticleCategoryList(HeadersGen.gen(null, null)) },
                onSuccess = { result ->
                    _homeUiState.update {
                        it.copy(
                            isLoading = false,
                            articleCategoryList = result.data
                        )
                    }
                },
                onError = { result ->
                    _toastMsg.emit(result.msg)
                    _homeUiState.update { it.copy(isLoading = false) }
                },
                onComplete = { _homeUiState.update { it.copy(isLoading = false) } },
                toastMsg = _toastMsg)
        }
    }
//endregion

    //region 文章列表
    val localArticleList
        get() = _homeUiState.value.articleList.records

    fun getArticleList(isRefresh: Boolean) {
        // The filter is the ids of the checked categories. For example, if categories 3 and 7 are
        // checked, ids is [3, 7]. If none is checked, ids is null.
        val categories = _homeUiState.value.articleCategoryList
        val checkedCategoryIds = mutableListOf<Int>()
        categories.forEach {
            if (it.checked) {
                checkedCategoryIds.add(it.id)
            }
        }
        val ids: IntArray? =
            if (checkedCategoryIds.isEmpty()) null else checkedCategoryIds.toIntArray()
        // A refresh replaces articleList with the new page. A load-more appends to the records
        // already held.
        if (isRefresh) {
            _homeUiState.update {
                it.copy(isRefreshing = true)
            }
            val body = ArticleListBody(ids)
            // The page number is left to ArticleListBody's default here. The load-more branch sets
            // it explicitly.
            requestApi(
                request = {
                    articleRepository.getArticleList(
                        HeadersGen.gen(
                            body,
                            ArticleListBody::class.java
                        ), body
                    )
                },
                { result ->
                    val hasMore = result.data.current * result.data.size < result.data.total
                    // hasMore compares the rows covered so far with the total. With current 2,
                    // size 10 and total 25, 20 < 25 gives true. At current 3, 30 < 25 gives false.
                    _homeUiState.update {
                        it.copy(
                            isLoading = false,
                            isRefreshing = false,
                            articleList = result.data,
                            hasMoreArticle = hasMore
                        )
                    }
                },
                { result ->
                    _toastMsg.emit(result.msg)
                    _homeUiState.update {
                        it.copy(
                            isLoading = false,
                            isRefreshing = false,
                        )
                    }
                },
                onComplete = {
                    _homeUiState.update {
                        it.copy(
                            isLoading = false,
                            isRefreshing = false,
                        )
                    }
                }, toastMsg = _toastMsg
            )
        } else {
            // Load-more asks for the page after the one held. If current is 3, page 4 is
            // requested. This branch never changes isLoading or isRefreshing; a failure tells the
            // footer through loadMoreArticleFailed.
            _homeUiState.update { it.copy(loadMoreArticleFailed = false) }
            // current is read from state after the update above, and that update does not touch
            // articleList, so it is still the last page that loaded.
            val body = ArticleListBody(ids, _homeUiState.value.articleList.current + 1)
            requestApi(
                request = {
                    articleRepository.getArticleList(
                        HeadersGen.gen(
                            body,
                            ArticleListBody::class.java
                        ), body
                    )
                },
                { result ->
                    val newRecords = mutableListOf<Record>()
                    // Old records come first and the new page follows, so list positions already
                    // shown do not change. getArticleId relies on these positions.
                    newRecords.addAll(_homeUiState.value.articleList.records)
                    newRecords.addAll(result.data.records)
                    // Page metadata (current, size, total) is taken from the new response, so the
                    // next load-more counts on from this page.
                    val newArticleList = result.data.copy(records = newRecords)
                    val hasMore =
                        result.data.current * result.data.size < result.data.total
                    _homeUiState.update {
                        it.copy(
                            articleList = newArticleList, hasMoreArticle = hasMore
                        )
                    }
                },
                { result ->
                    _toastMsg.emit(result.msg)
                    _homeUiState.update { it.copy(loadMoreArticleFailed = true) }
                },
                onComplete = { _homeUiState.update { it.copy(loadMoreArticleFailed = true) } },
                toastMsg = _toastMsg
            )
        }
    }

    /**
     * Flips one category's checked flag. categoryAllChecked ends true only when no category is
     * left checked, then the first page reloads with the new filter.
     */
    fun updateSelectedCategory(position: Int) {
        val categories = _homeUiState.value.articleCategoryList
        val newCategories = mutableListOf<ArticleCategoryResult>()
        // Only the entry at position is rebuilt with its flag inverted. If position is out of
        // range, no entry changes, but the list is still reloaded.
        categories.forEachIndexed { i, category ->
            if (i == position) {
                newCategories.add(ArticleCategoryResult(category.id, category.name, !category.checked))
            } else {
                newCategories.add(category)
            }
        }
        // Example: if only category 5 was checked and the user taps it, anyChecked stays false, so
        // categoryAllChecked becomes true and the reload asks with a null filter.
        var anyChecked = false
        newCategories.forEach {
            if (it.checked) {
                anyChecked = true
            }
        }
        _homeUiState.update {
            it.copy(articleCategoryList = newCategories, categoryAllChecked = !anyChecked)
        }
        // The refresh reads the category list just written to state, so it uses the new filter.
        getArticleList(true)
    }

    /**
     * position indexes the merged records list. A position outside it throws.
     */
    fun getArticleId(position: Int): Int = _homeUiState.value.articleList.records[position].id

    /**
     * Checking "all" clears every category's flag, which makes the next request's filter null, and
     * then reloads. Unchecking only sets the flag: categories stay as they are and nothing
     * reloads.
     */
    fun checkAllCategory(checked: Boolean) {
        _homeUiState.update { it.copy(categoryAllChecked = checked) }
        if (checked) {
            val categories = _homeUiState.value.articleCategoryList
            val newCategories = mutableListOf<ArticleCategoryResult>()
            categories.forEach {
                newCategories.add(
                    ArticleCategoryResult(it.id, it.name, false)
                )
            }
            _homeUiState.update {
                it.copy(articleCategoryList = newCategories)
            }
            getArticleList(true)
        }
    }

//endregion

    //region 课程
    fun lectureOperate(position: Int) {
        // position indexes the recent lectures held in state. Outside that range it throws.
        val lecture = _homeUiState.value.recentLectureAndBanner.lecture[position]
        // Not started toggles the reservation. Live plays pullFlvUrl, ended plays the playback
        // address, and both go out as events posted on the default EventBus. A status matching no
        // branch does nothing.
        when (lecture.status) {
            Lecture.Status.NOT_START -> changeReserveLecture(lecture)
            Lecture.Status.LIVING -> EventBus.getDefault()
                .post(StartPlayVideoFromHomeEvent(lecture.pullFlvUrl, lecture.title, lecture.cover))

            Lecture.Status.LIVE_END -> EventBus.getDefault()
                .post(StartPlayVideoFromHomeEvent(lecture.playback, lecture.title, lecture.cover))
        }
    }

    /**
     * The user's id and username come from the saved profile. Without user info, no request is
     * made and isLoading is left unchanged.
     */
    private fun changeReserveLecture(lectureItem: LectureItem) {
        SpUtil.getUserProfile()?.userInfo?.let {
            val body = ReserveLectureBody(lectureItem.id.toString(), it.id, it.username)
            // isLoading is raised before either request, and the callbacks lower it again. On
            // success, the recent-lecture reload writes isLoading false when it finishes.
            _homeUiState.update { it.copy(isLoading = true) }
            // The current reserveStatus picks the request: an item already reserved is unreserved,
            // and any other item is reserved.
            if (lectureItem.reserveStatus == Lecture.ReserveStatus.RESERVE) {
                requestApi(
                    request = {
                        lectureRepository.unReserveLecture(
                            HeadersGen.gen(
                                body,
                                ReserveLectureBody::class.java
                            ), body
                        )
                    },
                    onSuccess = {
                        _toastMsg.emit(it.data)
                        getRecentLectureAndBanner()
                    },
                    onError = {
                        _toastMsg.emit(it.msg)
                        _homeUiState.update { it.copy(isLoading = false) }
                    },
                    onComplete = {
                        _homeUiState.update { it.copy(isLoading = false) }
                    },
                    toastMsg = _toastMsg
                )
            } else {
                requestApi(
                    request = {
                        lectureRepository.reserveLecture(
                            HeadersGen.gen(
                                body,
                                ReserveLectureBody::class.java
                            ), body
                        )
                    },
                    onSuccess = {
                        getRecentLectureAndBanner()
                    },
                    onError = {
                        _toastMsg.emit(it.msg)
                        _homeUiState.update { it.copy(isLoading = false) }
                    },
                    onComplete = {
                        _homeUiState.update { it.copy(isLoading = false) }
                    },
                    toastMsg = _toastMsg
                )
            }
        }
    }


    /**
     * Reads from the same recent-lecture list that lectureOperate indexes, so both take the same
     * positions.
     */
    fun getLectureId(position: Int): Long {
        return _homeUiState.value.recentLectureAndBanner.lecture[position].id
    }
//endregion

}
