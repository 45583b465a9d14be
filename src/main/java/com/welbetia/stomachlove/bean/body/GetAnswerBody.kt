/*
 * Moshi request body that holds only the id whose answer is being asked for.
 */
package com.welbetia.stomachlove.bean.body

import com.squareup.moshi.Json

data class GetAnswerBody(
    @Json(name = "id")
    val id: Int
)
