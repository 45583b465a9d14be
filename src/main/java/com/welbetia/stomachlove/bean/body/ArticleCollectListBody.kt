/*
 * Request body, serialized by Moshi, that asks for one user's collected articles a page at a time,
 * starting at page 1.
 */
package com.welbetia.stomachlove.bean.body

import com.squareup.moshi.Json
import com.welbetia.stomachlove.constants.Constant

data class ArticleCollectListBody(
    @Json(name = "userId") val userId: Int,
    @Json(name = "current") val current: Int = 1,
    @Json(name = "size") val size: Int = Constant.PAGE_SIZE
)
