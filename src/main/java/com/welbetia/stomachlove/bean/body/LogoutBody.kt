/*
 * JSON payload pairing a token with a username, under keys token and username.
 */
package com.welbetia.stomachlove.bean.body

import com.squareup.moshi.Json

data class LogoutBody(
    @Json(name = "token")
    val token: String,
    @Json(name = "username")
    val username: String
)
