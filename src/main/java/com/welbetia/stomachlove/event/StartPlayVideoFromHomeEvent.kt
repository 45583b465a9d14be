package com.welbetia.stomachlove.event

/**
 * Posted from the home page to start the video player with this address, title and cover.
 */
data class StartPlayVideoFromHomeEvent(
    val url: String,
    val title: String,
    val cover: String
)
