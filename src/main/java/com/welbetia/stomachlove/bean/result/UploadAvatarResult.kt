/*
 * Holds the avatar string and integer id that Moshi reads from the JSON keys of the same names.
 */
package com.welbetia.stomachlove.bean.result

import com.squareup.moshi.Json

data class UploadAvatarResult(
    @Json(name = "avatar")
    val avatar: String,
    @Json(name = "id")
    val id: Int
)
