package com.welbetia.stomachlove.ui.user.lecture.list

import com.welbetia.stomachlove.bean.result.LectureResult

/**
 * Each list (all, reserved, playback) keeps its own paging result and has-more flag, so each pages
 * independently. loadMoreFailedLabel is the label of the list whose last load-more failed, 0 for
 * none.
 */
data class LectureUiState(
    val isLoading: Boolean = false,
    val isRefreshing: Boolean = false,
    val allLectureList: LectureResult = LectureResult(1, arrayListOf(), 0, 0),
    val hasMoreAllLecture: Boolean = true,
    val reserveLectureList: LectureResult = LectureResult(1, arrayListOf(), 0, 0),
    val hasMoreReserveLecture: Boolean = true,
    val playbackLectureList: LectureResult = LectureResult(1, arrayListOf(), 0, 0),
    val hasMorePlaybackLecture: Boolean = true,
    val loadMoreFailedLabel: Int = 0
)
