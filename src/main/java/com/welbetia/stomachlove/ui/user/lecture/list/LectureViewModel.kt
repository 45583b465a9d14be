/*
 * Keeps three paged lecture lists (all, reserved, playback) in a single StateFlow and fills them
 * through LectureRepository calls made with requestApi. getLecture either replaces one label's
 * page on refresh or fetches the next page and appends it to that label's records. lectureOperate
 * and gotoLectureDetail look an item up by label and position in the current state and post
 * EventBus events, so the position must index the same list the screen shows for that label.
 * Reserving or unreserving changes the item's reserveStatus locally and then refreshes the other
 * tab's list. One-off messages go out through toastMsg.
 */
package com.welbetia.stomachlove.ui.user.lecture.list

import androidx.lifecycle.ViewModel
import com.welbetia.stomachlove.bean.body.LectureListBody
import com.welbetia.stomachlove.bean.body.ReserveLectureBody
import com.welbetia.stomachlove.bean.result.LectureItem
import com.welbetia.stomachlove.constants.Lecture
import com.welbetia.stomachlove.event.GotoLectureDetailEvent
import com.welbetia.stomachlove.event.StartPlayVideoEvent
import com.welbetia.stomachlove.http.HeadersGen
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

class LectureViewModel : ViewModel() {

    /**
     * Every change goes through update with copy, so each write is an atomic read-modify-write of
     * the whole state rather than a field-by-field mutation.
     */
    private val _lectureUiState = MutableStateFlow(LectureUiState())
    val lectureUiState: StateFlow<LectureUiState> = _lectureUiState.asStateFlow()

    /**
     * Created with no replay, so a message emitted while nothing is collecting is lost rather than
     * shown later.
     */
    private val _toastMsg = MutableSharedFlow<String>()
    val toastMsg: SharedFlow<String> = _toastMsg.asSharedFlow()

    private val lectureRepository = LectureRepository()

