/*
 * One comment: the commenter's avatar and nickname, the creation time kept as a string, and the
 * comment text.
 */
package com.welbetia.stomachlove.bean.result

import com.squareup.moshi.Json

data class CommentRecord(
    @Json(name = "avatar")
    val avatar: String,
    @Json(name = "nickname")
    val nickname: String,
    @Json(name = "createTime")
    val createTime: String,
    @Json(name = "comment")
    val comment: String
)
