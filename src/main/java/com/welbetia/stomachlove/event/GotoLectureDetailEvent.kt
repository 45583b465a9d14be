package com.welbetia.stomachlove.event

/**
 * Posted from a lecture list; only the list page whose label matches opens the detail page.
 */
data class GotoLectureDetailEvent(
    val label: Int,
    val lectureId: String
)
