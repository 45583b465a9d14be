/*
 * Moshi request body that carries password, username and vcode as plain strings.
 */
package com.welbetia.stomachlove.bean.body

import com.squareup.moshi.Json

data class ForgetPasswordBody(
    @Json(name = "password") val password: String,
    @Json(name = "username") val username: String,
    @Json(name = "vcode") val vcode: String
)
