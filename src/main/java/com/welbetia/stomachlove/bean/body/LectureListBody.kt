/*
 * Moshi request body for a paged lecture list that is filtered by label, with label defaulting to
 * Lecture.Label.ALL.
 */
package com.welbetia.stomachlove.bean.body

import com.squareup.moshi.Json
import com.welbetia.stomachlove.constants.Constant
import com.welbetia.stomachlove.constants.Lecture

/**
 * userId is the only field without a default and sits last, so callers keeping the defaults must
 * name it.
 */
data class LectureListBody(
    @Json(name = "current")
    val current: Int =1,
    @Json(name = "label")
    val label: Int = Lecture.Label.ALL,
    @Json(name = "size")
    val size: Int = Constant.PAGE_SIZE,
    @Json(name = "userId")
    val userId: Int
)
