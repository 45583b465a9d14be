package com.welbetia.stomachlove.bean.body

import com.squareup.moshi.Json

/**
 * A null property is left out of the JSON.
 */
data class UpdateUserProfileBody(
    @Json(name = "avatar")
    val avatar: String?,
    @Json(name = "nickname")
    val nickname: String?
)
