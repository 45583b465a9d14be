package com.welbetia.stomachlove.bean.result

import com.squareup.moshi.Json

/**
 * content is HTML; collectStatus 1 means collected.
 */
data class ArticleDetailResult(
    @Json(name = "id")
    val id: Int,
    @Json(name = "title")
    val title: String,
    @Json(name = "content")
    val content: String,
    @Json(name = "typeName")
    val typeName: String,
    @Json(name = "createAuthor")
    val createAuthor: String,
    @Json(name = "createTime")
    val createTime: String,
    @Json(name = "readNum")
    val readNum: Int,
    @Json(name = "collectStatus")
    val collectStatus: Int,
    @Json(name = "commentsNum")
    val commentsNum: Int,
    @Json(name = "shareUrl")
    val shareUrl: String
)
