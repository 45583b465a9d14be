package com.welbetia.stomachlove.bean.result

import com.squareup.moshi.Json

/**
 * 直播详情
 */
data class LectureDetailResult(
    @Json(name = "appName")
    val appName: String,
    @Json(name = "author")
    val author: String,
    @Json(name = "cover")
    val cover: String,
    @Json(name = "createTime")
    val createTime: String,
    @Json(name = "endTime")
    val endTime: String,
    @Json(name = "id")
    val id: String,
    @Json(name = "label")
    val label: Int,
    @Json(name = "lecturerList")
    val lecturerList: List<Lecturer>,
    @Json(name = "liveEndTime")
    val liveEndTime: String,
    @Json(name = "liveId")
    val liveId: String,
    @Json(name = "liveStartTime")
    val liveStartTime: String,
    @Json(name = "numApplicants")
    val numApplicants: Int,
    @Json(name = "playback")
    val playback: String,
    @Json(name = "pullFlvUrl")
    val pullFlvUrl: String,
    @Json(name = "pullM3u8Url")
    val pullM3u8Url: String,
    @Json(name = "pullRtmpUrl")
    val pullRtmpUrl: String,
    @Json(name = "pullUdpUrl")
    val pullUdpUrl: String,
    @Json(name = "pushUrl")
    val pushUrl: String,
    @Json(name = "reserveStatus")
    val reserveStatus: Int,
    @Json(name = "startTime")
    val startTime: String,
    @Json(name = "status")
    val status: Int,
    @Json(name = "streamEndTime")
    val streamEndTime: String,
    @Json(name = "streamName")
    val streamName: String,
    @Json(name = "summary")
    val summary: String,
    @Json(name = "title")
    val title: String,
    @Json(name = "updateTime")
    val updateTime: String,
    @Json(name = "watchNum")
    val watchNum: Int
)
