/*
 * One collected article entry: the article id, cover, title, author and read count, each mapped
 * from the JSON key of the same name.
 */
package com.welbetia.stomachlove.bean.result

import com.squareup.moshi.Json

data class Collect(
    @Json(name = "articleId")
    val articleId: Int,
    @Json(name = "cover")
    val cover: String,
    @Json(name = "title")
    val title: String,
    @Json(name = "createAuthor")
    val createAuthor: String,
    @Json(name = "readNum")
    val readNum: Int
)
