package com.welbetia.stomachlove.bean.body

import com.squareup.moshi.Json

/**
 * username is the phone number and vcode the SMS code.
 */
data class RegisterBody(
    @Json(name = "password")
    val password: String,
    @Json(name = "username")
    val username: String,
    @Json(name = "vcode")
    val vcode: String
)
