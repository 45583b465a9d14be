/*
 * JSON payload holding one integer, the user id, keyed userId.
 */
package com.welbetia.stomachlove.bean.body

import com.squareup.moshi.Json

data class RecentLectureBody(
    @Json(name = "userId")
    val userId: Int
)
