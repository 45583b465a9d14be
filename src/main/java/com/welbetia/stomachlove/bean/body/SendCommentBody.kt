/*
 * JSON payload with the article id, the comment text, a replyId and a uid, each under its own
 * name.
 */
package com.welbetia.stomachlove.bean.body

import com.squareup.moshi.Json

data class SendCommentBody(
    @Json(name = "articleId")
    val articleId: Int,
    @Json(name = "content")
    val content: String,
    @Json(name = "replyId")
    val replyId: Int,
    @Json(name = "uid")
    val uid: Int
)
