/*
 * Moshi request body that carries bizId, a type code and the user id for collecting an item.
 */
package com.welbetia.stomachlove.bean.body

import com.squareup.moshi.Json

data class CollectArticleBody(
    @Json(name = "bizId") val bizId: Int,
    @Json(name = "type") val type: Int,
    @Json(name = "userId") val userId: Int
)
