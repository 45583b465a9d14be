package com.welbetia.stomachlove.event

/**
 * Posted from the lecture detail page to start the video player.
 */
data class LectureDetailStartPlayVideoEvent(
    val url: String,
    val title: String,
    val cover: String
)
