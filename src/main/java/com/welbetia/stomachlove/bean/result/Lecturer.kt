/*
 * Holds one lecturer entry that Moshi decodes from JSON, with each property bound to the key of
 * the same name.
 */
package com.welbetia.stomachlove.bean.result

import com.squareup.moshi.Json

/**
 * The time fields stay raw strings, and nothing here parses them.
 */
data class Lecturer(
    @Json(name = "cover")
    val cover: String,
    @Json(name = "createTime")
    val createTime: String,
    @Json(name = "id")
    val id: String,
    @Json(name = "lecturerIntroduce")
    val lecturerIntroduce: String,
    @Json(name = "lecturerName")
    val lecturerName: String,
    @Json(name = "lecturerPost")
    val lecturerPost: String,
    @Json(name = "liveId")
    val liveId: String,
    @Json(name = "liveStartTime")
    val liveStartTime: String,
    @Json(name = "title")
    val title: String,
    @Json(name = "updateTime")
    val updateTime: String
)
