package com.welbetia.stomachlove.bean.body

import com.squareup.moshi.Json

/**
 * userId has no default, so calls that rely on the earlier defaults must pass it by name.
 */
data class FreeClinicListBody(
    @Json(name = "current")
    val current: Int = 1,
    @Json(name = "label")
    val label: Int = 1,
    @Json(name = "size")
    val size: Int = 10,
    @Json(name = "userId")
    val userId: Int   //用户id
)
