package com.welbetia.stomachlove.event

/**
 * Posted from a lecture list; only the list page whose label matches starts the player.
 */
data class StartPlayVideoEvent(
    val label: Int,
    val url: String,
    val title: String,
    val cover: String
)
