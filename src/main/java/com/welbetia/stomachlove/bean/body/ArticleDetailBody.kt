/*
 * Moshi request body that pairs an article id with the requesting user's id.
 */
package com.welbetia.stomachlove.bean.body

import com.squareup.moshi.Json

data class ArticleDetailBody(
    @Json(name = "id")
    val id: Int,
    @Json(name = "userId")
    val userId: Int
)
