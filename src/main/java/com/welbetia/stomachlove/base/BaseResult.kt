package com.welbetia.stomachlove.base

import com.squareup.moshi.Json

/**
 * The envelope of every server reply: code 0 is success, 401 an expired token; data is required.
 */
data class BaseResult<T>(
    @Json(name = "code")
    val code: Int,
    @Json(name = "msg")
    val msg: String,
    @Json(name = "data")
    val data: T
)
