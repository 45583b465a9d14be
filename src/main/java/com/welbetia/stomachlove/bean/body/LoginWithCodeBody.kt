package com.welbetia.stomachlove.bean.body

import com.squareup.moshi.Json

/**
 * code is the picture code, username the phone number and vcode the SMS code.
 */
data class LoginWithCodeBody(
    @Json(name = "code")
    val code: String,
    @Json(name = "username")
    val username: String,
    @Json(name = "uuid")
    val uuid: String,
    @Json(name = "vcode")
    val vcode: String
)
