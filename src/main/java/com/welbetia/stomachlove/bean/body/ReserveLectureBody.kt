package com.welbetia.stomachlove.bean.body

import com.squareup.moshi.Json

/**
 * The same body reserves and cancels a lecture.
 */
data class ReserveLectureBody(
    @Json(name = "lectureId")
    val lectureId: String,
    @Json(name = "userId")
    val userId: Int,
    @Json(name = "userName")
    val userName: String
)
