/*
 * Carries the password, username and vcode strings, which Moshi reads from keys of the same names.
 */
package com.welbetia.stomachlove.bean.result

import com.squareup.moshi.Json

data class RegisterResult(
    @Json(name = "password")
    val password: String,
    @Json(name = "username")
    val username: String,
    @Json(name = "vcode")
    val vcode: String
)
