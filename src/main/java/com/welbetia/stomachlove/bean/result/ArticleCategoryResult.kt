package com.welbetia.stomachlove.bean.result

import com.squareup.moshi.Json

/**
 * checked is kept on the client only, so it has a default.
 */
data class ArticleCategoryResult(
    @Json(name = "id")
    val id: Int,
    @Json(name = "name")
    val name: String,
    @Json(name = "checked")
    val checked: Boolean = false
)
