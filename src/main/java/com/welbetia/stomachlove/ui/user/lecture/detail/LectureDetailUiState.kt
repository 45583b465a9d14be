/*
 * Holds the lecture detail screen's loading flag and its detail result, which defaults to null.
 */
package com.welbetia.stomachlove.ui.user.lecture.detail

import com.welbetia.stomachlove.bean.result.LectureDetailResult

data class LectureDetailUiState(
    val isLoading: Boolean = false,
    val lectureDetail: LectureDetailResult? = null
    )