    /**
     * Does nothing at all when no user profile is stored. With isRefresh true the label's page is
     * replaced; with false the page after the stored one is requested and its records are
     * appended.
     */
    fun getLecture(isRefresh: Boolean, label: Int) {
        val userProfile = SpUtil.getUserProfile()
        if (null != userProfile) {
            if (isRefresh) {
                // The flag is raised before the request; the error callback and the final callback
                // both lower it, and on success each label branch lowers it.
                _lectureUiState.update {
                    it.copy(isRefreshing = true)
                }
                // No page number is passed here, so the request uses LectureListBody's default for
                // current.
                val body = LectureListBody(userId = userProfile.userInfo.id, label = label)
                requestApi({
                    lectureRepository.getLectureList(HeadersGen.gen(body, LectureListBody::class.java), body)
                }, {
                    // Worked example: current 2, size 10, total 25 gives 20 < 25, so more pages
                    // exist; current 3 gives 30 < 25, false. With total 20, page 2 already gives
                    // false.
                    val hasMore = it.data.current * it.data.size < it.data.total
                    // A label other than these three leaves every list and the refreshing flag
                    // unchanged on success.
                    when (label) {
                        Lecture.Label.ALL -> {
                            _lectureUiState.update { state ->
                                state.copy(
                                    isRefreshing = false,
                                    allLectureList = it.data,
                                    hasMoreAllLecture = hasMore
                                )
                            }
                        }

                        Lecture.Label.RESERVE -> {
                            _lectureUiState.update { state ->
                                state.copy(
                                    isRefreshing = false,
                                    reserveLectureList = it.data,
                                    hasMoreReserveLecture = hasMore
                                )
                            }
                        }

                        Lecture.Label.LIVE_PLAYBACK -> {
                            _lectureUiState.update { state ->
                                state.copy(
                                    isRefreshing = false,
                                    playbackLectureList = it.data,
                                    hasMorePlaybackLecture = hasMore
                                )
                            }
                        }
                    }
                }, {
                    // The server message is shown and the refreshing flag is cleared; the label's
                    // old list stays as it was.
                    _toastMsg.emit(it.msg)
                    _lectureUiState.update { state ->
                        state.copy(isRefreshing = false)
                    }
                }, {
                    _lectureUiState.update { state ->
                        state.copy(isRefreshing = false)
                    }
                }, _toastMsg)
            } else {
                // Picks the page number last stored for this label; an unknown label falls back to
                // the all-lectures page.
                val current = when (label) {
                    Lecture.Label.ALL -> _lectureUiState.value.allLectureList.current
                    Lecture.Label.RESERVE -> _lectureUiState.value.reserveLectureList.current
                    Lecture.Label.LIVE_PLAYBACK -> _lectureUiState.value.playbackLectureList.current
                    else -> _lectureUiState.value.allLectureList.current
                }
                // The failure marker is reset to 0 before the request, so a footer showing a
                // failed state for an earlier attempt clears. The failure callbacks set it back to
                // the label.
                _lectureUiState.update { it.copy(loadMoreFailedLabel = 0) }
                // After page 2 has been stored for this label, this requests page 3.
                val body = LectureListBody(
                    current = current + 1,
                    userId = userProfile.userInfo.id,
                    label = label
                )
                requestApi({
                    lectureRepository.getLectureList(HeadersGen.gen(body, LectureListBody::class.java), body)
                }, {
                    // Same test as on refresh, applied to the page just fetched, so hasMore turns
                    // false once the last page arrives.
                    val hasMore = it.data.current * it.data.size < it.data.total
                    when (label) {
                        Lecture.Label.ALL -> {
                            // A fresh list is built from the stored records plus the new ones,
                            // leaving the previous state's list unchanged. The stored records are
                            // read when the response arrives, not when the request was sent.
                            val recordsNew = arrayListOf<LectureItem>()
                            recordsNew.addAll(_lectureUiState.value.allLectureList.records)
                            recordsNew.addAll(it.data.records)
                            // The copy keeps the response's current, size and total, so the next
                            // load-more continues from the page just fetched.
                            val newData = it.data.copy(records = recordsNew)
                            _lectureUiState.update { state ->
                                state.copy(
                                    allLectureList = newData,
                                    hasMoreAllLecture = hasMore
                                )
                            }
                        }

                        Lecture.Label.RESERVE -> {
                            val recordsNew = arrayListOf<LectureItem>()
                            recordsNew.addAll(_lectureUiState.value.reserveLectureList.records)
                            recordsNew.addAll(it.data.records)
                            val newData = it.data.copy(records = recordsNew)
                            _lectureUiState.update { state ->
                                state.copy(
                                    reserveLectureList = newData,
                                    hasMoreReserveLecture = hasMore
                                )
                            }
                        }

                        Lecture.Label.LIVE_PLAYBACK -> {
                            val recordsNew = arrayListOf<LectureItem>()
                            recordsNew.addAll(_lectureUiState.value.playbackLectureList.records)
                            recordsNew.addAll(it.data.records)
                            val newData = it.data.copy(records = recordsNew)
                            _lectureUiState.update { state ->
                                state.copy(
                                    playbackLectureList = newData,
                                    hasMorePlaybackLecture = hasMore
                                )
                            }
                        }
                    }
                }, {
                    // A failed load-more shows a toast and tells this label's footer.
                    _toastMsg.emit(it.msg)
                    _lectureUiState.update { state -> state.copy(loadMoreFailedLabel = label) }
                }, {
                    // The final callback marks the same label as failed, like the error callback
                    // but without a toast.
                    _lectureUiState.update { state -> state.copy(loadMoreFailedLabel = label) }
                }, _toastMsg)
            }
        }
    }

    /**
     * Returns the records already held in state without any request; an unknown label falls back
     * to the all-lectures list.
     */
    fun getLocalLectureList(label: Int): List<LectureItem> {
        return when (label) {
            Lecture.Label.ALL -> {
                _lectureUiState.value.allLectureList.records
            }

            Lecture.Label.RESERVE -> {
                _lectureUiState.value.reserveLectureList.records
            }

            Lecture.Label.LIVE_PLAYBACK -> {
                _lectureUiState.value.playbackLectureList.records
            }

            else -> {
                _lectureUiState.value.allLectureList.records
            }
        }
    }

