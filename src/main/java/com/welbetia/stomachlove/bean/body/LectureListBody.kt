package com.welbetia.stomachlove.bean.body

import com.squareup.moshi.Json

/**
 * Same shape as FreeClinicListBody; userId must be named when the defaults are used.
 */
data class LectureListBody(
    @Json(name = "current")
    val current: Int =1,
    @Json(name = "label")
    val label: Int = 1,
    @Json(name = "size")
    val size: Int = 10,
    @Json(name = "userId")
    val userId: Int
)
