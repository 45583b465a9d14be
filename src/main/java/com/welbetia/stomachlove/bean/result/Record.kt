/*
 * Holds one record decoded from JSON; id and readNum are Int, so those keys must hold JSON
 * numbers, not strings.
 */
package com.welbetia.stomachlove.bean.result

import com.squareup.moshi.Json

data class Record(
    @Json(name = "cover")
    val cover: String,
    @Json(name = "createAuthor")
    val createAuthor: String,
    @Json(name = "id")
    val id: Int,
    @Json(name = "readNum")
    val readNum: Int,
    @Json(name = "title")
    val title: String
)
