package com.welbetia.stomachlove.bean.body

import com.squareup.moshi.Json

/**
 * code is the picture code and username the phone number.
 */
data class LoginWithPasswordBody(
    @Json(name = "code")
    val code: String,
    @Json(name = "password")
    val password: String,
    @Json(name = "username")
    val username: String,
    @Json(name = "uuid")
    val uuid: String
)
