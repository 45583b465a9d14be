/*
 * Holds the JSON response's numeric code, msg text, img string and uuid, decoded by Moshi.
 */
package com.welbetia.stomachlove.bean.result

import com.squareup.moshi.Json

data class PicCodeResult(
    @Json(name = "code")
    val code: Int,
    @Json(name = "img")
    val img: String,
    @Json(name = "msg")
    val msg: String,
    @Json(name = "uuid")
    val uuid: String
)
