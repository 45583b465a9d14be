/*
 * Moshi request body for one lecture's details, sending a string id together with the user's id
 * and phone.
 */
package com.welbetia.stomachlove.bean.body

import com.squareup.moshi.Json

data class LectureDetailBody(
    @Json(name = "id")
    val id: String,
    @Json(name = "userId")
    val userId: Int,
    @Json(name = "userPhone")
    val userPhone: String
)