    /**
     * Dispatches on the item's status: NOT_START toggles the reservation, LIVING plays the live
     * stream from pullFlvUrl, and LIVE_END plays the recording from playback. Any other status
     * does nothing. A position outside the list's records throws from the list lookup.
     */
    fun lectureOperate(label: Int, position: Int) {
        when (label) {
            Lecture.Label.ALL -> {
                val lectureItem = _lectureUiState.value.allLectureList.records[position]
                when (lectureItem.status) {
                    Lecture.Status.NOT_START -> {
                        changeReserveLecture(label, lectureItem)
                    }

                    Lecture.Status.LIVING -> {
                        EventBus.getDefault().post(
                            StartPlayVideoEvent(
                                label,
                                lectureItem.pullFlvUrl,
                                lectureItem.title,
                                lectureItem.cover
                            )
                        )
                    }

                    Lecture.Status.LIVE_END -> {
                        EventBus.getDefault().post(
                            StartPlayVideoEvent(
                                label,
                                lectureItem.playback,
                                lectureItem.title,
                                lectureItem.cover
                            )
                        )
                    }
                }
            }

            Lecture.Label.RESERVE -> {
                val lectureItem = _lectureUiState.value.reserveLectureList.records[position]
                when (lectureItem.status) {
                    Lecture.Status.NOT_START -> {
                        changeReserveLecture(label, lectureItem)
                    }

                    Lecture.Status.LIVING -> {
                        EventBus.getDefault().post(
                            StartPlayVideoEvent(
                                label,
                                lectureItem.pullFlvUrl,
                                lectureItem.title,
                                lectureItem.cover
                            )
                        )
                    }

                    Lecture.Status.LIVE_END -> {
                        EventBus.getDefault().post(
                            StartPlayVideoEvent(
                                label,
                                lectureItem.playback,
                                lectureItem.title,
                                lectureItem.cover
                            )
                        )
                    }
                }
            }

            // On the playback tab the recording URL is posted whatever the item's status is.
            Lecture.Label.LIVE_PLAYBACK -> {
                val lectureItem = _lectureUiState.value.playbackLectureList.records[position]
                EventBus.getDefault().post(
                    StartPlayVideoEvent(
                        label,
                        lectureItem.playback,
                        lectureItem.title,
                        lectureItem.cover
                    )
                )
            }
        }
    }

