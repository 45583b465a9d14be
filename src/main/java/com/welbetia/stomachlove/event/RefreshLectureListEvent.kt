package com.welbetia.stomachlove.event

/**
 * Posted after a lecture reservation changes, so the lecture lists and the home page reload.
 */
class RefreshLectureListEvent