    /**
     * Reached only from the ALL and RESERVE branches of lectureOperate, so the success handlers
     * below have no playback branch.
     */
    private fun changeReserveLecture(label: Int, lectureItem: LectureItem) {
        val userProfile = SpUtil.getUserProfile()
        if (null != userProfile) {
            // One body is built and sent to whichever call the current reserve status selects.
            val body = ReserveLectureBody(
                lectureId = lectureItem.id.toString(),
                userId = userProfile.userInfo.id,
                userName = userProfile.userInfo.username
            )
            // An item already marked RESERVE is unreserved and becomes NO_RESERVE on success; any
            // other status is reserved and becomes RESERVE.
            if (lectureItem.reserveStatus == Lecture.ReserveStatus.RESERVE) {
                // isLoading stays true until one of the three callbacks clears it.
                _lectureUiState.update {
                    it.copy(isLoading = true)
                }
                requestApi({
                    lectureRepository.unReserveLecture(HeadersGen.gen(body, ReserveLectureBody::class.java), body)
                }, {
                    // On unreserve success, the response's data is shown as the toast text; the
                    // reserve path below shows no toast on success.
                    _toastMsg.emit(it.data)
                    when (label) {
                        Lecture.Label.ALL -> {
                            val recordsNew = arrayListOf<LectureItem>()
                            // Every record whose id matches is replaced by a copy with the new
                            // status. The list is rebuilt instead of being edited in place, so the
                            // state receives new list and page values.
                            _lectureUiState.value.allLectureList.records.forEach {
                                if (it.id == lectureItem.id) {
                                    recordsNew.add(it.copy(reserveStatus = Lecture.ReserveStatus.NO_RESERVE))
                                } else {
                                    recordsNew.add(it)
                                }
                            }
                            val pageNew = _lectureUiState.value.allLectureList.copy(
                                records = recordsNew
                            )
                            _lectureUiState.update { state ->
                                state.copy(
                                    isLoading = false,
                                    allLectureList = pageNew
                                )
                            }
                            // The tab the user acted on is updated locally, while the reserved tab
                            // is fetched again so it reflects the change.
                            getLecture(true, Lecture.Label.RESERVE)
                        }

                        Lecture.Label.RESERVE -> {
                            val recordsNew = arrayListOf<LectureItem>()
                            _lectureUiState.value.reserveLectureList.records.forEach {
                                if (it.id == lectureItem.id) {
                                    recordsNew.add(it.copy(reserveStatus = Lecture.ReserveStatus.NO_RESERVE))
                                } else {
                                    recordsNew.add(it)
                                }
                            }
                            val pageNew = _lectureUiState.value.reserveLectureList.copy(
                                records = recordsNew
                            )
                            _lectureUiState.update { state ->
                                state.copy(
                                    isLoading = false,
                                    reserveLectureList = pageNew
                                )
                            }
                            // Unreserving from the reserved tab only flips the status here, so the
                            // item stays in this list until the reserved tab itself is refreshed;
                            // the all-lectures tab is refetched.
                            getLecture(true, Lecture.Label.ALL)
                        }
                    }
                }, {
                    // On failure the message is shown, the loading flag is cleared, and the item's
                    // reserve status is left unchanged.
                    _toastMsg.emit(it.msg)
                    _lectureUiState.update { state ->
                        state.copy(isLoading = false)
                    }
                }, {
                    // The final callback also clears the loading flag.
                    _lectureUiState.update { state ->
                        state.copy(isLoading = false)
                    }
                }, _toastMsg)
            } else {
                _lectureUiState.update {
                    it.copy(isLoading = true)
                }
                requestApi({
                    lectureRepository.reserveLecture(HeadersGen.gen(body, ReserveLectureBody::class.java), body)
                }, {
                    // The success handler mirrors the unreserve branch above, with RESERVE as the
                    // new status.
                    when (label) {
                        Lecture.Label.ALL -> {
                            val recordsNew = arrayListOf<LectureItem>()
                            _lectureUiState.value.allLectureList.records.forEach {
                                if (it.id == lectureItem.id) {
                                    recordsNew.add(it.copy(reserveStatus = Lecture.ReserveStatus.RESERVE))
                                } else {
                                    recordsNew.add(it)
                                }
                            }
                            val pageNew = _lectureUiState.value.allLectureList.copy(
                                records = recordsNew
                            )
                            _lectureUiState.update { state ->
                                state.copy(
                                    isLoading = false,
                                    allLectureList = pageNew
                                )
                            }
                            // After reserving from the all-lectures tab, the reserved tab is
                            // refetched so the newly reserved item appears there.
                            getLecture(true, Lecture.Label.RESERVE)
                        }

                        Lecture.Label.RESERVE -> {
                            val recordsNew = arrayListOf<LectureItem>()
                            _lectureUiState.value.reserveLectureList.records.forEach {
                                if (it.id == lectureItem.id) {
                                    recordsNew.add(it.copy(reserveStatus = Lecture.ReserveStatus.RESERVE))
                                } else {
                                    recordsNew.add(it)
                                }
                            }
                            val pageNew = _lectureUiState.value.reserveLectureList.copy(
                                records = recordsNew
                            )
                            _lectureUiState.update { state ->
                                state.copy(
                                    isLoading = false,
                                    reserveLectureList = pageNew
                                )
                            }
                            // After reserving from the reserved tab, the all-lectures tab is
                            // refetched.
                            getLecture(true, Lecture.Label.ALL)
                        }
                    }
                }, {
                    // The failure path matches the unreserve branch: a toast, the loading flag
                    // cleared and no local status change.
                    _toastMsg.emit(it.msg)
                    _lectureUiState.update { state ->
                        state.copy(isLoading = false)
                    }
                }, {
                    _lectureUiState.update { state ->
                        state.copy(isLoading = false)
                    }
                }, _toastMsg)
            }
        }
    }

    /**
     * Posts the item's id as a string together with the label. An unknown label posts nothing, and
     * an out-of-range position throws from the list lookup.
     */
    fun gotoLectureDetail(label: Int, position: Int) {
        when (label) {
            Lecture.Label.ALL -> {
                val lectureItem = _lectureUiState.value.allLectureList.records[position]
                EventBus.getDefault().post(GotoLectureDetailEvent(label, lectureItem.id.toString()))
            }

            Lecture.Label.RESERVE -> {
                val lectureItem = _lectureUiState.value.reserveLectureList.records[position]
                EventBus.getDefault().post(GotoLectureDetailEvent(label, lectureItem.id.toString()))
            }

            Lecture.Label.LIVE_PLAYBACK -> {
                val lectureItem = _lectureUiState.value.playbackLectureList.records[position]
                EventBus.getDefault().post(GotoLectureDetailEvent(label, lectureItem.id.toString()))
            }
        }
    }

}
